/*
 * Shows the signed-in user's profile and lets them edit and resubmit it. onLazyLoad asks the
 * presenter for the user record, and querySucceed copies that record into mData and fills every
 * view from it. Tapping a field starts a picker activity or a SelectDialog, and each result is
 * written back into mData. Location choices follow a province → city → area/address chain, where
 * changing a higher level clears the levels below it. Submit checks the fields and sends mData: if
 * a new avatar was picked it runs updatePic first, then updatePicSucc calls editUser, and
 * editUserSucc closes the screen.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSON;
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
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.permission.OnPermissionListener;
import com.liux.framework.permission.PermissionTool;
import com.liux.framework.util.RegexUtil;
import com.liux.framework.util.ScreenUtil;
import com.liux.framework.view.ClearEditText;
import com.ta.utdid2.android.utils.StringUtils;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.MineInfoContract;
import com.peltavik.shifu.mvp.presenter.MineInfoPresenterImpl;
import com.peltavik.shifu.ui.activity.AreaActivity;
import com.peltavik.shifu.ui.activity.CityActivity;
import com.peltavik.shifu.ui.activity.PointActivity;
import com.peltavik.shifu.ui.activity.ProvinceActivity;
import com.peltavik.shifu.ui.dialog.SelectDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 我的信息
 */
public class MineInfoActivity extends BaseActivity implements MineInfoContract.View {

    /**
     * Grid of related certificate or licence images, filled from the correlation_photo field in
     * querySucceed.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;

    @BindView(R.id.fl_info_truename)
    FrameLayout flInfoTruename;
    @BindView(R.id.fl_info_number)
    FrameLayout flInfoNumber;
    @BindView(R.id.fl_info_address)
    FrameLayout flInfoAddress;
    @BindView(R.id.fl_info_area)
    LinearLayout flInfoArea;
    @BindView(R.id.fl_info_city)
    FrameLayout flInfoCity;

    @BindView(R.id.ll_info_contacts)
    LinearLayout llInfoContacts;
    @BindView(R.id.ll_skills)
    RelativeLayout llSkills;

    /**
     * The skill and car rows are made visible only for the personal user type in querySucceed.
     */
    @BindView(R.id.fl_info_skill_1)
    FrameLayout flInfoSkill1;
    @BindView(R.id.fl_info_skill_2)
    FrameLayout flInfoSkill2;
    @BindView(R.id.fl_info_car)
    FrameLayout flInfoCar;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    // 请求选择城市
    private final static int REQUEST_CODE_CITY = 0x02;
    // 请求选择服务区域
    private final static int REQUEST_CODE_AREA = 0x03;
    // 请求设置头像
    private final static int REQUEST_CODE_HEADER = 0x01;
    // 查找地址
    private final static int REQUEST_CODE_POINT = 0x04;
    // 选择省份
    private final static int REQUEST_CODE_PROVINCE = 0x05;


    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_truename)
    TextView tvTruename;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_skill_1)
    TextView tvSkill1;
    @BindView(R.id.tv_skill_2)
    TextView tvSkill2;
    @BindView(R.id.iv_idnumber)
    ImageView ivIdnumber;
    @BindView(R.id.iv_idnumber_front)
    ImageView ivIdnumberFront;
    @BindView(R.id.iv_idnumber_back)
    ImageView ivIdnumberBack;
    /**
     * Contact phone input; submit requires it to pass RegexUtil.isPhoneNumber.
     */
    @BindView(R.id.et_link_num)
    ClearEditText etLinkNum;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_photoName)
    TextView tvPhotoName;
    @BindView(R.id.et_email)
    ClearEditText mEtEmail;
    @BindView(R.id.fl_info_province)
    FrameLayout mFLProvince;
    @BindView(R.id.tv_province)
    TextView mTvProvince;

    // MVP
    private MineInfoContract.Presenter mPresenter = new MineInfoPresenterImpl(this);
    // 用户类型
    private int userType = 0;

    /**
     * Builds the related-photo grid. The adapter has a single rule whose doBindData accepts every
     * item, so every entry is bound as a String path into item_image_mine_info.
     */
    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        mMultipleAdapter = new MultipleAdapter<>()
                .addRule(new Rule<String>(R.layout.item_image_mine_info) {
                    @Override
                    public boolean doBindData(Object item) {
                        // Returning true for any object makes this the only layout the adapter
                        // ever uses.
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, String path, State state, int position) {
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        // An empty path shows the certificate placeholder directly, and a Glide
                        // load error falls back to the same drawable, so a cell is never left
                        // blank.
                        if (TextUtils.isEmpty(path)) iv_image.setImageResource(R.drawable.f2_6_zhengjian);
                        else GlideApp.with(iv_image.getContext()).asBitmap()
                                .error(R.drawable.f2_6_zhengjian)
                                .load(path).into(iv_image);
                    }
                });

        // Three columns, and the decoration below works out each cell's column from position % 3.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.addItemDecoration(new ColorItemDecoration() {
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                // The 8dp gap is converted to pixels for the current screen density each time an
                // item is decorated.
                int spacing = ScreenUtil.dp2px(MineInfoActivity.this, 8);
                decoration.color = Color.TRANSPARENT;
                // Outer columns get no outer margin, and each inner gap is split in half between
                // the two neighbours so adjacent cells sum to the full spacing. For example, at 2x
                // density spacing is 16px: column 0 gets right 8, column 1 gets left 8 and right
                // 8, column 2 gets left 8. That gives 16px between each pair and 16px below every
                // row.
                switch (position % 3) {
                    case 0:
                        decoration.top = 0;
                        decoration.left = 0;
                        decoration.bottom = spacing;
                        decoration.right = spacing / 2;
                        break;
                    case 1:
                        decoration.top = 0;
                        decoration.left = spacing / 2;
                        decoration.bottom = spacing;
                        decoration.right = spacing / 2;
                        break;
                    case 2:
                        decoration.top = 0;
                        decoration.left = spacing / 2;
                        decoration.bottom = spacing;
                        decoration.right = 0;
                        break;
                }
            }
        });
        rvList.setAdapter(mMultipleAdapter);
    }

    /**
     * The contact label depends on the app-level user type: type "1" shows an emergency-contact
     * title, and any other type shows a phone title.
     */
    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        // 根据用户类型设置联系人标题
        if (ApplicationEx.getAppPresenter().getType().equals("1"))
            tvContacts.setText("紧急联系人");
        else tvContacts.setText("电话/手机");
    }

    /**
     * Starts the profile query; the answer comes back through querySucceed or queryFailure.
     */
    @Override
    protected void onLazyLoad() {
        // 获取用户信息
        mPresenter.queryMine(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {
    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_info);
        ButterKnife.bind(this);

    }

    /**
     * Dispatches every bound click by view id. The city, area and address pickers refuse to open
     * until the level above them is filled, which keeps the province → city → area/address chain
     * in order.
     */
    @OnClick({R.id.fl_info_province, R.id.btn_submit, R.id.ll_icon, R.id.ll_info_contacts, R.id.fl_info_city,
            R.id.fl_info_area, R.id.fl_info_skill_1, R.id.fl_info_skill_2, R.id.fl_info_car, R.id.fl_info_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_info_province: {//选择省份
                final Intent intent = new Intent(this, ProvinceActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PROVINCE);
                break;
            }
            case R.id.fl_info_city: {//选择城市
                // Needs a province, because the province id is read from mData's province object.
                // That object is set either by querySucceed or by the province picker result.
                if (TextUtils.isEmpty(mTvProvince.getText().toString())) {
                    ToastCus.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject data = mData.getJSONObject("province");
                final Intent intent = new Intent(this, CityActivity.class);
                // querySucceed stores the id as a string; fastjson's getIntValue converts a
                // numeric string to int.
                intent.putExtra("province_id", data.getIntValue("id"));
                startActivityForResult(intent, REQUEST_CODE_CITY);
                break;
            }
            case R.id.fl_info_area: {// 设置服务区域
                // Area choices depend on the current city, so a city must be shown first.
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    ToastCus.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 当前城市
                JSONObject data = mData.getJSONObject("city");
                // The city id and name passed to AreaActivity come from mData's city object, whose
                // shape is {id, name}.
                int cityId = data.getIntValue("id");
                String cityName = data.getString("name");
                final Intent intent = new Intent(this, AreaActivity.class);
                intent.putExtra("AreaActivity_id", cityId);
                intent.putExtra("AreaActivity_name", cityName);
                startActivityForResult(intent, REQUEST_CODE_AREA);
                break;
            }
            case R.id.fl_info_address:// 设置个人地址
                // A personal address can only be looked up inside a chosen city, so both province
                // and city are checked.
                if (TextUtils.isEmpty(mTvProvince.getText().toString())) {
                    ToastCus.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    ToastCus.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                final Intent intent = new Intent(this, PointActivity.class);
                // The city value is a JSONObject, so getString hands PointActivity the city as
                // JSON text rather than a bare name.
                intent.putExtra("AddrActivity_city", mData.getString("city"));
                startActivityForResult(intent, REQUEST_CODE_POINT);
                break;
            case R.id.ll_icon:// 设置头像
                // The avatar picker needs camera and storage access. setPhoto runs only when
                // neither denied list has any entry; otherwise a toast says photo permissions are
                // missing.
                PermissionTool.with(this)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .listener(new OnPermissionListener() {
                            @Override
                            public void onPermission(List<String> granted, List<String> denied, List<String> permanentDenied) {
                                if (denied.isEmpty() && permanentDenied.isEmpty()) {
                                    MineInfoActivity.this.setPhoto();
                                } else ToastCus.makeText(MineInfoActivity.this, "无拍照和读取照片权限", Toast.LENGTH_SHORT).show();
                            }
                        }).request();
                break;
            // Main-skill picker; the multi-select callback is used and the single-item callback is
            // left empty.
            case R.id.fl_info_skill_1: {//选择擅长技能
                new SelectDialog(this)
                        .type(SelectDialog.TYPE_SKILL_MAIN)
                        .listener(new SelectDialog.OnSelectListener() {
                            @Override
                            public void onSelect(JSONObject item) {

                            }

                            @Override
                            public void onSelect(List<JSONObject> items) {
                                // Serialising the selected list and parsing it back stores it in
                                // mData as a fastjson JSONArray under ability_id.
                                mData.put("ability_id", JSONArray.parseArray(JSONArray.toJSONString(items)));
                                String name = "";
                                // Titles are joined with a trailing space and the last character
                                // is cut off, so for example titles A and B give "A B " and then
                                // "A B".
                                for (JSONObject jo : items) name += jo.getString("title") + " ";
                                name = name.substring(0, name.length() - 1);
                                tvSkill1.setText(name);
                            }
                        })
                        .show();
                break;
            }
            case R.id.fl_info_skill_2: {//选择备选技能
                new SelectDialog(this)
                        .type(SelectDialog.TYPE_SKILL_RESERVE)
                        .listener(new SelectDialog.OnSelectListener() {
                            @Override
                            public void onSelect(JSONObject item) {

                            }

                            @Override
                            public void onSelect(List<JSONObject> items) {
                                // Same join-and-trim as the main skill, stored under standby_id
                                // and shown in tvSkill2.
                                mData.put("standby_id", JSONArray.parseArray(JSONArray.toJSONString(items)));
                                String name = "";
                                for (JSONObject jo : items) name += jo.getString("title") + " ";
                                name = name.substring(0, name.length() - 1);
                                tvSkill2.setText(name);
                            }
                        }).show();
                break;
            }
            // The car picker uses the single-item callback and stores the chosen object under
            // car_id.
            case R.id.fl_info_car: {//选择车辆
                new SelectDialog(this)
                        .type(SelectDialog.TYPE_CAR)
                        .listener(new SelectDialog.OnSelectListener() {
                            @Override
                            public void onSelect(JSONObject item) {
                                mData.put("car_id", item);
                                tvCar.setText(item.getString("title"));
                            }

                            @Override
                            public void onSelect(List<JSONObject> items) {

                            }
                        }).show();
            }
            // The break sits outside the braces of the car case, which still ends that case before
            // submit.
            break;
            // Checks run in order, and the first failure shows a toast and returns, so nothing is
            // sent. The phone number is written to mData before the later checks, so it stays
            // there even if another check fails.
            case R.id.btn_submit:// 提交
                // 取出联系人电话
                String contact = etLinkNum.getText().toString();
                if (TextUtils.isEmpty(contact)) {
                    ToastCus.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!RegexUtil.isPhoneNumber(contact)) {
                    ToastCus.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses the key tel_phone, the same key querySucceed reads to fill this field.
                mData.put("tel_phone", contact);

                // 省份
                if (TextUtils.isEmpty(mTvProvince.getText().toString())) {
                    ToastCus.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 服务城市
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    ToastCus.makeText(this, "请选择服务城市", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 服务区域
                if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    ToastCus.makeText(this, "请选择服务区域", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 技能
                String skill1 = tvSkill1.getText().toString();
                // userType is 0 until querySucceed sets it, and only the personal type must choose
                // skills and a car.
                if (userType == Code.USER_TYPE_PERSON.code && TextUtils.isEmpty(skill1)) {
                    ToastCus.makeText(this, "请选择擅长技能", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 技能
                String skill2 = tvSkill2.getText().toString();
                if (userType == Code.USER_TYPE_PERSON.code && TextUtils.isEmpty(skill2)) {
                    ToastCus.makeText(this, "请选择备选技能", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 车辆信息
                String car = tvCar.getText().toString();
                if (userType == Code.USER_TYPE_PERSON.code && TextUtils.isEmpty(car)) {
                    ToastCus.makeText(this, "请选择车辆信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 个人地址
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    ToastCus.makeText(this, "请选择个人地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 个人邮箱（非必填）：an empty field clears the stored email.
                mData.put("email", mEtEmail.getText().toString());
                // 有新头像时先上传头像
                if (!mData.containsKey("header")) mPresenter.editUser(mData);
                else mPresenter.updatePic(new File(mData.getString("header")));
                break;
        }
    }

    /**
     * Handles results from the pickers started in this screen. Each branch updates both the
     * visible text and the matching mData entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, so the branches below never read a null result
        // Intent.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_AREA:// 返回服务区域
                // The area picker returns a JSON array as text. Its names are joined with spaces
                // for display, and the whole array is stored under area.
                JSONArray ja = JSONArray.parseArray(data.getStringExtra("AreaActivity_areas"));
                String names = "";
                for (int i = 0; i < ja.size(); ++i)
                    names += ja.getJSONObject(i).getString("name") + " ";
                names = names.substring(0, names.length() - 1);// 去掉最后的空格
                mData.put("area", ja);
                tvArea.setText(names);
                // A new area makes any earlier address pick stale, so the address is cleared in
                // mData and on screen.
                mData.remove("address");
                tvAddress.setText("");
                break;
            case REQUEST_CODE_HEADER:// 设置图片
                // In single-image mode the first media item is the cropped picture. Its local path
                // is shown as a round avatar and kept under header for upload on submit.
                final List<BaseMedia> medias = Boxing.getResult(data);
                BaseMedia media = medias.get(0);
                GlideApp.with(this).asBitmap().load(media.getPath())
                        .transform(new CircleTransform())
                        .into(ivIcon);
                mData.put("header", media.getPath());
                break;
            case REQUEST_CODE_CITY:// 返回服务城市
                // A new city clears both area and address, in the views and in mData, because both
                // depend on the city.
                JSONObject jo_city = JSONObject.parseObject(data.getStringExtra("CityActivity_city"));
                tvCity.setText(jo_city.getString("name"));
                mData.put("city", jo_city);
                tvArea.setText("");
                tvAddress.setText("");
                mData.remove("area");
                mData.remove("address");
                break;
            case REQUEST_CODE_POINT:// 返回个人地址
                JSONObject jo_point = JSONObject.parseObject(data.getStringExtra("AddrActivity_point"));
                tvAddress.setText(jo_point.getString("title"));
                mData.put("address", jo_point);
                break;
            case REQUEST_CODE_PROVINCE://返回省份
                // A new province stores {id, name} and then clears city, area and address text so
                // they must be picked again.
                JSONObject jo_pro = JSONObject.parseObject(data.getStringExtra("ProvinceActivity_province"));
                mTvProvince.setText(jo_pro.getString("name"));
                mData.put("province", jo_pro);

                tvCity.setText(null);
                tvArea.setText(null);
                mData.remove("city");
                mData.remove("area");
                tvAddress.setText(null);
                mData.remove("addr");
                break;
        }
    }

    /**
     * Adapter for the related-photo grid; its data source holds full image URLs built in
     * querySucceed.
     */
    private MultipleAdapter<String> mMultipleAdapter;
    // 用户信息
    private JSONObject mData = new JSONObject();

    /**
     * Fills the screen from the server user object. The type field picks the layout: personal
     * users see skills, car and a certificates title, team users see none of these, and other
     * types see a business-licence title instead.
     */
    @Override
    public void querySucceed(ResultBean bean) {
        // 加载数据
        JSONObject user = (JSONObject) bean.getData();
        userType = user.getIntValue("type");
        if (userType == Code.USER_TYPE_PERSON.code) {
            flInfoSkill1.setVisibility(View.VISIBLE);
            flInfoSkill2.setVisibility(View.VISIBLE);
            flInfoCar.setVisibility(View.VISIBLE);
            tvSkill1.setText(user.getString("ability_name"));
            tvSkill2.setText(user.getString("standby_name"));
            tvCar.setText(user.getString("car_name"));
            tvPhotoName.setVisibility(View.VISIBLE);
            tvPhotoName.setText("相关技术证件");
        } else if (userType == Code.USER_TYPE_TEAM.code) {
            flInfoSkill1.setVisibility(View.GONE);
            flInfoSkill2.setVisibility(View.GONE);
            flInfoCar.setVisibility(View.GONE);

            tvPhotoName.setVisibility(View.GONE);
        } else {
            flInfoSkill1.setVisibility(View.GONE);
            flInfoSkill2.setVisibility(View.GONE);
            flInfoCar.setVisibility(View.GONE);

            tvPhotoName.setVisibility(View.VISIBLE);
            tvPhotoName.setText("企业营业执照");
        }
        // mData becomes the server record itself, so later edits and the submit send this same
        // object, with changed fields written into it.
        mData = user;
        // Photo paths from the server are relative and get Url.DOMAIN prepended; a failed load
        // shows the default avatar.
        GlideApp.with(this).asBitmap()
                .error(R.drawable.b3_touxiang)
                .load(Url.DOMAIN + user.getString("photo"))
                .transform(new CircleTransform())
                .into(ivIcon);

        etLinkNum.setText(user.getString("tel_phone"));
        mTvProvince.setText(user.getString("province"));
        tvCity.setText(user.getString("city"));
        tvArea.setText(user.getString("area"));
        tvAddress.setText(user.getString("address"));

        tvTruename.setText(user.getString("certification_name"));
        tvNumber.setText(user.getString("certification_card"));
        mEtEmail.setText(user.getString("email"));

        // card_photo is either a JSON array of paths or a single object with a url field. Array
        // entries 0, 1 and 2 fill the ID image, the front and the back in that order. For example,
        // a two-entry array fills the first two views only.
        String cardGJ = user.getString("card_photo");
        if (!StringUtils.isEmpty(cardGJ)) {
            if (cardGJ.startsWith("[")) {
                JSONArray list = JSON.parseArray(cardGJ);
                if (list.size() >= 1) {
                    GlideApp.with(this).asBitmap()
                            .error(R.drawable.f2_idnumber)
                            .load(Url.DOMAIN + list.get(0)).into(ivIdnumber);
                }
                if (list.size() >= 2) {
                    GlideApp.with(this).asBitmap()
                            .error(R.drawable.f2_idnumber_front)
                            .load(Url.DOMAIN + list.get(1)).into(ivIdnumberFront);
                }
                if (list.size() >= 3) {
                    GlideApp.with(this).asBitmap()
                            .error(R.drawable.f2_idnumber_back)
                            .load(Url.DOMAIN + list.get(2)).into(ivIdnumberBack);
                }
            } else {
                JSONObject joo = JSONObject.parseObject(cardGJ);
                GlideApp.with(this).asBitmap()
                        .error(R.drawable.f2_idnumber)
                        .load(Url.DOMAIN + joo.get("url")).into(ivIdnumber);
            }
        }

        // correlation_photo follows the same array-or-object format. An array replaces the grid
        // contents, while a single object adds its URL to what is already there.
        String xgjs = user.getString("correlation_photo");
        if (!StringUtils.isEmpty(xgjs)) {
            if (xgjs.startsWith("[")) {
                JSONArray joo = JSONObject.parseArray(xgjs);
                if (joo != null) {
                    mMultipleAdapter.getDataSource().clear();
                    for (int i = 0; i < joo.size(); ++i) {
                        mMultipleAdapter.getDataSource().add(Url.DOMAIN + joo.get(i));
                    }
                    mMultipleAdapter.notifyDataSetChanged();
                }
            } else {
                JSONObject joo = JSONObject.parseObject(xgjs);
                mMultipleAdapter.getDataSource().add(Url.DOMAIN + joo.get("url"));
                mMultipleAdapter.notifyDataSetChanged();
            }
        }

        // 省份的数据
        JSONObject provinceObject = new JSONObject();
        // The province name and id from the server are rebuilt as {id, name}, the same shape the
        // province picker returns. The id stays a string here, and the city click reads it with
        // getIntValue.
        provinceObject.put("id", user.getString("province_id"));
        provinceObject.put("name", user.getString("province"));
        mData.put("province", provinceObject);
        // 城市的数据
        JSONObject cityObject = new JSONObject();
        // The string city field is replaced in mData by a {id, name} object. The area and address
        // clicks rely on this object.
        cityObject.put("id", user.getString("city_id"));
        cityObject.put("name", user.getString("city"));
        mData.put("city", cityObject);
    }

    @Override
    public void queryFailure(String msg) {
        // Shows the presenter's failure message; the views keep whatever they showed before.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after the avatar upload. The returned server path goes into photo before editUser, so
     * the save request carries the new avatar.
     */
    @Override
    public void updatePicSucc(String path) {
        mData.put("photo", path);
        mPresenter.editUser(mData);
    }

    @Override
    public void editUserSucc(String msg) {
        // Shows the server message and closes the screen after a successful save.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();// 关闭界面
    }

    //启动图片选择
    private void setPhoto() {
        // Boxing needs a cache directory for the cropped file, so an empty result stops here with
        // a storage-denied toast.
        String cacheDir = BoxingFileHelper.getCacheDir(this);
        if (TextUtils.isEmpty(cacheDir)) {
            ToastCus.makeText(this, R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
            return;
        }

        // The crop target is a file URI in that cache directory, named with the current time in
        // milliseconds plus .png, so each pick writes a new file.
        Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(cacheDir)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        // Single-image mode with cropping to destUri, a camera tile and a placeholder image. The
        // result comes back to onActivityResult under REQUEST_CODE_HEADER.
        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(destUri))
                .needCamera(R.drawable.ic_boxing_camera_white)
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        Boxing.of(singleCropImgConfig)
                .withIntent(this, BoxingActivity.class)
                .start(this, REQUEST_CODE_HEADER);
    }


}
