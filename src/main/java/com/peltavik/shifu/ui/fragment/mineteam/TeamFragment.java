/*
 * Lists the current user's team members and lets the user remove a member or toggle each member's
 * "is_rob" flag through the presenter. onLazyLoad loads the list, and queryTeamListSucc replaces
 * the adapter's rows with the response. A confirmed removal calls removeTeam, and its success
 * clears the list and loads it again. notifyData lets other code trigger the same reload.
 */
package com.peltavik.shifu.ui.fragment.mineteam;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.peltavik.shifu.mvp.contract.TeamFragmentContract;
import com.peltavik.shifu.mvp.presenter.TeamFragmentPresenterImpl;
import com.peltavik.shifu.ui.dialog.PromptDialog;
import com.peltavik.shifu.util.UIUtil;

public class TeamFragment extends BaseFragment implements TeamFragmentContract.View {
    Unbinder unbinder;
    /**
     * The presenter answers through queryTeamListSucc, setRobSucc, removeTeamSucc and
     * queryFailure.
     */
    private TeamFragmentContract.Presenter mPresenter = new TeamFragmentPresenterImpl(this);
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Holds the member rows as raw JSON objects; doBindData returns true, so one rule binds them
     * all.
     */
    private MultipleAdapter<JSONObject> mMultipleAdapter;

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_teamf, container, false);
        unbinder = ButterKnife.bind(this, view);
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_mine_teamf) {
                    @Override
                    public boolean doBindData(Object item) {
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject jsonObject, State state, int position) {
                        ImageView iv_icon = holder.getView(R.id.iv_icon);
                        TextView tv_number = holder.getView(R.id.tv_number);
                        TextView tv_name = holder.getView(R.id.tv_name);
                        TextView tv_time = holder.getView(R.id.tv_time);
                        // Only a confirmed dialog sends removeTeam with the member's "id". The row
                        // stays on screen until removeTeamSucc clears and reloads the list.
                        holder.getView(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                new PromptDialog(getActivity()).content("确定将" + jsonObject.getString("nickname") + "移出团队吗？")
                                        .listener(new PromptDialog.OnCallListener() {
                                            @Override
                                            public void onConfirm(boolean confirm) {
                                                if (confirm) {
                                                    mPresenter.removeTeam(jsonObject.getString("id"));
                                                }
                                            }
                                        })
                                        .show();
                            }
                        });
                        final CheckBox cb_rob = holder.getView(R.id.cb_rob);
                        // A click listener is used, not a checked-change listener, so this
                        // setChecked during binding sends no request; only a user tap does.
                        cb_rob.setChecked("1".equals(jsonObject.getString("is_rob")));
                        // The click handler reads the state after the toggle: "1" when now
                        // checked, "0" when now unchecked. The row's data keeps it, so the row
                        // shows it again when bound anew.
                        cb_rob.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jsonObject.put("is_rob", cb_rob.isChecked() ? "1" : "0");
                                // Sends the same "1" or "0" value that was just stored in the row.
                                if (cb_rob.isChecked()) {
                                    mPresenter.setRob(jsonObject.getString("id"), "1");
                                } else {
                                    mPresenter.setRob(jsonObject.getString("id"), "0");
                                }
                            }
                        });
                        // The photo path is prefixed with Url.DOMAIN and cropped to a circle; no
                        // error image is set.
                        GlideApp.with(iv_icon.getContext())
                                .asBitmap()
                                .load(Url.DOMAIN + jsonObject.getString("photo"))
                                .transform(new CircleTransform())
                                .into(iv_icon);
                        tv_name.setText(jsonObject.getString("nickname"));
                        tv_number.setText(jsonObject.getString("phone"));
                        // update_time is converted by UIUtil.TimeStamp2Date to the yyyy-MM-dd
                        // pattern.
                        tv_time.setText(UIUtil.TimeStamp2Date(jsonObject.getString("update_time"), "yyyy-MM-dd"));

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
        // The list is requested when BaseFragment runs its lazy load, not when the view is
        // created.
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
        // Replaces every row, so an empty array leaves an empty list.
        mMultipleAdapter.getDataSource().clear();
        for (int i = 0; i < result.size(); i++) {
            mMultipleAdapter.getDataSource().add(result.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();

    }

    @Override
    public void setRobSucc(ResultBean result) {

        // Shows the message returned by the server, not a fixed text.
        ToastCus.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void removeTeamSucc(ResultBean result) {
        ToastCus.makeText(getContext(), "成功移出团队", Toast.LENGTH_SHORT).show();
        // Clearing first means the removed member disappears even if the following reload fails;
        // in that case the list stays empty.
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.notifyDataSetChanged();
        mPresenter.queryTeamList(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    public void queryFailure(String msg) {
        // A "暂无数据" failure is silent and any other message is shown as a toast; in both cases the
        // rows on screen are left unchanged.
        if (!msg.equals("暂无数据")) {
            ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same request as onLazyLoad, for callers outside this fragment.
     */
    public void notifyData() {
        mPresenter.queryTeamList(ApplicationEx.getAppPresenter().getUserId());
    }

}
