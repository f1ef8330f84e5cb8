// Part of the backend stand-in (see BackendServer): the paths of one area of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The backend stand-in's paths for the home tab's banners, order counts and rating, and the version check. */
final class StartRoutes {
    static void register(BackendServer s) {
        JSONObject seed = s.seed.getJSONObject("start");
        JSONArray banners = seed.getJSONArray("banners");

        // Home banners of one position ("top"), paged.
        s.route("/api/tab_picture/index", r -> {
            String top = r.need("top", "位置不能为空");
            List<Object> all = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                if (top.equals(banners.getJSONObject(i).getString("top"))) all.add(banners.get(i));
            }
            JSONObject data = new JSONObject();
            data.put("data", BackendServer.page(all, r.num("page", 1), r.num("page_size", 5)));
            return data;
        });

        // Orders of a person (master_type 1) or of a team, platform or brand (2), optionally of one status.
        s.route("/api/master_user/total", r -> {
            String status = r.get("order_status");
            int total = 0;
            for (JSONObject o : orders(s, r)) {
                if (status == null || status.equals(o.getString("order_status"))) total++;
            }
            JSONObject data = new JSONObject();
            data.put("total", total);
            return data;
        });

        // Rating from the completed orders: none yet is "未评级", then one level per 10 up to L6.
        s.route("/api/master_user/rate", r -> {
            int done = 0;
            for (JSONObject o : orders(s, r)) if ("4".equals(o.getString("order_status"))) done++;
            JSONObject data = new JSONObject();
            data.put("rate", done == 0 ? "未评级" : "L" + Math.min(6, done / 10 + 1));
            return data;
        });

        // The newest version for an app type.
        s.route("/api/login/checkversion", r -> {
            JSONObject v = seed.getJSONObject("versions").getJSONObject(r.need("type", "类型不能为空"));
            if (v == null) throw new BackendServer.Fail(BackendServer.FAIL, "暂无版本信息");
            return v;
        });
    }

    /** The orders held by the user that master_user_id names (10010 for an unknown user). */
    private static List<JSONObject> orders(BackendServer s, BackendServer.Req r) {
        JSONObject u = s.user(r.get("master_user_id"));
        String key = "1".equals(r.get("master_type")) ? "master_id" : "team_id";
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : BillRoutes.of(s).orders.values()) if (u.getString("id").equals(o.getString(key))) out.add(o);
        return out;
    }
}
