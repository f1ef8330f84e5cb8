/*
 * Checks form screens that are tested without a server: run cost, withdrawal, and choosing and
 * binding an account. Each test builds the activity, types or clicks, and reads button state,
 * started intents and the latest dialog's tv_content text.
 */
package com.peltavik.shifu.bill;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.bill.BindWithAccountActivity;
import com.peltavik.shifu.ui.activity.bill.CheckAccountActivity;
import com.peltavik.shifu.ui.activity.bill.RunCostActivity;
import com.peltavik.shifu.ui.activity.bill.WithdrawalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.peltavik.shifu.bill.BillTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void runCostNeedsAnAmountAndConfirmsLocally() {
        // Submit starts disabled; "12.345" leaves the field empty, so the field refuses a third
        // decimal, while "12.34" is kept and enables submit.
        RunCostActivity a = Robolectric.buildActivity(RunCostActivity.class).setup().get();
        assertFalse(a.findViewById(R.id.bt_submit).isEnabled());
        EditText money = a.findViewById(R.id.moeny_et);
        money.setText("12.345");
        assertEquals("", money.getText().toString());
        money.setText("12.34");
        assertTrue(a.findViewById(R.id.bt_submit).isEnabled());
        click(a.findViewById(R.id.bt_submit));
        assertEquals("提交成功等待审核", dialogText());
        // Confirming the dialog finishes the screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withdrawalNeedsABoundAccountAndBindingOffersTwoKinds() {
        // With an amount but no bound account the button stays disabled; add_card opens
        // CheckAccountActivity.
        WithdrawalActivity w = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        ((EditText) w.findViewById(R.id.moeny_et)).setText("100");
        assertFalse(w.findViewById(R.id.with_btn).isEnabled());
        click(w.findViewById(R.id.add_card));
        Intent check = shadowOf(w).getNextStartedActivity();
        assertEquals(CheckAccountActivity.class.getName(), check.getComponent().getClassName());

        ((TextView) w.findViewById(R.id.bank_card_text)).setText("支付宝 138****0000");
        ((EditText) w.findViewById(R.id.moeny_et)).setText("99");
        // Filling bank_card_text by hand is enough for the screen to count an account as bound, so
        // submit shows its success dialog.
        click(w.findViewById(R.id.with_btn));
        assertEquals("申请提交成功，等待审核", dialogText());

        // The saved intent builds the account picker; its WeChat row opens the binding screen with
        // the name field hidden and a WeChat tip.
        CheckAccountActivity c = Robolectric.buildActivity(CheckAccountActivity.class, check).setup().get();
        click(c.findViewById(R.id.rl_wechat));
        BindWithAccountActivity b = Robolectric.buildActivity(BindWithAccountActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        assertEquals(android.view.View.GONE, b.findViewById(R.id.et_name).getVisibility());
        assertEquals("提现将提到此微信钱包：", ((TextView) b.findViewById(R.id.tv_tip)).getText().toString());
    }
}
