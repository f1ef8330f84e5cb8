/*
 * Fetches three lists from the general API model (main skills, reserve skills and cars) and sends
 * each to the view as a list of JSON objects. All three methods share the same querySucceed and
 * queryFailure callbacks, so the view receives no marker of which list arrived and must track
 * which query it last issued. Each request gets its own DisposableObserverDialog tied to this
 * presenter.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.mvp.contract.SkillContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;

import java.util.List;

public class SkillPresenterImpl extends BasePresenterImpl implements SkillContract.Presenter {

    private SkillContract.View mView;
    private GeneralApiModel mGeneralApiModel;

    public SkillPresenterImpl(SkillContract.View view) {
        super(view);
        mView = view;

        mGeneralApiModel = new GeneralApiModelImpl();
    }

    @Override
    public void queryMainSkill() {
        mGeneralApiModel.listMainSkill(new DisposableObserverDialog<List<JSONObject>>(this) {
            @Override
            public void onSucceed(List<JSONObject> json) {
                mView.querySucceed(json);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(errorCode, error);
            }
        });
    }

    @Override
    public void queryReserveSkill() {
        // Same delivery path as queryMainSkill; only the model method differs.
        mGeneralApiModel.listReserveSkill(new DisposableObserverDialog<List<JSONObject>>(this) {
            @Override
            public void onSucceed(List<JSONObject> json) {
                mView.querySucceed(json);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(errorCode, error);
            }
        });
    }

    @Override
    public void queryCar() {
        // Cars arrive through the same querySucceed as the skill lists.
        mGeneralApiModel.listCar(new DisposableObserverDialog<List<JSONObject>>(this) {
            @Override
            public void onSucceed(List<JSONObject> json) {
                mView.querySucceed(json);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(errorCode, error);
            }
        });
    }
}
