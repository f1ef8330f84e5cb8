/*
 * Connects the views of the personal-info screen to the fields of a MineInfoActivity and routes
 * clicks on ten of them to its onViewClicked method. The constructor looks up each view by
 * resource id inside the given source view and assigns it to the activity. Clickable views are
 * also kept in this object's own fields so their listeners can be found again. unbind() reverses
 * both steps: it nulls the activity's view fields and detaches every stored listener, and it may
 * run only once per binding.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set by the constructor and cleared by unbind(), which uses null
     * here to detect a second call.
     */
    private MineInfoActivity target;
    /**
     * Each View field from here down holds one view that was given a click listener, kept only so
     * unbind() can reach it again and set its listener to null; there are ten, one per listener
     * set in the constructor.
     */
    private View view2131231058;
    private View view2131231059;
    private View view2131230950;
    private View view2131230948;
    private View view2131230953;
    private View view2131230954;
    private View view2131230949;
    private View view2131230947;
    private View btnSubmitClick;
    private View mFLProvinceClick;

    @UiThread
    public MineInfoActivity_ViewBinding(MineInfoActivity target) {
        // Searches from the window's decor view, so every id below must exist somewhere in the
        // activity's current layout; the layout has to be set on the window before this runs or
        // the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view between its lookup, its cast and its
        // listener registration.
        View view;
        target.tvPhotoName = Utils.findRequiredViewAsType(source, R.id.tv_photoName, "field 'tvPhotoName'", TextView.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // Clickable views are first found as plain View so the same reference can be cast into the
        // activity's typed field, stored here for unbind(), and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_icon, "field 'llIcon' and method 'onViewClicked'");
        target.llIcon = Utils.castView(view, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
        view2131231058 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not run onViewClicked twice; each of these listeners
        // passes the clicked View itself, so one handler serves all ten views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_info_contacts, "field 'llInfoContacts' and method 'onViewClicked'");
        target.llInfoContacts = Utils.castView(view, R.id.ll_info_contacts, "field 'llInfoContacts'", LinearLayout.class);
        view2131231059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_info_city, "field 'flInfoCity' and method 'onViewClicked'");
        target.flInfoCity = Utils.castView(view, R.id.fl_info_city, "field 'flInfoCity'", FrameLayout.class);
        view2131230950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_info_area, "field 'flInfoArea' and method 'onViewClicked'");
        // The area row is cast to LinearLayout while its neighbours are FrameLayout; the class
        // named here must match both the layout element and the activity's field type or the cast
        // throws.
        target.flInfoArea = Utils.castView(view, R.id.fl_info_area, "field 'flInfoArea'", LinearLayout.class);
        view2131230948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSkill1 = Utils.findRequiredViewAsType(source, R.id.tv_skill_1, "field 'tvSkill1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_info_skill_1, "field 'flInfoSkill1' and method 'onViewClicked'");
        target.flInfoSkill1 = Utils.castView(view, R.id.fl_info_skill_1, "field 'flInfoSkill1'", FrameLayout.class);
        view2131230953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSkill2 = Utils.findRequiredViewAsType(source, R.id.tv_skill_2, "field 'tvSkill2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_info_skill_2, "field 'flInfoSkill2' and method 'onViewClicked'");
        target.flInfoSkill2 = Utils.castView(view, R.id.fl_info_skill_2, "field 'flInfoSkill2'", FrameLayout.class);
        view2131230954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_info_car, "field 'flInfoCar' and method 'onViewClicked'");
        target.flInfoCar = Utils.castView(view, R.id.fl_info_car, "field 'flInfoCar'", FrameLayout.class);
        view2131230949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_info_address, "field 'flInfoAddress' and method 'onViewClicked'");
        target.flInfoAddress = Utils.castView(view, R.id.fl_info_address, "field 'flInfoAddress'", FrameLayout.class);
        view2131230947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The name and number rows, the ID images, the list and the skills container get no
        // listener, so they have no stored field here and unbind() only nulls them on the
        // activity.
        target.tvTruename = Utils.findRequiredViewAsType(source, R.id.tv_truename, "field 'tvTruename'", TextView.class);
        target.flInfoTruename = Utils.findRequiredViewAsType(source, R.id.fl_info_truename, "field 'flInfoTruename'", FrameLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.flInfoNumber = Utils.findRequiredViewAsType(source, R.id.fl_info_number, "field 'flInfoNumber'", FrameLayout.class);
        target.ivIdnumber = Utils.findRequiredViewAsType(source, R.id.iv_idnumber, "field 'ivIdnumber'", ImageView.class);
        target.ivIdnumberFront = Utils.findRequiredViewAsType(source, R.id.iv_idnumber_front, "field 'ivIdnumberFront'", ImageView.class);
        target.ivIdnumberBack = Utils.findRequiredViewAsType(source, R.id.iv_idnumber_back, "field 'ivIdnumberBack'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llSkills = Utils.findRequiredViewAsType(source, R.id.ll_skills, "field 'llSkills'", RelativeLayout.class);
        // The submit button shares the rows' handler; its stored reference is btnSubmitClick
        // rather than a numbered name, and unbind() clears it under that name.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both entry fields must be ClearEditText in the layout; a plain EditText under these ids
        // makes the lookup throw.
        target.etLinkNum = Utils.findRequiredViewAsType(source, R.id.et_link_num, "field 'etLinkNum'", ClearEditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", ClearEditText.class);

        // The province row comes after the text fields but follows the same find, cast, store and
        // listen sequence as the rows above.
        view = Utils.findRequiredView(source, R.id.fl_info_province, "field 'mFLProvince' and method 'onViewClicked'");
        target.mFLProvince = Utils.castView(view, R.id.fl_info_province, "field 'mFLProvince'", FrameLayout.class);
        mFLProvinceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Last lookup; if any earlier one threw, this and every later assignment never happen and
        // the activity is left partly bound.
        target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field, so the rest of the method can
        // still reach it while a second call sees null and throws.
        MineInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view reference on the activity so the views can be released with the layout;
        // this list has to cover the same fields the constructor assigned.
        target.tvPhotoName = null;
        target.tvContacts = null;
        target.ivIcon = null;
        target.llIcon = null;
        target.llInfoContacts = null;
        target.tvCity = null;
        target.flInfoCity = null;
        target.tvArea = null;
        target.flInfoArea = null;
        target.tvSkill1 = null;
        target.flInfoSkill1 = null;
        target.tvSkill2 = null;
        target.flInfoSkill2 = null;
        target.tvCar = null;
        target.flInfoCar = null;
        target.tvAddress = null;
        target.flInfoAddress = null;
        target.tvTruename = null;
        target.flInfoTruename = null;
        target.tvNumber = null;
        target.flInfoNumber = null;
        target.ivIdnumber = null;
        target.ivIdnumberFront = null;
        target.ivIdnumberBack = null;
        target.rvList = null;
        target.llSkills = null;
        target.btnSubmit = null;
        target.etLinkNum = null;
        target.mEtEmail = null;
        target.mFLProvince = null;
        target.mTvProvince = null;

        // Each anonymous listener holds the activity, so it is detached before its view is
        // dropped; these fields are set only in the constructor, so they are non-null whenever
        // target was.
        view2131231058.setOnClickListener(null);
        view2131231058 = null;
        view2131231059.setOnClickListener(null);
        view2131231059 = null;
        view2131230950.setOnClickListener(null);
        view2131230950 = null;
        view2131230948.setOnClickListener(null);
        view2131230948 = null;
        view2131230953.setOnClickListener(null);
        view2131230953 = null;
        view2131230954.setOnClickListener(null);
        view2131230954 = null;
        view2131230949.setOnClickListener(null);
        view2131230949 = null;
        view2131230947.setOnClickListener(null);
        view2131230947 = null;
        // The two non-numbered references are cleared the same way as the numbered ones above.
        btnSubmitClick.setOnClickListener(null);
        btnSubmitClick = null;
        mFLProvinceClick.setOnClickListener(null);
        mFLProvinceClick = null;
    }
}
