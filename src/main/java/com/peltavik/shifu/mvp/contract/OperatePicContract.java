/*
 * Declares the View callbacks and Presenter requests for a screen that uploads one file or a list
 * of files, sends a code to a phone and submits string parameters. Each request has a success and
 * a failure callback on the View. Tail submission and send failures carry a numeric code, while
 * picture upload failures carry only a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class OperatePicContract {
    public interface View extends BaseContract.View {
        void updatePicSucc(String url);

        void updatePicFailure(String msg);

        void updatePicsSucc(List<String> urls);

        void updatePicsFailure(String msg);
        
        void submitTailSucceed(ResultBean result);

        void submitTailFailure(int code, String msg);

        void sendSucceed();

        void sendFailure(int code, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        void updatePic(File file);

        void updatePics(List<File> files);

        void send(String phone);

        void submitTail(Map<String, String> params);
        
        /**
         * Checks the completion code sent to the phone first, then submits the params.
         */
        void submitTailWithCode(Map<String, String> params, String phone, String code);
    }
}
