package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.fragment.StudyExamFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamTest extends HomeTestBase {

    /** Starts exam examId, ticks the given options (per question, letters) and submits. */
    private ExamActivity take(String examId, String... picks) {
        ExamActivity a = start(ExamActivity.class, intent(ExamActivity.class).putExtra(ExamActivity.EXAMACTIVITY_ID, examId));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == picks.length);
        int[] boxes = {R.id.cb_A, R.id.cb_B, R.id.cb_C, R.id.cb_D};
        for (int q = 0; q < picks.length; q++) {
            for (char c : picks[q].toCharArray()) row(rv, q).findViewById(boxes[c - 'A']).performClick();
        }
        ShadowToast.reset();
        row(rv, picks.length - 1).findViewById(R.id.btn_submit).performClick();
        waitForToast("提交成功");
        return a;
    }

    @Test
    public void takeExamThenSeeResultAndAnalysis() {
        ExamActivity a = start(ExamActivity.class, intent(ExamActivity.class).putExtra(ExamActivity.EXAMACTIVITY_ID, "401"));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == 3);
        assertEquals("考核共3题，每题33分，满分100分。60分以上即通过考核", text(row(rv, 0), R.id.tv_totalTitle));
        assertEquals("B. 开灯检查", ((CheckBox) row(rv, 1).findViewById(R.id.cb_B)).getText().toString());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.rl_C).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_time).startsWith("00:09:5"));

        ExamActivity done = take("401", "A", "AC", "B");
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals("401", next.getStringExtra(ExamResultActivity.EXAM_ID));
        assertTrue(done.isFinishing());

        ExamResultActivity result = start(ExamResultActivity.class, next);
        waitFor(() -> text(result.getWindow().getDecorView(), R.id.tv_grade).equals("67"));
        assertEquals("2", text(result.getWindow().getDecorView(), R.id.tv_num));
        click(result.getWindow().getDecorView(), R.id.btn_query);
        ExamAnalysisActivity analysis = start(ExamAnalysisActivity.class, shadowOf(result).getNextStartedActivity());
        RecyclerView list = analysis.findViewById(R.id.rv_list);
        waitFor(() -> count(list) == 3);
        assertEquals("正确答案: AC", text(row(list, 1), R.id.tv_answer));
        assertTrue(((CheckBox) row(list, 2).findViewById(R.id.cb_B)).isChecked());
        assertEquals("得分:67", text(row(list, 2), R.id.tv_grade));
    }

    @Test
    public void gradingNeedsTheExactSetAndPassIsKept() {
        take("401", "B", "A", "A");
        assertEquals(33, HomeRoutes.of(server).attempts.get(user.getString("id") + "/401").getIntValue("grade"));
        assertEquals("0", user.getString("is_test"));
        take("401", "BA", "CA", "A");
        assertEquals("1", user.getString("is_test"));
        take("401", "", "", "");
        assertTrue(HomeRoutes.of(server).attempts.get(user.getString("id") + "/401").getBooleanValue("passed"));
    }

    @Test
    public void failedExamCanBeRetried() {
        take("402", "B", "A");
        StudyActivity a = start(StudyActivity.class, intent(StudyActivity.class));
        layout(a);
        View page = StudyTest.page(a, StudyExamFragment.class);
        RecyclerView rv = page.findViewById(R.id.rv_list);
        waitFor(() -> count(rv) == 2 && row(rv, 1) != null && "未通过".equals(text(row(rv, 1), R.id.tv_state)));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.btn_result).getVisibility());
        row(rv, 1).findViewById(R.id.btn_result).performClick();
        assertEquals("402", shadowOf(a).getNextStartedActivity().getStringExtra(ExamResultActivity.EXAM_ID));
        row(rv, 1).findViewById(R.id.btn_start).performClick();
        waitFor(() -> page.findViewById(R.id.ll_start).getVisibility() == View.VISIBLE && text(page, R.id.tv_checkbox2).equals("2题"));
        assertFalse(a.isFinishing());
    }
}
