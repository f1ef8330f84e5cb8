// Part of the backend stand-in (see BackendServer): the paths of one area of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The backend stand-in's paths for the team area: teams (team_id is the owner's user id; a master's
 * membership is the user's team_id, as GrabRoutes reads it; a record ties a master to a team as
 * "invited", "applied" or "member" and holds the member's id, is_rob and update_time), the sincerity
 * deposit with its payment orders (nothing ever pays them: the billing stand-in answers unpaid), and
 * the master-join and merchant-entry applications.
 */
public final class TeamRoutes {
    private static final Map<BackendServer, TeamRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(BackendServer s) {
        BY_SERVER.put(s, new TeamRoutes(s));
    }

    /** This area's state on the given server, for tests. */
    public static TeamRoutes of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    private final BackendServer s;
    private final JSONObject seed;
    /** Team records {id, team_id, master_user_id, state, is_rob, update_time}. */
    public final List<JSONObject> records = new ArrayList<>();
    /** Deposit orders by order_no {order_no, master_user_id, money, paid, tries}. */
    public final Map<String, JSONObject> deposits = new LinkedHashMap<>();
    public final List<JSONObject> masterApplies = new ArrayList<>(), merchants = new ArrayList<>();

    private TeamRoutes(BackendServer s) {
        this.s = s;
        this.seed = s.seed.getJSONObject("team");
        s.route("/api/team/teamadd", r -> {
            JSONObject owner = owner(r.get("team_id"));
            JSONObject master = byCode(r.need("code", "请输入个人师傅的邀请码"));
            if (master == null || !"1".equals(master.getString("type"))) throw fail("邀请码不存在，请输入个人师傅的邀请码");
            if (memberOf(master) != null) throw fail("该师傅已加入团队");
            JSONObject rec = record(owner.getString("id"), master.getString("id"));
            if (rec != null && "invited".equals(rec.getString("state"))) throw fail("已邀请，待师傅同意");
            if (rec == null) rec = add(owner.getString("id"), master.getString("id"));
            rec.put("state", "invited");
            return new BackendServer.Reply("邀请已发送", rec.getString("id"));
        });
        s.route("/api/team/add", r -> {
            JSONObject master = s.user(r.get("master_user_id"));
            JSONObject owner = byCode(r.need("code", "请输入团队的邀请码"));
            if (owner == null || "1".equals(owner.getString("type"))) throw fail("团队邀请码不存在");
            if (!"1".equals(master.getString("type"))) throw fail("只有个人师傅可以申请加入团队");
            if (memberOf(master) != null) throw fail("您已加入团队");
            JSONObject rec = record(owner.getString("id"), master.getString("id"));
            if (rec != null && "applied".equals(rec.getString("state"))) throw fail("已申请，待团队审核");
            if (rec == null) rec = add(owner.getString("id"), master.getString("id"));
            rec.put("state", "applied");
            return new BackendServer.Reply("申请已提交", rec.getString("id"));
        });
        s.route("/api/team/audit", r -> {
            String teamId = owner(r.get("team_id")).getString("id");
            JSONArray out = new JSONArray();
            for (JSONObject rec : records)
                if (teamId.equals(rec.getString("team_id")) && "applied".equals(rec.getString("state"))) {
                    JSONObject m = s.user(rec.getString("master_user_id")), o = new JSONObject(true);
                    o.put("master_user_id", m.getString("id"));
                    copy(m, o, "nickname", "phone", "photo");
                    out.add(o);
                }
            return nonEmpty(out);
        });
        s.route("/api/team/user_team", r -> {
            String masterId = s.user(r.get("master_user_id")).getString("id");
            JSONArray out = new JSONArray();
            for (JSONObject rec : records)
                if (masterId.equals(rec.getString("master_user_id")) && "invited".equals(rec.getString("state")))
                    out.add(teamCard(rec));
            return nonEmpty(out);
        });
        s.route("/api/team/join_team", r -> {
            JSONObject master = s.user(r.get("master_user_id"));
            JSONObject rec = record(owner(r.get("team_id")).getString("id"), master.getString("id"));
            if (rec == null || "member".equals(rec.getString("state"))) throw fail("没有待处理的申请或邀请");
            if (memberOf(master) != null) throw fail("该师傅已加入其他团队");
            rec.put("state", "member");
            rec.put("is_rob", "0");
            rec.put("update_time", now());
            master.put("team_id", rec.getString("team_id"));
            records.removeIf(o -> o != rec && master.getString("id").equals(o.getString("master_user_id")));
            return new BackendServer.Reply("加入团队成功", rec.getString("id"));
        });
        s.route("/api/team/lists", r -> {
            String teamId = owner(r.get("team_id")).getString("id");
            JSONArray out = new JSONArray();
            for (JSONObject m : s.users.values())
                if (teamId.equals(m.getString("team_id"))) {
                    JSONObject rec = memberOf(m), o = new JSONObject(true);
                    copy(rec, o, "id", "master_user_id");
                    copy(m, o, "nickname", "phone", "photo");
                    copy(rec, o, "update_time", "is_rob");
                    copy(m, o, "city", "area");
                    out.add(o);
                }
            return nonEmpty(out);
        });
        s.route("/api/team/del", r -> {
            JSONObject rec = member(r.get("id"));
            leave(rec);
            return new BackendServer.Reply("移除成功", rec.getString("id"));
        });
        s.route("/api/team/rob", r -> {
            JSONObject rec = member(r.get("id"));
            String rob = r.need("is_rob", "请选择抢单权限");
            rec.put("is_rob", rob);
            return new BackendServer.Reply("0".equals(rob) ? "已关闭抢单权限" : "已开启抢单权限", rec.getString("id"));
        });
        s.route("/api/team/info", r -> {
            JSONObject rec = memberOf(s.user(r.get("master_user_id")));
            if (rec == null) throw fail("暂未加入团队");
            JSONObject o = teamCard(rec);
            o.put("update_time", rec.getString("update_time"));
            return o;
        });
        s.route("/api/team/out_team", r -> {
            JSONObject rec = memberOf(s.user(r.get("master_user_id")));
            if (rec == null || !rec.getString("team_id").equals(r.get("team_id"))) throw fail("您不在该团队中");
            leave(rec);
            return new BackendServer.Reply("已退出团队", rec.getString("id"));
        });

        s.route("/api/trust_config/money", r -> {
            JSONObject u = s.user(r.get("master_user_id")), o = new JSONObject(true);
            String name = u.getString("nickname");
            o.put("nickname", name);
            o.put("platform", or(u.getString("platform"), name));
            o.put("team", or(u.getString("team"), name));
            if (u.getString("create_time") == null) u.put("create_time", now());
            o.put("create_time", u.getString("create_time"));
            o.put("money", money(u));
            o.put("status", paid(u.getString("id")) ? "1" : "0");
            return o;
        });
        s.route("/api/trust/add", r -> {
            JSONObject u = s.user(r.get("master_user_id"));
            if (paid(u.getString("id"))) throw fail("诚信金已缴纳");
            JSONObject o = new JSONObject(true);
            o.put("order_no", "TR" + System.currentTimeMillis() + s.newId());
            o.put("money", money(u));
            JSONObject order = new JSONObject(true);
            order.putAll(o);
            order.put("master_user_id", u.getString("id"));
            order.put("paid", false);
            order.put("tries", new JSONArray());
            deposits.put(o.getString("order_no"), order);
            return o;
        });
        s.route("/api/Alipays/pay", r -> {
            // The order string built below has no sign or sign_type and puts out_trade_no,
            // total_amount and subject at its top level, unlike an Alipay alipay.trade.app.pay
            // order string, which is signed with the merchant's private key and carries those
            // three fields inside biz_content.
            JSONObject order = payable(r, "alipay");
            return "app_id=" + seed.getString("alipay_app_id") + "&method=alipay.trade.app.pay&out_trade_no="
                    + order.getString("order_no") + "&total_amount=" + order.getString("money") + "&subject=诚信金";
        });
        s.route("/api/Weixin_Pay/pays", r -> {
            JSONObject order = payable(r, "wechat"), o = new JSONObject(true);
            o.put("appid", seed.getString("wx_app_id"));
            o.put("mch_id", seed.getString("wx_mch_id"));
            o.put("prepay_id", "wx" + order.getString("order_no"));
            o.put("nonce_str", Long.toHexString(System.nanoTime()));
            o.put("timestamp", now());
            // The sign here is the uppercase MD5 of this object's JSON text, unlike WeChat Pay,
            // which signs the parameters sorted by name, joined as key=value pairs with "&" and
            // followed by the merchant API key; the keys also differ from WeChat's app-payment
            // ones, such as partnerid, prepayid, noncestr and package.
            o.put("sign", md5(o.toJSONString()));
            return o;
        });

        s.route("/api/master_apply/add", r -> form(r, masterApplies,
                "company_name", "公司名称", "name", "联系人", "phone", "联系电话", "team_num", "团队人数",
                "address", "详细地址", "scope", "服务区域", "install", "擅长技能"));
        s.route("/api/merchant/add", r -> form(r, merchants,
                "shop_name", "公司名称", "name", "联系人", "phone", "联系电话", "shop_brand", "经营品牌",
                "shop_scope", "经营范围", "shop_address", "公司地址"));
    }

    private static BackendServer.Fail fail(String msg) {
        return new BackendServer.Fail(BackendServer.FAIL, msg);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String or(String v, String def) {
        return v == null || v.isEmpty() ? def : v;
    }

    private static void copy(JSONObject from, JSONObject to, String... keys) {
        for (String k : keys) to.put(k, or(from.getString(k), ""));
    }

    private static JSONArray nonEmpty(JSONArray a) {
        if (a.isEmpty()) throw fail("暂无数据");
        return a;
    }

    /** A team owner: a known user who is not a single master (type 1). */
    private JSONObject owner(String id) {
        JSONObject u = s.user(id);
        if ("1".equals(u.getString("type"))) throw fail("个人师傅没有团队");
        return u;
    }

    private JSONObject byCode(String code) {
        for (JSONObject u : s.users.values()) if (code.trim().equals(u.getString("code"))) return u;
        return null;
    }

    private JSONObject record(String teamId, String masterId) {
        for (JSONObject rec : records)
            if (teamId.equals(rec.getString("team_id")) && masterId.equals(rec.getString("master_user_id"))) return rec;
        return null;
    }

    private JSONObject add(String teamId, String masterId) {
        JSONObject rec = new JSONObject(true);
        rec.put("id", s.newId());
        rec.put("team_id", teamId);
        rec.put("master_user_id", masterId);
        rec.put("update_time", now());
        records.add(rec);
        return rec;
    }

    /** The master's membership record (made for a team_id set elsewhere), or null when in no team. */
    private JSONObject memberOf(JSONObject master) {
        String teamId = master.getString("team_id");
        if (teamId == null || teamId.isEmpty()) return null;
        JSONObject rec = record(teamId, master.getString("id"));
        if (rec == null) (rec = add(teamId, master.getString("id"))).put("is_rob", "0");
        rec.put("state", "member");
        return rec;
    }

    private JSONObject member(String id) {
        for (JSONObject rec : records)
            if (rec.getString("id").equals(id) && "member".equals(rec.getString("state"))
                    && rec.getString("team_id").equals(s.user(rec.getString("master_user_id")).getString("team_id"))) return rec;
        throw fail("该师傅不在团队中");
    }

    private void leave(JSONObject rec) {
        s.user(rec.getString("master_user_id")).put("team_id", "");
        records.remove(rec);
    }

    /** {team_id, team, phone, photo} of the record's team, as a master sees it. */
    private JSONObject teamCard(JSONObject rec) {
        JSONObject owner = s.user(rec.getString("team_id")), o = new JSONObject(true);
        o.put("team_id", owner.getString("id"));
        o.put("team", or(owner.getString("team"), or(owner.getString("platform"), owner.getString("nickname"))));
        copy(owner, o, "phone", "photo");
        return o;
    }

    private String money(JSONObject u) {
        return seed.getJSONObject("deposit").getString(u.getString("type"));
    }

    private boolean paid(String user) {
        for (JSONObject d : deposits.values())
            if (user.equals(d.getString("master_user_id")) && d.getBooleanValue("paid")) return true;
        return false;
    }

    /** The unpaid deposit order a pay request names; the attempt is kept on the order. */
    private JSONObject payable(BackendServer.Req r, String channel) {
        JSONObject order = deposits.get(r.need("order_no", "订单号不能为空"));
        if (order == null) throw fail("订单不存在");
        if (order.getBooleanValue("paid")) throw fail("订单已支付");
        order.getJSONArray("tries").add(channel);
        return order;
    }

    /** Stores an application; fields come in (wire name, label) pairs and each is required. */
    private Object form(BackendServer.Req r, List<JSONObject> into, String... fields) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < fields.length; i += 2) o.put(fields[i], r.need(fields[i], fields[i + 1] + "不能为空").trim());
        if (!o.getString("phone").matches("1\\d{10}")) throw fail("联系电话格式不正确");
        o.put("id", s.newId());
        o.put("create_time", now());
        into.add(o);
        return new BackendServer.Reply("提交成功", o.getString("id"));
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
