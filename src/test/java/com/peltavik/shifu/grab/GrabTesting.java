package com.peltavik.shifu.grab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.ui.fragment.MainGrabFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import server.GrabRoutes;

/** Shared setup of the grab area's tests: a fresh backend per test, a logged-in user, list helpers. */
public abstract class GrabTesting {
    /** Hosts fragments and dialogs the way MainActivity would. */
    public static class Host extends AppCompatActivity {
    }

    protected BackendServer server;
    protected GrabRoutes grab;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        grab = GrabRoutes.of(server);
        // The server has to be started before this line, because its address is only known once it
        // is running. Every test gets its own server, so users and orders from one test never
        // reach the next.
        Url.DOMAIN = server.url();
        Backend.resetClicks();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A new user of this type on the server, logged in on the app. */
    protected JSONObject login(String type) {
        JSONObject u = server.addUser(Backend.newPhone(), "abc123", type);
        Backend.login(u);
        return u;
    }

    /** The grab tab as MainActivity shows it, on the given page (0 hall, 1 assigned to me). */
    protected Fragment openTab(int page) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MainGrabFragment tab = new MainGrabFragment();
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        if (page != 0) {
            // Runs pending main-looper work before the tab bar is touched, so the child that gets
            // clicked is already there.
            idle();
            ((android.view.ViewGroup) tab.getView().findViewById(R.id.tl_selectbar)).getChildAt(page).performClick();
        }
        // The tab holds exactly two child pages, 0 and 1. The code waits for both before indexing
        // by page.
        waitFor(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        return tab.getChildFragmentManager().getFragments().get(page);
    }

    /** Runs the main looper (and frame callbacks) until the condition holds, 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall time. The assertion fails the test instead of looping
        // forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            idle();
            try {
                // A short real sleep gives work on other threads, such as server answers, time to
                // progress between looper runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last run, so that work posted by whatever made the condition true also runs before
        // the caller goes on.
        idle();
    }

    protected static void idle() {
        // idleFor moves the paused main looper's clock 20 ms ahead, so delayed tasks and frame
        // callbacks that fall due are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    protected static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_list);
    }

    protected static int count(RecyclerView rv) {
        // Returns -1 before an adapter is set, so a wait for a count of 0 cannot pass too early.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The laid-out row at this position. */
    protected static View row(RecyclerView rv, int position) {
        // A holder exists only after the row is laid out. Waiting keeps the next line from
        // dereferencing null.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the dialog shown last. */
    protected static void clickInDialog(int id) {
        // The dialog may be shown after a delay, so the click waits until it is actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }
}
