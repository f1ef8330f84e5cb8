package com.peltavik.shifu.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.peltavik.shifu.Backend;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.mvp.model.impl.ConfigModelImpl;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Shared set-up of the start area's tests: the server, an empty config, no user, no push tags. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartTestBase {
    /**
     * A new server for each test, set in reset.
     */
    protected BackendServer server;

    @Before
    public void reset() throws Exception {
        server = Backend.start();
        // The config singleton keeps its SharedPreferences in a private field, so reflection
        // reaches them. Without this, values such as a saved login would carry into the next test.
        // commit finishes before the test body runs.
        Field f = ConfigModelImpl.class.getDeclaredField("mSharedPreferences");
        f.setAccessible(true);
        ((SharedPreferences) f.get(ConfigModelImpl.getInstance())).edit().clear().commit();
        ApplicationEx.getAppPresenter().logout();
        // The push tags are static and would otherwise be shared between tests.
        JPushInterface.tags.clear();
    }

    /** A new phone number that passed the SMS check, as the register screen's first page leaves it. */
    protected String verifiedPhone() throws IOException {
        String phone = Backend.newPhone();
        server.sendSms(phone);
        // Posting the code to the check endpoint does what the first register page does, so info
        // pages can start directly.
        Backend.post("/api/Check_Code/check_phone", "phone", phone, "code", server.smsCode(phone));
        return phone;
    }

    protected static void waitForToast(String text) {
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks a view, then idles so that the next ButterKnife click is not held back. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling also runs whatever the click posted to the main thread before the test checks the
        // result.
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
        // Returns null when nothing was started, so assertEquals reports null instead of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }
}
