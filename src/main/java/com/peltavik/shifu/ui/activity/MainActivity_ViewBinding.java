/*
 * Binds MainActivity's pager and its eight tab icon and label views, and routes clicks on the four
 * tab containers to onViewClicked. The containers are kept in their own fields so that unbind can
 * detach their listeners later. unbind nulls every bound field and every kept container, and may
 * run only once.
 */
package com.peltavik.shifu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        // Looks views up from the window's decor view, so the activity's content view must already
        // be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View view) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view has the wrong type, naming
        // the field in the message.
        target.vpContent = Utils.findRequiredViewAsType(view, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
        target.ivHome = Utils.findRequiredViewAsType(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(view, R.id.tv_home, "field 'tvHome'", TextView.class);
        target.ivGrab = Utils.findRequiredViewAsType(view, R.id.iv_grab, "field 'ivGrab'", ImageView.class);
        target.tvGrab = Utils.findRequiredViewAsType(view, R.id.tv_grab, "field 'tvGrab'", TextView.class);
        target.ivBill = Utils.findRequiredViewAsType(view, R.id.iv_bill, "field 'ivBill'", ImageView.class);
        target.tvBill = Utils.findRequiredViewAsType(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
        target.ivCenter = Utils.findRequiredViewAsType(view, R.id.iv_center, "field 'ivCenter'", ImageView.class);
        target.tvCenter = Utils.findRequiredViewAsType(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
        // The description names the method, so a missing container is reported as needed by
        // onViewClicked rather than by a field.
        View clickView = Utils.findRequiredView(view, R.id.ll_home, "method 'onViewClicked'");
        // Kept so unbind can remove this listener later; the local clickView is then reused for
        // the next container.
        viewHome = clickView;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, so a quick double tap runs onViewClicked once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four containers share this one handler, which switches on the clicked view's
                // id.
                target.onViewClicked(clickedView);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_grab, "method 'onViewClicked'");
        viewGrab = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_bill, "method 'onViewClicked'");
        viewBill = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_center, "method 'onViewClicked'");
        viewCenter = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpContent = null;
        target.ivHome = null;
        target.tvHome = null;
        target.ivGrab = null;
        target.tvGrab = null;
        target.ivBill = null;
        target.tvBill = null;
        target.ivCenter = null;
        target.tvCenter = null;

        // Removing the listeners drops the anonymous classes that hold the activity through the
        // captured target.
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewGrab.setOnClickListener(null);
        viewGrab = null;
        viewBill.setOnClickListener(null);
        viewBill = null;
        viewCenter.setOnClickListener(null);
        viewCenter = null;
    }

    /**
     * Set in the constructor and read only by unbind.
     */
    private View viewHome;
    private View viewGrab;
    private View viewBill;
    private View viewCenter;
}
