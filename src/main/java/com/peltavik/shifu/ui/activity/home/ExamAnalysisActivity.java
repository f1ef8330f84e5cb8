/*
 * Shows the review of a finished exam: each question with its options, which options the user
 * picked and which are correct, plus the total time, question count and score. onLazyLoad asks the
 * exam presenter for the analysis of the exam whose id came in the intent. querySucceed fills the
 * header views and replaces the adapter's list with the returned questions. The adapter rule binds
 * each question row, using setCheck to tick the user's picks and the grade field to label the last
 * row. querySucceed relies on onInitView having already created the adapter.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamAnalysisActivity extends BaseActivity implements ExamContract.View {

    /**
     * Intent extra key for the exam id; ExamResultActivity puts its own exam id under this key
     * when it opens this screen.
     */
    public static final String EXAM_ID = "exam_id";

    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds the questions as raw JSON objects; querySucceed replaces its contents, and the bind
     * rule reads its size to find the last row.
     */
    private MultipleAdapter<JSONObject> mMultipleAdapter;
    /**
     * Takes this activity as its view; the analysis result is expected back in querySucceed and
     * errors in queryFailure.
     */
    private ExamContract.Presenter mPresenter = new ExamPresenterImpl(this);

    /**
     * Overall score text, stored by querySucceed and shown under the last question; it stays empty
     * until a result arrives.
     */
    private String grade = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_examanalysis);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // A single rule with one item layout; because doBindData returns true, every JSONObject in
        // the list is drawn with it.
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_examanalysis) {
                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject data, State state, final int position) {
                        TextView tvGrade = holder.getView(R.id.tv_grade);
                        TextView tv_total = holder.getView(R.id.tv_total);
                        LinearLayout ll_total = holder.getView(R.id.ll_total);
                        // Only the last row shows the total block with the score. Every other row
                        // hides it explicitly, so a reused row view does not keep a visible total.
                        if(mMultipleAdapter.getDataSource().size() - 1 == position){
                            ll_total.setVisibility(View.VISIBLE);
                            tvGrade.setText("得分:" + grade);
                        }else{
                            ll_total.setVisibility(View.GONE);
                        }
                        TextView tv_title = holder.getView(R.id.tv_title);
                        TextView tv_answer = holder.getView(R.id.tv_answer);
                        RelativeLayout rl_A = holder.getView(R.id.rl_A);
                        CheckBox cb_A = holder.getView(R.id.cb_A);
                        TextView tv_content_A = holder.getView(R.id.tv_content_A);
                        RelativeLayout rl_B = holder.getView(R.id.rl_B);
                        CheckBox cb_B = holder.getView(R.id.cb_B);
                        TextView tv_content_B = holder.getView(R.id.tv_content_B);
                        RelativeLayout rl_C = holder.getView(R.id.rl_C);
                        CheckBox cb_C = holder.getView(R.id.cb_C);
                        TextView tv_content_C = holder.getView(R.id.tv_content_C);
                        RelativeLayout rl_D = holder.getView(R.id.rl_D);
                        CheckBox cb_D = holder.getView(R.id.cb_D);
                        TextView tv_content_D = holder.getView(R.id.tv_content_D);
                        RelativeLayout rl_E = holder.getView(R.id.rl_E);
                        CheckBox cb_E = holder.getView(R.id.cb_E);
                        TextView tv_content_E = holder.getView(R.id.tv_content_E);
                        RelativeLayout rl_F = holder.getView(R.id.rl_F);
                        CheckBox cb_F = holder.getView(R.id.cb_F);
                        TextView tv_content_F = holder.getView(R.id.tv_content_F);
                        // Letters of the correct options, built up as the loop matches option ids
                        // against correctid. For example, options with ids 7, 8 and 9 and
                        // correctid "8,9" yield "BC".
                        String correctness = "";
                        JSONArray arr = data.getJSONArray("options");
                        // Hides all six option rows first, so a reused row from a question with
                        // more options does not keep extra rows; the loop then reveals one row per
                        // option present.
                        for (View rl : new View[]{rl_A, rl_B, rl_C, rl_D, rl_E, rl_F}) rl.setVisibility(View.GONE);
                        for (int j = 0; j < arr.size(); j++) {
                            JSONObject jsonObject = arr.getJSONObject(j);
                            // correctid holds either one id or a comma-separated list of ids. It
                            // is split into lists so that each correct id of a multiple-answer
                            // question is matched separately.
                            String listStr = data.getString("correctid");
                            List<String> lists = new ArrayList<>();
                            if (listStr.contains(",")) {
                                String[] strs = listStr.split(",");
                                for (String s : strs) {
                                    lists.add(s);
                                }
                            } else {
                                lists.add(listStr);
                            }
                            // The option's position picks its row and letter, from 0 for A through
                            // 5 for F. An option beyond the sixth matches no case, so it is
                            // neither shown nor counted in the correct answer.
                            switch (j) {
                                case 0:
                                    rl_A.setVisibility(View.VISIBLE);
                                    tv_content_A.setText("A. " + jsonObject.getString("name"));
                                    // Ticks this option's box when its id is among the user's
                                    // selections, and clears it otherwise.
                                    setCheck(cb_A, data, jsonObject.getString("id"));
                                    for (String s : lists) {
                                        if (jsonObject.getString("id").equals(s)) {
                                            correctness += "A";
                                        }
                                    }
                                    break;
                                case 1:
                                    rl_B.setVisibility(View.VISIBLE);
                                    tv_content_B.setText("B. " + jsonObject.getString("name"));
                                    setCheck(cb_B, data, jsonObject.getString("id"));
                                    for (String s : lists) {
                                        if (jsonObject.getString("id").equals(s)) {
                                            correctness += "B";
                                        }
                                    }
                                    break;
                                case 2:
                                    rl_C.setVisibility(View.VISIBLE);
                                    tv_content_C.setText("C. " + jsonObject.getString("name"));
                                    setCheck(cb_C, data, jsonObject.getString("id"));
                                    for (String s : lists) {
                                        if (jsonObject.getString("id").equals(s)) {
                                            correctness += "C";
                                        }
                                    }
                                    break;
                                case 3:
                                    rl_D.setVisibility(View.VISIBLE);
                                    tv_content_D.setText("D. " + jsonObject.getString("name"));
                                    setCheck(cb_D, data, jsonObject.getString("id"));
                                    for (String s : lists) {
                                        if (jsonObject.getString("id").equals(s)) {
                                            correctness += "D";
                                        }
                                    }
                                    break;
                                case 4:
                                    rl_E.setVisibility(View.VISIBLE);
                                    tv_content_E.setText("E. " + jsonObject.getString("name"));
                                    setCheck(cb_E, data, jsonObject.getString("id"));
                                    for (String s : lists) {
                                        if (jsonObject.getString("id").equals(s)) {
                                            correctness += "E";
                                        }
                                    }
                                    break;
                                case 5:
                                    rl_F.setVisibility(View.VISIBLE);
                                    tv_content_F.setText("F. " + jsonObject.getString("name"));
                                    setCheck(cb_F, data, jsonObject.getString("id"));
                                    for (String s : lists) {
                                        if (jsonObject.getString("id").equals(s)) {
                                            correctness += "F";
                                        }
                                    }
                                    break;
                            }
                            // This is written on every option pass, so after the loop the row
                            // holds the full letter string for the question.
                            tv_answer.setText("正确答案: " + correctness);
                            // Numbers questions from 1 by adapter position, so the first row reads
                            // "1. " followed by its title.
                            tv_title.setText((position + 1) + ". " + data.getString("title"));
                        }
                    }

                    // Always claims the item, which makes this rule the one used for every row.
                    @Override
                    public boolean doBindData(Object dataSource) {
                        return true;
                    }
                });
        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Splits user_option on commas and compares each part with id. The box is set unchecked on
     * each part that does not match, and the loop stops at the first match, so a match anywhere
     * leaves it checked. For example, user_option "3,5" with id "5" is unchecked on "3", then
     * checked on "5". Clearing the box explicitly matters because row views are reused.
     */
    private void setCheck(CheckBox checkBox, JSONObject data, String id){
        for (String s : data.getString("user_option").split(",")) {
            if(s.equals(id)){
                checkBox.setChecked(true);
                break;
            }else{
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {
        // Queries with the current user's id from the application presenter and the exam id taken
        // from the intent extra.
        mPresenter.queryAnalysis(ApplicationEx.getAppPresenter().getUserId(), getIntent().getStringExtra(EXAM_ID));
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    public void submitSucceed(JSONObject data) {

    }

    @Override
    public void querySucceed(JSONObject data) {
        // Clears the list before adding, so a repeated query replaces the questions instead of
        // appending to them.
        mMultipleAdapter.getDataSource().clear();
        // Re-parses the lists array into a List of JSONObject so that it can go into the adapter's
        // typed data source.
        List<JSONObject> lists = JSONObject.parseArray(data.getJSONArray("lists").toJSONString(), JSONObject.class);
        mMultipleAdapter.getDataSource().addAll(lists);
        mMultipleAdapter.notifyDataSetChanged();
        // The bind rule reads this field when it draws the last row; the header grade view gets
        // the same value below.
        grade = data.getJSONObject("tests").getString("grade");
        // when_time is divided by 60 with integer division, which drops the remainder: 125 gives 2
        // minutes. ExamResultActivity rounds the same kind of value up instead.
        tvTime.setText(data.getJSONObject("tests").getInteger("when_time") / 60 + "分钟");
        tvNum.setText(data.getString("count"));
        tvGrade.setText(data.getJSONObject("tests").getString("grade"));
    }

    @Override
    public void queryFailure(int error, String msg) {
        ToastCus.makeText(this, msg,0).show();
    }

    @Override
    public void submitFailure(int error, String msg) {

    }
}
