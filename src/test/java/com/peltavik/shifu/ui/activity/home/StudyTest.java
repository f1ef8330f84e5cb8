/*
 * Drives the study screen under Robolectric through two of its pager pages. The materials list
 * pages in more rows on pull-up and opens a detail screen. The exam list opens a start panel and
 * then the exam screen. Each test starts StudyActivity, lays it out and finds a page's view
 * through the fragment that owns it. Because rows load asynchronously, the tests wait on the
 * adapter's row count, using helpers inherited from HomeTestBase.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltavik.shifu.Backend;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.fragment.StudyDataFragment;
import com.peltavik.shifu.ui.fragment.StudyExamFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyTest extends HomeTestBase {

    /**
     * Returns the root view of the first attached fragment that is an instance of cls. The lookup
     * goes by class, not by pager position, and it fails the test with an AssertionError when no
     * such fragment is attached.
     */
    static View page(StudyActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls);
    }

    /** Turns to the materials page and waits for its first ten rows. */
    private static View materials(StudyActivity a) {
        layout(a);
        // Index 1 is the page that the next line expects to find as a StudyDataFragment.
        a.<ViewPager>findViewById(R.id.vp_content).setCurrentItem(1);
        View page = page(a, StudyDataFragment.class);
        // Ten rows is the size of the first load, and the tests below count on from it.
        waitFor(() -> count(page.findViewById(R.id.rv_list)) == 10);
        return page;
    }

    @Test
    public void materialsPageToTheEndAndOpenDetail() {
        StudyActivity a = start(StudyActivity.class, intent(StudyActivity.class));
        View page = materials(a);
        RecyclerView rv = page.findViewById(R.id.rv_list);
        assertEquals("热水器安装规范的要点讲解", text(row(rv, 1), R.id.tv_desc));
        // The first pull-up adds the last two rows, taking the count from 10 to 12. The second
        // finds nothing more, so the no-more-data toast appears and the count must stay at 12.
        pullUp(page.findViewById(R.id.sp_content));
        waitFor(() -> count(rv) == 12);
        pullUp(page.findViewById(R.id.sp_content));
        waitForToast("暂无更多数据");
        assertEquals(12, count(rv));
        // The start button of row 0 must start an activity whose intent carries that row's id,
        // 301, as PARAM_ID.
        row(rv, 0).findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(301L, next.getLongExtra(StudyInfoActivity.PARAM_ID, 0));

        // Robolectric only records the intent, so the detail screen is started by hand. It then
        // loads its title, shows the video frame and loads HTML into the WebView, whose last
        // loadDataWithBaseURL call is inspected.
        StudyInfoActivity info = start(StudyInfoActivity.class, next);
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tv_title).equals("空调安装规范"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.fl_video).getVisibility());
        assertTrue(shadowOf(info.<android.webkit.WebView>findViewById(R.id.wv_webview)).getLastLoadDataWithBaseURL().data.contains("第一步"));
    }

    @Test
    public void failedLoadMoreAsksForThatPageAgain() {
        StudyActivity a = start(StudyActivity.class, intent(StudyActivity.class));
        View page = materials(a);
        RecyclerView rv = page.findViewById(R.id.rv_list);
        // The first pull-up runs inside Backend.unreachable. The second one must still bring the
        // count from 10 to 12, so the failed page is asked for again rather than skipped.
        Backend.unreachable(() -> pullUp(page.findViewById(R.id.sp_content)));
        pullUp(page.findViewById(R.id.sp_content));
        waitFor(() -> count(rv) == 12);
    }

    @Test
    public void examListOpensStartPanelWithCounts() {
        StudyActivity a = start(StudyActivity.class, intent(StudyActivity.class));
        layout(a);
        View page = page(a, StudyExamFragment.class);
        RecyclerView rv = page.findViewById(R.id.rv_list);
        // The exam page is found without switching the pager, and it holds two exams.
        waitFor(() -> count(rv) == 2);
        assertEquals("未考核", text(row(rv, 0), R.id.tv_state));
        row(rv, 0).findViewById(R.id.btn_start).performClick();
        // The start panel fills in its counts asynchronously: the second box reads 2 questions and
        // the first reads 1.
        waitFor(() -> text(page, R.id.tv_checkbox2).equals("2题"));
        assertEquals("1题", text(page, R.id.tv_checkbox1));
        // Back while the panel is open closes the panel and leaves the activity running.
        a.onBackPressed();
        assertEquals(View.GONE, page.findViewById(R.id.ll_start).getVisibility());
        assertTrue(!a.isFinishing());
        row(rv, 0).findViewById(R.id.btn_start).performClick();
        // The main looper runs between the row's button click and the panel's button click, the
        // same step Mine.click takes after each click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(R.id.ll_start).findViewById(R.id.btn_start).performClick();
        // The panel's own start button is looked up inside ll_start, because the row also has a
        // btn_start. It must start the exam with id 401 as a string extra.
        assertEquals("401", shadowOf(a).getNextStartedActivity().getStringExtra(ExamActivity.EXAMACTIVITY_ID));
    }
}
