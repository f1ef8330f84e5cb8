/*
 * Shows one tab of a paged list of orders, filtered by the order status passed in through the
 * fragment arguments. A visible tab, a matching tab-click event or a return to the screen starts a
 * pull-to-refresh. That refresh calls requestData, and the results come back through
 * queryOrderListSucceed or queryFailure. Those two callbacks share the page counter with the
 * refresh and load-more listeners. Each row can open the order details, copy the order to the
 * clipboard, or start a cancel request whose result triggers a reload from page 1.
 */
package com.peltavik.shifu.ui.fragment;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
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

import can.com.canlibrary.event.RefreshTabClickEvent;
import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.glide.CircleTransform;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseFragment;
import com.peltavik.shifu.bean.OrderDetailBean;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.BillAllFContract;
import com.peltavik.shifu.mvp.contract.Bill_InfoContract;
import com.peltavik.shifu.mvp.presenter.BillAllFPresenterImpl;
import com.peltavik.shifu.mvp.presenter.Bill_InfoPresenterImpl;
import com.peltavik.shifu.ui.activity.bill.BillInfoActivity;
import com.peltavik.shifu.ui.activity.bill.WithdrawalActivity;
import com.peltavik.shifu.util.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseFragment implements BillAllFContract.View, Bill_InfoContract.View {


    /**
     * Argument key under which getInstance stores the status. onInitData and setUserVisibleHint
     * read it back; it also decides which RefreshTabClickEvent this tab answers.
     */
    public static final String ORDER_STATUS = "order_status";
    @BindView(R.id.sp_content)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    Unbinder unbinder;
    MultipleAdapter<OrderDetailBean.DataBean> mMultipleAdapter;
    private String order_status;
    /**
     * Both presenters are built at field initialisation with this fragment as their view, so their
     * callbacks arrive on the methods below.
     */
    private BillAllFContract.Presenter mPresenter = new BillAllFPresenterImpl(this);
    private Bill_InfoContract.Presenter mStatusPresenter = new Bill_InfoPresenterImpl(this);
    /**
     * Next page to request. It is reset to 1 on refresh and raised only after a successful load,
     * so a failed load-more asks for the same page again.
     */
    private int page = 1;
    Unbinder unbinder1;
    /**
     * 是否已完成视图初始化
     */
    protected boolean isViewInitialized = false;

    /**
     * Loading is driven by setUserVisibleHint and onResume here, so this hook does nothing.
     */
    @Override
    protected void onLazyLoad() {

    }

    /**
     * 当页面显示时调用该方法。
     *
     * @param isVisibleToUser 显示与否
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //设置当前页选中item的值
            if (order_status == null) {
                // The status is read here as well as in onInitData, because the visibility hint
                // can arrive before onInitData has run.
                order_status = getArguments().getString(ORDER_STATUS, "");
            }
            // The layout is bound only once onInitView has run, so a hint that arrives before the
            // view exists starts no refresh.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe
    public void onRefreshFragmentEvent(RefreshTabClickEvent event) {
        // Refreshes only when this tab is visible, the event targets this fragment by name, and
        // the event type equals this tab's status; other tabs in the same pager ignore it.
        if (getUserVisibleHint() && (event != null && event.getFragmentName() != null && event.getType() != null
                && event.getFragmentName().equals("OrderListFragment") && event.getType().equals(order_status))) {
            //刷新当前页面...
            if (smartRefreshLayout != null) {
                smartRefreshLayout.autoRefresh();
            }
        }

    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        order_status = getArguments().getString(ORDER_STATUS, "");

    }

    /**
     * Factory that stores the status in the arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static OrderListFragment getInstance(String orderStatus) {
        OrderListFragment sf = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_STATUS, orderStatus);
        sf.setArguments(bundle);
        return sf;
    }


    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A refresh clears the no-more-data flag that queryFailure may have set, scrolls to the
        // top and restarts from page 1.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            smartRefreshLayout.setNoMoreData(false);
            rvList.smoothScrollToPosition(0);
            page = 1;
            requestData();
        });
        // Load-more sends the current page, which queryOrderListSucceed has already advanced past
        // the last page loaded.
        smartRefreshLayout.setOnLoadMoreListener(
                refreshLayout -> requestData());

        // A single rule whose doBindData accepts every object, so every item uses the
        // item_billlist layout.
        mMultipleAdapter = new MultipleAdapter<OrderDetailBean.DataBean>()
                .addRule(new Rule<OrderDetailBean.DataBean>(R.layout.item_billlist) {

                    @Override
                    public void onDataBind(SuperHolder holder, OrderDetailBean.DataBean item, State state, int position) {
                        TextView tv_state = holder.getView(R.id.tv_state);
                        tv_state.setVisibility(View.VISIBLE);
                        ImageView iv_header = holder.getView(R.id.iv_header);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        TextView tv_time = holder.getView(R.id.tv_time);
                        TextView tv_addr = holder.getView(R.id.tv_addr);
                        TextView tv_copy = holder.getView(R.id.tv_copy);
                        TextView tv_withdrawal = holder.getView(R.id.tv_withdrawal);

                        // Status codes used: 2 pending service, 3 in service, 4 done, 5 cancelled.
                        // Any other value hides the state text and the button. A non-empty label
                        // below overrides the text for every case.
                        switch (item.getOrder_status()) {
                            case 2:     //待服务
                                tv_state.setText("待服务");
                                tv_state.setTextColor(Color.parseColor("#ff4d4d"));
                                tv_withdrawal.setVisibility(View.VISIBLE);
                                tv_withdrawal.setText("取消订单");
                                break;
                            case 3:    //服务中
                                tv_state.setText("服务中");
                                tv_state.setTextColor(Color.parseColor("#ffc442"));
                                tv_withdrawal.setVisibility(View.VISIBLE);
                                tv_withdrawal.setText("取消订单");

                                break;
                            case 4://已完成
                                tv_state.setText("已完成");
                                tv_state.setTextColor(Color.parseColor("#4bbbff"));
                                tv_withdrawal.setVisibility(View.GONE);
                                tv_withdrawal.setText("申请提现");

                                break;
                            case 5://已取消
                                tv_state.setText("已取消");
                                tv_state.setTextColor(Color.parseColor("#999999"));
                                tv_withdrawal.setVisibility(View.GONE);
                                break;

                            default:
                                tv_state.setVisibility(View.GONE);
                                tv_withdrawal.setVisibility(View.GONE);
                                break;
                        }

                        String label = item.getLabel();
                        if (label != null && !label.isEmpty()) {    //有标签
                            tv_state.setText(label);
                            tv_state.setVisibility(View.VISIBLE);
                        }

                        // Tapping the row opens the order details for this item's id.
                        holder.setOnClickListener(v -> {
                            Intent intent = new Intent(getActivity(), BillInfoActivity.class);
                            intent.putExtra("BILLINFO_ID", item.getId());
                            startActivity(intent);
                        });

                        // The action is chosen by the button's current text: the withdrawal label
                        // (set for status 4) opens the withdrawal screen, and any other text asks
                        // to cancel this order.
                        tv_withdrawal.setOnClickListener(v -> {
                            if (tv_withdrawal.getText().equals("申请提现")) {
                                Intent intent = new Intent(getActivity(), WithdrawalActivity.class);
                                startActivity(intent);
                            } else {
                                showCancelDialog(item.getId(), item.getLongitude(), item.getLatitude());

                            }

                        });

                        // Builds a multi-line summary of the order, with null fields turned into
                        // empty strings, puts it on the clipboard, then shows the copy-done
                        // dialog.
                        tv_copy.setOnClickListener(v -> {
                            String name = getNotEmptyString(item.getName());
                            String phone = getNotEmptyString(item.getPhone());
                            // The update timestamp is formatted twice, as a date and as a time,
                            // and joined with a space. The row's time line below uses the same
                            // format.
                            String time = UIUtil.TimeStamp2Date(item.getUpdate_time(), "yyyy年MM月dd日") + " " + UIUtil.TimeStamp2Date(item.getUpdate_time(), "HH:mm");
                            String addressDetail = getNotEmptyString(item.getAddress());
                            String type = getNotEmptyString(item.getTitle());
                            String brand = getNotEmptyString(item.getBrand());
                            String number = getNotEmptyString(item.getNumber());
                            String money = getNotEmptyString(item.getMaster_price());
                            String orderId = getNotEmptyString(item.getOrder_member());
                            String mark = getNotEmptyString(item.getNote());
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText("预约时间：" + time + "\n客户姓名：" + name + "\n电话：" + phone + "\n安装地址：" + getNotEmptyString(item.getProvince()) + getNotEmptyString(item.getCity()) + getNotEmptyString(item.getArea()) + addressDetail + "\n品牌：" + brand + "\n机器类型：" + type + "\n数量：" + number + "\n金额：" + money + "\n订单编号：" + orderId + "\n备注内容：" + mark);
                            showDialog();
                        });


                        // Loads the avatar from the domain plus the item's photo path, cropped to
                        // a circle, and shows a default picture if the load fails.
                        GlideApp.with(iv_header.getContext())
                                .asBitmap()
                                .error(R.drawable.b3_touxiang)
                                .load(Url.DOMAIN + item.getPhoto())
                                .transform(new CircleTransform())
                                .into(iv_header);

                        tv_title.setText(item.getName());
                        tv_time.setText("预约时间：" + UIUtil.TimeStamp2Date(item.getUpdate_time(), "yyyy年MM月dd日") + " " + UIUtil.TimeStamp2Date(item.getUpdate_time(), "HH:mm"));

                        // The address is shown only when the province is present; otherwise it is
                        // cleared, so a recycled row keeps no earlier row's address. The other parts
                        // default to empty strings.
                        if (item.getProvince() != null) {
                            tv_addr.setText("安装地址：" + getNotEmptyString(item.getProvince()) + getNotEmptyString(item.getCity()) + getNotEmptyString(item.getArea()) + getNotEmptyString(item.getAddress()));
                        } else {
                            tv_addr.setText(null);
                        }
                    }

                    @Override
                    public boolean doBindData(Object o) {
                        return true;
                    }
                });

        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        isViewInitialized = true;

        return view;
    }

    /**
     * Confirmation dialog for a cancel. Only the OK button sends the request, and the result comes
     * back through editStatusSucceed or editStatusFailure.
     */
    private void showCancelDialog(String id, String longitude, String latitude) {
        View view = View.inflate(getContext(), R.layout.dialog_run_submit, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.my_dialog);
        dialog.setView(view);

        final AlertDialog dialogs = dialog.create();
        dialogs.show();

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> {
            // Sends the order id, two fixed status arguments, the cancel label and the order's
            // coordinates, then closes the dialog whether or not the request later succeeds.
            mStatusPresenter.editStatusOrder(id, "8", "19", "取消订单", longitude, latitude);
            dialogs.dismiss();
        });

        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("确认取消订单？");

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dialogs.dismiss());
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> dialogs.dismiss());
    }

    /**
     * Confirms the clipboard copy. Both the OK button and the close icon only dismiss it.
     */
    private void showDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_copy_success, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.my_dialog);
        dialog.setView(view);

        final AlertDialog dialogs = dialog.create();
        dialogs.show();

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> dialogs.dismiss());

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dialogs.dismiss());
    }

    /**
     * An account type of "1" queries that user's own orders, and any other type queries team
     * orders. Both ask for 10 items per page.
     */
    private void requestData() {
        if (ApplicationEx.getAppPresenter().getType().equals("1")) {
            mPresenter.queryMasterOrderList("1", ApplicationEx.getAppPresenter().getUserId(), order_status, page + "", "10");
        } else {
            mPresenter.queryTeamOrderList("2", ApplicationEx.getAppPresenter().getUserId(), order_status, page + "", "10");
        }
    }

    /**
     * Replays the visibility hint when the fragment comes back while visible, so returning to this
     * tab reloads it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void queryOrderListSucceed(ResultBean result) {
        // Both the refresh and the load-more animations are finished, because this callback does
        // not know which of them started the request.
        smartRefreshLayout.finishRefresh(getResources().getInteger(R.integer.refresh_animation_duration));
        smartRefreshLayout.finishLoadMore(getResources().getInteger(R.integer.refresh_animation_duration));
        // Page 1 means a refresh, so the old rows are dropped before the new ones are added. Later
        // pages append.
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
        }
        // The counter advances even if the response holds no items. Example: a refresh loads page
        // 1 and sets page to 2, so the next load-more asks for page 2.
        page++;
        // The response data is converted to OrderDetailBean with fastjson. A null bean or a null
        // list adds nothing, and the empty-list check below then shows the default image.
        OrderDetailBean orderDetailBean = JSON.toJavaObject((JSON) result.getData(), OrderDetailBean.class);
        if (orderDetailBean != null && orderDetailBean.getData() != null) {
            mMultipleAdapter.getDataSource().addAll(orderDetailBean.getData());
        }
        mMultipleAdapter.notifyDataSetChanged();
        if (mMultipleAdapter.getDataSource().size() == 0) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            ivDefault.setVisibility(View.GONE);
        }
    }

    /**
     * A failed refresh still clears the list. The page is not advanced, so a retry asks for the
     * same page.
     */
    @Override
    public void queryFailure(int code, String msg) {
        smartRefreshLayout.finishRefresh(getResources().getInteger(R.integer.refresh_animation_duration));
        smartRefreshLayout.finishLoadMore(getResources().getInteger(R.integer.refresh_animation_duration));
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
        }
        // The API_FAILURE code marks the list as exhausted and shows no toast. Any other code
        // shows the message.
        if (code != Code.API_FAILURE.code) {
            ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        if (mMultipleAdapter.getDataSource().size() == 0) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            ivDefault.setVisibility(View.GONE);
        }
    }

    @Override
    public void statusTailSucceed(ResultBean result) {

    }

    @Override
    public void statusTailFailure(int code, String msg) {

    }

    /**
     * After a successful status change, the list reloads from page 1 so the changed order shows
     * its new state.
     */
    @Override
    public void editStatusSucceed(ResultBean result) {
        ToastCus.makeText(getContext(), result.getMsg() + "", Toast.LENGTH_SHORT).show();
        page = 1;
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void editStatusFailure(int code, String msg) {
        Toast.makeText(getContext(), "取消失败", Toast.LENGTH_LONG).show();
    }

    /**
     * Unregistering here pairs with the registration in onCreateView, so events stop once the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds the views again to the view returned by the base class and registers for EventBus
     * tab-click events.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged, so text joins never show
     * the word "null".
     */
    private String getNotEmptyString(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }

    @Override
    public boolean isShowProgressBar() {
        return false;
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveData(Bundle outState) {

    }

    @Override
    public void querySucceed(JSONObject obj) {

    }
}
