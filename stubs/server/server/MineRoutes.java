// Part of the backend stand-in (see BackendServer): the paths of one area of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The backend stand-in's paths for the wallet: income, withdrawals and points. The money ledger
 * is kept here: done orders (income), deductions, withdrawals and the points they earn.
 */
public final class MineRoutes {
    private static final Map<BackendServer, MineRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer s;
    private final JSONObject seed;
    /** Done orders {id, order_member, name, photo, address, reserve_time, total_price, master_price, check_price, empty_price, master_id, team_id, withdrawn}. */
    private final List<JSONObject> orders = new ArrayList<>();
    /** {user_id, order_id, money, note, create_time}. */
    private final List<JSONObject> deductions = new ArrayList<>();
    /** {id, user_id, total_price, actual_price, pay_type, card, present_status, create_time, orderids}. */
    private final List<JSONObject> withdrawals = new ArrayList<>();
    /** {user_id, note, integral, create_time}. */
    private final List<JSONObject> points = new ArrayList<>();

    private MineRoutes(BackendServer s) {
        this.s = s;
        this.seed = s.seed.getJSONObject("mine");
    }

    static void register(BackendServer s) {
        MineRoutes m = new MineRoutes(s);
        BY_SERVER.put(s, m);
        s.route("/api/user_payment/index", m::income);
        s.route("/api/user_payment/detail", r -> m.entries(r.need("master_id", "参数错误"), r.num("type", 0)));
        s.route("/api/order/index1", m::orderList);
        s.route("/api/present/add", m::extract);
        s.route("/api/present/recordlist", m::records);
        s.route("/api/present/masterporder", m::withdrawable);
        s.route("/api/present/masterpresentadd", m::withdrawOrders);
        s.route("/api/Integral/index", m::integral);
    }

    /** For tests: a done order of the user (prices in yuan), which credits income and points. */
    public static JSONObject addDoneOrder(BackendServer s, String userId, String masterPrice, String checkPrice, String emptyPrice) {
        MineRoutes m = BY_SERVER.get(s);
        synchronized (s) {
            JSONObject u = s.user(userId);
            JSONObject o = new JSONObject(true);
            String id = s.newId();
            long now = now();
            o.put("id", id);
            o.put("order_member", "SF" + now + id);
            o.put("name", "客户" + id);
            o.put("photo", "");
            o.put("address", u.getString("address") == null ? "" : u.getString("address"));
            o.put("reserve_time", String.valueOf(now));
            o.put("master_price", masterPrice);
            o.put("check_price", checkPrice);
            o.put("empty_price", emptyPrice);
            o.put("total_price", money(num(masterPrice).add(num(checkPrice)).add(num(emptyPrice))));
            o.put("master_id", userId);
            o.put("team_id", "1".equals(u.getString("type")) ? "" : userId);
            o.put("update_time", now);
            o.put("withdrawn", false);
            m.orders.add(o);
            JSONObject p = new JSONObject(true);
            p.put("user_id", userId);
            p.put("note", "完成订单" + o.getString("order_member"));
            p.put("integral", m.seed.getString("points_per_order"));
            p.put("create_time", String.valueOf(now));
            m.points.add(p);
            return o;
        }
    }

    /** For tests: a deduction from the user's income for an order. */
    public static void addDeduction(BackendServer s, String userId, String orderId, String money, String note) {
        MineRoutes m = BY_SERVER.get(s);
        synchronized (s) {
            JSONObject d = new JSONObject(true);
            d.put("user_id", userId);
            d.put("order_id", orderId);
            d.put("money", money);
            d.put("note", note);
            d.put("create_time", String.valueOf(now()));
            m.deductions.add(d);
        }
    }

    /** For tests: the withdrawals the server holds for the user, newest first. */
    public static List<JSONObject> withdrawals(BackendServer s, String userId) {
        synchronized (s) {
            return BY_SERVER.get(s).withdrawalsOf(userId);
        }
    }

    // ---- ledger ----

    private List<JSONObject> ordersOf(String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders)
            if (uid.equals(o.getString("master_id")) || uid.equals(o.getString("team_id"))) out.add(o);
        return out;
    }

    private List<JSONObject> withdrawalsOf(String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : withdrawals) if (uid.equals(w.getString("user_id"))) out.add(0, w);
        return out;
    }

    /** The detail entries of one kind: 1 parts fees written off, 2 deductions, 3 dead-run fees. */
    private JSONArray entries(String uid, int type) {
        s.user(uid);
        JSONArray out = new JSONArray();
        if (type == 2) {
            for (JSONObject d : deductions) {
                if (!uid.equals(d.getString("user_id"))) continue;
                out.add(entry(order(d.getString("order_id")), d.getString("money"), d.getString("note")));
            }
            return out;
        }
        String key = type == 1 ? "check_price" : "empty_price";
        for (JSONObject o : ordersOf(uid))
            if (num(o.getString(key)).signum() > 0)
                out.add(entry(o, o.getString(key), type == 1 ? "已入账配件费" : "已入账空跑费"));
        return out;
    }

    private JSONObject order(String id) {
        for (JSONObject o : orders) if (o.getString("id").equals(id)) return o;
        return new JSONObject();
    }

    private static JSONObject entry(JSONObject o, String money, String note) {
        JSONObject e = new JSONObject(true);
        for (String k : new String[]{"photo", "name", "reserve_time", "address", "total_price", "check_price"})
            e.put(k, o.getString(k) == null ? "" : o.getString(k));
        e.put("money", money);
        e.put("note", note);
        return e;
    }

    private BigDecimal totalIncome(String uid) {
        BigDecimal t = BigDecimal.ZERO;
        for (JSONObject o : ordersOf(uid))
            t = t.add(num(o.getString("master_price"))).add(num(o.getString("check_price"))).add(num(o.getString("empty_price")));
        return t;
    }

    /** Income less deductions and every withdrawal (pending or done), never below 0. */
    BigDecimal balance(String uid) {
        BigDecimal b = totalIncome(uid);
        for (JSONObject d : deductions) if (uid.equals(d.getString("user_id"))) b = b.subtract(num(d.getString("money")));
        for (JSONObject w : withdrawalsOf(uid)) b = b.subtract(num(w.getString("total_price")));
        return b.max(BigDecimal.ZERO);
    }

    // ---- routes ----

    private Object income(BackendServer.Req r) {
        String uid = r.get("user_id");
        s.user(uid);
        JSONObject d = new JSONObject(true);
        d.put("checks", entries(uid, 1));
        d.put("deductions", entries(uid, 2));
        d.put("empty_run", entries(uid, 3));
        d.put("total_money", money(totalIncome(uid)));
        d.put("balance", money(balance(uid)));
        return d;
    }

    private Object orderList(BackendServer.Req r) {
        boolean team = "2".equals(r.get("master_type"));
        String uid = r.get(team ? "team_id" : "master_id");
        s.user(uid);
        List<JSONObject> list = new ArrayList<>();
        if ("4".equals(r.get("order_status")))
            for (JSONObject o : orders) if (uid.equals(o.getString(team ? "team_id" : "master_id"))) list.add(0, o);
        JSONObject d = new JSONObject(true);
        d.put("total", String.valueOf(list.size()));
        d.put("data", pageOf(list, r.num("page", 1), r.num("page_size", 10)));
        return d;
    }

    private Object extract(BackendServer.Req r) {
        String uid = r.get("user_id");
        s.user(uid);
        String amount = r.need("total_price", "请输入提现的金额");
        if (!amount.matches("\\d+(\\.\\d{1,2})?")) throw new BackendServer.Fail(BackendServer.FAIL, "提现金额不正确");
        BigDecimal a = new BigDecimal(amount);
        if (a.signum() <= 0) throw new BackendServer.Fail(BackendServer.FAIL, "提现余额必须大于等于0.01元");
        if (a.compareTo(balance(uid)) > 0) throw new BackendServer.Fail(BackendServer.FAIL, "余额不足！");
        addWithdrawal(uid, a, r, "[]");
        return new BackendServer.Reply("提交成功", "");
    }

    private void addWithdrawal(String uid, BigDecimal amount, BackendServer.Req r, String orderids) {
        String payType = r.get("pay_type");
        if (!"1".equals(payType) && !"2".equals(payType)) throw new BackendServer.Fail(BackendServer.FAIL, "请选择要提现的类型");
        JSONObject w = new JSONObject(true);
        w.put("id", s.newId());
        w.put("user_id", uid);
        w.put("total_price", money(amount));
        w.put("actual_price", money(amount));
        w.put("pay_type", payType);
        w.put("card", r.need("card", "请输入提现的账号"));
        w.put("present_status", 0);
        w.put("create_time", now());
        w.put("orderids", orderids);
        withdrawals.add(w);
    }

    private Object records(BackendServer.Req r) {
        String uid = r.get("user_id");
        s.user(uid);
        List<JSONObject> list = withdrawalsOf(uid);
        JSONObject d = new JSONObject(true);
        d.put("total", list.size());
        d.put("note", seed.getString("withdraw_note"));
        d.put("data", r.get("page") == null ? new JSONArray(new ArrayList<>(list)) : pageOf(list, r.num("page", 1), r.num("page_size", 15)));
        return d;
    }

    private List<JSONObject> withdrawableOf(String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : ordersOf(uid)) if (!o.getBooleanValue("withdrawn")) out.add(o);
        return out;
    }

    private Object withdrawable(BackendServer.Req r) {
        String uid = r.get("user_id");
        s.user(uid);
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray list = new JSONArray();
        for (JSONObject o : withdrawableOf(uid)) {
            JSONObject e = new JSONObject(true);
            e.put("id", o.getString("id"));
            e.put("order_member", o.getString("order_member"));
            e.put("master_price", o.getString("master_price"));
            list.add(e);
            sum = sum.add(num(o.getString("master_price")));
        }
        JSONObject no = new JSONObject(true);
        no.put("total_price", money(sum));
        no.put("order", list);
        JSONObject d = new JSONObject();
        d.put("no", no);
        JSONObject out = new JSONObject();
        out.put("data", d);
        return out;
    }

    private Object withdrawOrders(BackendServer.Req r) {
        String uid = r.get("user_id");
        s.user(uid);
        List<JSONObject> open = withdrawableOf(uid), chosen = new ArrayList<>();
        for (String id : r.need("orderids", "请选择要提现的订单").split(",")) {
            JSONObject hit = null;
            for (JSONObject o : open) if (o.getString("id").equals(id.trim())) hit = o;
            if (hit == null || chosen.contains(hit)) throw new BackendServer.Fail(BackendServer.FAIL, "订单不可提现");
            chosen.add(hit);
        }
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray ids = new JSONArray();
        for (JSONObject o : chosen) {
            JSONObject e = new JSONObject(true);
            e.put("id", o.getIntValue("id"));
            e.put("om", o.getString("order_member"));
            e.put("updatetime", o.getIntValue("update_time"));
            e.put("total_price", o.getString("total_price"));
            e.put("master_price", o.getString("master_price"));
            e.put("status", "1");
            ids.add(e);
            sum = sum.add(num(o.getString("master_price")));
        }
        addWithdrawal(uid, sum, r, ids.toJSONString());
        for (JSONObject o : chosen) o.put("withdrawn", true);
        return new BackendServer.Reply("提交成功，等待审核", "");
    }

    private Object integral(BackendServer.Req r) {
        String uid = r.get("user_id");
        s.user(uid);
        List<JSONObject> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject p : points)
            if (uid.equals(p.getString("user_id"))) {
                list.add(0, p);
                total = total.add(num(p.getString("integral")));
            }
        JSONObject res = new JSONObject(true);
        res.put("integral", total.toPlainString());
        res.put("level", String.valueOf(1 + total.intValue() / seed.getIntValue("level_step")));
        JSONObject d = new JSONObject(true);
        d.put("res", res);
        // The app sends the page as "phone" and the page size as "total_price".
        d.put("data", pageOf(list, r.num("phone", 1), r.num("total_price", 10)));
        return d;
    }

    // ---- helpers ----

    /** An empty first page is an empty list; an empty later page answers "no more data". */
    private static JSONArray pageOf(List<JSONObject> all, int page, int size) {
        return page <= 1 && all.isEmpty() ? new JSONArray() : BackendServer.page(all, page, size);
    }

    private static BigDecimal num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
