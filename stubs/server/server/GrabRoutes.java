// Part of the backend stand-in (see BackendServer): the paths of one area of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The backend stand-in's paths for grabbing orders: the order hall, orders assigned to a master,
 * grabbing, accepting and team assignment, the work switch, regions, skills and cars.
 * An order is open while it has no master_id; master_id with is_pick "0" means assigned and not yet
 * accepted (order_status "1"); is_pick "1" means taken (order_status "2", 待服务).
 * Team membership is the member user's team_id (the leader's user id); /api/team/lists is TeamRoutes'.
 */
public final class GrabRoutes {
    private static final Map<BackendServer, GrabRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendServer s;
    /** Orders by id, from the seed. */
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();

    private GrabRoutes(BackendServer s) {
        this.s = s;
        for (Object o : s.seedArray("grab", "orders")) {
            JSONObject order = (JSONObject) ((JSONObject) o).clone();
            order.put("master_id", "");
            order.put("is_pick", "0");
            order.put("order_status", "1");
            orders.put(order.getString("id"), order);
        }
    }

    public static GrabRoutes of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    static void register(BackendServer s) {
        GrabRoutes g = new GrabRoutes(s);
        BY_SERVER.put(s, g);
        s.route("/api/order/roblists", g::robLists);
        s.route("/api/order/orme", r -> {
            String id = s.user(r.get("master_id")).getString("id");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject o : g.orders.values()) if (id.equals(o.getString("master_id")) && "0".equals(o.getString("is_pick"))) mine.add(row(o));
            return list(mine, r);
        });
        s.route("/api/order/robtetail", r -> g.detail(g.order(r.get("order_id"))));
        s.route("/api/order/grab", r -> {
            JSONObject u = s.user(r.get("master_id"));
            JSONObject o = g.order(r.get("order_id"));
            if (!"0".equals(u.getString("is_work"))) throw new BackendServer.Fail(BackendServer.FAIL, "请先开工");
            g.take(o, u.getString("id"));
            return new BackendServer.Reply("抢单成功", null);
        });
        s.route("/api/order/receipt", r -> {
            JSONObject o = g.order(r.get("order_id"));
            String by = r.get("master_user_id");
            if (by == null) {
                if (o.getString("master_id").isEmpty()) throw new BackendServer.Fail(BackendServer.FAIL, "订单未指派");
                by = o.getString("master_id");
            }
            g.take(o, s.user(by).getString("id"));
            return new BackendServer.Reply("接单成功", null);
        });
        s.route("/api/team/assigns", r -> {
            JSONObject o = g.order(r.get("order_id"));
            JSONObject m = s.users.get(r.get("master_id"));
            if (m == null) throw new BackendServer.Fail(BackendServer.FAIL, "师傅不存在");
            String leader = m.getString("team_id");
            if (leader == null || leader.isEmpty()) throw new BackendServer.Fail(BackendServer.FAIL, "该师傅不在团队中");
            String holder = o.getString("master_id");
            if ("1".equals(o.getString("is_pick")) || !(holder.isEmpty() || holder.equals(leader)))
                throw new BackendServer.Fail(BackendServer.FAIL, "订单已被抢");
            o.put("master_id", m.getString("id"));
            return new BackendServer.Reply("指派成功", null);
        });
        s.route("/api/master_user/work", r -> {
            JSONObject u = s.user(r.get("id"));
            String v = r.get("is_work");
            if (!"0".equals(v) && !"1".equals(v)) throw new BackendServer.Fail(BackendServer.FAIL, "参数错误");
            u.put("is_work", v);
            return new BackendServer.Reply("0".equals(v) ? "已开工" : "已收工", null);
        });
        s.route("/api/master_user/ability", r -> s.seedArray("grab", "abilities"));
        s.route("/api/master_user/car", r -> s.seedArray("grab", "cars"));
        s.route("/api/master_user/getarea", r -> {
            JSONArray out = new JSONArray();
            for (Object p : s.seedArray("grab", "provinces")) {
                JSONObject row = pick((JSONObject) p, "id", "name", "spell");
                JSONArray children = new JSONArray();
                for (Object c : ((JSONObject) p).getJSONArray("cities")) children.add(pick((JSONObject) c, "id", "name"));
                row.put("children", children);
                out.add(row);
            }
            return out;
        });
        s.route("/api/master_user/city", r -> {
            JSONArray out = new JSONArray();
            for (Object c : g.region(s.seedArray("grab", "provinces"), r.num("id", 0)).getJSONArray("cities")) out.add(pick((JSONObject) c, "id", "name", "spell"));
            return out;
        });
        s.route("/api/master_user/area", r -> {
            JSONArray cities = new JSONArray();
            for (Object p : s.seedArray("grab", "provinces")) cities.addAll(((JSONObject) p).getJSONArray("cities"));
            return g.region(cities, r.num("id", 0)).getJSONArray("areas");
        });
    }

    private Object robLists(BackendServer.Req r) {
        JSONObject u = s.user(r.get("master_id"));
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject o : orders.values()) if (o.getString("master_id").isEmpty()) open.add(o);
        if ("2".equals(r.get("type"))) {
            open.sort(Comparator.comparingLong(o -> o.getLongValue("reserve_time")));
        } else if (u.get("latitude") != null && u.get("longitude") != null) {
            double lat = u.getDoubleValue("latitude"), lng = u.getDoubleValue("longitude"), k = Math.cos(Math.toRadians(lat));
            open.sort(Comparator.comparingDouble(o -> Math.pow(o.getDoubleValue("latitude") - lat, 2) + Math.pow((o.getDoubleValue("longitude") - lng) * k, 2)));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : open) rows.add(row(o));
        return list(rows, r);
    }

    /** Gives the order to the master: an open order, or one assigned to that master. */
    private void take(JSONObject o, String masterId) {
        String holder = o.getString("master_id");
        if ("1".equals(o.getString("is_pick")) || !(holder.isEmpty() || holder.equals(masterId)))
            throw new BackendServer.Fail(BackendServer.FAIL, "订单已被抢");
        o.put("master_id", masterId);
        o.put("is_pick", "1");
        o.put("order_status", "2");
        // The taken order joins the master's own orders (the bill tab).
        JSONObject f = new JSONObject(true);
        for (String k : new String[]{"name", "phone", "address", "title", "brand_title", "number", "master_price", "note", "longitude", "latitude", "reserve_time"})
            f.put(k, o.getString(k));
        f.put("brand", o.getString("brand_title"));
        f.put("service_title", o.getString("title"));
        f.put("cat_title", o.getString("title"));
        for (String k : new String[]{"province", "city", "area", "photo", "STEL"}) f.put(k, "");
        f.put("install_photo", new JSONArray());
        f.put("pphoto", new JSONArray());
        f.put("finish_code", "1234");
        BillRoutes.of(s).take(masterId, f);
    }

    public JSONObject order(String id) {
        JSONObject o = id == null ? null : orders.get(id);
        if (o == null) throw new BackendServer.Fail(BackendServer.FAIL, "订单不存在");
        return o;
    }

    private JSONObject detail(JSONObject o) {
        JSONObject d = (JSONObject) o.clone();
        d.remove("master_id");
        d.put("photo", "");
        d.putIfAbsent("note", "");
        d.putIfAbsent("video_url", "");
        d.putIfAbsent("video_type", "2");
        d.put("service_title", o.getString("title"));
        d.put("cat_title", o.getString("brand_title"));
        d.put("total_price", new BigDecimal(o.getString("master_price")).add(new BigDecimal(o.getString("range_price"))).toPlainString());
        return d;
    }

    private JSONObject region(JSONArray all, int id) {
        for (Object o : all) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        throw new BackendServer.Fail(BackendServer.FAIL, "暂无数据");
    }

    private static JSONObject row(JSONObject o) {
        JSONObject row = pick(o, "id", "name", "reserve_time", "address");
        row.put("photo", "");
        return row;
    }

    private static JSONObject pick(JSONObject o, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) out.put(k, o.get(k));
        return out;
    }

    private static JSONObject list(List<JSONObject> rows, BackendServer.Req r) {
        JSONObject data = new JSONObject();
        data.put("data", BackendServer.page(rows, r.num("page", 1), r.num("page_size", 10)));
        return data;
    }
}
