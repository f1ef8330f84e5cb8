/*
 * Collects a new worker's registration profile into one JSON object, mData, and hands it on to
 * VerifyActivity. The profile covers avatar, contact phone, province, city, areas, skills,
 * vehicle, personal address and Alipay account. Registration type, phone and password arrive as
 * intent extras. Some choices launch a picker activity whose answer comes back through
 * onActivityResult; the others open a SelectDialog whose listener writes straight into mData.
 * Location choices form a chain: province gates city, city gates areas and address, and a new
 * higher-level choice clears every level below it. The next button checks each field in a fixed
 * order before sending.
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
import com.liux.framework.util.RegexUtil;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.ui.activity.AreaActivity;
import com.peltavik.shifu.ui.activity.CityActivity;
import com.peltavik.shifu.ui.activity.PointActivity;
import com.peltavik.shifu.ui.activity.ProvinceActivity;
import com.peltavik.shifu.ui.dialog.SelectDialog;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PersonInfoActivity extends BaseActivity {
    /**
     * Request codes are passed to startActivityForResult or Boxing and matched in
     * onActivityResult, so each value must stay distinct or a result would land in the wrong
     * branch.
     */
    private static final int REQUEST_CODE_HEADER = 1;   //选择头像

    private static final int REQUEST_CODE_CITY = 2;     //选择服务城市
    private static final int REQUEST_CODE_AREA = 3;     //选择服务区域

    private static final int REQUEST_CODE_POINT = 4;    //选择个人地址

    private static final int REQUEST_CODE_PROVINE = 5;    //选择个人省份

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.et_link_num)
    ClearEditText etLinkNum;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_skill1)
    TextView tvSkill1;
    @BindView(R.id.tv_skill2)
    TextView tvSkill2;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.et_alipay)
    ClearEditText etAlipay;
    @BindView(R.id.tv_province)
    TextView tvProvince;

    private int mType; // 用户类型
    private String mPhone; // 注册手机号
    private String mPassword; // 注册密码
    /**
     * Gathers every selection under fixed keys: header, province, city, area, addr, skill1, skill2
     * and car. btn_next tests whether each key is present, not the text in the views. The object
     * starts empty, so every check fails until a choice is made.
     */
    private JSONObject mData = new JSONObject();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_info_person);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        // Type defaults to 0 when the extra is absent; phone and password are later copied into
        // mData unchanged.
        mType = intent.getIntExtra("RegisterActivity_type", 0);
        mPhone = intent.getStringExtra("RegisterActivity_phone");
        mPassword = intent.getStringExtra("RegisterActivity_password");
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> map) {
        // Reverses onSaveData: the stored Integer is unboxed, and mData is parsed back from the
        // JSON string it was flattened to.
        mType = (int) map.get("mType");
        mPhone = (String) map.get("mPhone");
        mPassword = (String) map.get("mPassword");
        mData = JSONObject.parseObject((String) map.get("mData"));
    }

    @Override
    protected void onSaveData(Map<String, Object> map) {
        map.put("mType", mType);
        map.put("mPhone", mPhone);
        map.put("mPassword", mPassword);
        // The object is flattened to a JSON string so the map holds only simple values.
        map.put("mData", mData.toJSONString());
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves both the views and mData untouched.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_HEADER:
                // Boxing is set to single-image mode, so only the first entry matters. Its cropped
                // file path is shown as a circular image and also kept under "header".
                List<BaseMedia> medias = Boxing.getResult(data);
                BaseMedia media = medias.get(0);
                GlideApp.with(this)
                        .asBitmap()
                        .load(media.getPath())
                        .transform(new CircleTransform())
                        .into(ivHeader);
                mData.put("header", media.getPath());
                break;
            case REQUEST_CODE_CITY:
                // The whole city object is kept, not just its name, because its id and name are
                // later sent to AreaActivity and PointActivity.
                JSONObject city = JSONObject.parseObject(data.getStringExtra("CityActivity_city"));
                tvCity.setText(city.getString("name"));
                mData.put("city", city);
                // 清空区域选择
                mData.remove("area");
                tvArea.setText(null);
                tvAddr.setText(null);
                mData.remove("addr");
                break;
            case REQUEST_CODE_AREA:
                // Names are joined with "、" and the final separator is cut off, so areas A and B
                // give "A、B、" and then "A、B". The raw array, not this text, is what goes into
                // mData.
                JSONArray areas = JSONArray.parseArray(data.getStringExtra("AreaActivity_areas"));
                String area = "";
                for (int i=0;i<areas.size();i++) {
                    JSONObject o = areas.getJSONObject(i);
                    area += o.getString("name") + "、";
                }
                area = area.substring(0,area.length()-1);
                tvArea.setText(area);
                mData.put("area", areas);
                // 清空个人地址选择
                tvAddr.setText(null);
                mData.remove("addr");
                break;
            case REQUEST_CODE_POINT:
                // The result is read under the key "AddrActivity_point". Its title is displayed,
                // and the whole point is stored under "addr".
                JSONObject point = JSONObject.parseObject(data.getStringExtra("AddrActivity_point"));
                tvAddr.setText(point.getString("title"));
                mData.put("addr", point);
                break;
            case REQUEST_CODE_PROVINE:
                // City, area and address all belong to a province, so a new province wipes them
                // from both the views and mData; the user must pick them again.
                JSONObject province = JSONObject.parseObject(data.getStringExtra("ProvinceActivity_province"));
                tvProvince.setText(province.getString("name"));
                mData.put("province",province);

                // 清空城市选择
                tvCity.setText(null);
                tvArea.setText(null);
                mData.remove("city");
                mData.remove("area");
                tvAddr.setText(null);
                mData.remove("addr");
                break;
        }
    }

    @OnClick({R.id.iv_header,  R.id.tv_city, R.id.tv_area, R.id.tv_addr, R.id.tv_skill1, R.id.tv_skill2, R.id.tv_car, R.id.btn_next, R.id.tv_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                // All three permissions are needed before the picker opens. If any is denied or
                // permanently blocked, a toast is shown instead.
                PermissionTool.with(this)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .listener(new OnPermissionListener() {
                            @Override
                            public void onPermission(List<String> granted, List<String> denied, List<String> blocked) {
                                if (denied.isEmpty() && blocked.isEmpty()) {
                                    // The crop output is written into Boxing's cache directory;
                                    // without one there is nowhere to write, so the picker is not
                                    // opened.
                                    final String cacheDir = BoxingFileHelper.getCacheDir(PersonInfoActivity.this);
                                    if (TextUtils.isEmpty(cacheDir)) {
                                        ToastCus.makeText(PersonInfoActivity.this, R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The file is named by the current time in milliseconds, so
                                    // repeated picks do not overwrite each other; Locale.US keeps
                                    // the digits ASCII.
                                    final Uri destUri = new Uri.Builder()
                                            .scheme("file")
                                            .appendPath(cacheDir)
                                            .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                            .build();
                                    // The crop is saved to destUri, and a camera entry is offered.
                                    // The result returns under REQUEST_CODE_HEADER.
                                    Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(new BoxingCropOption(destUri)).needCamera(R.drawable.ic_boxing_camera_white).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image))
                                            .withIntent(PersonInfoActivity.this,BoxingActivity.class)
                                            .start(PersonInfoActivity.this, REQUEST_CODE_HEADER);
                                } else {
                                    ToastCus.makeText(PersonInfoActivity.this, "无拍照和读取照片权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).request();
                break;

            case R.id.tv_city:
                // The gate checks the displayed province name; the stored province object then
                // supplies the id that CityActivity receives as province_id.
                if (TextUtils.isEmpty(tvProvince.getText().toString())) {
                    ToastCus.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject province = mData.getJSONObject("province");
                Intent cityIntent = new Intent(this, CityActivity.class);
                cityIntent.putExtra("province_id", province.getIntValue("id"));
                startActivityForResult(cityIntent, REQUEST_CODE_CITY);
                break;
            case R.id.tv_area:
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    ToastCus.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stored city object provides both the id and the name that AreaActivity
                // expects.
                JSONObject city = mData.getJSONObject("city");
                Intent areaIntent = new Intent(this, AreaActivity.class);
                areaIntent.putExtra("AreaActivity_id",city.getIntValue("id"));
                areaIntent.putExtra("AreaActivity_name", city.getString("name"));
                startActivityForResult(areaIntent, REQUEST_CODE_AREA);
                break;
            case R.id.tv_addr:
                if (TextUtils.isEmpty(tvProvince.getText().toString())) {
                    ToastCus.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    ToastCus.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent addrIntent = new Intent(this, PointActivity.class);
                // getString on a nested object gives its JSON text, so PointActivity receives the
                // whole city as a string.
                addrIntent.putExtra("AddrActivity_city", mData.getString("city"));

                startActivityForResult(addrIntent, REQUEST_CODE_POINT);
                break;
            case R.id.tv_skill1:
                // This dialog answers through the list overload of onSelect. The chosen skills are
                // stored as a JSON string, unlike areas, which are stored as an array. Their
                // titles are joined with "、" the same way area names are.
                new SelectDialog(this)
                        .type(SelectDialog.TYPE_SKILL_MAIN)
                        .listener(new SelectDialog.OnSelectListener() {
                            @Override
                            public void onSelect(JSONObject object) {

                            }

                            @Override
                            public void onSelect(List<JSONObject> skills) {
                                mData.put("skill1", JSONArray.toJSONString(skills));
                                String sk1 = "";
                                for (JSONObject obj : skills) {
                                    sk1 += obj.getString("title") + "、";
                                }
                                sk1 = sk1.substring(0,sk1.length()-1);

                                tvSkill1.setText(sk1);

                            }
                        })
                        .show();
                break;
            case R.id.tv_skill2:
                // Same flow as the main skills, but with the reserve skill list, stored under
                // "skill2".
                new SelectDialog(this)
                        .type(SelectDialog.TYPE_SKILL_RESERVE)
                        .listener(new SelectDialog.OnSelectListener() {
                            @Override
                            public void onSelect(JSONObject object) {

                            }

                            @Override
                            public void onSelect(List<JSONObject> skills) {
                                mData.put("skill2", JSONArray.toJSONString(skills));
                                String sk2 = "";
                                for (JSONObject obj : skills) {
                                    sk2 += obj.getString("title") + "、";
                                }
                                sk2 = sk2.substring(0,sk2.length()-1);
                                tvSkill2.setText(sk2);
                            }
                        }).show();
                break;
            case R.id.tv_car:
                // Vehicle choice is single-select, so only the object overload of onSelect does
                // anything; the whole car object is stored.
                new SelectDialog(this)
                        .type(SelectDialog.TYPE_CAR)
                        .listener(new SelectDialog.OnSelectListener() {
                            @Override
                            public void onSelect(JSONObject car) {
                                mData.put("car",car);
                                tvCar.setText(car.getString("title"));
                            }

                            @Override
                            public void onSelect(List<JSONObject> list) {

                            }
                        })
                        .show();
                break;
            case R.id.tv_province:
                // The province is the top of the location chain, so it opens with no precondition.
                startActivityForResult(new Intent(this,ProvinceActivity.class),REQUEST_CODE_PROVINE);

                break;
            case R.id.btn_next:
                // Checks run top to bottom, and the first failure shows its toast and stops. They
                // test keys in mData, so a lower level cleared by a new higher choice (for
                // example, area after a new city) blocks submission until it is picked again.
                if (!mData.containsKey("header")) {
                    ToastCus.makeText(this, "请先选择头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                String linknum = etLinkNum.getText().toString();
                if (TextUtils.isEmpty(linknum)) {
                    ToastCus.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!RegexUtil.isPhoneNumber(linknum)) {
                    ToastCus.makeText(this, "联系电话不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The contact number must differ from the phone number used to register.
                if (mPhone.equals(linknum)) {
                    ToastCus.makeText(this, "联系电话不能和注册号码一样", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("province")) {
                    ToastCus.makeText(this, "请选择服务省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("city")) {
                    ToastCus.makeText(this, "请选择服务城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("area")) {
                    ToastCus.makeText(this, "请选择服务区域", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("skill1")) {
                    ToastCus.makeText(this, "请选择擅长技能", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("skill2")) {
                    ToastCus.makeText(this, "请选择备选技能", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("car")) {
                    ToastCus.makeText(this, "请选择车辆信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mData.containsKey("addr")) {
                    ToastCus.makeText(this, "请选择个人地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Whitespace-only input counts as empty here, while the value stored later is the
                // text exactly as typed.
                if (TextUtils.isEmpty(etAlipay.getText().toString().trim())){
                    ToastCus.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only after every check passes are the contact number and credentials merged in.
                // The whole object then goes to VerifyActivity as one JSON string.
                mData.put("linknum", linknum);
                mData.put("type", mType);
                mData.put("phone", mPhone);
                mData.put("password", mPassword);
                mData.put("alipay",etAlipay.getText().toString());
                Intent next = new Intent(this, VerifyActivity.class);
                next.putExtra("VerifyActivity_data", mData.toJSONString());
                startActivity(next);
                break;
            default:

                break;
        }
    }

}
