/*
 * Follows the deposit from the deposit screen to the pay screen, with PayTool's answer set by the
 * test. Submit creates an order on the server and starts the pay screen with the order JSON. The
 * pay screen refuses to pay without a method and records each try on the order. Under the suite's
 * usual answer nothing is paid and the screen stays open; once PayTool.answer is switched, one
 * more try closes it.
 */
package com.peltavik.shifu.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.pay.PayTool;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.PayActivity;
import com.peltavik.shifu.ui.activity.mine.sincerity.MineSincerityGoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepositTest extends TeamTestSupport {

    @Test
    public void depositOrderGoesToBillingWhichAnswersUnpaid() {
        JSONObject master = user("1");
        login(master);
        MineSincerityGoldActivity gold = start(MineSincerityGoldActivity.class);
        waitText(gold, "诚信金：500元");
        assertEquals("状态：未缴纳", ((TextView) gold.findViewById(R.id.tv_state)).getText().toString());
        click(gold.findViewById(R.id.tv_submit));
        // The pay screen starts only after the server answers; peek leaves the intent for
        // getNextStartedActivity to take.
        waitFor(() -> shadowOf(gold).peekNextStartedActivity() != null);
        Intent next = shadowOf(gold).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The order number in the json extra keys the server's deposit map, linking the screen to
        // its stored order.
        JSONObject order = state.deposits.get(JSONObject.parseObject(next.getStringExtra("json")).getString("order_no"));
        assertEquals(master.getString("id"), order.getString("master_user_id"));

        PayActivity pay = start(PayActivity.class, next);
        click(pay.findViewById(R.id.btn_submit));
        waitToast("请选择要支付的类型");
        click(pay.findViewById(R.id.cb_wechat));
        click(pay.findViewById(R.id.btn_submit));
        waitFor(() -> order.getJSONArray("tries").contains("wechat"));
        click(pay.findViewById(R.id.cb_aliyun));
        click(pay.findViewById(R.id.btn_submit));
        waitFor(() -> order.getJSONArray("tries").contains("alipay"));
        // Idles so any pending result of the last try runs before checking that the screen is open
        // and the order unpaid.
        idle();
        assertFalse(pay.isFinishing());
        assertFalse(order.getBooleanValue("paid"));
        MineSincerityGoldActivity again = start(MineSincerityGoldActivity.class);
        // A new deposit screen still reads the unpaid state from the server.
        waitText(again, "状态：未缴纳");

        // The finally block restores the other answer even if the wait fails, so later tests do
        // not run with this one.
        PayTool.answer("9000", 0);
        try {
            click(pay.findViewById(R.id.cb_wechat));
            click(pay.findViewById(R.id.btn_submit));
            waitFor(pay::isFinishing);
        } finally {
            PayTool.answer("6001", -2);
        }
        // Three tries: wechat, alipay, then wechat again.
        assertTrue(order.getJSONArray("tries").size() == 3);
    }
}
