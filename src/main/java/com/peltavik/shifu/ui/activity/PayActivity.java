/*
 * Lets the user choose one of two payment channels for an order and hands the payment to the
 * matching SDK through PayTool. The order arrives as a JSON string in the "json" intent extra, and
 * its order_no is what the submit button sends to the presenter. The presenter replies through
 * payAlipaySucceed or payWechatPaySucceed with server-built order data, which the activity turns
 * into an SDK request. Only a success status from either SDK closes the screen; every other result
 * leaves it open so the user can try again.
 */
package com.peltavik.shifu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.pay.PayTool;
import com.liux.framework.pay.alipay.AliRequest;
import com.liux.framework.pay.alipay.AliResult;
import com.liux.framework.pay.wxpay.WxRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.PayContract;
import com.peltavik.shifu.mvp.presenter.PayPresenterImpl;

import java.util.Map;

public class PayActivity extends BaseActivity implements PayContract.View {

    @BindView(R.id.cb_wechat)
    CheckBox cbWechat;
    @BindView(R.id.cb_aliyun)
    CheckBox cbAliyun;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created along with the activity and given this view, so the presenter's results come back
     * through the contract methods further down.
     */
    private PayContract.Presenter mPresenter = new PayPresenterImpl(this);
    /**
     * Set once in onCreate and read only on submit, where its order_no identifies the order to
     * pay.
     */
    private JSONObject jsonObject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // Parsed before any click can reach onViewClicked, which reads order_no from this object.
        jsonObject = JSONObject.parseObject(getIntent().getStringExtra("json"));
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    /**
     * orderInfo is the order string taken from the presenter's result. The callback switches on
     * the string status: "9000" finishes the activity and every other status, including unknown
     * ones, does nothing.
     */
    public void startAliPay(String orderInfo) {
        PayTool.with(this)
                .request(new AliRequest(orderInfo) {
                    @Override
                    public void callback(AliResult result) {
                        switch (result.getResultStatus()) {
                            case "9000": // 支付成功
                                finish();
                                break;
                            case "8000": // 正在处理中
                                break;
                            case "4000": // 支付失败
                                break;
                            case "5000": // 重复请求
                                break;
                            case "6001": // 取消支付
                                break;
                            case "6002": // 网络连接出错
                                break;
                            case "6004": // 支付结果未知
                                break;
                            default:
                                break;
                        }
                    }
                })
                .pay();
    }

    public void startWxPay(PayReq payReq) {
        // 开启微信支付调试模式
        PayTool.DEBUG = true;

        PayTool.with(this)
                .request(new WxRequest(payReq) {
                    @Override
                    public void callback(PayResp result) {
                        int errCode = result.errCode;
                        // Codes -103 and -101 are skipped before the switch. Of the remaining
                        // codes only 0 finishes the activity, and any other code leaves the screen
                        // open.
                        if (errCode != -103 && errCode != -101) {
                            switch (errCode) {
                                case 0:   // 成功
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                })
                .pay();
    }

    @Override
    public void payAlipaySucceed(ResultBean result) {
        // The response data is turned into text with toString and used directly as the order
        // string for startAliPay.
        startAliPay(result.getData().toString());
    }

    @Override
    public void payWechatPaySucceed(ResultBean result) {
        // The cast requires the response data to be a JSONObject. Its server keys map onto the SDK
        // request; for example mch_id fills partnerId and prepay_id fills prepayId.
        JSONObject object = (JSONObject) result.getData();
        PayReq payReq = new PayReq();
        payReq.appId = object.getString("appid");
        payReq.partnerId = object.getString("mch_id");
        payReq.prepayId = object.getString("prepay_id");
        payReq.nonceStr = object.getString("nonce_str");
        payReq.timeStamp = object.getString("timestamp");
        // packageValue is a fixed literal and is not read from the server response.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = object.getString("sign");
        startWxPay(payReq);
    }

    @Override
    public void payFailure(String message) {
        // The duration 0 is the value of Toast.LENGTH_SHORT.
        ToastCus.makeText(this, message, 0).show();
    }


    @OnClick({R.id.btn_submit, R.id.cb_aliyun, R.id.cb_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // If neither box is checked, the user gets a prompt and no request is sent.
                if (!cbWechat.isChecked() && !cbAliyun.isChecked()) {
                    ToastCus.makeText(this, "请选择要支付的类型", 0).show();
                    return;
                }

                // The WeChat box is tested first, so it wins if both are ever checked. The click
                // handlers below keep at most one of the two checked.
                if (cbWechat.isChecked()) {
                    mPresenter.payWechatPay("APP", jsonObject.getString("order_no"), "2");
                } else if (cbAliyun.isChecked()) {
                    mPresenter.payAlipay("APP", jsonObject.getString("order_no"), "2");
                }
                break;
            case R.id.cb_aliyun:
                // A checkbox has already toggled when its click arrives. Checking one box clears
                // the other. Unchecking a box changes nothing, which can leave both unchecked, and
                // submit then rejects that state.
                if (cbAliyun.isChecked()) {
                    cbWechat.setChecked(false);
                }
                break;
            case R.id.cb_wechat:
                if (cbWechat.isChecked()) {
                    cbAliyun.setChecked(false);
                }
                break;
        }
    }
}
