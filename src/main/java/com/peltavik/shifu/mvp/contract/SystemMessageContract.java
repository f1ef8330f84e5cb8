/*
 * Pages through a user's messages, with user type, page and size passed as strings. Also sends a
 * read request by user id and a delete by message id. The View has callbacks for the query's
 * success and failure and for a successful delete; no View method is paired with the read request.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

public class SystemMessageContract {
    public interface View extends BaseContract.View {
        void querySucceed(JSONObject result);

        void queryFailure(int code, String msg);

        /**
         * id is the message the delete was sent for.
         */
        void deleteMessageSucc(ResultBean result, String id);
    }

    public interface Presenter extends BaseContract.Presenter {
        void queryMessage(String userId, String userType, String page, String size);

        void readMessage(String userId);

        void deleteMessage(String id);
    }
}
