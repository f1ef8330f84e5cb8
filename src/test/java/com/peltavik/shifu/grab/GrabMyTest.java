/*
 * Covers the second grab tab of orders assigned to me, a leader assigning a hall order to a team
 * member, and the cb_work switch, each after a login against the GrabTesting server. Tests change
 * server records directly, through grab.order and the user objects returned by login and addUser,
 * and then watch the lists, toasts and records react.
 */
package com.peltavik.shifu.grab;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders assigned to me, a leader assigning to a team member, and the work switch. */
@RunWith(RobolectricTestRunner.class)
public class GrabMyTest extends GrabTesting {

    @Test
    public void assignedOrderIsListedAndAcceptingMakesItMine() {
        JSONObject me = login("1");
        // Assigning order 105 to me before tab 1 opens makes it the single row there.
        grab.order("105").put("master_id", me.getString("id"));
        View page = openTab(1).getView();
        RecyclerView rv = list(page);
        waitFor(() -> count(rv) == 1);

        View row = row(rv, 0);
        assertEquals("陈静", text(row, R.id.tv_title));
        // Only the accept button shows; accepting empties the list, reveals the placeholder and
        // sets is_pick "1" and order_status "2".
        assertEquals(View.GONE, row.findViewById(R.id.btn_operation2).getVisibility());
        row.findViewById(R.id.btn_operation).performClick();

        waitFor(() -> page.findViewById(R.id.iv_default).getVisibility() == View.VISIBLE);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", grab.order("105").getString("is_pick"));
        assertEquals("2", grab.order("105").getString("order_status"));
    }

    @Test
    public void leaderAssignsHallOrderToPickedMember() {
        JSONObject leader = login("4");
        JSONObject member = server.addUser("13700000001", "abc123", "1");
        // team_id links the new member to the leader, so the assign dialog lists them in row 0.
        member.put("team_id", leader.getString("id"));
        RecyclerView rv = list(openTab(0).getView());
        waitFor(() -> count(rv) == 10);
        row(rv, 0).findViewById(R.id.btn_assigned_to).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView members = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(member.getString("nickname"), text(row(members, 0), R.id.tv_title));

        // Confirming with no member selected is refused with a toast; tapping row 0 selects one.
        clickInDialog(R.id.tv_ensure);
        assertEquals("还没有选择师傅", ShadowToast.getTextOfLatestToast());
        row(members, 0).performClick();
        clickInDialog(R.id.tv_ensure);

        waitFor(() -> "指派成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(member.getString("id"), grab.order("101").getString("master_id"));
        // Assignment sets master_id to the member while is_pick stays "0", and the order leaves
        // the hall.
        assertEquals("0", grab.order("101").getString("is_pick"));
        waitFor(() -> !"王**".equals(text(row(rv, 0), R.id.tv_title)));
    }

    @Test
    public void workSwitchOffEmptiesTheListsAndOnLoadsThem() {
        JSONObject me = login("1");
        View page = openTab(0).getView();
        RecyclerView rv = list(page);
        waitFor(() -> count(rv) == 10);
        View work = page.getRootView().findViewById(R.id.cb_work);

        // The first tap sets is_work "1" on the server and in the app's cached user, and empties
        // the hall list.
        work.performClick();
        waitFor(() -> "1".equals(me.getString("is_work")));
        waitFor(() -> page.findViewById(R.id.iv_default).getVisibility() == View.VISIBLE);
        assertEquals(0, count(rv));
        assertEquals("1", com.peltavik.shifu.app.ApplicationEx.getAppPresenter().getUser().getJSONObject("info").getString("is_work"));

        // Pending work is drained before the second tap, which sets is_work back to "0" and
        // reloads ten rows.
        idle();
        work.performClick();
        waitFor(() -> count(rv) == 10);
        assertEquals("0", me.getString("is_work"));
    }
}
