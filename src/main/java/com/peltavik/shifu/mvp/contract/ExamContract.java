package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

/**
 * 实现Base接口
 * 定义业务
 */
public class ExamContract {
    /**
     * 实现Base.Presenter
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         * 添加业务展示课程
         * @param examId
         */
        void queryTopic(String examId);
        /**
         * 课程提交
         * @param userId
         * @param examId
         * @param whenTime
         * @param tests
         */
        void submitTopic(String userId, String examId, String whenTime, String tests);

        /**
         * 查看分数
         * @param userId
         * @param examId
         */
        void queryGrade(String userId, String examId);

        /**
         * 错题解析
         * @param userId
         * @param examId
         */
        void queryAnalysis(String userId, String examId);

    }

    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {
        /**
         *  注: 列表出错返回code
         * @param code
         * @param info
         */
        void queryFailure(int code,String info);
        /**
         * Failure of submitTopic; queryTopic, queryGrade and queryAnalysis report through
         * queryFailure.
         */
        void submitFailure(int code,String info);

        /**
         * Success of the query methods, with the raw JSON data.
         */
        void querySucceed(JSONObject data);
        /**
         * Success of submitTopic; answers are sent as one string.
         */
        void submitSucceed(JSONObject data);
    }
}
