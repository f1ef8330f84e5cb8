/*
 * Tests withdrawing done orders across four screens: the list of orders that can be withdrawn, the
 * application screen, the history with its note dialog, and a record's orders. Each application
 * starts ApplyWithdrawalActivity with comma-separated order ids, sets rb_ali and submits. The
 * server's stored withdrawals are then read back through MineRoutes.
 */
package com.peltavik.shifu.ui.activity.mine;

import static com.peltavik.shifu.ui.activity.mine.Mine.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.base.BaseActivity.DefaultTitleBar;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.MineRoutes;

/** Withdrawing done orders: what can be withdrawn, the application, the history and a record's orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderWithdrawalTest {
    private final BackendServer server = Backend.start();

    /**
     * Starts the application for the given order ids, sets rb_ali to ali, types the account and
     * submits. Toasts are cleared just before the click so that a later waitToast sees only this
     * submit's reply.
     */
    private ApplyWithdrawalActivity apply(String orderIds, String account, boolean ali) {
        ApplyWithdrawalActivity a = start(ApplyWithdrawalActivity.class,
                new Intent().putExtra(ApplyWithdrawalActivity.ORDER_NUMBER, orderIds));
        ((RadioButton) a.findViewById(R.id.rb_ali)).setChecked(ali);
        type(a, R.id.et_number, account);
        ShadowToast.reset();
        click(a, R.id.btn_withdrawal);
        return a;
    }

    @Test
    public void doneOrdersAreWithdrawnOnceAndShowInTheHistory() {
        String id = Backend.loginNewUser("1").getString("id");
        JSONObject o1 = MineRoutes.addDoneOrder(server, id, "80", "", "");
        JSONObject o2 = MineRoutes.addDoneOrder(server, id, "45.5", "", "");
        MyWithdrawalActivity m = start(MyWithdrawalActivity.class);
        // 80 + 45.5 = 125.50. The list holds a row 0 and the two orders, each marked as
        // withdrawable.
        waitText(m, R.id.tv_balance, "125.50");
        assertEquals(3, count(m, R.id.rv_list));
        assertEquals("可提现", text(row(m, R.id.rv_list, 1), R.id.tv_status));
        click(m, R.id.btn_withdrawal);
        Intent i = next(m);
        // The withdraw button passes the ids of both open orders, in the order they were added,
        // joined by a comma.
        assertEquals(o1.getString("id") + "," + o2.getString("id"), i.getStringExtra("order_number"));

        ApplyWithdrawalActivity a = apply(i.getStringExtra("order_number"), "ali-1", true);
        Backend.waitFor(a::isFinishing);
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
        JSONObject w = MineRoutes.withdrawals(server, id).get(0);
        assertEquals("125.50", w.getString("total_price"));
        assertEquals("1", w.getString("pay_type"));

        // After the withdrawal both orders are taken. The balance is 0.00, and the button refuses
        // with a toast instead of starting a screen.
        MyWithdrawalActivity empty = start(MyWithdrawalActivity.class);
        waitText(empty, R.id.tv_balance, "0.00");
        click(empty, R.id.btn_withdrawal);
        waitToast("暂时无法提现");

        WithdrawalHistoryActivity h = start(WithdrawalHistoryActivity.class);
        Backend.waitFor(() -> count(h, R.id.rv_list) == 2);
        android.view.View r = row(h, R.id.rv_list, 1);
        assertEquals("125.50", text(r, R.id.tv_apply_money));
        assertEquals("审核中", text(r, R.id.tv_status));
        ((DefaultTitleBar) h.getTitleBar()).getMore().performClick();
        // The title bar's more action shows a dialog whose content is the withdraw note from the
        // server's seed.
        assertEquals(server.seed.getJSONObject("mine").getString("withdraw_note"),
                text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        r.performClick();
        // The record's detail shows the applied amount and three rows, with the second order at
        // row 2.
        WithdrawalHistoryDetailActivity d = start(WithdrawalHistoryDetailActivity.class, next(h));
        assertEquals("125.50", text(d, R.id.tv_apply_money));
        assertEquals(3, count(d, R.id.rv_list));
        assertEquals(o2.getString("order_member"), text(row(d, R.id.rv_list, 2), R.id.tv_number));
    }

    @Test
    public void onlyOwnOpenOrdersCanBeWithdrawn() {
        String other = Backend.loginNewUser("1").getString("id");
        JSONObject foreign = MineRoutes.addDoneOrder(server, other, "10", "", "");
        String id = Backend.loginNewUser("1").getString("id");
        JSONObject own = MineRoutes.addDoneOrder(server, id, "20", "", "");
        // The checks run in this order: another user's order is refused, an empty account is
        // refused, and WeChat, with rb_ali unchecked, is stored as pay type 2. Finally, the same
        // order cannot be withdrawn twice.
        apply(foreign.getString("id"), "ali-1", true);
        waitToast("订单不可提现");
        apply(own.getString("id"), "", false);
        waitToast("请输入提现的账号");
        ApplyWithdrawalActivity a = apply(own.getString("id"), "wx-9", false);
        Backend.waitFor(a::isFinishing);
        assertEquals("2", MineRoutes.withdrawals(server, id).get(0).getString("pay_type"));
        apply(own.getString("id"), "wx-9", true);
        waitToast("订单不可提现");
    }
}
