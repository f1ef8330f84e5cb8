/*
 * Declares Retrofit calls for shared lookup data: file uploads, province, city and area lists,
 * vehicle types, skills and text pages by type. Every method returns an Observable of ResultBean,
 * so the caller unwraps the response body. Each path starts with "/", so Retrofit resolves it
 * against the host root and ignores any path in the base URL.
 */
package com.peltavik.shifu.data.api;

import com.peltavik.shifu.data.bean.ResultBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * listMainSkill and listReserveSkill send the same body-less POST to one path, so their responses
 * can differ only by server state. uploadFiles sends all given parts in one multipart request.
 */
public interface GeneralApi {
    /**
     * 上传文件（1个）
     *
     * @return
     */
    @POST("/api/upload/upload")
    @Multipart
    Observable<ResultBean> uploadFile(@Part MultipartBody.Part imgs);


    /**
     * 上传文件（多个）
     *
     * @return
     */
    @POST("/api/upload/uploads")
    @Multipart
    Observable<ResultBean> uploadFiles(@Part List<MultipartBody.Part> imgs);

    /**
     * 省份
     *
     * @return
     */
    @GET("/api/master_user/getarea")
    Observable<ResultBean> getProvince();


    /**
     * 城市/区
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/master_user/area")
    Observable<ResultBean> listArea(@Field("id") int id);

    /**
     * 城市/区
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/master_user/city")
    Observable<ResultBean> listCity(@Field("id") int id);

    /**
     * 车型
     *
     * @return
     */
    @POST("/api/master_user/car")
    Observable<ResultBean> listCar();


    /**
     * 主营技能
     *
     * @return
     */
    @POST("/api/master_user/ability")
    Observable<ResultBean> listMainSkill();

    /**
     * 备用神器
     *
     * @return
     */
    @POST("/api/master_user/ability")
    Observable<ResultBean> listReserveSkill();

    /**
     * 单页面接口-type:2 用户协议 type:5 骑手协议 type:7 注册协议   type:8 商家讲堂  type:9 诚信金规则
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/page_text/terms")
    Observable<ResultBean> getSinglePage(@Field("type") int type);
}
