/*
 * Lists past withdrawal requests with their date, requested and approved amounts and status, and
 * opens a detail screen when a row is tapped. Every onResume asks the presenter for the current
 * user's records. getWithdrawalRecordListSuccess parses the reply, keeps its note text and
 * rebuilds the adapter as a null header entry plus the records. The title bar's extra action shows
 * that note in a dialog, and only after a reply has supplied a non-empty note. Failures of any
 * code show a toast.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.DateUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.bean.WithdrawalHistoryBean;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.WithdrawalContract;
import com.peltavik.shifu.mvp.presenter.WithdrawalPresenterImpl;

import java.util.Date;
import java.util.Map;

public class WithdrawalHistoryActivity extends BaseActivity implements WithdrawalContract.View {

    @BindView(R.id.iv_default)
    ImageView mIvEmpty;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    MultipleAdapter<WithdrawalHistoryBean.DataBean> mWithdrawalAdapter;
    private WithdrawalContract.Presenter mWithdrawalPresenter;
    /**
     * Note text from the latest successful reply; it is null before then, so the title action does
     * nothing.
     */
    private String mNote;

    public WithdrawalHistoryActivity() {
        mWithdrawalPresenter = new WithdrawalPresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {

        setContentView(R.layout.activity_withdrawal_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setHasFixedSize(true);
        DefaultTitleBar mTitleBarDef = (DefaultTitleBar) this.getTitleBar();
        mTitleBarDef.setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onMore() {
                // A missing or empty note opens no dialog.
                if (mNote != null && !mNote.isEmpty()) {
                    showDialog(mNote);
                }
                return false;
            }

            @Override
            public boolean onBack() {
                return false;
            }
        });
        mTitleBarDef.hasMore(true);
        View mView = mTitleBarDef.getMore();
        // The container passed as root receives the inflated layout and is returned, so the label
        // is found inside it.
        mView = View.inflate(this, R.layout.title_mine_integral, (ViewGroup) mView);
        TextView tv_btn = mView.findViewById(R.id.tv_btn);
        tv_btn.setText("说明");


        mWithdrawalAdapter = new MultipleAdapter<WithdrawalHistoryBean.DataBean>()
                .addRule(new Rule<WithdrawalHistoryBean.DataBean>(R.layout.head_mine_withdrawal_history) {
                    @Override
                    public boolean doBindData(Object data) {
                        // The header matches only the null placeholder at index 0; every real
                        // record falls to the second rule.
                        return mWithdrawalAdapter.getDataSource().get(0) == data;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, WithdrawalHistoryBean.DataBean bean, State state, int position) {

                    }
                })
                .addRule(new Rule<WithdrawalHistoryBean.DataBean>(R.layout.item_withdrawal_history) {
                    @Override
                    public boolean doBindData(Object data) {
                        return mWithdrawalAdapter.getDataSource().get(0) != data;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, WithdrawalHistoryBean.DataBean bean, State state, int position) {
                        // create_time holds seconds and 0 means it is unset. Multiplying by 1000L
                        // converts to milliseconds in long arithmetic; for example, 1 becomes 1000
                        // ms.
                        if (bean.getCreate_time() != 0) {
                            holder.setText(R.id.tv_date, DateUtil.date2string1(new Date(bean.getCreate_time() * 1000L)));
                        }
                        if (bean.getTotal_price() != null && !bean.getTotal_price().isEmpty()) {
                            holder.setText(R.id.tv_apply_money, bean.getTotal_price());
                        }
                        if (bean.getActual_price() != null && !bean.getActual_price().isEmpty()) {
                            holder.setText(R.id.tv_examine_money, bean.getActual_price());
                        }
                        // Status 1 shows the "withdrawn" label, and any other value shows "under
                        // review".
                        holder.setText(R.id.tv_status, bean.getPresent_status() == 1 ? "已提现" : "审核中");
                        // The listener is set again on every bind, so a recycled row opens the
                        // detail screen for the record it shows now, passed under the key "bean".
                        holder.getItemView().setOnClickListener(view -> {
                            Intent intent = new Intent(WithdrawalHistoryActivity.this, WithdrawalHistoryDetailActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        });

                    }
                });
        mRvList.setAdapter(mWithdrawalAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Unlike the failure dialog on the withdrawal screen, dismissing this one leaves the activity
     * open.
     */
    private void showDialog(String msg) {
        View view = View.inflate(this, R.layout.dialog_note, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog);
        builder.setView(view);
        AlertDialog mDialog = builder.create();
        mDialog.show();
        view.findViewById(R.id.tv_ok).setOnClickListener(view1 -> mDialog.dismiss());
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> mDialog.dismiss());
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, with no guard, so returning from the detail screen refreshes
        // the list.
        mWithdrawalPresenter.getWithdrawalRecordList(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    public void getWithdrawalListSuccess(ResultBean bean) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {

    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {

    }

    @Override
    public void submitWithdrawalApplySuccess(ResultBean bean) {

    }

    @Override
    public void getWithdrawalRecordListSuccess(ResultBean bean) {
        try {
            // The parsed reply stays local; only the note and the rows outlive this call.
            WithdrawalHistoryBean mData = JSON.toJavaObject((JSONObject) bean.getData(), WithdrawalHistoryBean.class);
            mNote = mData.getNote();
            mWithdrawalAdapter.getDataSource().clear();
            // The header placeholder is added only for a non-empty list; for example, 2 records
            // give 3 entries, and 0 records give the empty image.
            if (mData.getData().size() > 0) {
                mWithdrawalAdapter.getDataSource().add(null);
            }
            mWithdrawalAdapter.getDataSource().addAll(mData.getData());
            mWithdrawalAdapter.notifyDataSetChanged();
            if (mWithdrawalAdapter.getDataSource().size() > 0) {
                mIvEmpty.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A wrong payload type or a null field shows the empty state, and mNote keeps whatever
            // value it had before the failure.
            mIvEmpty.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFailure(int code, String msg) {
        // Unlike the withdrawal screen, every failure code gets a toast here and the screen stays
        // open.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
