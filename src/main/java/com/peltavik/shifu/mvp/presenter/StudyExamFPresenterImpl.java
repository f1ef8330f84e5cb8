/*
 * Two independent home API requests send their results to separate view callbacks: queryExamList
 * hands over the whole payload as a JSONObject, while queryTopicNum passes only the nested object
 * stored under "total". Each request builds its own DisposableObserverDialog with this presenter,
 * so the two can overlap without sharing state.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.StudyExamFContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

/**
 * Presenter for exams: lists the exams of a user page by page, and reads the question totals of an
 * exam.
 */
public class StudyExamFPresenterImpl extends BasePresenterImpl implements StudyExamFContract.Presenter {

    private StudyExamFContract.View mView;
    private HomeApiModel mHomeApiModel;
    public StudyExamFPresenterImpl(StudyExamFContract.View view) {
        super(view);
        mView = view;

        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryExamList(String userId, String page, String size) {
        mHomeApiModel.queryExamList(userId, page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // The payload must be a JSONObject; any other type throws ClassCastException in
                // onSucceed.
                mView.querySucceed((JSONObject) bean.getData());
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(errorCode, error);
            }
        });
    }

    @Override
    public void queryTopicNum(String examId) {
        mHomeApiModel.queryTopicNum(examId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // If the "total" key is missing, getJSONObject yields null and the view receives
                // that; a null payload would throw NullPointerException before the lookup.
                mView.queryTopicSucceed(((JSONObject) bean.getData()).getJSONObject("total"));
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryTopicFailure(errorCode, error);
            }
        });
    }
}
