/*
 * Loads, uploads and saves a user's profile. queryMine fetches the profile, and updatePic uploads
 * an image file through GeneralApiModel and returns the resulting URL. editUser flattens a profile
 * JSON object, whose fields may be nested objects, arrays or plain strings, into a flat string map
 * for UserApiModel.editUser. Failures from all three requests go to the same queryFailure view
 * method with only the message.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineInfoContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 类  名：MineInfoPresenterImpl
 * 包  名：com.peltavik.shifu.mvp.presenter
 */
public class MineInfoPresenterImpl extends BasePresenterImpl implements MineInfoContract.Presenter {
    private MineInfoContract.View mView;
    private UserApiModel mUserApiModel;
    /**
     * A separate model handles the file upload, while the other two requests go through
     * mUserApiModel.
     */
    private GeneralApiModel mGeneralApiModel;
    public MineInfoPresenterImpl(MineInfoContract.View mView) {
        super(mView);
        this.mView = mView;
        mUserApiModel = new UserApiModelImpl();
        mGeneralApiModel = new GeneralApiModelImpl();
    }
    @Override
    public void queryMine(String userId) {
        mUserApiModel.mine(userId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.querySucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }

    @Override
    public void updatePic(File file) {
        mGeneralApiModel.updatePic(file, new DisposableObserverDialog<String>(this) {
            @Override
            public void onSucceed(String url) {
                // Only the URL string reaches the view. editUser does not use it here and reads
                // photo from the JSON it is given instead.
                mView.updatePicSucc(url);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }
    @Override
    public void editUser(JSONObject json) {
        Map<String, String> map=new HashMap<>();
        // The id always comes from the application-wide presenter and never from the JSON, so the
        // JSON cannot choose which user is edited.
        map.put("id", ApplicationEx.getAppPresenter().getUserId());
        // Fields wrapped in getString are sent as "" when absent or null. Values put straight from
        // json.getString in the branches below can be null.
        map.put("photo",getString(json.getString("photo")));
        map.put("tel_phone",getString(json.getString("tel_phone")));
        // A province stored as an object is serialized, re-parsed, and reduced to its name. Any
        // other value is put as it is. Example: {"name":"A"} becomes "A".
        if(json.get("province") instanceof JSONObject) {
            JSONObject province = JSON.parseObject(json.getString("province"));
            map.put("province", province.getString("name"));
        }else{
            map.put("province", json.getString("province"));
        }
        if(json.get("city") instanceof JSONObject) {
            JSONObject city = JSON.parseObject(json.getString("city"));
            map.put("city", city.getString("name"));
        }else{
            map.put("city", json.getString("city"));
        }

       // An array of area objects becomes a comma-joined list of their names with no leading or
       // trailing comma: the first element sets the string and each later one appends ",name".
       // Example: [{"name":"A"},{"name":"B"}] gives "A,B", and an empty array gives "". Each
       // element must be an object.
       if(json.get("area") instanceof JSONArray) {
           JSONArray array= json.getJSONArray("area");
           String area="";
           for(int i=0;i<array.size();i++){
               if(i==0) {
                   area = array.getJSONObject(i).getString("name");
               }else{
                   area += ","+array.getJSONObject(i).getString("name");
               }
           }
           map.put("area", area);
       }else{
           map.put("area", json.getString("area"));
       }
        // Same joining as area, but by "id".
        if(json.get("ability_id") instanceof JSONArray) {
            JSONArray array= json.getJSONArray("ability_id");
            String ability_id="";
            for(int i=0;i<array.size();i++){
                if(i==0) {
                    ability_id = array.getJSONObject(i).getString("id");
                }else{
                    ability_id += ","+array.getJSONObject(i).getString("id");
                }
            }
            map.put("ability_id", ability_id);
        }else{
            map.put("ability_id", json.getString("ability_id"));
        }
        if(json.get("standby_id") instanceof JSONArray) {
            JSONArray array= json.getJSONArray("standby_id");
            String standby_id="";
            for(int i=0;i<array.size();i++){
                if(i==0) {
                    standby_id = array.getJSONObject(i).getString("id");
                }else{
                    standby_id += ","+array.getJSONObject(i).getString("id");
                }
            }
            map.put("standby_id", standby_id);
        }else{
            map.put("standby_id", json.getString("standby_id"));
        }
        // A car object contributes only its id, and a plain value is passed through.
        if(json.get("car_id") instanceof JSONObject) {
            JSONObject car_id= json.getJSONObject("car_id");
            map.put("car_id", car_id.getString("id"));
        }else{
            map.put("car_id", json.getString("car_id"));
        }


         // An address object contributes only its inner address field, and its other fields are
         // not sent.
         if(json.get("address") instanceof JSONObject) {
             JSONObject address= JSON.parseObject(json.getString("address"));
             map.put("address", address.getString("address"));

         }else{
             map.put("address", json.getString("address"));
         }
        map.put("certification_name",getString(json.getString("certification_name")));
        map.put("certification_card",getString(json.getString("certification_card")));
        map.put("card_photo",getString(json.getString("card_photo")));
        map.put("correlation_photo",getString(json.getString("correlation_photo")));
        map.put("email",getString(json.getString("email")));
        map.put("mobile",getString(json.getString("mobile")));

        mUserApiModel.editUser(map, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // Only the response message goes to the view, not the rest of the ResultBean.
                mView.editUserSucc(resultBean.getMsg());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }
    /**
     * Turns null into "" so the wrapped map entries are never null; any other string, including an
     * empty one, is returned unchanged.
     */
    private String getString(String str){
        if(str==null){
            return "";
        }else{
            return str;
        }

    }
}
