/*
 * Stand-in for the liux framework's location service interface.
 */
package com.liux.framework.lbs.model;

import com.liux.framework.lbs.bean.PointBean;

import java.util.List;

import io.reactivex.Observer;

public interface LBSModel {
    /** One fix of the device's position. */
    void quickLocation(Observer<PointBean> observer);

    /** Points of interest in a city (adcode, empty for all) matching a keyword and a type. */
    void queryCityPois(String city, String keyword, String type, int pageNum, int pageSize, Observer<List<PointBean>> observer);
}
