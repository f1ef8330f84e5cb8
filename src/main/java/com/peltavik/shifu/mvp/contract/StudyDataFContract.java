/*
 * One paged query, with page and size passed as strings. It is answered by a JSONObject success
 * callback or by a failure with a code and a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

public class StudyDataFContract {
    public interface View extends BaseContract.View {
        void querySucceed(JSONObject result);

        void queryFailure(int code, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        void queryStudyDataList(String page, String size);
    }
}
