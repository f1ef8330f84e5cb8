/*
 * Tests the exam flow: loading a paper's questions into a list, ticking options and submitting,
 * then the result, analysis and study-page exam list. take() drives a whole submission and waits
 * for the success toast. route() reads the server's private route map so a test can wrap a
 * handler, to count calls or alter a reply, and put it back in a finally block. rebind() binds a
 * shown row's holder to another position, as recycling does, to check that stale option views are
 * reset.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.fragment.StudyExamFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer;
import server.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamTest extends HomeTestBase {

    /** Starts exam examId, ticks the given options (per question, letters) and submits. */
    private ExamActivity take(String examId, String... picks) {
        // take opens the paper whose id is passed in the intent extra.
        ExamActivity a = start(ExamActivity.class, intent(ExamActivity.class).putExtra(ExamActivity.EXAMACTIVITY_ID, examId));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // The wait needs one pick string per question: paper 401 has three questions, so three
        // picks.
        waitFor(() -> count(rv) == picks.length);
        // Letter c picks boxes[c - 'A']. "AC" ticks cb_A, then cb_C, and an empty string ticks
        // nothing.
        int[] boxes = {R.id.cb_A, R.id.cb_B, R.id.cb_C, R.id.cb_D};
        for (int q = 0; q < picks.length; q++) {
            for (char c : picks[q].toCharArray()) row(rv, q).findViewById(boxes[c - 'A']).performClick();
        }
        // Without this reset, the success toast from an earlier take would satisfy the wait below
        // at once.
        ShadowToast.reset();
        // The submit button lives on the last question's row.
        row(rv, picks.length - 1).findViewById(R.id.btn_submit).performClick();
        waitForToast("提交成功");
        return a;
    }

    /** The stand-in's own handler of path, so a test can wrap it and put it back. */
    @SuppressWarnings("unchecked")
    private BackendServer.Route route(String path) throws ReflectiveOperationException {
        // Reads the private routes map by reflection; a path that was never registered yields
        // null.
        java.lang.reflect.Field f = BackendServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        return ((Map<String, BackendServer.Route>) f.get(server)).get(path);
    }

    /** Binds the row holder shown at position from into position to, as a recycled row is. */
    private static View rebind(RecyclerView rv, int from, int to) {
        // row() lays the list out first, so the from row must be one of the laid-out rows.
        RecyclerView.ViewHolder h = rv.getChildViewHolder(row(rv, from));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).bindViewHolder(h, to);
        return h.itemView;
    }

    @Test
    public void takeExamThenSeeResultAndAnalysis() {
        ExamActivity a = start(ExamActivity.class, intent(ExamActivity.class).putExtra(ExamActivity.EXAMACTIVITY_ID, "401"));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == 3);
        assertEquals("考核共3题，每题33分，满分100分。60分以上即通过考核", text(row(rv, 0), R.id.tv_totalTitle));
        assertEquals("B. 开灯检查", ((CheckBox) row(rv, 1).findViewById(R.id.cb_B)).getText().toString());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.rl_C).getVisibility());
        // Advances the main looper two simulated seconds, after which the timer label must begin
        // with 00:09:5.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_time).startsWith("00:09:5"));

        // These picks give the 67 checked below; the finished screen must start the result
        // activity with the paper id and finish itself.
        ExamActivity done = take("401", "A", "AC", "B");
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals("401", next.getStringExtra(ExamResultActivity.EXAM_ID));
        assertTrue(done.isFinishing());

        ExamResultActivity result = start(ExamResultActivity.class, next);
        // The grade arrives from the server, so the test polls until it shows.
        waitFor(() -> text(result.getWindow().getDecorView(), R.id.tv_grade).equals("67"));
        assertEquals("2", text(result.getWindow().getDecorView(), R.id.tv_num));
        click(result.getWindow().getDecorView(), R.id.btn_query);
        ExamAnalysisActivity analysis = start(ExamAnalysisActivity.class, shadowOf(result).getNextStartedActivity());
        RecyclerView list = analysis.findViewById(R.id.rv_list);
        waitFor(() -> count(list) == 3);
        assertEquals("正确答案: AC", text(row(list, 1), R.id.tv_answer));
        // Question three's B box stays checked in the analysis, echoing the B picked in take.
        assertTrue(((CheckBox) row(list, 2).findViewById(R.id.cb_B)).isChecked());
        assertEquals("得分:67", text(row(list, 2), R.id.tv_grade));
    }

    @Test
    public void recycledQuestionRowHidesExtraOptions() {
        ExamActivity a = start(ExamActivity.class, intent(ExamActivity.class).putExtra(ExamActivity.EXAMACTIVITY_ID, "401"));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == 3);
        // Question three shows no C (checked in the first test), so a holder that last showed
        // question two must come out with D hidden too.
        assertEquals(View.GONE, rebind(rv, 1, 2).findViewById(R.id.rl_D).getVisibility());
    }

    @Test
    public void recycledAnalysisRowHidesExtraOptions() {
        // A submitted attempt has to exist before the analysis screen has answers to show.
        take("401", "A", "AC", "B");
        ExamAnalysisActivity a = start(ExamAnalysisActivity.class, intent(ExamAnalysisActivity.class).putExtra(ExamAnalysisActivity.EXAM_ID, "401"));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == 3);
        assertEquals(View.GONE, rebind(rv, 1, 2).findViewById(R.id.rl_D).getVisibility());
    }

    @Test
    public void examWithoutTimeIsNotSubmittedAtOnce() throws Exception {
        BackendServer.Route topics = route("/api/Exam/testlist");
        // Wraps the real handler and drops "time" from its reply, so the paper loads with no time
        // limit.
        server.route("/api/Exam/testlist", r -> {
            JSONObject o = (JSONObject) topics.handle(r);
            o.remove("time");
            return o;
        });
        try {
            ExamActivity a = start(ExamActivity.class, intent(ExamActivity.class).putExtra(ExamActivity.EXAMACTIVITY_ID, "401"));
            waitFor(() -> count(a.findViewById(R.id.rv_list)) == 3);
            // Waits a real second; with no time limit, no attempt may be recorded under the key
            // userId + "/401".
            Thread.sleep(1000);
            assertNull(HomeRoutes.of(server).attempts.get(user.getString("id") + "/401"));
        } finally {
            // Restores the real handler even when an assertion above fails.
            server.route("/api/Exam/testlist", topics);
        }
    }

    @Test
    public void submitTappedTwiceSendsOnce() throws Exception {
        BackendServer.Route answers = route("/api/exam/useranswer");
        AtomicInteger sent = new AtomicInteger();
        // The wrapper counts requests, then passes each one to the real handler.
        server.route("/api/exam/useranswer", r -> {
            sent.incrementAndGet();
            return answers.handle(r);
        });
        try {
            ExamActivity a = start(ExamActivity.class, intent(ExamActivity.class).putExtra(ExamActivity.EXAMACTIVITY_ID, "402"));
            RecyclerView rv = a.findViewById(R.id.rv_list);
            waitFor(() -> count(rv) == 2);
            row(rv, 1).findViewById(R.id.btn_submit).performClick();
            // Both taps land before any looper idle, so the second one comes while the first
            // submit is still pending.
            row(rv, 1).findViewById(R.id.btn_submit).performClick();
            waitForToast("提交成功");
            // The extra second gives a late second request time to reach the counter before the
            // check.
            Thread.sleep(1000);
            assertEquals(1, sent.get());
        } finally {
            server.route("/api/exam/useranswer", answers);
        }
    }

    @Test
    public void gradingNeedsTheExactSetAndPassIsKept() {
        // Only one of the three answers counts here, giving 33, and is_test stays "0" until an
        // attempt passes.
        take("401", "B", "A", "A");
        assertEquals(33, HomeRoutes.of(server).attempts.get(user.getString("id") + "/401").getIntValue("grade"));
        assertEquals("0", user.getString("is_test"));
        // Letters tick in the order given, so "BA" ticks B, then A; this attempt must pass and set
        // is_test to "1".
        take("401", "BA", "CA", "A");
        assertEquals("1", user.getString("is_test"));
        take("401", "", "", "");
        // A blank retry after a pass must leave the stored attempt's passed flag true.
        assertTrue(HomeRoutes.of(server).attempts.get(user.getString("id") + "/401").getBooleanValue("passed"));
    }

    @Test
    public void failedExamCanBeRetried() {
        // Paper 402 has two questions; these picks leave it failed.
        take("402", "B", "A");
        StudyActivity a = start(StudyActivity.class, intent(StudyActivity.class));
        // The study screen's pager only creates its exam page after the window is laid out.
        layout(a);
        View page = StudyTest.page(a, StudyExamFragment.class);
        RecyclerView rv = page.findViewById(R.id.rv_list);
        // The row may not exist or may not show its state until the list loads, so all three
        // checks are polled together.
        waitFor(() -> count(rv) == 2 && row(rv, 1) != null && "未通过".equals(text(row(rv, 1), R.id.tv_state)));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.btn_result).getVisibility());
        row(rv, 1).findViewById(R.id.btn_result).performClick();
        assertEquals("402", shadowOf(a).getNextStartedActivity().getStringExtra(ExamResultActivity.EXAM_ID));
        // Start again must open the start panel inside the page, showing the count of two
        // questions, not leave the study screen.
        row(rv, 1).findViewById(R.id.btn_start).performClick();
        waitFor(() -> page.findViewById(R.id.ll_start).getVisibility() == View.VISIBLE && text(page, R.id.tv_checkbox2).equals("2题"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void recycledPassedExamRowShowsStartAgain() {
        take("401", "A", "AC", "B");
        StudyActivity a = start(StudyActivity.class, intent(StudyActivity.class));
        layout(a);
        RecyclerView rv = StudyTest.page(a, StudyExamFragment.class).findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == 2 && row(rv, 0) != null && "已通过".equals(text(row(rv, 0), R.id.tv_state)));
        // A holder taken from the passed row and bound to row 1 must still show the start label,
        // not text left from the passed row.
        assertEquals("开始考试", text(rebind(rv, 0, 1), R.id.btn_start));
    }
}
