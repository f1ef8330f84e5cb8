/*
 * Two queries: a paged exam list for one user, and the topic count for one exam id. Each query has
 * its own JSONObject success callback and its own failure callback with a code and a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

public class StudyExamFContract {
    public interface View extends BaseContract.View {
        void querySucceed(JSONObject result);

        void queryFailure(int code, String msg);

        void queryTopicSucceed(JSONObject result);

        void queryTopicFailure(int code, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        /**
         * Page and size are strings.
         */
        void queryExamList(String userId, String page, String size);

        void queryTopicNum(String examId);
    }
}
