/*
 * Lets the user collect service photos in a three-column grid, enter a completion code, upload the
 * photos and then submit the order's tail record. The adapter's data source holds image paths
 * followed by one null entry, which is drawn as the "add" tile; picker results are placed before
 * that null, and a tap on a photo offers to remove it. On submit the code is checked, a request
 * map is built from the two intent JSON objects, the nulls are stripped and the paths are sent as
 * files to the presenter. The presenter's upload callback then adds the returned picture URLs to
 * that same map and sends the tail submit, and success closes the screen.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.other.CountDownTimer;
import com.liux.framework.util.ScreenUtil;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.OperatePicsContract;
import com.peltavik.shifu.mvp.presenter.OperatePicsPresenterImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 上传服务图片
 */
public class Operate7Activity extends BaseActivity implements OperatePicsContract.View {
    /**
     * Request code shared by the picker launch and onActivityResult, so results from other screens
     * are ignored.
     */
    private static final int REQUEST_CODE_PHOTO = 1;
    /**
     * Data source is image paths; a null element marks the add tile and is kept as the last entry.
     */
    MultipleAdapter<String> mMultipleAdapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    /**
     * Parsed in onLazyLoad; supplies phone, longitude, latitude and pay_status for the link and
     * the submit.
     */
    private JSONObject orderJson;
    private OperatePicsContract.Presenter mPresenter = new OperatePicsPresenterImpl(this);
    /**
     * Parsed in onLazyLoad; supplies only order_id for the submit map.
     */
    private JSONObject stateJson;
    /**
     * Filled on submit, then completed with the uploaded picture URLs in updatePicsSucc before it
     * is sent.
     */
    private Map<String, String> stringMap;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_operate_7);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        /****************************************声明数据源适配器***************************************/
        mMultipleAdapter = new MultipleAdapter<String>()
                .addRule(new Rule<String>(R.layout.item_image) {// 单类型按规则适配
                    @Override
                    public boolean doBindData(Object data) {
                        // Every element, null included, uses this single item layout.
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, String object, State state, int position) {
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        // A null element is the add tile: it shows the add icon and opens the
                        // multi-image picker.
                        if (object == null) {
                            iv_image.setImageResource(R.drawable.b3_6_tianjia);
                            holder.setOnClickListener((View v) -> {
                                // The limit of nine applies to one pick; photos already in the
                                // grid aren't counted, since results are appended.
                                Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(9).needCamera(R.drawable.ic_boxing_camera_white))
                                        .withIntent(Operate7Activity.this, BoxingActivity.class)
                                        .start(Operate7Activity.this, REQUEST_CODE_PHOTO);
                            });
                        } else {
                            GlideApp.with(iv_image.getContext())
                                    .asBitmap()
                                    .load(object)
                                    .into(iv_image);
                            holder.setOnClickListener((View v) -> {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Operate7Activity.this);
                                builder.setMessage("是否删除照片");
                                builder.setTitle("删除照片");
                                builder.setNegativeButton("确认", (dialog, which) -> {
                                    // position is the one captured at bind time;
                                    // notifyDataSetChanged below rebinds every holder, so the
                                    // captured positions are refreshed after each removal.
                                    mMultipleAdapter.getDataSource().remove(position);
                                    // Appends a null only if the last entry is a photo, so the
                                    // grid still ends with exactly one add tile after a removal.
                                    if (mMultipleAdapter.getDataSource().get(mMultipleAdapter.getDataSource().size() - 1) != null) {
                                        mMultipleAdapter.getDataSource().add(null);
                                    }
                                    mMultipleAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                });
                                // The labels are swapped against the usual button roles: the
                                // negative button confirms the delete and the positive one
                                // cancels.
                                builder.setPositiveButton("取消", (dialog, which) -> {
                                    dialog.dismiss();
                                });
                                builder.show();
                            });
                        }
                    }
                });// use default view holder
        // Seeds the list with only the add tile, so an empty grid still offers a way to pick
        // photos.
        mMultipleAdapter.getDataSource().add(null);

        /*******************************************初始化列表*****************************************/
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.addItemDecoration(new ColorItemDecoration() {
            // Eight dp converted to pixels once for this decoration.
            int interval = ScreenUtil.dp2px(Operate7Activity.this, 8);

            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.color = Color.TRANSPARENT;
                // position % 3 is the column in the three-column grid; the outer edges get 0 and
                // inner edges get half, so each gap adds up to one interval. For example, with
                // interval 16px, column 0 has right 8 and column 1 has left 8, giving a 16px gap.
                switch (position % 3) {
                    case 0:
                        decoration.top = 0;
                        decoration.bottom = interval;
                        decoration.left = 0;
                        decoration.right = interval / 2;
                        break;
                    case 1:
                        decoration.top = 0;
                        decoration.bottom = interval;
                        decoration.left = interval / 2;
                        decoration.right = interval / 2;
                        break;
                    case 2:
                        decoration.top = 0;
                        decoration.bottom = interval;
                        decoration.left = interval / 2;
                        decoration.right = 0;
                        break;
                }
            }
        });

        rvList.setAdapter(mMultipleAdapter);
    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {
    }

    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {
    }

    @Override
    protected void onLazyLoad() {
        // Both extras are parsed here, so the link and submit taps depend on onLazyLoad having run
        // first.
        orderJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON"));
        stateJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON2"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the grid unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PHOTO) {
            List<BaseMedia> medias = Boxing.getResult(data);
            List<String> list = new ArrayList<String>();
            for (BaseMedia media :
                    medias) {
                list.add(media.getPath());
            }
            // Drops the trailing add tile, appends the picks and then puts the tile back. For
            // example, [a, null] plus picks [b, c] becomes [a, b, c, null].
            mMultipleAdapter.getDataSource().remove(mMultipleAdapter.getDataSource().size() - 1);
            mMultipleAdapter.getDataSource().addAll(list);
            mMultipleAdapter.getDataSource().add(null);
            mMultipleAdapter.notifyDataSetChanged();
        }

    }


    @OnClick({R.id.tv_link, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_link:
                // Dials the phone number from the order JSON.
                IntentTools.dialPhone(this, orderJson.getString("phone"));
                break;
            case R.id.btn_submit:
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastCus.makeText(this, "请输入完工码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The submit goes on only when the entered code equals this literal value.
                if (!code.equals("1234")) {
                    ToastCus.makeText(this, "请输入1234", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new map per submit only, so a tap on the phone link during the upload keeps it.
                stringMap = new HashMap<String, String>();
                // order_id comes from the second extra; the location and pay fields come from the
                // first.
                stringMap.put("order_id", stateJson.getString("order_id"));
                stringMap.put("longitude", orderJson.getString("longitude"));
                stringMap.put("latitude", orderJson.getString("latitude"));
                // Fixed values sent with every submit from this screen.
                stringMap.put("tail_type", "8");
                stringMap.put("tail_status", "16");
                stringMap.put("note", "已完成");
                stringMap.put("pay", orderJson.getString("pay_status"));


                // Because the null sits only at the end, a non-null first entry means at least one
                // photo has been added.
                if (mMultipleAdapter.getDataSource().size() > 0 && mMultipleAdapter.getDataSource().get(0) != null) {
                    List<String> list = new ArrayList<String>();
                    // Works on a copy, so removing nulls below doesn't change the adapter's list.
                    list.addAll(mMultipleAdapter.getDataSource());

                    Iterator<String> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        String url = iterator.next();
                        if (url == null) {
                            iterator.remove();
                        }
                    }

                    List<File> fileList = new ArrayList<File>();
                    for (String url :
                            list) {
                        fileList.add(new File(url));
                    }

                    // The result comes back through updatePicsSucc or updatePicsFailure.
                    mPresenter.updatePics(fileList);
                } else {
                    Toast.makeText(this, "请添加照片", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void sendSucceed() {
    }

    @Override
    public void sendFailure(int code, String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void submitTailSucceed(ResultBean resultBean) {
        // Shows the server's message and closes the screen only after the tail submit succeeds.
        ToastCus.makeText(this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void submitTailFailure(int code, String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePicsSucc(List<String> list) {
        JSONObject json = new JSONObject();
        int index = 0;
        for (String url :
                list) {
            // Keys are the upload order as strings. For example, ["u1", "u2"] becomes
            // {"0":"u1","1":"u2"}, stored as a string under "picture".
            json.put("" + index++, url);
        }
        stringMap.put("picture", json.toString());

        // The field is read again here, so the code sent is whatever it holds when the upload
        // returns, not the value checked on submit.
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastCus.makeText(this, "请输入1234", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sends the completed map together with the order's phone number and the code.
        mPresenter.submitTailWithCode(stringMap, orderJson.getString("phone"), code);
    }

    @Override
    public void updatePicsFailure(String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
