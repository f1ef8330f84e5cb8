/*
 * Runs an exam through the home API model: loading the exam's topics, reading a grade, loading the
 * analysis and submitting answers. queryTopic, queryGrade and queryAnalysis all send their JSON
 * object result to the same querySucceed callback, so the view must know which request it made in
 * order to read the reply. submitTopic has its own success and failure callbacks and hands over
 * only the total object from the response.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.ExamContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

public class ExamPresenterImpl extends BasePresenterImpl implements ExamContract.Presenter {

    private ExamContract.View mView;
    private HomeApiModel mHomeApiModel;

    public ExamPresenterImpl(ExamContract.View view) {
        super(view);
        mView = view;
        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryTopic(String examId) {
        // queryTopic calls the model's queryTopicNum. The reply's data field is cast to
        // JSONObject, which throws ClassCastException if the data has another type.
        mHomeApiModel.queryTopicNum(examId, new DisposableObserverDialog<ResultBean>(this){

            @Override
            public void onSucceed(ResultBean bean) {
                mView.querySucceed((JSONObject) bean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }
    //提交试题id答案 获取当前等级
    @Override
    public void queryGrade(String userId , String examId) {
        // The grade is read by user and exam; no answers are sent here.
        mHomeApiModel.queryGrade(userId,examId,new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.querySucceed((JSONObject) bean.getData());
            }
            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }
//查看解析
    @Override
    public void queryAnalysis(String userId , String examId) {
        mHomeApiModel.queryAnalysis(userId,examId,new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.querySucceed((JSONObject) bean.getData());
            }
            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }
//统计 计算答对的题目数量 并返回结果
    @Override
    public void submitTopic(String userId , String examId , String whenTime , String tests) {
        // whenTime and tests are sent as strings exactly as given; this presenter neither builds
        // nor checks the answer payload.
        mHomeApiModel.submitTopic(userId,examId,whenTime,tests,new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // Takes the data object and then its total entry. A null data field makes this
                // line throw NullPointerException, while a missing total entry reaches the view as
                // null.
                mView.submitSucceed(((JSONObject) bean.getData()).getJSONObject("total"));
            }
            @Override
            public void onFailure(int code, String message) {
                mView.submitFailure(code, message);
            }
        });
    }

}
