/*
 * Lists the cities of one province and returns the tapped city to the caller as a JSON string. The
 * province id comes from the intent, onLazyLoad asks the presenter for the cities, and
 * querySucceed stores the full list in mCityData before copying it into the adapter. Each
 * successful query then requests location permission and, if nothing was denied, asks the
 * presenter for a location. locationSucceed moves the matching city to the top and marks it.
 * mCityData holds the unfiltered list while the adapter holds what is on screen. The keyword
 * filter, the index bar and the location handler all work on those two lists.
 */
package com.peltavik.shifu.ui.activity;

import android.Manifest;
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
import com.liux.framework.permission.OnPermissionListener;
import com.liux.framework.permission.PermissionTool;
import com.liux.framework.util.ScreenUtil;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.CityContract;
import com.peltavik.shifu.mvp.presenter.CityPresenterImpl;
import com.peltavik.shifu.ui.custom.SpellIndexBar;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseActivity implements CityContract.View {

    /**
     * Intent extra keys read in onInitData. A missing province id becomes 0 and is still sent to
     * queryCity.
     */
    public static final String PROVINCE_ID = "province_id";
    public static final String PROVINCE_NAME = "province_name";

    /**
     * Result extra key. Its value is the chosen city's JSON object as a string, including any
     * "location" and "spell" keys added here.
     */
    public static final String RESULT_CITY = "CityActivity_city";

    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sib_index)
    SpellIndexBar sibIndex;

    private LinearLayoutManager mLinearLayoutManager;

    private CityContract.Presenter mPresenter;

    private int mProvinceID;
    private String mProvinceName;
    /**
     * Full, unfiltered list from the last successful query. Until then it is null, and both the
     * filter and the index listener return early.
     */
    private List<JSONObject> mCityData;
    private MultipleAdapter<JSONObject> mMultipleAdapter;

    public CityActivity() {
        mPresenter = new CityPresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        mProvinceID = intent.getIntExtra(PROVINCE_ID, 0);
        mProvinceName = intent.getStringExtra(PROVINCE_NAME);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no data loaded yet, typing must not clear or rebuild the adapter.
                if (mCityData==null) return;
                mMultipleAdapter.getDataSource().clear();
                // Keeps every city whose name contains the typed text, case-sensitive, and skips
                // names that are null. Clearing the text restores mCityData in full, including the
                // located city at the top.
                if (s.length()!=0) {
                    for (JSONObject object: mCityData) {
                        String name = object.getString("name");
                        if (name!=null && name.contains(s)) {
                            mMultipleAdapter.getDataSource().add(object);
                        }
                    }
                } else {
                    mMultipleAdapter.getDataSource().addAll(mCityData);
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
            int interval = ScreenUtil.dp2px(CityActivity.this, 1);
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.color = Color.parseColor("#EEEEEE");
                decoration.bottom = interval;
            }
        });
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_city) {

                    @Override
                    public boolean doBindData(Object data) {
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject jsonObject, State state, int position) {
                        // tv_info is shown only for an entry that locationSucceed has marked with
                        // "location". Tapping a row finishes the screen with that city as the
                        // result.
                        holder.setText(R.id.tv_name, jsonObject.getString("name"))
                                .setVisibility(R.id.tv_info,jsonObject.containsKey("location") ? View.VISIBLE : View.GONE)
                                .setOnClickListener(v -> {
                                    Intent intent = new Intent();
                                    intent.putExtra(RESULT_CITY, jsonObject.toJSONString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                });;
                    }
                });
        rvList.setAdapter(mMultipleAdapter);

        // "#" jumps to position 0. Any other letter scans the current, possibly filtered, list for
        // the first row whose "spell" equals it, and leaves the scroll unchanged when none matches
        // (position -1).
        sibIndex.setOnSelectIndexListener(text -> {
            if (mCityData==null) return;
            int position = 0;
            if (!"#".equals(text)) {
                position = -1;
                for (int i = 0; i < mMultipleAdapter.getDataSource().size(); i++) {
                    if (text.equals(mMultipleAdapter.getDataSource().get(i).getString("spell"))) {
                        position = i;
                        break;
                    }
                }
            }
            if (position != -1) {
                mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {

    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {

    }

    @Override
    protected void onLazyLoad() {
        mPresenter.queryCity(mProvinceID);
    }

    @Override
    public void querySucceed(List<JSONObject> list) {
        // Stores the list reference itself, and the adapter receives the same objects. Changes
        // made to an object in locationSucceed therefore show in both lists.
        mCityData = list;
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().addAll(list);
        mMultipleAdapter.notifyDataSetChanged();
        // Permission is requested after every successful query. Location is requested only when
        // both the denied and the denied-forever lists are empty.
        PermissionTool.with(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .listener(new OnPermissionListener() {
                    @Override
                    public void onPermission(List<String> allGranted, List<String> denied, List<String> deniedForever) {
                        if (!denied.isEmpty() || !deniedForever.isEmpty()) {
                            ToastCus.makeText(CityActivity.this,"获取定位权限失败", Toast.LENGTH_SHORT).show();
                        } else {
                            mPresenter.location();
                        }
                    }
                })
                .request();
    }

    @Override
    public void queryFailure(int code, String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void locationSucceed(PointBean pointBean) {
        // city id is the located area code rounded down to the hundred
        int code = pointBean.getCode()/100*100;
        // Searches the adapter's current list, so a city hidden by an active filter is neither
        // marked nor moved.
        Iterator<JSONObject> iterator = mMultipleAdapter.getDataSource().iterator();
        while(iterator.hasNext()) {
            JSONObject object = iterator.next();
            if(code==object.getIntValue("id")) {
                // The "spell" is blanked so no index letter matches this row. It still sits at
                // position 0, where "#" reaches it.
                object.put("location", true);
                object.put("spell", "");
                // Removed through the iterator to avoid a ConcurrentModificationException. The add
                // below changes the list outside the iterator, which is why the loop must break
                // straight after it.
                iterator.remove();
                mMultipleAdapter.getDataSource().add(0, object);
                // Also moved in mCityData, so clearing the keyword still shows the located city
                // first.
                mCityData.remove(object);
                mCityData.add(0, object);
                mMultipleAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void locationFailure(int code, String msg) {
        // A failed location only shows a toast; the list keeps its order and no row is marked.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
