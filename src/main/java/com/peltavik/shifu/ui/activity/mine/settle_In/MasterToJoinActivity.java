/*
 * Collects a join application from six text fields, checks it, and passes it to a presenter, then
 * reports the result. onCreate inflates the layout and binds the EditText fields, so they can only
 * be used after it has run. A tap on confirm runs the checks in onViewClicked and, if they pass,
 * calls presenter.submitForm. The presenter answers through querySucceed, which closes the screen,
 * or through queryFailure, which keeps it open so the user can try again.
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
import com.peltavik.shifu.mvp.contract.MasterToJoinContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;
import com.peltavik.shifu.mvp.presenter.MasterToJoinImpl;

import java.util.Map;

public class MasterToJoinActivity extends BaseActivity implements MasterToJoinContract.View {
    @BindView(R.id.et_contact_name)
    EditText etContactName;
    @BindView(R.id.et_contact_information)
    EditText etContactInformation;
    @BindView(R.id.et_team_size)
    EditText etTeamSize;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_service_areas)
    EditText etServiceAreas;
    @BindView(R.id.et_good_at_skills)
    EditText etGoodAtSkills;
    private UserApiModel userApiModel = new UserApiModelImpl();
    /**
     * The presenter is created during field initialisation, with this activity as its view, so it
     * exists before onCreate runs.
     */
    private MasterToJoinContract.Presenter presenter = new MasterToJoinImpl(this);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_master_to_join);
        // ButterKnife.bind must come after setContentView because it looks up the ids in the
        // inflated layout; if it ran first, the required views would not be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        setTitle("师傅加盟");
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
        // The length check runs before the empty check and rejects only input shorter than 11
        // characters. An empty contact field therefore fails here and shows this toast rather than
        // the incomplete-input one. For example, "1380013" has 7 characters and returns early.
        if (etContactInformation.getText().toString().length() < 11) {
            Toast.makeText(MasterToJoinActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // If StringUtils.isEmpty reports any of these fields as empty, a toast is shown and the
        // presenter is not called.
        if(StringUtils.isEmpty(etContactName.getText().toString())||StringUtils.isEmpty(etContactInformation.getText().toString())||
           StringUtils.isEmpty(etTeamSize.getText().toString())||StringUtils.isEmpty(etDetailAddress.getText().toString())||
           StringUtils.isEmpty(etDetailAddress.getText().toString())||StringUtils.isEmpty(etServiceAreas.getText().toString())
                   ||StringUtils.isEmpty(etGoodAtSkills.getText().toString())){
            Toast.makeText(MasterToJoinActivity.this, "输入信息不完整", Toast.LENGTH_SHORT).show();
        }else {
            // The arguments are positional, so their order must match the parameter order of
            // submitForm.
            presenter.submitForm(etContactName.getText().toString(),etContactName.getText().toString(),
                    etContactInformation.getText().toString(),etTeamSize.getText().toString(),
                    etDetailAddress.getText().toString(),etServiceAreas.getText().toString(),
                    etGoodAtSkills.getText().toString());
        }
    }

    @Override
    public void querySucceed() {
        Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
        // finish runs only on success, so the form closes only after the presenter confirms the
        // submission.
        finish();
    }

    @Override
    public void queryFailure() {
        // On failure the activity stays open with the entered text still in place, so the user can
        // submit again.
        Toast.makeText(this,"提交失败",Toast.LENGTH_SHORT).show();
    }
}
