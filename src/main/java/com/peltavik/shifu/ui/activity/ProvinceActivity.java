/*
 * Shows a list of provinces, filters it by the typed keyword, lets the user jump by index letter
 * and returns the tapped province as JSON under RESULT_PROVINCE. onLazyLoad asks the presenter for
 * provinces, and querySucceed keeps the full list in mPrivinceData and copies it into the adapter.
 * From then on the adapter holds either that full list or a filtered subset of it. A location
 * result moves the matching province to the top of both lists and marks it so its row shows the
 * tv_info view.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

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
import com.peltavik.shifu.mvp.contract.ProvinceContract;
import com.peltavik.shifu.mvp.presenter.ProvincePresenterImpl;
import com.peltavik.shifu.ui.custom.SpellIndexBar;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProvinceActivity extends BaseActivity implements ProvinceContract.View {
    public static final String RESULT_PROVINCE = "ProvinceActivity_province";
    @BindView(R.id.sib_index)
    SpellIndexBar sibIndex;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;

    private ProvinceContract.Presenter mPresenter = new ProvincePresenterImpl(this);

    private LinearLayoutManager mLinearLayoutManager;

    private MultipleAdapter<JSONObject> mMultipleAdapter;

    /**
     * The full, unfiltered list. It is null until the first query succeeds, and the keyword and
     * index handlers do nothing while it is null.
     */
    private List<JSONObject> mPrivinceData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

        // The watcher uses mMultipleAdapter, which is assigned further down. Until a query
        // succeeds it returns early because of the mPrivinceData check.
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mPrivinceData == null) {
                    return;
                }
                mMultipleAdapter.getDataSource().clear();
                if (s.length() != 0) {
                    for (JSONObject province : mPrivinceData) {
                        String name = province.getString("name");
                        // Plain substring match on the name, case-sensitive and at any position.
                        // For example, typing "bc" keeps both "abc" and "xbcy".
                        if (name != null && name.contains(s)) {
                            mMultipleAdapter.getDataSource().add(province);
                        }
                    }
                } else {
                    // Empty text restores every province, in mPrivinceData's current order.
                    mMultipleAdapter.getDataSource().addAll(mPrivinceData);
                }
                mMultipleAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLinearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLinearLayoutManager);
        rvList.addItemDecoration(new ColorItemDecoration() {
            int interval = ScreenUtil.dp2px(ProvinceActivity.this, 1);  // 1dp

            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.color = Color.parseColor("#EEEEEE");
                decoration.bottom = interval;
            }
        });
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_city) {

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject province, State state, int position) {
                        // tv_info is shown only for an item carrying the "location" key, and only
                        // locationSucceed adds that key.
                        holder.setText(R.id.tv_name, province.getString("name"))
                                .setVisibility(R.id.tv_info, province.containsKey("location") ? View.VISIBLE : View.GONE)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra(RESULT_PROVINCE, province.toJSONString());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public boolean doBindData(Object item) {
                        return true;
                    }
                });
        rvList.setAdapter(mMultipleAdapter);

        sibIndex.setOnSelectIndexListener(new SpellIndexBar.OnSelectIndexListener() {
            @Override
            public void onSelect(String index) {
                if (mPrivinceData == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = 0;
                // "#" jumps to the top of the list. Any other letter starts at -1, and if no row
                // matches, no scroll happens.
                if (!"#".equals(index)) {
                    position = -1;
                    // The search runs over the adapter's current list, which may be filtered, and
                    // compares against each row's "spell". The first match wins.
                    for (int i = 0; i < mMultipleAdapter.getDataSource().size(); i++) {
                        if (index.equals(mMultipleAdapter.getDataSource().get(i).getString("spell"))) {
                            position = i;
                            break;
                        }
                    }
                }
                if (position != -1) {
                    // An offset of 0 puts the matched row at the very top of the visible list.
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onLazyLoad() {
        // The first province query runs here, and the list stays empty until it answers.
        mPresenter.queryProvince();
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
    }

    @Override
    public void querySucceed(List<JSONObject> provinces) {
        // Keeps the presenter's list as the full set. The adapter receives its elements through
        // addAll, so later clearing and filtering of the adapter list leaves mPrivinceData intact.
        mPrivinceData = provinces;
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().addAll(provinces);
        mMultipleAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryFailure(int code, String message) {
        ToastCus.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void locationSucceed(PointBean point) {
        // Integer division drops the last two digits before scaling back up. For example, code
        // 110105 becomes 1101 and then 110100, which is then compared with each item's "id".
        int areaId = point.getCode() / 100 * 100;
        Iterator<JSONObject> iterator = mMultipleAdapter.getDataSource().iterator();
        while (iterator.hasNext()) {
            JSONObject item = iterator.next();
            if (areaId != item.getIntValue("id")) {
                continue;
            }
            item.put("location", true);
            // With an empty "spell", an index letter can no longer match this row, so letter jumps
            // still land on the alphabetic rows.
            item.put("spell", "");
            // The item is removed through the iterator before it is re-inserted at 0. The break
            // below stops iterating because add(0) changes the list under the iterator.
            iterator.remove();
            mMultipleAdapter.getDataSource().add(0, item);
            // The same move is made in the full list, so clearing a keyword later still shows the
            // located province first.
            mPrivinceData.remove(item);
            mPrivinceData.add(0, item);
            mMultipleAdapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    public void locationFailure(int code, String message) {
        // Only a toast is shown, and the list order stays unchanged.
        ToastCus.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
