/*
 * Tests the helper articles screen: the full list, keyword search, the opened article, and the
 * keyword history panel with single delete and clear-all. search() types a keyword and sends only
 * an Enter key-down, so the screen must act on key-down. The history test shows that a repeated
 * keyword keeps one entry and an empty search adds none.
 */
package com.peltavik.shifu.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.peltavik.shifu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelperTest extends HomeTestBase {

    private static void search(HelperActivity a, String keyword) {
        EditText et = a.findViewById(R.id.et_keyword);
        et.setText(keyword);
        // No matching key-up is sent, so only the key-down handling is exercised.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void listSearchAndDetail() {
        HelperActivity a = start(HelperActivity.class, intent(HelperActivity.class));
        RecyclerView rv = a.findViewById(R.id.rv_list_1);
        // The unfiltered list holds twelve articles.
        waitFor(() -> count(rv) == 12);
        search(a, "安装");
        waitFor(() -> count(rv) == 2);
        assertEquals("热水器安装规范", text(row(rv, 1), R.id.tv_title));
        row(rv, 1).performClick();
        assertEquals(302L, shadowOf(a).getNextStartedActivity().getLongExtra(HelperInfoActivity.PARAM_ID, 0));
        // Back while results are filtered must bring back all twelve, not close the screen.
        a.onBackPressed();
        waitFor(() -> count(rv) == 12);

        HelperInfoActivity info = start(HelperInfoActivity.class, intent(HelperInfoActivity.class).putExtra(HelperInfoActivity.PARAM_ID, 302L));
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tv_title).equals("热水器安装规范"));
        // The date and author label must end with a space followed by the author.
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_date_author).endsWith(" 培训中心"));
        // This article has no video, so the video frame stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.fl_video).getVisibility());
    }

    @Test
    public void keywordHistoryKeepsEachKeywordOnceAndCanBeCleared() {
        HelperActivity a = start(HelperActivity.class, intent(HelperActivity.class));
        // Of these four searches, the second 安装 must not add a second entry and the empty one must
        // add none, leaving two.
        search(a, "安装");
        search(a, "安全");
        search(a, "安装");
        search(a, "");
        a.<EditText>findViewById(R.id.et_keyword).setText("");
        // Clicking the empty keyword field brings up the history panel.
        click(a.getWindow().getDecorView(), R.id.et_keyword);
        RecyclerView history = a.findViewById(R.id.rv_list_2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_history).getVisibility());
        assertEquals(2, count(history));
        // 安全 comes first: the later search added it above 安装, and repeating 安装 did not move it
        // back up.
        assertEquals("安全", text(row(history, 0), R.id.tv_title));
        // The delete icon removes only its own row.
        row(history, 0).findViewById(R.id.iv_delete).performClick();
        waitForToast("删除成功");
        assertEquals(1, count(history));
        assertEquals("安装", text(row(history, 0), R.id.tv_title));
        click(a.getWindow().getDecorView(), R.id.ll_clear);
        waitForToast("清除历史记录成功");
        assertEquals(0, count(history));
    }
}
