package com.peltavik.shifu.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.model.impl.ConfigModelImpl;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Shared set-up of the start area's tests: a fresh server, config, user and push tags. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        Url.DOMAIN = server.url();
        Field f = ConfigModelImpl.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        ConfigModelImpl.initialize(RuntimeEnvironment.getApplication());
        ApplicationEx.getAppPresenter().logout();
        JPushInterface.tags.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in 10 s");
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks a view, then idles so that the next ButterKnife click is not held back. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String nextClass(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Adds a user on the server and logs the app in with the server's login answer. */
    protected JSONObject logIn(String phone, String type) throws Exception {
        JSONObject user = server.addUser(phone, "abc123", type);
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/master_user/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", "abc123").add("login_type", "1").build())
                .build()).execute().body().string();
        ApplicationEx.getAppPresenter().login(JSON.parseObject(body).getJSONObject("data"));
        return user;
    }
}
