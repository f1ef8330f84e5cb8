/*
 * Collects a merchant entry application from six text fields and sends it to a presenter once all
 * of them are filled. onCreate inflates the layout and binds the fields; a tap on confirm leads to
 * onViewClicked, which checks the fields and calls presenter.merchantAdd. The presenter reports
 * back through merchantAddSuccess, which closes the screen, or merchantFailed, which keeps it
 * open.
 */
package com.peltavik.shifu.ui.activity.mine.settle_In;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ta.utdid2.android.utils.StringUtils;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.MerchantContract;
import com.peltavik.shifu.mvp.presenter.MerchantEntryPresenterImpl;

import java.util.Map;

public class MerchantEntryActivity extends BaseActivity implements MerchantContract.View{
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_information)
    EditText etContactInformation;
    @BindView(R.id.et_brand_management)
    EditText etBrandManagement;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_business_scope)
    EditText etBusinessScope;
    /**
     * The presenter is created at field initialisation with this activity as its view, so it
     * exists before onCreate runs.
     */
    private MerchantContract.Presenter presenter = new MerchantEntryPresenterImpl(this);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_merchant_entry);
        // Binding must follow setContentView so that the ids can be found in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        setTitle("商家入驻");
    }
    @Override
    protected void onSaveData(Map<String, Object> data) {
    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {
    }

    @Override
    protected void onLazyLoad() {
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        // All six fields are required: if any one is empty, a toast is shown and the presenter is
        // not called. Unlike the join form, the contact field gets no length check here.
        if(StringUtils.isEmpty(etCompanyName.getText().toString())||
        StringUtils.isEmpty(etContactName.getText().toString())||
        StringUtils.isEmpty(etContactInformation.getText().toString())||
        StringUtils.isEmpty(etBrandManagement.getText().toString())||
        StringUtils.isEmpty(etCompanyAddress.getText().toString())||
        StringUtils.isEmpty(etBusinessScope.getText().toString())){
            Toast.makeText(this,"输入信息不完整",Toast.LENGTH_SHORT).show();
        }else {
            // Business scope is passed before company address, which differs from the order in
            // which the fields are declared. The arguments are positional, so swapping them
            // changes what the presenter receives.
            presenter.merchantAdd(etCompanyName.getText().toString(),
                    etContactName.getText().toString(),
                    etContactInformation.getText().toString(),
                    etBrandManagement.getText().toString(),
                    etBusinessScope.getText().toString(),
                    etCompanyAddress.getText().toString());
        }
    }

    @Override
    public void merchantAddSuccess() {
        Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
        // The screen closes only after the presenter reports success.
        finish();
    }

    @Override
    public void merchantFailed() {
        // On failure the entered text stays in place, so the user can submit again.
        Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
    }
}
