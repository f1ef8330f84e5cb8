/*
 * Lists the masters the current user may join. A confirmed row tap sends joinTeam with that row's
 * "master_user_id" and the user's own id. On success it calls the host activity's notifyData, then
 * removes the joined master's row from the list. onAttach casts the host to this file's notifyData
 * interface, so every host activity must implement it.
 */
package com.peltavik.shifu.ui.fragment.mineteam;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.glide.CircleTransform;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseFragment;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.TeamTwoFragmentContract;
import com.peltavik.shifu.mvp.presenter.TeamTwoFragmentPresenterImpl;
import com.peltavik.shifu.ui.dialog.PromptDialog;

public class TeamTwoFragment extends BaseFragment implements TeamTwoFragmentContract.View {
    Unbinder unbinder;
    private TeamTwoFragmentContract.Presenter mPresenter = new TeamTwoFragmentPresenterImpl(this);
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MultipleAdapter<JSONObject> mMultipleAdapter;
    /**
     * The host activity, cast in onAttach and called in joinTeamSucceed after a successful join.
     */
    private notifyData mCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The cast throws ClassCastException if the activity does not implement notifyData.
            mCallback = (notifyData) activity;
        }
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_teamt, container, false);
        unbinder = ButterKnife.bind(this, view);
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_mine_teamt) {
                    @Override
                    public boolean doBindData(Object item) {
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, final JSONObject jsonObject, State state, final int position) {
                        ImageView iv_icon = holder.getView(R.id.iv_icon);
                        TextView tv_number = holder.getView(R.id.tv_number);
                        TextView tv_name = holder.getView(R.id.tv_name);
                        // Tapping anywhere on the row opens the dialog; only a confirm sends the
                        // join request.
                        holder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new PromptDialog(getActivity()).content("确定将" + jsonObject.getString("nickname") + "加入本团队吗？")
                                        .listener(new PromptDialog.OnCallListener() {
                                            @Override
                                            public void onConfirm(boolean confirm) {
                                                if (confirm) {
                                                    mPresenter.joinTeam(jsonObject.getString("master_user_id"), ApplicationEx.getAppPresenter().getUserId());
                                                }
                                            }
                                        })
                                        .show();

                            }
                        });
                        // The photo path is prefixed with Url.DOMAIN and cropped to a circle, as
                        // in TeamFragment.
                        GlideApp.with(iv_icon.getContext())
                                .asBitmap()
                                .load(Url.DOMAIN + jsonObject.getString("photo"))
                                .transform(new CircleTransform())
                                .into(iv_icon);
                        tv_name.setText(jsonObject.getString("nickname"));
                        tv_number.setText(jsonObject.getString("phone"));

                    }

                });
        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {

    }

    @Override
    protected void onLazyLoad() {
        // The list is requested on BaseFragment's lazy load.
        mPresenter.queryTeamList(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    @Override
    public void queryTeamListSucc(JSONArray result) {
        // Replaces every row with the response, so an empty array leaves an empty list.
        mMultipleAdapter.getDataSource().clear();
        for (int i = 0; i < result.size(); i++) {
            mMultipleAdapter.getDataSource().add(result.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();
    }

    @Override
    public void joinTeamSucceed(ResultBean result, String masterUserId) {
        ToastCus.makeText(getContext(), "团队加入成功", Toast.LENGTH_SHORT).show();
        // Tells the host about the join before this fragment updates its own list.
        mCallback.notifyData();
        // The joined master's row is found by id, as the list may have changed since the confirm.
        for (JSONObject o : mMultipleAdapter.getDataSource()) {
            if (masterUserId.equals(o.getString("master_user_id"))) {
                // Only the first matching row is removed, and the break stops the for-each right
                // after the removal, so the loop never advances over the changed list.
                mMultipleAdapter.getDataSource().remove(o);
                break;
            }
        }
        mMultipleAdapter.notifyDataSetChanged();
    }


    @Override
    public void queryFailure(String msg) {
        // A "暂无数据" failure is silent and any other message is shown as a toast; the rows on screen
        // are left unchanged.
        if (!msg.equals("暂无数据")) {
            ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must be implemented by the host activity; joinTeamSucceed calls notifyData once after each
     * successful join.
     */
    public interface notifyData {
        void notifyData();
    }

}
