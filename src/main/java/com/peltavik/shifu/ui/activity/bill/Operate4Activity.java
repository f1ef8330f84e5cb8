/*
 * Runs the on-site photo step for a bill. A grid holds the picked photo paths followed by a null
 * entry that renders as the add tile. Submit collects the non-null paths into files and asks the
 * presenter to upload them. The upload success callback then builds the step-4 tail request from
 * the two intent JSON objects and submits it. The screen closes only after that submit succeeds.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;


import can.com.canlibrary.intent.IntentTools;
import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.OperatePicContract;
import com.peltavik.shifu.mvp.presenter.Operate4PresenterImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Step 4: on-site photos. Uploads the chosen photos, then submits the step with their paths. Uses
 * the completion screen's layout without its code row.
 */
public class Operate4Activity extends BaseActivity implements OperatePicContract.View {
    /**
     * The request code for the photo picker; onActivityResult ignores every other code.
     */
    private static final int REQUEST_CODE_PHOTO = 1;
    private OperatePicContract.Presenter mPresenter = new Operate4PresenterImpl(this);
    /**
     * Its data list always ends with exactly one null, which marks the add tile; picked paths come
     * before it.
     */
    private MultipleAdapter<String> mAdapter;
    /**
     * orderJson supplies phone and coordinates, and stateJson supplies order_id. Both stay null
     * until onLazyLoad parses the intent extras.
     */
    private JSONObject orderJson, stateJson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_operate_7);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.ll_code).setVisibility(View.GONE);
        // The single rule accepts every item, so nulls and paths share the item_image layout.
        mAdapter = new MultipleAdapter<String>().addRule(new Rule<String>(R.layout.item_image) {
            @Override
            public boolean doBindData(Object data) {
                return true;
            }

            @Override
            public void onDataBind(SuperHolder holder, String path, State state, int position) {
                ImageView iv = holder.getView(R.id.iv_image);
                // A null entry is the add tile. Tapping it opens the Boxing multi-image picker
                // with a camera entry and a cap of 9. The cap applies to each launch, and picks
                // are appended to photos already listed.
                if (path == null) {
                    iv.setImageResource(R.drawable.b3_6_tianjia);
                    holder.setOnClickListener(v -> Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(9).needCamera(R.drawable.ic_boxing_camera_white))
                            .withIntent(Operate4Activity.this, BoxingActivity.class).start(Operate4Activity.this, REQUEST_CODE_PHOTO));
                } else {
                    GlideApp.with(iv.getContext()).asBitmap().load(path).into(iv);
                }
            }
        });
        // Seeds the list with only the add tile; onActivityResult relies on that null staying
        // last.
        mAdapter.getDataSource().add(null);
        RecyclerView rvList = findViewById(R.id.rv_list);
        // Three columns, with the add tile in the last cell.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(mAdapter);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            List<File> files = new ArrayList<>();
            // Skips the null add tile. If nothing was picked, the screen shows a toast and sends
            // no upload.
            for (String path : mAdapter.getDataSource()) if (path != null) files.add(new File(path));
            if (files.isEmpty()) {
                ToastCus.makeText(this, "请添加照片", Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.updatePics(files);
        });
        // Dials the phone number read from orderJson, which onLazyLoad sets.
        findViewById(R.id.tv_link).setOnClickListener(v -> IntentTools.dialPhone(this, orderJson.getString("phone")));
    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {
    }

    @Override
    protected void onRestoreData(Map<String, Object> savedState) {
    }

    @Override
    protected void onLazyLoad() {
        // Both extras are JSON strings parsed with fastjson: the order info and the state row that
        // carries order_id.
        orderJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON"));
        stateJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON2"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a foreign request code leaves the list unchanged.
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE_PHOTO) return;
        List<String> list = mAdapter.getDataSource();
        // Takes off the trailing null, appends the new paths, then adds the null back. For
        // example, [a, null] plus picks b and c gives [a, b, c, null].
        list.remove(list.size() - 1);
        for (BaseMedia media : Boxing.getResult(data)) list.add(media.getPath());
        list.add(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updatePicsSucc(List<String> urls) {
        JSONObject picture = new JSONObject();
        // Keys are the upload indexes as strings; two URLs give {"0":u0,"1":u1}, sent as the
        // picture field.
        for (int i = 0; i < urls.size(); i++) picture.put("" + i, urls.get(i));
        Map<String, String> map = new HashMap<>();
        map.put("order_id", stateJson.getString("order_id"));
        map.put("longitude", orderJson.getString("longitude"));
        map.put("latitude", orderJson.getString("latitude"));
        // Fixed tail_type 4, tail_status 18 and note mark this submission as the photo step.
        map.put("tail_type", "4");
        map.put("tail_status", "18");
        map.put("note", "已上传现场照片");
        map.put("picture", picture.toJSONString());
        mPresenter.submitTail(map);
    }

    @Override
    public void updatePicsFailure(String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The single-photo and SMS callbacks are empty; this screen calls only updatePics and
     * submitTail on its presenter.
     */
    @Override
    public void updatePicSucc(String url) {
    }

    @Override
    public void updatePicFailure(String msg) {
    }

    @Override
    public void submitTailSucceed(ResultBean result) {
        ToastCus.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
        // The screen closes only on success; after a failure it stays open so the user can submit
        // again.
        finish();
    }

    @Override
    public void submitTailFailure(int code, String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendSucceed() {
    }

    @Override
    public void sendFailure(int code, String msg) {
    }
}
