/*
 * Fragment dialog that loads one order's details by its number, shows them with a 30-second
 * countdown, and lets the user accept the order or close. newInstance stores the order number in
 * the arguments. onCreate reads it and starts the detail request, onCreateView binds the views,
 * and the detail reply fills them and starts the countdown. Accepting sends the order number with
 * the current user id, and success, any error, the close button and the end of the countdown all
 * dismiss the dialog. onDestroyView unbinds the views, stops the timer and disposes both requests.
 */
package com.peltavik.shifu.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;
import com.peltavik.shifu.util.UIUtil;

import io.reactivex.observers.DisposableObserver;

public class DialogReceiptOrder extends DialogFragment {


    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Set in onCreateView and released in onDestroyView, where it clears the bound view fields and
     * click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.service_address)
    TextView tvServiceAddress;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_equipment_brand)
    TextView tvEquipmentBrand;
    @BindView(R.id.tv_select_model)
    TextView tvSelectModel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    /**
     * Stays null until the detail reply arrives, which is why onDestroyView checks it before
     * cancelling.
     */
    private TimeCount timeCount;
    private HomeApiModel homeApiModel = new HomeApiModelImpl();
    private String orderNum;
    /**
     * The detail and accept requests; disposed with the view, so no reply reaches unbound views or
     * a detached fragment.
     */
    private DisposableObserver<ResultBean> detailObserver, receiptObserver;
    public static final String ORDER_TAG = "order_num";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_receive_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to carry arguments, as newInstance sets them under ORDER_TAG.
        orderNum = getArguments().getString(ORDER_TAG);
        // The request starts in onCreate, before onCreateView binds the views; the callbacks below
        // touch bound fields, so they assume the reply arrives after binding. onDestroyView
        // disposes the request, so no reply arrives after it clears them.
        homeApiModel.robDetail(orderNum, detailObserver = new DisposableObserver<ResultBean>() {
            @Override
            public void onNext(ResultBean resultBean) {
                // The payload's data is turned into text and reparsed as a JSON object, so each
                // field below is read by its key.
                JSONObject jsonObject = JSON.parseObject(resultBean.getData().toString());
                tvServiceAddress.setText(jsonObject.getString("address"));
                tvServiceType.setText(jsonObject.getString("service_title"));
                tvEquipmentBrand.setText(jsonObject.getString("brand_title"));
                tvSelectModel.setText(jsonObject.getString("cat_title"));
                // Formats the same reserve_time value twice, once with a year-month-day pattern
                // and once as HH:mm, and joins the two with a space.
                tvTime.setText(UIUtil.TimeStamp2Date(jsonObject.getString("reserve_time"), "yyyy年MM月dd日") + " " + UIUtil.TimeStamp2Date(jsonObject.getString("reserve_time"), "HH:mm"));
                tvOrderPrice.setText("￥" + jsonObject.getString("total_price"));
                // The progress bar is hidden and the content shown only after every field has been
                // filled.
                progressBar.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                // 30 * 1000 gives 30,000 ms in total, ticking every 1,000 ms. The countdown starts
                // only once the details are on screen.
                timeCount = new TimeCount(30 * 1000, 1000);
                timeCount.start();
            }

            @Override
            public void onError(Throwable e) {
                // A ResultException carries the server's ResultBean, and its message is shown. Any
                // other error shows its own message. In both cases the dialog closes, since there
                // is nothing to display.
                if (e instanceof ResultBean.ResultException) {
                    ResultBean resultBean = ((ResultBean.ResultException) e).getResultBean();
                    Toast.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Centers the window at full width and dims what is behind it by half. Assigning flags
        // replaces the window's existing flags with FLAG_DIM_BEHIND alone. This runs in onStart,
        // after the dialog and its window exist.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        if (dialogWindow != null) {
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attributes.dimAmount = 0.5f;
            dialogWindow.setAttributes(attributes);
        }
    }


    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: with 29,400 ms left it shows 29.
            tvCountDown.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Running out of time closes the dialog without accepting the order.
            dismiss();
        }
    }

    public static DialogReceiptOrder newInstance(String orderNum) {
        DialogReceiptOrder dialog = new DialogReceiptOrder();
        Bundle args = new Bundle();
        args.putString(ORDER_TAG, orderNum);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops later onTick calls from reaching tvCountDown after it has
        // been cleared.
        unbinder.unbind();
        if (timeCount != null) {
            timeCount.cancel();
        }
        // detailObserver is always set in onCreate, so it is disposed without a null check.
        // receiptObserver exists only after the receive button has been tapped.
        detailObserver.dispose();
        if (receiptObserver != null) {
            receiptObserver.dispose();
        }

    }

    @OnClick({R.id.iv_close, R.id.bt_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing sends no request and only dismisses.
            case R.id.iv_close:
                //取消接单
                dismiss();
                break;
            // Sends the order number with the user id from the app presenter. The new observer is
            // kept in receiptObserver so that onDestroyView can dispose it.
            case R.id.bt_receive:
                //确认接单
                homeApiModel.receiptOrder(orderNum, ApplicationEx.getAppPresenter().getUserId(), receiptObserver = new DisposableObserver<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        Toast.makeText(getActivity(), "接单成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported the same way as for the detail request, and then the
                        // dialog closes.
                        if (e instanceof ResultBean.ResultException) {
                            ResultBean resultBean = ((ResultBean.ResultException) e).getResultBean();
                            Toast.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
        }
    }
}
