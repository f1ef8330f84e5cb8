/*
 * Gives the team, deposit and application tests a common base. Before each test a new backend
 * server is started, its team routes are wrapped in state, and the toast record is cleared. Tests
 * then register users, log them in, start activities through Robolectric and drive the screen with
 * clicks that drain the main looper. Waits poll through Backend.waitFor, and a depth-first walk of
 * the view tree finds shown labels by text prefix.
 */
package com.peltavik.shifu.team;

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
import com.peltavik.shifu.Backend;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.TeamRoutes;

/** Shared steps of the team, deposit and application tests: server, login, waiting, view lookup. */
public abstract class TeamTestSupport {
    /**
     * A new server comes from startServer before every test, so no data carries over between
     * tests.
     */
    protected BackendServer server;
    protected TeamRoutes state;

    @Before
    public void startServer() {
        server = Backend.start();
        // A view of the team routes on this same server, so a test can read what those routes
        // recorded.
        state = TeamRoutes.of(server);
        // Clearing here means waitToast only matches a toast shown during the current test.
        ShadowToast.reset();
    }

    protected JSONObject user(String type) {
        // Each call registers a new user under a new phone number with the same password, and
        // returns the server's JSON record for it.
        return server.addUser(Backend.newPhone(), "abc123", type);
    }

    /** Logs the user in as the login screen does: {token, info}. */
    protected static void login(JSONObject u) {
        Backend.login(u);
    }

    protected static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent());
    }

    protected static void idle() {
        // Runs every task already due on the main looper, so work posted by a click or callback is
        // done on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) {
        Backend.waitFor(done);
    }

    protected static void waitToast(String text) {
        // If waitFor gives up with an AssertionError, the message is replaced by the expected and
        // the last seen toast text.
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + text + ", saw " + ShadowToast.getTextOfLatestToast());
        }
        // Clearing after a match makes the next waitToast wait for a new toast, even one with the
        // same text.
        ShadowToast.reset();
    }

    /** The first shown TextView (or subclass) under root whose text starts with the given text. */
    protected static TextView text(View root, String start) {
        // Pre-order depth-first search in child order; isShown also needs every ancestor visible.
        // An empty prefix matches the first shown TextView, and null comes back when nothing
        // matches.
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
        // The search runs again because the wait keeps no result.
        return text(root(a), start);
    }

    protected static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    protected static void click(View v) {
        // Idling after the click lets handlers the click posted run before the test goes on.
        v.performClick();
        idle();
    }

    protected static void confirmDialog() {
        // The latest dialog must contain a tv_confirm view, or click fails with a
        // NullPointerException.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_confirm));
    }
}
