/*
 * Screen for binding a withdrawal account. It reads which account kind to show from the "type"
 * intent extra in onCreate and adjusts the form in onInitView. For "wechat" it hides the name
 * field and swaps the tip, hint and notice texts; any other value keeps the layout's own texts.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;

import java.util.Map;

public class BindWithAccountActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.bt_bind)
    Button btBind;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    /**
     * Account kind from the launching intent; CheckAccountActivity passes "alipay" or "wechat".
     */
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent extras) {
        setContentView(R.layout.activity_bind_with_account);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // Reads the type set in onCreate, so onCreate must have run first; the texts say
        // withdrawals go to this WeChat wallet and ask for a phone number.
        if (type.equals("wechat")) {
            etName.setVisibility(View.GONE);
            tvTip.setText("提现将提到此微信钱包：");
            etAccount.setHint("请输入您的手机号");
            tvTip2.setText("注：您的收益将通过转账形式提现到微信账号，因错误绑定账号或账号遗失造成的经济损失，概不负责。");
        }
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
