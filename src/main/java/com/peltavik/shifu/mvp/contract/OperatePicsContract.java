/*
 * Covers a screen that uploads a list of files and gets a list of URLs back, sends a code to a
 * phone and submits a map of string parameters, either alone or with a phone and code. Upload
 * failures carry only a message; send and submit failures also carry a code.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class OperatePicsContract {
    public interface View extends BaseContract.View {
        void updatePicsSucc(List<String> urls);

        void updatePicsFailure(String msg);

        void submitTailSucceed(ResultBean result);

        void submitTailFailure(int code, String msg);

        void sendSucceed();

        void sendFailure(int code, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        void updatePics(List<File> files);

        void send(String phone);

        void submitTail(Map<String, String> params);

        void submitTailWithCode(Map<String, String> params, String phone, String code);
    }
}
