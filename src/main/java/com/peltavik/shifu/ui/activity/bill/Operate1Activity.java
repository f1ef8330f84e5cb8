/*
 * Lets a worker report a follow-up outcome on an order and submit it through OperatePresenterImpl.
 * Order and status data arrive as two JSON strings in intent extras and are parsed in onLazyLoad.
 * onViewClicked then uses them to build the request map, open the date and time pickers, or dial
 * the customer. The chosen radio option decides the status code and the extra fields, and its
 * checks can stop the submit early with a toast. The presenter reports back through
 * submitTailSucceed, which closes the screen, or submitTailFailure, which leaves it open for
 * another try.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.intent.IntentTools;
import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.liux.framework.view.ClearEditText;
import com.liux.framework.view.SpanRadioGroup;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.OperateContract;
import com.peltavik.shifu.mvp.presenter.OperatePresenterImpl;
import com.peltavik.shifu.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Operate1Activity extends BaseActivity implements OperateContract.View {


    @BindView(R.id.rg_selector)
    SpanRadioGroup rgSelettor;
    @BindView(R.id.et_reason)
    ClearEditText etReason;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_price)
    ClearEditText mEtPrice;

    /**
     * Created with this activity as its view, so results come back to the two submitTail callbacks
     * below.
     */
    private OperateContract.Presenter mPresenter = new OperatePresenterImpl(this);

    private JSONObject orderJson;
    private JSONObject stateJson;

    /**
     * Rebuilt on every submit so fields from a previously chosen option do not carry over.
     */
    private Map<String, String> stringMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent extras) {
        setContentView(R.layout.activity_operate_1);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the reason length against 20, e.g. a 7-character reason reads "7/20"; the
                // limit itself is not enforced here.
                tvCount.setText(String.format("%d/20", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // Submit and the phone link read these objects, so this must have run before either is
        // clicked; BILLINFO_JSON supplies phone and coordinates, BILLINFO_JSON2 the order id and
        // tail_type.
        orderJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON"));
        stateJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON2"));
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent extras) {

    }

    @OnClick({R.id.tv_date, R.id.tv_time, R.id.btn_submit, R.id.tv_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // Date-only picker (year, month, day columns) starting at today with no upper
                // bound, writing the choice as yyyy/MM/dd to tvDate.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvDate.setText(new SimpleDateFormat("yyyy/MM/dd").format(date));
                    }
                }).setDate(Calendar.getInstance())
                        .setRangDate(Calendar.getInstance(), null)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false).build();
                pvTime.show();
                break;
            case R.id.tv_time:
                // Hour and minute columns only; the text is HH:mm so it can be joined with
                // tvDate's text for parsing on submit.
                TimePickerView pvTime2 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvTime.setText(new SimpleDateFormat("HH:mm").format(date));
                        tvTime.setTag(date);
                    }
                }).setDate(Calendar.getInstance())
                        .setRangDate(Calendar.getInstance(), null)
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setLabel("", "", "", "时", "分", "")
                        .isCenterLabel(false).build();
                pvTime2.show();
                break;
            case R.id.btn_submit:
                stringMap = new HashMap<>();
                // If no option is checked none of the cases match, and the map is sent with only
                // the order and location fields.
                switch (rgSelettor.getCheckedRadioButtonId()) {
                    case R.id.rb_type_1: //等待上门的
                        stringMap.put("tail_type", stateJson.getString("tail_type"));
                        stringMap.put("tail_status", "5");
                        stringMap.put("note", "等待上门");
                        break;
                    case R.id.rb_type_2: //预约的
                        if (tvDate.getText().toString().isEmpty()) {
                            ToastCus.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (tvTime.getText().toString().isEmpty()) {
                            ToastCus.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Combines the two picked texts into one string in the yyyy/MM/dd HH:mm
                        // pattern that both UIUtil calls below parse.
                        String dateStr = tvDate.getText().toString() + " " + tvTime.getText().toString();
                        long timeCha = UIUtil.getTime(dateStr, "yyyy/MM/dd HH:mm") - System.currentTimeMillis();
                        // Integer division truncates toward zero: 1 h 59 min ahead is 7,140,000
                        // ms, giving 1 and a rejection, while 2 h 59 min gives 2 and passes; a
                        // past time gives zero or less and is rejected.
                        Long hours = timeCha / (60 * 60 * 1000);
                        if (hours < 2) {
                            Toast.makeText(this, "重新预约时间至少大于两小时", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        stringMap.put("tail_type", stateJson.getString("tail_type"));
                        stringMap.put("tail_status", "2");
                        stringMap.put("make_time", "" + UIUtil.getTimeStamp(dateStr, "yyyy/MM/dd HH:mm"));
                        stringMap.put("note", "更改预约");
                        break;
                    case R.id.rb_type_3: //联系不上的
                        // A reason is required for this option and is appended to the note after a
                        // space.
                        if (etReason.getText().toString().isEmpty()) {
                            ToastCus.makeText(this, "请填写原因", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        stringMap.put("tail_type", stateJson.getString("tail_type"));
                        stringMap.put("tail_status", "4");
                        stringMap.put("note", "联系不上 " + etReason.getText().toString());
                        break;

                    case R.id.rb_type_4:
                        stringMap.put("tail_type", stateJson.getString("tail_type"));
                        stringMap.put("tail_status", "15");
                        stringMap.put("note", "电话号码错误");
                        break;

                    case R.id.rb_type_5:
                        // This option sends the entered price and, unlike the others, no note.
                        if (mEtPrice.getText().toString().isEmpty()) {
                            ToastCus.makeText(this, "请输入远程费用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        stringMap.put("tail_type", stateJson.getString("tail_type"));
                        stringMap.put("tail_status", "17");
                        stringMap.put("price", mEtPrice.getText().toString());


                        break;


                }
                // Added for whichever option passed its checks: the order id comes from the status
                // JSON and the coordinates from the order JSON.
                stringMap.put("order_id", stateJson.getString("order_id"));
                stringMap.put("longitude", orderJson.getString("longitude"));
                stringMap.put("latitude", orderJson.getString("latitude"));
                mPresenter.submitTail(stringMap);
                break;
            case R.id.tv_link:
                // Dials the phone field of the order JSON.
                IntentTools.dialPhone(this, orderJson.getString("phone"));
                break;
        }
    }

    @Override
    protected void onSaveData(Map<String, Object> mapData) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> mapData) {

    }

    @Override
    public void submitTailSucceed(ResultBean obj) {
        ToastCus.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
        // Closes the screen after showing the server's message, so the user returns to the
        // previous one.
        finish();
    }

    @Override
    public void submitTailFailure(int errCode, String errMsg) {
        // The screen stays open with the current choices so the user can submit again.
        ToastCus.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }
}
