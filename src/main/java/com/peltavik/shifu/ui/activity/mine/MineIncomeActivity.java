/*
 * Shows a worker's income summary. When the screen lazily loads, it asks the presenter for income
 * figures and for an order count. The presenter answers through queryIncomeSucceed,
 * queryOrderListSucc or queryFailure, which fill the text views. Those views are bound by
 * ButterKnife.bind in onCreate, so binding must happen before any callback arrives. Tapping one of
 * four frames opens a detail screen, and three of them share DetailActivity, told apart by a TYPE
 * extra.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineIncomeContract;
import com.peltavik.shifu.mvp.presenter.MineIncomePresenterImpl;
import com.peltavik.shifu.util.StringUtil;

import java.util.Map;

/**
 * Describe: 我的 —— 收益
 */
public class MineIncomeActivity extends BaseActivity implements MineIncomeContract.View {
    @BindView(R.id.tv_write_off_num)
    TextView tvWriteOffNum;
    @BindView(R.id.tv_chargeback_num)
    TextView tvChargebackNum;
    @BindView(R.id.tv_running_fee_num)
    TextView tvRunningFeeNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.fl_income_details)
    FrameLayout flIncomeDetails;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Created during field initialization with this activity as its view, so the presenter exists
     * before any lifecycle method runs.
     */
    private MineIncomeContract.Presenter mPresenter = new MineIncomePresenterImpl(this);
    private String master_type;

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_income);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {
        // Sends the current user id with fixed string arguments that are passed through as they
        // are.
        mPresenter.queryIncome(ApplicationEx.getAppPresenter().getUserId(), "2", "1");

        // getType must not return null here, because equals is called on it directly.
        master_type = ApplicationEx.getAppPresenter().getType();
        // Types "2", "3" and "4" all collapse to "2". For example, type "3" is sent as "2", while
        // any other value is sent unchanged.
        if (master_type.equals("2") ||
                master_type.equals("3") ||
                master_type.equals("4")) {
            master_type = "2";
        }
        mPresenter.queryOrderList(master_type, ApplicationEx.getAppPresenter().getUserId(), "4", "1", "1");
    }

    @Override
    protected void onSaveData(Map<String, Object> map) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> map) {

    }

    @Override
    public void queryIncomeSucceed(ResultBean resultBean) {
        // The payload is cast to a fastjson JSONObject. Each count is the size of an array, so the
        // keys "checks", "deductions" and "empty_run" must all be present.
        JSONObject jsonObject = (JSONObject) resultBean.getData();
        tvWriteOffNum.setText(String.valueOf(jsonObject.getJSONArray("checks").size()));
        tvChargebackNum.setText(String.valueOf(jsonObject.getJSONArray("deductions").size()));
        tvRunningFeeNum.setText(String.valueOf(jsonObject.getJSONArray("empty_run").size()));
        // Only the total gets the "元" suffix. The balance shows just the formatted number.
        tvTotal.setText(StringUtil.addZroe(jsonObject.getString("total_money")) + "元");
        tvBalance.setText(StringUtil.addZroe(jsonObject.getString("balance")));
    }

    @Override
    public void queryFailure(String msg) {
        // Failures from both queries arrive here, and msg must be non-null. The "暂无数据" message
        // clears the order count instead of showing a toast, and any other message is toasted.
        if (!msg.equals("暂无数据")) {
            ToastCus.makeText(this, msg, 0).show();
        } else {
            tvNum.setText("");
        }

    }

    @Override
    public void queryOrderListSucc(ResultBean resultBean) {
        JSONObject jsonObject = (JSONObject) resultBean.getData();
        // Shows the "total" field as a string, without formatting.
        tvNum.setText(jsonObject.getString("total"));
    }

    @OnClick({R.id.fl_write_off_details, R.id.fl_running_fee_details, R.id.fl_chargeback_details, R.id.fl_income_details})
    public void onViewClicked(View view) {
        // The three detail frames open DetailActivity with different TYPE values. The income frame
        // opens MineOrderDetailsActivity with no extras.
        switch (view.getId()) {
            case R.id.fl_write_off_details:
                Intent intent = new Intent(MineIncomeActivity.this, DetailActivity.class);
                intent.putExtra("TYPE", DetailActivity.TYPE_WRITE_OFF);
                startActivity(intent);
                break;
            case R.id.fl_chargeback_details:
                Intent intent1 = new Intent(MineIncomeActivity.this, DetailActivity.class);
                intent1.putExtra("TYPE", DetailActivity.TYPE_CHARGE_BACK);
                startActivity(intent1);
                break;
            case R.id.fl_running_fee_details:
                Intent intent2 = new Intent(MineIncomeActivity.this, DetailActivity.class);
                intent2.putExtra("TYPE", DetailActivity.TYPE_EMPTY_RUN);
                startActivity(intent2);
                break;
            case R.id.fl_income_details:
                startActivity(new Intent(MineIncomeActivity.this, MineOrderDetailsActivity.class));
                break;
            default:
                break;
        }
    }


}
