package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.ExamContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

/**
 * Exam flow presenter; topic, grade and analysis results all go through the same querySucceed
 * callback.
 */
public class ExamPresenterImpl extends BasePresenterImpl implements ExamContract.Presenter {

    private ExamContract.View mView;
    private HomeApiModel mHomeApiModel;

    public ExamPresenterImpl(ExamContract.View view) {
        super(view);
        mView = view;
        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryTopic(String atype_id) {
        mHomeApiModel.queryTopicNum(atype_id, new DisposableObserverDialog<ResultBean>(this){

            @Override
            public void onSucceed(ResultBean bean) {
                // The view cannot tell a topic response from a grade or analysis response by
                // callback alone.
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
    public void queryGrade(String atype_id , String tqanswer) {
        // The answers are passed as one string in tqanswer; this method does not encode them.
        mHomeApiModel.queryGrade(atype_id,tqanswer,new DisposableObserverDialog<ResultBean>(this) {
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
    public void queryAnalysis(String atype_id , String remark) {
        mHomeApiModel.queryAnalysis(atype_id,remark,new DisposableObserverDialog<ResultBean>(this) {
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
    public void submitTopic(String atype_id , String total , String answer , String finallyTime) {
        mHomeApiModel.submitTopic(atype_id,total,answer,finallyTime,new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // Only the nested "total" object is passed on; if the data is not an object the
                // cast throws, and if it has no "total" key the view receives null.
                mView.submitSucceed(((JSONObject) bean.getData()).getJSONObject("total"));
            }
            @Override
            public void onFailure(int code, String message) {
                mView.submitFailure(code, message);
            }
        });
    }

}
