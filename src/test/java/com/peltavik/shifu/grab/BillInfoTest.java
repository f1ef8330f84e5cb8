/*
 * Opens the grab-side BillInfoActivity for seeded orders and checks the masked customer details,
 * the button label chosen by the list the order came from, and what tapping that button changes on
 * the grab backend. open passes the order id and the source list name as extras and waits until
 * the address text is filled before returning. Tests set master_id and is_pick on grab.order
 * entries before opening, so the screen loads that state.
 */
package com.peltavik.shifu.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.grab.BillInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The order detail opened from either list, and grabbing or accepting from it. */
@RunWith(RobolectricTestRunner.class)
public class BillInfoTest extends GrabTesting {

    private BillInfoActivity open(String id, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillInfoActivity.class)
                .putExtra("BILLINFO_ID", id).putExtra("BILLINFO_TYPE", from);
        BillInfoActivity a = Robolectric.buildActivity(BillInfoActivity.class, intent).setup().get();
        // The address view being filled marks the details as bound, so callers can assert right
        // away.
        waitFor(() -> !text(a.getWindow().getDecorView(), R.id.tv_addr).isEmpty());
        return a;
    }

    @Test
    public void detailShowsTheOrderAndGrabsItFromTheHall() {
        JSONObject me = login("1");
        BillInfoActivity a = open("101", "GrabAllFragment");
        View v = a.getWindow().getDecorView();
        // Name and phone appear masked; the base money has two decimals and a unit suffix.
        assertEquals("王**", text(v, R.id.tv_name));
        assertEquals("138****1000", text(v, R.id.tv_phone));
        assertEquals("杭州市西湖区文三路 90 号", text(v, R.id.tv_addr));
        assertEquals("空调安装", text(v, R.id.tv_operation));
        assertEquals("格力", text(v, R.id.tv_brand));
        assertEquals("80.00元", text(v, R.id.tv_base_money));
        assertEquals("请提前电话联系", text(v, R.id.tv_remarks));
        // Opened from GrabAllFragment the button reads as a grab; from GrabMyFragment on an order
        // assigned to me it reads as accept.
        assertEquals("抢单", text(v, R.id.btn_grab));

        v.findViewById(R.id.btn_grab).performClick();
        waitFor(a::isFinishing);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // A successful grab finishes the screen and sets master_id to the logged-in user's id.
        assertEquals(me.getString("id"), grab.order("101").getString("master_id"));
    }

    @Test
    public void grabFromTheAssignedListIsTheAssigneesAcceptance() {
        JSONObject me = login("1");
        // Pre-assigned to me, so the tap is an acceptance that sets is_pick to "1".
        grab.order("102").put("master_id", me.getString("id"));
        BillInfoActivity a = open("102", "GrabMyFragment");
        assertEquals("接单", text(a.getWindow().getDecorView(), R.id.btn_grab));

        a.findViewById(R.id.btn_grab).performClick();
        waitFor(a::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", grab.order("102").getString("is_pick"));
    }

    @Test
    public void orderAssignedToAnotherCannotBeGrabbedAndATakenOneHidesTheButton() {
        login("1");
        grab.order("103").put("master_id", "999");
        BillInfoActivity a = open("103", "GrabMyFragment");
        // Assigned to "999": the tap is refused with a toast, the screen stays open and master_id
        // is untouched.
        a.findViewById(R.id.btn_grab).performClick();
        waitFor(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("999", grab.order("103").getString("master_id"));

        // Assigned and picked, the order hides the button even when opened from the hall.
        grab.order("104").put("master_id", "999");
        grab.order("104").put("is_pick", "1");
        assertEquals(View.GONE, open("104", "GrabAllFragment").findViewById(R.id.btn_grab).getVisibility());
    }
}
