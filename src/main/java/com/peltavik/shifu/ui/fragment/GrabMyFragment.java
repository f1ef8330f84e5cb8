/*
 * Shows the current user's paged list of orders and lets them accept an order or assign it to a
 * team member. Each fetch goes to the presenter, and results come back through querySucceed or
 * queryFailure, which fill the adapter's list and move the page counter on. Fetching only happens
 * while mIsWork is true; otherwise the refresh and load-more gestures just close their indicators.
 * EventBus events, and the fragment becoming visible, restart the list from page 1 through
 * requestData.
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
import com.peltavik.shifu.mvp.contract.GrabMyContract;
import com.peltavik.shifu.mvp.presenter.GrabMyPresenterImpl;
import com.peltavik.shifu.ui.activity.grab.BillInfoActivity;
import com.peltavik.shifu.ui.dialog.MasterDialog;
import com.peltavik.shifu.util.UIUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GrabMyFragment extends BaseFragment implements GrabMyContract.View {
    @BindView(R.id.sp_content)
    SmartRefreshLayout spContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    Unbinder unbinder;
    /**
     * Its data source is the one list that querySucceed clears on page 1 and appends to on later
     * pages.
     */
    MultipleAdapter<JSONObject> mMultipleAdapter;
    /**
     * The presenter is built with this fragment as its view, so each of its results arrives in one
     * of the callback methods below.
     */
    private GrabMyContract.Presenter mPresenter = new GrabMyPresenterImpl(this);
    /**
     * Next page to request. When it is 1 the list is replaced rather than appended, and each
     * successful query adds one, so after the first page arrives it is 2.
     */
    private int page = 1;
    /**
     * Gates every list request. It is set to true only by setUserVisibleHint and set either way by
     * IsWorkEvent.
     */
    private boolean mIsWork = false;
    /**
     * Holds the RxBus subscription from operateBus so onDestroyView can dispose of it.
     */
    private Disposable disposable;

    @Override
    protected void onInitData(Bundle savedInstanceState) {

    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_grab_my, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        operateBus();

        // Clearing the no-more-data flag here lets load-more work again after an earlier empty
        // page had switched it off.
        spContent.setOnRefreshListener(refreshLayout -> {
            if (mIsWork) {

                spContent.setNoMoreData(false);
                rvList.smoothScrollToPosition(0);
                page = 1;
                // Page and page size go to the presenter as strings, and the page size is fixed at
                // 10.
                mPresenter.queryGrabMyLists(ApplicationEx.getAppPresenter().getUserId(), page + "", "10");
            } else {
                // When not working, both indicators close after the configured animation time, and
                // load-more is switched off.
                spContent.finishRefresh(getResources().getInteger(R.integer.refresh_animation_duration));
                spContent.finishLoadMore(getResources().getInteger(R.integer.refresh_animation_duration));
                spContent.setNoMoreData(true);
            }

        });

        spContent.setOnLoadMoreListener(refreshLayout -> {

            // Uses the current page, which querySucceed has already moved past the last page it
            // loaded.
            requestData();


        });
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                //单种布局使用Rule注入
                .addRule(new Rule<JSONObject>(R.layout.item_bill_my) {
                    // Matches every item, so every row uses the item_bill_my layout.
                    @Override
                    public boolean doBindData(Object data) {
                        //doBindData()返回值表明data是否与当前rule匹配，是则返回true，否则返回false
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject o, State state, int position) {
                        // Tapping the row opens the order detail with its id and this fragment's
                        // name as the source tag.
                        holder.setOnClickListener(v -> {
                            Intent intent = new Intent(getActivity(), BillInfoActivity.class);
                            intent.putExtra("BILLINFO_ID", o.getString("id"));
                            intent.putExtra("BILLINFO_TYPE", "GrabMyFragment");
                            startActivity(intent);
                        });


                        // For user type "1" only the main button shows, and it accepts the order.
                        // For other types the main button assigns the order, and the second button
                        // accepts it.
                        if (ApplicationEx.getAppPresenter().getType().equals("1")) {
                            holder.getView(R.id.btn_operation2).setVisibility(View.GONE);
                            holder.setText(R.id.btn_operation, "接单");
                        } else {
                            holder.setText(R.id.btn_operation, "指派给");
                            holder.getView(R.id.btn_operation2).setVisibility(View.VISIBLE);
                            holder.getView(R.id.btn_operation2).setOnClickListener(v -> {
                                //接单
                                mPresenter.receiptOrder(o.getString("id"));
                            });
                        }

                        ImageView ivHeader = holder.getView(R.id.iv_header);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        TextView tv_time = holder.getView(R.id.tv_time);
                        TextView tv_addr = holder.getView(R.id.tv_addr);


                        // The photo path is appended to Url.DOMAIN and cropped to a circle, and
                        // the placeholder avatar shows if the load fails.
                        GlideApp.with(ivHeader.getContext())
                                .asBitmap()
                                .error(R.drawable.b3_touxiang)
                                .load(Url.DOMAIN + o.getString("photo"))
                                .transform(new CircleTransform())
                                .into(ivHeader);
                        tv_title.setText(o.getString("name"));

                        // reserve_time is formatted twice, once as month and day and once as hours
                        // and minutes, and the two are joined with a space.
                        tv_time.setText("预约时间：" + UIUtil.TimeStamp2Date(o.getString("reserve_time"), "MM月dd日") + " " + UIUtil.TimeStamp2Date(o.getString("reserve_time"), "HH:mm"));
                        tv_addr.setText("安装地址：" + o.getString("address"));
                        holder.setOnClickListener(R.id.btn_operation, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The user type is read again at click time, not taken from when
                                // the row was bound.
                                if (ApplicationEx.getAppPresenter().getType().equals("1")) {
                                    //接单
                                  mPresenter.receiptOrder(o.getString("id"));
                                } else {
                                    //班主任指派给团队师傅

                                  mPresenter.queryTeamList(ApplicationEx.getAppPresenter().getUserId(), o.getString("id"));
                                }
                            }
                        });
                    }

                });

        rvList.setAdapter(mMultipleAdapter);
        rvList.addItemDecoration(
                new ColorItemDecoration() {
                    // One dp in pixels, computed once for each decoration instance.
                    int bottom = ScreenUtil.dp2px(getContext(), 1);

                    @Override
                    public void drawColorDecoration(int i, AbsItemDecoration.ColorDecoration colorDecoration) {
                        // Every row gets a 1 dp light grey line along its bottom edge.
                        colorDecoration.bottom = bottom;
                        colorDecoration.color = Color.parseColor("#EEEEEE");

                    }
                }

        );
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registered each time the view is built and unregistered in onDestroyView, so the two
        // calls stay paired for each view.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible sets mIsWork when the user info's is_work is "0", but it never sets
        // mIsWork back to false. It then reloads from page 1.
        if (isVisibleToUser) {
            if (ApplicationEx.getAppPresenter().getUser().getJSONObject("info").getString("is_work").equals("0")) {
                mIsWork = true;
            }
            page = 1;
            requestData();
        }
    }

    @Override
    protected void onSaveData(Bundle outState) {

    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the visible-reload path again when the fragment comes back while already visible.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Page 1 goes through autoRefresh, so the spinner shows and the refresh listener sends the
     * query. Later pages query directly. spContent is null-checked because this can run before the
     * view is bound or after unbind clears it.
     */
    private void requestData() {
        if (mIsWork) {
            if (page == 1) {
                if (null != spContent)
                    spContent.autoRefresh();
            } else {

                mPresenter.queryGrabMyLists(ApplicationEx.getAppPresenter().getUserId(), page + "", "10");
            }
        } else {
            if (null != spContent) {
                spContent.finishLoadMore();
                spContent.finishRefresh();
                spContent.setNoMoreData(true);
            }
        }

    }

    @Subscribe
    public void onRefreshFragmentEvent(RefreshTabClickEvent event) {
        //仅在本界面可见时刷新
        if (getUserVisibleHint() && event != null && event.getFragmentName() != null && event.getType() != null && event.getFragmentName().equals("MainGrabFragment") && event.getType().equals("派给我的")) {
            page = 1;
            requestData();
        }
    }

    @Subscribe
    public void onReceiptEvent(ReceiptEvent event) {
        // Any receipt event reloads from page 1, whether or not the fragment is visible.
        page = 1;
        requestData();
    }

    @Subscribe
    public void onWorkStateChangeEvent(IsWorkEvent event) {
        mIsWork = event.ismIsWork();
        // Switching work on reloads the list. Switching it off empties the adapter and shows the
        // default image without any request.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound before the RxBus and EventBus subscriptions are released.
        unbinder.unbind();
        if (null != disposable) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void querySucceed(JSONObject data) {
        // Example: on page 1 a reply with 10 items clears the list, adds the 10 and sets page to
        // 2. If load-more then gets 0 items, no-more-data is set but page still advances to 3.
        JSONArray dataArray = data.getJSONArray("data");
        if (page == 1) mMultipleAdapter.getDataSource().clear();
        if (dataArray.size() == 0) spContent.setNoMoreData(true);
        ++page;
        for (int i = 0; i < dataArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(dataArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();
        spContent.finishRefresh();
        spContent.finishLoadMore();

        // Whatever the reply, an empty list shows the default image in place of the RecyclerView.
        if (0 == mMultipleAdapter.getDataSource().size()) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryFailure(int code, String msg) {
        // An API_FAILURE code ends paging silently, while any other code shows its message. page
        // is not advanced, so a retry asks for the same page.
        if (code != Code.API_FAILURE.code)
            ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        else {
            spContent.setNoMoreData(true);
        }

        // A failed first page empties the list so stale rows are not left on screen.
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
            mMultipleAdapter.notifyDataSetChanged();
        }

        spContent.finishLoadMore();
        spContent.finishRefresh();

        if (0 == mMultipleAdapter.getDataSource().size()) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void receiptOrderSucceed(ResultBean resultBean) {
        ToastCus.makeText(getActivity(), "接单成功", Toast.LENGTH_SHORT).show();
        page = 1;
        requestData();
        // Posts 0 on RxBus, which operateBus here acts on only for the value 1.
        RxBus.getDefault().post(0);
    }

    private List<JSONObject> mData;

    @Override
    public void queryTeamListSucceed(ResultBean resultBean, String orderId) {
        // The reply data is parsed into rows for the dialog. Picking a member assigns the order,
        // with its orderId, to that member's master_user_id.
        mData = JSONObject.parseArray(resultBean.getData().toString(), JSONObject.class);
        new MasterDialog(getContext()).setLists(mData).listener(item -> {
            mPresenter.teamAssigns(orderId, item.getString("master_user_id"));
        }).show();
    }

    @Override
    public void queryTeamListyFailure(int errorCode, String msg) {
        ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void teamAssignsSucceed(ResultBean resultBean) {
        ToastCus.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
        // A successful assignment reloads from page 1 so the list reflects the change.
        page = 1;
        requestData();
    }

    @Override
    public void teamAssignsFailure(int errorCode, String msg) {
        ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isShowProgressBar() {
        return false;
    }

    /**
     * Subscribes to RxBus for Integer values. onSubscribe keeps the Disposable so onDestroyView
     * can end the subscription.
     */
    private void operateBus() {
        //RxBus 对事件进行处理
        RxBus.getDefault().toObservable()
                .map(s -> {
                    if (s instanceof Integer) {
                        return ((Integer) s);
                    }
                    return null;
                })
                .subscribe(new PreObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }


                    @Override
                    public void onNext(Integer integer) {
                        // Only the value 1 is handled, and only while the fragment is visible.
                        if (integer == 1) {
                            if (isVisible())
                                refreshData();
                        }

                    }


                });
    }
}
