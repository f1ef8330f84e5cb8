// Part of the backend stand-in (see BackendServer): the paths of one area of the app.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.BackendServer.FAIL;

/** The backend stand-in's accounts: login, SMS codes, registration, password and profile; uploads. */
final class AccountRoutes {
    /** Profile keys that getone answers with "" when the user has none. */
    private static final String[] PROFILE = {"province", "city", "area", "address", "ability_id", "standby_id", "car_id",
            "latitude", "longitude", "linkman", "tel_phone", "platform", "team", "certification_name", "certification_card"};

    static void register(BackendServer s) {
        Set<String> verifiedForRegister = new HashSet<>();
        Set<String> verifiedForReset = new HashSet<>();

        s.route("/api/master_user/login", r -> {
            JSONObject u = s.userByPhone(r.need("phone", "请输入手机号"));
            if (u == null) throw new BackendServer.Fail(FAIL, "该手机号未注册");
            if (!u.getString("password").equals(r.get("password"))) throw new BackendServer.Fail(FAIL, "密码错误");
            u.put("token", UUID.randomUUID().toString());
            JSONObject info = new JSONObject(true);
            for (String k : new String[]{"id", "type", "phone", "nickname", "photo", "is_test", "is_work", "code"})
                info.put(k, u.getString(k));
            JSONObject data = new JSONObject(true);
            data.put("token", u.getString("token"));
            data.put("info", info);
            return new BackendServer.Reply("登录成功", data);
        });
        s.route("/api/Check_Code/getcodes", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (s.userByPhone(phone) != null) throw new BackendServer.Fail(FAIL, "该手机号已注册");
            s.sendSms(phone);
            return new BackendServer.Reply("验证码已发送", null);
        });
        s.route("/api/Check_Code/getcode", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (s.userByPhone(phone) == null) throw new BackendServer.Fail(FAIL, "该手机号未注册");
            s.sendSms(phone);
            return new BackendServer.Reply("验证码已发送", null);
        });
        s.route("/api/Check_Code/check_phone", r -> {
            String phone = r.need("phone", "请输入手机号");
            s.checkSms(phone, r.get("code"), "验证码错误");
            verifiedForRegister.add(phone);
            return null;
        });
        s.route("/api/Check_Code/check_code", r -> {
            String phone = r.need("phone", "请输入手机号");
            s.checkSms(phone, r.get("code"), "验证码错误");
            verifiedForReset.add(phone);
            return null;
        });
        s.route("/api/master_user/register", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (s.userByPhone(phone) != null) throw new BackendServer.Fail(FAIL, "该手机号已注册");
            if (!verifiedForRegister.remove(phone)) throw new BackendServer.Fail(FAIL, "请先验证手机号");
            JSONObject u = s.addUser(phone, r.need("password", "请输入密码"), r.need("type", "请选择账号类型"));
            for (Map.Entry<String, java.util.List<String>> e : r.fields.entrySet())
                if (!u.containsKey(e.getKey()) || e.getKey().equals("photo")) u.put(e.getKey(), e.getValue().get(0));
            // Kept as getone answers it after an edit: photo lists as plain paths, region ids, names.
            for (String k : new String[]{"card_photo", "correlation_photo"}) {
                if (u.getString(k) == null) continue;
                JSONArray paths = new JSONArray();
                for (Object o : JSON.parseArray(u.getString(k))) paths.add(((JSONObject) o).getString("url"));
                u.put(k, paths.toJSONString());
            }
            names(s, u);
            u.put("is_test", "2"); // not yet passed an exam
            return new BackendServer.Reply("注册成功", null);
        });
        s.route("/api/master_user/edpass", r -> {
            String phone = r.need("phone", "请输入手机号");
            JSONObject u = s.userByPhone(phone);
            if (u == null) throw new BackendServer.Fail(FAIL, "该手机号未注册");
            if (!verifiedForReset.remove(phone)) throw new BackendServer.Fail(FAIL, "请先验证手机号");
            u.put("password", r.need("password", "请输入密码"));
            return new BackendServer.Reply("修改成功", null);
        });
        s.route("/api/master_user/getone", r -> {
            JSONObject out = new JSONObject(true);
            for (String k : PROFILE) out.put(k, "");
            out.putAll(s.user(r.get("id")));
            out.remove("password");
            out.remove("token");
            return out;
        });
        s.route("/api/master_user/edit", r -> {
            JSONObject u = s.user(r.get("id"));
            String phone = r.get("phone");
            if (phone != null && !phone.matches("1\\d{10}")) throw new BackendServer.Fail(FAIL, "手机号格式不正确");
            for (Map.Entry<String, java.util.List<String>> e : r.fields.entrySet())
                if (!e.getKey().equals("id")) u.put(e.getKey(), e.getValue().get(0));
            names(s, u);
            return new BackendServer.Reply("修改成功", null);
        });
        s.route("/api/upload/upload", r -> {
            if (r.files.isEmpty()) throw new BackendServer.Fail(FAIL, "请选择文件");
            JSONObject out = new JSONObject();
            out.put("path", s.store(r.files.get(0)));
            return out;
        });
        s.route("/api/upload/uploads", r -> {
            if (r.files.isEmpty()) throw new BackendServer.Fail(FAIL, "请选择文件");
            JSONArray out = new JSONArray();
            for (BackendServer.Upload f : r.files) {
                JSONObject p = new JSONObject();
                p.put("path", s.store(f));
                out.add(p);
            }
            return out;
        });
    }

    /** The region ids and skill/car names that getone answers, from the names and ids a register or an edit stores. */
    private static void names(BackendServer s, JSONObject u) {
        for (Object p : s.seedArray("grab", "provinces")) {
            JSONObject pj = (JSONObject) p;
            if (!pj.getString("name").equals(u.getString("province"))) continue;
            u.put("province_id", pj.getString("id"));
            for (Object c : pj.getJSONArray("cities"))
                if (((JSONObject) c).getString("name").equals(u.getString("city"))) u.put("city_id", ((JSONObject) c).getString("id"));
        }
        String[][] keys = {{"ability_id", "ability_name", "abilities"}, {"standby_id", "standby_name", "abilities"}, {"car_id", "car_name", "cars"}};
        for (String[] k : keys) {
            if (u.getString(k[0]) == null) continue;
            StringBuilder names = new StringBuilder();
            for (String id : u.getString(k[0]).split(","))
                for (Object o : s.seedArray("grab", k[2]))
                    if (((JSONObject) o).getString("id").equals(id.trim())) names.append(names.length() > 0 ? " " : "").append(((JSONObject) o).getString("title"));
            u.put(k[1], names.toString());
        }
    }
}
