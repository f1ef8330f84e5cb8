/*
 * Queries one page of extract history for a user. queryExtractHistory packs its four string
 * arguments into a request map and passes it to the user API model with an observer tied to this
 * presenter. On success it forwards the response data to the view as a JSON object; on failure it
 * forwards the code and message.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.ExtractHistoryContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import java.util.HashMap;
import java.util.Map;

public class ExtractHistoryPresenterImpl extends BasePresenterImpl implements ExtractHistoryContract.Presenter {

    private ExtractHistoryContract.View mView;
    private UserApiModel mUserApiModel;

    public ExtractHistoryPresenterImpl(ExtractHistoryContract.View view) {
        super(view);
        mView = view;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryExtractHistory(String userId, String userType, String page, String pageSize) {
        // A new map is built for each call, so no fields carry over between requests. For example,
        // page "2" and pageSize "20" go into the map as page=2 and page_size=20. Values go in
        // unchecked, and a null argument is stored as a null value, which HashMap allows.
        Map<String,String> map=new HashMap<>();
        map.put("user_id" , userId);
        map.put("user_type" , userType);
        map.put("page" , page);
        map.put("page_size",pageSize);
        mUserApiModel.extractHistory(map, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // The cast requires the response data to be a JSONObject; any other type throws
                // ClassCastException before the view is called.
                mView.querySucceed((JSONObject) bean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });

    }
}
