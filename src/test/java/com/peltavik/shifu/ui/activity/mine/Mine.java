/*
 * Static helpers shared by the mine tests. They start activities through Robolectric's full setup,
 * read texts and lists, type and click. They also wait through Backend.waitFor on texts and toasts
 * that change once asynchronous requests answer. Rows are built by asking the adapter for a new
 * bound holder rather than read from laid-out children, so they work before any layout pass.
 */
package com.peltavik.shifu.ui.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltavik.shifu.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helper of the profile and money screens. */
final class Mine {
    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup drives the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Compares with equals, so it keeps waiting while the text still holds an older value.
     */
    static void waitText(Activity a, int id, String want) {
        Backend.waitFor(() -> want.equals(text(a, id)));
    }

    /**
     * Matches the latest toast only, so callers reset ShadowToast first when an earlier toast
     * could carry the same text.
     */
    static void waitToast(String want) {
        Backend.waitFor(() -> want.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks, then lets the main looper run (ButterKnife holds a second click until then). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    static int count(Activity a, int id) {
        // Counts the adapter's items, including any non-data rows the adapter adds, not the views
        // on screen.
        return list(a, id).getAdapter().getItemCount();
    }

    /** Row pos of a list, bound as the list would bind it. */
    @SuppressWarnings("unchecked")
    static View row(Activity a, int id, int pos) {
        return row(list(a, id), pos);
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        // Each call makes and binds a new holder of the row's view type. The returned view is
        // detached from the list, and clicks on it run the listeners the adapter set while
        // binding.
        RecyclerView.Adapter ad = rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return h.itemView;
    }

    static Intent next(Activity a) {
        // Robolectric removes the intent it returns here, so each started screen can be read only
        // once.
        return shadowOf(a).getNextStartedActivity();
    }
}
