/*
 * Takes a withdrawal amount, filtered by CashierInputFilter, and shows a confirmation dialog on
 * submit. A text watcher restyles the field and the clear icon for empty versus non-empty input.
 * The same watcher decides whether the withdraw button is enabled, using the bank-card label's
 * text as the sign that an account is bound. The add-card row opens CheckAccountActivity for a
 * result, and the all-amount link copies the available field into the input. Unlike the receipt
 * and run-cost screens, this dialog only dismisses and leaves the activity open.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.util.CashierInputFilter;

import java.util.Map;

public class WithdrawalActivity extends BaseActivity {

	@BindView(R.id.bank_card_text)
	TextView bankCardText;
	@BindView(R.id.add_card)
	RelativeLayout addCard;
	@BindView(R.id.moeny_et)
	EditText moenyEt;
	@BindView(R.id.delete_image)
	ImageView deleteImage;
	@BindView(R.id.available_balance)
	TextView availableBalance;
	@BindView(R.id.all_with)
	TextView allWith;
	@BindView(R.id.with_btn)
	Button withBtn;
	/**
	 * Text that the all-amount link puts into the input. Setting it this way also passes through
	 * the input filter and fires the watcher.
	 */
	private String available;


	@Override
	protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
		setContentView(R.layout.activity_withdrawal);
		ButterKnife.bind(this);
	}

	@Override
	protected void onRestoreData(Map<String, Object> bundle) {

	}

	@Override
	protected void onSaveData(Map<String, Object> bundle) {

	}

	@Override
	protected void onInitView(@Nullable Bundle savedInstanceState) {

		InputFilter[] filters = {new CashierInputFilter()};
		moenyEt.setFilters(filters);
		moenyEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty input shows the clear icon and switches to 39sp bold text; empty input
				// hides the icon and returns to 18sp normal text.
				if (s.length() > 0) {
					deleteImage.setVisibility(View.VISIBLE);
					moenyEt.setTextSize(39);
					moenyEt.setTypeface(Typeface.DEFAULT_BOLD);
				}
				else {
					deleteImage.setVisibility(View.GONE);
					moenyEt.setTextSize(18);
					moenyEt.setTypeface(Typeface.DEFAULT);
				}
				// The button is enabled only when there is input and the trimmed bank-card label
				// differs from that exact prompt text. This is checked only on text edits, so a
				// change to the label alone does not update the button.
				if (s.length() > 0 && !bankCardText.getText().toString().trim().equals("请先绑定您的提现账号")) {
					withBtn.setEnabled(true);
					withBtn.setBackgroundResource(R.drawable.with_bt_bg);
				}
				else {
					withBtn.setEnabled(false);
					withBtn.setBackgroundResource(R.drawable.with_bt_false_bg);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires the watcher, which hides the icon and disables the
				// button.
				moenyEt.setText("");
			}
		});
		allWith.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moenyEt.setText(available);
			}
		});
		addCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 20 is the one a returning CheckAccountActivity result arrives with.
				startActivityForResult(new Intent(WithdrawalActivity.this, CheckAccountActivity.class), 20);
			}
		});
		withBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSuccessDialog();
			}
		});
	}

	@Override
	protected void onLazyLoad() {

	}

	/**
	 * The dialog buttons only dismiss, so the user stays on this screen with the amount still
	 * entered.
	 */
	private void showSuccessDialog() {
		@SuppressLint("InflateParams")
		View viewDialog = View.inflate(this, R.layout.dialog_copy_success, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.my_dialog);
		dialog.setView(viewDialog);
		final AlertDialog dialogCreate = dialog.create();
		dialogCreate.show();
		TextView tvOk = viewDialog.findViewById(R.id.tv_ok);
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogCreate.dismiss();
			}
		});
		ImageView ivClose = viewDialog.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogCreate.dismiss();
			}
		});
		TextView tvContent = viewDialog.findViewById(R.id.tv_content);
		tvContent.setText("申请提交成功，等待审核");
	}
}
