/*
 * Tests the points screen. Twelve done orders of 10 each give the points shown in the summary row,
 * the paged ledger and the level. The title bar opens the rules page, and load more is called on
 * the SpringView listener read by reflection.
 */
package com.peltavik.shifu.ui.activity.mine;

import static com.peltavik.shifu.ui.activity.mine.Mine.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.liaoinstan.springview.widget.SpringView;
import com.liux.framework.base.BaseActivity.DefaultTitleBar;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.WebPageActivity;
import com.peltavik.shifu.ui.activity.mine.integral.MineIntegralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;
import server.MineRoutes;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private final BackendServer server = Backend.start();

    @Test
    public void totalLevelAndPagedLedgerAndRules() {
        String id = Backend.loginNewUser("1").getString("id");
        for (int i = 0; i < 12; i++) MineRoutes.addDoneOrder(server, id, "10", "", "");
        MineIntegralActivity a = start(MineIntegralActivity.class);
        Backend.waitFor(() -> count(a, R.id.rv_list) == 11);
        // Row 0 is the summary: 12 × 10 = 120.0 points, shown at level VIP2. Rows 1 to 10 are the
        // first ten ledger entries of 10.
        assertEquals("120.0", text(row(a, R.id.rv_list, 0), R.id.tv_integral));
        assertEquals("VIP2", text(row(a, R.id.rv_list, 0), R.id.tv_level));
        assertEquals("10", text(row(a, R.id.rv_list, 1), R.id.tv_add));
        SpringView.OnFreshListener l = ReflectionHelpers.getField(a, "mOnFreshListener");
        // Load more adds the last two entries, taking the list from 11 rows to 13. A further call
        // finds none, shows the toast and leaves 13 rows.
        l.onLoadmore();
        Backend.waitFor(() -> count(a, R.id.rv_list) == 13);
        l.onLoadmore();
        waitToast("暂无更多数据");
        assertEquals(13, count(a, R.id.rv_list));

        ((DefaultTitleBar) a.getTitleBar()).getMore().performClick();
        // The rules page is WebPageActivity opened with type 8.
        Intent i = next(a);
        assertEquals(WebPageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(8, i.getIntExtra("WebPageActivity_type", 0));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        String id = Backend.loginNewUser("1").getString("id");
        for (int i = 0; i < 12; i++) MineRoutes.addDoneOrder(server, id, "10", "", "");
        MineIntegralActivity a = start(MineIntegralActivity.class);
        Backend.waitFor(() -> count(a, R.id.rv_list) == 11);
        SpringView.OnFreshListener l = ReflectionHelpers.getField(a, "mOnFreshListener");
        // The first load more fails under Backend.unreachable, and the next call must still bring
        // the last two entries.
        Backend.unreachable(l::onLoadmore);
        l.onLoadmore();
        Backend.waitFor(() -> count(a, R.id.rv_list) == 13);
    }
}
