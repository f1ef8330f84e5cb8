/*
 * Shows the summary of a finished exam (time taken, question count and score) and opens
 * ExamAnalysisActivity for the same exam on request. onLazyLoad asks the exam presenter for the
 * grade of the exam id passed in the intent, and querySucceed writes the three text views.
 * Failures show their message as a toast. The button handler forwards this screen's exam id, so
 * the analysis screen queries the same exam.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.ExamContract;
import com.peltavik.shifu.mvp.presenter.ExamPresenterImpl;

import java.util.Map;

public class ExamResultActivity extends BaseActivity implements ExamContract.View {

    public static final String EXAM_ID = "exam_id";

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.btn_query)
    Button btnQuery;

    private ExamContract.Presenter mPresenter = new ExamPresenterImpl(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_examresult);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onLazyLoad() {
        // The user id comes from the application-wide presenter, and the exam id from the extra
        // this screen was started with.
        mPresenter.queryGrade(ApplicationEx.getAppPresenter().getUserId(), getIntent().getStringExtra(EXAM_ID));
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @OnClick(R.id.btn_query)
    public void onViewClicked() {
        Intent in = new Intent(this, ExamAnalysisActivity.class);
        // Both screens use the same key string, so the id is forwarded unchanged.
        in.putExtra(ExamAnalysisActivity.EXAM_ID, getIntent().getStringExtra(EXAM_ID));
        startActivity(in);
    }

    @Override
    public void submitSucceed(JSONObject data) {

    }

    @Override
    public void querySucceed(JSONObject data) {
        // Rounds up to whole minutes: 125 seconds gives 2 with a remainder of 5, so 3 is shown,
        // while 120 seconds stays at 2.
        int minutes = data.getIntValue("when_time") / 60;
        int seconds = data.getIntValue("when_time") % 60;
        if (seconds > 0) minutes++;
        tvTime.setText(minutes + "分钟");
        tvNum.setText(data.getString("count"));
        tvGrade.setText(data.getString("grade"));
    }

    @Override
    public void queryFailure(int error, String msg) {
        ToastCus.makeText(this, msg, 0).show();
    }

    @Override
    public void submitFailure(int error, String msg) {

    }
}
