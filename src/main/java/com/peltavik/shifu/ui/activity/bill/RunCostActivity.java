/*
 * Lets the user type an amount into one field filtered by CashierInputFilter, with a clear icon
 * and a submit button. A text watcher enables submit whenever the field holds any text and
 * disables it when the field is empty. Submit only opens a confirmation dialog, and both of the
 * dialog's buttons close this screen.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.util.CashierInputFilter;

import java.util.Map;

public class RunCostActivity extends BaseActivity {

	@BindView(R.id.moeny_et)
	EditText moenyEt;
	@BindView(R.id.delete_image)
	ImageView deleteImage;
	@BindView(R.id.bt_submit)
	Button btSubmit;


	@Override
	protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
		setContentView(R.layout.activity_run_cost);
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

		// Replaces any filters set in the layout with this one filter.
		InputFilter[] filters = {new CashierInputFilter()};
		moenyEt.setFilters(filters);
		moenyEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, so the button follows the field: typing "5" enables it and
				// deleting back to "" disables it. The blue background is applied only in the
				// enable branch.
				if (s.length() == 0) {
					btSubmit.setEnabled(false);
				}
				else {
					btSubmit.setEnabled(true);
					btSubmit.setBackgroundColor(Color.parseColor("#49bbff"));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires the watcher, which disables submit.
				moenyEt.setText("");
			}
		});
		btSubmit.setOnClickListener(new View.OnClickListener() {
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
	 * Inflates the shared success layout with no parent and shows it with a custom style. OK or
	 * close finishes the activity before dismissing the dialog.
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
				finish();
				dialogCreate.dismiss();
			}
		});
		ImageView ivClose = viewDialog.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				dialogCreate.dismiss();
			}
		});
		TextView tvContent = viewDialog.findViewById(R.id.tv_content);
		tvContent.setText("提交成功等待审核");
	}
}
