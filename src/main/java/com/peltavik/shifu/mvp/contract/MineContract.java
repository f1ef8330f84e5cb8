/*
 * Pairs a presenter that queries a user's profile data, queries message notices by user id and
 * type, and fetches version information, with a view that has a success and a failure callback per
 * request.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

public class MineContract {
    /**
     * 实现Base接口
     */
    public interface Presenter extends BaseContract.Presenter {

        /**
         * 我的信息较少
         * @param userId
         */
        void queryMine(String userId);

        /**
         * 消息通知
         * @param userId
         * @param userType
         */
        void queryMessage(String userId, String userType);

        /**
         * 获取版本号
         */
        void getVersion();

    }

    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {
        /**
         * Failures for all three requests arrive as message strings only, with no numeric code.
         */
        void queryFailure(String info);
        void querySucceed(ResultBean result);

        void queryMessageFailure(String info);
        void queryMessageSucc(ResultBean result);

        /**
         * 检测版本失败
         * @param info
         */
        void getVersionFailure(String info);
        /**
         * 检测版本成功
         */
        void getVersionSuccess(ResultBean resultBean);
    }
}
