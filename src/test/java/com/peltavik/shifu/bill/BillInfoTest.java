/*
 * Drives the order detail screen, BillInfoActivity, against the test server. Each test creates an
 * order for a fresh type "1" user with bill.assign and moves it along with step() posts, the way
 * operate screens would. It then opens the screen and checks the header texts, the timeline in
 * rv_list2, and which rows start which operate screen. Handing RESULT_OK back for a started screen
 * makes the detail reload, seen as the timeline growing by one row. getNextStartedActivity returns
 * null when a tap started nothing, which is how tests show that a row is locked.
 */
package com.peltavik.shifu.bill;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.bill.BillInfoActivity;
import com.peltavik.shifu.ui.activity.bill.Operate1Activity;
import com.peltavik.shifu.ui.activity.bill.Operate5Activity;
import com.peltavik.shifu.ui.activity.bill.Operate8Activity;
import com.peltavik.shifu.ui.activity.bill.OperateDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.peltavik.shifu.Backend.post;
import static com.peltavik.shifu.bill.BillTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillInfoTest {
    /**
     * Screen under test; open() replaces it, so a test may reopen the same order after changing it
     * on the server.
     */
    private BillInfoActivity a;

    @Before
    public void setUp() throws Exception {
        // A new logged-in user per test keeps each test's orders apart from those of other tests.
        start("1");
    }

    private void open(JSONObject o) throws Exception {
        // The screen fills title and timeline from server answers after setup returns, so this
        // waits for both.
        a = Robolectric.buildActivity(BillInfoActivity.class, new Intent().putExtra(BillInfoActivity.BILLINFO_ID, o.getString("id"))).setup().get();
        waitFor(() -> text(R.id.tv_title).length() > 0 && steps().getChildCount() > 0);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private RecyclerView steps() {
        return a.findViewById(R.id.rv_list2);
    }

    private String stepText(int i) {
        return ((TextView) steps().getChildAt(i).findViewById(R.id.tv_info)).getText().toString();
    }

    /** Taps timeline row i and returns the screen it started, or null. */
    private Intent tapStep(int i) {
        // getNextStartedActivity consumes the started intent, so each tap reports only what it
        // started itself.
        click(steps().getChildAt(i));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void detailShowsOrderAndPendingStepOpensItsScreen() throws Exception {
        // A seed 0 order carries the customer, service and price checked below; a new order has
        // two timeline rows, the pending one first.
        JSONObject o = bill.assign(user.getString("id"), 0);
        open(o);
        assertEquals("待服务", text(R.id.tv_state));
        assertEquals("王建国", text(R.id.tv_title));
        assertEquals("安装 挂式空调", text(R.id.tv_operation));
        assertEquals(o.getString("order_member"), text(R.id.tv_number));
        assertEquals("120.00元", text(R.id.tv_money));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(2, steps().getChildCount());
        assertEquals("请联系客户", stepText(0));

        // The test posts step 1 with status 5 itself in place of the operate screen, then returns
        // RESULT_OK; the reload adds a row and puts the next pending step, "请确认上门", on top.
        Intent next = tapStep(0);
        assertEquals(Operate1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.getString("id"), JSONObject.parseObject(next.getStringExtra(BillInfoActivity.BILLINFO_JSON2)).getString("order_id"));
        step(o, "1", "5");
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
        waitFor(() -> steps().getChildCount() == 3);
        assertEquals("请确认上门", stepText(0));
    }

    @Test
    public void onlyTheFirstPendingStepIsTappable() throws Exception {
        JSONObject o = bill.assign(user.getString("id"), 0);
        // Status 4 leaves step 1 pending: row 0 is a finished record with no arrow that opens
        // nothing, row 1 is the pending one, and row 2 opens nothing.
        step(o, "1", "4");
        open(o);
        assertEquals(View.GONE, steps().getChildAt(0).findViewById(R.id.iv_advance).getVisibility());
        assertNull(tapStep(0));
        assertEquals(View.VISIBLE, steps().getChildAt(1).findViewById(R.id.iv_advance).getVisibility());
        assertEquals(Operate1Activity.class.getName(), tapStep(1).getComponent().getClassName());
        assertNull(tapStep(2));
    }

    @Test
    public void reloadedRowsThatAreNoLongerPendingOpenNothing() throws Exception {
        JSONObject o = bill.assign(user.getString("id"), 0);
        open(o);
        // Row 0 was pending when tapped; after the reload it is a finished record, so a tap must
        // use the reloaded rows and start nothing. The same check repeats for row 1 after step 1
        // moves on with status 5.
        Intent first = tapStep(0);
        step(o, "1", "4");
        shadowOf(a).receiveResult(first, Activity.RESULT_OK, null);
        waitFor(() -> steps().getChildCount() == 3);
        assertNull(tapStep(0));
        Intent pending = tapStep(1);
        step(o, "1", "5");
        shadowOf(a).receiveResult(pending, Activity.RESULT_OK, null);
        waitFor(() -> steps().getChildCount() == 4);
        assertNull(tapStep(1));
    }

    @Test
    public void serviceStepOffersThreeChoicesAndWriteOffsOpenTheirItems() throws Exception {
        // Step 6 status 20 records a check item "滤网", a quantity and price, an amount and a
        // picture, which puts the order in service.
        JSONObject o = orderAtStep5(0);
        step(o, "6", "20", "checks", "[{\"check_title\":\"滤网\",\"check_num\":\"2\",\"check_price\":\"15\"}]", "price", "30.00",
                "picture", "{\"0\":\"" + upload() + "\"}");
        open(o);
        assertEquals("服务中", text(R.id.tv_state));
        RecyclerView checks = a.findViewById(R.id.rv_list1);
        // The item list fills on its own, so it gets its own wait; its row shows the item as
        // unpaid and opens OperateDetailsActivity with the item in the extra.
        waitFor(() -> checks.getChildCount() == 1);
        assertEquals("滤网", ((TextView) checks.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("未支付", ((TextView) checks.getChildAt(0).findViewById(R.id.tv_paytype)).getText().toString());
        click(checks.getChildAt(0));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(OperateDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra(OperateDetailsActivity.OPERATEDETAILS_ID).contains("滤网"));

        // In service, row 1 opens a choice dialog instead of a screen; its btn_operate_1 leads to
        // Operate5Activity.
        assertNull(tapStep(0));
        tapStep(1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_operate_1));
        assertEquals(Operate5Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hungDoneAndCancelledOrdersAreLocked() throws Exception {
        JSONObject hung = orderAtStep5(0);
        // Step 7 status 13 with pay 1 hangs the order; every timeline row is then locked.
        step(hung, "7", "13", "pay", "1", "picture", "{\"0\":\"" + upload() + "\"}");
        open(hung);
        assertEquals("已挂起", text(R.id.tv_state));
        for (int i = 0; i < steps().getChildCount(); i++) assertNull(tapStep(i));

        JSONObject cancelled = bill.assign(user.getString("id"), 1);
        // Step 8 status 19 cancels a seed 1 order: state 已取消, the cancel link hidden, all rows
        // locked.
        step(cancelled, "8", "19");
        open(cancelled);
        assertEquals("已取消", text(R.id.tv_state));
        assertEquals(View.GONE, a.findViewById(R.id.tv_cancel).getVisibility());
        for (int i = 0; i < steps().getChildCount(); i++) assertNull(tapStep(i));

        JSONObject done = orderAtStep5(2);
        // A code check for the order's phone is posted before the finishing step 8 status 16.
        post("/api/Check_Code/check_codes", "phone", "13800000003", "code", "1234");
        step(done, "8", "16", "pay", "0", "picture", "{\"0\":\"" + upload() + "\"}");
        open(done);
        assertEquals("已完成", text(R.id.tv_state));
        for (int i = 0; i < steps().getChildCount(); i++) assertNull(tapStep(i));

        // Once the order is evaluated and reopened, row 0 opens Operate8Activity for this order.
        bill.evaluate(done.getString("id"), "4.5", "师傅很专业");
        open(done);
        Intent view = tapStep(0);
        assertEquals(Operate8Activity.class.getName(), view.getComponent().getClassName());
        assertEquals(done.getString("id"), view.getStringExtra(Operate8Activity.OPERATE8_ID));
    }

    @Test
    public void cancelFromDetailClosesIt() throws Exception {
        JSONObject o = bill.assign(user.getString("id"), 0);
        open(o);
        // Cancelling asks for confirmation; after tv_ok the screen finishes and the server shows
        // order_status "5".
        click(a.findViewById(R.id.tv_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor(a::isFinishing);
        assertEquals("5", bill.order(o.getString("id")).getString("order_status"));
    }
}
