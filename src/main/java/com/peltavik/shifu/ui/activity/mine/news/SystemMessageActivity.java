/*
 * Shows the current user's messages as a paged pull-to-refresh list, with a delete action on each
 * row and a tap that opens a bill detail screen. onLazyLoad requests page 1 and calls readMessage.
 * Pull-to-refresh resets the page to 1, and load-more raises it by one. Results come back through
 * querySucceed or queryFailure, which update mDatas, the list the adapter was built on. A delete
 * sends only the row's id, and deleteMessageSucc later removes the matching row. Whenever a query
 * returns and mDatas is empty, ivDefault replaces the list.
 */
package com.peltavik.shifu.ui.activity.mine.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.mvp.contract.SystemMessageContract;
import com.peltavik.shifu.mvp.presenter.SystemMessagePresenterImpl;
import com.peltavik.shifu.ui.activity.bill.BillInfoActivity;
import com.peltavik.shifu.ui.adapter.SystemMessageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 系统消息界面
 */
public class SystemMessageActivity extends BaseActivity implements SystemMessageContract.View {
    private SystemMessageContract.Presenter mPresenter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.sp_content)
    SmartRefreshLayout spContent;
    private SystemMessageAdapter mAdapter;
    /**
     * Page number of the most recent query, starting at 1; querySucceed reads it to decide between
     * replacing and appending rows.
     */
    private int page = 1;
    /**
     * The adapter is given this same instance, so it is only changed in place (clear, add, remove)
     * and must be followed by a notify call for the list to redraw.
     */
    private List<JSONObject> mDatas = new ArrayList();

    public SystemMessageActivity() {
        super();
        // The presenter is created before onCreate binds any views, so it exists by the time the
        // listeners set up in onInitView can fire.
        mPresenter = new SystemMessagePresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_companyapplyteam);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        spContent.setOnRefreshListener(refreshLayout -> {
            // Clears the no-more-data state that queryFailure sets on API_FAILURE, so load-more
            // works again after a refresh.
            spContent.setNoMoreData(false);
            page = 1;
            mPresenter.queryMessage(ApplicationEx.getAppPresenter().getUserId(), "2", page + "", "10");
        });
        spContent.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request is sent; after page 1 has loaded, a load-more
            // asks for page "2".
            page++;
            mPresenter.queryMessage(ApplicationEx.getAppPresenter().getUserId(), "2", page + "", "10");
        });
        mAdapter = new SystemMessageAdapter(this, mDatas);
        mAdapter.setOnDelListener(position -> {
            // Ignores a position that no longer points into mDatas, so get() cannot throw.
            if (position < 0 || position >= mDatas.size()) {
                return;
            }
            // The row stays in the list until deleteMessageSucc confirms the delete for this id.
            mPresenter.deleteMessage(mDatas.get(position).getString("id"));
        });
        mAdapter.setClickListener((orderId, messageType) -> {
            // messageType 0 opens the bill activity from this app's bill package; any other value
            // opens the one in the grab package and adds BILLINFO_TYPE.
            if (messageType == 0) {
                Intent intent = new Intent(this, BillInfoActivity.class);
                intent.putExtra("BILLINFO_ID", String.valueOf(orderId));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, com.peltavik.shifu.ui.activity.grab.BillInfoActivity.class);
                intent.putExtra("BILLINFO_ID", String.valueOf(orderId));
                intent.putExtra("BILLINFO_TYPE", "GrabMyFragment");
                startActivity(intent);
            }
        });
        rvList.setAdapter(mAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {
        // Resets the page so querySucceed replaces rather than appends the first result.
        page = 1;
        mPresenter.queryMessage(ApplicationEx.getAppPresenter().getUserId(), "2", page + "", "10");
        mPresenter.readMessage(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    public void querySucceed(JSONObject messageBean) {
        JSONArray data = messageBean.getJSONArray("data");
        // Page 1 replaces the list, and later pages append to it; a 3-item response for page 2
        // after 10 rows leaves 13.
        if (page == 1) mDatas.clear();
        for (int i = 0; i < data.size(); i++) {
            mDatas.add(data.getJSONObject(i));
        }
        mAdapter.notifyDataSetChanged();
        // Both are finished because either a refresh or a load-more may have sent the request.
        spContent.finishRefresh();
        spContent.finishLoadMore();
        if (mDatas.size() == 0) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryFailure(int code, String message) {
        spContent.finishRefresh();
        spContent.finishLoadMore();
        // An API_FAILURE code marks the list as having no more data and shows no toast; any other
        // code shows the server message.
        if (code == Code.API_FAILURE.code) spContent.setNoMoreData(true);
        else ToastCus.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (mDatas.size() == 0) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteMessageSucc(ResultBean resultBean, String id) {
        // The list may have changed since the delete was sent, so the row is found by the message
        // id, and a message no longer listed is ignored.
        int delPos = -1;
        // If two rows share the id, the loop keeps the last match.
        for (int i = 0; i < mDatas.size(); i++) {
            if (id.equals(mDatas.get(i).getString("id"))) delPos = i;
        }
        if (delPos < 0) {
            return;
        }
        // The toast is shown only when the id is still in the list.
        ToastCus.makeText(this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
        mDatas.remove(delPos);
        // Notifies a single removal instead of a full redraw, so the other rows keep their
        // positions on screen.
        mAdapter.notifyItemRemoved(delPos);
    }


    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {
    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {
    }

}
