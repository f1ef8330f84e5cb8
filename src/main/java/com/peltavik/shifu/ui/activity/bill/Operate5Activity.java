/*
 * Runs a screen where part rows (name, count, unit price) and site photos are entered, a running
 * total is shown, and the result is submitted. Text watchers write row edits straight into each
 * row's JSONObject, and setTotalPrice recomputes tvMoney from those objects. The photo grid's data
 * source holds the picked paths followed by a null "add" slot, and picker results arrive in
 * onActivityResult. Submitting validates the rows and the total, fills stringMap, and uploads the
 * photos through the presenter. Only updatePicsSucc or updatePicSucc completes stringMap with
 * picture URLs and calls submitTail, whose success closes the screen.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.intent.IntentTools;
import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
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
import com.liux.framework.util.ScreenUtil;
import com.liux.framework.view.SpanRadioGroup;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.OperatePicContract;
import com.peltavik.shifu.mvp.presenter.OperatePicPresenterImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements OperatePicContract.View so the presenter can report upload and submit outcomes back
 * to this screen.
 */
public class Operate5Activity extends BaseActivity implements OperatePicContract.View {

    @BindView(R.id.rg_selector)
    SpanRadioGroup rgSelector;
    @BindView(R.id.rv_iv)
    RecyclerView rvIv;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Row data behind rvList; the watchers and buttons of each bound row write the keys name,
     * count and price into its JSONObject.
     */
    MultipleAdapter<JSONObject> mMultipleAdapter;
    /**
     * Photo grid data: picked file paths in order, then a null entry that shows the add tile.
     */
    MultipleAdapter<String> uploadIvAdapter;
    String defaultName;
    /**
     * Parsed in onLazyLoad; supplies longitude, latitude and phone, while stateJson supplies
     * order_id.
     */
    private JSONObject orderJson;
    private JSONObject stateJson;
    /**
     * Built in onViewClicked before the upload starts, then completed with the picture field and
     * sent in the upload success callbacks, so it is shared across that asynchronous step.
     */
    private Map<String, String> stringMap;
    private OperatePicContract.Presenter mPresenter;
    private int defaultPosition = 0;
    /**
     * Matched in onActivityResult to recognise the photo picker's result.
     */
    private static final int REQUEST_CODE_IMAGE = 1;

    /**
     * Mirrors the non-null leading entries of uploadIvAdapter's data source in the same order, so
     * its size is also the index of the null add slot.
     */
    private List<String> fileUrls = new ArrayList<>();

    public Operate5Activity() {
        // Created in the constructor so the presenter exists before any lifecycle callback or
        // click uses it.
        mPresenter = new OperatePicPresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_operate_5);
        ButterKnife.bind(this);
        // The window resizes when the keyboard opens, so the focused field is not hidden behind
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        defaultName = this.getResources().getResourceName(R.drawable.b3_6_tianjia);
        // The single rule accepts every item (doBindData returns true), so every row uses
        // item_reimburse.
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_reimburse) {
                    @Override
                    public boolean doBindData(Object data) {
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject data, State state, int position) {
                        EditText etName = holder.getView(R.id.et_name);
                        EditText etCount = holder.getView(R.id.et_count);
                        EditText etPrice = holder.getView(R.id.et_price);
                        // A recycled holder still carries the watchers of the row it showed
                        // before; they are dropped so setText below writes into no other row.
                        for (EditText et : new EditText[]{etName, etCount, etPrice}) {
                            if (et.getTag() != null) et.removeTextChangedListener((TextWatcher) et.getTag());
                        }
                        String name = data.getString("name");
                        // Text is set while the old watchers are detached and before the new ones
                        // are attached, so filling the fields neither writes back into data nor
                        // triggers setTotalPrice.
                        etName.setText(name == null ? "" : name);
                        String count = data.getString("count");
                        // A row with no stored count shows "1".
                        etCount.setText(count == null ? "1" : count);
                        String price = data.getString("price");
                        etPrice.setText(price == null ? "" : price);

                        // The watcher is kept in the view's tag so the next bind of this holder
                        // can find and remove it.
                        etName.setTag(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                //更新数据源
                                data.put("name", s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        etName.addTextChangedListener((TextWatcher) etName.getTag());

                        etCount.setTag(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            // Each count keystroke stores the raw text and recomputes the total at
                            // once.
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                //更新数据源
                                data.put("count", s);
                                //计算总价
                                setTotalPrice();

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        etCount.addTextChangedListener((TextWatcher) etCount.getTag());

                        etPrice.setTag(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // A leading zero is dropped by rewriting the field, e.g. "05"
                                // becomes "5"; that setText re-enters this same watcher with the
                                // shorter text.
                                if (s.length() != 0 && s.charAt(0) == '0') {
                                    etPrice.setText(s.subSequence(1, s.length()));
                                }
                                //更新数据源
                                data.put("price", s);
                                //计算总价
                                setTotalPrice();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        etPrice.addTextChangedListener((TextWatcher) etPrice.getTag());

                        // One listener serves the three row buttons and dispatches on the clicked
                        // view's id; it captures this bind's fields, data and position.
                        View.OnClickListener listener = v -> {
                            switch (v.getId()) {
                                //  录入num添加
                                case R.id.iv_add:
                                    // An empty count field counts as 0, so plus makes it 1.
                                    etCount.setText(String.valueOf((etCount.length() == 0 ? 0 : Integer.valueOf(etCount.getText().toString())) + 1));
                                    break;
                                // 录入num减少
                                case R.id.iv_sub:
                                    // An empty field counts as 0, so minus is refused with a toast
                                    // unless the count is at least 2, e.g. "3" becomes "2" while
                                    // "1" stays and the toast shows.
                                    int num = etCount.length() == 0 ? 0 : Integer.valueOf(etCount.getText().toString());
                                    if (num <= 1) {
                                        ToastCus.makeText(Operate5Activity.this, "数量不能小于1", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    etCount.setText(String.valueOf(num - 1));
                                    break;
                                //移除录入项
                                case R.id.iv_delete:
                                    // Focus is cleared first so no field of the row being removed
                                    // keeps input focus.
                                    rvList.clearFocus();
                                    v.setOnClickListener(null);
                                    JSONObject jsonObject = mMultipleAdapter.getDataSource().get(position);
                                    // The row is zeroed and the total recomputed while it is still
                                    // listed, so it adds nothing; e.g. rows 2×5 and 1×3 with the
                                    // second deleted give 2×5 + 1×0 = "10.00".
                                    data.put("count", "1");
                                    data.put("price", "0");
                                    //计算总价
                                    setTotalPrice();
                                    mMultipleAdapter.getDataSource().remove(position);
                                    // A full rebind gives every remaining row a listener that
                                    // captures its new position.
                                    mMultipleAdapter.notifyDataSetChanged();
                                    break;
                            }
                        };

                        holder.setOnClickListener(R.id.iv_sub, listener);
                        holder.setOnClickListener(R.id.iv_add, listener);
                        holder.setOnClickListener(R.id.iv_delete, listener);
                    }
                });
        rvList.setAdapter(mMultipleAdapter);
        // The list never scrolls by itself.
        rvList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        uploadIvAdapter = new MultipleAdapter<String>().addRule(new Rule<String>(R.layout.item_image) {
            @Override
            public boolean doBindData(Object data) {
                return true;
            }

            @Override
            public void onDataBind(SuperHolder holder, String data, State state, int position) {
                ImageView iv = holder.getView(R.id.iv_image);
                // A null item is the add tile; tapping it opens the multi-image picker.
                if (data == null) {
                    iv.setImageResource(R.drawable.b3_6_tianjia);
                    defaultPosition = position;

                    holder.setOnClickListener(v -> {
                        // getItemCount includes the null slot, so the limit is the number of free
                        // places out of three: with no photos (1 item) it allows 3, with one photo
                        // (2 items) it allows 2.
                        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(3 - uploadIvAdapter.getItemCount() + 1).needCamera(R.drawable.ic_boxing_camera_white);
                        Boxing.of(config).withIntent(Operate5Activity.this, BoxingActivity.class).start(Operate5Activity.this, REQUEST_CODE_IMAGE);
                    });
                } else {
                    GlideApp.with(iv.getContext())
                            .asBitmap()
                            .load(data)
                            .into(iv);
                    holder.setOnClickListener(v -> {
                        // Only positions that hold a picked photo, which all lie below
                        // fileUrls.size(), offer deletion.
                        if (position < fileUrls.size()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Operate5Activity.this);
                            alertDialog.setMessage("是否删除图片");
                            alertDialog.setTitle("删除图片");
                            // The button labelled confirm deletes, the one labelled cancel only
                            // dismisses.
                            alertDialog.setNegativeButton("确认", (dialog, which) -> {
                                uploadIvAdapter.getDataSource().remove(position);
                                // If the grid was full and had no add slot, one is appended again,
                                // e.g. [a, b, c] minus b gives [a, c, null].
                                if (uploadIvAdapter.getDataSource().get(uploadIvAdapter.getDataSource().size() - 1) != null) {
                                    uploadIvAdapter.getDataSource().add(null);
                                }
                                uploadIvAdapter.notifyDataSetChanged();
                                // The same index is removed from fileUrls so it stays aligned with
                                // the grid.
                                fileUrls.remove(position);
                                dialog.dismiss();
                            });
                            alertDialog.setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
                            alertDialog.show();
                        }

                    });
                }

            }
        });
        // The grid starts with only the add slot.
        uploadIvAdapter.getDataSource().add(null);
        rvIv.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 8dp spacing: the outer edges get 0 and each inner side gets half, so
        // two neighbours are 8dp apart, and each item has 8dp below it.
        rvIv.addItemDecoration(new ColorItemDecoration() {
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                final int itemOffset = ScreenUtil.dp2px(Operate5Activity.this, 8);
                decoration.color = Color.TRANSPARENT;
                switch (position % 3) {
                    // 每一行第一项
                    case 0:
                        decoration.top = 0;
                        decoration.bottom = itemOffset;
                        decoration.left = 0;
                        decoration.right = itemOffset / 2;
                        break;
                    // 每一行第二项
                    case 1:
                        decoration.top = 0;
                        decoration.bottom = itemOffset;
                        decoration.right = decoration.left = itemOffset / 2;
                        break;
                    // 每一行第三项
                    case 2:
                        decoration.top = 0;
                        decoration.bottom = itemOffset;
                        decoration.left = itemOffset / 2;
                        decoration.right = 0;
                        break;
                }
            }
        });
        rvIv.setAdapter(uploadIvAdapter);


    }

    /**
     * Sums count×price over all rows; if any row has an empty count or price, it returns early and
     * leaves the previous total shown. Formatting with Locale.US keeps '.' as the decimal mark
     * that Float.parseFloat reads on submit, e.g. rows 2×3.5 and 1×4 give "11.00".
     */
    private void setTotalPrice() {
        float total = 0;
        for (JSONObject item : mMultipleAdapter.getDataSource()) {
            if (!TextUtils.isEmpty(item.getString("count")) && !TextUtils.isEmpty(item.getString("price"))) {
                total += Float.parseFloat(item.getString("count")) * Float.parseFloat(item.getString("price"));
            } else {
                return;
            }
        }
        tvMoney.setText(String.format(Locale.US, "%.2f", total));
    }


    @Override
    protected void onSaveData(Map<String, Object> map) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> map) {
        // The first empty row is added here.
        addEmptyItem();
    }

    @Override
    protected void onLazyLoad() {
        // Both extras are JSON strings; they are read when a field is needed on submit or on
        // dialling.
        orderJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON"));
        stateJson = JSONObject.parseObject(getIntent().getStringExtra("BILLINFO_JSON2"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the grid unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                List<BaseMedia> medias = Boxing.getResult(data);
                List<String> datas = new ArrayList<>();
                // remove(int) drops the null add slot, which sits at index fileUrls.size(), e.g.
                // [p, null] with one path removes index 1.
                uploadIvAdapter.getDataSource().remove(fileUrls.size());
                for (BaseMedia media : medias) {
                    datas.add(media.getPath());
                    fileUrls.add(media.getPath());
                }

                uploadIvAdapter.getDataSource().addAll(datas);
                // The slot comes back only while the grid holds fewer than three entries, e.g. one
                // old and two new photos make three and leave no slot.
                if (uploadIvAdapter.getDataSource().size() < 3) {
                    uploadIvAdapter.getDataSource().add(null);
                }
                uploadIvAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Clicks reach this method through the generated binding's debouncing listeners.
     */
    @OnClick({R.id.btn_add, R.id.btn_submit, R.id.tv_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //添加新的配件
            case R.id.btn_add:
                addEmptyItem();
                break;
            //提交核销单
            case R.id.btn_submit:
                //检查现场照片
                if (TextUtils.isEmpty(uploadIvAdapter.getDataSource().get(0))) {
                    ToastCus.makeText(this, "请上传现场照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                //调接口上传照片 然后把照片路径拼接提交
                //检查录入项
                if (mMultipleAdapter.getDataSource().size() <= 0) {
                    ToastCus.makeText(this, "请填入核销内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each row becomes an object with check_price, check_num and check_title; the
                // first row with a missing name, count or price, or with a price not above 0,
                // stops submission with a toast.
                JSONArray checks = new JSONArray();
                for (JSONObject item : mMultipleAdapter.getDataSource()) {
                    if (TextUtils.isEmpty(item.getString("name"))) {
                        ToastCus.makeText(this, "请填入配件的名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(item.getString("count"))) {
                        ToastCus.makeText(this, "请填入配件的数量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(item.getString("price"))) {
                        ToastCus.makeText(this, "请填入配件的价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Float.parseFloat(item.getString("price")) <= 0) {
                        ToastCus.makeText(this, "配件的价格不能小于等于0元", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject checkItem = new JSONObject();
                    checkItem.put("check_price", item.getString("price"));
                    checkItem.put("check_num", item.getString("count"));
                    checkItem.put("check_title", item.getString("name"));
                    checks.add(checkItem);
                }


                // The total is read back from tvMoney, which setTotalPrice formats.
                String totalPrice = tvMoney.getText().toString();
                //检查总价
                if (Float.parseFloat(totalPrice) <= 0) {
                    ToastCus.makeText(this, "总价不能小于等于0元", Toast.LENGTH_SHORT).show();
                    return;
                }
                // stringMap is filled with fixed tail_type "6" and tail_status "20"; the picture
                // field is added only after the upload succeeds.
                stringMap = new HashMap<>();
                stringMap.put("order_id", stateJson.getString("order_id"));
                stringMap.put("longitude", orderJson.getString("longitude"));
                stringMap.put("latitude", orderJson.getString("latitude"));
                stringMap.put("tail_type", "6");
                stringMap.put("tail_status", "20");
                stringMap.put("note", "已提交核销");
                stringMap.put("checks", checks.toJSONString());
                stringMap.put("price", totalPrice);
                // The null add slot is skipped, so only picked paths become files.
                List<String> imagePaths = new ArrayList<>();
                imagePaths.addAll(uploadIvAdapter.getDataSource());
                List<File> files = new ArrayList<>();
                for (String item : imagePaths) {
                    if (item == null) {
                        continue;
                    }
                    files.add(new File(item));
                }

                //上传图片
                mPresenter.updatePics(files);
                break;
            //联系客户拨打电话
            case R.id.tv_link:

                // Dials the phone number taken from the order JSON.
                IntentTools.dialPhone(this, orderJson.getString("phone"));
                break;
        }
    }

    /**
     * Rows are capped at five; a new row starts with count "1" and price "0" and is appended at
     * the end, with only that insertion announced to the adapter.
     */
    private void addEmptyItem() {
        if (mMultipleAdapter.getDataSource().size() >= 5) {
            ToastCus.makeText(this, "最多一次可以添加5条", Toast.LENGTH_SHORT).show();
            return;
        }
        // Focus is cleared before the list changes.
        rvList.clearFocus();
        JSONObject item = new JSONObject();
        item.put("time", System.currentTimeMillis());
        item.put("count", "1");
        item.put("price", "0");
        mMultipleAdapter.getDataSource().add(item);
        mMultipleAdapter.notifyItemInserted(mMultipleAdapter.getDataSource().size() - 1);
    }

    @Override
    public void sendSucceed() {

    }

    @Override
    public void sendFailure(int code, String msg) {

    }

    @Override
    public void submitTailSucceed(ResultBean resultBean) {
        // Shows the server's message and closes the screen.
        ToastCus.makeText(this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void submitTailFailure(int code, String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePicSucc(String picUrl) {
        // The single-upload path stores the one URL as the picture field and submits.
        stringMap.put("picture", picUrl);
        mPresenter.submitTail(stringMap);
    }

    @Override
    public void updatePicsSucc(List<String> picUrls) {
        // URLs are keyed by their index as strings, e.g. two URLs give an object mapping "0" to
        // the first and "1" to the second, which becomes the picture field.
        int i = 0;
        JSONObject picJSON = new JSONObject();
        for (String picUrl : picUrls) {
            picJSON.put(i + "", picUrl);
            i++;

        }
        stringMap.put("picture", picJSON.toString());
        mPresenter.submitTail(stringMap);
    }

    @Override
    public void updatePicsFailure(String msg) {
        // The message is shown and the screen stays open, so the user can submit again.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePicFailure(String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
