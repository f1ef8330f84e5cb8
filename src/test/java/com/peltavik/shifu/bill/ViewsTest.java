/*
 * Checks read-only bill screens: Operate8Activity showing a customer evaluation,
 * OperateDetailsActivity listing the parts of a write-off, and that BillBus.getInstance yields one
 * shared object. Orders are advanced with step and Backend.post, then each screen is built with
 * the order id or the check JSON in its intent.
 */
package com.peltavik.shifu.bill;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.bus.BillBus.BillBus;
import com.peltavik.shifu.ui.activity.bill.Operate8Activity;
import com.peltavik.shifu.ui.activity.bill.OperateDetailsActivity;
import com.peltavik.shifu.ui.custom.StarBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.peltavik.shifu.Backend.post;
import static com.peltavik.shifu.bill.BillTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    @Before
    public void setUp() throws Exception {
        start("1");
    }

    @Test
    public void evaluationShowsStarsAndText() throws Exception {
        JSONObject o = orderAtStep5(0);
        // A check code is posted before step "8"/"16"; step also receives pay "0" and a picture
        // map keyed "0" holding the value from upload().
        post("/api/Check_Code/check_codes", "phone", "13800000001", "code", "1234");
        step(o, "8", "16", "pay", "0", "picture", "{\"0\":\"" + upload() + "\"}");
        // Without an evaluation the screen only toasts; a second instance built after
        // bill.evaluate loads the stored one.
        Robolectric.buildActivity(Operate8Activity.class, new Intent().putExtra(Operate8Activity.OPERATE8_ID, o.getString("id"))).setup().get();
        waitFor(() -> "客户暂未评价".equals(toast()));

        bill.evaluate(o.getString("id"), "4.5", "师傅很专业");
        Operate8Activity a = Robolectric.buildActivity(Operate8Activity.class, new Intent().putExtra(Operate8Activity.OPERATE8_ID, o.getString("id"))).setup().get();
        TextView text = a.findViewById(R.id.tv_evaluate);
        waitFor(() -> text.getText().length() > 0);
        assertEquals("师傅很专业", text.getText().toString());
        // The score "4.5" must reach the StarBar exactly, hence a zero delta.
        assertEquals(4.5f, ((StarBar) a.findViewById(R.id.sb_star)).getStarMark(), 0f);
    }

    @Test
    public void writeOffDetailListsItsParts() throws Exception {
        JSONObject o = orderAtStep5(0);
        // Two parts, 2 × 15 and 1 × 20, with price "50" as the total; the check is read back from
        // master_detail and passed to the screen as JSON text.
        step(o, "6", "20", "checks", "[{\"check_title\":\"滤网\",\"check_num\":\"2\",\"check_price\":\"15\"},{\"check_title\":\"电容\",\"check_num\":\"1\",\"check_price\":\"20\"}]",
                "price", "50", "picture", "{\"0\":\"" + upload() + "\"}");
        JSONObject check = post("/api/order/master_detail", "order_id", o.getString("id")).getJSONObject("data").getJSONArray("check").getJSONObject(0);
        OperateDetailsActivity a = Robolectric.buildActivity(OperateDetailsActivity.class, new Intent().putExtra(OperateDetailsActivity.OPERATEDETAILS_ID, check.toJSONString())).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("50.00", ((TextView) a.findViewById(R.id.tv_money)).getText().toString());
        // Row 1 is the second part; its count shows with an x prefix and its price with currency
        // sign and unit.
        assertEquals("电容", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("x1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("¥20元", ((TextView) list.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void billBusIsOneSharedInstance() {
        // Two calls must return the very same object.
        assertSame(BillBus.getInstance(), BillBus.getInstance());
    }
}
