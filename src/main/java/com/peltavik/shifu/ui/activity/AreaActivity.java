/*
 * Lets the user pick any number of areas within one city and sends them back to the caller as one
 * JSON array string. The city id and name arrive as intent extras in onInitData, and onLazyLoad
 * asks the presenter to query that city's areas. The presenter answers through querySucceed or
 * queryFailure, and querySucceed refills the adapter built in onInitView. Because of that, the
 * view setup must have created mMultipleAdapter before any result arrives. The title bar's "more"
 * button collects the selected rows and finishes with RESULT_OK.
 */
package com.peltavik.shifu.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.ScreenUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.AreaContract;
import com.peltavik.shifu.mvp.presenter.AreaPresenterImpl;

import java.util.List;
import java.util.Map;

public class AreaActivity extends BaseActivity implements AreaContract.View {

    /**
     * Intent extra keys read in onInitData. A missing id falls back to 0, which is still passed to
     * queryArea.
     */
    public static final String PARAM_ID = "AreaActivity_id";
    public static final String PARAM_NAME = "AreaActivity_name";

    /**
     * Result extra key. Its value is the fastjson string of the selected area objects, so the
     * caller must parse it back into an array.
     */
    public static final String RESULT_AREAS = "AreaActivity_areas";

    @BindView(R.id.bt_checkAll)
    Button btCheckAll;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created in the constructor with this activity as its view, so it exists before any lifecycle
     * hook calls it.
     */
    private AreaContract.Presenter mPresenter;

    private int mCityID;
    private String mCityName;
    private MultipleAdapter<JSONObject> mMultipleAdapter;

    public AreaActivity() {
        mPresenter = new AreaPresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        mCityID = intent.getIntExtra(PARAM_ID, 0);
        mCityName = intent.getStringExtra(PARAM_NAME);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        DefaultTitleBar titleBar = (DefaultTitleBar)getTitleBar();
        titleBar.hasMore(true).setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onMore() {
                // Only the entries returned by getStateAll(1) are sent back. When the list is
                // empty, a toast is shown and the screen stays open.
                List<JSONObject> selected = mMultipleAdapter.getStateAll(1);
                if (selected.isEmpty()) {
                    ToastCus.makeText(AreaActivity.this, "请先选择区域", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // Each selected JSONObject is serialised whole, with every field the query
                    // returned, not just the name.
                    intent.putExtra(RESULT_AREAS, JSONArray.toJSONString(selected));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            }

            @Override
            public boolean onBack() {
                return false;
            }
        });
        titleBar.getMoreText().setText("确定");

        tvCity.setText(mCityName);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new ColorItemDecoration() {
            // The 1dp divider height is converted to pixels once, when the decoration is created,
            // and reused for every row.
            int interval = ScreenUtil.dp2px(AreaActivity.this, 1);
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                // Every row gets the same light-grey divider below it.
                decoration.color = Color.parseColor("#EEEEEE");
                decoration.bottom = interval;
            }
        });
        // One rule whose doBindData accepts every item, so all rows use item_area.
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_area) {

                    @Override
                    public boolean doBindData(Object data) {
                        return true;
                    }

                    @Override
                    public void onDataBind(final SuperHolder holder, final JSONObject jsonObject, final State state, final int position) {
                        // Only the name text toggles the row, using the position captured at bind
                        // time. The checkbox is not given a listener here; it just shows
                        // state.isSelected() from the last bind.
                        holder.setText(R.id.tv_name, jsonObject.getString("name"))
                                .setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMultipleAdapter.toggle(position);
                                    }
                                });
                        ((CheckBox)holder.getView(R.id.cb_select)).setChecked(state.isSelected());
                    }
                });
        mMultipleAdapter.setOpenSelect(true, Integer.MAX_VALUE);
        rvList.setAdapter(mMultipleAdapter);

        btCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label is the only record of which mode it is in. Each click
                // either selects or clears all rows and then swaps the label, so the label must
                // start as "全选" for the first click to select.
                if (btCheckAll.getText().equals("全选")) {
                    mMultipleAdapter.selectAll();
                    btCheckAll.setText("取消全选");
                } else {
                    mMultipleAdapter.unSelectAll();
                    btCheckAll.setText("全选");
                }
            }
        });
    }

    /**
     * Nothing is saved or restored, so selections and the loaded list are not carried over by
     * these hooks.
     */
    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {

    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {

    }

    @Override
    protected void onLazyLoad() {
        // Uses mCityID, so onInitData must have run first.
        mPresenter.queryArea(mCityID);
    }

    @Override
    public void querySucceed(List<JSONObject> list) {
        // Empties and refills the adapter's own list rather than replacing it, then redraws every
        // row.
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().addAll(list);
        mMultipleAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryFailure(int code, String msg) {
        // Only the message is shown; the error code is ignored and the list is left as it was.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
