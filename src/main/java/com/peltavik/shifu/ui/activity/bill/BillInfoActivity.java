/*
 * Shows the detail screen of one order whose id arrives as an intent extra, and lets the user act
 * on its pending steps. getData sends two presenter queries: querySucceed fills the header fields,
 * a non-scrolling list of check records and two photo grids, and statusTailSucceed fills a
 * non-scrolling timeline of status steps. While the timeline binds, the shared checkFlag marks at
 * most one pending step as "check", and only marked steps (or the first step, in one case) get a
 * click handler. checkItem opens a follow-up screen chosen by the step's tail_type, passing the
 * order JSON and the step JSON, with request code 546. When that screen returns, onActivityResult
 * reruns both queries; the cancel button instead sends a status edit and closes the screen on
 * success.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.intent.IntentTools;
import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.glide.CircleTransform;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.holder.SuperHolder;
import com.ta.utdid2.android.utils.StringUtils;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.Bill_InfoContract;
import com.peltavik.shifu.mvp.presenter.Bill_InfoPresenterImpl;
import com.peltavik.shifu.util.ImageUtils;
import com.peltavik.shifu.util.UIUtil;

import java.util.List;
import java.util.Map;

public class BillInfoActivity extends BaseActivity implements Bill_InfoContract.View {

    /**
     * Intent extra key for the order id, read in onInitData and sent with every presenter request.
     */
    public static final String BILLINFO_ID = "BILLINFO_ID";

    /**
     * Extra keys under which checkItem passes the whole order JSON and the tapped step JSON to
     * each follow-up screen.
     */
    public static final String BILLINFO_JSON = "BILLINFO_JSON";
    public static final String BILLINFO_JSON2 = "BILLINFO_JSON2";

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.rv_list1)
    RecyclerView rvList1;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Last order detail from querySucceed, null until the first success; checkItem passes it on
     * and showCancelDialog reads its coordinates from it.
     */
    private JSONObject orderJson;

    @BindView(R.id.rv_list2)
    RecyclerView rvList2;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.rv_env)
    RecyclerView mRvEnv;
    @BindView(R.id.ll_env_photo)
    LinearLayout mLLEnv;
    @BindView(R.id.ll_product_photo)
    LinearLayout mLLProduct;

    @BindView(R.id.tv_link)
    TextView mTvLink;

    /**
     * Built at field init with this activity as its view, so the presenter's results come back
     * through the querySucceed, statusTail and editStatus callbacks below.
     */
    private Bill_InfoContract.Presenter mPresenter = new Bill_InfoPresenterImpl(this);
    private Dialog mOperateDialog;
    private String order_id;
    /**
     * Check-record list and status timeline adapters; both are created in onInitView, and the
     * query callbacks later replace their data.
     */
    MultipleAdapter<JSONObject> mMultipleAdapter1;
    MultipleAdapter<JSONObject> mMultipleAdapter2;
    /**
     * Image adapters for the three photo rows, fed lists of path strings in querySucceed.
     */
    MultipleAdapter<Object> mMultipleAdapter = new MultipleAdapter<>();
    MultipleAdapter<Object> mProductImageAdapter = new MultipleAdapter<>();
    MultipleAdapter<Object> mEnvImageAdapter = new MultipleAdapter<>();
    /**
     * Set in onInitData: an app type of exactly "1" keeps "1", and any other type gives "2".
     */
    private String master_type = "";
    /**
     * True once a timeline step has been marked "check" in the current binding pass;
     * statusTailSucceed resets it, so the first qualifying step of each new list can be marked
     * again.
     */
    private boolean checkFlag = false;
    /**
     * order_status of the last loaded order; while it is null, or when it is "5", tapping a step
     * does nothing.
     */
    private String orderStatus;
    /**
     * Service phone from the order's STEL field, dialed by the link button; it stays empty until
     * an order is loaded.
     */
    private String service_phone = "";

    @Override
    protected void onSaveData(final Map<String, Object> data) {

    }

    @Override
    protected void onRestoreData(final Map<String, Object> data) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, final Intent intent) {
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in the current content view.
        setContentView(R.layout.activity_billinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, final Intent intent) {
        // Any app type other than "1" falls into the else branch and gives "2".
        if (ApplicationEx.getAppPresenter().getType().equals("1")) {
            master_type = "1";
        } else {
            master_type = "2";
        }
        // The id must be read before getData, since both queries are keyed by it.
        order_id = getIntent().getStringExtra(BILLINFO_ID);
        getData();
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // Attaches each image adapter to its RecyclerView; the lists stay empty until querySucceed
        // fills them.
        ImageUtils.setAdapter(this, mMultipleAdapter, rvImg);
        ImageUtils.setAdapter(this, mProductImageAdapter, mRvProduct);
        ImageUtils.setAdapter(this, mEnvImageAdapter, mRvEnv);
        // Check-record rows show check_no, total_price with a yuan suffix, and checks; tapping a
        // row opens OperateDetailsActivity with that row's JSON under OPERATEDETAILS_ID.
        mMultipleAdapter1 = new MultipleAdapter()
                .addRule(new Rule<JSONObject>(R.layout.item_bill_verify) {
                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject bean, State state, int position) {
                        holder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(BillInfoActivity.this, OperateDetailsActivity.class);
                                intent.putExtra("OPERATEDETAILS_ID", bean.toJSONString());
                                startActivity(intent);
                            }
                        });
                        TextView tv_number = holder.getView(R.id.tv_number);
                        TextView tv_money = holder.getView(R.id.tv_money);
                        TextView tv_paytype = holder.getView(R.id.tv_paytype);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        tv_number.setText(bean.getString("check_no"));
                        tv_money.setText(bean.getString("total_price") + "元");
                        tv_title.setText("" + bean.getString("checks"));
                        // Only the exact string "1" counts as paid; every other value shows
                        // unpaid.
                        if (bean.getString("pay_status").equals("1")) {
                            tv_paytype.setText("已支付");
                        } else {
                            tv_paytype.setText("未支付");
                        }

                    }

                    @Override
                    public boolean doBindData(Object bean) {
                        return true;
                    }
                });
        rvList1.setAdapter(mMultipleAdapter1);
        // Vertical scrolling is turned off, so the list does not scroll on its own.
        rvList1.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Timeline adapter with two rules: the first data item uses the "latest" layout and every
        // other item uses the plain status layout.
        mMultipleAdapter2 = new MultipleAdapter()
                .addRule(new Rule<JSONObject>(R.layout.item_bill_status_latest) {
                    @Override
                    public boolean doBindData(Object bean) {
                        // The comparison is by identity with element 0, so only that exact object
                        // gets this layout, even if a later item is equal in content.
                        return mMultipleAdapter2.getDataSource().get(0) == bean;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject bean, State state, int position) {
                        // With a single step there is nothing below it, so the connector line
                        // under it is hidden.
                        if (mMultipleAdapter2.getDataSource().size() == 1) {
                            holder.setVisibility(R.id.v_line_down, View.GONE);
                        } else {
                            holder.setVisibility(R.id.v_line_down, View.VISIBLE);
                        }
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView tvInfo = holder.getView(R.id.tv_info);
                        TextView tvRemark = holder.getView(R.id.tv_remark);
                        View imageView = holder.getView(R.id.iv_advance);
                        // Holders are recycled, so the remark, the arrow and any old click
                        // listener are reset before this step decides again.
                        tvRemark.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        holder.setOnClickListener(null);
                        tvTime.setText(UIUtil.TimeStamp2Date(bean.getString("update_time"), "yyyy-MM-dd HH:mm"));
                        tvInfo.setTextColor(Color.parseColor("#666666"));
                        tvInfo.setText(bean.getString("note"));
                        // 保证只有第一个可以选中
                        if (!checkFlag && !bean.getString("tail_type").equals("0") && TextUtils.isEmpty(bean.getString("tail_status"))) {
                            checkFlag = true;
                            bean.put("check", true);
                        }
                        // If the first step has a non-null tail_status and a tail_type of "7" or
                        // "8", every step loses its mark and its listener, so no step is tappable.
                        if (mMultipleAdapter2.getDataSource().get(0).getString("tail_status") != null && (mMultipleAdapter2.getDataSource().get(0).getString("tail_type").equals("7") ||
                                mMultipleAdapter2.getDataSource().get(0).getString("tail_type").equals("8"))) {
                            bean.put("check", false);
                            holder.setOnClickListener(null);
                        }
                        // Pending steps (tail_type not "0", empty tail_status) get the darker text
                        // colour.
                        if (!bean.getString("tail_type").equals("0") && TextUtils.isEmpty(bean.getString("tail_status"))) {
                            tvInfo.setTextColor(Color.parseColor("#333333"));
                        }
                        // While the first step's tail_status is null, the first step always shows
                        // the arrow and is tappable whatever its mark; otherwise it needs check to
                        // be true.
                        if (mMultipleAdapter2.getDataSource().get(0).getString("tail_status") == null) {
                            holder.getView(R.id.iv_advance).setVisibility(View.VISIBLE);
                            checkItem(holder, bean, state, position);
                        } else {
                            if (bean.getBoolean("check") != null && bean.getBoolean("check")) {
                                holder.getView(R.id.iv_advance).setVisibility(View.VISIBLE);
                                checkItem(holder, bean, state, position);
                            }
                        }
                    }
                })
                .addRule(new Rule<JSONObject>(R.layout.item_bill_status) {
                    @Override
                    public boolean doBindData(Object bean) {
                        // Every item except the first object uses this rule, so the two rules
                        // never both match one item.
                        return mMultipleAdapter2.getDataSource().get(0) != bean;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject bean, State state, int position) {
                        // The last position has no following step, so its connector line is
                        // hidden.
                        if (position == mMultipleAdapter2.getDataSource().size() - 1) {
                            holder.setVisibility(R.id.v_line_down, View.GONE);
                        } else {
                            holder.setVisibility(R.id.v_line_down, View.VISIBLE);
                        }
                        TextView tvTime = holder.getView(R.id.tv_time);
                        TextView tvInfo = holder.getView(R.id.tv_info);
                        TextView tvRemark = holder.getView(R.id.tv_remark);
                        View imageView = holder.getView(R.id.iv_advance);
                        tvRemark.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        holder.setOnClickListener(null);
                        tvTime.setText(UIUtil.TimeStamp2Date(bean.getString("update_time"), "yyyy-MM-dd HH:mm"));
                        tvInfo.setTextColor(Color.parseColor("#666666"));
                        tvInfo.setText(bean.getString("note"));
                        // 保证只有第一个可以选中
                        if (!checkFlag && !bean.getString("tail_type").equals("0") && !bean.getString("tail_type").equals("7") && TextUtils.isEmpty(bean.getString("tail_status"))) {
                            checkFlag = true;
                            bean.put("check", true);
                        }
                        if (mMultipleAdapter2.getDataSource().get(0).getString("tail_status") != null && (mMultipleAdapter2.getDataSource().get(0).getString("tail_type").equals("7") ||
                                mMultipleAdapter2.getDataSource().get(0).getString("tail_type").equals("8"))) {
                            bean.put("check", false);
                            holder.setOnClickListener(null);
                        }
                        if (!bean.getString("tail_type").equals("0") && TextUtils.isEmpty(bean.getString("tail_status"))) {
                            tvInfo.setTextColor(Color.parseColor("#333333"));
                        }
                        // For non-first steps, only a step marked check shows the arrow and
                        // becomes tappable.
                        if (bean.getBoolean("check") != null && bean.getBoolean("check")) {
                            holder.getView(R.id.iv_advance).setVisibility(View.VISIBLE);
                            checkItem(holder, bean, state, position);
                        }
                    }
                });
        rvList2.setAdapter(mMultipleAdapter2);
        rvList2.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Dials whatever number querySucceed put in the phone field.
        tvPhone.setOnClickListener(v -> {
            IntentTools.dialPhone(this, tvPhone.getText().toString());
        });
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 546 is the request code of every follow-up screen started from checkItem; whatever the
        // result code, both queries rerun so the header and the timeline refresh.
        if (requestCode == 546) {
            getData();
        }
    }

    /**
     * Attaches a click handler to a timeline step. On tap it does nothing while orderStatus is
     * null or "5" (the status querySucceed labels cancelled). Otherwise tail_type picks the
     * target: 1 to 4 open Operate1 to Operate4Activity, 5 opens a bottom dialog offering Operate5,
     * 6 or 7, and 9 opens Operate8Activity; any other value opens nothing. Example: a step with
     * tail_type "3" starts Operate3Activity with both JSON extras and request 546.
     */
    private void checkItem(SuperHolder holder, JSONObject bean, State state, int position) {
        holder.setOnClickListener(v -> {
            Intent intent = null;
            int tail_type = bean.getIntValue("tail_type");
            if (orderStatus == null || orderStatus.equals("5")) {
                return;
            }
            switch (tail_type) {
                case 1:
                    intent = new Intent(this, Operate1Activity.class);
                    break;
                case 2:
                    intent = new Intent(this, Operate2Activity.class);
                    break;
                case 3:
                    intent = new Intent(this, Operate3Activity.class);
                    break;
                case 4:
                    intent = new Intent(this, Operate4Activity.class);
                    break;
                case 5:
                    // The dialog is built anew on each tap and kept in the field so the button
                    // handlers can dismiss it.
                    mOperateDialog = new Dialog(this, R.style.my_dialog);
                    RelativeLayout root = (RelativeLayout) LayoutInflater.from(
                            this).inflate(R.layout.dialog_operate, null);
                    // Each dialog choice passes the same two JSON extras and request code 546 as
                    // the direct cases, then closes the dialog.
                    root.findViewById(R.id.btn_operate_1).setOnClickListener(v1 -> {
                        Intent intent1 = new Intent(this, Operate5Activity.class);
                        if (intent1 != null && orderJson != null && bean != null) {
                            intent1.putExtra(BILLINFO_JSON, orderJson.toJSONString());
                            intent1.putExtra(BILLINFO_JSON2, bean.toJSONString());
                            startActivityForResult(intent1, 546);
                        }
                        mOperateDialog.dismiss();
                    });
                    root.findViewById(R.id.btn_operate_2).setOnClickListener(v2 -> {
                        Intent intent1 = new Intent(this, Operate6Activity.class);
                        if (intent1 != null && orderJson != null && bean != null) {
                            intent1.putExtra(BILLINFO_JSON, orderJson.toJSONString());
                            intent1.putExtra(BILLINFO_JSON2, bean.toJSONString());
                            startActivityForResult(intent1, 546);
                        }
                        mOperateDialog.dismiss();
                    });
                    root.findViewById(R.id.btn_operate_3).setOnClickListener(v3 -> {
                        Intent intent1 = new Intent(this, Operate7Activity.class);
                        if (intent1 != null && orderJson != null && bean != null) {
                            intent1.putExtra(BILLINFO_JSON, orderJson.toJSONString());
                            intent1.putExtra(BILLINFO_JSON2, bean.toJSONString());
                            startActivityForResult(intent1, 546);
                        }
                        mOperateDialog.dismiss();
                    });
                    // Cancel only closes the dialog; nothing is launched.
                    root.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> mOperateDialog.dismiss());
                    mOperateDialog.setContentView(root);
                    Window dialogWindow = mOperateDialog.getWindow();
                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    // The window fills the screen and sits at the bottom, with a negative vertical
                    // margin. It can't be cancelled by back or an outside tap, so only its buttons
                    // close it.
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.verticalMargin = -0.1f;
                    dialogWindow.setAttributes(lp);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    mOperateDialog.setCancelable(false);
                    mOperateDialog.setCanceledOnTouchOutside(false);
                    mOperateDialog.show();
                    break;
                case 9:
                    intent = new Intent(this, Operate8Activity.class);
                    // Besides the two shared JSON extras added below, Operate8Activity also gets
                    // the order id under OPERATE8_ID.
                    intent.putExtra("OPERATE8_ID", orderJson.getString("id"));
                    break;
            }
            // Shared launch for cases 1 to 4 and 9; case 5 and unknown types leave intent null, so
            // nothing starts here.
            if (intent != null && orderJson != null && bean != null) {
                intent.putExtra(BILLINFO_JSON, orderJson.toJSONString());
                intent.putExtra(BILLINFO_JSON2, bean.toJSONString());
                startActivityForResult(intent, 546);
            }
        });
    }


    /**
     * Two separate requests: the order detail comes back through querySucceed and the step list
     * through statusTailSucceed, or through their failure callbacks.
     */
    private void getData() {
        mPresenter.queryOrderDetail(order_id);
        mPresenter.statusTail(order_id);
    }

    /**
     * Cancel asks for confirmation first. The link button dials service_phone and shows a toast
     * when dialPhone returns false, for example before any STEL value has arrived.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                showCancelDialog();
                break;
            case R.id.tv_link:
                if (!IntentTools.dialPhone(BillInfoActivity.this, service_phone, false)) {
                    ToastCus.makeText(BillInfoActivity.this, "该号码无法拨打", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Reuses the dialog_copy_success layout and replaces its text with a cancel question. OK sends
     * editStatusOrder for this order with "8", "19", a note and the order's longitude and
     * latitude, then dismisses; editStatusSucceed then closes the activity.
     */
    private void showCancelDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_copy_success, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.my_dialog);
        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            mPresenter.editStatusOrder(order_id, "8", "19", "取消订单",
                    orderJson.getString("longitude"), orderJson.getString("latitude"));
            alertDialog.dismiss();
        });
        ((TextView) (dialogView.findViewById(R.id.tv_content))).setText("确认取消订单？");
        dialogView.findViewById(R.id.iv_close).setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
    }

    @Override
    public void querySucceed(JSONObject bean) {
        // Stored first because checkItem and the cancel dialog read the order from this field.
        orderJson = bean;
        // Defaults before the switch: the state is visible and cancel is hidden. Only statuses "2"
        // and "3" show cancel, and an unknown status hides the state label.
        tvState.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        orderStatus = bean.getString("order_status");
        switch (orderStatus) {
            case "2":
                tvState.setText("待服务");
                tvState.setTextColor(Color.parseColor("#ff4d4d"));
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvState.setText("服务中");
                tvState.setTextColor(Color.parseColor("#ffc442"));
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case "4":
                tvState.setText("已完成");
                tvState.setTextColor(Color.parseColor("#4bbbff"));
                break;
            case "5":
                tvState.setText("已取消");
                tvState.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                tvState.setVisibility(View.GONE);
        }
        // A non-empty label replaces the status text and forces the label visible, keeping the
        // colour chosen above.
        String label = bean.getString("label");
        if (label != null && !label.isEmpty()) {
            tvState.setText(label);
            tvState.setVisibility(View.VISIBLE);
        }
        // Avatar loads from Url.DOMAIN plus the photo path, is cropped to a circle, and falls back
        // to the default drawable on error.
        GlideApp.with(ivHeader.getContext()).asBitmap()
                .error(R.drawable.b3_touxiang)
                .load(Url.DOMAIN + bean.getString("photo"))
                .transform(new CircleTransform())
                .into(ivHeader);
        tvTitle.setText(bean.getString("name"));
        // The same reserve_time is formatted twice, once as a date and once as hours and minutes,
        // joined by a space.
        tvTime.setText("预约时间：" + UIUtil.TimeStamp2Date(bean.getString("reserve_time"), "yyyy年MM月dd日")
                + " " + UIUtil.TimeStamp2Date(bean.getString("reserve_time"), "HH:mm"));
        // Null parts become empty so no "null" text appears. Example: province "A", city null,
        // area "B", address "C" gives the prefix followed by "ABC".
        tvAddr.setText("安装地址：" + getNotEmptyString(bean.getString("province"))
                + getNotEmptyString(bean.getString("city"))
                + getNotEmptyString(bean.getString("area"))
                + getNotEmptyString(bean.getString("address")));
        tvPhone.setText(bean.getString("phone"));
        String cat_title = bean.getString("cat_title");
        cat_title = TextUtils.isEmpty(cat_title) ? "" : cat_title;
        String service_title = bean.getString("service_title");
        service_title = TextUtils.isEmpty(service_title) ? "" : service_title;
        // Missing titles become empty strings. Example: service_title "X" with no cat_title gives
        // "X " with a trailing space.
        tvOperation.setText(service_title + " " + cat_title);
        String brand_title = bean.getString("brand_title");
        brand_title = TextUtils.isEmpty(brand_title) ? "" : brand_title;
        tvBrand.setText(brand_title);
        tvCount.setText(bean.getString("number"));
        tvNumber.setText(bean.getString("order_member"));
        tvMoney.setText(bean.getString("master_price") + "元");
        String note = bean.getString("note");
        // An empty note hides the remarks block; nothing here shows it again on a later load.
        if (StringUtils.isEmpty(note)) {
            llRemarks.setVisibility(View.GONE);
        } else {
            tvRemarks.setText(note);
        }
        TextUtils.isEmpty(brand_title);
        bean.getString("order_member").equals("1");
        // The check array is reparsed into JSONObjects. Rows are replaced only when the list is
        // non-empty; an empty or missing array leaves the earlier rows and the visibility of
        // llState as they were.
        if (bean.getJSONArray("check") != null) {
            List<JSONObject> list = JSONObject.parseArray(bean.getJSONArray("check").toJSONString(), JSONObject.class);
            if (list != null && list.size() > 0) {
                llState.setVisibility(View.VISIBLE);
                mMultipleAdapter1.getDataSource().clear();
                mMultipleAdapter1.getDataSource().addAll(list);
                mMultipleAdapter1.notifyDataSetChanged();
            }
        }
        // The link button appears when STEL is non-empty, and nothing here hides it again.
        service_phone = bean.getString("STEL");
        if (!StringUtils.isEmpty(service_phone)) {
            mTvLink.setVisibility(View.VISIBLE);
        }
        // Each photo section is hidden first and shown only when its array holds at least one
        // path; a hidden adapter keeps its old contents.
        mLLEnv.setVisibility(View.GONE);
        if (bean.getJSONArray("install_photo") != null) {
            List<String> list = JSONObject.parseArray(bean.getJSONArray("install_photo").toJSONString(), String.class);
            if (list != null && list.size() > 0) {
                mEnvImageAdapter.getDataSource().clear();
                mEnvImageAdapter.getDataSource().addAll(list);
                mEnvImageAdapter.notifyDataSetChanged();
                mLLEnv.setVisibility(View.VISIBLE);
            }
        }
        mLLProduct.setVisibility(View.GONE);
        if (bean.getJSONArray("pphoto") != null) {
            List<String> list = JSONObject.parseArray(bean.getJSONArray("pphoto").toJSONString(), String.class);
            if (list != null && list.size() > 0) {
                mProductImageAdapter.getDataSource().clear();
                mProductImageAdapter.getDataSource().addAll(list);
                mProductImageAdapter.notifyDataSetChanged();
                mLLProduct.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void queryFailure(int code, String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Only Code.API_FAILURE closes the screen; other failures just show the message.
        if (code == Code.API_FAILURE.code) {
            finish();
        }
    }

    @Override
    public void editStatusSucceed(ResultBean bean) {
        ToastCus.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void editStatusFailure(int code, String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void statusTailSucceed(ResultBean bean) {
        // Resets the marker before new data is bound, so the first qualifying step of the fresh
        // list can be marked again.
        checkFlag = false;
        // The data is turned into text and reparsed as a list of JSONObjects, which replaces the
        // timeline wholesale.
        List<JSONObject> list = JSONObject.parseArray(bean.getData().toString(), JSONObject.class);
        mMultipleAdapter2.getDataSource().clear();
        mMultipleAdapter2.getDataSource().addAll(list);
        mMultipleAdapter2.notifyDataSetChanged();
    }

    @Override
    public void statusTailFailure(int code, String msg) {
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps null to "" and returns every other value unchanged, including an empty string.
     */
    private String getNotEmptyString(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}
