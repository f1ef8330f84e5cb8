/*
 * Shows the orders a master can withdraw from and their total, and opens the apply screen with
 * those orders' ids. The presenter is built in the constructor with this activity as its view.
 * Each onResume asks it for the current user's list unless a failure dialog was already shown.
 * getWithdrawalListSuccess parses the reply into mData, rebuilds the adapter as a null header
 * entry followed by the orders, and switches between the list and the empty image. The withdrawal
 * button reads mData to build a comma-joined id string. An API_FAILURE reply opens a dialog that
 * closes the screen when dismissed.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.bean.WithdrawalBean;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.mvp.contract.WithdrawalContract;
import com.peltavik.shifu.mvp.presenter.WithdrawalPresenterImpl;

import java.util.List;
import java.util.Map;

public class MyWithdrawalActivity extends BaseActivity implements WithdrawalContract.View {
    @BindView(R.id.iv_default)
    ImageView mIvEmpty;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_balance)
    TextView mTvTotal;
    @BindView(R.id.ll)
    LinearLayout mLL;
    /**
     * Element 0 of the data source is a null placeholder for the header row, and both rules pick
     * their layout by comparing an item with that element.
     */
    MultipleAdapter<WithdrawalBean.DataBean.NoBean.OrderBean> mWithdrawalAdapter;
    private WithdrawalContract.Presenter mWithdrawalPresenter;
    /**
     * Holds the last parsed reply. It stays null until the first success, and the click handler
     * treats null as "cannot withdraw".
     */
    private WithdrawalBean mData;
    /**
     * Becomes true once the failure dialog appears, which stops onResume from asking for the list
     * again.
     */
    private boolean mIsShow = false;

    public MyWithdrawalActivity() {
        // Built here with this activity as the view, so the presenter's callbacks arrive at the
        // View methods below.
        mWithdrawalPresenter = new WithdrawalPresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {

        // The layout must be set before ButterKnife.bind, because binding looks up views that are
        // required to exist.
        setContentView(R.layout.activity_my_withdrawal);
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
                // The title bar's extra action opens the withdrawal history screen.
                startActivity(new Intent(MyWithdrawalActivity.this, WithdrawalHistoryActivity.class));
                return false;
            }

            @Override
            public boolean onBack() {
                return false;
            }
        });
        mTitleBarDef.hasMore(true);
        View mView = mTitleBarDef.getMore();
        // Inflating with the container as root attaches the layout to it and returns the
        // container, so the findViewById call below searches inside it.
        mView = View.inflate(this, R.layout.title_mine_integral, (ViewGroup) mView);
        TextView tv_btn = mView.findViewById(R.id.tv_btn);
        tv_btn.setText("历史提现");


        // Two rules choose each row's layout: the header layout for the item identical to element
        // 0, and the order row for every other item.
        mWithdrawalAdapter = new MultipleAdapter<WithdrawalBean.DataBean.NoBean.OrderBean>()
                .addRule(new Rule<WithdrawalBean.DataBean.NoBean.OrderBean>(R.layout.head_mine_withdrawal) {
                    @Override
                    public boolean doBindData(Object data) {
                        // Identity comparison: the null placeholder at index 0 matches, and real
                        // orders never do.
                        return mWithdrawalAdapter.getDataSource().get(0) == data;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, WithdrawalBean.DataBean.NoBean.OrderBean bean, State state, int position) {

                    }
                })
                .addRule(new Rule<WithdrawalBean.DataBean.NoBean.OrderBean>(R.layout.item_my_withdrawal) {
                    @Override
                    public boolean doBindData(Object data) {
                        return mWithdrawalAdapter.getDataSource().get(0) != data;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, WithdrawalBean.DataBean.NoBean.OrderBean bean, State state, int position) {
                        // A null or empty number or price leaves the text view as it already is
                        // instead of setting it.
                        if (bean.getOrder_member() != null && !bean.getOrder_member().isEmpty()) {
                            holder.setText(R.id.tv_number, bean.getOrder_member());
                        }
                        if (bean.getMaster_price() != null && !bean.getMaster_price().isEmpty()) {
                            holder.setText(R.id.tv_money, bean.getMaster_price());
                        }
                        // Every order row shows the same fixed "withdrawable" status text.
                        holder.setText(R.id.tv_status, "可提现");

                    }
                });
        mRvList.setAdapter(mWithdrawalAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {

    }

    @OnClick(R.id.btn_withdrawal)
    public void onViewClicked(View view) {
        // Only the withdrawal button is bound to this handler, so there is a single case.
        switch (view.getId()) {
            case R.id.btn_withdrawal:
                //申请提现
                if (mData != null) {
                    try {
                        // Any null along this chain throws, and the catch below shows the same
                        // "cannot withdraw now" toast.
                        List<WithdrawalBean.DataBean.NoBean.OrderBean> list = mData.getData().getNo().getOrder();
                        // An empty order list shows the toast and does not open the apply screen.
                        if (list.size() == 0) {
                            ToastCus.makeText(this, "暂时无法提现", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Joins the ids with commas and no trailing separator; for example, ids 5,
                        // 8 and 13 give "5,8,13".
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            WithdrawalBean.DataBean.NoBean.OrderBean bean = list.get(i);
                            if (i == 0) {
                                sb.append(bean.getId());
                            } else {
                                sb.append(",");
                                sb.append(bean.getId());
                            }
                        }
                        Intent mIntent = new Intent(MyWithdrawalActivity.this, ApplyWithdrawalActivity.class);
                        // The apply screen receives the joined ids under the key "order_number".
                        mIntent.putExtra("order_number", sb.toString());
                        startActivity(mIntent);
                    } catch (Exception e) {
                        ToastCus.makeText(this, "暂时无法提现", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastCus.makeText(this, "暂时无法提现", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsShow) {
            // Reloads on every resume, so coming back from the apply or history screen refreshes
            // the list. Once the failure dialog has been shown, it does not reload.
            mWithdrawalPresenter.getWithdrawalList(ApplicationEx.getAppPresenter().getUserId());
        }
    }

    @Override
    public void getWithdrawalListSuccess(ResultBean bean) {
        try {
            // Made visible before parsing, so the container stays shown even if the parsing below
            // fails.
            mLL.setVisibility(View.VISIBLE);
            // The cast assumes the payload is a fastjson JSONObject; anything else throws and
            // falls into the catch.
            mData = JSON.toJavaObject((JSONObject) bean.getData(), WithdrawalBean.class);
            mTvTotal.setText(mData.getData().getNo().getTotal_price());
            // Clearing first keeps repeated resumes from piling up duplicate rows.
            mWithdrawalAdapter.getDataSource().clear();
            // The header placeholder is added only when orders exist; for example, 3 orders give 4
            // entries (null, o1, o2, o3), and 0 orders give an empty source and the empty image.
            if (mData.getData().getNo().getOrder().size() > 0) {
                mWithdrawalAdapter.getDataSource().add(null);
            }
            mWithdrawalAdapter.getDataSource().addAll(mData.getData().getNo().getOrder());
            mWithdrawalAdapter.notifyDataSetChanged();
            if (mWithdrawalAdapter.getDataSource().size() > 0) {
                mIvEmpty.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any parse or null failure shows the empty state, and the total text keeps its
            // previous value.
            mIvEmpty.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        }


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

    }

    @Override
    public void getFailure(int code, String msg) {
        // An API_FAILURE reply shows a dialog that ends the screen; any other code shows only a
        // toast.
        if (code == Code.API_FAILURE.code) {
            showDialog(msg);
        } else {
            ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    private void showDialog(String msg) {
        // Set before the dialog shows, so any later resume makes no new request.
        mIsShow = true;
        View view = View.inflate(this, R.layout.dialog_copy_success, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog);
        builder.setView(view);
        AlertDialog mDialog = builder.create();
        mDialog.show();
        // Any dismissal, whether by the OK button, the close icon or back, finishes the activity.
        mDialog.setOnDismissListener(dialogInterface -> finish());
        view.findViewById(R.id.tv_ok).setOnClickListener(view1 -> mDialog.dismiss());
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> mDialog.dismiss());
    }

}
