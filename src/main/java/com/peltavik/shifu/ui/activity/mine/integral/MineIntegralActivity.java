/*
 * Shows the user's points balance and level above a paged list of point records, with
 * pull-to-refresh and load-more. Each request goes through the presenter with the user id, the
 * current page and a size of "10", and the page field is shared by the refresh, load-more,
 * first-load and result callbacks. querySucceed resets the list on page 1, putting the whole
 * response first as the header entry and then appending its data array, while later pages only
 * append. The title bar button opens a web page of points rules.
 */
package com.peltavik.shifu.ui.activity.mine.integral;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.MineIntegralContract;
import com.peltavik.shifu.mvp.presenter.MineIntegralPresenterImpl;
import com.peltavik.shifu.ui.activity.WebPageActivity;
import com.peltavik.shifu.util.UIUtil;

import java.util.Map;

public class MineIntegralActivity extends BaseActivity implements MineIntegralContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sp_content)
    SpringView spContent;

    /**
     * Created with this activity as its view during field initialisation; results come back
     * through querySucceed and queryFailure.
     */
    private MineIntegralContract.Presenter mPresenter = new MineIntegralPresenterImpl(this);
    MultipleAdapter<JSONObject> mMultipleAdapter;
    /**
     * One-based number of the last requested page; it starts at 1 so the first load in onLazyLoad
     * fetches the first page.
     */
    private int page = 1;

    private SpringView.OnFreshListener mOnFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes querySucceed clear the list and rebuild the header from the new
            // response.
            page = 1;
            mPresenter.queryIntegral(ApplicationEx.getAppPresenter().getUserId(),
                    "2", page+"", "10");
        }

        @Override
        public void onLoadmore() {
            // The page is advanced before the request is sent, so the next query asks for the
            // following ten records; queryFailure takes it back.
            page++;
            mPresenter.queryIntegral(ApplicationEx.getAppPresenter().getUserId(),
                    "2", page+"", "10");
        }
    };

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_integral);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

        // Header and footer both follow the drag, giving pull-to-refresh at the top and load-more
        // at the bottom, both routed to mOnFreshListener.
        spContent.setType(SpringView.Type.FOLLOW);
        spContent.setGive(SpringView.Give.BOTH);
        spContent.setHeader(new DefaultHeader(this));
        spContent.setFooter(new DefaultFooter(this));
        spContent.setListener(mOnFreshListener);

        DefaultTitleBar titleBar = (DefaultTitleBar) getTitleBar();
        titleBar.setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onMore() {
                Intent intent = new Intent(MineIntegralActivity.this, WebPageActivity.class);
                intent.putExtra("WebPageActivity_title", "积分规则");
                // Type 8 is passed to WebPageActivity as given, alongside the points-rules page
                // title.
                intent.putExtra("WebPageActivity_type", 8);
                MineIntegralActivity.this.startActivity(intent);
                return false;
            }

            @Override
            public boolean onBack() {
                return false;
            }
        });
        // 标题栏右侧按钮
        View.inflate(this, R.layout.title_mine_integral, (ViewGroup) titleBar.hasMore(true).getMore());
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.head_mine_integral) {
                    @Override
                    public boolean doBindData(Object source) {
                        // Matches index 0 by identity, which querySucceed fills with the whole
                        // response object on page 1; this rule reads that response's "res" object.
                        return mMultipleAdapter.getDataSource().get(0) == source;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject bean, State state, int position) {
                        JSONObject resObj = bean.getJSONObject("res");
                        TextView tvIntegral = holder.getView(R.id.tv_integral);
                        TextView tv_level = holder.getView(R.id.tv_level);
                        // integral is parsed as a float and printed with one decimal, so "12.34"
                        // becomes "12.3"; a missing res object or integral value makes this line
                        // throw.
                        tvIntegral.setText("" + String.format("%.1f",Float.valueOf(resObj.getString("integral"))));
                        // level is appended to a "VIP" prefix, so "3" shows VIP3.
                        tv_level.setText("VIP" + resObj.getString("level"));

                    }
                }).addRule(new Rule<JSONObject>(R.layout.item_mine_integral) {
                    @Override
                    public boolean doBindData(Object source) {
                        // All other entries are single records taken from the response's data
                        // array.
                        return mMultipleAdapter.getDataSource().get(0) != source;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject bean, State state, int position) {
                        TextView tvNumber = holder.getView(R.id.tv_number);
                        TextView tvAdd = holder.getView(R.id.tv_add);
                        TextView tvTime = holder.getView(R.id.tv_time);
                        tvNumber.setText(bean.getString("note"));
                        tvAdd.setText(bean.getString("integral"));
                        // The create_time string is handed to UIUtil.TimeStamp2Date with a
                        // year-month-day pattern.
                        tvTime.setText(UIUtil.TimeStamp2Date(bean.getString("create_time"), "yyyy-MM-dd"));

                    }
                });

        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void onLazyLoad() {
        // The first load uses the current page, which is 1 unless a refresh or load-more has
        // already changed it.
        mPresenter.queryIntegral(ApplicationEx.getAppPresenter().getUserId(),
                "2", page+"", "10");
    }

    @Override
    public void querySucceed(JSONObject response) {
        // For example, page 1 with 10 records gives 11 entries with the response first, and a
        // following page 2 with 10 records appends up to 21. Only page 1 replaces the header, so
        // res values in later responses are not shown.
        if (page == 1){
            mMultipleAdapter.getDataSource().clear();
            mMultipleAdapter.getDataSource().add(response);
        }
        // Each element of data is added as its own JSONObject entry, in response order.
        JSONArray jsonArray = response.getJSONArray("data");
        for (int i = 0; i < jsonArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(jsonArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();
        // Stops whichever refresh or load-more animation is running once the list is updated.
        spContent.onFinishFreshAndLoad();
    }

    @Override
    public void queryFailure(String msg) {
        // On failure the list is left as it was and a load-more's page is taken back; the spinner
        // is stopped and the message is shown.
        spContent.onFinishFreshAndLoad();
        // For example, a load-more that moved page from 2 to 3 and then fails sets it back to 2,
        // so the next load-more retries page 3; a failed first load or refresh stays at 1.
        if (page > 1) page--;
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
