/*
 * Shows a news screen with a banner carousel above a list of news titles, both filled by
 * NewsListContract.Presenter. The first load and each pull-down refresh send one combined request
 * for five banners and the first fifteen news items, and queryNewsAndBannerSucceed replaces both
 * data sets. Each pull-up asks for the next fifteen news items only, and queryNewsSucceed appends
 * them. The field page holds the last news page requested and is shared by the refresh, load-more
 * and failure paths. Tapping a banner or a news row with an id opens NewsInfoActivity.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.liux.framework.banner.BannerAdapter;
import com.liux.framework.banner.BannerHolder;
import com.liux.framework.banner.BannerView;
import com.liux.framework.banner.DefaultIndicator;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.DateUtil;
import com.liux.framework.util.ScreenUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.NewsListContract;
import com.peltavik.shifu.mvp.presenter.NewsListPresenterImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends BaseActivity implements NewsListContract.View {

    @BindView(R.id.sp_content)
    SpringView spContent;
    @BindView(R.id.vp_banner)
    BannerView vpBanner;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    /**
     * The presenter is built with this view when the field is initialised, so it exists before any
     * lifecycle callback runs. It reports back through the query*Succeed and query*Failure methods
     * below.
     */
    private NewsListContract.Presenter mPresenter = new NewsListPresenterImpl(this);

    /**
     * One-based number of the last news page requested: set to 1 on refresh, raised by load-more
     * and lowered again when a load-more fails.
     */
    private int page = 1;

    /**
     * Backing list of bannerAdapter. Its contents are replaced in place rather than the list being
     * swapped, because the adapter holds this same instance.
     */
    private List<JSONObject> mBanners;
    BannerAdapter bannerAdapter;
    MultipleAdapter<JSONObject> mMultipleAdapter;

    //上拉加载和下拉刷新监听
    private SpringView.OnFreshListener mOnFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh starts over from the first page, so the next load-more asks for page 2.
            page = 1;
            // The request map has two keys whose values are JSON strings, e.g. banner ->
            // {"page":"1","page_size":"5"} and news -> {"type":"","page":"1","page_size":"15"}.
            // All numbers are sent as strings.
            HashMap<String, String> pageParam = new HashMap<>();
            JSONObject pageBanner = new JSONObject();
            pageBanner.put("page", "1");
            pageBanner.put("page_size", "5");
            pageParam.put("banner", pageBanner.toJSONString());
            JSONObject pageNews = new JSONObject();
            pageNews.put("type", "");
            pageNews.put("page", page+"");
            pageNews.put("page_size", "15");
            pageParam.put("news", pageNews.toJSONString());
            mPresenter.queryNewsAndBanner(pageParam);
        }

        @Override
        public void onLoadmore() {
            // Incremented before the request and rolled back in queryNewsFailure, so a failed
            // load-more asks for that page again next time.
            page++;
            // The empty type and page size of 15 match the news part of the combined request, so
            // appended pages line up with the first one.
            mPresenter.queryNews("", page+"", "15");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_newslist);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        //刷新控件
        spContent.setType(SpringView.Type.FOLLOW);
        // Both header and footer are enabled, so a pull from either end reaches onRefresh or
        // onLoadmore of mOnFreshListener.
        spContent.setGive(SpringView.Give.BOTH);
        spContent.setHeader(new DefaultHeader(this));
        spContent.setFooter(new DefaultFooter(this));
        spContent.setListener(mOnFreshListener);

        //轮播图
        mBanners = new ArrayList<>();
        // One empty placeholder gives the carousel a page before data arrives. It has no "id", so
        // tapping it does nothing, and queryNewsAndBannerSucceed clears it away.
        mBanners.add(new JSONObject());
        vpBanner.setScrollerTime(800);
        bannerAdapter = new BannerAdapter<JSONObject>(mBanners, R.layout.item_banner) {
            @Override
            public void onBindData(BannerHolder holder, JSONObject banner, int position) {
                // The banner field holds a path that is appended to Url.DOMAIN. If loading fails,
                // the c_banner drawable is shown instead.
                GlideApp.with(holder.getView(R.id.iv_banner).getContext())
                        .asBitmap()
                        .error(R.drawable.c_banner)
                        .load(Url.DOMAIN + banner.getString("banner"))
                        .into((ImageView) holder.getView(R.id.iv_banner));
                holder.getItemView().setOnClickListener((view)->{
                    // Only items with a non-empty id open details, and the id must be a decimal
                    // string because Long.valueOf throws on anything else. Unlike a news row, a
                    // banner also passes its title.
                    if(!TextUtils.isEmpty(banner.getString("id"))){
                        Intent intent = new Intent(NewsListActivity.this, NewsInfoActivity.class);
                        intent.putExtra("NewsInfoActivity_id", Long.valueOf(banner.getString("id")));
                        intent.putExtra("PARAM_TITLE", banner.getString("title"));
                        startActivity(intent);
                    }
                });
            }
        };
        vpBanner.setAdapter(bannerAdapter);
        vpBanner.setIndicator(new DefaultIndicator(this, R.drawable.indicator_bg));

        //新闻列表
        rvNews.setLayoutManager(new LinearLayoutManager(this) {
            // Vertical scrolling is switched off in the layout manager, so the RecyclerView itself
            // never consumes vertical drags.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvNews.addItemDecoration(new ColorItemDecoration() {
            // The divider height is computed once per decoration as 1dp converted to pixels.
            int bottom = ScreenUtil.dp2px(NewsListActivity.this, 1.0F);
            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration colorDecoration) {
                colorDecoration.color = Color.parseColor("#EEEEEE");
                colorDecoration.bottom = bottom;
            }
        });
        // This is the only rule, and its doBindData always returns true, so every item uses the
        // item_news_title layout.
        mMultipleAdapter = new MultipleAdapter<JSONObject>().addRule(new Rule<JSONObject>(R.layout.item_news_title) {
            @Override
            public boolean doBindData(Object o) {
                return true;
            }

            @Override
            public void onDataBind(SuperHolder superHolder, JSONObject item, State state, int i) {
                // create_time is in seconds and is scaled to milliseconds for Date, e.g.
                // 1500000000 becomes 1500000000000. A missing value reads as 0.
                superHolder.setText(R.id.tv_title, item.getString("title"))
                        .setText(R.id.tv_date, DateUtil.date2string1(new Date(item.getLongValue("create_time")*1000L)))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!TextUtils.isEmpty(item.getString("id"))){
                                    Intent intent = new Intent(NewsListActivity.this, NewsInfoActivity.class);
                                    intent.putExtra("NewsInfoActivity_id", Long.valueOf(item.getString("id")));
                                    startActivity(intent);
                                }
                            }
                        });
            }
        });
        rvNews.setAdapter(mMultipleAdapter);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {
        // Sends the same combined request as onRefresh but does not reset page, so it uses
        // whatever page holds at this point (1 on the first load).
        HashMap<String, String> pageParam = new HashMap<>();
        JSONObject pageBanner = new JSONObject();
        pageBanner.put("page", "1");
        pageBanner.put("page_size", "5");
        pageParam.put("banner", pageBanner.toJSONString());
        JSONObject pageNews = new JSONObject();
        pageNews.put("type", "");
        pageNews.put("page", page+"");
        pageNews.put("page_size", "15");
        pageParam.put("news", pageNews.toJSONString());
        mPresenter.queryNewsAndBanner(pageParam);
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    public void queryNewsSucceed(JSONObject data) {
        // Load-more adds to what is shown instead of replacing it. The response must carry a
        // "data" array.
        JSONArray itemArray = data.getJSONArray("data");
        for (int i = 0; i < itemArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(itemArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();
        // Ends whichever header or footer animation is running, whether this answer came from a
        // refresh or a load-more.
        spContent.onFinishFreshAndLoad();
    }

    @Override
    public void queryNewsFailure(int code, String message) {
        // Pairs with the increment in onLoadmore, e.g. a failed request for page 3 leaves page at
        // 2.
        page--;
        ToastCus.makeText(this, message, Toast.LENGTH_SHORT).show();
        spContent.onFinishFreshAndLoad();
    }

    @Override
    public void queryNewsAndBannerSucceed(JSONObject data) {
        // The response is expected to hold both a "banner" object and a "news" object, each with a
        // "data" array.
        JSONArray bannerArray = data.getJSONObject("banner").getJSONArray("data");
        // Clearing also drops the placeholder added in onInitView.
        mBanners.clear();
        for (int i = 0; i < bannerArray.size(); i++) {
            mBanners.add(bannerArray.getJSONObject(i));
        }
        bannerAdapter.notifyDataSetChanged();
        JSONArray dataArray = data.getJSONObject("news").getJSONArray("data");
        // A combined answer replaces the news list, unlike queryNewsSucceed, which appends.
        mMultipleAdapter.getDataSource().clear();
        for (int i = 0; i < dataArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(dataArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();
        spContent.onFinishFreshAndLoad();
    }

    @Override
    public void queryNewsAndBannerFailure(int code, String message) {
        // page is left unchanged here, so after a failed refresh it stays at 1.
        ToastCus.makeText(this, message, Toast.LENGTH_SHORT).show();
        spContent.onFinishFreshAndLoad();
    }

}
