/*
 * Shows the logged-in user's company-team status as one RecyclerView list and lets them join,
 * leave or apply to a team. onLazyLoad asks the presenter for the user's team. queryTeamSucc fills
 * the list with that team alone, while queryTeamFailure puts a null header first and then requests
 * pending invitations, which applyTeamListSucceed appends after the header. Two adapter rules
 * split the list: the element at position 0 draws the header (team card or invite-code form) and
 * every other element draws an invitation row. Joining or leaving re-runs queryTeam, so each
 * action rebuilds the list from the server's answer.
 */
package com.peltavik.shifu.ui.activity.mine.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.CompanyApplyTeamContract;
import com.peltavik.shifu.mvp.presenter.CompanyApplyTeamPresenterImpl;
import com.peltavik.shifu.ui.activity.WebPageActivity;
import com.peltavik.shifu.ui.dialog.PromptDialog;
import com.peltavik.shifu.util.UIUtil;

import java.util.Map;

public class CompanyApplyTeamActivity extends BaseActivity implements CompanyApplyTeamContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Once loaded, position 0 holds the header entry: the current team object, or null when the
     * user has none. Any later entries are invitation objects. Both adapter rules and every
     * callback below depend on this layout.
     */
    MultipleAdapter<JSONObject> mMultipleAdapter;
    /**
     * The presenter gets this activity as its view and answers through the callback methods below.
     */
    private CompanyApplyTeamContract.Presenter mPresenter = new CompanyApplyTeamPresenterImpl(this);
    /**
     * Both header containers are reassigned on every header bind. ll_state_1 holds the invite-code
     * form and ll_state_2 holds the current-team card.
     */
    private LinearLayout ll_state_1;
    private LinearLayout ll_state_2;
    /**
     * Starts empty and is replaced in onCreate; the header shows it in tv_code.
     */
    private String code ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_companyapplyteam);
        ButterKnife.bind(this);
        // Reads the code from the "info" object of the stored user JSON. The header binds this
        // value.
        code = ApplicationEx.getAppPresenter().getUser().getJSONObject("info").getString("code");
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        DefaultTitleBar titleBar = (DefaultTitleBar) getTitleBar();
        titleBar.setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public boolean onMore() {
                // Opens WebPageActivity with a title and type 13 as extras; returning false leaves
                // the rest of the handling to the title bar.
                Intent intent = new Intent(CompanyApplyTeamActivity.this, WebPageActivity.class);
                intent.putExtra("WebPageActivity_title", "规则说明");
                intent.putExtra("WebPageActivity_type", 13);
                startActivity(intent);
                return false;
            }
        });
        // Turns on the title bar's "more" slot and fills it from title_mine_applyteam. Taps there
        // reach onMore above.
        View.inflate(this, R.layout.title_mine_applyteam, (ViewGroup) titleBar.hasMore(true).getMore());
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.head_mine_companyapplyteam) {
                    @Override
                    public boolean doBindData(Object o) {
                        // Compares by reference with element 0. A null header still matches
                        // because null == null, so the form is drawn at position 0 when the user
                        // has no team.
                        return mMultipleAdapter.getDataSource().get(0) == o;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject responseData, State state, int position) {
                        TextView tvCode = holder.getView(R.id.tv_code);
                        ll_state_1 = holder.getView(R.id.ll_state_1);
                        ll_state_2 = holder.getView(R.id.ll_state_2);
                        tvCode.setText(code);
                        // A non-null header comes only from queryTeamSucc; a null one comes from
                        // the failure path.
                        if(responseData != null){
                            //已经有团队了
                            ll_state_2.setVisibility(View.VISIBLE);
                            ll_state_1.setVisibility(View.GONE);
                            holder.getView(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog names the team. Only a confirmed dialog calls
                                    // outTeam, and outTeamSucceed then re-queries, which switches
                                    // the header back to the form.
                                    new PromptDialog(CompanyApplyTeamActivity.this).
                                            content("确定退出"+responseData.getString("team")+"吗？").listener(new PromptDialog.OnCallListener() {
                                        @Override
                                        public void onConfirm(boolean isConfirm) {
                                            if(isConfirm){
                                                mPresenter.outTeam(ApplicationEx.getAppPresenter().getUserId(), responseData.getString("team_id"));
                                            }
                                        }
                                    }).show();
                                }
                            });
                            ImageView iv_icon = holder.getView(R.id.iv_icon);
                            TextView tv_team = holder.getView(R.id.tv_team);
                            TextView tv_team_number = holder.getView(R.id.tv_team_number);
                            TextView tv_time = holder.getView(R.id.tv_time);
                            // "photo" is a path appended to Url.DOMAIN, and CircleTransform crops
                            // the loaded bitmap to a circle.
                            GlideApp.with(iv_icon.getContext()).asBitmap().load(Url.DOMAIN + responseData.getString("photo")).transform(new CircleTransform()).into(iv_icon);
                            tv_team.setText(responseData.getString("team"));
                            tv_team_number.setText(responseData.getString("phone"));
                            // "update_time" is passed as a string timestamp and shown in
                            // yyyy-MM-dd form.
                            tv_time.setText(UIUtil.TimeStamp2Date(responseData.getString("update_time"),"yyyy-MM-dd"));
                        }else {
                            //没有团队，显示邀请码输入
                            ll_state_1.setVisibility(View.VISIBLE);
                            ll_state_2.setVisibility(View.GONE);

                            EditText edit_number = holder.getView(R.id.edit_number);
                            holder.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String inviteCode = edit_number.getText().toString();
                                    // Empty input only shows a toast and sends nothing. Any other
                                    // text, even blank spaces, goes to applyJoinTeam.
                                    if(TextUtils.isEmpty(inviteCode)){
                                        ToastCus.makeText(CompanyApplyTeamActivity.this,"请输入团队的邀请码！",Toast.LENGTH_SHORT).show();
                                    }else {
                                        mPresenter.applyJoinTeam(inviteCode,ApplicationEx.getAppPresenter().getUserId());
                                    }
                                }
                            });
                        }
                    }
                })
                .addRule(new Rule<JSONObject>(R.layout.item_mine_companyapplyteam) {
                    @Override
                    public boolean doBindData(Object o) {
                        // The exact opposite of the header rule: any element that is not the
                        // object at position 0 is drawn as an invitation row.
                        return mMultipleAdapter.getDataSource().get(0) != o;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject responseData, State state, int position) {
                        holder.getView(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepts this row's invitation by its team_id. On success
                                // joinTeamSucceed re-queries, and a found team replaces every
                                // invitation row.
                                mPresenter.joinTeam( ApplicationEx.getAppPresenter().getUserId(),responseData.getString("team_id"));
                            }
                        });
                        ImageView iv_icon = holder.getView(R.id.iv_icon);
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        TextView tv_team = holder.getView(R.id.tv_team);
                        TextView tv_team_number = holder.getView(R.id.tv_team_number);
                        GlideApp.with(iv_icon.getContext())
                                .asBitmap()
                                .load(Url.DOMAIN + responseData.getString("photo"))
                                .transform(new CircleTransform())
                                .into(iv_icon);
                        tv_team.setText(responseData.getString("team"));
                        tv_team_number.setText(responseData.getString("phone"));
                        // The title joins the team name to the fixed invite phrase.
                        tvTitle.setText(responseData.getString("team") + "邀请您加入团队");
                    }
                });

        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onLazyLoad() {
        // The first load asks only for the team; invitations are fetched only when this query
        // fails.
        mPresenter.queryTeam(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {

    }

    @Override
    public void queryTeamSucc(JSONObject team) {
        // The list becomes a single team entry and any earlier invitation rows are dropped. A user
        // who has a team therefore sees only the team card.
        mMultipleAdapter.getDataSource().clear();
        mMultipleAdapter.getDataSource().add(team);
        mMultipleAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryTeamFailure(String desc) {
        mMultipleAdapter.getDataSource().clear();
        // The null header makes the invite-code form appear at once, before the invitation request
        // below answers.
        mMultipleAdapter.getDataSource().add(null);
        mMultipleAdapter.notifyDataSetChanged();
        mPresenter.applyTeamList(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    public void applyTeamListSucceed(JSONArray jsonArray) {
        mMultipleAdapter.getDataSource().clear();
        // The list is rebuilt rather than appended to, so repeated loads don't stack rows.
        // Example: two invitations give [null, inv0, inv1], so the form is at position 0 and the
        // rows are at 1 and 2.
        mMultipleAdapter.getDataSource().add(null);
        for (int i = 0;i<jsonArray.size();i++){
            mMultipleAdapter.getDataSource().add(jsonArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();
    }

    @Override
    public void joinTeamSucceed(ResultBean resultBean) {
        ToastCus.makeText(this,resultBean.getMsg(),Toast.LENGTH_SHORT).show();
        // Re-querying after joining turns the list into the new team's card.
        mPresenter.queryTeam(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    public void outTeamSucceed(ResultBean resultBean) {
        ToastCus.makeText(this,resultBean.getMsg(),Toast.LENGTH_SHORT).show();
        // After leaving, the query is expected to fail, which brings back the form and reloads
        // invitations.
        mPresenter.queryTeam(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    public void applyJoinTeamSucceed(ResultBean resultBean) {
        // Applying by code only shows a toast and leaves the list as it is, since the request
        // still waits for the team's review.
        ToastCus.makeText(this, "提交成功，待团队审核",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryFailure(String desc) {
        // The no-data message ("暂无数据") is not shown; every other failure text is shown as a toast.
        if(!desc.equals("暂无数据")){
            ToastCus.makeText(this,desc,Toast.LENGTH_SHORT).show();
        }
    }
}
