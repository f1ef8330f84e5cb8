/*
 * Runs a timed exam screen. onLazyLoad asks the presenter for the questions; querySucceed fills
 * the adapter's list of question JSON objects and starts a countdown from the server's time value.
 * Each row shows one question with up to six option checkboxes, and clicks write checkA to checkF
 * flags back into that question's own JSON object, so the data list holds the answer state.
 * Pressing the button on the last row, or the countdown ending, calls subAnswer. subAnswer reads
 * those flags and sends the answers with the elapsed seconds. The adapter must exist (onInitView)
 * before querySucceed fills it, and the submitting flag is cleared only by submitFailure.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.ExamContract;
import com.peltavik.shifu.mvp.presenter.ExamPresenterImpl;

import java.util.Map;

public class ExamActivity extends BaseActivity implements ExamContract.View {

    /**
     * Intent extra key for the exam id; onLazyLoad reads it and passes it to queryTopic.
     */
    public final static String EXAMACTIVITY_ID = "EXAMACTIVITY_ID";

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Created in querySucceed and cancelled in onDestroy. It stays null until a query succeeds,
     * hence the null check there.
     */
    private CountDownTimer timer;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Exam length in seconds from the query response, or 0 when the response has none. Elapsed
     * time sent on submit is time minus remainingSeconds.
     */
    private int time;
    /**
     * Updated on every countdown tick and forced to 0 in onFinish, so a timed-out submit reports
     * the full exam length as elapsed.
     */
    private int remainingSeconds;
    /**
     * Sum of one_num and two_num from the response's total object. It is the divisor for the
     * per-question score in the header text.
     */
    private int topicNum;

    /**
     * Built with this activity as its view, so query and submit results come back through
     * querySucceed, queryFailure, submitSucceed and submitFailure.
     */
    private ExamContract.Presenter mPresenter = new ExamPresenterImpl(this);

    /**
     * Its data source holds the question JSON objects. They are both the rows to display and the
     * store for the user's check flags that subAnswer later reads.
     */
    private MultipleAdapter<JSONObject> mMultipleAdapter;

    /**
     * Pass mark as text from the response, shown only in the first row's header.
     */
    private String pass_grade = "";

    /**
     * Blocks a second submit while one is in flight. submitSucceed never clears it because the
     * activity finishes; only submitFailure resets it.
     */
    private boolean submitting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_exam);
        // Fills the @BindView fields from the layout just set. rvList and tvTime are null before
        // this.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // One rule whose doBindData returns true for every item, so every row uses the item_exam
        // layout.
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_exam) {
                    @Override
                    public boolean doBindData(Object data) {
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject jsonObject, State state, int position) {
                        // Only row 0 shows the summary header. The per-question score is
                        // 100/topicNum rounded by "%.0f": for example, 20 questions give "5" and 3
                        // questions give "33".
                        TextView tvTotal = holder.getView(R.id.tv_totalTitle);
                        if (0 == position) {
                            tvTotal.setVisibility(View.VISIBLE);
                            tvTotal.setText("考核共" + topicNum + "题，每题" + String.format("%.0f", (float) 100/topicNum) + "分，满分100分。" + pass_grade + "分以上即通过考核");
                        } else {
                            tvTotal.setVisibility(View.GONE);
                        }
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        // Questions are numbered from 1 by adding one to the adapter position.
                        tvTitle.setText((position + 1) + ". " + jsonObject.getString("title"));

                        RelativeLayout rlA = holder.getView(R.id.rl_A);
                        CheckBox cbA = holder.getView(R.id.cb_A);
                        RelativeLayout rlB = holder.getView(R.id.rl_B);
                        CheckBox cbB = holder.getView(R.id.cb_B);
                        RelativeLayout rlC = holder.getView(R.id.rl_C);
                        CheckBox cbC = holder.getView(R.id.cb_C);
                        RelativeLayout rlD = holder.getView(R.id.rl_D);
                        CheckBox cbD = holder.getView(R.id.cb_D);
                        RelativeLayout rlE = holder.getView(R.id.rl_E);
                        CheckBox cbE = holder.getView(R.id.cb_E);
                        RelativeLayout rlF = holder.getView(R.id.rl_F);
                        CheckBox cbF = holder.getView(R.id.cb_F);

                        Button btnSubmit = holder.getView(R.id.btn_submit);
                        // Only the last row shows the submit button, and its listener passes that
                        // row's exam_id. Holders are recycled, so the else branch must hide the
                        // button on every other row.
                        if (mMultipleAdapter.getDataSource().size() - 1 == position) {
                            btnSubmit.setVisibility(View.VISIBLE);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    subAnswer(jsonObject.getString("exam_id"));
                                }
                            });
                        } else {
                            btnSubmit.setVisibility(View.GONE);
                        }

                        // Restores each box from the question's stored flags. A recycled holder
                        // would otherwise keep the previous row's ticks. A missing key reads as
                        // false.
                        cbA.setChecked(jsonObject.getBooleanValue("checkA"));
                        cbB.setChecked(jsonObject.getBooleanValue("checkB"));
                        cbC.setChecked(jsonObject.getBooleanValue("checkC"));
                        cbD.setChecked(jsonObject.getBooleanValue("checkD"));
                        cbE.setChecked(jsonObject.getBooleanValue("checkE"));
                        cbF.setChecked(jsonObject.getBooleanValue("checkF"));

                        //answer = 1的数量
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // Counts options whose answer is "1" to choose the selection mode; for
                        // example, two correct options make the question multi-select.
                        int answerCount = 0;
                        for (int i = 0; i < jsonArray.size(); i++) {
                            if (jsonArray.getJSONObject(i).getString("answer").equals("1")) {
                                answerCount += 1;
                            }
                        }
                        //初始判断是否多选题
                        final boolean singleChoice;
                        // Zero or one correct option both count as single choice.
                        if (answerCount > 1) {
                            singleChoice = false;
                        } else {
                            singleChoice = true;
                        }

                        // Hides all six option rows first, so a recycled holder that showed more
                        // options loses the extras. Options past the sixth have no case and are
                        // never shown.
                        for (View rl : new View[]{rlA, rlB, rlC, rlD, rlE, rlF}) rl.setVisibility(View.GONE);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Position i maps to a letter slot: 0 is A, 1 is B, and so on up to 5
                            // for F. subAnswer relies on the same index for each flag.
                            final JSONObject option = jsonArray.getJSONObject(i);
                            switch (i){
                                case 0:
                                    rlA.setVisibility(View.VISIBLE);
                                    cbA.setText("A. " + option.getString("name"));
                                    // The click listener runs after the box has toggled, so
                                    // isChecked is the new state. In single-choice mode it unticks
                                    // the other five boxes and clears their flags in the JSON.
                                    // setChecked does not fire these click listeners, so there is
                                    // no cascade. Unticking the only choice leaves nothing
                                    // selected, which subAnswer sends as "0".
                                    cbA.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cbA.isChecked()) {
                                                if (singleChoice) {
                                                    cbB.setChecked(false);
                                                    cbC.setChecked(false);
                                                    cbD.setChecked(false);
                                                    cbE.setChecked(false);
                                                    cbF.setChecked(false);
                                                    jsonObject.put("checkB", false);
                                                    jsonObject.put("checkC", false);
                                                    jsonObject.put("checkD", false);
                                                    jsonObject.put("checkE", false);
                                                    jsonObject.put("checkF", false);
                                                }
                                                jsonObject.put("checkA", true);
                                            } else {
                                                jsonObject.put("checkA", false);
                                            }
                                        }
                                    });
                                    break;
                                case 1:
                                    rlB.setVisibility(View.VISIBLE);
                                    cbB.setText("B. " + option.getString("name"));
                                    // Same handling as option A, for option B; in single-choice
                                    // mode every other box and flag is cleared.
                                    cbB.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cbB.isChecked()) {
                                                if (singleChoice) {
                                                    cbA.setChecked(false);
                                                    cbC.setChecked(false);
                                                    cbD.setChecked(false);
                                                    cbE.setChecked(false);
                                                    cbF.setChecked(false);
                                                    jsonObject.put("checkA", false);
                                                    jsonObject.put("checkC", false);
                                                    jsonObject.put("checkD", false);
                                                    jsonObject.put("checkE", false);
                                                    jsonObject.put("checkF", false);
                                                }
                                                jsonObject.put("checkB", true);
                                            } else {
                                                jsonObject.put("checkB", false);
                                            }
                                        }
                                    });
                                    break;
                                case 2:
                                    rlC.setVisibility(View.VISIBLE);
                                    cbC.setText("C. " + option.getString("name"));
                                    // Same handling as option A, for option C.
                                    cbC.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cbC.isChecked()) {
                                                if (singleChoice) {
                                                    cbB.setChecked(false);
                                                    cbA.setChecked(false);
                                                    cbD.setChecked(false);
                                                    cbE.setChecked(false);
                                                    cbF.setChecked(false);
                                                    jsonObject.put("checkB", false);
                                                    jsonObject.put("checkA", false);
                                                    jsonObject.put("checkD", false);
                                                    jsonObject.put("checkE", false);
                                                    jsonObject.put("checkF", false);
                                                }
                                                jsonObject.put("checkC", true);
                                            } else {
                                                jsonObject.put("checkC", false);
                                            }
                                        }
                                    });
                                    break;
                                case 3:
                                    rlD.setVisibility(View.VISIBLE);
                                    cbD.setText("D. " + option.getString("name"));
                                    // Same handling as option A, for option D.
                                    cbD.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cbD.isChecked()) {
                                                if (singleChoice) {
                                                    cbB.setChecked(false);
                                                    cbC.setChecked(false);
                                                    cbA.setChecked(false);
                                                    cbE.setChecked(false);
                                                    cbF.setChecked(false);
                                                    jsonObject.put("checkB", false);
                                                    jsonObject.put("checkC", false);
                                                    jsonObject.put("checkA", false);
                                                    jsonObject.put("checkE", false);
                                                    jsonObject.put("checkF", false);
                                                }
                                                jsonObject.put("checkD", true);
                                            } else {
                                                jsonObject.put("checkD", false);
                                            }
                                        }
                                    });
                                    break;
                                case 4:
                                    rlE.setVisibility(View.VISIBLE);
                                    cbE.setText("E. " + option.getString("name"));
                                    // Same handling as option A, for option E.
                                    cbE.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cbE.isChecked()) {
                                                if (singleChoice) {
                                                    cbB.setChecked(false);
                                                    cbC.setChecked(false);
                                                    cbD.setChecked(false);
                                                    cbA.setChecked(false);
                                                    cbF.setChecked(false);
                                                    jsonObject.put("checkB", false);
                                                    jsonObject.put("checkC", false);
                                                    jsonObject.put("checkD", false);
                                                    jsonObject.put("checkA", false);
                                                    jsonObject.put("checkF", false);
                                                }
                                                jsonObject.put("checkE", true);
                                            } else {
                                                jsonObject.put("checkE", false);
                                            }
                                        }
                                    });
                                    break;
                                case 5:
                                    rlF.setVisibility(View.VISIBLE);
                                    cbF.setText("F. " + option.getString("name"));
                                    // Same handling as option A, for option F.
                                    cbF.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cbF.isChecked()) {
                                                if (singleChoice) {
                                                    cbB.setChecked(false);
                                                    cbC.setChecked(false);
                                                    cbD.setChecked(false);
                                                    cbE.setChecked(false);
                                                    cbA.setChecked(false);
                                                    jsonObject.put("checkB", false);
                                                    jsonObject.put("checkC", false);
                                                    jsonObject.put("checkD", false);
                                                    jsonObject.put("checkE", false);
                                                    jsonObject.put("checkA", false);
                                                }
                                                jsonObject.put("checkF", true);
                                            } else {
                                                jsonObject.put("checkF", false);
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
        rvList.setAdapter(mMultipleAdapter);
        // Lays the questions out as a vertical list.
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 提交
     */
    private void subAnswer(String examId) {
        // Set before building the request, so a timeout and a button press, or repeated taps, send
        // at most one request until a failure resets the flag.
        if (submitting) return;
        submitting = true;
        //提交
        //选项id，正确选项id，题目id
        JSONArray answers = new JSONArray();
        // Builds one entry per question: questions_id, option_id (ids of the ticked options joined
        // by commas in A to F order) and correctid (ids of options whose answer is "1").
        for (int i = 0; i < mMultipleAdapter.getDataSource().size(); i++) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = mMultipleAdapter.getDataSource().get(i).getJSONArray("list");
            String code = "";
            // getBoolean returns null when a flag was never set, so the null check comes before
            // unboxing. checkA reads the option at index 0, checkB index 1, and so on.
            if (mMultipleAdapter.getDataSource().get(i).getBoolean("checkA") != null && mMultipleAdapter.getDataSource().get(i).getBoolean("checkA")) {
                code = jsonArray.getJSONObject(0).getString("id");
            }
            if (mMultipleAdapter.getDataSource().get(i).getBoolean("checkB") != null && mMultipleAdapter.getDataSource().get(i).getBoolean("checkB")) {
                // Adds a comma only after the first id; for example, ticked options with ids 11
                // and 13 give "11,13".
                if (code.length() > 0) {
                    code += "," + jsonArray.getJSONObject(1).getString("id");
                } else {
                    code = jsonArray.getJSONObject(1).getString("id");
                }
            }
            if (mMultipleAdapter.getDataSource().get(i).getBoolean("checkC") != null && mMultipleAdapter.getDataSource().get(i).getBoolean("checkC")) {
                if (code.length() > 0) {
                    code += "," + jsonArray.getJSONObject(2).getString("id");
                } else {
                    code = jsonArray.getJSONObject(2).getString("id");
                }
            }
            if (mMultipleAdapter.getDataSource().get(i).getBoolean("checkD") != null && mMultipleAdapter.getDataSource().get(i).getBoolean("checkD")) {
                if (code.length() > 0) {
                    code += "," + jsonArray.getJSONObject(3).getString("id");
                } else {
                    code = jsonArray.getJSONObject(3).getString("id");
                }
            }
            if (mMultipleAdapter.getDataSource().get(i).getBoolean("checkE") != null && mMultipleAdapter.getDataSource().get(i).getBoolean("checkE")) {
                if (code.length() > 0) {
                    code += "," + jsonArray.getJSONObject(4).getString("id");
                } else {
                    code = jsonArray.getJSONObject(4).getString("id");
                }
            }
            if (mMultipleAdapter.getDataSource().get(i).getBoolean("checkF") != null && mMultipleAdapter.getDataSource().get(i).getBoolean("checkF")) {
                if (code.length() > 0) {
                    code += "," + jsonArray.getJSONObject(5).getString("id");
                } else {
                    code = jsonArray.getJSONObject(5).getString("id");
                }
            }
            // A question with nothing ticked is sent with option_id "0".
            if (code.length() <= 0) {
                code = "0";
            }
            String truecode = "";
            for (int j = 0; j < jsonArray.size(); j++) {
                // Unlike the bind loop, this skips options with no answer key before comparing.
                if (jsonArray.getJSONObject(j).containsKey("answer") && jsonArray.getJSONObject(j).getString("answer").equals("1")) {
                    if (truecode.length() > 0) {
                        truecode += "," + jsonArray.getJSONObject(j).getString("id");
                    } else {
                        truecode = jsonArray.getJSONObject(j).getString("id");
                    }
                }
            }
            jsonObject.put("questions_id", mMultipleAdapter.getDataSource().get(i).getString("id"));
            jsonObject.put("option_id", code);
            jsonObject.put("correctid", truecode);
            answers.add(jsonObject);
        }
        // Elapsed seconds are time minus remainingSeconds; for example, time 1800 with 1500 left
        // sends "300". Answers go as a JSON string, together with the user id from the application
        // presenter.
        mPresenter.submitTopic(ApplicationEx.getAppPresenter().getUserId(), examId, (time - remainingSeconds) + "", answers.toJSONString());
    }

    @Override
    protected void onLazyLoad() {
        // Loads the questions for the exam id from the launching intent.
        mPresenter.queryTopic(getIntent().getStringExtra(EXAMACTIVITY_ID));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from submitting after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void querySucceed(JSONObject jsonObject) {
        // Both counts arrive as strings and are parsed; a non-numeric value makes Integer.valueOf
        // throw.
        topicNum = Integer.valueOf(jsonObject.getJSONObject("total").getString("one_num")) + Integer.valueOf(jsonObject.getJSONObject("total").getString("two_num"));
        pass_grade = jsonObject.getString("pass_grade");
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        // Clears before adding so a repeated query replaces the rows instead of appending to them.
        mMultipleAdapter.getDataSource().clear();
        for (int i = 0; i < jsonArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(jsonArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();

        //考试时间,单位s
        time = 0;
        // Parsed from a string; when the key is missing, time stays 0.
        if (jsonObject.containsKey("time") && jsonObject.getString("time") != null) {
            time = Integer.parseInt(jsonObject.getString("time"));
        }

        // Counts down from time seconds in one-second ticks. The timer is created even when time
        // is 0, so onDestroy has one to cancel.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates to whole seconds; for example, 59600 ms left gives
                // 59.
                remainingSeconds = (int) (millisUntilFinished / 1000);
                Log.e("------", "ss = " + remainingSeconds);
                tvTime.setText(ExamActivity.secToTime(remainingSeconds));
            }

            @Override
            public void onFinish() {
                remainingSeconds = 0;
                // Uses the first question's exam_id; with no questions loaded nothing is
                // submitted. If a submit is already in flight, the submitting guard turns this
                // into a no-op.
                if (mMultipleAdapter.getDataSource().size() > 0) {
                    subAnswer(mMultipleAdapter.getDataSource().get(0).getString("exam_id"));
                }
            }
        };
        // A zero exam length never starts the timer, so there is no countdown display and no
        // automatic submit.
        if (time > 0) timer.start();
    }

    @Override
    public void submitSucceed(JSONObject jsonObject) {
        // Opens the result screen only when questions exist to supply the exam id, but always
        // closes this screen.
        ToastCus.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, ExamResultActivity.class);
        if (mMultipleAdapter.getDataSource().size() > 0) {
            intent.putExtra("exam_id", mMultipleAdapter.getDataSource().get(0).getString("exam_id"));
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void submitFailure(int code, String msg) {
        // Reset so the user can press submit again. After a timed-out submit fails, only the
        // button can retry it.
        submitting = false;
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryFailure(int code, String msg) {
        // A failed query leaves the list empty and creates no timer.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 秒转时间格式
     */
    public static String secToTime(int second) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int sec = 0;
        if (second <= 0)
            return "00:00:00";
        else {
            minute = second / 60;
            // Under an hour, only minutes and seconds are needed and the hour field is fixed at
            // 00.
            if (minute < 60) {
                sec = second % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(sec);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // The seconds left after removing whole hours and minutes; for 3725 that is 3725 -
                // 3600 - 120 = 5.
                sec = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(sec);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits, such as "07". Negative values and values of 10 or more are
     * returned unchanged.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

}
