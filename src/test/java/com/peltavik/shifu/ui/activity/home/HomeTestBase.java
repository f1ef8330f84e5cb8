/*
 * Sets up each home-area test with a new backend server and a freshly logged-in user of type "1".
 * Tests start activities from explicit intents, wait on server-driven results through
 * Backend.waitFor, and read or click views by id. row() and layout() measure and lay out views by
 * hand, since nothing is drawn under Robolectric, so list rows and pager pages exist before a test
 * touches them. pullUp() and drag() fake the touch gesture that asks a list for its next page.
 */
package com.peltavik.shifu.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the home area's tests: a fresh backend stand-in and a logged-in technician. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    protected BackendServer server;
    /**
     * The logged-in user's JSON record; tests read its id and fields such as is_test and the
     * coordinates.
     */
    protected JSONObject user;

    @Before
    public void login() {
        server = Backend.start();
        user = Backend.loginNewUser("1");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static Intent intent(Class<?> cls) {
        // An explicit intent for the given class, built on the application context.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
    }

    protected static void waitFor(BooleanSupplier condition) {
        Backend.waitFor(condition);
    }

    protected static void waitForToast(String text) {
        // The toast record is not cleared here, so a caller that needs a new toast clears it
        // first, as ExamTest.take does.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(View root, int id) {
        // The id must name a TextView in root, or the cast or the getText call fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles after the click so the work it posted has run.
        shadowOf(getMainLooper()).idle();
    }

    /** Lays the list out tall enough for every row and returns the row at pos. */
    protected static View row(RecyclerView rv, int pos) {
        // An exact height of 20000 px lets many rows be laid out at once; findViewByPosition
        // returns null for a position that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /** Measures and lays out the activity's window, so pagers create their pages. */
    protected static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // A 1080 by 1920 layout, after which the idle runs any work that measuring posted.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        shadowOf(getMainLooper()).idle();
    }

    protected static int count(RecyclerView rv) {
        // The adapter's item count, which also counts rows that are not laid out.
        return rv.getAdapter().getItemCount();
    }

    /** Pulls the spring view's content up from its end (load more). */
    protected static void pullUp(View spring) {
        // The spring view's first child is the scrolling content. A list is laid out by row(), and
        // any other view is scrolled to y = 1 << 20, 1048576 px, to reach its end.
        View content = ((android.view.ViewGroup) spring).getChildAt(0);
        if (content instanceof RecyclerView) row((RecyclerView) content, 0);
        else content.scrollTo(0, 1 << 20);
        // Dragging from y 300 up to 50 is the pull-up gesture.
        drag(spring, 300, 50);
    }

    /** A vertical drag over the view: down at fromY, up at toY. */
    protected static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Four samples: down at fromY, a move to the midpoint, a move to toY, then up at toY. For
        // 300 to 50 that is 300, 175, 50, 50.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events are 10 ms apart at x = 10 with no meta state.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 10, ys[i], 0);
            v.dispatchTouchEvent(e);
            // Each event goes back to the pool once it has been dispatched.
            e.recycle();
        }
    }
}
