/*
 * Lists orders open for grabbing, ten per page, ordered by the radio-group choice (select 1 or 2),
 * with pull-to-refresh and load-more both funnelled through requestData. Loading happens only
 * while mIsWork is true. Page-1 loads go through autoRefresh so the refresh listener issues the
 * query, later pages call the presenter directly, and querySucceed or queryFailure fill or clear
 * the list and advance page. Each row opens order details, grabs the order after a confirm dialog,
 * or, for users whose type is not "1", assigns it to a team member chosen in MasterDialog.
 * Tab-refresh, work-state and receipt events, as well as grab and assign successes, reset page to
 * 1 and reload.
 */
package com.peltavik.shifu.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import can.com.canlibrary.event.IsWorkEvent;
import can.com.canlibrary.event.ReceiptEvent;
import can.com.canlibrary.event.RefreshTabClickEvent;
import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.glide.CircleTransform;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseFragment;
import com.peltavik.shifu.bus.PreObserver;
import com.peltavik.shifu.bus.RxBus;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.GrabAllContract;
import com.peltavik.shifu.mvp.presenter.GrabAllPresenterImpl;
import com.peltavik.shifu.ui.activity.grab.BillInfoActivity;
import com.peltavik.shifu.ui.dialog.GrabDialog;
import com.peltavik.shifu.ui.dialog.MasterDialog;
import com.peltavik.shifu.util.UIUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GrabAllFragment extends BaseFragment implements GrabAllContract.View {

    /**
     * Holds the ButterKnife binding. onDestroyView unbinds it, which nulls the view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.rg_selector)
    RadioGroup rgSelector;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sp_content)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_default)
    ImageView ivDefault;

    MultipleAdapter<JSONObject> mMultipleAdapter;
    private GrabAllContract.Presenter mPresenter = new GrabAllPresenterImpl(this);

    /**
     * Next page to request. It starts at 1, is reset to 1 for every reload, and is incremented by
     * each successful query.
     */
    private int page = 1;

    //获取类型  按（距离、时间）
    private int select = 1;
    /**
     * Gates all loading. It turns true when the stored user info has is_work "0" and is otherwise
     * changed only by IsWorkEvent.
     */
    private boolean mIsWork;
    private List<JSONObject> mData;
    /**
     * Handle for the RxBus subscription made in operateBus, disposed in onDestroyView.
     */
    private Disposable disposable;

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grab_all, container, false);
        // Binding must come before the listeners below, which dereference the bound views.
        unbinder = ButterKnife.bind(this, view);
        //监听
        operateBus();
        // Page-1 queries are actually issued here, because requestData only triggers autoRefresh
        // for page 1. When not working, the listener just ends both animations and blocks
        // load-more.
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            if (mIsWork) {
                refreshlayout.setNoMoreData(false);
                rvList.smoothScrollToPosition(0);
                page = 1;
                // Arguments go as strings: sort type, user id, page number, page size "10".
                mPresenter.queryRobLists(select + "", ApplicationEx.getAppPresenter().getUserId(), page + "", "10");
            } else {
                refreshlayout.finishRefresh(getResources().getInteger(R.integer.refresh_animation_duration));
                refreshlayout.finishLoadMore(getResources().getInteger(R.integer.refresh_animation_duration));
                refreshlayout.setNoMoreData(true);
            }
        });
        // After a successful first page, page is at least 2, so load-more queries directly. If
        // page is still 1, it restarts the refresh instead.
        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            requestData();
        });
        mMultipleAdapter = new MultipleAdapter<>().addRule(new Rule<JSONObject>(R.layout.item_bill_all) {
            @Override
            public boolean doBindData(Object o) {
                return true;
            }

            @Override
            public void onDataBind(SuperHolder holder, JSONObject object, State state, int position) {
                // The whole row opens the order detail screen with the order id and this
                // fragment's tag.
                holder.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), BillInfoActivity.class);
                    intent.putExtra("BILLINFO_ID", object.getString("id"));
                    intent.putExtra("BILLINFO_TYPE", "GrabAllFragment");
                    startActivity(intent);
                });
                ImageView img = holder.getView(R.id.iv_header);
                TextView name = holder.getView(R.id.tv_title);
                TextView times = holder.getView(R.id.tv_time);
                TextView addr = holder.getView(R.id.tv_addr);
                // The photo path is appended to Url.DOMAIN, drawn as a circle, with a default
                // avatar on error.
                GlideApp.with(img.getContext()).asBitmap().error(R.drawable.b3_touxiang)
                        .load(Url.DOMAIN + (object.getString("photo")))
                        .transform(new CircleTransform()).into(img);
                //姓名脱敏
                String uName = object.getString("name").substring(0, 1);
                // Appends one * per remaining character, so a three-character name becomes its
                // first character followed by "**".
                for (int i = 1; i < object.getString("name").length(); i++) {
                    uName = uName + "*";
                }
                name.setText(uName);
                // reserve_time is formatted twice, once as a date and once as hours:minutes,
                // joined by a space.
                times.setText("预约时间：" + UIUtil.TimeStamp2Date(object.getString("reserve_time"), "yyyy年MM月dd日") + " " + UIUtil.TimeStamp2Date(object.getString("reserve_time"), "HH:mm"));
                addr.setText("安装地址：" + object.getString("address"));
                // The assign button is hidden for users whose type is "1".
                holder.getView(R.id.btn_assigned_to).setVisibility(ApplicationEx.getAppPresenter().getType().equals("1") ? View.GONE : View.VISIBLE);
                holder.getView(R.id.btn_operation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order is grabbed only after GrabDialog's listener fires, and the
                        // result arrives in grabOrderSucceed.
                        new GrabDialog(getActivity()).listener(() -> mPresenter.grabOrder(object.getString("id"), ApplicationEx.getAppPresenter().getUserId())).show();
                    }
                });
                holder.getView(R.id.btn_assigned_to).setOnClickListener(v -> {
                    // Loads the team first, and the order id comes back in queryTeamListSucceed so
                    // the chosen member can be assigned.
                    mPresenter.queryTeamList(ApplicationEx.getAppPresenter().getUserId(), object.getString("id"));
                });

            }
        });
        rvList.setAdapter(mMultipleAdapter);
        rvList.addItemDecoration(new ColorItemDecoration() {
            int bottom = ScreenUtil.dp2px(getContext(), 1);

            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.bottom = bottom;
                // Draws a 1dp #EEEEEE divider under each row.
                decoration.color = Color.parseColor("#EEEEEE");
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Switching the sort clears the list at once and reloads from page 1 so results of the two
        // orders never mix.
        rgSelector.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_distance:
                    select = 1;
                    page = 1;
                    mMultipleAdapter.getDataSource().clear();
                    mMultipleAdapter.notifyDataSetChanged();
                    requestData();
                    break;
                case R.id.rb_time:
                    select = 2;
                    page = 1;
                    mMultipleAdapter.getDataSource().clear();
                    mMultipleAdapter.notifyDataSetChanged();
                    requestData();
                    break;
                default:
                    break;
            }
        });
        // Lets the @Subscribe methods receive events until onDestroyView unregisters the fragment.
        EventBus.getDefault().register(this); // 注册EventBus
        return view;
    }

    /**
     * Loads the current page if working, and otherwise stops both animations and blocks further
     * loading. The null checks cover calls made before the views are bound or after unbind cleared
     * them.
     */
    private void requestData() {
        if (mIsWork) {
            if (page == 1) {
                if (refreshlayout != null) {
                    refreshlayout.autoRefresh();
                }
            } else {
                mPresenter.queryRobLists(select + "", ApplicationEx.getAppPresenter().getUserId(), page + "", "10");
            }
        } else {
            if (refreshlayout != null) {
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                refreshlayout.setNoMoreData(true);
            }
        }
    }

    /**
     * On becoming visible, marks the user as working if is_work is "0" (this never sets it back to
     * false), then reloads from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (ApplicationEx.getAppPresenter().getUser().getJSONObject("info").getString("is_work").equals("0")) {
                mIsWork = true;
            }
            page = 1;
            requestData();
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Re-runs the visibility logic so returning to a visible fragment reloads the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * @desc 刷新
     */
    @Subscribe
    public void onRefreshFragmentEvent(RefreshTabClickEvent event) {
        // Reacts only while visible and only to the tab event carrying this fragment's expected
        // name and type.
        if (getUserVisibleHint() && event != null && event.getFragmentName() != null && event.getType() != null && event.getFragmentName().equals("MainGrabFragment") && event.getType().equals("抢单大厅")) {
            page = 1;
            requestData();
        }
    }

    @Subscribe
    public void onWorkStateChangeEvent(IsWorkEvent event) {
        // Going off work empties the list and shows the placeholder image, while going on work
        // reloads from page 1.
        mIsWork = event.ismIsWork();
        if (event.ismIsWork()) {
            page = 1;
            requestData();
        } else {
            mMultipleAdapter.getDataSource().clear();
            mMultipleAdapter.notifyDataSetChanged();
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户接单成功之后刷新界面
     */
    @Subscribe
    public void onReceiptEvent(ReceiptEvent event) {
        // A completed receipt reloads from the first page.
        page = 1;
        requestData();
    }


    @Override
    protected void onSaveData(Bundle bundle) {

    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData(Bundle bundle) {

    }

    @Override
    public void refreshData() {

    }

    /**
     * Releases the view bindings, the RxBus subscription and the EventBus registration made in
     * onInitView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (disposable != null) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean isShowProgressBar() {
        return false;
    }

    @Override
    public void querySucceed(JSONObject object) {
        // Both animations are ended whichever action started the query.
        refreshlayout.finishRefresh(getResources().getInteger(R.integer.refresh_animation_duration));
        refreshlayout.finishLoadMore(getResources().getInteger(R.integer.refresh_animation_duration));
        JSONArray jsonArray = object.getJSONArray("data");
        // Only page 1 clears the list, so later pages append to it.
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
        }
        // An empty page marks the end of the data.
        if (jsonArray.size() == 0) {
            refreshlayout.setNoMoreData(true);
        }
        // page advances even on an empty result; after the first load page is 2, so the next
        // load-more asks for page 2.
        page++;
        for (int i = 0; i < jsonArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(jsonArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();
        //显示默认页面
        if (mMultipleAdapter.getDataSource().size() == 0) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryFailure(int code, String msg) {
        refreshlayout.finishRefresh(getResources().getInteger(R.integer.refresh_animation_duration));
        refreshlayout.finishLoadMore(getResources().getInteger(R.integer.refresh_animation_duration));
        // API_FAILURE is treated as end of data with no message, and any other code shows its
        // message.
        if (code != Code.API_FAILURE.code) {
            ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } else {
            refreshlayout.setNoMoreData(true);
        }
        // A failed page-1 load clears items left from the previous load.
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
            mMultipleAdapter.notifyDataSetChanged();
        }
        if (mMultipleAdapter.getDataSource().size() == 0) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void grabOrderSucceed(ResultBean resultBean) {
        ToastCus.makeText(getActivity(), "接单成功", Toast.LENGTH_SHORT).show();
        page = 1;
        requestData();
        // Posts 0 on RxBus, which this fragment's own subscriber ignores because it acts only on
        // 1.
        RxBus.getDefault().post(0);
    }

    @Override
    public void queryTeamListSucceed(ResultBean resultBean, final String orderId) {
        // Parses the response data into the member list that MasterDialog displays.
        mData = JSONObject.parseArray(resultBean.getData().toString(), JSONObject.class);
        new MasterDialog(getActivity()).setLists(mData).listener(object -> {
            // Assigns the order to the chosen member's master_user_id, and the result arrives in
            // teamAssignsSucceed.
            mPresenter.teamAssigns(orderId, object.getString("master_user_id"));
        }).show();
    }

    @Override
    public void queryTeamListyFailure(int code, String msg) {
        ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void teamAssignsSucceed(ResultBean resultBean) {
        ToastCus.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
        page = 1;
        // Posts 1 on RxBus. This fragment's subscriber would call refreshData, which is empty
        // here, so the actual reload is requestData.
        RxBus.getDefault().post(1);
        requestData();
    }

    @Override
    public void teamAssignsFailure(int code, String msg) {
        ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void operateBus() {
        // Maps non-Integer posts to null, and onNext acts only on 1 while the fragment is visible.
        RxBus.getDefault().toObservable().map(o -> {
            if (o instanceof Integer) {
                return (Integer) o;
            }
            return null;
        }).subscribe(new PreObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onDestroyView can dispose the subscription.
                disposable = d;
            }

            @Override
            public void onNext(Integer code) {
                if (code == 1 && GrabAllFragment.this.isVisible()) {
                    refreshData();

                }
            }
        });
    }
}
