/*
 * Binds LoginActivity's two text fields and checkbox from a source view. It routes taps on three
 * clickable views to the single onViewClicked handler, passing the tapped view so the activity can
 * switch on its id. unbind clears the fields and detaches all three listeners, and it throws if
 * the bindings were already cleared.
 */
package com.peltavik.shifu.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Each clicked view is kept so unbind can detach its listener later.
     */
    private View view2131231342;
    private View view2131230832;
    private View view2131231375;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit source, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
        target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_find, "method 'onViewClicked'");
        view2131231342 = view;
        // Debounced, so a quick double tap reaches the handler only once; the other two buttons
        // behave the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131230832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        view2131231375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.cbRemember = null;

        // Setting the listeners to null stops these views from holding references back to the
        // activity.
        view2131231342.setOnClickListener(null);
        view2131231342 = null;
        view2131230832.setOnClickListener(null);
        view2131230832 = null;
        view2131231375.setOnClickListener(null);
        view2131231375 = null;
    }
}
