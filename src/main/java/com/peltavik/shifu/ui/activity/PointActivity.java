/*
 * Lets the user search for a place within a city given as JSON and returns the chosen place to the
 * caller as JSON. The city comes from the PARAM_CITY extra or from saved state, and its id scopes
 * every presenter query. onLazyLoad runs a first query with no keyword, and each non-empty edit of
 * the keyword field runs another. Each successful result replaces the list contents. Tapping a row
 * packs the title, address and coordinates under RESULT_POINT, sets RESULT_OK and finishes.
 */
package com.peltavik.shifu.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.lbs.bean.PointBean;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.ScreenUtil;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.PointContract;
import com.peltavik.shifu.mvp.presenter.PointPresenterImpl;

import java.util.List;
import java.util.Map;

public class PointActivity extends BaseActivity implements PointContract.View {
    /**
     * Intent key for the input city JSON string; RESULT_POINT below is the key of the result
     * extra.
     */
    public static final String PARAM_CITY = "AddrActivity_city";
    public static final String RESULT_POINT = "AddrActivity_point";

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private JSONObject mCityData;

    private MultipleAdapter<PointBean> mMultipleAdapter;

    private PointContract.Presenter mPresenter = new PointPresenterImpl(this);

    /**
     * Captured in the title bar's initView and applied to the status_bar view in onInitView. It
     * stays 0 unless initView runs first.
     */
    private int mTopPadding;

    @Override
    protected com.liux.framework.base.BaseActivity.TitleBar onInitTitleBar() {
        return new TransparentTitleBar(this) {
            @Override
            public void initView(int topPadding) {
                super.initView(topPadding);
                setStatusBarMode(false);
                mTopPadding = topPadding;
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_point);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        // The city JSON must contain "name" for the label and "id" for queries.
        mCityData = JSONObject.parseObject(intent.getStringExtra(PARAM_CITY));
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.status_bar).setPadding(0, mTopPadding, 0, 0);
        // mCityData must already be set, either by onInitData or by onRestoreData, before this
        // runs.
        tvCity.setText(mCityData.getString("name"));

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new ColorItemDecoration() {
            // 1dp is converted to pixels once per decoration instance and reused for every row's
            // bottom gap.
            int interval = ScreenUtil.dp2px(PointActivity.this, 1);

            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.bottom = interval;
                decoration.color = Color.parseColor("#EFEFEF");
            }
        });
        mMultipleAdapter = new MultipleAdapter<PointBean>()
                .addRule(new Rule<PointBean>(R.layout.item_addr) {

                    @Override
                    public void onDataBind(SuperHolder holder, PointBean pointBean, State state, int position) {
                        holder.setText(R.id.tv_title, pointBean.getTitle())
                                .setText(R.id.tv_addr, pointBean.getAddress())
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        JSONObject object = new JSONObject();
                                        object.put("title", pointBean.getTitle());
                                        object.put("address", pointBean.getAddress());
                                        // Latitude and longitude are stored as Double values, so
                                        // the JSON result carries numbers for them.
                                        object.put("latitude", Double.valueOf(pointBean.getLat()));
                                        object.put("longitude", Double.valueOf(pointBean.getLon()));
                                        Intent intent = new Intent();
                                        intent.putExtra(RESULT_POINT, object.toJSONString());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public boolean doBindData(Object item) {
                        // Returning true for every item makes this single rule bind the whole
                        // list.
                        return true;
                    }
                });
        rvList.setAdapter(mMultipleAdapter);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field sends no query, so the list keeps showing the last results.
                if (s.length() == 0) {
                    return;
                }
                // Every non-empty change sends a query at once, without any delay, so typing three
                // characters sends three queries.
                mPresenter.queryPoi(mCityData.getString("id"), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {
        // Reads the JSON string that onSaveData stored under the same key.
        mCityData = JSONObject.parseObject((String) data.get("mCityData"));
    }

    @Override
    protected void onLazyLoad() {
        // A null keyword asks for the city's initial results before the user types anything.
        mPresenter.queryPoi(mCityData.getString("id"), null);
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
        data.put("mCityData", mCityData.toJSONString());
    }

    /**
     * tv_city is wired to this handler but has no case, so tapping it does nothing. Only tv_cancel
     * closes the screen.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void querySucceed(List<PointBean> data) {
        // Clearing before adding makes each result replace the list rather than append to it.
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().addAll(data);
        mMultipleAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryFailure(int code, String message) {

    }

}
