/*
 * Tests the balance withdrawal screen and the screens around it against a BackendServer started
 * for each test instance. Covered are the client's checks on amount, type and account, the
 * server's check on the balance left, the history list with its detail screen, and the wallet
 * page. Most tests log in a fresh user and add one done order whose income becomes the balance.
 * They then submit a withdrawal and read what the server stored, through MineRoutes or a newly
 * started screen. Failed loads are produced with Backend.unreachable.
 */
package com.peltavik.shifu.ui.activity.mine;

import static com.peltavik.shifu.ui.activity.mine.Mine.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.bill.WithdrawalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;
import server.MineRoutes;

/** Withdrawing from the balance, its history and records, and the wallet page. */
@RunWith(RobolectricTestRunner.class)
public class ExtractTest {
    /**
     * This is a field initializer, so JUnit's new instance per test gives each test its own
     * server.
     */
    private final BackendServer server = Backend.start();

    /**
     * Logs in a new type 1 user with one done order of the given income. It then waits until the
     * screen shows that income as the balance, for example 100 shows as ¥ 100.00.
     */
    private ExtractActivity extract(String income) {
        MineRoutes.addDoneOrder(server, Backend.loginNewUser("1").getString("id"), income, "", "");
        ExtractActivity a = start(ExtractActivity.class);
        waitText(a, R.id.tv_balance_2, "¥ " + income + ".00");
        return a;
    }

    private void submit(ExtractActivity a, String amount) {
        // Clearing toasts first means a later waitToast can only match a toast shown for this
        // submit, even when two submits give the same message.
        org.robolectric.shadows.ShadowToast.reset();
        type(a, R.id.edit_balance, amount);
        click(a, R.id.btn_submit);
    }

    @Test
    public void withdrawalIsStoredAndLowersTheBalance() {
        ExtractActivity a = extract("100");
        click(a, R.id.cb_aliyun);
        type(a, R.id.edit_number, "pay@example.com");
        // 30.5 is stored as 30.50 with pay type 1 for the cb_aliyun choice. 100 minus 30.50 leaves
        // 69.50, which a newly started screen must show.
        submit(a, "30.5");
        Backend.waitFor(a::isFinishing);
        assertEquals("提交成功等待审核！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String id = com.peltavik.shifu.app.ApplicationEx.getAppPresenter().getUserId();
        JSONObject w = MineRoutes.withdrawals(server, id).get(0);
        assertEquals("30.50", w.getString("total_price"));
        assertEquals("1", w.getString("pay_type"));
        ExtractActivity again = start(ExtractActivity.class);
        waitText(again, R.id.tv_balance_2, "¥ 69.50");
    }

    @Test
    public void amountAndAccountAreChecked() {
        ExtractActivity a = extract("100");
        submit(a, "");
        waitToast("请输入提现的金额");
        // Three decimals and zero both fail the 0.01 minimum. 100.01 is one cent above the 100
        // balance.
        submit(a, "1.234");
        waitToast("提现余额必须大于等于0.01元");
        submit(a, "0");
        waitToast("提现余额必须大于等于0.01元");
        submit(a, "100.01");
        waitToast("余额不足！");
        submit(a, "100");
        waitToast("请选择要提现的类型");
        click(a, R.id.cb_wechat);
        submit(a, "100");
        waitToast("请输入提现的账号");
        // tv_extract fills in the whole balance, formatted to two decimals.
        click(a, R.id.tv_extract);
        assertEquals("100.00", text(a, R.id.edit_balance));
        assertFalse(a.isFinishing());
    }

    @Test
    public void serverRefusesMoreThanTheBalanceLeft() {
        ExtractActivity a = extract("100");
        // Both screens load a balance of 100. After the first takes 60, the second still shows 100
        // locally, so its 60 passes the client check. The insufficient toast can then only come
        // from the server, which has 40 left.
        ExtractActivity other = start(ExtractActivity.class);
        waitText(other, R.id.tv_balance_2, "¥ 100.00");
        for (ExtractActivity x : new ExtractActivity[]{a, other}) {
            click(x, R.id.cb_wechat);
            type(x, R.id.edit_number, "wx1");
            submit(x, "60");
            if (x == a) Backend.waitFor(a::isFinishing);
        }
        waitToast("余额不足！");
        assertFalse(other.isFinishing());
    }

    @Test
    public void historyShowsRecordsAndOneRecordsDetail() {
        ExtractActivity a = extract("80");
        click(a, R.id.cb_wechat);
        type(a, R.id.edit_number, "wx-42");
        submit(a, "20");
        Backend.waitFor(a::isFinishing);
        ((com.liux.framework.base.BaseActivity.DefaultTitleBar) a.getTitleBar()).getMore().performClick();
        // The title bar's more action opens the history screen.
        assertEquals(MineExtractHistoryActivity.class.getName(), next(a).getComponent().getClassName());

        MineExtractHistoryActivity h = start(MineExtractHistoryActivity.class);
        Backend.waitFor(() -> count(h, R.id.rv_list) == 2);
        // Row 0 sums up the completed withdrawals and row 1 is the one record, still under review.
        // Clicking the record opens its details.
        assertEquals("共完成1笔提现", text(row(h, R.id.rv_list, 0), R.id.tv_total));
        android.view.View r = row(h, R.id.rv_list, 1);
        assertEquals("审核中", text(r, R.id.tv_state));
        r.performClick();
        Intent i = next(h);
        assertEquals(MineExtractDetailsActivity.class.getName(), i.getComponent().getClassName());

        MineExtractDetailsActivity d = start(MineExtractDetailsActivity.class, i);
        assertEquals("20.00元", text(d, R.id.tv_balance));
        assertEquals("微信零钱", text(d, R.id.tv_type));
        assertEquals("wx-42", text(d, R.id.tv_number));
        assertEquals("审核中", text(d, R.id.tv_state));
    }

    @Test
    public void walletShowsBalanceAndHistory() {
        ExtractActivity a = extract("50");
        click(a, R.id.cb_aliyun);
        type(a, R.id.edit_number, "ali-7");
        submit(a, "12");
        Backend.waitFor(a::isFinishing);
        MineExtractActivity w = start(MineExtractActivity.class);
        // 50 minus the 12 withdrawn leaves 38.00, and row 1 of the list shows the withdrawal as
        // -12.00.
        waitText(w, R.id.tv_balance, "38.00");
        Backend.waitFor(() -> count(w, R.id.rv_list) == 2);
        assertEquals("-12.00", text(row(w, R.id.rv_list, 1), R.id.tv_money));
        click(w, R.id.bt_withdrawal);
        assertEquals(WithdrawalActivity.class.getName(), next(w).getComponent().getClassName());
    }

    @Test
    public void noBalanceIsWithdrawnWhileItIsUnknown() {
        Backend.loginNewUser("1");
        ExtractActivity[] a = new ExtractActivity[1];
        // The screen starts inside Backend.unreachable, so no balance is known. A withdrawal of 10
        // is refused, and filling in the whole balance reports that there is none.
        Backend.unreachable(() -> a[0] = start(ExtractActivity.class));
        submit(a[0], "10");
        waitToast("余额不足！");
        click(a[0], R.id.tv_extract);
        waitToast("没有可用余额！");
    }

    @Test
    public void historyLoadsAFailedPageAgain() throws Exception {
        String id = Backend.loginNewUser("1").getString("id");
        MineRoutes.addDoneOrder(server, id, "100", "", "");
        // Sixteen records of 1 each are posted straight to the API. The first load shows 16 rows
        // and the retry after the failed load more gives 17, so one record lies past the first
        // page.
        for (int i = 0; i < 16; i++)
            Backend.post("/api/present/add", "user_id", id, "total_price", "1", "pay_type", "1", "card", "c");
        MineExtractHistoryActivity h = start(MineExtractHistoryActivity.class);
        Backend.waitFor(() -> count(h, R.id.rv_list) == 16);
        // The SpringView listener is read by reflection so that load more can be called directly,
        // without a pull gesture.
        com.liaoinstan.springview.widget.SpringView.OnFreshListener l = ReflectionHelpers.getField(h, "mOnFreshListener");
        Backend.unreachable(l::onLoadmore);
        l.onLoadmore();
        Backend.waitFor(() -> count(h, R.id.rv_list) == 17);
    }
}
