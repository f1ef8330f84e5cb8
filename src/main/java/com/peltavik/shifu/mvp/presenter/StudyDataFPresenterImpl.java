/*
 * Requests a page of study data from the home API model and passes the response payload to the
 * view as a JSONObject. Page and size go through as strings, and failures reach the view with both
 * the code and the message.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.StudyDataFContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

/**
 * Presenter that fetches one page of the study data list.
 */
public class StudyDataFPresenterImpl extends BasePresenterImpl implements StudyDataFContract.Presenter {
    private StudyDataFContract.View mView;
    private HomeApiModel mHomeApiModel;

    public StudyDataFPresenterImpl(StudyDataFContract.View view) {
        super(view);
        mView = view;

        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryStudyDataList(String page, String size) {
        mHomeApiModel.queryStudyDataList(page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // The cast expects the ResultBean payload to be a JSONObject; a payload of another
                // type raises ClassCastException inside onSucceed, and a null payload reaches the
                // view as null.
                mView.querySucceed((JSONObject) bean.getData());
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(errorCode, error);
            }
        });
    }
}
