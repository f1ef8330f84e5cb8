/*
 * Tests the system message list, SystemMessageActivity, against the messages the server records in
 * bill.messages. The counts below show that each assign and each step adds one message for the
 * order's user. The list takes 10 rows per page, loads more when scrolled to the end, marks
 * messages read, deletes them and opens their order.
 */
package com.peltavik.shifu.bill;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.bill.BillInfoActivity;
import com.peltavik.shifu.ui.activity.mine.news.SystemMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import static com.peltavik.shifu.bill.BillTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Before
    public void setUp() throws Exception {
        start("1");
    }

    /**
     * This user's messages in the server's own order; tests index into it, with the newest last.
     */
    private List<JSONObject> mine() {
        return bill.messages.stream().filter(m -> m.getString("user_id").equals(user.getString("id"))).collect(Collectors.toList());
    }

    @Test
    public void messagesPageAreReadDeleteAndOpenTheirOrder() throws Exception {
        // 6 assigns and 6 steps give 12 messages: 10 on the first page, 2 more after scrolling to
        // the end.
        for (int i = 0; i < 5; i++) bill.assign(user.getString("id"), 0);
        JSONObject o = bill.assign(user.getString("id"), 1);
        for (int i = 0; i < 6; i++) step(o, "1", "4");
        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Opening the list marks every one of this user's messages read on the server.
        waitFor(() -> mine().stream().allMatch(m -> m.getIntValue("is_read") == 1));
        // The newest message, a step of order o, is shown first.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString().contains(o.getString("order_member")));
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is the newest, so deleting it must remove index 11, the last recorded message.
        String first = mine().get(11).getString("id");
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(11, mine().size());
        assertTrue(mine().stream().noneMatch(m -> m.getString("id").equals(first)));

        // After the delete, row 0 holds a step message of order o, and tapping it opens that
        // order's detail.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_item));
        assertEquals(o.getString("id"), shadowOf(a).getNextStartedActivity().getStringExtra(BillInfoActivity.BILLINFO_ID));
    }

    @Test
    public void afterADeleteEachRowOpensItsOwnOrder() {
        for (int i = 0; i < 3; i++) bill.assign(user.getString("id"), i);
        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        // Three messages, one per order; deleting row 0, the newest, leaves rows 0 and 1 matching
        // recorded messages 1 and 0.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            click(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.fl_item));
            // Row i must open mine().get(1 - i): e.g. row 0 opens the second order, so rows did
            // not keep the positions they had before the delete.
            assertEquals(mine().get(1 - i).getString("order_id"), shadowOf(a).getNextStartedActivity().getStringExtra(BillInfoActivity.BILLINFO_ID));
        }
    }
}
