/*
 * Tests the income summary, its three detail lists, the paged list of settled orders and how their
 * rows rebind. All of it runs against orders and deductions placed on a fresh BackendServer
 * through MineRoutes. The setup in the first two tests yields worked numbers that the screens must
 * match. Load more is called on the SpringView listener read by reflection, and
 * Backend.unreachable makes one call of it fail.
 */
package com.peltavik.shifu.ui.activity.mine;

import static com.peltavik.shifu.ui.activity.mine.Mine.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.widget.SpringView;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;
import server.MineRoutes;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    private final BackendServer server = Backend.start();

    @Test
    public void summaryCountsAndTotalsComeFromTheLedger() {
        String id = Backend.loginNewUser("1").getString("id");
        // The two orders are 100 with 20 as the third argument and 50 with 15 as the fourth, less
        // a deduction of 30 on the first. That gives a total of 100 + 20 + 50 + 15 = 185 and a
        // balance of 185 - 30 = 155, with a count of 1 in each of the three fee panels.
        JSONObject o = MineRoutes.addDoneOrder(server, id, "100", "20", "");
        MineRoutes.addDoneOrder(server, id, "50", "", "15");
        MineRoutes.addDeduction(server, id, o.getString("id"), "30", "超时扣款");
        MineIncomeActivity a = start(MineIncomeActivity.class);
        waitText(a, R.id.tv_num, "2");
        waitText(a, R.id.tv_total, "185.00元");
        assertEquals("155.00", text(a, R.id.tv_balance));
        assertEquals("1", text(a, R.id.tv_write_off_num));
        assertEquals("1", text(a, R.id.tv_chargeback_num));
        assertEquals("1", text(a, R.id.tv_running_fee_num));
        // The chargeback panel opens DetailActivity with TYPE 2, the type whose list shows
        // deductions in the next test.
        click(a, R.id.fl_chargeback_details);
        Intent next = next(a);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("TYPE", 0));
        click(a, R.id.fl_income_details);
        assertEquals(MineOrderDetailsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void eachDetailListShowsItsKind() {
        String id = Backend.loginNewUser("1").getString("id");
        JSONObject o = MineRoutes.addDoneOrder(server, id, "100", "20", "");
        MineRoutes.addDoneOrder(server, id, "50", "", "15");
        MineRoutes.addDeduction(server, id, o.getString("id"), "30", "超时扣款");
        String[] titles = {"核销明细", "扣款明细", "空跑费结算"};
        String[] states = {"已入账配件费：20元", "超时扣款30元", "已入账空跑费15元"};
        // TYPE 1 to 3 select the title and the row text. They show, in turn, the 20 from the third
        // argument, the 30 deduction with its reason, and the 15 from the fourth argument.
        for (int type = 1; type <= 3; type++) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("TYPE", type);
            DetailActivity a = start(DetailActivity.class, i);
            Backend.waitFor(() -> count(a, R.id.rv) == 1);
            assertEquals(titles[type - 1], a.getTitle().toString());
            assertEquals(states[type - 1], text(row(a, R.id.rv, 0), R.id.tv_state));
        }
    }

    @Test
    public void settledOrdersArePaged() {
        String id = Backend.loginNewUser("1").getString("id");
        for (int i = 1; i <= 12; i++) MineRoutes.addDoneOrder(server, id, String.valueOf(i), "", "");
        MineOrderDetailsActivity a = start(MineOrderDetailsActivity.class);
        // Twelve orders give 11 rows at first. Row 1 already holds the newest order, 12, so ten
        // orders follow a row 0 that is not an order.
        Backend.waitFor(() -> count(a, R.id.rv_list) == 11);
        assertEquals("订单金额：12元", text(row(a, R.id.rv_list, 1), R.id.tv_order));
        SpringView.OnFreshListener l = ReflectionHelpers.getField(a, "mOnFreshListener");
        // After load more there are 13 rows: the last two orders are added, with the oldest, 1, at
        // row 12.
        l.onLoadmore();
        Backend.waitFor(() -> count(a, R.id.rv_list) == 13);
        assertEquals("已入账订单收入：1元", text(row(a, R.id.rv_list, 12), R.id.tv_state));
    }

    /** A holder bound to row first and then, as when recycled, to row then. */
    @SuppressWarnings("unchecked")
    private static View rebound(RecyclerView rv, int first, int then) {
        RecyclerView.Adapter ad = rv.getAdapter();
        // The holder gets the view type of first and is bound again to then. Any view that first
        // showed or hid must therefore be set again for then.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(first));
        ad.bindViewHolder(h, first);
        ad.bindViewHolder(h, then);
        return h.itemView;
    }

    @Test
    public void recycledRowsShowTheirOwnFees() {
        String id = Backend.loginNewUser("1").getString("id");
        // plain has no fees while fees has 5 and 15. Each order gets a deduction, so the deduction
        // list has two rows and the order list has three.
        JSONObject plain = MineRoutes.addDoneOrder(server, id, "10", "", "");
        JSONObject fees = MineRoutes.addDoneOrder(server, id, "20", "5", "15");
        MineRoutes.addDeduction(server, id, plain.getString("id"), "1", "扣款");
        MineRoutes.addDeduction(server, id, fees.getString("id"), "2", "扣款");
        DetailActivity d = start(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("TYPE", 2));
        Backend.waitFor(() -> count(d, R.id.rv) == 2);
        // Row 1's tv_price must be visible even when its holder was first bound to row 0.
        assertEquals(View.VISIBLE, rebound(list(d, R.id.rv), 0, 1).findViewById(R.id.tv_price).getVisibility());
        MineOrderDetailsActivity o = start(MineOrderDetailsActivity.class);
        Backend.waitFor(() -> count(o, R.id.rv_list) == 3);
        // Row 2 is plain, the oldest order. Rebinding its holder to row 1, fees, must show the
        // empty run fee view.
        assertEquals(View.VISIBLE, rebound(list(o, R.id.rv_list), 2, 1).findViewById(R.id.tv_empty_run).getVisibility());
    }

    @Test
    public void settledOrdersLoadAFailedPageAgainAndFinishAtTheEnd() {
        String id = Backend.loginNewUser("1").getString("id");
        for (int i = 1; i <= 12; i++) MineRoutes.addDoneOrder(server, id, String.valueOf(i), "", "");
        MineOrderDetailsActivity a = start(MineOrderDetailsActivity.class);
        Backend.waitFor(() -> count(a, R.id.rv_list) == 11);
        SpringView.OnFreshListener l = ReflectionHelpers.getField(a, "mOnFreshListener");
        // The first load more fails under Backend.unreachable. The second must still fetch orders
        // 2 and 1, taking the list from 11 rows to 13.
        Backend.unreachable(l::onLoadmore);
        l.onLoadmore();
        Backend.waitFor(() -> count(a, R.id.rv_list) == 13);

        // A second user with one order has 2 rows and nothing more to load.
        String one = Backend.loginNewUser("1").getString("id");
        MineRoutes.addDoneOrder(server, one, "5", "", "");
        MineOrderDetailsActivity b = start(MineOrderDetailsActivity.class);
        Backend.waitFor(() -> count(b, R.id.rv_list) == 2);
        View content = ((SpringView) b.findViewById(R.id.sp_content)).getChildAt(0);
        // The content is shifted as if held mid-pull. Load more with no more pages must put it
        // back to 0.
        content.setTranslationY(-40);
        ((SpringView.OnFreshListener) ReflectionHelpers.getField(b, "mOnFreshListener")).onLoadmore();
        assertEquals(0f, content.getTranslationY(), 0f);
    }
}
