/*
 * Lets the user search places by keyword, see them on a map and pick one as the new location,
 * returning the choice to the caller. onCreate binds the views. onInitView then sets up the map, a
 * single marker and the result list, and asks the presenter to locate the device. The presenter
 * answers through the locationSucceed/Failure, searchSucceed/Failure and
 * modifyLocationSuccess/Failure callbacks. The adapter's data list is shared state: a non-empty
 * list means results are showing with the location bar hidden, and typing, tapping the map or
 * pressing back clears it and restores the bar.
 */
package com.peltavik.shifu.ui.activity.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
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
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.LocationContract;
import com.peltavik.shifu.mvp.presenter.LocationPresenterImpl;

import java.util.List;
import java.util.Map;

/**
 * @des: 位置定位
 */
public class LocationActivity extends BaseActivity implements LocationContract.View {
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.iv_location)
    ImageView ivLocation;

    @BindView(R.id.mv_map)
    TextureMapView mvMap;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;

    /**
     * Status bar height handed over by the title bar's initView. onInitView applies it as top
     * padding, so the title bar must be set up before the view.
     */
    private int mTopPadding;
    /**
     * 返回结果码
     */
    public static final int RESULT_MODIFY = 1;
    /**
     * RESULT_MODIFY goes back with an "address" extra after a result is confirmed.
     * RESULT_RESTART_LOCATION carries no data and is sent from the locate icon.
     */
    public static final int RESULT_RESTART_LOCATION = 2;


    /**
     * Assigned in onInitView after the text watcher and map click listener that read it are
     * registered; those read it only when the user types or taps.
     */
    private MultipleAdapter<PointBean> mMultipleAdapter;

    private AMap mAMap;
    /**
     * One marker reused for every point shown; it starts at latitude 0, longitude 0 until
     * showPoint moves it.
     */
    private Marker marker;

    /**
     * P层引用
     */
    private LocationContract.Presenter mPresenter = new LocationPresenterImpl(this);

    private MyLocationStyle myLocationStyle = new MyLocationStyle();


    /**
     * 状态栏透明
     *
     */
    @Override
    protected TitleBar onInitTitleBar() {
        return new TransparentTitleBar(this) {
            @Override
            public void initView(int topPadding) {
                super.initView(topPadding);
                // Keeps the padding so onInitView can push the status bar placeholder below the
                // transparent status bar.
                mTopPadding = topPadding;
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onLazyLoad() {
        Log.d("TTTT", "onLazyLoad: ");
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.status_bar).setPadding(0, mTopPadding, 0, 0);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the keyword after a search drops the old results and brings the location
                // bar back. The check skips a needless refresh when the list is already empty.
                if(!mMultipleAdapter.getDataSource().isEmpty()) {
                    mMultipleAdapter.getDataSource().clear();
                    mMultipleAdapter.notifyDataSetChanged();
                    rlLocation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The map view must receive the saved state before getMap is called; onResume, onPause and
        // onDestroy below forward the matching lifecycle calls.
        mvMap.onCreate(savedInstanceState);
        mAMap= mvMap.getMap();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        //不显示小蓝点
        myLocationStyle.showMyLocation(false);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        marker = mAMap.addMarker(new MarkerOptions().position(new LatLng(0,0)));
        // Starts the device lookup. The outcome arrives in locationSucceed, which moves the map
        // and marker, or in locationFailure, which only shows a toast.
        mPresenter.location();
        Log.d("已点击", "onInitView: ");
        // Tapping the map dismisses any shown results the same way typing does.
        mvMap.setOnClickListener(v -> {
            if (!(mMultipleAdapter.getDataSource().isEmpty())) {
                mMultipleAdapter.getDataSource().clear();
                mMultipleAdapter.notifyDataSetChanged();
                rlLocation.setVisibility(View.VISIBLE);
            }
        });


        // A single rule handles every item, since doBindData accepts any data. Each row shows a
        // point's title and address and opens a confirmation dialog when tapped.
        mMultipleAdapter = new MultipleAdapter<PointBean>()
                .addRule(new Rule<PointBean>(R.layout.item_addr) {
                    @Override
                    public boolean doBindData(Object data) {
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, PointBean data, State state, int position) {
                        holder
                                .setText(R.id.tv_title, data.getTitle())
                                .setText(R.id.tv_addr,data.getAddress())
                                .setOnClickListener(v -> {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(LocationActivity.this);
                                    builder.setTitle("切换地址");
                                    builder.setMessage("确认要修改地址吗");

                                    builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());

                                    // On confirm the map moves to the point, the presenter is
                                    // asked to save it, and the activity finishes with
                                    // RESULT_MODIFY and the point's title under "address".
                                    builder.setPositiveButton("确认", (dialog, which) -> {
                                        showPoint(data);
                                        mPresenter.modifyLocation(data);
                                        Intent intent = new Intent();
                                        intent.putExtra("address",data.getTitle());
                                        setResult(RESULT_MODIFY,intent);
                                        dialog.dismiss();
                                        finish();
                                    });
                                    builder.show();
                                    // The list is cleared as soon as the dialog opens, not on
                                    // confirm, so cancelling the dialog leaves no results and the
                                    // location bar shown.
                                    mMultipleAdapter.getDataSource().clear();
                                    mMultipleAdapter.notifyDataSetChanged();
                                    rlLocation.setVisibility(View.VISIBLE);
                                });
                    }
                });
        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new ColorItemDecoration() {
            // A 1 dp divider is converted to pixels once, when the decoration is built, and is
            // drawn as a light grey bottom strip under each row.
            final int bottom = ScreenUtil.dp2px(LocationActivity.this, 1);

            @Override
            public void drawColorDecoration(int orientation, AbsItemDecoration.ColorDecoration colorDecoration) {
                colorDecoration.color = Color.parseColor("#EEEEEE");
                colorDecoration.bottom = bottom;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvMap.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Back first closes the result list if one is showing; the activity closes only when the
        // list is empty.
        if(!(mMultipleAdapter.getDataSource().isEmpty())) {
            mMultipleAdapter.getDataSource().clear();
            mMultipleAdapter.notifyDataSetChanged();
            rlLocation.setVisibility(View.VISIBLE);
        }
        else
            super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mvMap.onDestroy();
    }
    @OnClick({R.id.iv_back, R.id.iv_location,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon follows the same rule as the system back key.
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_location:
                // Asks the caller to locate again instead of returning a chosen address.
                setResult(RESULT_RESTART_LOCATION);
                finish();
                break;
            case R.id.tv_search:
                // The location bar is hidden while results are shown; picking a result, a failed
                // search or dismissing the results shows it again.
                rlLocation.setVisibility(View.GONE);
                searchKeyword(etKeyword.getText().toString());
                break;
            default:
        }
    }

    /**
     * 搜索关键词
     * @param keyword 关键词
     */
    private void searchKeyword(String keyword) {
        // Results come back through searchSucceed or searchFailure.
        mPresenter.searchPois(keyword);
    }

    /**
     * 自动定位成功
     * @param pointBean
     */
    @Override
    public void locationSucceed(PointBean pointBean) {
      showPoint(pointBean);
    }

    /**
     * 自动定位失败
     * @param errCode 错误码
     * @param errInfo 错误信息
     */
    @Override
    public void locationFailure(int errCode, String errInfo) {
        // The error code and info are not shown; the user sees a fixed toast and the map stays
        // where it was.
        ToastCus.makeText(this,"自动定位失败",Toast.LENGTH_SHORT).show();
    }

    /**
     * 搜索位置成功
     * @param list
     */
    @Override
    public void searchSucceed(List<PointBean> list) {
        // Clears before adding, so results of an earlier search never mix with the new ones.
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().addAll(list);
        mMultipleAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索位置失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    @Override
    public void searchFailure(int errorCode, String errorMsg) {
        ToastCus.makeText(this,"关键字检索结果为空",Toast.LENGTH_SHORT).show();
        rlLocation.setVisibility(View.VISIBLE);
    }

    /**
     * 修改位置成功
     * @param result 返回的信息
     */
    @Override
    public void modifyLocationSuccess(ResultBean result) {
        // Shows the message carried in the presenter's result.
        Toast.makeText(this,result.getMsg(),Toast.LENGTH_SHORT).show();
    }

    /**
     * 修改位置失败
     */
    @Override
    public void modifyLocationFailure(String errorMsg) {
        Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
    }


    //搜索到后改变位置
    private void showPoint(PointBean pointBean) {
        // Centres the map at zoom 12 with latitude first. For example, lat 31.2 and lon 121.5
        // become LatLng(31.2, 121.5), and the marker is moved to the same point.
        mAMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                new LatLng(pointBean.getLat(),pointBean.getLon()),
                        12.0f));
        if(marker == null) {
            Log.d("ceshi", "showPoint: ");
        }else{
            marker.setPosition(new LatLng(pointBean.getLat(),pointBean.getLon()));
        }
    }
}
