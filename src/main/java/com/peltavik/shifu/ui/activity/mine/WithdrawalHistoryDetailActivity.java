/*
 * Shows one withdrawal record passed in the launching Intent: a summary with the date, the
 * requested amount and the paid amount, then a list of the orders the withdrawal covered.
 * onInitData reads the parcelable record and parses its order-id JSON into mDataList. onInitView
 * then builds a two-rule adapter: its first slot is a null placeholder that selects the header
 * layout, and the remaining slots are the parsed orders. It also fills the summary views from the
 * same record. The withdrawal contract callbacks and the save, restore and lazy-load hooks all
 * have empty bodies.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.DateUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.bean.OrderIdsBean;
import com.peltavik.shifu.bean.WithdrawalHistoryBean;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.WithdrawalContract;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class WithdrawalHistoryDetailActivity extends BaseActivity implements WithdrawalContract.View {
    /**
     * Intent extra key under which the caller puts a parcelable WithdrawalHistoryBean.DataBean;
     * without it the list stays empty and the summary views keep their layout text.
     */
    public static final String BEAN = "bean";

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_apply_money)
    TextView mTvApplyMoney;
    @BindView(R.id.tv_withdrawal_money)
    TextView mTvWithdrawalMoney;
    private MultipleAdapter<OrderIdsBean> mWithdrawalAdapter;
    /**
     * Orders parsed in onInitData and copied into the adapter in onInitView; stays empty if the
     * extra is missing or the JSON fails to parse.
     */
    private ArrayList<OrderIdsBean> mDataList = new ArrayList<>();
    private WithdrawalHistoryBean.DataBean mData;

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_withdrawal_history_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        mData = intent.getParcelableExtra(BEAN);
        if (mData != null) {
            try {
                // getOrderids holds JSON array text, which is parsed into a whole list before
                // addAll runs, so a parse error leaves mDataList untouched rather than
                // half-filled.
                mDataList.addAll(JSON.parseObject(mData.getOrderids(),
                        new TypeReference<ArrayList<OrderIdsBean>>() {
                        }));
            } catch (Exception e) {
                // A parse failure is only logged, and the screen still opens with no order rows.
                Log.i("Withdrawal", "e = " + e);
            }
        }
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // The list stops dispatching nested scroll events, and setHasFixedSize tells RecyclerView
        // that adapter changes never alter its own size.
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setHasFixedSize(true);

        DefaultTitleBar titleBar = (DefaultTitleBar) getTitleBar();
        titleBar.setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onMore() {
                // The right-hand title button, labelled with the withdrawal-history text below,
                // closes this screen.
                finish();
                return false;
            }

            @Override
            public boolean onBack() {
                return false;
            }
        });

        //添加“历史提现”
        View moreView = View.inflate(this, R.layout.title_mine_integral, (ViewGroup) titleBar.hasMore(true).getMore());
        TextView tvBtn = moreView.findViewById(R.id.tv_btn);
        tvBtn.setText("历史提现");

        mWithdrawalAdapter = new MultipleAdapter<OrderIdsBean>()
                .addRule(new Rule<OrderIdsBean>(R.layout.head_mine_withdrawal) {
                    @Override
                    public boolean doBindData(Object source) {
                        // The header rule matches the entry at index 0 by identity. Index 0 is the
                        // null placeholder added below, so null == null selects
                        // head_mine_withdrawal, whose bind does nothing.
                        return mWithdrawalAdapter.getDataSource().get(0) == source;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, OrderIdsBean orderIdsBean,
                                           State state, int position) {

                    }
                }).addRule(new Rule<OrderIdsBean>(R.layout.item_my_withdrawal) {
                    @Override
                    public boolean doBindData(Object source) {
                        // Every other entry is an order and uses item_my_withdrawal; this holds
                        // only while no parsed order is itself null, since a null order would
                        // equal the placeholder.
                        return mWithdrawalAdapter.getDataSource().get(0) != source;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, OrderIdsBean bean, State state, int position) {
                        // Text is set only when non-empty, so a blank om or master_price leaves
                        // the layout's own text in the view.
                        if (bean.getOm() != null && !bean.getOm().isEmpty()) {
                            holder.setText(R.id.tv_number, bean.getOm());
                        }
                        if (bean.getMaster_price() != null && !bean.getMaster_price().isEmpty()) {
                            holder.setText(R.id.tv_money, bean.getMaster_price());
                        }
                        if (bean.getStatus() != null) {
                            TextView tvStatus = holder.getView(R.id.tv_status);
                            // Status "1" shows the withdrawn label and any other value shows the
                            // revoked label; colorFF4D4D is used only for "0", so "1" and unknown
                            // values both get color66.
                            tvStatus.setText(bean.getStatus().equals("1")
                                    ? "提现" : "被撤销");
                            if (bean.getStatus().equals("0")) {
                                tvStatus.setTextColor(ContextCompat
                                        .getColor(WithdrawalHistoryDetailActivity.this, R.color.colorFF4D4D));
                            } else {
                                tvStatus.setTextColor(ContextCompat
                                        .getColor(WithdrawalHistoryDetailActivity.this, R.color.color66));
                            }
                        }
                    }
                });
        mRvList.setAdapter(mWithdrawalAdapter);

        mRvList.setLayoutManager(new LinearLayoutManager(this));

        // The null header placeholder is added only when there are orders; for example, 3 orders
        // give 4 entries with the header at index 0, and 0 orders give an empty adapter.
        if (mDataList.size() > 0) {
            mWithdrawalAdapter.getDataSource().add(null);
        }
        mWithdrawalAdapter.getDataSource().addAll(mDataList);
        mWithdrawalAdapter.notifyDataSetChanged();

        // 设置提现订单头部
        if (mData != null) {
            if (mData.getCreate_time() != 0) {
                // create_time is in seconds and Date expects milliseconds, so 1500000000 becomes
                // 1500000000000; the long literal keeps the product in long arithmetic. Zero
                // counts as unset and leaves the date view alone.
                mTvDate.setText(DateUtil.date2string1(new Date(mData.getCreate_time() * 1000L)));
            }
            // Both amounts are shown exactly as the strings the record holds, with no formatting.
            mTvApplyMoney.setText(mData.getTotal_price());
            mTvWithdrawalMoney.setText(mData.getActual_price());
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void getWithdrawalListSuccess(ResultBean resultBean) {

    }

    @Override
    public void submitWithdrawalApplySuccess(ResultBean resultBean) {

    }

    @Override
    public void getWithdrawalRecordListSuccess(ResultBean resultBean) {

    }

    @Override
    public void getFailure(int errorId, String message) {

    }
}
