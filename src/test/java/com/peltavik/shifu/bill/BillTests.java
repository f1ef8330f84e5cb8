/*
 * Static set-up shared by the bill area's tests. start() must run first in each test, since every
 * other helper reads the server, bill routes and user it sets. The server is reached in two ways:
 * directly through BillRoutes (assign, order, messages), and over HTTP with form posts and
 * uploads, as the app's screens would. step() and orderAtStep5() move an order along its timeline
 * through the server. operate() rebuilds the extras the detail screen hands to an operate screen.
 */
package com.peltavik.shifu.bill;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.BackendServer;
import server.BillRoutes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up for the bill area's tests: a server, a logged-in master, orders and waiting. */
final class BillTests {
    /**
     * All three are set by start(); static, so each test's start() replaces the previous test's
     * values.
     */
    static BackendServer server;
    static BillRoutes bill;
    static JSONObject user;

    /**
     * Reuses the one server, logs in a new user of the given type, and clears toasts so that
     * toast() sees only this test's messages.
     */
    static void start(String type) {
        server = Backend.start();
        bill = BillRoutes.of(server);
        user = Backend.loginNewUser(type);
        ShadowToast.reset();
    }

    static void waitFor(BooleanSupplier done) {
        Backend.waitFor(done);
    }

    /**
     * Idling before the click lets ButterKnife's click guard reset after any earlier click; idling
     * after runs the work the click posted.
     */
    static void click(View v) {
        shadowOf(getMainLooper()).idle();
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Uploads a small image file and returns the path the server keeps it under. */
    static String upload() throws Exception {
        // Sends the PNG as multipart field "file" named a.png and returns data.path from the
        // answer.
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), Files.readAllBytes(photo().toPath()));
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "a.png", png).build();
        return send(new Request.Builder().url(server.url() + "/api/upload/upload").post(body).build()).getJSONObject("data").getString("path");
    }

    private static JSONObject send(Request r) throws Exception {
        return JSON.parseObject(new OkHttpClient().newCall(r).execute().body().string());
    }

    /** A small PNG file on the device, as the picker would return it. */
    static File photo() throws Exception {
        // An 8x8 ARGB bitmap compressed to PNG into a temp file.
        File f = File.createTempFile("site", ".png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Submits a step through the server, as an operate screen would. */
    static void step(JSONObject o, String type, String status, String... more) throws Exception {
        // Four fixed pairs fill the first 8 slots and the caller's extra pairs follow; with two
        // extra pairs the array holds 12 strings.
        String[] kv = new String[8 + more.length];
        String[] base = {"order_id", o.getString("id"), "tail_type", type, "tail_status", status, "note", "n"};
        System.arraycopy(base, 0, kv, 0, 8);
        System.arraycopy(more, 0, kv, 8, more.length);
        JSONObject r = Backend.post("/api/order/tailadd", kv);
        // Only status 1 is accepted, and the whole answer becomes the failure message.
        assertTrue(r.toJSONString(), r.getIntValue("status") == 1);
    }

    /** Brings a new order of the user up to the pending service step 5. */
    static JSONObject orderAtStep5(int seed) throws Exception {
        // Steps 1 to 3 each with status 5, then step 4 with status 18 and a picture map {"0":
        // path}, which leaves step 5 pending.
        JSONObject o = bill.assign(user.getString("id"), seed);
        step(o, "1", "5");
        step(o, "2", "5");
        step(o, "3", "5");
        step(o, "4", "18", "picture", "{\"0\":\"" + upload() + "\"}");
        return o;
    }

    /** Starts an operate screen the way the detail screen does, for the order's pending row. */
    static <T extends Activity> T operate(Class<T> c, JSONObject o) {
        // Reads detail and tails the same way the app's models post them.
        JSONObject detail = post0("/api/order/master_detail", o).getJSONObject("data");
        JSONArray tails = post0("/api/order/taillists", o).getJSONArray("data");
        JSONObject pending = null;
        // Scans from the end and keeps the first tail with no tail_status it meets; the order must
        // have one, or pending.toJSONString() throws NullPointerException.
        for (int i = tails.size() - 1; i >= 0; i--) if (pending == null && tails.getJSONObject(i).getString("tail_status") == null) pending = tails.getJSONObject(i);
        Intent in = new Intent().putExtra("BILLINFO_JSON", detail.toJSONString()).putExtra("BILLINFO_JSON2", pending.toJSONString());
        return Robolectric.buildActivity(c, in).setup().get();
    }

    /**
     * Wraps the checked IOException so it can be used inside expressions.
     */
    private static JSONObject post0(String path, JSONObject o) {
        try {
            return Backend.post(path, "order_id", o.getString("id"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
