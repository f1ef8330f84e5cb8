/*
 * Three list queries take no arguments. They share one View callback that receives a list of
 * JSONObject items and one failure callback with a code and a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

import java.util.List;

public interface SkillContract {
    interface View extends BaseContract.View {
        void querySucceed(List<JSONObject> items);

        void queryFailure(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void queryCar();

        void queryMainSkill();

        void queryReserveSkill();
    }
}
