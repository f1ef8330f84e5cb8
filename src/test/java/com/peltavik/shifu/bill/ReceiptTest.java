/*
 * Checks ReceiptActivity's province and city rows and its submit dialog, with no backend setup.
 * The city row is refused until a province result has been delivered; that result is JSON text
 * whose children are passed to CityPickActivity as its json extra. Submitting shows a dialog whose
 * close button finishes the activity.
 */
package com.peltavik.shifu.bill;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.CityPickActivity;
import com.peltavik.shifu.ui.activity.bill.ReceiptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.peltavik.shifu.bill.BillTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    @Test
    public void receiptAsksForTheProvinceFirstAndConfirmsLocally() {
        ReceiptActivity a = Robolectric.buildActivity(ReceiptActivity.class).setup().get();
        click(a.findViewById(R.id.rl_city));
        // City before province yields only a toast.
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.rl_province));
        ShadowActivity.IntentForResult province = shadowOf(a).getNextStartedActivityForResult();
        // The province arrives as a JSON string under RESULT_PROVINCE; its name fills tv_province
        // and its children list the cities.
        shadowOf(a).receiveResult(province.intent, Activity.RESULT_OK, new Intent().putExtra(ReceiptActivity.RESULT_PROVINCE,
                "{\"id\":330000,\"name\":\"浙江省\",\"children\":[{\"id\":330100,\"name\":\"杭州市\"}]}"));
        assertEquals("浙江省", ((TextView) a.findViewById(R.id.tv_province)).getText().toString());
        click(a.findViewById(R.id.rl_city));
        Intent city = shadowOf(a).getNextStartedActivity();
        assertEquals(CityPickActivity.class.getName(), city.getComponent().getClassName());
        assertTrue(city.getStringExtra("json").contains("杭州市"));

        click(a.findViewById(R.id.tv_submit));
        // The dialog text is read right after the click, with no wait.
        assertEquals("提交成功等待审核", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertTrue(a.isFinishing());
    }
}
