/*
 * Shows a paged list of exams for the current user, styles each row by its "is_test" value, and
 * offers a start panel (llStart) that shows question counts before launching ExamActivity.
 * Pull-to-refresh and onResume set page to 1, load-more raises it, and querySucceed replaces the
 * rows on page 1 and appends them otherwise, while queryFailure steps page back. A row's start
 * button goes through startExam, which stores that row in jsonObject and asks the presenter for
 * topic counts. The panel's own start button runs onViewClicked, which reads that stored row, so
 * startExam must run first. onBackPressed closes the panel while it is open.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseFragment;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.StudyExamFContract;
import com.peltavik.shifu.mvp.presenter.StudyExamFPresenterImpl;
import com.peltavik.shifu.ui.activity.home.ExamActivity;
import com.peltavik.shifu.ui.activity.home.ExamResultActivity;

public class StudyExamFragment extends BaseFragment implements StudyExamFContract.View {
    /**
     * Set by ButterKnife.bind in onInitView and released in onDestroyView; the bound view fields
     * are only usable between those two calls.
     */
    Unbinder unbinder;
    /**
     * Holds the exam rows as raw JSON objects; querySucceed fills it, and its one rule binds every
     * row because doBindData always returns true.
     */
    MultipleAdapter<JSONObject> mMultipleAdapter;
    @BindView(R.id.sp_content)
    SpringView spContent;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_checkbox1)
    TextView tvCheckBox1;
    @BindView(R.id.tv_checkbox2)
    TextView tvCheckBox2;
    /**
     * The presenter reports back through querySucceed, queryFailure, queryTopicSucceed and
     * queryTopicFailure.
     */
    private StudyExamFContract.Presenter mPresenter = new StudyExamFPresenterImpl(this);
    /**
     * The row last passed to startExam; onViewClicked reads its "id", so it stays null until some
     * row's start button has been tapped.
     */
    private JSONObject jsonObject;
    /**
     * One-based page number sent as a string with each list request; querySucceed checks page == 1
     * to choose between replacing and appending.
     */
    private int page = 1;

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_exam, container, false);
        unbinder = ButterKnife.bind(this, view);
        spContent.setType(SpringView.Type.FOLLOW);
        // BOTH turns on the pull-down header and the pull-up footer, and both gestures are routed
        // to mOnFreshListener.
        spContent.setGive(SpringView.Give.BOTH);
        spContent.setHeader(new DefaultHeader(getActivity()));
        spContent.setFooter(new DefaultFooter(getActivity()));
        spContent.setListener(mOnFreshListener);
        mMultipleAdapter = new MultipleAdapter<JSONObject>()
                .addRule(new Rule<JSONObject>(R.layout.item_study_exam) {
                    @Override
                    public boolean doBindData(Object item) {
                        return true;
                    }

                    @Override
                    public void onDataBind(SuperHolder holder, JSONObject jsonObject, State state, int position) {
                        Button btn_result = holder.getView(R.id.btn_result);
                        Button btn_start = holder.getView(R.id.btn_start);
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        TextView tv_desc = holder.getView(R.id.tv_desc);
                        TextView tv_state = holder.getView(R.id.tv_state);
                        if (jsonObject.getString("is_test").equals("0")) {
                            btn_result.setVisibility(View.GONE);
                            tv_state.setTextColor(Color.parseColor("#e4af3b"));
                            tv_state.setText("未考核");
                            btn_start.setBackgroundResource(R.drawable.home_button_gold);
                            btn_start.setText(R.string.home_exam_start);
                            btn_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An untested exam opens the start panel for this row and does
                                    // not launch the exam directly.
                                    startExam(jsonObject);
                                }
                            });
                        } else if (jsonObject.getString("is_test").equals("1")) {
                            btn_result.setVisibility(View.GONE);
                            tv_state.setTextColor(Color.parseColor("#208CCD"));
                            tv_state.setText("已通过");
                            // The other branches set the start button's background and text back,
                            // so a recycled row does not keep "查看结果".
                            btn_start.setBackgroundResource(R.drawable.general_button_blue);
                            btn_start.setText("查看结果");
                            btn_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A passed exam opens the result screen, keyed by the row's
                                    // "id" under "exam_id".
                                    Intent intent = new Intent(getActivity(), ExamResultActivity.class);
                                    intent.putExtra("exam_id", jsonObject.getString("id"));
                                    startActivity(intent);
                                }
                            });
                        } else if (jsonObject.getString("is_test").equals("2")) {
                            // A failed exam shows both buttons: the start button retakes the exam
                            // through startExam, and the result button opens ExamResultActivity
                            // like the passed case.
                            btn_result.setVisibility(View.VISIBLE);
                            tv_state.setTextColor(Color.parseColor("#ff4d4d"));
                            tv_state.setText("未通过");
                            btn_start.setBackgroundResource(R.drawable.home_button_gold);
                            btn_start.setText(R.string.home_exam_start);
                            btn_start.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startExam(jsonObject);
                                }
                            });
                            btn_result.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), ExamResultActivity.class);
                                    intent.putExtra("exam_id", jsonObject.getString("id"));
                                    startActivity(intent);

                                }
                            });
                        }

                        // The icon path is relative and is prefixed with Url.DOMAIN; c4_image1 is
                        // shown if loading fails.
                        GlideApp.with(iv_image.getContext())
                                .asBitmap()
                                .error(R.drawable.c4_image1)
                                .load(Url.DOMAIN + jsonObject.getString("icon"))
                                .into(iv_image);
                        tv_title.setText(jsonObject.getString("title"));
                        tv_desc.setText(jsonObject.getString("descrption"));
                    }

                });
        rvList.setAdapter(mMultipleAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 1dp #EEEEEE line under each row; the pixel height is computed once, when the
        // decoration is created.
        rvList.addItemDecoration(new ColorItemDecoration() {
            int bottom = ScreenUtil.dp2px(getContext(), 1.0f);

            @Override
            public void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration colorDecoration) {
                colorDecoration.bottom = bottom;
                colorDecoration.color = Color.parseColor("#EEEEEE");
            }
        });
        return view;
    }

    /**
     * Both callbacks request 10 rows for the current user, sending page as a string.
     */
    private SpringView.OnFreshListener mOnFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Resetting page makes querySucceed clear the old rows instead of appending to them.
            page = 1;
            mPresenter.queryExamList(ApplicationEx.getAppPresenter().getUserId(), page + "", "10");

        }

        @Override
        public void onLoadmore() {
            // The page counter moves forward before the request; queryFailure rolls it back.
            page++;
            // For example, with page at 2 this asks for page 3; if that request fails,
            // queryFailure sets page back to 2, so the next load-more asks for page 3 again.
            mPresenter.queryExamList(ApplicationEx.getAppPresenter().getUserId(), page + "", "10");
        }
    };

    @Override
    protected void onInitData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so returning from ExamActivity or
        // ExamResultActivity shows the updated is_test states.
        page = 1;
        mPresenter.queryExamList(ApplicationEx.getAppPresenter().getUserId(), page + "", "10");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Bound to the start button in the fragment's panel, not to a row's button. It hides the panel
     * and passes the stored row's id to ExamActivity as "EXAMACTIVITY_ID".
     */
    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        llStart.setVisibility(View.GONE);
        Intent intent = new Intent(getActivity(), ExamActivity.class);
        intent.putExtra("EXAMACTIVITY_ID", jsonObject.getString("id"));
        startActivity(intent);
    }

    /**
     * Shows "0题" until queryTopicSucceed fills in the real counts; a failed count query leaves
     * zeros on screen and shows its message.
     */
    private void startExam(JSONObject jsonObject) {
        tvCheckBox1.setText("0题");
        tvCheckBox2.setText("0题");
        // Stored before the count request so that the panel's button later starts this same exam.
        this.jsonObject = jsonObject;
        mPresenter.queryTopicNum(jsonObject.getString("id"));
        llStart.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Returns true when it consumed the back press, which happens only while this fragment is
     * visible to the user and the panel is open. Otherwise it returns false and changes nothing.
     */
    public boolean onBackPressed() {
        if (getUserVisibleHint() && llStart.getVisibility() == View.VISIBLE) {
            llStart.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void querySucceed(JSONObject result) {
        // Reads the "data" array. After a refresh (page 1) the old rows are cleared first; after a
        // load-more (page 2 or more) the new rows are added below the existing ones.
        JSONArray jsonArray = result.getJSONArray("data");
        if (page == 1) {
            mMultipleAdapter.getDataSource().clear();
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            mMultipleAdapter.getDataSource().add(jsonArray.getJSONObject(i));
        }
        mMultipleAdapter.notifyDataSetChanged();
        // Ends whichever animation is running, refresh or load-more.
        spContent.onFinishFreshAndLoad();
    }

    @Override
    public void queryFailure(int code, String msg) {
        // Undoes the increment made by onLoadmore; page 1 is never lowered, so a failed refresh
        // keeps page at 1.
        if (page > 1) page--;
        spContent.onFinishFreshAndLoad();
        ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryTopicSucceed(JSONObject result) {
        // two_num goes into the first box and one_num into the second, each followed by the 题
        // suffix.
        tvCheckBox1.setText(result.getString("two_num") + "题");
        tvCheckBox2.setText(result.getString("one_num") + "题");

    }

    @Override
    public void queryTopicFailure(int code, String msg) {
        ToastCus.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
