/*
 * Shows the signed-in user's order income as a refreshable list: a summary header item followed by
 * one row per order. onLazyLoad() settles the type value and asks the presenter for page 1; the
 * presenter answers through queryOrderListSucc or queryFailure, which fill the adapter's data
 * source and finish the SpringView's refresh or load-more animation. Pull-down resets page to 1
 * and pull-up asks for the next page until page_total is reached, so page, page_total and
 * master_type are shared by the listener and both callbacks.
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

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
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
import com.peltavik.shifu.mvp.contract.MineOrderDetailsContract;
import com.peltavik.shifu.mvp.presenter.MineOrderDetailsPresenterImpl;
import com.peltavik.shifu.util.UIUtil;

import java.util.Map;

public class MineOrderDetailsActivity extends BaseActivity implements MineOrderDetailsContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds the whole reply object at index 0 and order objects after it; the two rules below tell
     * them apart by that position.
     */
    MultipleAdapter<JSONObject> mMultipleAdapter;
    @BindView(R.id.sp_content)
    SpringView spContent;

    /**
     * Page count from the last successful reply's total field; it stays 0 until the first reply,
     * so a pull-up before then only finishes the footer.
     */
    private int page_total;
    /**
     * One-based page last requested; queryOrderListSucc treats 1 as a fresh load and queryFailure
     * steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Type value sent with every request; set in onLazyLoad, where several raw types are folded
     * into one.
     */
    private String master_type;
    private MineOrderDetailsContract.Presenter mPresenter = new MineOrderDetailsPresenterImpl(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_orderdetails);
        ButterKnife.bind(this);
    }

    @Override
    protected void onRestoreData(Map<String, Object> map) {

    }

    @Override
    protected void onSaveData(Map<String, Object> map) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // FOLLOW type with Give.BOTH lets both the pull-down header and the pull-up footer report
        // to mOnFreshListener.
        spContent.setType(SpringView.Type.FOLLOW);
        spContent.setGive(SpringView.Give.BOTH);
        spContent.setHeader(new DefaultHeader(this));
        spContent.setFooter(new DefaultFooter(this));
        spContent.setListener(mOnFreshListener);

        // The first item is the summary header, the rest are orders
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.head_mine_orderdetails) {
                    @Override
                    public boolean doBindData(Object object) {
                        // Compares by identity, not equals, so only the exact object stored at
                        // index 0 gets the header layout; an order object with the same content
                        // still gets a row.
                        return mMultipleAdapter.getDataSource().get(0) == object;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject bean, State state, int position) {
                    }
                })
                .addRule(new Rule<JSONObject>(R.layout.item_mine_orderdetails) {

                    @Override
                    public boolean doBindData(Object bean) {
                        // The exact complement of the header rule, so each item matches one rule
                        // and no more.
                        return mMultipleAdapter.getDataSource().get(0) != bean;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject bean, State state, int index) {
                        ImageView ivIcon = holder.getView(R.id.iv_icon);

                        TextView tvName = holder.getView(R.id.tv_name);
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView tvAddr = holder.getView(R.id.tv_addr);
                        TextView tvOrder = holder.getView(R.id.tv_order);
                        TextView tvState = holder.getView(R.id.tv_state);
                        TextView tvEmptyRun = holder.getView(R.id.tv_empty_run);
                        TextView tvAccessoriesFee = holder.getView(R.id.tv_accessories_fee);

                        // The photo field is a path appended to Url.DOMAIN; a failed load shows
                        // the default avatar, and the loaded image is cropped to a circle.
                        GlideApp.with(MineOrderDetailsActivity.this).asBitmap()
                                .load(Url.DOMAIN + bean.getString("photo"))
                                .error(R.drawable.b3_touxiang)
                                .transform(new CircleTransform())
                                .into(ivIcon);

                        tvName.setText(bean.getString("name"));
                        // The same reserve_time value is formatted three ways: the date with the
                        // yyyy年MM月dd日 pattern, the weekday from UIUtil.getWeekOfDate in full-width
                        // brackets, then the HH:mm time.
                        tvTime.setText("预约时间：" + UIUtil.TimeStamp2Date(bean.getString("reserve_time"), "yyyy年MM月dd日") + "（" + UIUtil.getWeekOfDate(bean.getString("reserve_time")) + "）" + UIUtil.TimeStamp2Date(bean.getString("reserve_time"), "HH:mm"));
                        tvState.setText("");
                        tvAddr.setText("安装地址：" + bean.getString("address"));
                        tvOrder.setText("订单金额：" + bean.getString("master_price") + "元");
                        // The else branch shows the fee row again, as a recycled holder may have
                        // hidden it.
                        if (StringUtils.isEmpty(bean.getString("empty_price"))) {
                            tvEmptyRun.setVisibility(View.GONE);
                        } else {
                            tvEmptyRun.setVisibility(View.VISIBLE);
                            tvEmptyRun.setText("空跑费：" + bean.getString("empty_price"));
                        }
                        // An empty or missing check_price shows as 0 instead of hiding the row,
                        // unlike the empty-run fee above.
                        if (StringUtils.isEmpty(bean.getString("check_price"))) {
                            tvAccessoriesFee.setText("配件费：" + "0");
                        } else {
                            tvAccessoriesFee.setText("配件费：" + bean.getString("check_price"));
                        }
                        // Replaces the blank set earlier, so the state line always shows the
                        // booked income taken from master_price, the same value as the order
                        // amount.
                        tvState.setText("已入账订单收入：" + bean.getString("master_price") + "元");
                    }
                });
        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Both handlers send the same arguments as onLazyLoad apart from the page number; a change to
     * one of the three calls has to be made in all of them.
     */
    private SpringView.OnFreshListener mOnFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Resetting page before the request makes queryOrderListSucc clear the list and put
            // the new reply at index 0.
            page = 1;
            mPresenter.queryOrderList(
                    master_type,
                    ApplicationEx.getAppPresenter().getUserId(),
                    "4",
                    "" + page,
                    "10");
        }

        @Override
        public void onLoadmore() {
            // Load-more is ignored once the last page is reached; the footer is then finished here.
            if (page < page_total) {
                // Example: with page_total 3 and page 2 this asks for page 3; the next pull with
                // page 3 takes the else branch.
                page++;
                mPresenter.queryOrderList(
                        master_type,
                        ApplicationEx.getAppPresenter().getUserId(),
                        "4",
                        "" + page,
                        "10");
            } else {
                spContent.onFinishFreshAndLoad();
            }
        }
    };

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {
        // Types 2, 3 and 4 are all sent as 2; any other type is passed through unchanged.
        master_type =ApplicationEx.getAppPresenter().getType();
        if (master_type.equals("2")||master_type.equals("3")||master_type.equals("4")){
            master_type = "2";
        }
        // Asks for the current page, 1 on a first load; the answer arrives in queryOrderListSucc
        // or queryFailure.
        mPresenter.queryOrderList(
                master_type,
                ApplicationEx.getAppPresenter().getUserId(),
                "4",
                "" + page,
                "10");
    }

    @Override
    public void queryFailure(String msg) {
        // The spring view must be finished on failure too, or its header or footer stays showing.
        // A failed load-more takes the page back, so the next one asks for it again.
        spContent.onFinishFreshAndLoad();
        // Example: a failed request for page 3 sets page back to 2, so the next pull-up asks for 3
        // again; a failed refresh leaves page at 1.
        if (page > 1) page--;
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryOrderListSucc(ResultBean bean) {
        // The reply data must be a JSON object carrying total and data; the cast throws if it is
        // not.
        JSONObject json = (JSONObject) bean.getData();
        // Only the first page resets the list, putting the whole reply object at index 0 as the
        // header item; later pages append after the existing rows.
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
            mMultipleAdapter.getDataSource().add(json);
        }
        // Integer.valueOf throws NumberFormatException when total is absent or not a number,
        // before this page's orders are added.
        page_total = Integer.valueOf(json.getString("total"));

        // Example: page 1 with ten orders leaves eleven items, the header plus ten rows; page 2
        // with ten more makes twenty-one.
        JSONArray list = json.getJSONArray("data");
        for (int i = 0; i < list.size(); i++) {
            mMultipleAdapter.getDataSource().add(list.getJSONObject(i));
        }

        // A full notify is used because page 1 replaces every item, the header included.
        mMultipleAdapter.notifyDataSetChanged();

        // Called after the data is in place, ending whichever refresh or load-more animation
        // started this request.
        spContent.onFinishFreshAndLoad();
    }
}
