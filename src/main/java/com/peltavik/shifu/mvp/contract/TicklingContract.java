package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;

import java.util.List;

/**
 * Feedback submission with picture addresses.
 */
public interface TicklingContract {
    interface View extends BaseContract.View{
        void submitSucceed();

        void submitFailure(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter{
        /**
         * The paths are local pictures, uploaded before the feedback is sent.
         */
        void submit(long userId, String content, List<String> paths);
    }
}
