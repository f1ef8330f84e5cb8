/*
 * Shows the user's withdrawable balance and a paged list of past withdrawals, with a button that
 * opens WithdrawalActivity. onResume asks mPresenter for the balance, and queryIncomeSucceed
 * writes it into tvBalance. The list is loaded through mHistoryPresenter: onLazyLoad and the
 * load-more gesture request the page held in page, and pull-to-refresh resets it to 1.
 * querySucceed or queryFailure then fill the adapter and end the refresh animations. Whenever the
 * list holds rows, element 0 of the adapter's data source is the header row and each later element
 * is one withdrawal.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.mvp.contract.ExtractHistoryContract;
import com.peltavik.shifu.mvp.contract.MineExtractContract;
import com.peltavik.shifu.mvp.presenter.ExtractHistoryPresenterImpl;
import com.peltavik.shifu.mvp.presenter.MineExtractPresenterImpl;
import com.peltavik.shifu.ui.activity.bill.WithdrawalActivity;
import com.peltavik.shifu.util.StringUtil;
import com.peltavik.shifu.util.UIUtil;

import java.util.Map;

public class MineExtractActivity extends BaseActivity implements MineExtractContract.View , ExtractHistoryContract.View{
    /**
     * Used only for the balance query made in onResume.
     */
    private MineExtractContract.Presenter mPresenter = new MineExtractPresenterImpl(this);


    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.bt_withdrawal)
    Button btWithdrawal;
    @BindView(R.id.sp_content)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds the JSON rows shown in rvList; which layout a row gets depends on whether it is the
     * same object as element 0 of the data source.
     */
    MultipleAdapter<JSONObject> mMultipleAdapter;

    /**
     * Loads the withdrawal history pages requested from onLazyLoad and the two refresh listeners.
     */
    private ExtractHistoryContract.Presenter mHistoryPresenter = new ExtractHistoryPresenterImpl(this);

    /**
     * The next page to ask for. It starts at 1, querySucceed adds one after each successful page,
     * a failure leaves it unchanged so the same page is asked for again, and pull-to-refresh sets
     * it back to 1. For example, the first load asks for "1", success makes it 2, and the next
     * load-more asks for "2".
     */
    private int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_extract);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);

        // Two rules split the rows by identity: the object at index 0 uses the header layout,
        // whose binder sets nothing, and every other object uses the withdrawal row layout. The
        // comparison uses == and !=, so a row that merely equals the header is still drawn as a
        // withdrawal.
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.head_mine_orderdetails) {

                    @Override
                    public boolean doBindData(Object item) {
                        return mMultipleAdapter.getDataSource().get(0) == item;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject item, State state, int position) {
                    }

                })
                .addRule(new Rule<JSONObject>(R.layout.item_mine_extracthistory) {

                    @Override
                    public boolean doBindData(Object item) {
                        return mMultipleAdapter.getDataSource().get(0) != item;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, final JSONObject item, State state, int position) {
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView tvMoney = holder.getView(R.id.tv_money);


                        // The amount is shown as a deduction, e.g. total_price "50.00" becomes
                        // "-50.00"; the string is used as sent and is not parsed as a number.
                        tvMoney.setText("-" + item.getString("total_price"));

                        // create_time goes through UIUtil.TimeStamp2Date with a full date-and-time
                        // pattern, and a trailing space is appended.
                        tvTime.setText(UIUtil.TimeStamp2Date(item.getString("create_time"), "yyyy-MM-dd HH:mm:ss") + " ");

                        holder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MineExtractActivity.this,MineExtractDetailsActivity.class);
                                // The whole row goes to the details screen as its JSON text under
                                // "json", which MineExtractDetailsActivity parses back into an
                                // object.
                                intent.putExtra("json",item.toString());
                                startActivity(intent);
                            }
                        });
                    }
                });

        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // Refresh clears the no-more-data flag that an empty or failed load may have set, so
        // load-more works again, and then restarts from page 1; querySucceed clears the old rows
        // when that page arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.setNoMoreData(false);
            page = 1;
            mHistoryPresenter.queryExtractHistory(ApplicationEx.getAppPresenter().getUserId(),"2", page + "", "20");
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for page as it stands, which querySucceed has already advanced past
            // the last page shown.
            mHistoryPresenter.queryExtractHistory(ApplicationEx.getAppPresenter().getUserId(),"2", page + "", "20");
        });

        btWithdrawal.setOnClickListener(v -> {
            startActivity(new Intent(this, WithdrawalActivity.class));
        });
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

        btWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }



    @Override
    protected void onLazyLoad() {
        // First load of the list, using page, which is still 1 unless a load has already run.
        mHistoryPresenter.queryExtractHistory(ApplicationEx.getAppPresenter().getUserId(),"2", page + "", "20");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the balance is fetched again after
        // returning from WithdrawalActivity or any other screen.
        mPresenter.queryIncome(ApplicationEx.getAppPresenter().getUserId(),"2","1");
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
    }

    @Override
    public void queryIncomeSucceed(ResultBean resultBean) {
        // The result data is cast to JSONObject, so the income response must carry an object; its
        // "balance" string is passed through StringUtil.addZroe before display.
        JSONObject jsonObject = (JSONObject) resultBean.getData();
        tvBalance.setText(StringUtil.addZroe(jsonObject.getString("balance")));
    }

    @Override
    public void querySucceed(JSONObject jsonObject) {
        // Both animations are ended whichever gesture started the request, since the response does
        // not say which one it answers.
        smartRefreshLayout.finishRefresh(getResources().getInteger(R.integer.refresh_animation_duration));
        smartRefreshLayout.finishLoadMore(getResources().getInteger(R.integer.refresh_animation_duration));

        // On the first page, the old rows are cleared before the new ones are added, so a refresh
        // never mixes stale and fresh data; the response itself goes in as the header row.
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
            mMultipleAdapter.getDataSource().add(jsonObject);
            mMultipleAdapter.notifyDataSetChanged();
        }
        // The increment happens on every success, empty pages included, so after a success page
        // points one past the page just received.
        page++;

        // Each element of the response's "data" array becomes one withdrawal row after the header.
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(jsonArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();

        // An empty result on the first page (only the header) shows the placeholder image and stops
        // any further load-more.
        if (mMultipleAdapter.getDataSource().size() <= 1) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
            smartRefreshLayout.setNoMoreData(true);
        } else {
            rvList.setVisibility(View.VISIBLE);
            ivDefault.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryFailure(int code, String msg) {
        smartRefreshLayout.finishRefresh(getResources().getInteger(R.integer.refresh_animation_duration));
        smartRefreshLayout.finishLoadMore(getResources().getInteger(R.integer.refresh_animation_duration));

        // A failed first page drops everything, header included, so the size check below sees 0
        // and shows the placeholder; a failed later page keeps the rows already shown.
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
        }

        // Only errors other than Code.API_FAILURE are shown as a toast; API_FAILURE instead stops
        // further load-more without a message, until a refresh clears the flag.
        if (code != Code.API_FAILURE.code){
            ToastCus.makeText(this,msg,0).show();
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }

        if (mMultipleAdapter.getDataSource().size() == 0) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            ivDefault.setVisibility(View.GONE);
        }
    }
}
