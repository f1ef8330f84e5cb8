/*
 * Drives the first operate screens, Operate1, Operate2 and Operate3, against a fresh order for a
 * type "1" user. Each screen is started by operate() with the order's pending tail, as the detail
 * screen would start it. After a submit, the test reads what the server stored through bill.order:
 * top() gives the tail the tests read as the latest, plus order fields such as remote_price and
 * reserve_time. Refusals show up as a toast while the screen stays open.
 */
package com.peltavik.shifu.bill;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.bill.Operate1Activity;
import com.peltavik.shifu.ui.activity.bill.Operate2Activity;
import com.peltavik.shifu.ui.activity.bill.Operate3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.peltavik.shifu.bill.BillTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class OperateStepsTest {
    private JSONObject o;

    @Before
    public void setUp() throws Exception {
        start("1");
        o = bill.assign(user.getString("id"), 0);
    }

    /**
     * First entry of the server's tails for the order.
     */
    private JSONObject top() {
        return bill.order(o.getString("id")).getJSONArray("tails").getJSONObject(0);
    }

    /** Opens the step screen, picks an option (and fills a field), submits, and waits for the answer. */
    private Operate1Activity submit(Class<? extends Operate1Activity> c, int option, int field, String value) throws Exception {
        // An option or field of 0 is skipped; the wait ends on a finished screen or on a toast,
        // since either an accepted or a refused submit ends in one of these.
        Operate1Activity a = operate(c, o);
        ShadowToast.reset();
        if (option != 0) click(a.findViewById(option));
        if (field != 0) ((EditText) a.findViewById(field)).setText(value);
        click(a.findViewById(R.id.btn_submit));
        waitFor(() -> a.isFinishing() || toast() != null);
        return a;
    }

    /**
     * The view opens either a date or a time dialog; it is set from the calendar and confirmed
     * with its positive button.
     */
    private void pick(int id, Operate1Activity a, Calendar c) {
        click(a.findViewById(id));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof DatePickerDialog) ((DatePickerDialog) d).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        else ((TimePickerDialog) d).updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        click(((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void contactOptionsAreStoredAndWaitingMovesOn() throws Exception {
        // Option 3 stores status 4 with the reason after a fixed label; option 4 stores status 15;
        // option 5 with price "30" sets remote_price "30.00"; option 1 adds a new pending tail of
        // type 2 with no status.
        submit(Operate1Activity.class, R.id.rb_type_3, R.id.et_reason, "客户未接听");
        assertEquals("4", top().getString("tail_status"));
        assertEquals("联系不上 客户未接听", top().getString("note"));
        submit(Operate1Activity.class, R.id.rb_type_4, 0, null);
        assertEquals("15", top().getString("tail_status"));
        submit(Operate1Activity.class, R.id.rb_type_5, R.id.et_price, "30");
        assertEquals("30.00", bill.order(o.getString("id")).getString("remote_price"));
        submit(Operate1Activity.class, R.id.rb_type_1, 0, null);
        assertEquals("2", top().getString("tail_type"));
        assertEquals(null, top().getString("tail_status"));
    }

    @Test
    public void appointmentMustBeTwoHoursAhead() throws Exception {
        Operate1Activity a = operate(Operate1Activity.class, o);
        click(a.findViewById(R.id.rb_type_2));
        Calendar soon = Calendar.getInstance();
        // 90 minutes ahead is under the two-hour limit, so the screen refuses with a toast and
        // stays open.
        soon.add(Calendar.MINUTE, 90);
        pick(R.id.tv_date, a, soon);
        pick(R.id.tv_time, a, soon);
        click(a.findViewById(R.id.btn_submit));
        assertEquals("重新预约时间至少大于两小时", toast());
        assertFalse(a.isFinishing());

        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 3);
        pick(R.id.tv_date, a, later);
        pick(R.id.tv_time, a, later);
        click(a.findViewById(R.id.btn_submit));
        waitFor(a::isFinishing);
        long reserve = Long.parseLong(bill.order(o.getString("id")).getString("reserve_time"));
        // reserve_time is read as seconds and compared in minutes: the pick's milliseconds / 60000
        // against seconds / 60.
        assertEquals(later.getTimeInMillis() / 60000, reserve / 60);
    }

    @Test
    public void visitAndArrivalStepsMoveTheOrderIntoService() throws Exception {
        // With step 1 done, the visit screen moves the pending tail to type 3 and the arrival
        // screen to type 4, which sets order_status "3".
        step(o, "1", "5");
        submit(Operate2Activity.class, R.id.rb_type_1, 0, null);
        assertEquals("3", top().getString("tail_type"));
        submit(Operate3Activity.class, R.id.rb_type_1, 0, null);
        assertEquals("4", top().getString("tail_type"));
        assertEquals("3", bill.order(o.getString("id")).getString("order_status"));
    }

    @Test
    public void serverRefusesNoChoiceAndStaleSteps() throws Exception {
        // Submitting with no option picked is refused with a toast and the screen stays open.
        Operate1Activity a = submit(Operate1Activity.class, 0, 0, null);
        assertEquals("请选择操作", toast());
        assertFalse(a.isFinishing());

        // This screen holds the tail from before step 1 was finished through the server, so its
        // submit is refused as out of step, and the screen stays open.
        Operate1Activity stale = operate(Operate1Activity.class, o);
        step(o, "1", "5");
        ShadowToast.reset();
        click(stale.findViewById(R.id.rb_type_1));
        click(stale.findViewById(R.id.btn_submit));
        waitFor(() -> "步骤不符，请刷新后重试".equals(toast()));
        assertFalse(stale.isFinishing());
    }
}
