/*
 * Collects a name, an identity number and photo paths, checks them, and passes the gathered JSON
 * to the presenter to register. mData is the state the methods share. It is parsed from the
 * launching intent's PARAM_DATA extra. onActivityResult writes picked image paths into it under
 * "hold", "front", "later" and "licenses". The submit click checks those keys, adds "verifyname"
 * and "verifynumber", and calls mPresenter.register. The "type" value chooses the title, the
 * labels and which optional section shows. Registration success finishes the activities the
 * application tracks and opens LoginActivity.
 */
package com.peltavik.shifu.ui.activity.login;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.RegexUtil;
import com.liux.framework.util.ScreenUtil;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.VerifyContract;
import com.peltavik.shifu.mvp.presenter.VerifyPresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VerifyActivity extends BaseActivity implements VerifyContract.View {

    /**
     * Intent extra key. Its value is parsed as a JSON object string and becomes the initial mData,
     * so any "type" the caller sets here drives onInitView and the submit checks.
     */
    public static final String PARAM_DATA = "VerifyActivity_data";

    /**
     * Request codes handed to Boxing and matched in onActivityResult to route a picked image to
     * its slot. Codes 1 to 4 open a single-image picker with cropping; code 5 opens the
     * multi-image skill picker.
     */
    private static final int REQUEST_CODE_HOLD = 1;   //手持证件
    private static final int REQUEST_CODE_FRONT = 2;  //证件正面
    private static final int REQUEST_CODE_LATER = 3;  //证件反面
    private static final int REQUEST_CODE_LICENSE = 4;//营业执照
    private static final int REQUEST_CODE_SKILL = 5;  //技能证书

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_number)
    ClearEditText etNumber;
    @BindView(R.id.iv_hold)
    ImageView ivHold;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_later)
    ImageView ivLater;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    @BindView(R.id.iv_license)
    ImageView ivLicense;
    @BindView(R.id.ll_skills)
    LinearLayout llSkills;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Built with this activity as its view, so results come back through registerSucceed and
     * registerFailure.
     */
    private VerifyContract.Presenter mPresenter = new VerifyPresenterImpl(this);

    /**
     * Holds the form being built. It is replaced wholesale in onInitData and onRestoreData, so
     * keys added before either call are lost.
     */
    private JSONObject mData = new JSONObject();
    /**
     * Backs the skill image grid. Its data source holds the picked paths, plus a trailing null
     * placeholder while there are fewer than five.
     */
    private MultipleAdapter<String> mMultipleAdapter;//技术证书

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        // Replaces the empty default with the caller's JSON, keeping whatever keys it already
        // carries, such as "type".
        mData = JSONObject.parseObject(intent.getStringExtra(PARAM_DATA));
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // The single rule accepts every item (doBindData returns true), so both path strings and
        // the null placeholder use the item_image layout.
        mMultipleAdapter = new MultipleAdapter<String>()
                .addRule(new Rule<String>(R.layout.item_image) {
                    @Override
                    public void onDataBind(SuperHolder holder, String item, State state, int position) {
                        ImageView imageView = holder.getView(R.id.iv_image);
                        // A null item is the add tile and shows the add icon; any other item is a
                        // file path loaded by Glide.
                        if (item == null) {
                            imageView.setImageResource(R.drawable.b3_6_tianjia);
                        } else {
                            GlideApp.with(imageView.getContext()).asBitmap().load(item).into(imageView);
                        }

                        // Every tile, filled or not, opens the same multi picker capped at 5.
                        // onActivityResult replaces the whole list with the new selection rather
                        // than appending to it.
                        holder.setOnClickListener(view -> {
                            Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                                    .withMaxCount(5)
                                    .needCamera(R.drawable.ic_boxing_camera_white))
                                    .withIntent(VerifyActivity.this, BoxingActivity.class)
                                    .start(VerifyActivity.this, REQUEST_CODE_SKILL);
                        });
                    }

                    @Override
                    public boolean doBindData(Object data) {
                        return true;
                    }
                });
        // Seeds the grid with only the placeholder, so it first shows a single add tile.
        mMultipleAdapter.getDataSource().add(null);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.addItemDecoration(new ColorItemDecoration() {
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                // Spacing for a 3-column grid: each column keeps half the gap on its inner sides.
                // With margin 16px: column 0 has right 8, column 1 has left 8 and right 8, column
                // 2 has left 8. That gives 16px between neighbours and 0 at the outer edges, with
                // 16px below each row.
                int margin = ScreenUtil.dp2px(VerifyActivity.this, 8);
                decoration.color = Color.TRANSPARENT;
                switch (position % 3){
                    case 0:
                        decoration.left = 0;
                        decoration.right = margin / 2;
                        decoration.top = 0;
                        decoration.bottom = margin;
                        break;
                    case 1:
                        decoration.left = margin / 2;
                        decoration.right = margin / 2;
                        decoration.top = 0;
                        decoration.bottom = margin;
                        break;
                    case 2:
                        decoration.left = margin / 2;
                        decoration.right = 0;
                        decoration.top = 0;
                        decoration.bottom = margin;
                        break;
                }
            }
        });
        rvList.setAdapter(mMultipleAdapter);

        // Type 1 shows the skills grid; types 2 and 3 show the licence section; type 4 shows
        // neither. Any other value, including a missing key that getIntValue reads as 0, leaves
        // the title and labels at their layout defaults.
        switch (mData.getIntValue("type")){
            case 1:
                setTitle("实名认证");
                tvName.setText("真实姓名：");
                tvNumber.setText("身份证号：");
                llSkills.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                setTitle("认证");
                tvName.setText("企业法人姓名：");
                tvNumber.setText("法人身份证号：");
                llLicense.setVisibility(View.VISIBLE);
                break;
            case 4:
                setTitle("认证");
                tvName.setText("团队管理人姓名：");
                tvNumber.setText("管理人身份证号：");
                break;
        }
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {
        // Restores the string written by onSaveData, so picked paths and the type survive
        // recreation. The adapter's list is not part of this state.
        mData = JSONObject.parseObject((String) data.get("mData"));
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
        // Saved as a JSON string rather than the object itself; onRestoreData parses it back.
        data.put("mData", mData.toJSONString());
    }

    @OnClick({R.id.iv_hold, R.id.iv_front, R.id.iv_later, R.id.iv_license, R.id.btn_submit})
    public void onViewClicked(View view) {
        // -1 means no picker is needed. It stays -1 only for ids not matched below, since the
        // submit branch returns on its own.
        int requestCode = -1;
        switch (view.getId()) {
            case R.id.iv_hold:
                requestCode = REQUEST_CODE_HOLD;
                break;
            case R.id.iv_front:
                requestCode = REQUEST_CODE_FRONT;
                break;
            case R.id.iv_later:
                requestCode = REQUEST_CODE_LATER;
                break;
            case R.id.iv_license:
                requestCode = REQUEST_CODE_LICENSE;
                break;

            // Checks run in a fixed order and stop at the first failure, showing its toast, so the
            // user fixes one field at a time.
            case R.id.btn_submit:
                String name = etName.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastCus.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!RegexUtil.isName(name)){
                    ToastCus.makeText(this, "姓名格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                String number = etNumber.getText().toString();
                if(TextUtils.isEmpty(number)){
                    ToastCus.makeText(this, "身份证不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!RegexUtil.isIdentityNumber(number)){
                    ToastCus.makeText(this, "身份证号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                // These keys are written only by onActivityResult after a successful pick, so
                // their presence means the photo was chosen.
                if(!mData.containsKey("hold")){
                    ToastCus.makeText(this, "请选择手持身份证照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!mData.containsKey("front")){
                    ToastCus.makeText(this, "请选择身份证正面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!mData.containsKey("later")){
                    ToastCus.makeText(this, "请选择身份证反面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only types 2 and 3 require "licenses". Type 1's skill images are stored under
                // the same key but are optional.
                switch (mData.getIntValue("type")){
                    case 2:
                    case 3:
                        if(!mData.containsKey("licenses")){
                            ToastCus.makeText(this, "请选择营业执照", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                }

                // Added just before hand-off; the presenter receives all of mData, including the
                // type and image paths.
                mData.put("verifyname", name);
                mData.put("verifynumber", number);
                mPresenter.register(mData);
                // Returns here so the picker launch below is never reached on submit.
                return;
        }
        if(requestCode == -1){
            return;
        }
        // The cropped image is written to Boxing's cache directory under a millisecond-timestamp
        // name, so each crop gets its own file.
        String cacheDir = BoxingFileHelper.getCacheDir(this);
        Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(cacheDir)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(destUri))
                .needCamera(R.drawable.ic_boxing_camera_white)
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        Boxing.of(config)
                .withIntent(this, BoxingActivity.class)
                .start(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves mData and the previews unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_HOLD: {
                // Single-image mode, so only the first result is used.
                final List<BaseMedia> medias = Boxing.getResult(data);
                String path = medias.get(0).getPath();
                GlideApp.with(this).asBitmap().load(path).into(ivHold);
                mData.put("hold", path);
            }
                break;
            case REQUEST_CODE_FRONT: {
                final List<BaseMedia> medias = Boxing.getResult(data);
                String path = medias.get(0).getPath();
                GlideApp.with(this).asBitmap().load(path).into(ivFront);
                mData.put("front", path);
            }
                break;
            case REQUEST_CODE_LATER: {
                final List<BaseMedia> medias = Boxing.getResult(data);
                String path = medias.get(0).getPath();
                GlideApp.with(this).asBitmap().load(path).into(ivLater);
                mData.put("later", path);
            }
                break;
            case REQUEST_CODE_LICENSE: {
                final List<BaseMedia> medias = Boxing.getResult(data);
                String path = medias.get(0).getPath();
                GlideApp.with(this).asBitmap().load(path).into(ivLicense);
                // Stored as a one-element JSON array string, the same shape the skill branch
                // writes. Both branches write "licenses", so whichever pick comes last overwrites
                // the other.
                mData.put("licenses", JSONArray.toJSONString(new String[]{path}));
            }
                break;
            case REQUEST_CODE_SKILL: {
                final List<BaseMedia> medias = Boxing.getResult(data);
                List<String> newList = new ArrayList<>();
                for (BaseMedia baseMedia : medias) {
                    newList.add(baseMedia.getPath());
                }
                // The new selection replaces the list. The placeholder is re-added only below
                // five, so picking five hides the add tile; the filled tiles still reopen the
                // picker.
                mMultipleAdapter.getDataSource().clear();
                mMultipleAdapter.getDataSource().addAll(newList);
                if(mMultipleAdapter.getDataSource().size() < 5) {
                    mMultipleAdapter.getDataSource().add(null);
                }
                mMultipleAdapter.notifyDataSetChanged();
                // Written from newList, so the null placeholder never reaches the submitted data.
                mData.put("licenses", JSONArray.toJSONString(newList));
            }
                break;
        }
    }

    @Override
    public void registerSucceed() {
        //清空之前所有Activity
        for (Activity activity : ApplicationEx.getAppView().getActivitys()) {
            activity.finish();
        }
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void registerFailure(int errorCode, String errorMsg) {
        // Shows the presenter's message unchanged; errorCode is not used.
        ToastCus.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
