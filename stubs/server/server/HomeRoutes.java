// Part of the backend stand-in (see BackendServer): the paths of one area of the app.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

import static server.BackendServer.FAIL;

/** The backend stand-in's paths for the home tab's pages: news, FAQ, single pages, feedback, study, exams. */
public final class HomeRoutes {
    private static final Map<BackendServer, HomeRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private final BackendServer s;
    private final List<JSONObject> news = new ArrayList<>(), faq = new ArrayList<>(), study = new ArrayList<>(), exams = new ArrayList<>();
    private final JSONObject pages;
    /** Feedback as stored: {user_id, content, picture (the list sent), user_type, create_time}. */
    public final List<JSONObject> feedback = new ArrayList<>();
    /** Exam attempts by "userId/examId": the last attempt, plus "passed" once any attempt passed. */
    public final Map<String, JSONObject> attempts = new HashMap<>();

    private HomeRoutes(BackendServer s) {
        this.s = s;
        JSONObject seed = s.seed.getJSONObject("home");
        for (String k : new String[]{"news", "faq", "study", "exams"}) {
            List<JSONObject> to = k.equals("news") ? news : k.equals("faq") ? faq : k.equals("study") ? study : exams;
            for (Object o : seed.getJSONArray(k)) to.add(((JSONObject) o).clone());
        }
        pages = seed.getJSONObject("pages");
    }

    static void register(BackendServer s) {
        HomeRoutes h = new HomeRoutes(s);
        BY_SERVER.put(s, h);
        h.routes();
    }

    /** This area's state in the given server, for tests. */
    public static HomeRoutes of(BackendServer s) {
        return BY_SERVER.get(s);
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, from.get(k));
        return o;
    }

    private static JSONObject list(JSONArray data) {
        JSONObject o = new JSONObject();
        o.put("data", data);
        return o;
    }

    private static JSONObject byId(List<JSONObject> all, String id, String msg) {
        for (JSONObject o : all) if (o.getString("id").equals(id)) return o;
        throw new BackendServer.Fail(FAIL, msg);
    }

    private static Set<String> ids(String csv) {
        Set<String> set = new TreeSet<>();
        if (csv != null) for (String id : csv.split(",")) if (!id.trim().isEmpty() && !id.trim().equals("0")) set.add(id.trim());
        return set;
    }

    private static Set<String> key(JSONObject question) {
        Set<String> set = new TreeSet<>();
        for (Object id : question.getJSONArray("answer")) set.add(String.valueOf(id));
        return set;
    }

    private JSONObject attempt(BackendServer.Req r) {
        return attempts.get(s.user(r.get("master_user_id")).getString("id") + "/" + r.get("exam_id"));
    }

    private void routes() {
        // ---- news ----
        s.route("/api/Consult/lists", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : news) rows.add(pick(n, "id", "title", "create_time"));
            return list(BackendServer.page(rows, r.num("page", 1), r.num("page_size", 10)));
        });
        s.route("/api/Consult/banner", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : news) if (n.containsKey("banner")) rows.add(pick(n, "id", "title", "banner"));
            return list(BackendServer.page(rows, r.num("page", 1), r.num("page_size", 5)));
        });
        s.route("/api/Consult/detail", r -> {
            JSONObject n = byId(news, r.get("id"), "文章不存在");
            n.put("count", n.getIntValue("count") + 1);
            return pick(n, "id", "title", "author", "create_time", "count", "content");
        });
        // ---- FAQ and single pages ----
        s.route("/api/faq/index", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : faq) rows.add(pick(f, "id", "title"));
            return list(BackendServer.page(rows, r.num("page", 1), r.num("pagesize", 10)));
        });
        s.route("/api/faq/detail", r -> pick(byId(faq, r.get("id"), "问题不存在"), "id", "title", "content"));
        s.route("/api/page_text/terms", r -> {
            String content = pages.getString(String.valueOf(r.num("type", 0)));
            if (content == null) throw new BackendServer.Fail(FAIL, "页面不存在");
            JSONObject o = new JSONObject();
            o.put("content", content);
            return o;
        });
        // ---- feedback ----
        s.route("/api/Suggest/add", r -> {
            s.user(r.get("user_id"));
            JSONObject f = new JSONObject(true);
            f.put("user_id", r.get("user_id"));
            f.put("content", r.need("content", "反馈内容不能为空"));
            f.put("picture", JSON.parseArray(r.get("picture") == null ? "[]" : r.get("picture")));
            f.put("user_type", r.get("user_type"));
            f.put("create_time", System.currentTimeMillis() / 1000);
            feedback.add(f);
            return new BackendServer.Reply("反馈成功", null);
        });
        // ---- study materials and helper ----
        s.route("/api/Study/index", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject st : study) rows.add(pick(st, "id", "title", "thumb", "description", "count"));
            return list(BackendServer.page(rows, r.num("page", 1), r.num("page_size", 10)));
        });
        s.route("/api/Study/kywords", r -> {
            String kw = r.get("title") == null ? "" : r.get("title");
            JSONArray out = new JSONArray();
            for (JSONObject st : study) if (st.getString("title").contains(kw)) out.add(pick(st, "id", "title"));
            return out;
        });
        s.route("/api/Study/detail", r -> {
            JSONObject st = byId(study, r.get("id"), "资料不存在");
            st.put("count", st.getIntValue("count") + 1);
            return pick(st, "id", "title", "create_time", "username", "video", "content");
        });
        // ---- exams ----
        s.route("/api/Exam/lists", r -> {
            String uid = s.user(r.get("master_user_id")).getString("id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : exams) {
                JSONObject row = pick(e, "id", "title", "icon", "descrption");
                JSONObject a = attempts.get(uid + "/" + e.getString("id"));
                row.put("is_test", a == null ? "0" : a.getBooleanValue("passed") ? "1" : "2");
                rows.add(row);
            }
            return list(BackendServer.page(rows, r.num("page", 1), r.num("page_size", 10)));
        });
        s.route("/api/Exam/testlist", r -> {
            JSONObject e = byId(exams, r.get("exam_id"), "考核不存在");
            int singleChoice = 0, multipleChoice = 0;
            JSONArray data = new JSONArray();
            for (Object o : e.getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                Set<String> key = key(q);
                if (key.size() > 1) multipleChoice++;
                else singleChoice++;
                JSONArray options = new JSONArray();
                for (Object p : q.getJSONArray("options")) {
                    JSONObject opt = pick((JSONObject) p, "id", "name");
                    opt.put("answer", key.contains(opt.getString("id")) ? "1" : "0");
                    options.add(opt);
                }
                JSONObject row = pick(q, "id", "title");
                row.put("exam_id", e.getString("id"));
                row.put("list", options);
                data.add(row);
            }
            JSONObject total = new JSONObject(true);
            total.put("one_num", singleChoice);
            total.put("two_num", multipleChoice);
            JSONObject out = new JSONObject(true);
            out.put("total", total);
            out.put("pass_grade", e.get("pass_grade"));
            out.put("time", e.get("time"));
            out.put("data", data);
            return out;
        });
        // Graded from the server's own key: a question counts when the picked set equals the key.
        s.route("/api/exam/useranswer", r -> {
            JSONObject user = s.user(r.get("master_user_id"));
            JSONObject e = byId(exams, r.get("exam_id"), "考核不存在");
            Map<String, String> picked = new HashMap<>();
            for (Object o : JSON.parseArray(r.need("tests", "答案为空"))) {
                JSONObject t = (JSONObject) o;
                picked.put(t.getString("questions_id"), t.getString("option_id"));
            }
            JSONArray questions = e.getJSONArray("questions");
            int right = 0;
            JSONObject answers = new JSONObject();
            for (Object o : questions) {
                JSONObject q = (JSONObject) o;
                String sel = picked.getOrDefault(q.getString("id"), "0");
                answers.put(q.getString("id"), sel);
                if (key(q).equals(ids(sel))) right++;
            }
            int grade = Math.round(100f * right / questions.size());
            String k = user.getString("id") + "/" + e.getString("id");
            JSONObject before = attempts.get(k);
            boolean passed = grade >= e.getIntValue("pass_grade");
            JSONObject a = new JSONObject(true);
            a.put("grade", grade);
            a.put("count", right);
            a.put("when_time", r.num("when_time", 0));
            a.put("answers", answers);
            a.put("passed", passed || before != null && before.getBooleanValue("passed"));
            attempts.put(k, a);
            if (passed) user.put("is_test", "1");
            JSONObject total = new JSONObject(true);
            total.put("grade", grade);
            total.put("count", right);
            total.put("pass", passed ? "1" : "0");
            JSONObject out = new JSONObject();
            out.put("total", total);
            return out;
        });
        s.route("/api/Exam/see_grade", r -> {
            JSONObject a = attempt(r);
            if (a == null) throw new BackendServer.Fail(FAIL, "暂无考核记录");
            return pick(a, "when_time", "count", "grade");
        });
        s.route("/api/Exam/see_answer", r -> {
            JSONObject a = attempt(r);
            if (a == null) throw new BackendServer.Fail(FAIL, "暂无考核记录");
            JSONArray lists = new JSONArray();
            for (Object o : byId(exams, r.get("exam_id"), "考核不存在").getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                JSONObject row = pick(q, "title");
                JSONArray options = new JSONArray();
                for (Object p : q.getJSONArray("options")) options.add(pick((JSONObject) p, "id", "name"));
                row.put("options", options);
                row.put("correctid", String.join(",", key(q)));
                row.put("user_option", a.getJSONObject("answers").getString(q.getString("id")));
                lists.add(row);
            }
            JSONObject out = new JSONObject(true);
            out.put("count", a.get("count"));
            out.put("tests", pick(a, "grade", "when_time"));
            out.put("lists", lists);
            return out;
        });
        s.route("/api/Exam/test_pass", r -> {
            JSONObject o = new JSONObject();
            o.put("pass", "1".equals(s.user(r.get("master_id")).getString("is_test")) ? "1" : "0");
            return o;
        });
    }
}
