/*
 * Exercises the hall tab and the DialogReceiptOrder offer dialog against the GrabTesting server.
 * Hall tests log in, open tab 0 and wait for a first page of ten rows; scrolling to the end brings
 * the count to twelve, while sorting or reselecting the tab returns it to one page. A grab goes
 * through a confirmation dialog and is checked on grab.order and on the BillRoutes orders.
 * offerClosedWhen shows the offer dialog in a Host activity, dismisses it at a chosen moment and
 * collects whatever RxJava hands its global error handler while late replies are processed.
 */
package com.peltavik.shifu.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.dialog.DialogReceiptOrder;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BillRoutes;

/** The order hall: paging, grabbing with its confirmation, an order taken meanwhile, tab reselect. */
@RunWith(RobolectricTestRunner.class)
public class GrabHallTest extends GrabTesting {

    @Test
    public void hallPagesOpenOrdersAndGrabMovesOneToMe() {
        JSONObject me = login("1");
        RecyclerView rv = list(openTab(0).getView());
        waitFor(() -> count(rv) == 10);
        rv.scrollBy(0, 100_000);
        waitFor(() -> count(rv) == 12);
        // Back to the top so row 0 is the first order again before it is grabbed.
        rv.scrollToPosition(0);

        View first = row(rv, 0);
        assertEquals("王**", text(first, R.id.tv_title));
        // For this login the assign button is hidden on hall rows.
        assertEquals(View.GONE, first.findViewById(R.id.btn_assigned_to).getVisibility());
        // btn_operation opens a confirmation dialog; its tv_ensure sends the grab.
        first.findViewById(R.id.btn_operation).performClick();
        clickInDialog(R.id.tv_ensure);

        waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(me.getString("id"), grab.order("101").getString("master_id"));
        assertEquals("1", grab.order("101").getString("is_pick"));
        // A bill order with my id and the same title must also exist among the BillRoutes orders.
        assertTrue(BillRoutes.of(server).orders.values().stream()
                .anyMatch(o -> me.getString("id").equals(o.getString("master_id")) && "空调安装".equals(o.getString("title"))));
        // The grabbed order leaves the hall, so row 0 changes.
        waitFor(() -> !"王**".equals(text(row(rv, 0), R.id.tv_title)));
    }

    @Test
    public void grabOfOrderTakenMeanwhileIsRefusedAndReselectingTheTabReloads() {
        login("1");
        Fragment hall = openTab(0);
        RecyclerView rv = list(hall.getView());
        waitFor(() -> count(rv) == 10);
        // Taking the order on the server after the list loaded makes the row stale; the grab is
        // refused with a toast and master_id stays "999".
        grab.order("101").put("master_id", "999");
        grab.order("101").put("is_pick", "1");

        row(rv, 0).findViewById(R.id.btn_operation).performClick();
        clickInDialog(R.id.tv_ensure);

        waitFor(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("999", grab.order("101").getString("master_id"));

        ((ViewGroup) hall.getParentFragment().getView().findViewById(R.id.tl_selectbar)).getChildAt(0).performClick();
        // Clicking tab 0 of the parent's tab strip, the tab already shown, must reload so the
        // taken order leaves row 0.
        waitFor(() -> !"王**".equals(text(row(rv, 0), R.id.tv_title)));
    }

    @Test
    public void sortingAfterScrollingDownReloadsTheHall() {
        login("1");
        Fragment hall = openTab(0);
        RecyclerView rv = list(hall.getView());
        waitFor(() -> count(rv) == 10);
        rv.scrollBy(0, 100_000);
        waitFor(() -> count(rv) == 12);
        // After scrolling to twelve rows, sorting by rb_time must return the count to ten, a
        // reload from page one, and row 0 must still exist.
        hall.getView().findViewById(R.id.rb_time).performClick();
        waitFor(() -> count(rv) == 10);
        row(rv, 0);
    }

    /** Opens the offer dialog for order 101, closes it once ready says so, and lets the replies arrive. */
    private List<Throwable> offerClosedWhen(Consumer<View> ready) throws Exception {
        // Records errors RxJava would otherwise pass to its default handling; finally resets the
        // handler to null so later tests get the default back.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            DialogReceiptOrder offer = DialogReceiptOrder.newInstance("101");
            offer.show(host.getFragmentManager(), "offer");
            // The dialog lives on the framework FragmentManager; executing pending transactions
            // makes show take effect before ready inspects its view.
            host.getFragmentManager().executePendingTransactions();
            ready.accept(offer.getView());
            // Dismissed while requests may still be in flight, and dismissal is applied at once by
            // the next line.
            offer.dismiss();
            host.getFragmentManager().executePendingTransactions();
            // Fifty rounds of idling with 20 ms sleeps, about one second, let replies arrive after
            // the dismiss.
            for (int i = 0; i < 50; i++) {
                idle();
                Thread.sleep(20);
            }
            return errors;
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void offerClosedBeforeItsDetailsArriveStaysQuiet() throws Exception {
        login("1");
        // Closed at once, before the details load.
        List<Throwable> errors = offerClosedWhen(v -> { });
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void offerClosedWhileTakingItStaysQuiet() throws Exception {
        login("1");
        List<Throwable> errors = offerClosedWhen(v -> {
            // Waits until ll_content is shown, then taps bt_receive and closes right away.
            waitFor(() -> v.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
            v.findViewById(R.id.bt_receive).performClick();
        });
        assertTrue(errors.toString(), errors.isEmpty());
    }
}
