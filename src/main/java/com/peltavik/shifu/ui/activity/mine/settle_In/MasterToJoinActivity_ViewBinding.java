/*
 * Connects MasterToJoinActivity's views and confirm click for ButterKnife. The two-argument
 * constructor finds each view by id under a root view, stores it in the activity's package-visible
 * fields, and attaches a debouncing listener that calls onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses all of this by nulling
 * the fields and removing the listener, and it may only be called once.
 */
package com.peltavik.shifu.ui.activity.mine.settle_In;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class MasterToJoinActivity_ViewBinding implements Unbinder {
  private MasterToJoinActivity target;

  /**
   * Keeps a reference to the confirm button so unbind can remove its listener after the target
   * reference has been cleared.
   */
  private View view2131230808;

  @UiThread
  public MasterToJoinActivity_ViewBinding(MasterToJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterToJoinActivity_ViewBinding(final MasterToJoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EditText. A layout change therefore fails at bind time instead of leaving a null field for
    // later.
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'etContactInformation'", EditText.class);
    target.etTeamSize = Utils.findRequiredViewAsType(source, R.id.et_team_size, "field 'etTeamSize'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etServiceAreas = Utils.findRequiredViewAsType(source, R.id.et_service_areas, "field 'etServiceAreas'", EditText.class);
    target.etGoodAtSkills = Utils.findRequiredViewAsType(source, R.id.et_good_at_skills, "field 'etGoodAtSkills'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    view2131230808 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which limits duplicate submissions from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterToJoinActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContactName = null;
    target.etContactInformation = null;
    target.etTeamSize = null;
    target.etDetailAddress = null;
    target.etServiceAreas = null;
    target.etGoodAtSkills = null;

    // Removing the listener stops a click that arrives after unbinding from calling onViewClicked
    // on an activity whose fields are now null.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
  }
}
