/*
 * Tests the FAQ list with its live filter, a FAQ entry with its HTML body and hotline dialog, and
 * the single web page keyed by a type extra. Every screen loads from the test server, so each
 * check polls with waitFor before it asserts. find() walks the view tree to reach a WebView that
 * has no id lookup here.
 */
package com.peltavik.shifu.ui.activity.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.WebPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FaqTest extends HomeTestBase {

    @Test
    public void listFiltersAndOpensEntry() {
        FAQListActivity a = start(FAQListActivity.class, intent(FAQListActivity.class));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // The server's FAQ list holds four entries.
        waitFor(() -> count(rv) == 4);
        assertEquals("2.如何提现", text(row(rv, 1), R.id.tv_title));
        // The filter runs on the text change itself, with no search key, so the count below is
        // checked without waiting.
        a.<EditText>findViewById(R.id.et_keyword).setText("提现");
        assertEquals(1, count(rv));
        row(rv, 0).performClick();
        // Position 0 is read from the filtered list, so the id passed on is the matching entry's
        // id, 202.
        assertEquals(202L, shadowOf(a).getNextStartedActivity().getLongExtra(FAQInfoActivity.PARAM_ID, 0));
        // The feedback button opens TicklingActivity.
        click(a.getWindow().getDecorView(), R.id.btn_tickling);
        assertEquals(TicklingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entryShowsBodyAndOffersHotline() {
        FAQInfoActivity a = start(FAQInfoActivity.class, intent(FAQInfoActivity.class).putExtra(FAQInfoActivity.PARAM_ID, 203L));
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_title).equals("订单被取消怎么办"));
        // The body is loaded as HTML data through loadDataWithBaseURL, not by URL, so its text is
        // checked from the shadow.
        assertTrue(shadowOf(a.<WebView>findViewById(R.id.wv_webview)).getLastLoadDataWithBaseURL().data.contains("不计入考核"));
        click(a.getWindow().getDecorView(), R.id.btn_ask);
        // The dialog appears only after the click's work finishes, so the wait also needs its
        // tv_number view to exist.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_number) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", text(d.getWindow().getDecorView(), R.id.tv_number));
    }

    @Test
    public void singlePageShowsServerContentByType() {
        WebPageActivity a = start(WebPageActivity.class, intent(WebPageActivity.class)
                .putExtra(WebPageActivity.TYPE, WebPageActivity.TYPE_MASTER_RULE).putExtra(WebPageActivity.TITLE, "师傅规则"));
        waitFor(() -> shadowOf(webView(a)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView(a)).getLastLoadDataWithBaseURL().data.contains("按时上门"));
        assertEquals("师傅规则", a.getTitle().toString());
    }

    @Test
    public void unknownPageTypeShowsError() {
        // Type 99 matches no page, so loading must end in the error toast.
        start(WebPageActivity.class, intent(WebPageActivity.class).putExtra(WebPageActivity.TYPE, 99));
        waitForToast("网络错误");
    }

    private static WebView webView(android.app.Activity a) {
        return find(a.getWindow().getDecorView());
    }

    private static WebView find(android.view.View v) {
        // Depth-first in child order; the first WebView found is returned, null if there is none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = find(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
