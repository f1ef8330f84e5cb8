/*
 * Shows a paged list of study items, each held as a raw fastjson object, inside a SpringView that
 * supports pull-to-refresh and load-more. The base class's lazy-load hook requests the current
 * page first. After that, the refresh listener resets the page counter and the load-more listener
 * advances it. querySucceed replaces or appends rows depending on that counter, and queryFailure
 * rolls it back. Tapping an item's start button opens that item's detail screen.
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

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.list.adapter.MultipleAdapter;
import com.liux.framework.list.adapter.Rule;
import com.liux.framework.list.adapter.State;
import com.liux.framework.list.decoration.AbsItemDecoration;
import com.liux.framework.list.decoration.ColorItemDecoration;
import com.liux.framework.list.holder.SuperHolder;
import com.liux.framework.util.ScreenUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseFragment;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.StudyDataFContract;
import com.peltavik.shifu.mvp.presenter.StudyDataFPresenterImpl;
import com.peltavik.shifu.ui.activity.home.StudyInfoActivity;

public class StudyDataFragment extends BaseFragment implements StudyDataFContract.View {

    Unbinder unbinder;
    @BindView(R.id.sp_content)
    SpringView spContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    private StudyDataFContract.Presenter mPresenter = new StudyDataFPresenterImpl(this);
    MultipleAdapter<JSONObject> mMultipleAdapter;
    /**
     * Page to request next. It is advanced before a load-more and rolled back if that load fails.
     */
    private int page = 1;

    @Override
    protected void onInitData(Bundle savedInstanceState) {

    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_data, container, false);
        unbinder = ButterKnife.bind(this, view);

        // FOLLOW type with Give.BOTH turns on both the pull-down header and the pull-up footer,
        // which call the listener below.
        spContent.setType(SpringView.Type.FOLLOW);
        spContent.setGive(SpringView.Give.BOTH);
        spContent.setHeader(new DefaultHeader(getActivity()));
        spContent.setFooter(new DefaultFooter(getActivity()));
        spContent.setListener(mOnFreshListener);

        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_study_data) {
                    @Override
                    public void onDataBind(SuperHolder holder, final JSONObject item, State state, int position) {
                        holder.setOnClickListener(R.id.btn_start, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), StudyInfoActivity.class);
                                // The id arrives as a string and is parsed into a long extra, so
                                // it must hold a decimal integer.
                                intent.putExtra("StudyInfoActivity_id", Long.valueOf(item.getString("id")));
                                startActivity(intent);
                            }
                        });

                        ImageView iv_image = holder.getView(R.id.iv_image);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        TextView tv_desc = holder.getView(R.id.tv_desc);
                        TextView tv_count = holder.getView(R.id.tv_count);

                        GlideApp.with(iv_image.getContext())
                                .asBitmap()
                                .error(R.drawable.c4_image1)
                                .load(Url.DOMAIN + item.getString("thumb"))
                                .into(iv_image);

                        tv_title.setText(item.getString("title"));
                        tv_desc.setText(item.getString("description"));
                        tv_count.setText("阅读：" + item.getString("count"));
                    }

                    @Override
                    public boolean doBindData(Object o) {
                        return true;
                    }


                });

        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a bottom separator one density-independent pixel high under each row. The pixel
        // size is computed once, when the decoration is created.
        rvList.addItemDecoration(new ColorItemDecoration() {

            int bottom = ScreenUtil.dp2px(getContext(), 1);

            @Override
            public void drawColorDecoration(int index, AbsItemDecoration.ColorDecoration decoration) {
                decoration.bottom = bottom;
                decoration.color = Color.parseColor("#EEEEEE");
            }
        });

        return view;
    }

    @Override
    protected void onLazyLoad() {
        // The first load uses the current page, which is 1 unless a listener has already changed
        // it.
        mPresenter.queryStudyDataList(page + "", "10");
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveData(Bundle outState) {

    }

    private SpringView.OnFreshListener mOnFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            // A refresh restarts at page 1. querySucceed then clears the old rows before adding
            // the new ones.
            page = 1;
            mPresenter.queryStudyDataList(page + "", "10");
        }

        @Override
        public void onLoadmore() {
            // The page advances before the request, unlike in OrderListFragment. A failed
            // load-more rolls it back in queryFailure, so that page is asked for again.
            page++;
            mPresenter.queryStudyDataList(page + "", "10");
        }

    };

    //回调视图
    @Override
    public void querySucceed(JSONObject object) {
        // Reads the items from the "data" array of the response. Example: a load-more for page 2
        // that returns 10 items on top of 10 already shown gives 20 rows.
        JSONArray jsonArray = object.getJSONArray("data");

        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(jsonArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();


        // Ends whichever header or footer animation is running, since this callback is shared by
        // refresh and load-more.
        spContent.onFinishFreshAndLoad();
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
        // Example: a failed load-more for page 3 sets page back to 2, so the next load-more asks
        // for page 3 again. A failed refresh leaves page at 1 and keeps the rows already shown.
        if (page > 1) page--;
        spContent.onFinishFreshAndLoad();
        ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

        if (mMultipleAdapter.getDataSource().size() == 0) {
            rvList.setVisibility(View.GONE);
            ivDefault.setVisibility(View.VISIBLE);
        } else {
            ivDefault.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
