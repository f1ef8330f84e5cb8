package com.peltavik.shifu.team;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.data.conf.Url;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.TeamRoutes;

/** Shared steps of the team, deposit and application tests: server, login, waiting, view lookup. */
public abstract class TeamTestSupport {
    protected BackendServer server;
    protected TeamRoutes state;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        state = TeamRoutes.of(server);
        Url.DOMAIN = server.url();
        ShadowToast.reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected JSONObject user(String phone, String type) {
        return server.addUser(phone, "123456", type);
    }

    /** Logs the user in as the login screen does: {token, info}. */
    protected void login(JSONObject u) {
        JSONObject data = new JSONObject(), info = new JSONObject();
        info.putAll(u);
        info.remove("password");
        data.put("token", "token" + u.getString("id"));
        data.put("info", info);
        ApplicationEx.getAppPresenter().login(data);
    }

    protected static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The first shown TextView (or subclass) under root whose text starts with the given text. */
    protected static TextView text(View root, String start) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(start))
            return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), start);
                if (t != null) return t;
            }
        return null;
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static TextView waitText(Activity a, String start) {
        waitFor(() -> text(root(a), start) != null);
        return text(root(a), start);
    }

    protected static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_confirm));
    }
}
