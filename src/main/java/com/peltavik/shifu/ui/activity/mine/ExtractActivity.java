/*
 * Lets the user withdraw from their balance. It fetches the balance on lazy load, validates the
 * amount, channel and account typed in, and sends the request through the extract presenter.
 * userBalance is shared by the balance callback, the fill-all link and the submit check. The click
 * handler keeps at most one of the two channel check boxes checked, and the title bar's extra area
 * opens the withdrawal history screen.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.ExtractContract;
import com.peltavik.shifu.mvp.presenter.ExtractPresenterImpl;

import java.util.Map;

public class ExtractActivity extends BaseActivity implements ExtractContract.View {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_2)
    TextView tvBalance2;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.cb_aliyun)
    CheckBox cbAliyun;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_balance)
    EditText editBalance;
    @BindView(R.id.tv_extract)
    TextView tvExtract;

    private ExtractContract.Presenter mPresenter=new ExtractPresenterImpl(this);
    /**
     * Balance text as returned by the server; queryIncomeSucceed overwrites it, and the submit
     * check and the fill-all link parse it as a float.
     */
    private String userBalance = "0";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_extract);
        ButterKnife.bind(this);
        // Resize mode shrinks the window for the soft keyboard, so the keyboard does not cover the
        // input fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        DefaultTitleBar titleBar = (DefaultTitleBar) getTitleBar();
        titleBar.setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public boolean onMore() {
                startActivity(new Intent(ExtractActivity.this,MineExtractHistoryActivity.class));
                return false;
            }
        });
        // hasMore(true) turns on the title bar's extra area, and title_mine_extract is inflated
        // into it; taps there reach onMore, which opens the history screen.
        View.inflate(this, R.layout.title_mine_extract, (ViewGroup) titleBar.hasMore(true).getMore());
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {
        // Fetches the balance on lazy load. userBalance is set only when this succeeds; until then
        // it is "0", so no amount passes the balance check.
        mPresenter.queryIncome(ApplicationEx.getAppPresenter().getUserId(), "2","1");
    }

    @Override
    protected void onSaveData(Map<String, Object> status) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> status) {

    }

    @OnClick({R.id.cb_wechat, R.id.cb_aliyun, R.id.btn_submit,R.id.tv_extract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_wechat:
                // Checking one channel unchecks the other; unchecking leaves both clear, and the
                // submit check below then rejects the request.
                if(cbWechat.isChecked()) {
                    cbAliyun.setChecked(false);
                }
                break;
            case R.id.cb_aliyun:
                if(cbAliyun.isChecked()) {
                    cbWechat.setChecked(false);
                }
                break;
            case R.id.btn_submit:
                String strBalance =editBalance.getText().toString();
                if(TextUtils.isEmpty(strBalance)){
                    ToastCus.makeText(this, "请输入提现的金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rejects more than two digits after the point: "12.345" splits into "12" and
                // "345", and the three-digit fraction fails. "12." splits into just "12", so it
                // passes and parses as 12.
                if(strBalance.contains(".")){
                    String[] balanceArr=strBalance.split("\\.");
                    if(balanceArr.length>=2){
                        if(balanceArr[1].length()>2){
                            ToastCus.makeText(this, "提现余额必须大于等于0.01元", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // Zero or negative amounts, such as "0.00", get the same minimum-amount message.
                if(Float.valueOf(strBalance)<=0){
                    ToastCus.makeText(this, "提现余额必须大于等于0.01元", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both sides are compared as floats, so an amount equal to the fetched balance
                // passes.
                if(Float.valueOf(strBalance)>Float.valueOf(userBalance)){
                    ToastCus.makeText(this, "余额不足！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String type="";
                if(!cbWechat.isChecked()&&!cbAliyun.isChecked()){
                    ToastCus.makeText(this, "请选择要提现的类型", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // cb_aliyun gives "1" and cb_wechat gives "2"; if both were checked, the
                    // second assignment lets cb_wechat win.
                    type=cbAliyun.isChecked()?"1":"";
                    type=cbWechat.isChecked()?"2":type;
                }
                String number=editNumber.getText().toString();
                if(TextUtils.isEmpty(number)){
                    ToastCus.makeText(this, "请输入提现的账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the user id, a fixed "2", the user's phone, the amount as typed, the
                // channel code and the account number.
                mPresenter.applyExtract(ApplicationEx.getAppPresenter().getUserId(),"2",ApplicationEx.getAppPresenter().getPhone(),strBalance,type,number);
                break;
            case R.id.tv_extract:
                // With no positive balance the link only warns; otherwise it copies the balance
                // text unchanged into the amount field.
                if(Float.valueOf(userBalance)<=0){
                    ToastCus.makeText(this, "没有可用余额！", Toast.LENGTH_SHORT).show();
                    return;
                }
                editBalance.setText(userBalance);

                break;
            default:
                break;
        }
    }

    @Override
    public void queryIncomeSucceed(ResultBean resultBean) {
        userBalance=((JSONObject) resultBean.getData()).getString("balance");
        // Shows the balance rounded to two decimals after "¥ ", so "12.5" displays as "¥ 12.50".
        tvBalance2.setText("¥ "+String.format("%.2f",Float.valueOf(userBalance)));
    }

    @Override
    public void queryFailure(String msg) {
        // The no-data message produces no toast; every other failure message is shown.
        if(msg.equals("暂无数据")){
        }else {
            ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void applyExtractSucc(ResultBean resultBean) {
        ToastCus.makeText(this, "提交成功等待审核！", Toast.LENGTH_SHORT).show();
        // The screen closes right after the success toast.
        finish();
    }
}
