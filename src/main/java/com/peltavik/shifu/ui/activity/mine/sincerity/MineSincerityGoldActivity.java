/*
 * Shows the current user's deposit record and starts a payment when the deposit is unpaid. Each
 * onResume asks the presenter for the record by user id, and querySucceed fills the labels and
 * shows or hides the submit button according to the record's status. Tapping submit asks the
 * presenter for an order, and getOrderSucc passes that order as JSON to PayActivity. The title
 * bar's more icon opens WebPageActivity with an explanation page.
 */
package com.peltavik.shifu.ui.activity.mine.sincerity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.base.BaseActivity.DefaultTitleBar;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.MineSincerityGoldContract;
import com.peltavik.shifu.mvp.presenter.MineSincerityGoldPresenterImpl;
import com.peltavik.shifu.ui.activity.PayActivity;
import com.peltavik.shifu.ui.activity.WebPageActivity;
import com.peltavik.shifu.util.UIUtil;

import java.util.Map;

public class MineSincerityGoldActivity extends BaseActivity implements MineSincerityGoldContract.View{


    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private MineSincerityGoldContract.Presenter mPresenter = new MineSincerityGoldPresenterImpl(this);
    /**
     * Holds the last record delivered to querySucceed; it stays null until a query has succeeded.
     */
    private JSONObject jsonObject = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_sinceritygold);
        ButterKnife.bind(this);
    }



    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        DefaultTitleBar defaultTitleBar = (DefaultTitleBar) getTitleBar();
        // onMore starts WebPageActivity with a title extra and a type extra that choose the page
        // to show.
        defaultTitleBar.setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public boolean onMore() {
                Intent intent = new Intent(MineSincerityGoldActivity.this, WebPageActivity.class);
                intent.putExtra("WebPageActivity_title","诚信金说明");
                intent.putExtra("WebPageActivity_type",WebPageActivity.TYPE_Sincerity_Gold);
                MineSincerityGoldActivity.this.startActivity(intent);
                return false;
            }
        });

        // The more icon is enabled and given its image after the listener has been set.
        defaultTitleBar.hasMore(true).getMoreIcon().setImageResource(R.drawable.f24_icon1);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume rather than onInitData reloads the record every time the screen
        // returns to the foreground, for example after PayActivity, so a completed payment is
        // reflected in the status.
        mPresenter.queryMineSincerityGold(ApplicationEx.getAppPresenter().getUserId());
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        // Only tv_submit is handled; a click from any other bound id would fall through without
        // effect.
        switch (view.getId()){
            case R.id.tv_submit:
                mPresenter.getOrder(ApplicationEx.getAppPresenter().getUserId());
                break;
        }
    }

    @Override
    public void querySucceed(JSONObject jsonObject) {
      this.jsonObject = jsonObject;

        // The app-wide user type decides which key fills the team label: "1" reads nickname, "2"
        // or "3" read platform, and "4" reads team. Any other type leaves the label unchanged.
        if(ApplicationEx.getAppPresenter().getType().equals("1")) {
            //重师傅
            tvTeam.setText(jsonObject.getString("nickname"));
        }else if(ApplicationEx.getAppPresenter().getType().equals("2")||ApplicationEx.getAppPresenter().getType().equals("3")) {
            //平台
            tvTeam.setText(jsonObject.getString("platform"));
        }else if(ApplicationEx.getAppPresenter().getType().equals("4")){
            //工团
            tvTeam.setText(jsonObject.getString("team"));
        }
        // create_time is read three times: once formatted as a date with the given pattern, once
        // as the weekday shown in parentheses, and once formatted as hour and minute.
        tvTime.setText("注册时间："+ UIUtil.TimeStamp2Date(this.jsonObject.getString("create_time"),"yyyy年MM月dd日")+
                "（"+UIUtil.getWeekOfDate(jsonObject.getString("create_time"))+"）"+
                UIUtil.TimeStamp2Date(this.jsonObject.getString("create_time"),"HH:mm"));
        tvGold.setText("诚信金："+jsonObject.getString("money")+"元");
        // A status of "1" hides the submit button and "0" shows it. Any other value leaves both
        // the status label and the button as they were.
        if(jsonObject.getString("status").equals("1")){
            //1.已经缴纳 0.未缴纳
            tvState.setText("状态："+"已经缴纳");
            tvSubmit.setVisibility(View.GONE);
        }else if(jsonObject.getString("status").equals("0")){
            tvState.setText("状态："+"未缴纳");
            tvSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryFailure(String message) {
        // Query failures show the presenter's message and leave the previous contents of the
        // labels unchanged.
        ToastCus.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getOrderSucc(JSONObject jsonObject) {
        // The order is serialised to a string extra named "json" for PayActivity to read.
        Intent intent =new Intent(this, PayActivity.class);
        intent.putExtra("json",jsonObject.toJSONString());
        startActivity(intent);
    }
}
