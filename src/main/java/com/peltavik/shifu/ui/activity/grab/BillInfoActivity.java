/*
 * Shows one order's details so the current user can grab it or receive it. onLazyLoad asks the
 * presenter for the order named by the BILLINFO_ID extra. The presenter answers through
 * querySucceed or queryFailure. querySucceed keeps the JSON in orderJson and fills the views,
 * hiding part of the name and phone and loading two image lists. The button sends grabOrder with
 * that order's id. grabOrderSucceed then shows a toast, posts a ReceiptEvent and closes the
 * screen.
 */
package com.peltavik.shifu.ui.activity.grab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.event.ReceiptEvent;
import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.glide.CircleTransform;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.ta.utdid2.android.utils.StringUtils;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.BillInfoContract;
import com.peltavik.shifu.mvp.presenter.BillInfoPresenterImpl;
import com.peltavik.shifu.util.ImageUtils;
import com.peltavik.shifu.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 抢单详情
 */
public class BillInfoActivity extends BaseActivity implements BillInfoContract.View {
    /**
     * Intent extra keys. BILLINFO_TYPE must always be set, because onInitView and grabOrderSucceed
     * call equals on its value without a null check.
     */
    public static final String BILLINFO_ID = "BILLINFO_ID";
    public static final String BILLINFO_TYPE = "BILLINFO_TYPE";
    /**
     * Created when the field is set up, with this activity as its view, so every presenter result
     * comes back through the View callbacks below.
     */
    private BillInfoContract.Presenter mPresenter = new BillInfoPresenterImpl(this);
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_remote_money)
    TextView tvRemoteMoney;
    @BindView(R.id.tv_base_money)
    TextView tvBaseMoney;
    @BindView(R.id.btn_grab)
    Button btnGrab;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    MultipleAdapter<Object> mProductImageAdapter = new MultipleAdapter<>();
    @BindView(R.id.ll_product_photo)
    LinearLayout mLLProduct;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    /**
     * Null until querySucceed runs. Both click cases return without doing anything while it is
     * null.
     */
    private JSONObject orderJson;
    MultipleAdapter<Object> mMultipleAdapter = new MultipleAdapter<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_grabinfo);
        // Fills the @BindView fields. The other callbacks read them without checking for null.
        ButterKnife.bind(this);

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // "GrabMyFragment" labels the button as receive and "GrabAllFragment" as grab. Any other
        // value keeps the text from the layout.
        if (getIntent().getStringExtra(BILLINFO_TYPE).equals("GrabMyFragment")) {
            btnGrab.setText(getString(R.string.receipt));
        } else if (getIntent().getStringExtra(BILLINFO_TYPE).equals("GrabAllFragment")) {
            btnGrab.setText(getString(R.string.grab_sheet));
        }

        ImageUtils.setAdapter(this, mMultipleAdapter, rvImg);
        ImageUtils.setAdapter(this, mProductImageAdapter, mRvProduct);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {
        // The order id comes from the extra. The result arrives in querySucceed or queryFailure.
        mPresenter.robDetail(getIntent().getStringExtra(BILLINFO_ID));
    }

    @Override
    protected void onSaveData(Map<String, Object> savedInstanceState) {
    }

    @Override
    protected void onRestoreData(Map<String, Object> initialSavedState) {
    }

    @OnClick({R.id.tv_video, R.id.btn_grab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video:
                if (orderJson == null) {
                    return;
                }
                Uri uri = Uri.parse(orderJson.getString("video_url"));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Log.v("URI:::::::::", uri.toString());
                if (orderJson.getString("video_type").equals("2")) {
                    intent.setData(uri);
                } else {
                    intent.setDataAndType(uri, "video/*");
                }
                startActivity(intent);
                break;

            case R.id.btn_grab:
                // The order id and the current user's id go to the presenter. A success comes back
                // in grabOrderSucceed.
                if (orderJson != null)
                    mPresenter.grabOrder(orderJson.getString("id"), ApplicationEx.getAppPresenter().getUserId());
                break;
        }
    }

    @Override
    public void querySucceed(JSONObject jsonObject) {

        orderJson = jsonObject;
        // Clears the list first so that a repeated query replaces the images instead of adding to
        // them.
        mMultipleAdapter.getDataSource().clear();
        List<String> imgs = new ArrayList<>();
        try {
            String img = jsonObject.getString("install_photo");
            // install_photo is either one path, used as it is, or JSON array text whose items each
            // give a "url" that gets Url.DOMAIN prefixed. For example, [{"url":"/a.jpg"}] becomes
            // DOMAIN + "/a.jpg". Any exception here is swallowed, so images collected before the
            // failure are still shown.
            if (!img.startsWith("[")) {
                imgs.add(img);
            } else {
                for (int i = 0; i < jsonObject.getJSONArray("install_photo").size(); i++) {
                    imgs.add(Url.DOMAIN + jsonObject.getJSONArray("install_photo").getJSONObject(i).getString("url"));
                }
            }
        } catch (Exception e) {

        }
        mMultipleAdapter.getDataSource().addAll(imgs);
        mMultipleAdapter.notifyDataSetChanged();
        GlideApp.with(ivHeader.getContext())
                .asBitmap()
                .error(R.drawable.b3_touxiang)
                .load(Url.DOMAIN + jsonObject.getString("photo"))
                .transform(new CircleTransform())
                .into(ivHeader);
        // Keeps the first character and adds one "*" for each remaining character, so "Wang" shows
        // as "W***". The name needs at least one character or substring throws. The same masked
        // text fills both name views.
        String name = jsonObject.getString("name").substring(0, 1);
        for (int j = 1; j < jsonObject.getString("name").length(); j++) {
            name += "*";
        }
        tvNickname.setText(name);

        tvName.setText(name);

        String phone = jsonObject.getString("phone");
        // Keeps characters 0–2 and 7–10, so "13812345678" shows as "138****5678". The phone needs
        // at least 11 characters.
        phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        tvPhone.setText(phone);
        tvAddr.setText(jsonObject.getString("address"));
        // The same reserve_time is formatted twice, as a date and as a time, and the two are
        // joined with a space.
        tvDate.setText(UIUtil.TimeStamp2Date(jsonObject.getString("reserve_time"), "yyyy年MM月dd日") + " " + UIUtil.TimeStamp2Date(jsonObject.getString("reserve_time"), "HH:mm"));
        String title = jsonObject.getString("title");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tvOperation.setText(title);
        // title is reused here for the brand title. The note is handled in between, so the brand's
        // empty check comes after the remarks block.
        title = jsonObject.getString("brand_title");
        String remarks = jsonObject.getString("note");
        if (StringUtils.isEmpty(remarks)) {
            llRemarks.setVisibility(View.GONE);
        } else {
            tvRemarks.setText(remarks);
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tvBrand.setText(title);
        tvCount.setText(jsonObject.getString("number"));
        tvRemoteMoney.setText(jsonObject.getString("range_price") + "元");
        tvBaseMoney.setText(jsonObject.getString("master_price") + "元");
        // An is_pick of "1" hides the grab button. Any other value shows it again.
        if (jsonObject.getString("is_pick").equals("1")) {
            btnGrab.setVisibility(View.GONE);
        } else {
            btnGrab.setVisibility(View.VISIBLE);
        }

        // Hidden by default. It is shown only when pphoto exists and parses to a non-empty list of
        // strings. Otherwise the product adapter keeps its old data but stays hidden.
        mLLProduct.setVisibility(View.GONE);
        if (jsonObject.getJSONArray("pphoto") != null) {
            List<String> productImgs = JSONObject.parseArray(jsonObject.getJSONArray("pphoto").toJSONString(), String.class);
            if (productImgs != null && productImgs.size() > 0) {
                mProductImageAdapter.getDataSource().clear();
                mProductImageAdapter.getDataSource().addAll(productImgs);
                mProductImageAdapter.notifyDataSetChanged();
                mLLProduct.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void queryFailure(int code, String msg) {
        // Only the presenter's message is shown. The code is not used.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void grabOrderSucceed(ResultBean result) {
        // The toast text matches the button label chosen in onInitView, and it is picked by the
        // same extra.
        if (getIntent().getStringExtra(BILLINFO_TYPE).equals("GrabMyFragment")) {
            ToastCus.makeText(this, getString(R.string.receipt_sheet_success), Toast.LENGTH_SHORT).show();
        } else {
            ToastCus.makeText(this, getString(R.string.grab_sheet_success), Toast.LENGTH_SHORT).show();
        }
        //  刷新列表
        EventBus.getDefault().post(new ReceiptEvent());
        // The event is posted before the screen closes, so listeners receive it while this
        // activity still exists.
        finish();
    }
}
