package com.peltavik.shifu.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BillRoutes;

/** The order hall: paging, grabbing with its confirmation, an order taken meanwhile, tab reselect. */
@RunWith(RobolectricTestRunner.class)
public class GrabHallTest extends GrabTesting {

    @Test
    public void hallPagesOpenOrdersAndGrabMovesOneToMe() {
        JSONObject me = login("1");
        RecyclerView rv = list(openTab(0).getView());
        waitFor(() -> count(rv) == 10);
        rv.scrollBy(0, 100_000);
        waitFor(() -> count(rv) == 12);
        rv.scrollToPosition(0);

        View first = row(rv, 0);
        assertEquals("王**", text(first, R.id.tv_title));
        assertEquals(View.GONE, first.findViewById(R.id.btn_assigned_to).getVisibility());
        first.findViewById(R.id.btn_operation).performClick();
        clickInDialog(R.id.tv_ensure);

        waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(me.getString("id"), grab.order("101").getString("master_id"));
        assertEquals("1", grab.order("101").getString("is_pick"));
        assertTrue(BillRoutes.of(server).orders.values().stream()
                .anyMatch(o -> me.getString("id").equals(o.getString("master_id")) && "空调安装".equals(o.getString("title"))));
        waitFor(() -> !"王**".equals(text(row(rv, 0), R.id.tv_title)));
    }

    @Test
    public void grabOfOrderTakenMeanwhileIsRefusedAndReselectingTheTabReloads() {
        login("1");
        Fragment hall = openTab(0);
        RecyclerView rv = list(hall.getView());
        waitFor(() -> count(rv) == 10);
        grab.order("101").put("master_id", "999");
        grab.order("101").put("is_pick", "1");

        row(rv, 0).findViewById(R.id.btn_operation).performClick();
        clickInDialog(R.id.tv_ensure);

        waitFor(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("999", grab.order("101").getString("master_id"));

        ((ViewGroup) hall.getParentFragment().getView().findViewById(R.id.tl_selectbar)).getChildAt(0).performClick();
        waitFor(() -> !"王**".equals(text(row(rv, 0), R.id.tv_title)));
    }

    @Test
    public void sortingAfterScrollingDownReloadsTheHall() {
        login("1");
        Fragment hall = openTab(0);
        RecyclerView rv = list(hall.getView());
        waitFor(() -> count(rv) == 10);
        rv.scrollBy(0, 100_000);
        waitFor(() -> count(rv) == 12);
        hall.getView().findViewById(R.id.rb_time).performClick();
        waitFor(() -> count(rv) == 10);
        row(rv, 0);
    }
}
