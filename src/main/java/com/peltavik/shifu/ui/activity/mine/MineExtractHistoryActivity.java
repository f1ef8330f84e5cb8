/*
 * Shows the full withdrawal history as a pull-to-refresh, pull-to-load-more list, with a header
 * row giving the total count and one row per withdrawal that opens MineExtractDetailsActivity.
 * onLazyLoad requests the first page, and mOnFreshListener requests either a reset or the next
 * page. querySucceed or queryFailure then update the adapter and end the SpringView animation. All
 * of these share the page field, which holds the page number sent with each request, and that is
 * why a failure moves it back.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.ExtractHistoryContract;
import com.peltavik.shifu.mvp.presenter.ExtractHistoryPresenterImpl;
import com.peltavik.shifu.util.UIUtil;

import java.util.Map;

public class MineExtractHistoryActivity extends BaseActivity implements ExtractHistoryContract.View {

    @BindView(R.id.sp_content)
    SpringView spContent;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    MultipleAdapter<JSONObject> mMultipleAdapter;

    /**
     * Runs every history request; the answers come back through querySucceed and queryFailure.
     */
    private ExtractHistoryContract.Presenter mPresenter = new ExtractHistoryPresenterImpl(this);

    /**
     * This is the page that was requested last. onLoadmore increments it before sending the
     * request, queryFailure takes it back, and onRefresh resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_historyextract);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        spContent.setType(SpringView.Type.FOLLOW);
        // Give.BOTH allows both pulling down to refresh and pulling up to load more, and
        // DefaultHeader and DefaultFooter draw the two indicators.
        spContent.setGive(SpringView.Give.BOTH);
        spContent.setHeader(new DefaultHeader(this));
        spContent.setFooter(new DefaultFooter(this));
        // mOnFreshListener is set by a field initializer, so it already exists when onInitView
        // runs and is not null here.
        spContent.setListener(mOnFreshListener);

        // Rows are told apart by reference: the object at index 0 of the data source gets the
        // header layout, and every other object gets a withdrawal row.
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.head_mine_orderdetails) {

                    @Override
                    public boolean doBindData(Object item) {
                        return mMultipleAdapter.getDataSource().get(0) == item;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject item, State state, int position) {
                        TextView tvTotal = holder.getView(R.id.tv_total);
                        // The header is the first page's response object, so "total" comes from
                        // that response and later pages do not update it.
                        tvTotal.setText("共完成" + item.getString("total") + "笔提现");
                    }
                })
                .addRule(new Rule<JSONObject>(R.layout.item_mine_extracthistory) {

                    @Override
                    public boolean doBindData(Object item) {
                        return mMultipleAdapter.getDataSource().get(0) != item;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject item, State state, int position) {
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView tvState = holder.getView(R.id.tv_state);

                        // create_time is shown as month and day, followed by the weekday that
                        // UIUtil.getWeekOfDate derives from the same value.
                        tvTime.setText(UIUtil.TimeStamp2Date(item.getString("create_time"), "MM月dd日") + " " + UIUtil.getWeekOfDate(item.getString("create_time")));

                        // Only status "1" and "0" set a label.
                        if (item.getString("present_status").equals("1")) {
                            tvState.setText("已完成");
                        } else if (item.getString("present_status").equals("0")) {
                            tvState.setText("审核中");
                        }

                        holder.setOnClickListener(view -> {
                            Intent intent = new Intent(MineExtractHistoryActivity.this, MineExtractDetailsActivity.class);
                            // The row's JSON text is passed under "json", the key
                            // MineExtractDetailsActivity reads.
                            intent.putExtra("json", item.toString());
                            startActivity(intent);
                        });
                    }
                });

        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onLazyLoad() {
        // Asks for page, normally 1, with "15" as the last argument; the refresh and load-more
        // requests use the same value.
        mPresenter.queryExtractHistory(ApplicationEx.getAppPresenter().getUserId(),"2", page + "", "15");

    }

    private SpringView.OnFreshListener mOnFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at page 1, and querySucceed clears the old rows when that page
            // arrives. If the refresh fails, the old rows stay, since queryFailure clears nothing.
            page = 1;
            mPresenter.queryExtractHistory(ApplicationEx.getAppPresenter().getUserId(),"2", page + "", "15");
        }

        @Override
        public void onLoadmore() {
            // The page is advanced before the request is sent. If the request fails, queryFailure
            // takes it back, so the next load-more asks for that page again.
            page++;
            mPresenter.queryExtractHistory(ApplicationEx.getAppPresenter().getUserId(),"2", page + "", "15");
        }
    };


    @Override
    protected void onRestoreData(Map<String, Object> data) {
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
    }

    @Override
    public void querySucceed(JSONObject jsonObject) {

        // on the first page the response itself becomes the header item
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
            mMultipleAdapter.getDataSource().add(jsonObject);
        }

        // On later pages the new rows are appended after the existing ones.
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(jsonArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();

        // Stops whichever of the refresh and load-more animations is running.
        spContent.onFinishFreshAndLoad();

        // The header item is always there, so the list is empty when it holds only that.
        if (mMultipleAdapter.getDataSource().size() <= 1) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryFailure(int code, String msg) {
        spContent.onFinishFreshAndLoad();
        // Undoes the increment from onLoadmore: a failed request for page 3 leaves page at 2, so
        // the next load-more asks for 3 again. Page 1 is never lowered to 0.
        if (page > 1) page--;
        ToastCus.makeText(this,msg,0).show();
        // The data source is empty only if no page has loaded yet, and in that case the
        // placeholder image is shown.
        if (mMultipleAdapter.getDataSource().size() == 0) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }
}
