/*
 * Shared lookups that pass their results to an RxJava Observer instead of returning them. They
 * cover the server phone, region lists (a city list takes a province id and an area list takes a
 * city id), skill and car lists, single pages by numeric type, and picture uploads of one file or
 * a list of files.
 */
package com.peltavik.shifu.mvp.model;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

import io.reactivex.Observer;

import java.io.File;
import java.util.List;

public interface GeneralApiModel extends BaseContract.Model {
    void queryServerPhone(Observer<String> observer);

    void getProvince(Observer<List<JSONObject>> observer);

    void listCity(int provinceId, Observer<List<JSONObject>> observer);

    void listArea(int cityId, Observer<List<JSONObject>> observer);

    void listMainSkill(Observer<List<JSONObject>> observer);

    void listReserveSkill(Observer<List<JSONObject>> observer);

    void getSinglePage(int type, Observer<JSONObject> observer);

    void updatePic(File file, Observer<String> observer);

    void updatePics(List<File> files, Observer<List<String>> observer);

    void listCar(Observer<List<JSONObject>> observer);
}
