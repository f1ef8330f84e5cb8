/*
 * Binds the seven @BindView fields of WithdrawalActivity from its layout and sets them back to
 * null on unbind. Every lookup is required: a missing id or a wrong view type throws with the
 * field name in the message. Renaming a view therefore has to be done in both the layout and the
 * annotation. The constructor that takes only the activity searches its decor view, which is
 * filled only after setContentView.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
    this.target = target;

    target.bankCardText = Utils.findRequiredViewAsType(source, R.id.bank_card_text, "field 'bankCardText'", TextView.class);
    target.addCard = Utils.findRequiredViewAsType(source, R.id.add_card, "field 'addCard'", RelativeLayout.class);
    target.moenyEt = Utils.findRequiredViewAsType(source, R.id.moeny_et, "field 'moenyEt'", EditText.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'deleteImage'", ImageView.class);
    target.availableBalance = Utils.findRequiredViewAsType(source, R.id.available_balance, "field 'availableBalance'", TextView.class);
    target.allWith = Utils.findRequiredViewAsType(source, R.id.all_with, "field 'allWith'", TextView.class);
    target.withBtn = Utils.findRequiredViewAsType(source, R.id.with_btn, "field 'withBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference keeps the activity from holding on to the view tree after
    // unbinding.
    target.bankCardText = null;
    target.addCard = null;
    target.moenyEt = null;
    target.deleteImage = null;
    target.availableBalance = null;
    target.allWith = null;
    target.withBtn = null;
  }
}
