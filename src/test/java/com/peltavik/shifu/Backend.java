package com.peltavik.shifu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.data.conf.Url;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Test helper: one backend stand-in per sandbox, waiting on the paused main looper, test users. */
public final class Backend {
    /**
     * One server serves every test in the sandbox; start() creates it only on its first call and
     * reuses it after.
     */
    private static BackendServer server;
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** Starts the stand-in once and points the app at it. */
    public static BackendServer start() {
        try {
            if (server == null) server = BackendServer.start();
        } catch (IOException e) {
            // A server that cannot start leaves nothing to test against, so the checked exception
            // ends the test at once.
            throw new IllegalStateException(e);
        }
        // Set on every call, because unreachable() and tests point the app elsewhere for a while.
        Url.DOMAIN = server.url();
        resetClicks();
        return server;
    }

    /**
     * ButterKnife ignores a click until the main looper has run after the previous one; a test that
     * ended right after a click leaves that state behind for the next test, whose looper is new.
     */
    public static void resetClicks() {
        // The field is static, so one write frees clicks for every listener in the sandbox.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Responses are delivered on the paused main looper, so queued tasks must run before
            // each check of the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // Between checks the network threads get time to answer; 20 ms keeps the 10 s
                // limit at about 500 rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs a screen's request with the stand-in out of reach, until the screen shows its failure toast. */
    public static void unreachable(Runnable request) {
        ShadowToast.reset();
        // Nothing listens on port 1 of the loopback address, so the request fails fast without
        // reaching the server.
        Url.DOMAIN = "http://127.0.0.1:1";
        try {
            request.run();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Restored in finally so a timed-out wait cannot leave later tests pointed at the dead
            // port.
            Url.DOMAIN = server.url();
        }
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        // "139" plus eight zero-padded digits; the modulo keeps eight. Example: 1234567 gives
        // "13901234567". The counter separates two calls within the same microsecond.
        return String.format("139%08d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 100_000_000L);
    }

    /** A new user of the given type on the server, logged in on the app as login would do it. */
    public static JSONObject loginNewUser(String type) {
        JSONObject u = start().addUser(newPhone(), "abc123", type);
        login(u);
        return u;
    }

    /** Logs a server user in on the app as the login screen does: {token, info}. */
    public static void login(JSONObject u) {
        JSONObject info = new JSONObject();
        // Every field is copied as a string, whatever type the server holds it in.
        for (String k : new String[]{"id", "type", "phone", "nickname", "photo", "is_test", "is_work", "code"}) info.put(k, u.getString(k));
        JSONObject data = new JSONObject();
        data.put("token", "t");
        data.put("info", info);
        ApplicationEx.getAppPresenter().login(data);
    }

    /** Posts a form to the stand-in as the app's models do and returns the envelope. */
    public static JSONObject post(String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // try-with-resources closes the response and frees its connection.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).post(form.build()).build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }
}
