/*
 * Runs the home screen: a banner carousel, a short news list, order figures and a location line,
 * all filled from one combined query. onInitView inflates the layout, binds views and builds both
 * adapters. onLazyLoad, which pull-to-refresh also calls, builds a map of JSON request strings for
 * banners, news and two order counts and hands it to the presenter; until a location fix has
 * succeeded it also asks for location permission. The presenter answers through
 * querySucceed/queryFailure and locationSucceed/locationFailure, which update the views and end
 * the refresh animation. A successful fix is sent back through updataLocation. The app presenter's
 * getType value "1" decides whether order figures are requested and shown.
 */
package com.peltavik.shifu.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.liux.framework.banner.BannerAdapter;
import com.liux.framework.banner.BannerHolder;
import com.liux.framework.banner.BannerView;
import com.liux.framework.banner.DefaultIndicator;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.lbs.bean.PointBean;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.permission.PermissionTool;
import com.liux.framework.util.DateUtil;
import com.liux.framework.util.ScreenUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseFragment;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.MainHomeContract;
import com.peltavik.shifu.mvp.presenter.MainHomePresenterImpl;
import com.peltavik.shifu.ui.activity.WebPageActivity;
import com.peltavik.shifu.ui.activity.home.FAQListActivity;
import com.peltavik.shifu.ui.activity.home.HelperActivity;
import com.peltavik.shifu.ui.activity.home.LocationActivity;
import com.peltavik.shifu.ui.activity.home.NewsInfoActivity;
import com.peltavik.shifu.ui.activity.home.NewsListActivity;
import com.peltavik.shifu.ui.activity.home.StudyActivity;
import com.peltavik.shifu.ui.activity.mine.news.SystemMessageActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MainHomeFragment extends BaseFragment implements MainHomeContract.View {

    /**
     * Passed when LocationActivity is opened, but onActivityResult switches on resultCode, so this
     * value is never checked when the activity returns.
     */
    private static final int REQUEST_CODE_LOCATION = 1;

    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_grab)
    TextView tvGrab;
    @BindView(R.id.tv_finishOrder)
    TextView tvFinishOrder;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.vp_banner)
    BannerView vpBanner;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.sp_content)
    SpringView spContent;
    Unbinder unbinder;

    /**
     * Created with the field, passing this fragment as its view, so it already exists before any
     * lifecycle callback runs.
     */
    private MainHomeContract.Presenter mPresenter = new MainHomePresenterImpl(this);

    BannerAdapter mBannerAdapter;
    /**
     * Backing list of the banner adapter. querySucceed clears and refills this same instance, so
     * it must not be swapped for a new list once the adapter holds it.
     */
    List<JSONObject> mBanners;
    MultipleAdapter<JSONObject> mMultipleAdapter;

    protected boolean isVisible = false;
    //================================================================================
    // 生命周期
    //================================================================================

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // A single null entry lets the carousel show one page before data arrives. onBindData
        // draws the default c_banner image for a null item.
        mBanners = new ArrayList<>();
        mBanners.add(null);
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
        // Pads the top by the transparent status bar height so the content starts below the system
        // bar.
        rootView.findViewById(R.id.fl_statusbar).setPadding(0, ScreenUtil.getTransparentStatusBarHeight(getContext()), 0, 0);
        unbinder = ButterKnife.bind(this, rootView);

        // For any type other than "1", the three figures show a dash. querySucceed only fills them
        // for type "1", so the dash stays for other types.
        if (!ApplicationEx.getAppPresenter().getType().equals("1")) {
            tvGrab.setText("一");
            tvFinishOrder.setText("一");
            tvRate.setText("一");
        }

        spContent.setType(SpringView.Type.FOLLOW);
        spContent.setGive(SpringView.Give.BOTH);
        spContent.setHeader(new DefaultHeader(getActivity()));
        // Pulling down calls onLazyLoad again; see mOnFreshListener.
        spContent.setListener(mOnFreshListener);

        vpBanner.setScrollerTime(800);
        mBannerAdapter = new BannerAdapter<JSONObject>(mBanners, R.layout.item_banner) {
            @Override
            public void onBindData(BannerHolder holder, JSONObject item, final int position) {
                if (item != null) {
                    // The image URL is Url.DOMAIN followed by the item's "images" path. If loading
                    // fails, the c_banner drawable is shown instead.
                    GlideApp.with(holder.getItemView().getContext())
                            .asBitmap()
                            .error(R.drawable.c_banner)
                            .load(Url.DOMAIN + item.getString("images"))
                            .into((ImageView) holder.getItemView());

                    holder.getItemView().setOnClickListener(v -> {
                        // A banner opens NewsInfoActivity only when open_url is non-empty. The
                        // value must then be numeric, because Long.valueOf parses it into the news
                        // id.
                        if (!TextUtils.isEmpty(item.getString("open_url"))) {
                            Intent intentDetail = new Intent(getActivity(), NewsInfoActivity.class);
                            intentDetail.putExtra("NewsInfoActivity_id", Long.valueOf(item.getString("open_url")));
                            startActivity(intentDetail);
                        }
                    });

                } else {
                    ((ImageView) holder.getItemView()).setImageResource(R.drawable.c_banner);
                }
            }
        };
        vpBanner.setAdapter(mBannerAdapter);
        vpBanner.setIndicator(new DefaultIndicator(getActivity(), R.drawable.indicator_bg));

        // This list never scrolls by itself; scrolling is left to the page around it.
        rvNews.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Draws a 1dp #EEEEEE line under every row except the last. With three news items,
        // positions 0 and 1 get 1dp and position 2 gets 0. mMultipleAdapter is assigned further
        // down, but it is only read while drawing, and by then it is set.
        rvNews.addItemDecoration(new ColorItemDecoration() {
            // Converted to pixels once, when the decoration is created, and reused for every row.
            int bottom = ScreenUtil.dp2px(getContext(), 1.0F);

            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration) {
                decoration.color = Color.parseColor("#EEEEEE");

                if (position != mMultipleAdapter.getDataSource().size() - 1)
                    decoration.bottom = bottom;
                else
                    decoration.bottom = 0;
            }
        });
        mMultipleAdapter = new MultipleAdapter<>()
                .addRule(new Rule<JSONObject>(R.layout.item_news_title) {
                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject data, State state, int position) {
                        // create_time is in seconds and is multiplied by 1000 for Date's
                        // milliseconds; for example, 1500000000 becomes 1500000000000 ms.
                        holder.setText(R.id.tv_title, data.getString("title"))
                                .setText(R.id.tv_date, DateUtil.date2string1(new Date(data.getLongValue("create_time") * 1000L)))
                                .setOnClickListener(v -> {
                                    // As with banners, a non-empty id must be numeric because it
                                    // is parsed into a long.
                                    if (!TextUtils.isEmpty(data.getString("id"))) {
                                        Intent intentDetail = new Intent(getActivity(), NewsInfoActivity.class);
                                        intentDetail.putExtra("NewsInfoActivity_id", Long.valueOf(data.getString("id")));
                                        startActivity(intentDetail);
                                    }
                                });
                    }

                    @Override
                    public boolean doBindData(Object data) {
                        // Matches every item, so this single rule lays out all rows with
                        // item_news_title.
                        return true;
                    }
                });
        rvNews.setAdapter(mMultipleAdapter);

        isVisible = true;
        return rootView;
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveData(Bundle outState) {

    }

    @Override
    protected void onLazyLoad() {
        // Maps each request name (banner, news, orderNum, orderNum2) to its JSON parameter string.
        // The presenter sends all four in one queryHome call.
        HashMap<String, String> map = new HashMap<>();

        JSONObject objectBanner = new JSONObject();
        objectBanner.put("page", "1");
        // Asks for the first page of up to 5 banners; the news request below asks for 3 items.
        objectBanner.put("page_size", "5");
        map.put("banner", objectBanner.toJSONString());

        JSONObject objectNews = new JSONObject();
        objectNews.put("type", "");
        objectNews.put("page", "1");
        objectNews.put("page_size", "3");
        map.put("news", objectNews.toJSONString());

        JSONObject objectOrderNum = new JSONObject();
        // master_type is "1" when the app type is "1", otherwise "2".
        if (ApplicationEx.getAppPresenter().getType().equals("1")) {
            objectOrderNum.put("master_type", "1");
        } else {
            objectOrderNum.put("master_type", "2");
        }
        objectOrderNum.put("master_user_id", ApplicationEx.getAppPresenter().getUserId());
        objectOrderNum.put("order_status", "");
        map.put("orderNum", objectOrderNum.toJSONString());

        // The same object is reused. orderNum was already serialized with an empty order_status,
        // and toJSONString returns a new string, so that entry is unaffected. orderNum2 differs
        // from it only by order_status "4".
        objectOrderNum.put("order_status", "4");
        map.put("orderNum2", objectOrderNum.toJSONString());

        mPresenter.queryHome(map);

        // Location is requested only until a fix has succeeded, so every refresh before that asks
        // again.
        if (!isLocationSuccess) {
            PermissionTool.with(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).
                    listener((allowed, denied, deniedForever) -> {
                        // Location starts only when none of the three permissions was denied,
                        // storage and phone state included.
                        if (denied.isEmpty() && deniedForever.isEmpty()) {
                            mPresenter.location();
                        } else {
                            ToastCus.makeText(getActivity(), "无定位权限", Toast.LENGTH_SHORT).show();
                        }
                    }).request();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; after this, the view fields are null.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_msg, R.id.ll_location, R.id.ll_menu_1, R.id.ll_menu_2, R.id.ll_menu_3, R.id.ll_menu_4, R.id.ll_news, R.id.iv_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;
            case R.id.ll_location:
                // The outcome is handled in onActivityResult by result code.
                startActivityForResult(new Intent(getActivity(), LocationActivity.class), REQUEST_CODE_LOCATION);
                break;
            case R.id.ll_menu_1:
                startActivity(new Intent(getActivity(), StudyActivity.class));
                break;
            case R.id.ll_menu_2:
                Intent intentRule = new Intent(getActivity(), WebPageActivity.class);
                intentRule.putExtra("WebPageActivity_title", "师傅规则");
                intentRule.putExtra("WebPageActivity_type", WebPageActivity.TYPE_MASTER_RULE);
                startActivity(intentRule);
                break;
            case R.id.ll_menu_3:
                startActivity(new Intent(getActivity(), FAQListActivity.class));
                break;
            case R.id.ll_menu_4:
                startActivity(new Intent(getActivity(), HelperActivity.class));
                break;
            case R.id.ll_news:
                startActivity(new Intent(getActivity(), NewsListActivity.class));
                break;
            case R.id.iv_banner:
                Intent intentJoin = new Intent(getActivity(), WebPageActivity.class);
                intentJoin.putExtra("WebPageActivity_title", "加盟合作");
                intentJoin.putExtra("WebPageActivity_type", WebPageActivity.TYPE_JOIN_RULE);
                startActivity(intentJoin);
                break;
        }
    }

    //================================================================================
    // 数据回调
    //================================================================================

    @Override
    public void querySucceed(JSONObject dataObject) {
        // Replaces the null placeholder with the server's banners. If the data array is empty, the
        // carousel list ends up empty.
        JSONArray jsonBanners = dataObject.getJSONObject("banner").getJSONArray("data");
        mBanners.clear();
        for (int i = 0; i < jsonBanners.size(); i++) {
            mBanners.add(jsonBanners.getJSONObject(i));
        }
        mBannerAdapter.notifyDataSetChanged();

        JSONArray jsonNews = dataObject.getJSONObject("news").getJSONArray("data");
        // The news list is rebuilt in place inside the adapter's own data source.
        mMultipleAdapter.getDataSource().clear();
        for (int i = 0; i < jsonNews.size(); i++) {
            mMultipleAdapter.getDataSource().add(jsonNews.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();

        // Only for type "1": tvGrab shows the total for any status (orderNum), tvFinishOrder the
        // total for status "4" (orderNum2), and tvRate the "rate" field.
        if (ApplicationEx.getAppPresenter().getType().equals("1")) {
            JSONObject jsonOrderNum = dataObject.getJSONObject("orderNum");
            tvGrab.setText(jsonOrderNum.getString("total"));

            JSONObject jsonOrderNum2 = dataObject.getJSONObject("orderNum2");
            tvFinishOrder.setText(jsonOrderNum2.getString("total"));

            JSONObject jsonRate = dataObject.getJSONObject("rate");
            tvRate.setText(jsonRate.getString("rate"));
        }
        // The refresh animation is ended on both the success and the failure path.
        spContent.onFinishFreshAndLoad();
    }

    @Override
    public void queryFailure(int code, String message) {
        spContent.onFinishFreshAndLoad();

        // A toast appears for every code except API_FAILURE; the spinner stops in both cases.
        if (code != Code.API_FAILURE.code)
            ToastCus.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Set only by locationSucceed and read by onLazyLoad to decide whether to ask for location
     * again.
     */
    private boolean isLocationSuccess = false;

    @Override
    public void locationSucceed(PointBean point) {
        // From now on, onLazyLoad stops requesting permission and location.
        isLocationSuccess = true;
        tvLocation.setText(point.getTitle());
        HashMap<String, String> map = new HashMap<>();
        map.put("id", ApplicationEx.getAppPresenter().getUserId());
        map.put("longitude", String.valueOf(point.getLon()));
        map.put("latitude", String.valueOf(point.getLat()));
        // Sends the user id and coordinates as strings. The reply goes to updataSucceed or
        // updataFailure, and both leave the screen as it is.
        mPresenter.updataLocation(map);
    }

    @Override
    public void locationFailure(int code, String message) {
        // isLocationSuccess stays false, so the next refresh tries automatic location again.
        tvLocation.setText("定位失败");
        ToastCus.makeText(getContext(), "自动定位失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updataSucceed(String message) {
    }

    @Override
    public void updataFailure(int code, String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // The switch is on resultCode, not requestCode. RESULT_MODIFY sets the picked address,
        // and RESULT_RESTART_LOCATION starts automatic location again after the permission check.
        switch (resultCode) {
            case LocationActivity.RESULT_MODIFY:
                // Shows the address chosen in LocationActivity. isLocationSuccess is not set here,
                // so a later refresh still tries automatic location.
                tvLocation.setText(result.getStringExtra("address"));
                break;

            case LocationActivity.RESULT_RESTART_LOCATION:
                // Uses the same permission gate as onLazyLoad before starting location.
                PermissionTool.with(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).
                        listener((allowed, denied, deniedForever) -> {
                            if (denied.isEmpty() && deniedForever.isEmpty()) {
                                mPresenter.location();
                            } else {
                                ToastCus.makeText(getActivity(), "无定位权限", Toast.LENGTH_SHORT).show();
                            }
                        }).request();
                break;
        }
    }

    /**
     * Only pull-down refresh does anything, and it reloads through onLazyLoad; load-more is empty.
     */
    private SpringView.OnFreshListener mOnFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            onLazyLoad();
        }

        @Override
        public void onLoadmore() {

        }
    };
}
