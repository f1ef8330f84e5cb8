/*
 * Looks up the activity's seven views by id and assigns them to its fields. Clicks on the get-code
 * and next buttons are routed to the activity's onViewClicked. The two button views are kept so
 * unbind can remove their listeners as well as clear the fields. The one-argument constructor
 * searches the window's decor view, and any missing or mistyped view throws.
 */
package com.peltavik.shifu.ui.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View btnGetcodeView;
    private View btnNextView;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", ClearEditText.class);
        // The button is found as a plain View and cast separately because the untyped view is also
        // kept for its click listener.
        view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
        target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
        // Kept so unbind can detach the listener after the activity's field has been cleared.
        btnGetcodeView = view;
        // ButterKnife's DebouncingOnClickListener drops repeated taps that arrive before the
        // previous one has been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
        target.etRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'etRepassword'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llPage1 = Utils.findRequiredViewAsType(source, R.id.ll_page_1, "field 'llPage1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // Unbinding works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerify = null;
        target.btnGetcode = null;
        target.etPassword = null;
        target.etRepassword = null;
        target.btnNext = null;
        target.llPage1 = null;

        // The anonymous listeners capture the activity, so they are removed to stop these views
        // from keeping it reachable.
        btnGetcodeView.setOnClickListener(null);
        btnGetcodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
