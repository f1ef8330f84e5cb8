/*
 * Collects feedback text and up to five picked images, then sends them through the presenter. The
 * grid adapter's data source holds image paths with a trailing null that renders as an add tile.
 * Tapping any tile opens the Boxing multi-image picker, and onActivityResult rebuilds the list
 * from the picker's result. On submit the text is checked for emptiness and the null placeholders
 * are stripped from a copy of the list. The presenter then reports back through submitSucceed or
 * submitFailure.
 */
package com.peltavik.shifu.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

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
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.TicklingContract;
import com.peltavik.shifu.mvp.presenter.TicklingPresenterImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TicklingActivity extends BaseActivity implements TicklingContract.View {
    /**
     * Request code that links the picker launch in the tile click handler to its branch in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE = 1;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Built in a field initializer, so the presenter already exists before any lifecycle callback
     * or click runs.
     */
    private TicklingContract.Presenter mPresenter = new TicklingPresenterImpl(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_ticking);
        ButterKnife.bind(this);
    }

    /**
     * Holds image paths in display order; a null entry marks the add tile and is kept last while
     * fewer than five images are present.
     */
    MultipleAdapter<String> mMultipleAdapter;

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        mMultipleAdapter = new MultipleAdapter<>()
                .addRule(new Rule<String>(R.layout.item_image) {

                    @Override
                    public boolean doBindData(Object o) {
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, String item, State state, int index) {
                        ImageView iv = holder.getView(R.id.iv_image);
                        // Null is the placeholder added in onInitView and onActivityResult, shown
                        // as the add icon instead of being loaded by Glide.
                        if (item == null) {
                            iv.setImageResource(R.drawable.b3_6_tianjia);
                        } else {
                            GlideApp.with(iv.getContext()).asBitmap().load(item).into(iv);
                        }
                        // Every tile reopens the picker, not just the add tile, and the result
                        // replaces the whole list rather than adding to it.
                        holder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                                        .withMaxCount(5)
                                        .needCamera(R.drawable.ic_boxing_camera_white))
                                        .withIntent(TicklingActivity.this, BoxingActivity.class)
                                        .start(TicklingActivity.this, REQUEST_CODE_IMAGE);
                            }
                        });
                    }
                });
        // Start with only the add tile so the grid shows one cell before any image is chosen.
        mMultipleAdapter.getDataSource().add(null);

        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.addItemDecoration(new ColorItemDecoration() {
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration colorDecoration) {
                // Gaps are split by column in the three-column grid. Each edge column gives its
                // outer side 0 and its inner side half the spacing, so neighbouring cells add up
                // to the full spacing. For example, if 8dp converts to 16px, column 0 gets right
                // 8, column 1 gets left and right 8, column 2 gets left 8, and every cell gets
                // bottom 16.
                int spacing = ScreenUtil.dp2px(TicklingActivity.this, 8.0F);
                // Transparent, so the decoration only adds space and draws nothing visible.
                colorDecoration.color = Color.TRANSPARENT;
                switch (position % 3) {
                    case 0:
                        colorDecoration.top = 0;
                        colorDecoration.bottom = spacing;
                        colorDecoration.left = 0;
                        colorDecoration.right = spacing / 2;
                        break;
                    case 1:
                        colorDecoration.top = 0;
                        colorDecoration.bottom = spacing;
                        colorDecoration.right = colorDecoration.left = spacing / 2;
                        break;
                    case 2:
                        colorDecoration.top = 0;
                        colorDecoration.bottom = spacing;
                        colorDecoration.left = spacing / 2;
                        colorDecoration.right = 0;
                        break;
                }
            }
        });
        rvList.setAdapter(mMultipleAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves the current list as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                List<BaseMedia> medias = Boxing.getResult(data);
                List<String> imageList = new ArrayList<>();
                for (BaseMedia media : medias) {
                    imageList.add(media.getPath());
                }
                mMultipleAdapter.getDataSource().clear();
                mMultipleAdapter.getDataSource().addAll(imageList);
                // Re-append the add tile only below the five-image cap: three picked images give
                // four cells, five give five cells and no add tile.
                if (mMultipleAdapter.getDataSource().size() < 5) {
                    mMultipleAdapter.getDataSource().add(null);
                }
                mMultipleAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> savedMap) {

    }

    @Override
    protected void onSaveData(Map<String, Object> saveMap) {

    }

    @Override
    protected void onLazyLoad() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastCus.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> imageList = new ArrayList<>();
        // Work on a copy so removing placeholders does not shrink the adapter's own list on
        // screen.
        imageList.addAll(mMultipleAdapter.getDataSource());
        for (Iterator<String> iterator = imageList.iterator(); iterator.hasNext(); ) {
            String image = iterator.next();
            if (image == null) {
                iterator.remove();
            }
        }
        // The user id string from the application presenter is parsed to a long for the call.
        mPresenter.submit(Long.parseLong(ApplicationEx.getAppPresenter().getUserId()), content, imageList);
    }

    @Override
    public void submitSucceed() {
        ToastCus.makeText(this, "反馈提交成功!", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void submitFailure(int code, String msg) {
        // Only the message is shown; the code is ignored.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
