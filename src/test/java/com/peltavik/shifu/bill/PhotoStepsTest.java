/*
 * Walks the bill operation screens Operate4 through Operate7 with orders advanced through the
 * BillTests helpers, checking both the validation toasts shown before submit and what the backend
 * stores after it. Photos come from pick, which taps a tile, checks that the Boxing picker was
 * launched for a result, and replies with BaseMedia entries as if the user had chosen them. A
 * successful submit is detected by the activity finishing, after which bill.order reads the stored
 * order back. hangUp fills Operate6Activity's reason, remark and photo so the hang-up test varies
 * only the reason and the offline flag.
 */
package com.peltavik.shifu.bill;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.bill.Operate4Activity;
import com.peltavik.shifu.ui.activity.bill.Operate5Activity;
import com.peltavik.shifu.ui.activity.bill.Operate6Activity;
import com.peltavik.shifu.ui.activity.bill.Operate7Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import static com.peltavik.shifu.bill.BillTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoStepsTest {

    @Before
    public void setUp() {
        start("1");
    }

    /** Taps the photo tile and hands back n picked pictures as the picker would. */
    private void pick(Activity a, android.view.View tile, int n) throws Exception {
        click(tile);
        // The tile must start an activity for result; receiveResult answers that same intent so
        // the screen's result handler sees the matching request.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BoxingActivity.class.getName(), started.intent.getComponent().getClassName());
        ArrayList<BaseMedia> picked = new ArrayList<>();
        // One BaseMedia per requested picture, each built from a photo() path.
        for (int i = 0; i < n; i++) picked.add(new BaseMedia(photo().getPath()));
        // The list goes back under Boxing.EXTRA_RESULT with RESULT_OK, the form the screen reads
        // as a picker result.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
    }

    /**
     * Returns the last laid-out child of the list, used as the add-photo tile; the main looper is
     * idled first so pending layout has run and the child exists.
     */
    private static android.view.View tile(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return rv.getChildAt(rv.getChildCount() - 1);
    }

    @Test
    public void sitePhotosStepMovesToService() throws Exception {
        JSONObject o = bill.assign(user.getString("id"), 0);
        // Steps "1", "2" and "3" are applied in order before Operate4Activity opens on the order.
        step(o, "1", "5");
        step(o, "2", "5");
        step(o, "3", "5");
        Operate4Activity a = operate(Operate4Activity.class, o);
        // Submitting with no photo is refused with a toast before anything is sent.
        click(a.findViewById(R.id.btn_submit));
        assertEquals("请添加照片", toast());
        pick(a, tile(a, R.id.rv_list), 2);
        click(a.findViewById(R.id.btn_submit));
        waitFor(a::isFinishing);
        JSONObject order = bill.order(o.getString("id"));
        // Two picked photos become two site_photo entries, and the first tail carries tail_type
        // "5".
        assertEquals(2, order.getJSONArray("site_photo").size());
        assertEquals("5", order.getJSONArray("tails").getJSONObject(0).getString("tail_type"));
    }

    @Test
    public void writeOffUploadsPartsAndPhotos() throws Exception {
        JSONObject o = orderAtStep5(0);
        Operate5Activity a = operate(Operate5Activity.class, o);
        click(a.findViewById(R.id.btn_submit));
        assertEquals("请上传现场照片", toast());
        pick(a, tile(a, R.id.rv_iv), 1);
        // btn_add appends a part row; one tap on iv_add raises its count to 2, the stored
        // check_num.
        click(a.findViewById(R.id.btn_add));
        RecyclerView parts = a.findViewById(R.id.rv_list);
        ((EditText) parts.getChildAt(0).findViewById(R.id.et_name)).setText("滤网");
        click(parts.getChildAt(0).findViewById(R.id.iv_add));
        ((EditText) parts.getChildAt(0).findViewById(R.id.et_price)).setText("15");
        click(a.findViewById(R.id.btn_submit));
        waitFor(a::isFinishing);
        JSONObject check = bill.order(o.getString("id")).getJSONArray("check").getJSONObject(0);
        // Total is count times price: 2 × 15 = 30, written with two decimals.
        assertEquals("30.00", check.getString("total_price"));
        assertEquals("2", check.getJSONArray("items").getJSONObject(0).getString("check_num"));
        assertEquals(1, check.getJSONArray("picture").size());
    }

    @Test
    public void deletingAPartKeepsTheOtherRowsAsTyped() throws Exception {
        JSONObject o = orderAtStep5(0);
        Operate5Activity a = operate(Operate5Activity.class, o);
        pick(a, tile(a, R.id.rv_iv), 1);
        RecyclerView parts = a.findViewById(R.id.rv_list);
        String[] names = {"滤网", "电容", "铜管"};
        // Each round adds a row, then types into child i, so prices are "10", "11" and "12" from
        // "1" + i.
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(R.id.btn_add));
            ((EditText) parts.getChildAt(i).findViewById(R.id.et_name)).setText(names[i]);
            ((EditText) parts.getChildAt(i).findViewById(R.id.et_price)).setText("1" + i);
        }
        // Removing row 0 (price 10) leaves 11 + 12 = 23.00, and checks joins the two remaining
        // names in order, so the surviving rows must keep their own typed text.
        click(parts.getChildAt(0).findViewById(R.id.iv_delete));
        click(a.findViewById(R.id.btn_submit));
        waitFor(a::isFinishing);
        JSONObject check = bill.order(o.getString("id")).getJSONArray("check").getJSONObject(0);
        assertEquals("电容、铜管", check.getString("checks"));
        assertEquals("23.00", check.getString("total_price"));
    }

    @Test
    public void emptyPartCountStepsFromNothing() throws Exception {
        Operate5Activity a = operate(Operate5Activity.class, orderAtStep5(0));
        click(a.findViewById(R.id.btn_add));
        android.view.View row = ((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(0);
        EditText count = row.findViewById(R.id.et_count);
        // With the count field emptied, decrementing is refused with a toast and incrementing
        // yields 1.
        count.setText("");
        click(row.findViewById(R.id.iv_sub));
        assertEquals("数量不能小于1", toast());
        click(row.findViewById(R.id.iv_add));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void writeOffTotalIsSentUnderACommaDecimalLocale() throws Exception {
        // Switches the default locale to one that writes a comma as decimal mark; finally restores
        // it so later tests keep the old default even when an assertion fails.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            JSONObject o = orderAtStep5(0);
            Operate5Activity a = operate(Operate5Activity.class, o);
            pick(a, tile(a, R.id.rv_iv), 1);
            click(a.findViewById(R.id.btn_add));
            android.view.View row = ((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(0);
            ((EditText) row.findViewById(R.id.et_name)).setText("滤网");
            ((EditText) row.findViewById(R.id.et_price)).setText("15.5");
            // Price 15.5 with the default count must show as 15.50 with a point, and the single
            // check entry proves the submit reached the backend.
            assertEquals("15.50", ((android.widget.TextView) a.findViewById(R.id.tv_money)).getText().toString());
            click(a.findViewById(R.id.btn_submit));
            waitFor(a::isFinishing);
            assertEquals(1, bill.order(o.getString("id")).getJSONArray("check").size());
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Opens Operate6Activity, taps the given reason button, optionally ticks offline payment,
     * types the remark and attaches one photo, leaving submit to the caller.
     */
    private Operate6Activity hangUp(JSONObject o, int reason, boolean offline) throws Exception {
        Operate6Activity a = operate(Operate6Activity.class, o);
        click(a.findViewById(reason));
        if (offline) click(a.findViewById(R.id.cb_offline_payment));
        ((EditText) a.findViewById(R.id.et_remark)).setText("周一再来");
        pick(a, a.findViewById(R.id.iv_photo), 1);
        return a;
    }

    @Test
    public void hangUpAsksForTheDeadRunFeeUnlessPaidOfflineOrRebooked() throws Exception {
        JSONObject o = orderAtStep5(0);
        Operate6Activity a = hangUp(o, R.id.rb_type_3, false);
        // Clears recorded dialogs so getLatestDialog afterwards returns only what submit opens.
        ShadowDialog.reset();
        click(a.findViewById(R.id.btn_submit));
        // With rb_type_3 and no offline payment, submit first asks about the dead-run fee in a
        // dialog; only tv_confirm sends it.
        assertEquals("挂起需要支付空跑费，是否确认挂起", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(a::isFinishing);
        JSONObject order = bill.order(o.getString("id"));
        assertEquals("已挂起", order.getString("label"));
        // pay is "0" here and "1" with offline payment ticked; the tail note joins a fixed prefix,
        // the reason label and the remark.
        assertEquals("0", order.getJSONObject("hangup").getString("pay"));
        assertEquals("已提交订单挂起，挂起原因，客户不在家 周一再来", order.getJSONArray("tails").getJSONObject(0).getString("note"));

        JSONObject paid = orderAtStep5(1);
        Operate6Activity b = hangUp(paid, R.id.rb_type_5, true);
        ShadowDialog.reset();
        // With offline payment ticked no fee dialog is answered, yet the screen still finishes.
        click(b.findViewById(R.id.btn_submit));
        waitFor(b::isFinishing);
        assertEquals("1", bill.order(paid.getString("id")).getJSONObject("hangup").getString("pay"));

        JSONObject rebooked = orderAtStep5(2);
        Operate6Activity c = hangUp(rebooked, R.id.rb_type_4, false);
        // The rebooked reason needs a date and time: tomorrow, from Calendar.add, on the date
        // picker and 9:30 on the time picker, each confirmed with its positive button.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        click(c.findViewById(R.id.tv_date));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(c.findViewById(R.id.tv_time));
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowDialog.reset();
        click(c.findViewById(R.id.btn_submit));
        waitFor(c::isFinishing);
        // rb_type_4 is stored as reason "12", and the hangup entry gains make_time.
        assertEquals("12", bill.order(rebooked.getString("id")).getJSONObject("hangup").getString("reason"));
        assertTrue(bill.order(rebooked.getString("id")).getJSONObject("hangup").containsKey("make_time"));
    }

    @Test
    public void hangUpWithoutAReasonIsRefusedBeforeTheFeeQuestion() throws Exception {
        Operate6Activity a = operate(Operate6Activity.class, orderAtStep5(0));
        pick(a, a.findViewById(R.id.iv_photo), 1);
        // After the reset, a null latest dialog proves submit opened no fee dialog.
        ShadowDialog.reset();
        click(a.findViewById(R.id.btn_submit));
        assertEquals("请选择挂起原因", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void completionNeedsPhotosAndTheCode() throws Exception {
        JSONObject o = orderAtStep5(2);
        Operate7Activity a = operate(Operate7Activity.class, o);
        // Checks run code first, then photos: the code toast appears although no photo is attached
        // either.
        click(a.findViewById(R.id.btn_submit));
        assertEquals("请输入完工码", toast());
        ((EditText) a.findViewById(R.id.et_code)).setText("1234");
        click(a.findViewById(R.id.btn_submit));
        assertEquals("请添加照片", toast());
        pick(a, tile(a, R.id.rv_list), 2);
        click(a.findViewById(R.id.btn_submit));
        waitFor(a::isFinishing);
        JSONObject order = bill.order(o.getString("id"));
        // Completion sets order_status "4", stores both photos in finish_photo, and the first tail
        // must carry a tail_status.
        assertEquals("4", order.getString("order_status"));
        assertEquals(2, order.getJSONArray("finish_photo").size());
        assertFalse(order.getJSONArray("tails").getJSONObject(0).getString("tail_status") == null);
    }
}
