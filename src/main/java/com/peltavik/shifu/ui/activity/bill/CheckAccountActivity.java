/*
 * Lets the user choose between an Alipay and a WeChat account to bind. Clicking either row opens
 * BindWithAccountActivity with the "type" extra set to "alipay" or "wechat", and that screen uses
 * the extra to pick its texts. The other lifecycle hooks do nothing here.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;

import java.util.Map;

public class CheckAccountActivity extends BaseActivity {


    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent extras) {
        setContentView(R.layout.activity_check_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // The rows are only non-null once ButterKnife.bind in onCreate has run, so this relies on
        // onCreate coming first.
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra string must match what BindWithAccountActivity compares against; only
                // "wechat" changes its texts.
                startActivity(new Intent(CheckAccountActivity.this, BindWithAccountActivity.class).putExtra("type", "alipay"));
            }
        });
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckAccountActivity.this, BindWithAccountActivity.class).putExtra("type", "wechat"));
            }
        });

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent extras) {

    }

    @Override
    protected void onSaveData(Map<String, Object> mapData) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> mapData) {

    }
}
