// Part of the backend stand-in (see BackendServer): the paths of one area of the app.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static server.BackendServer.FAIL;

/**
 * The backend stand-in's paths for the bill tab: a master's orders, each with its status and its
 * step timeline ("tails", newest first), the write-off records, the customer's evaluation, and the
 * user's messages. Step machine: 1 contact, 2 visit, 3 arrival (then in service), 4 site photos,
 * 5 service (answered by 6 write-off, 7 hang-up, 8 completion), 9 evaluation; 8/19 cancels.
 */
public final class BillRoutes {
    private static final Map<BackendServer, BillRoutes> BY_SERVER = new WeakHashMap<>();
    private static final String[] STEPS = {"已接单", "请联系客户", "请确认上门", "请确认到达现场", "请上传现场照片", "请选择服务操作"};

    private final BackendServer s;
    /** Orders by id; each keeps its tails (newest first) under "tails". */
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    public final List<JSONObject> messages = new ArrayList<>();

    private BillRoutes(BackendServer s) {
        this.s = s;
    }

    public static BillRoutes of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    static void register(BackendServer s) {
        BillRoutes b = new BillRoutes(s);
        BY_SERVER.put(s, b);
        s.route("/api/order/index", b::index);
        s.route("/api/order/master_detail", r -> b.view(b.order(r.get("order_id"))));
        s.route("/api/order/taillists", r -> b.order(r.get("order_id")).getJSONArray("tails"));
        s.route("/api/order/tailadd", b::tailAdd);
        s.route("/api/order_comment/detail", r -> {
            JSONObject c = b.order(r.get("order_id")).getJSONObject("comment");
            if (c == null) throw new BackendServer.Fail(FAIL, "客户暂未评价");
            return c;
        });
        s.route("/api/Check_Code/check_codes", b::checkCode);
        s.route("/api/app_message/index", b::messageIndex);
        s.route("/api/app_message/read", r -> {
            String uid = s.user(r.get("master_id")).getString("id");
            for (JSONObject m : b.messages) if (m.getString("user_id").equals(uid)) m.put("is_read", 1);
            return new BackendServer.Reply("已读", null);
        });
        s.route("/api/app_message/del", r -> {
            if (!b.messages.removeIf(m -> m.getString("id").equals(r.get("id")))) throw new BackendServer.Fail(FAIL, "消息不存在");
            return new BackendServer.Reply("删除成功", null);
        });
    }

    // ---- used by tests and by other areas' routes ----

    /**
     * Gives the user a copy of the seed order at index i (seed "bill" block, "orders"), taken and
     * waiting for service: a person (type 1) as master, others as team.
     */
    public JSONObject assign(String userId, int i) {
        return take(userId, s.seedArray("bill", "orders").getJSONObject(i));
    }

    /** Gives the user a copy of an order (customer and service fields as in the seed), taken and waiting for service. */
    public synchronized JSONObject take(String userId, JSONObject fields) {
        JSONObject u = s.user(userId);
        JSONObject o = (JSONObject) fields.clone();
        String id = s.newId();
        o.put("id", id);
        o.put("order_member", "SF" + (100000 + Integer.parseInt(id)));
        o.put(u.getString("type").equals("1") ? "master_id" : "team_id", userId);
        o.put("order_status", "2");
        o.put("label", "");
        o.put("pay_status", "0");
        o.put("update_time", now());
        o.put("check", new JSONArray());
        o.put("tails", new JSONArray());
        orders.put(id, o);
        push(o, "0", "1", STEPS[0]);
        push(o, "1", null, STEPS[1]);
        message(o, "您有新的订单，" + STEPS[1]);
        return o;
    }

    /** The customer evaluates a done order: the timeline gets a step 9 row that opens the evaluation. */
    public synchronized void evaluate(String orderId, String level, String content) {
        JSONObject o = order(orderId);
        if (!"4".equals(o.getString("order_status"))) throw new IllegalStateException("order not done");
        JSONObject c = new JSONObject();
        c.put("level", level);
        c.put("content", content);
        o.put("comment", c);
        push(o, "9", null, "客户已评价");
        message(o, "客户已评价");
    }

    public JSONObject order(String id) {
        JSONObject o = id == null ? null : orders.get(id);
        if (o == null) throw new BackendServer.Fail(FAIL, "订单不存在");
        return o;
    }

    // ---- routes ----

    private Object index(BackendServer.Req r) {
        boolean master = "1".equals(r.get("master_type"));
        String uid = s.user(r.get(master ? "master_id" : "team_id")).getString("id");
        String status = r.get("order_status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (uid.equals(o.getString(master ? "master_id" : "team_id")) && (status == null || status.isEmpty() || status.equals(o.getString("order_status")))) rows.add(0, view(o));
        }
        JSONObject data = new JSONObject();
        data.put("data", BackendServer.page(rows, r.num("page", 1), r.num("page_size", 10)));
        return data;
    }

    private JSONObject view(JSONObject o) {
        JSONObject v = (JSONObject) o.clone();
        v.remove("tails");
        v.remove("comment");
        v.remove("finish_code");
        return v;
    }

    private Object checkCode(BackendServer.Req r) {
        String code = r.need("code", "请输入完工码");
        boolean inService = false, ok = false;
        for (JSONObject o : orders.values()) {
            if (!o.getString("phone").equals(r.get("phone")) || !"3".equals(o.getString("order_status"))) continue;
            inService = true;
            if (code.equals(o.getString("finish_code"))) {
                o.put("code_checked", true);
                ok = true;
            }
        }
        if (!inService) throw new BackendServer.Fail(FAIL, "没有服务中的订单");
        if (!ok) throw new BackendServer.Fail(FAIL, "完工码错误");
        return new BackendServer.Reply("验证成功", null);
    }

    private Object tailAdd(BackendServer.Req r) {
        JSONObject o = order(r.get("order_id"));
        String type = r.need("tail_type", "请选择操作"), status = r.need("tail_status", "请选择操作"), note = r.get("note");
        String os = o.getString("order_status");
        if (os.equals("5")) throw new BackendServer.Fail(FAIL, "订单已取消");
        if (os.equals("4")) throw new BackendServer.Fail(FAIL, "订单已完成");
        if (type.equals("8") && status.equals("19")) {
            o.put("order_status", "5");
            push(o, "8", "19", note);
            message(o, "订单已取消");
            return new BackendServer.Reply("订单已取消", null);
        }
        if ("已挂起".equals(o.getString("label"))) throw new BackendServer.Fail(FAIL, "订单已挂起");
        JSONObject pending = null;
        for (Object t : o.getJSONArray("tails")) {
            JSONObject row = (JSONObject) t;
            if (row.getString("tail_status") == null && !row.getString("tail_type").equals("0")) pending = row;
        }
        String step = pending == null ? "" : pending.getString("tail_type");
        if (!(type.matches("[678]") ? step.equals("5") : step.equals(type))) throw new BackendServer.Fail(FAIL, "步骤不符，请刷新后重试");
        String msg;
        switch (type + "/" + status) {
            case "1/5": case "2/5": case "3/5": case "4/18":
                if (type.equals("4")) o.put("site_photo", pictures(r));
                done(pending, status, note);
                int next = Integer.parseInt(type) + 1;
                if (next == 4) o.put("order_status", "3");
                push(o, "" + next, null, STEPS[next]);
                msg = "提交成功";
                break;
            case "1/2": case "2/2": case "3/2":
                long t = Long.parseLong(r.need("make_time", "请选择预约时间"));
                if (t < System.currentTimeMillis() / 1000 + 7200 - 120) throw new BackendServer.Fail(FAIL, "重新预约时间至少大于两小时");
                o.put("reserve_time", "" + t);
                push(o, type, status, note + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t * 1000)));
                msg = "预约成功";
                break;
            case "1/4": case "2/4": case "3/4": case "1/15": case "2/15": case "3/15":
                push(o, type, status, note);
                msg = "提交成功";
                break;
            case "1/17": case "2/17": case "3/17":
                String fee = money(r.get("price"), "请输入正确的远程费用");
                o.put("remote_price", fee);
                push(o, type, status, "远程费 " + fee + "元");
                msg = "提交成功";
                break;
            case "6/20":
                JSONArray items = JSON.parseArray(r.need("checks", "请填入核销内容"));
                if (items.isEmpty()) throw new BackendServer.Fail(FAIL, "请填入核销内容");
                StringBuilder titles = new StringBuilder();
                for (Object i : items) {
                    JSONObject item = (JSONObject) i;
                    if (item.getString("check_title") == null || item.getIntValue("check_num") < 1) throw new BackendServer.Fail(FAIL, "核销内容不完整");
                    money(item.getString("check_price"), "配件的价格不能小于等于0元");
                    titles.append(titles.length() == 0 ? "" : "、").append(item.getString("check_title"));
                }
                JSONObject check = new JSONObject();
                JSONArray checks = o.getJSONArray("check");
                check.put("check_no", o.getString("order_member") + "-" + (checks.size() + 1));
                check.put("checks", titles.toString());
                check.put("total_price", money(r.get("price"), "总价不能小于等于0元"));
                check.put("pay_status", "0");
                check.put("items", items);
                check.put("picture", pictures(r));
                checks.add(check);
                push(o, type, status, note);
                msg = "核销已提交";
                break;
            case "7/11": case "7/12": case "7/13": case "7/14":
                JSONObject hang = new JSONObject();
                if (status.equals("12")) {
                    String mt = r.need("make_time", "请选择预约时间");
                    if (Long.parseLong(mt) < System.currentTimeMillis() / 1000) throw new BackendServer.Fail(FAIL, "预约时间不能早于现在");
                    hang.put("make_time", mt);
                }
                hang.put("reason", status);
                hang.put("pay", "1".equals(r.get("pay")) ? "1" : "0");
                hang.put("picture", pictures(r));
                o.put("hangup", hang);
                o.put("label", "已挂起");
                push(o, type, status, note);
                msg = "订单已挂起";
                break;
            case "8/16":
                if (!o.getBooleanValue("code_checked")) throw new BackendServer.Fail(FAIL, "请先验证完工码");
                o.put("finish_photo", pictures(r));
                done(pending, status, "服务完成");
                o.put("order_status", "4");
                push(o, type, status, note);
                // The done order counts as income: its price plus the written-off parts.
                java.math.BigDecimal parts = java.math.BigDecimal.ZERO;
                for (Object c : o.getJSONArray("check")) parts = parts.add(new java.math.BigDecimal(((JSONObject) c).getString("total_price")));
                MineRoutes.addDoneOrder(s, o.containsKey("master_id") ? o.getString("master_id") : o.getString("team_id"), o.getString("master_price"), parts.toPlainString(), "0");
                msg = "订单已完成";
                break;
            default:
                throw new BackendServer.Fail(FAIL, "请选择操作");
        }
        message(o, note == null ? msg : note);
        return new BackendServer.Reply(msg, null);
    }

    private Object messageIndex(BackendServer.Req r) {
        String uid = s.user(r.get("user_id")).getString("id");
        List<JSONObject> mine = new ArrayList<>();
        int unread = 0;
        for (JSONObject m : messages) {
            if (!m.getString("user_id").equals(uid)) continue;
            mine.add(0, m);
            if (m.getIntValue("is_read") == 0) unread++;
        }
        JSONObject data = new JSONObject();
        data.put("data", r.get("page") == null ? mine : BackendServer.page(mine, r.num("page", 1), r.num("page_size", 10)));
        data.put("unread", unread);
        return data;
    }

    // ---- helpers ----

    private static String now() {
        return "" + System.currentTimeMillis() / 1000;
    }

    private static void done(JSONObject row, String status, String note) {
        row.put("tail_status", status);
        if (note != null) row.put("note", note);
        row.put("update_time", now());
    }

    private void push(JSONObject o, String type, String status, String note) {
        JSONObject row = new JSONObject(true);
        row.put("id", s.newId());
        row.put("order_id", o.getString("id"));
        row.put("tail_type", type);
        if (status != null) row.put("tail_status", status);
        row.put("note", note == null ? "" : note);
        row.put("update_time", now());
        o.getJSONArray("tails").add(0, row);
        o.put("update_time", row.getString("update_time"));
    }

    private void message(JSONObject o, String text) {
        JSONObject m = new JSONObject(true);
        m.put("id", s.newId());
        m.put("user_id", o.containsKey("master_id") ? o.getString("master_id") : o.getString("team_id"));
        m.put("order_id", o.getIntValue("id"));
        m.put("is_pick", 0);
        m.put("is_read", 0);
        m.put("content", "订单" + o.getString("order_member") + "：" + text);
        m.put("create_time", now());
        messages.add(m);
    }

    /** The uploaded pictures sent as {"0":path,…}; each must be a file this server stores. */
    private JSONArray pictures(BackendServer.Req r) {
        JSONObject p = JSON.parseObject(r.need("picture", "请上传现场照片"));
        JSONArray out = new JSONArray();
        for (Object path : p.values()) {
            if (s.storedFile(String.valueOf(path)) == null) throw new BackendServer.Fail(FAIL, "照片未上传");
            out.add(path);
        }
        if (out.isEmpty()) throw new BackendServer.Fail(FAIL, "请上传现场照片");
        return out;
    }

    private static String money(String v, String msg) {
        try {
            if (v != null && Double.parseDouble(v) > 0) return String.format("%.2f", Double.parseDouble(v));
        } catch (NumberFormatException ignored) {
        }
        throw new BackendServer.Fail(FAIL, msg);
    }
}
