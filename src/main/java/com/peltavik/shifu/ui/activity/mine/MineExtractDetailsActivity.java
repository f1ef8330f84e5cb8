/*
 * Shows one withdrawal record that arrives as JSON text under the "json" extra, as the list
 * screens send it on a row click. onInitData parses it once and fills in the amount, the time, the
 * payout type, the "card" value and the status; the other lifecycle hooks do nothing.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.util.UIUtil;

import java.util.Map;

public class MineExtractDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_state)
    TextView tvState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_extractdetails);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {


        // The extra is parsed into a new JSONObject, and each field below is read from it as a
        // string.
        JSONObject jsonObject = JSONObject.parseObject(getIntent().getStringExtra("json"));

        // The amount is shown as sent, with "元" appended.
        tvBalance.setText(jsonObject.getString("total_price") + "元");
        // The same create_time is formatted twice, once as month and day and once as hours,
        // minutes and seconds, and the two parts are joined by a space.
        tvTime.setText(UIUtil.TimeStamp2Date(jsonObject.getString("create_time"), "MM月dd日") + " " + UIUtil.TimeStamp2Date(jsonObject.getString("create_time"), "HH:mm:ss"));

        // Only pay_type "1" and "2" set a label; any other value leaves tvType with the text the
        // layout gives it. The key must be present, since equals is called on its value.
        if (jsonObject.getString("pay_type").equals("1")) {
            tvType.setText("支付宝余额");
        } else if (jsonObject.getString("pay_type").equals("2")) {
            tvType.setText("微信零钱");
        }

        tvNumber.setText(jsonObject.getString("card"));

        // present_status is mapped the same way: "1" and "0" each get a label, and other values
        // leave tvState unchanged.
        if (jsonObject.getString("present_status").equals("1")) {
            tvState.setText("已完成");
        } else if (jsonObject.getString("present_status").equals("0")) {
            tvState.setText("审核中");
        }

    }



    @Override
    protected void onLazyLoad() {

    }


    @Override
    protected void onRestoreData(Map<String, Object> data) {
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
    }


}
