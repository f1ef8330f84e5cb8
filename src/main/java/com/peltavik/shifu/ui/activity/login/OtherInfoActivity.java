/*
 * Collects the second registration step for the account types 2, 3 and 4: an avatar, a name,
 * contact person and phone, a service province, city, area and address, and an Alipay account. The
 * type, phone and password come in as intent extras from the previous screen, and onInitView
 * relabels the name field to match the type. Each clickable field opens a picker with
 * startActivityForResult, and onActivityResult stores the returned JSON in mData while clearing
 * any choices that depend on it. The next button checks fields in a fixed order, merges everything
 * into mData and passes it to VerifyActivity as one JSON string. mData and the intent values
 * survive a restart through onSaveData and onRestoreData.
 */
package com.peltavik.shifu.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.liux.framework.glide.CircleTransform;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.permission.OnPermissionListener;
import com.liux.framework.permission.PermissionTool;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.ui.activity.AreaActivity;
import com.peltavik.shifu.ui.activity.CityActivity;
import com.peltavik.shifu.ui.activity.PointActivity;
import com.peltavik.shifu.ui.activity.ProvinceActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 完善工会类型信息
 */
public class OtherInfoActivity extends BaseActivity {

    /**
     * Request codes tell onActivityResult which picker returned, so each must be distinct from the
     * others.
     */
    private static final int REQUEST_CODE_HEADER = 1;//头像
    private static final int REQUEST_CODE_CITY = 2;//城市
    private static final int REQUEST_CODE_AREA = 3;//区域
    private static final int REQUEST_CODE_POINT = 4;//详细地址
    private static final int REQUEST_CODE_PROVINE = 5;//选择省份

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate, and the binding's unbind
     * sets them back to null.
     */
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_link)
    ClearEditText etLink;
    @BindView(R.id.et_link_num)
    ClearEditText etLinkNum;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.et_alipay)
    ClearEditText etAlipay;
    @BindView(R.id.tv_province)
    TextView tvProvince;


    /*
     * 数据
     * */
    private int mType;
    /**
     * Phone and password are only carried through; they are copied into mData when the next button
     * is pressed.
     */
    private String mPhone;
    private String mPassword;
    /**
     * Key presence marks a choice as made: "header" holds a file path, "province", "city" and
     * "addr" hold JSONObjects, and "area" holds a JSONArray.
     */
    private JSONObject mData = new JSONObject();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        // The layout must be set before binding, because binding looks up views inside the
        // window's content.
        setContentView(R.layout.activity_info_other);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        // If the extra is missing the type is 0, which matches no case in onInitView, so the
        // layout's default label stays.
        this.mType = intent.getIntExtra("RegisterActivity_type", 0);
        this.mPhone = intent.getStringExtra("RegisterActivity_phone");
        this.mPassword = intent.getStringExtra("RegisterActivity_password");
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // For example type 3 sets the label to "品牌名称：", and later validation reuses that label
        // text for its error message.
        switch (this.mType) {
            case 2:
                this.tvName.setText("平台名称：");
                this.etName.setHint("请输入平台名称");
                break;
            case 3:
                this.tvName.setText("品牌名称：");
                this.etName.setHint("请输入品牌名称");
                break;
            case 4:
                this.tvName.setText("团队名称：");
                this.etName.setHint("请输入团队名称");
                break;
        }
    }

    @Override
    protected void onRestoreData(Map<String, Object> bundle) {
        // Keys must match those written in onSaveData; mData is rebuilt by parsing the JSON string
        // saved there.
        this.mType = (int) bundle.get("mType");
        this.mPhone = (String) bundle.get("mPhone");
        this.mPassword = (String) bundle.get("mPassword");
        this.mData = JSONObject.parseObject((String) bundle.get("mData"));
    }

    @Override
    protected void onSaveData(Map<String, Object> bundle) {
        bundle.put("mType", this.mType);
        bundle.put("mPhone", this.mPhone);
        bundle.put("mPassword", this.mPassword);
        // mData is saved as its JSON text, and onRestoreData parses it back.
        bundle.put("mData", this.mData.toJSONString());
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early and leaves both the views and mData unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // City, area and address depend on the province, so a new province clears all three in
            // both the views and mData.
            case REQUEST_CODE_PROVINE://省份
                JSONObject province = JSONObject.parseObject(data.getStringExtra("ProvinceActivity_province"));
                this.tvProvince.setText(province.getString("name"));
                mData.put("province", province);
                this.tvCity.setText(null);
                this.tvArea.setText(null);
                mData.remove("city");
                mData.remove("area");
                this.tvAddr.setText(null);
                mData.remove("addr");
                break;

            case REQUEST_CODE_HEADER://头像
                // The picker runs in single-image mode, so only the first result is used.
                List<BaseMedia> baseMedias = Boxing.getResult(data);
                BaseMedia baseMedia = baseMedias.get(0);
                GlideApp.with(this).asBitmap().load(baseMedia.getPath()).transform(new CircleTransform()).into(this.ivHeader);
                // Only the local file path is stored; it goes out as part of the submitted JSON.
                mData.put("header", baseMedia.getPath());
                break;

            // A new city keeps the province but clears area and address, which depend on the city.
            case REQUEST_CODE_CITY://城市
                JSONObject city = JSONObject.parseObject(
                        data.getStringExtra("CityActivity_city")
                );
                this.tvCity.setText(city.getString("name"));
                mData.put("city", city);
                this.tvArea.setText(null);
                mData.remove("area");
                this.tvAddr.setText(null);
                mData.remove("addr");
                break;

            case REQUEST_CODE_AREA://区域
                // The area picker returns an array, because more than one area can be chosen.
                JSONArray areas = JSONArray.parseArray(
                        data.getStringExtra("AreaActivity_areas")
                );
                String area = "";
                for (int i = 0; i < areas.size(); i++) {
                    // Each name gets a "、" after it; for "A" and "B" this builds "A、B、", and the
                    // trim below drops the last character to give "A、B".
                    area += areas.getJSONObject(i).getString("name") + "、";
                }
                area = area.substring(0, area.length() - 1);
                this.tvArea.setText(area);
                // The whole array is stored, not the joined text, so every chosen area is
                // submitted.
                mData.put("area", areas);
                this.tvAddr.setText(null);
                mData.remove("addr");
                break;
            // The address picker's result is read under the key "AddrActivity_point", and its
            // "title" is what the view shows.
            case REQUEST_CODE_POINT://详细地址
                JSONObject point = JSONObject.parseObject(
                        data.getStringExtra("AddrActivity_point")
                );
                this.tvAddr.setText(point.getString("title"));
                mData.put("addr", point);
                break;


        }
    }


    /**
     * One handler serves all six clickable views and dispatches on the view id.
     */
    @OnClick({R.id.iv_header, R.id.tv_city, R.id.tv_area, R.id.tv_addr, R.id.tv_province, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                startActivityForResult(new Intent(this, ProvinceActivity.class), REQUEST_CODE_PROVINE);
                break;
            case R.id.iv_header://选择头像
                // The picker opens only if none of the three permissions is denied, whether once
                // or forever.
                PermissionTool.with(this).permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .listener(new OnPermissionListener() {
                            @Override
                            public void onPermission(List<String> granted, List<String> denied, List<String> deniedForever) {
                                if (denied.isEmpty() && deniedForever.isEmpty()) {
                                    //已获取权限---打开图片选择
                                    String path = BoxingFileHelper.getCacheDir(OtherInfoActivity.this);
                                    // An empty cache directory means storage is unavailable, so
                                    // the pick is abandoned with a toast.
                                    if (TextUtils.isEmpty(path)) {
                                        ToastCus.makeText(OtherInfoActivity.this, R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The crop output is a file URI in the cache directory, named
                                    // with the current time in milliseconds plus ".png"; Locale.US
                                    // keeps the digits ASCII.
                                    Uri uri = new Uri.Builder()
                                            .scheme("file")
                                            .appendPath(path)
                                            .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                            .build();
                                    // The result comes back to onActivityResult under
                                    // REQUEST_CODE_HEADER.
                                    Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(
                                            new BoxingCropOption(uri))
                                            .needCamera(R.drawable.ic_boxing_camera_white).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image))
                                            .withIntent(OtherInfoActivity.this, BoxingActivity.class)
                                            .start(OtherInfoActivity.this, REQUEST_CODE_HEADER);
                                } else {
                                    ToastCus.makeText(OtherInfoActivity.this, "无拍照和读取照片权限", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }).request();
                break;

            case R.id.tv_city://服务城市
                // The city picker needs the province id, so it refuses to open until a province is
                // chosen.
                if (!mData.containsKey("province")) {
                    ToastCus.makeText(OtherInfoActivity.this, "请先选择省份",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject province = mData.getJSONObject("province");
                Intent cityIntent = new Intent(this, CityActivity.class);
                // getIntValue gives 0 if the province object has no "id".
                cityIntent.putExtra("province_id", province.getIntValue("id"));
                startActivityForResult(cityIntent, REQUEST_CODE_CITY);
                break;

            case R.id.tv_area://服务区域
                // The area picker is keyed on the chosen city's id and name, so a city must be
                // chosen first.
                if (!mData.containsKey("city")) {
                    ToastCus.makeText(OtherInfoActivity.this, "请先选择城市",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject city = mData.getJSONObject("city");
                Intent areaIntent = new Intent(this, AreaActivity.class);
                areaIntent.putExtra("AreaActivity_id", city.getIntValue("id"));
                areaIntent.putExtra("AreaActivity_name", city.getString("name"));
                startActivityForResult(areaIntent, REQUEST_CODE_AREA);
                break;

            case R.id.tv_addr://详细地址
                // The address picker is gated on the city only; an area does not have to be chosen
                // first.
                if (!mData.containsKey("city")) {
                    ToastCus.makeText(OtherInfoActivity.this, "请先选择城市",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent addrIntent = new Intent(this, PointActivity.class);
                // getString on a stored JSONObject returns its JSON text, so the picker receives
                // the whole city object serialized.
                addrIntent.putExtra("AddrActivity_city", mData.getString("city"));
                startActivityForResult(addrIntent, REQUEST_CODE_POINT);
                break;

            case R.id.btn_next:
                // Checks run in order: header, name, contact phone, contact person, province,
                // city, area, address. The first failure shows a toast and returns, so nothing is
                // sent.
                if (!mData.containsKey("header")) {
                    ToastCus.makeText(OtherInfoActivity.this, "请先选择头像",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String platform = this.etName.getText().toString();
                if (TextUtils.isEmpty(platform)) {
                    // The label minus its last character becomes the error prefix, e.g. "团队名称："
                    // becomes "团队名称" followed by "不能为空".
                    String name = this.tvName.getText().subSequence(0, this.tvName.getText().length() - 1).toString();
                    ToastCus.makeText(OtherInfoActivity.this, name + "不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String linknum = this.etLinkNum.getText().toString();
                if (TextUtils.isEmpty(linknum)) {
                    ToastCus.makeText(OtherInfoActivity.this, "联系电话不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String link = this.etLink.getText().toString();
                if (TextUtils.isEmpty(link)) {
                    ToastCus.makeText(OtherInfoActivity.this, "联系人不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("province")) {
                    ToastCus.makeText(OtherInfoActivity.this, "请选择服务省份",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("city")) {
                    ToastCus.makeText(OtherInfoActivity.this, "请选择服务城市",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("area")) {
                    ToastCus.makeText(OtherInfoActivity.this, "请选择服务区域",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("addr")) {
                    ToastCus.makeText(OtherInfoActivity.this, "请选择详细地址",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.etAlipay.getText().toString().trim() == null) {
                    ToastCus.makeText(OtherInfoActivity.this, "请选择详细地址",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text fields and the carried-in values are written into mData only here, after
                // every check has passed.
                mData.put("platform", platform);
                mData.put("link", link);
                mData.put("linknum", linknum);
                mData.put("type", this.mType);
                mData.put("phone", this.mPhone);
                mData.put("password", this.mPassword);
                mData.put("alipay", etAlipay.getText().toString().trim());

                // VerifyActivity gets all collected data as one JSON string, and this activity
                // stays on the back stack.
                Intent next = new Intent(this, VerifyActivity.class);
                next.putExtra("VerifyActivity_data", mData.toJSONString());
                startActivity(next);
                break;

        }
    }
}
