/*
 * Lists payment detail records of one kind for the current user in a RecyclerView. onInitView sets
 * up an adapter with one row layout whose binder formats each JSON record. onInitData reads the
 * kind from the TYPE extra, sets the title and asks the presenter for the records.
 * queryPayMentDetailSuccess then replaces the adapter's data with the returned array. The row
 * binder reads the type field, so the text it writes depends on the kind stored at load time.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.glide.CircleTransform;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.ta.utdid2.android.utils.StringUtils;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.DetailContract;
import com.peltavik.shifu.mvp.presenter.DetailPresenterImpl;
import com.peltavik.shifu.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class DetailActivity extends BaseActivity implements DetailContract.View {

    /**
     * Record kinds accepted in the TYPE extra; the chosen value is sent as the query's type
     * parameter and also picks the title and the row texts.
     */
    public static final int TYPE_WRITE_OFF = 1;
    public static final int TYPE_CHARGE_BACK = 2;
    public static final int TYPE_EMPTY_RUN = 3;
    public static final String TAG_TYPE = "TYPE";

    private DetailContract.Presenter mPresenter=new DetailPresenterImpl(this);
    private int page=1;
    private int page_total;
    /**
     * Kind of records shown; it stays 0 when the intent has no extras, and then no request is made
     * and the row switch matches no case.
     */
    private int type=0;
    private String master_type;

    @BindView(R.id.rv)
    RecyclerView rvList;

    MultipleAdapter<JSONObject> mMultipleAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // Only one rule is added, and its doBindData accepts every item, so every row uses
        // item_detail.
        mMultipleAdapter = new MultipleAdapter<JSONObject>().addRule(new Rule<JSONObject>(R.layout.item_detail) {
            @Override
            public boolean doBindData(Object data) {
                return true;
            }
            @Override
            public void onDataBind(SuperHolder holder, JSONObject o, State state, int position) {
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvAddr = holder.getView(R.id.tv_addr);
                TextView tvOrder = holder.getView(R.id.tv_order);
                TextView tvState = holder.getView(R.id.tv_state);
                TextView tvPrice = holder.getView(R.id.tv_price);
                // The record's photo path is appended to Url.DOMAIN; if loading fails, the
                // b3_touxiang drawable is shown, cropped to a circle like a loaded photo.
                GlideApp.with(DetailActivity.this)
                        .asBitmap()
                        .load(Url.DOMAIN+o.getString("photo"))
                        .error(R.drawable.b3_touxiang)
                        .transform(new CircleTransform())
                        .into(ivIcon);
                tvName.setText(o.getString("name"));
                // reserve_time is formatted twice, once with a month/day pattern and once with an
                // hour:minute pattern, joined by a space.
                tvTime.setText("预约时间："+UIUtil.TimeStamp2Date(o.getString("reserve_time"),"MM月dd日")+" "+UIUtil.TimeStamp2Date(o.getString("reserve_time"),"HH:mm"));
                tvAddr.setText("安装地址:"+o.getString("address"));
                tvOrder.setText("订单金额:"+o.getString("total_price"));
                // An empty check_price hides the price line and any other shows it again, as a
                // recycled row may have hidden it. The text below is still set in case the view is
                // shown.
                if(StringUtils.isEmpty(o.getString("check_price"))){
                    tvPrice.setVisibility(View.GONE);
                }else{
                    tvPrice.setVisibility(View.VISIBLE);
                }
                String checkPrice ="";
                // For a kind outside the three cases nothing runs, so tvPrice and tvState keep
                // whatever text the recycled row held.
                switch (type){
                    // Write-off rows use a different price label and a fixed state prefix;
                    // charge-back and empty-run rows build the state from the record's note
                    // followed by money. In each case an empty check_price prints as 0.
                    case TYPE_WRITE_OFF:
                        checkPrice = o.getString("check_price");
                        tvPrice.setText("空跑费:"+(StringUtils.isEmpty(checkPrice)?"0":checkPrice));
                        tvState.setText("已入账配件费："+o.getString("money")+"元");
                        break;
                    case TYPE_CHARGE_BACK:
                        checkPrice = o.getString("check_price");
                        tvPrice.setText("配件费:"+(StringUtils.isEmpty(checkPrice)?"0":checkPrice));
                        tvState.setText(o.getString("note")+o.getString("money")+"元");
                        break;
                    case TYPE_EMPTY_RUN:
                        checkPrice = o.getString("check_price");
                        tvPrice.setText("配件费:"+(StringUtils.isEmpty(checkPrice)?"0":checkPrice));
                        tvState.setText(o.getString("note")+o.getString("money")+"元");
                        break;
                }

            }


        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMultipleAdapter);

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

        // Capacity 4 covers the three parameters put below.
        Map<String, String> params = new HashMap<String, String>(4);
        Bundle mBundle=intent.getExtras();
        if(mBundle!=null){
            // Defaults to 0 when TYPE is missing from the extras, which matches none of the kinds.
            type= mBundle.getInt(TAG_TYPE,0);
            params.put("type",String.valueOf(type));
            params.put("api_token",String.valueOf(ApplicationEx.getAppPresenter().getToken()));
            params.put("master_id",ApplicationEx.getAppPresenter().getUserId());
            // The request goes out before the title is set; the answer comes later through
            // queryPayMentDetailSuccess or queryFailure.
            mPresenter.queryPayMentDetail(params);
            switch (type){
                case TYPE_WRITE_OFF:
                    setTitle("核销明细");
                    break;
                case TYPE_CHARGE_BACK:
                    setTitle("扣款明细");
                    break;
                case TYPE_EMPTY_RUN:
                    setTitle("空跑费结算");
                    break;
            }
        }

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSaveData(Map<String, Object> status) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> status) {

    }

    @Override
    public void queryFailure(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryPayMentDetailSuccess(ResultBean resultBean) {
        // data is cast straight to a JSONArray, so the response must carry an array of objects
        // here.
        JSONArray list= (JSONArray) resultBean.getData();
        // Clearing first makes each response replace the list rather than extend it; an empty
        // array leaves an empty list.
        mMultipleAdapter.getDataSource().clear();
        for (int i=0;i<list.size();i++){
            mMultipleAdapter.getDataSource().add(list.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();
    }
}
