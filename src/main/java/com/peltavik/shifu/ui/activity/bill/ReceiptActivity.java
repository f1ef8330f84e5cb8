/*
 * Collects a province, a city within it and a map point through three picker activities, keeping
 * each pick as JSON in mData and showing its name in the matching label. The province, city and
 * address rows each open a picker with startActivityForResult. onActivityResult then parses the
 * returned JSON extra for whichever request code came back. The city and address rows stay blocked
 * until a province has been returned, and picking a province with a different id drops the city
 * and point chosen before. Submitting only opens a confirmation dialog whose buttons close the
 * screen.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.ui.activity.CityPickActivity;
import com.peltavik.shifu.ui.activity.PointActivity;
import com.peltavik.shifu.ui.activity.ProvinceActivity;

import java.util.Map;

public class ReceiptActivity extends BaseActivity {


	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_province)
	TextView tvProvince;
	@BindView(R.id.tv_city)
	TextView tvCity;
	@BindView(R.id.tv_address_my)
	TextView tvAddressMy;
	@BindView(R.id.et_distance)
	EditText etDistance;
	@BindView(R.id.et_price)
	EditText etPrice;
	@BindView(R.id.tv_submit)
	TextView tvSubmit;
	@BindView(R.id.rl_province)
	RelativeLayout rlProvince;
	@BindView(R.id.rl_city)
	RelativeLayout rlCity;
	@BindView(R.id.rl_address)
	RelativeLayout rlAddress;

	/**
	 * Holds the picks by key: the province under "city", the city under "area" and the map point
	 * under "addr". A key is absent until its picker returns OK.
	 */
	private JSONObject mData = new JSONObject();
	/**
	 * Last province returned by ProvinceActivity, and null until then. The city row reads it only
	 * after the "city" key exists, and that key is set in the same result branch.
	 */
	private JSONObject provinceJson;
	/**
	 * Extra key under which ProvinceActivity's result carries the province JSON string.
	 */
	public static final String RESULT_PROVINCE = "ProvinceActivity_province";
	private static final int REQUEST_CODE_POINT = 4;
	/**
	 * Request codes of the province and city pickers; their results are kept in mData under "city"
	 * and "area".
	 */
	private static final int REQUEST_CODE_PROVINCE = 2;
	private static final int REQUEST_CODE_CITY = 3;
	private static final int REQUEST_CODE_HEADER = 1;

	@Override
	protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
		setContentView(R.layout.activity_receipt);
		// Binds the annotated view fields; the listeners wired in onInitView need them non-null.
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

		tvSubmit.setEnabled(true);

		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showSuccessDialog();

			}
		});
		rlProvince.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReceiptActivity.this, ProvinceActivity.class);
				startActivityForResult(intent, REQUEST_CODE_PROVINCE);
			}
		});
		rlCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the province result writes the "city" key, so a missing key means no
				// province has been picked yet, and a toast asks for one first.
				if (!mData.containsKey("city")) {
					ToastCus.makeText(ReceiptActivity.this, "请先选择省份", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(ReceiptActivity.this, CityPickActivity.class);
				// Passes the chosen province, serialized, so the picker can work from it.
				intent.putExtra("json", provinceJson.toString());
				startActivityForResult(intent, REQUEST_CODE_CITY);
			}
		});
		rlAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mData.containsKey("city")) {
					ToastCus.makeText(ReceiptActivity.this, "请先选择省份", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(ReceiptActivity.this, PointActivity.class);
				// Sends the stored province JSON string, not the city pick kept under "area".
				intent.putExtra("AddrActivity_city", mData.getString("city"));
				startActivityForResult(intent, REQUEST_CODE_POINT);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed picker returns here, so earlier picks and labels stay as they
		// were.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case REQUEST_CODE_PROVINCE:
				provinceJson = JSONObject.parseObject(data.getStringExtra(RESULT_PROVINCE));
				tvProvince.setText(provinceJson.getString("name"));
				// Compares the stored and new province ids. With 11 stored and 11 picked again,
				// city and point are kept. With 11 stored and 12 picked, the city label, "area",
				// both address labels and "addr" are cleared.
				if (mData.containsKey("city")) {
					if (provinceJson.getIntValue("id") != mData.getJSONObject("city").getIntValue("id")) {
						tvCity.setText(null);
						mData.remove("area");
						tvAddress.setText(null);
						tvAddressMy.setText(null);
						mData.remove("addr");
					}
				}
				// Stored after the comparison so that the check above still sees the previous
				// province.
				mData.put("city", provinceJson);
				break;
			case REQUEST_CODE_CITY:
				// The city picker returns its JSON under "CityActivity_city", and its name fills
				// the city label.
				JSONObject city = JSONObject.parseObject(data.getStringExtra("CityActivity_city"));
				tvCity.setText(city.getString("name"));
				mData.put("area", city);
				break;
			case REQUEST_CODE_POINT:
				// The point's "title" is what is shown in tvAddressMy.
				JSONObject point = JSONObject.parseObject(data.getStringExtra("AddrActivity_point"));
				tvAddressMy.setText(point.getString("title"));
				mData.put("addr", point);
				break;
		}
	}

	/**
	 * Inflates the success layout with no parent, which is why the lint warning is suppressed, and
	 * shows it in a styled AlertDialog. The OK and close buttons both finish this activity and
	 * then dismiss the dialog, so either one returns to the previous screen.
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

	@Override
	protected void onLazyLoad() {

	}
}
