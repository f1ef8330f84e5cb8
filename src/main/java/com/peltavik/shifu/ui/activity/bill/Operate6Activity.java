/*
 * Collects a hold-up reason, an optional booking date and time, an offline-payment flag and a
 * required site photo for an order, then sends them to the server in two steps. A submit click
 * checks the input and fills stringMap, then asks the presenter to upload the photo. When the
 * upload succeeds, updatePicSucc adds the returned URL to the same map and calls submitTail, and a
 * successful submit closes the screen. The picked photo path, the form map and the two JSON
 * objects taken from the launching intent are the state shared between these steps, so onLazyLoad
 * must run before any submit.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.intent.IntentTools;
import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.view.ClearEditText;
import com.liux.framework.view.SpanRadioGroup;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.OperatePicContract;
import com.peltavik.shifu.mvp.presenter.OperatePicPresenterImpl;
import com.peltavik.shifu.ui.dialog.PromptDialog;
import com.peltavik.shifu.util.UIUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 订单挂起
 */

public class Operate6Activity extends BaseActivity implements OperatePicContract.View {

    /**
     * Ties the Boxing picker launched from iv_photo to the branch in onActivityResult that reads
     * its result.
     */
    private static final int REQUEST_CODE_PHOTO = 1;

    @BindView(R.id.rb_type_1)
    RadioButton rbType1;
    @BindView(R.id.rb_type_2)
    RadioButton rbType2;
    @BindView(R.id.rg_selector1)
    SpanRadioGroup rgSelector1;
    @BindView(R.id.rb_type_3)
    RadioButton rbType3;
    @BindView(R.id.rb_type_4)
    RadioButton rbType4;
    @BindView(R.id.rb_type_5)
    RadioButton rbType5;
    @BindView(R.id.rb_type_6)
    RadioButton rbType6;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.rg_selector2)
    SpanRadioGroup rgSelector2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_reserve)
    LinearLayout llReserve;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.cb_offline_payment)
    CheckBox cbOfflinePayment;

    /**
     * The presenter is built with this activity as its view, so upload and submit results come
     * back through the updatePic and submitTail callbacks below.
     */
    private OperatePicContract.Presenter mPresenter = new OperatePicPresenterImpl(this);
    /**
     * orderJson supplies longitude, latitude and the phone number; stateJson supplies order_id.
     * Both are read on submit and on the call link.
     */
    private JSONObject orderJson, stateJson;
    /**
     * Created fresh on each submit click and completed with the picture URL in updatePicSucc
     * before it is submitted.
     */
    private Map<String, String> stringMap;
    /**
     * Local file of the picked, cropped photo; while it is null or empty, submit stops at the
     * photo prompt.
     */
    private String path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_operate_6);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // Only the booking reason (rb_type_4) shows the date/time row and hides the
        // offline-payment box; the other reasons do the reverse. Every change unchecks the box, so
        // a tick never carries over to another reason.
        rgSelector2.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_type_3:
                    llReserve.setVisibility(View.GONE);
                    cbOfflinePayment.setVisibility(View.VISIBLE);
                    cbOfflinePayment.setChecked(false);
                    break;
                case R.id.rb_type_4:
                    llReserve.setVisibility(View.VISIBLE);
                    cbOfflinePayment.setVisibility(View.GONE);
                    cbOfflinePayment.setChecked(false);
                    break;
                case R.id.rb_type_5:
                    llReserve.setVisibility(View.GONE);
                    cbOfflinePayment.setVisibility(View.VISIBLE);
                    cbOfflinePayment.setChecked(false);
                    break;
                case R.id.rb_type_6:
                    llReserve.setVisibility(View.GONE);
                    cbOfflinePayment.setVisibility(View.VISIBLE);
                    cbOfflinePayment.setChecked(false);
                    break;
            }

        });
    }

    @Override
    protected void onLazyLoad() {
        orderJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON"));
        stateJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON2"));
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> savedState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps any earlier photo and path.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PHOTO) {
            // Single-image mode, so only the first result is used.
            path = Boxing.getResult(data).get(0).getPath();
            GlideApp.with(this).asBitmap()
                    .load(path)
                    .into(ivPhoto);
        }
    }

    @OnClick({R.id.btn_submit, R.id.iv_photo, R.id.tv_link, R.id.tv_date, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(path)) {
                    ToastCus.makeText(this, "请上传现场照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                stringMap = new HashMap<>();
                stringMap.put("order_id", stateJson.getString("order_id"));
                stringMap.put("longitude", orderJson.getString("longitude"));
                stringMap.put("latitude", orderJson.getString("latitude"));
                // Every request from this screen sends tail_type 7.
                stringMap.put("tail_type", "7");
                // Sends "1" when offline payment is ticked, otherwise "0".
                stringMap.put("pay", cbOfflinePayment.isChecked() ? String.valueOf(1) : String.valueOf(0));
                // If no reason is checked, the submit is refused before any upload.
                String tail_status = "0", tail_reason_type = "";
                // Maps the checked reason to tail_status: rb_type_3 to 11, rb_type_4 to 12,
                // rb_type_5 to 13, rb_type_6 to 14. The button's label becomes the reason text.
                switch (rgSelector2.getCheckedRadioButtonId()) {
                    case R.id.rb_type_3:
                        tail_status = "11";
                        tail_reason_type = rbType3.getText().toString();
                        stringMap.remove("make_time");
                        break;
                    case R.id.rb_type_4: //预约
                        tail_status = "12";
                        // A booking needs both a date and a time before anything is sent.
                        if (tvDate.getText().toString().isEmpty()) {
                            ToastCus.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (tvTime.getText().toString().isEmpty()) {
                            ToastCus.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Joins the "yyyy/MM/dd" date text and the "HH:mm" time text with a space,
                        // so the string matches the pattern passed to getTimeStamp. The result is
                        // stored as a decimal string.
                        String time = tvDate.getText().toString() + " " + tvTime.getText().toString();
                        stringMap.put("make_time", "" + UIUtil.getTimeStamp(time, "yyyy/MM/dd HH:mm"));
                        tail_reason_type = rbType4.getText().toString();
                        break;
                    case R.id.rb_type_5:
                        tail_status = "13";
                        tail_reason_type = rbType5.getText().toString();
                        stringMap.remove("make_time");
                        break;
                    case R.id.rb_type_6:
                        tail_status = "14";
                        tail_reason_type = rbType6.getText().toString();
                        stringMap.remove("make_time");
                        break;
                    default:
                        ToastCus.makeText(this, "请选择挂起原因", Toast.LENGTH_SHORT).show();
                        return;
                }
                // The note is a fixed prefix, the reason label, a space and the remark. An empty
                // remark leaves a trailing space.
                stringMap.put("note", "已提交订单挂起，挂起原因，" + tail_reason_type + " " + etRemark.getText().toString());
                stringMap.put("tail_status", tail_status);
                // With offline payment ticked, or for a booking (status 12), the upload starts at
                // once. Otherwise the user must first confirm a fee in the dialog.
                if(cbOfflinePayment.isChecked() || tail_status.equals("12")){
                    mPresenter.updatePic(new File(path));
                }else {

                    new PromptDialog(this)
                            .content("挂起需要支付空跑费，是否确认挂起")
                            .listener(v -> {
                                // Only a positive answer starts the upload; declining sends
                                // nothing, and the filled map is kept until the next submit.
                                if (v) {
                                    mPresenter.updatePic(new File(path));
                                }
                            })
                            .show();
                }

                break;
            case R.id.iv_photo:
                // The crop output goes to a new file in the Boxing cache dir, named from the
                // current millisecond time, so each pick writes a separate PNG.
                String cacheDir = BoxingFileHelper.getCacheDir(this);
                Uri destUri = new Uri.Builder()
                        .scheme("file")
                        .appendPath(cacheDir)
                        .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                        .build();
                BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .withCropOption(new BoxingCropOption(destUri))
                        .needCamera(R.drawable.ic_boxing_camera_white)
                        .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);

                Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_PHOTO);
                break;
            case R.id.tv_link:
                // Dials the phone number stored in the order JSON.
                IntentTools.dialPhone(this, orderJson.getString("phone"));
                break;
            case R.id.tv_date:
                // Date picker showing only year, month and day, starting today with no upper
                // limit. Its "yyyy/MM/dd" text is the first half of the booking pattern used on
                // submit.
                TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
                    tvDate.setText(new SimpleDateFormat("yyyy/MM/dd").format(date));
                }).setDate(Calendar.getInstance()).setRangDate(Calendar.getInstance(), null).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "").isCenterLabel(false).build();
                pvTime.show();
                break;
            case R.id.tv_time:
                TimePickerView pvTime2 = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
                    // Time picker showing only hours and minutes. Submit reads the "HH:mm" text,
                    // not the tag.
                    tvTime.setText(new SimpleDateFormat("HH:mm").format(date));
                    tvTime.setTag(date);
                }).setDate(Calendar.getInstance()).setRangDate(Calendar.getInstance(), null).setType(new boolean[]{false, false, false, true, true, false}).setLabel("", "", "", "时", "分", "").isCenterLabel(false).build();
                pvTime2.show();
                break;
        }
    }

    @Override
    public void sendSucceed() {

    }

    @Override
    public void sendFailure(int code, String msg) {

    }

    @Override
    public void submitTailSucceed(ResultBean bean) {
        // Shows the server's message and closes the screen.
        ToastCus.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void submitTailFailure(int code, String msg) {
        // The screen stays open with the photo and form intact, so the user can submit again; that
        // repeats the upload.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePicSucc(String url) {
        // The picture field is a JSON object keyed by index, for example {"0":"<url>"} for the one
        // photo this screen sends.
        JSONObject json = new JSONObject();
        json.put("0", url);
        stringMap.put("picture", json.toJSONString());
        mPresenter.submitTail(stringMap);
    }

    @Override
    public void updatePicFailure(String msg) {
        // Shows the upload error, and submitTail is not called.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePicsSucc(List<String> paths) {

    }

    @Override
    public void updatePicsFailure(String msg) {

    }
}
