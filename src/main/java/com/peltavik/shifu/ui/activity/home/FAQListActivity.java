/*
 * Shows a list of FAQ entries fetched through the presenter and filters it locally as the user
 * types, without sending another request. onLazyLoad asks the presenter for the FAQs, and
 * queryFAQsSucceed keeps the full list in mCacheData and copies it into the adapter. On every
 * edit, the keyword watcher rebuilds the adapter's data from that cache. Tapping an entry opens
 * FAQInfoActivity with its id. The call button asks the presenter for a phone number, which
 * queryPhoneSucceed offers in a dialog, and the other button opens TicklingActivity.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.IntentUtil;
import com.liux.framework.util.ScreenUtil;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.FAQListContract;
import com.peltavik.shifu.mvp.presenter.FAQListPresenterImpl;
import com.peltavik.shifu.ui.dialog.CallDialog;

import java.util.List;
import java.util.Map;

public class FAQListActivity extends BaseActivity implements FAQListContract.View {

    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private FAQListContract.Presenter mPresenter = new FAQListPresenterImpl(this);

    /**
     * Holds the full list from the last successful query. It stays null until then, and the
     * keyword watcher uses that to do nothing before any data has arrived.
     */
    List<JSONObject> mCacheData;
    MultipleAdapter<JSONObject> mMultipleAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_faqlist);
        ButterKnife.bind(FAQListActivity.this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mCacheData == null)
                    return;

                // The adapter's list is rebuilt from the cache on each edit, so deleting
                // characters brings back entries that an earlier, longer keyword had hidden.
                mMultipleAdapter.getDataSource().clear();
                // An empty box shows every cached entry, including entries without a title, which
                // the filter below would skip.
                if (s.length() == 0) {
                    mMultipleAdapter.getDataSource().addAll(mCacheData);
                } else {
                    for (JSONObject jsonObject : mCacheData) {
                        String title = jsonObject.getString("title");
                        // Matching works both ways and is case-sensitive. An entry stays when its
                        // title contains the keyword or the keyword contains the whole title. For
                        // a title "Pay fees", typing "fees" keeps it and so does "Pay fees now",
                        // but "pay" does not.
                        if (title != null && (title.contains(s) || s.toString().contains(title))) {
                            mMultipleAdapter.getDataSource().add(jsonObject);
                        }
                    }
                }
                mMultipleAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new ColorItemDecoration() {
            // The divider height is converted from 1 dp once per decoration, and the callback
            // gives every row the same light gray bottom line of that height.
            int bottom = ScreenUtil.dp2px(FAQListActivity.this, 1);
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.color = Color.parseColor("#EEEEEE");
                decoration.bottom = bottom;
            }
        });
        mMultipleAdapter = new MultipleAdapter<JSONObject>().addRule(new Rule<JSONObject>(R.layout.item_faqlist) {

            @Override
            public boolean doBindData(Object item) {
                // Accepting every item makes item_faqlist the only row layout this adapter uses.
                return true;
            }

            @Override
            public void onDataBind(SuperHolder holder, final JSONObject jsonObject, State state, int position) {
                holder.setText(R.id.tv_title, jsonObject.getString("title"))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                             Intent intent=new Intent(FAQListActivity.this,FAQInfoActivity.class);
                             // The id goes out as a long extra under the key "FAQInfoActivity_id",
                             // so the receiving screen has to read that key as a long.
                             intent.putExtra("FAQInfoActivity_id",jsonObject.getLongValue("id"));
                             startActivity(intent);
                            }
                        });
            }
        });
        rvList.setAdapter(mMultipleAdapter);
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onLazyLoad() {
        // Results come back through the View callbacks below, either queryFAQsSucceed or
        // queryFailure.
        mPresenter.queryFAQs();
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @OnClick({R.id.btn_call, R.id.btn_tickling})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                mPresenter.queryPhone();
                break;
            case R.id.btn_tickling:
                startActivity(new Intent(FAQListActivity.this,TicklingActivity.class));
                break;
        }
    }

    @Override
    public void queryFAQsSucceed(List<JSONObject> list) {
        // The new list replaces the cache and is shown in full, even if a keyword is already
        // typed; the filter is only applied again on the next edit. This needs mMultipleAdapter to
        // exist already, which onInitView ensures.
        mCacheData = list;

        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().addAll(mCacheData);
        mMultipleAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryPhoneSucceed(String phone) {
        // The dialog displays the number, and its listener dials whichever number the dialog
        // passes back.
        new CallDialog(FAQListActivity.this).number(phone)
                .listener(number -> IntentUtil.callPhone(FAQListActivity.this, number)).show();
    }

    @Override
    public void queryFailure(int code, String msg) {
        // Both the FAQ query and the phone query end here on failure, and either one only shows
        // the message as a short toast.
        ToastCus.makeText(FAQListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
