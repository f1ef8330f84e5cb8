/*
 * Hosts two child pages, the order hall and the orders assigned to me, under a tab bar, and owns
 * the work switch. Reselecting a tab posts a RefreshTabClickEvent carrying this fragment's name
 * and the tab's title for the pages to act on. The switch starts from the stored user, is
 * corrected by the server's profile on lazy load, and sends each click to the presenter; success
 * writes the new state into the stored user and posts IsWorkEvent, while failure undoes the click.
 */
package com.peltavik.shifu.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import can.com.canlibrary.event.IsWorkEvent;
import can.com.canlibrary.event.RefreshTabClickEvent;
import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.liux.framework.util.ScreenUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseFragment;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MainGrabContract;
import com.peltavik.shifu.mvp.model.impl.ConfigModelImpl;
import com.peltavik.shifu.mvp.presenter.MainGrabPresenterImpl;
import com.peltavik.shifu.ui.adapter.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Grab tab: the order hall and the orders assigned to me, plus the work switch. is_work "0" means
 * working, as the lists read it.
 */
public class MainGrabFragment extends BaseFragment implements MainGrabContract.View {

    @BindView(R.id.cb_work)
    CheckBox cbWork;
    @BindView(R.id.tl_selectbar)
    SlidingTabLayout tlSelectbar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    Unbinder unbinder;

    private MainGrabContract.Presenter mPresenter = new MainGrabPresenterImpl(this);
    /**
     * GrabAllFragment and GrabMyFragment compare RefreshTabClickEvent types against these titles.
     */
    private String[] titleList = {"抢单大厅", "派给我的"};

    @Override
    protected void onInitData(Bundle savedInstanceState) {

    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_grab, container, false);
        rootView.findViewById(R.id.fl_statusbar).setPadding(0, ScreenUtil.getTransparentStatusBarHeight(getContext()), 0, 0);
        // Binding must come first, since the lines below use the bound pager, tab bar and switch.
        unbinder = ButterKnife.bind(this, rootView);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GrabAllFragment());
        fragmentList.add(new GrabMyFragment());
        // The child fragment manager ties the two pages to this fragment's lifecycle; the fragment
        // and title lists are matched by index.
        vpContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragmentList, Arrays.asList(titleList)));
        tlSelectbar.setViewPager(vpContent);
        tlSelectbar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // titleList is indexed by the same position as the pages, so the event names the
                // reselected page.
                EventBus.getDefault().post(new RefreshTabClickEvent("MainGrabFragment", titleList[position]));
            }
        });

        // The stored user must hold an info object; "0" checks the box before the server's answer
        // arrives.
        cbWork.setChecked("0".equals(ApplicationEx.getAppPresenter().getUser().getJSONObject("info").getString("is_work")));
        // The box has already toggled when the click arrives; a failure sets it back.
        cbWork.setOnClickListener(v -> mPresenter.setWork(ApplicationEx.getAppPresenter().getUserId(), cbWork.isChecked() ? "0" : "1"));
        return rootView;
    }

    @Override
    protected void onLazyLoad() {
        mPresenter.queryMine(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    protected void onSaveData(Bundle outState) {

    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    @Override
    public void querySucceed(ResultBean resultBean) {
        // Replaces the stored-user value with the server's is_work.
        cbWork.setChecked("0".equals(((JSONObject) resultBean.getData()).getString("is_work")));
    }

    @Override
    public void queryFailure(int code, String info) {
        ToastCus.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSucceed(ResultBean resultBean) {
        // The box still shows the toggled state that was sent, so this is the state the server
        // accepted.
        boolean isWork = cbWork.isChecked();
        // The lists read info.is_work of the stored user each time they become visible.
        JSONObject user = ApplicationEx.getAppPresenter().getUser();
        user.getJSONObject("info").put("is_work", isWork ? "0" : "1");
        ConfigModelImpl.getInstance().updateUserInfo(user);
        EventBus.getDefault().post(new IsWorkEvent(isWork));
    }

    @Override
    public void setFailure(int code, String info) {
        // Inverting undoes the toggle the click made, so the box returns to its state before the
        // click.
        cbWork.setChecked(!cbWork.isChecked());
        ToastCus.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; nothing may touch them after the view is destroyed.
        unbinder.unbind();
    }
}
