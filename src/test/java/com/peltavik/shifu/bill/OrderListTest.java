/*
 * Drives the bill list fragment inside a bare AppCompatActivity host and checks what its tabbed
 * RecyclerView pages show for orders seeded through the BillTests helpers. Each test seeds orders
 * with bill.assign and sometimes step, then calls showTab so the fragment loads them, then reads
 * rows through list and rowText. list picks the child page that is marked visible to the user and
 * already has a view, so after a tab in tl_selectbar is clicked the same helpers read the newly
 * shown page.
 */
package com.peltavik.shifu.bill;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import android.support.v7.app.AppCompatActivity;
import com.peltavik.shifu.ui.activity.bill.BillInfoActivity;
import com.peltavik.shifu.ui.fragment.MainBillFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.peltavik.shifu.bill.BillTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Set by showTab; list, rowText and the tab clicks all read from it, so showTab must run
     * before any of them.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // Called before every test, ahead of the bill.assign calls that read user.
        start("1");
    }

    private void showTab() {
        // setup drives the activity through create, start and resume, so the fragment added next
        // attaches to a live host.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so it is at index 0 of the fragment list as
        // soon as this returns, which list depends on.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainBillFragment()).commitNow();
    }

    /** The list of the tab currently shown. */
    private RecyclerView list() {
        // get throws NoSuchElementException when no child page is both visible and given a view
        // yet.
        View pageView = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint() && f.getView() != null).findFirst().get().getView();
        return pageView.findViewById(R.id.rv_list);
    }

    /**
     * i counts attached child views, not adapter positions, so after a scroll child 0 need not be
     * the first order.
     */
    private String rowText(int i, int id) {
        return ((TextView) list().getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void tabsFilterByStatusAndPageByTen() throws Exception {
        // The second argument cycles 0, 1, 2, 0, and so on; with the order below there are twelve
        // orders, more than one page.
        for (int i = 0; i < 11; i++) bill.assign(user.getString("id"), i % 3);
        JSONObject cancelled = bill.assign(user.getString("id"), 2);
        // The twelfth order is advanced with "8" and "19"; the assertion below expects it as the
        // first row with the cancelled label.
        step(cancelled, "8", "19");
        showTab();
        // Ten of twelve arrive first, so the list pages by ten; scrolling far past the end must
        // fetch the other two.
        waitFor(() -> list().getAdapter().getItemCount() == 10);
        assertEquals("已取消", rowText(0, R.id.tv_state));
        list().scrollBy(0, 100000);
        waitFor(() -> list().getAdapter().getItemCount() == 12);

        // Tab 4 is expected to hold only the advanced order, with its tv_withdrawal view hidden.
        click(((ViewGroup) host.findViewById(R.id.tl_selectbar)).getChildAt(4));
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals("张伟", rowText(0, R.id.tv_title));
        assertEquals(View.GONE, list().getChildAt(0).findViewById(R.id.tv_withdrawal).getVisibility());

        // Tab 3 is expected to be empty, so the test waits for a visible page showing its
        // iv_default placeholder instead of counting rows.
        click(((ViewGroup) host.findViewById(R.id.tl_selectbar)).getChildAt(3));
        waitFor(() -> host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(R.id.iv_default).getVisibility() == View.VISIBLE));
    }

    @Test
    public void copyCancelAndOpenAnOrder() throws Exception {
        JSONObject o = bill.assign(user.getString("id"), 0);
        showTab();
        waitFor(() -> list().getChildCount() == 1);
        assertEquals("待服务", rowText(0, R.id.tv_state));
        assertTrue(rowText(0, R.id.tv_addr).contains("浙江省杭州市西湖区文三路90号"));

        // The copied clipboard text must hold both the customer name line and the order number
        // from order_member; the latest dialog is dismissed before the row is tapped.
        click(list().getChildAt(0).findViewById(R.id.tv_copy));
        String copied = ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(copied, copied.contains("客户姓名：王建国") && copied.contains("订单编号：" + o.getString("order_member")));
        ShadowDialog.getLatestDialog().dismiss();

        // Tapping the row starts an activity whose BILLINFO_ID extra is the order id.
        click(list().getChildAt(0));
        assertEquals(o.getString("id"), shadowOf(host).getNextStartedActivity().getStringExtra(BillInfoActivity.BILLINFO_ID));

        // Cancelling needs the dialog's tv_ok; the stored order_status turns "5" first, then the
        // row's state label changes and a toast confirms.
        click(list().getChildAt(0).findViewById(R.id.tv_withdrawal));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor(() -> "5".equals(bill.order(o.getString("id")).getString("order_status")));
        waitFor(() -> "已取消".equals(rowText(0, R.id.tv_state)));
        assertEquals("订单已取消", toast());
    }

    @Test
    public void aRowWithoutProvinceShowsNoAddressOfAnotherOrder() throws Exception {
        bill.assign(user.getString("id"), 0);
        showTab();
        waitFor(() -> list().getChildCount() == 1);
        // The second order loses its province key after creation; reselecting tab 0 reloads, and
        // row 0 must not keep street text bound from the first order.
        bill.assign(user.getString("id"), 1).remove("province");
        click(((ViewGroup) host.findViewById(R.id.tl_selectbar)).getChildAt(0));
        waitFor(() -> list().getChildCount() == 2);
        assertFalse(rowText(0, R.id.tv_addr), rowText(0, R.id.tv_addr).contains("文三路90号"));
    }
}
