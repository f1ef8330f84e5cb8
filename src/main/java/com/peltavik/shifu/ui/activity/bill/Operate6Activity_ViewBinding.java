/*
 * Connects Operate6Activity to its layout with ButterKnife helpers. The constructor looks up each
 * view by id and stores it in the activity's package-private fields. For the submit, date, time,
 * photo and call views it also attaches click listeners that forward to onViewClicked. unbind
 * reverses this: it nulls the activity fields and removes those listeners, and it can run only
 * once per binding.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.liux.framework.view.SpanRadioGroup;
import com.peltavik.shifu.R;

public class Operate6Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses the null as its "already cleared" signal.
     */
    private Operate6Activity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View viewSubmit;
    private View viewDate;
    private View viewTime;
    private View viewPhoto;
    private View viewLink;

    @UiThread
    public Operate6Activity_ViewBinding(Operate6Activity target) {
        // Searches the window's decor view, so every id in the activity's content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Operate6Activity_ViewBinding(final Operate6Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // type. The quoted field name appears in that error.
        target.rbType1 = Utils.findRequiredViewAsType(source, R.id.rb_type_1, "field 'rbType1'", RadioButton.class);
        target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rb_type_2, "field 'rbType2'", RadioButton.class);
        target.rgSelector1 = Utils.findRequiredViewAsType(source, R.id.rg_selector1, "field 'rgSelector1'", SpanRadioGroup.class);
        target.rbType3 = Utils.findRequiredViewAsType(source, R.id.rb_type_3, "field 'rbType3'", RadioButton.class);
        target.rbType4 = Utils.findRequiredViewAsType(source, R.id.rb_type_4, "field 'rbType4'", RadioButton.class);
        target.rbType5 = Utils.findRequiredViewAsType(source, R.id.rb_type_5, "field 'rbType5'", RadioButton.class);
        target.rbType6 = Utils.findRequiredViewAsType(source, R.id.rb_type_6, "field 'rbType6'", RadioButton.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
        target.rgSelector2 = Utils.findRequiredViewAsType(source, R.id.rg_selector2, "field 'rgSelector2'", SpanRadioGroup.class);
        // Views that are both fields and click targets are found once, cast for the field, saved
        // for unbind and given a listener. Their description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap on submit
        // from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llReserve = Utils.findRequiredViewAsType(source, R.id.ll_reserve, "field 'llReserve'", LinearLayout.class);
        target.cbOfflinePayment = Utils.findRequiredViewAsType(source, R.id.cb_offline_payment, "field 'cbOfflinePayment'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_link has no field in the activity; it is bound only for its click, so unbind has no
        // field to clear for it.
        view = Utils.findRequiredView(source, R.id.tv_link, "method 'onViewClicked'");
        viewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Operate6Activity target = this.target;
        // A second unbind fails here instead of running into null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbType1 = null;
        target.rbType2 = null;
        target.rgSelector1 = null;
        target.rbType3 = null;
        target.rbType4 = null;
        target.rbType5 = null;
        target.rbType6 = null;
        target.etRemark = null;
        target.rgSelector2 = null;
        target.btnSubmit = null;
        target.tvDate = null;
        target.tvTime = null;
        target.llReserve = null;
        target.cbOfflinePayment = null;
        target.ivPhoto = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer refer to it.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewLink.setOnClickListener(null);
        viewLink = null;
    }
}
