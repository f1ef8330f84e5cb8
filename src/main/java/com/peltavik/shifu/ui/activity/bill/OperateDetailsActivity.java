/*
 * Shows one write-off row passed in as a JSON string: its total price at the top and its items in
 * a vertical list. onInitView builds the adapter and list, and onLazyLoad then parses the extra,
 * sets the total and fills the adapter from the row's "items" array. The row text comes only from
 * the intent; no request is made from this screen. Each list item shows a name, a quantity and a
 * price taken from its own JSON object. Save and restore do nothing, so the content is rebuilt
 * from the intent extra on each lazy load.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;

import java.util.List;
import java.util.Map;

public class OperateDetailsActivity extends BaseActivity {
    /**
     * Despite its name, this extra holds one write-off row's JSON string, not an id.
     */
    public static final String OPERATEDETAILS_ID = "OPERATEDETAILS_ID";
    /**
     * Holds total_price from the row, shown as it is without a currency prefix.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in onInitView and filled in onLazyLoad.
     */
    MultipleAdapter<JSONObject> mMultipleAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_operatedetails);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        /****************************************声明数据源适配器***************************************/
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_operate_details) {// 单类型按规则适配
                    @Override
                    public boolean doBindData(Object data) {
                        // Every element is bound with the single item layout.
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject object, State state, int position) {
                        TextView tv_name = holder.getView(R.id.tv_name);
                        TextView tv_num = holder.getView(R.id.tv_num);
                        TextView tv_price = holder.getView(R.id.tv_price);

                        // Each item uses check_title, check_num and check_price from the write-off
                        // row's items array.
                        tv_name.setText(object.getString("check_title"));
                        // The quantity gets an "x" prefix and the price a currency sign and unit.
                        // For example, check_num "2" and check_price "15" show "x2" and "¥15元".
                        tv_num.setText("x" + object.getString("check_num"));
                        tv_price.setText("¥" + object.getString("check_price") + "元");
                    }
                });// use default view holder

        /*******************************************初始化列表*****************************************/
        rvList.setAdapter(mMultipleAdapter);
        // The adapter is set before the layout manager; the list is drawn once both are in place.
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {

    }

    @Override
    protected void onLazyLoad() {
        // The extra is parsed here, after the views have been bound.
        JSONObject jsonObject = JSONObject.parseObject(getIntent().getStringExtra(OPERATEDETAILS_ID));

        tvMoney.setText(jsonObject.getString("total_price"));
        // items is read as a string and parsed again into a list of objects.
        List<JSONObject> jsonObjectList = JSONObject.parseArray(jsonObject.getString("items"), JSONObject.class);

        // With no parsable items the list keeps its previous content, while the total is still
        // updated.
        if (jsonObjectList != null) {
            // Clears the list before adding, so a repeated lazy load replaces the items instead of
            // duplicating them.
            mMultipleAdapter.getDataSource().clear();
            mMultipleAdapter.getDataSource().addAll(jsonObjectList);
            mMultipleAdapter.notifyDataSetChanged();
        }


    }

}
