/*
 * Declares the Retrofit endpoint set for the app's backend; Retrofit builds the implementation,
 * and each method returns a Call whose raw ResponseBody the caller reads and parses itself. Paths
 * are relative, so they resolve against whatever base URL the Retrofit instance was built with.
 * Calls that need a logged-in user take the Authorization header value as their first argument,
 * passed through unchanged. Most requests are form-encoded POSTs, carrying either single @Field
 * values or a caller-built @FieldMap. One method fetches an arbitrary URL and one uploads a
 * multipart file.
 */
package com.bratanor.newborn.https;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface DataService {
    @GET
    Call<ResponseBody> downloadFilAsync(@Url String fileUrl);

    @FormUrlEncoded
    @POST("api/auth/register")
    Call<ResponseBody> register(@FieldMap Map<String, String> params);

    //登陆
    @FormUrlEncoded
    @POST("api/auth/login")
    Call<ResponseBody> login(@FieldMap Map<String, String> params);

    /**
     * The image travels as one form field named imgurl, with no Authorization header.
     */
    @FormUrlEncoded
    @POST("api/base64Upload")
    Call<ResponseBody> base64Upload(@Field("imgurl") String imgurl);


    @FormUrlEncoded
    @POST("api/auth/changpwd")
    Call<ResponseBody> changpwd(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/feed/index")
    Call<ResponseBody> feed_index(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/feed/show")
    Call<ResponseBody> feed_show(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    /**
     * No body and no header: these category and information lookups are sent as bare POSTs.
     */
    @POST("api/birthweek/category")
    Call<ResponseBody> birthweek_category();


    @FormUrlEncoded
    @POST("api/birthweek/detail")
    Call<ResponseBody> birthweek_detail(@Field("id") String id);


    /**
     * This path and the one used by updateVersion are the same; only the keys in the map decide
     * what the server does.
     */
    @FormUrlEncoded
    @POST("videorecordapi/Public/videorecord/index.php")
    Call<ResponseBody> All_JK(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/lecture/detail")
    Call<ResponseBody> lecture_detail(@Field("id") String id);


    @FormUrlEncoded
    @POST("api/lecture/index")
    Call<ResponseBody> lecture_index(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/change/index")
    Call<ResponseBody> change_index(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @POST("api/information/yuer")
    Call<ResponseBody> information_yuer();


    @POST("api/information/chanfu")
    Call<ResponseBody> information_chanfu();


    @FormUrlEncoded
    @POST("api/information/index")
    Call<ResponseBody> information_index(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);

    @POST("api/lecture/category")
    Call<ResponseBody> lecture_category();


    @FormUrlEncoded
    @POST("api/information/show")
    Call<ResponseBody> information_show(@Field("id") String id);


    /**
     * A null Authorization argument makes Retrofit leave the header out rather than send an empty
     * one.
     */
    @POST("api/check/index")
    Call<ResponseBody> check_index(@Header("Authorization") String authorization);

    @POST("api/music/category")
    Call<ResponseBody> music_category();

    /**
     * 接口： /api/common/getConfigByName
     * 方式： POST
     * 数据： name
     */
    @FormUrlEncoded
    @POST("api/common/getConfigByName")
    Call<ResponseBody> getConfigByName(@Field("name") String name);

    @FormUrlEncoded
    @POST("api/sms")
    Call<ResponseBody> api_sms(@Field("phone") String phone);


    /**
     * auth_me and auth_cancel send only the token, so the server identifies the user from the
     * header alone.
     */
    @POST("api/auth/me")
    Call<ResponseBody> auth_me(@Header("Authorization") String authorization);

    @POST("api/auth/cancel")
    Call<ResponseBody> auth_cancel(@Header("Authorization") String authorization);


    @FormUrlEncoded
    @POST("api/check/show")
    Call<ResponseBody> check_show(@Header("Authorization") String authorization, @Field("id") String id);


    @FormUrlEncoded
    @POST("api/user/calculate")
    Call<ResponseBody> user_calculate(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/video/video")
    Call<ResponseBody> video_video(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);

    /**
     * This is identified by a user_id form field rather than by the Authorization header.
     */
    @FormUrlEncoded
    @POST("api/user/videoRecord")
    Call<ResponseBody> videoRecord(@Field("user_id") String id);


    @FormUrlEncoded
    @POST("api/check/updateCheckDate")
    Call<ResponseBody> check_updateCheckDate(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/change/changeIndex")
    Call<ResponseBody> change_changeIndex(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/feed/store")
    Call<ResponseBody> feed_store(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/topic/index")
    Call<ResponseBody> topic_index(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/topic/like")
    Call<ResponseBody> topic_like(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/topic/detail")
    Call<ResponseBody> topic_detail(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/comment/add")
    Call<ResponseBody> comment_add(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/music/index")
    Call<ResponseBody> music_index(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/music/musicLog")
    Call<ResponseBody> music_musicLog(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/music/downloadLog")
    Call<ResponseBody> music_downloadLog(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/music/download")
    Call<ResponseBody> music_download(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/health/index")
    Call<ResponseBody> health_index(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/health/show")
    Call<ResponseBody> health_show(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/health/store")
    Call<ResponseBody> health_store(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api/topic/add")
    Call<ResponseBody> topic_add(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/topic/del")
    Call<ResponseBody> topic_del(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);


    @POST("api/change/weekDate")
    Call<ResponseBody> change_weekDate(@Header("Authorization") String authorization);


    /**
     * Same endpoint as All_JK; kept as a separate method so version checks read clearly at the
     * call site.
     */
    @FormUrlEncoded
    @POST("videorecordapi/Public/videorecord/index.php")
    Call<ResponseBody> updateVersion(@FieldMap Map<String, String> params);


    /**
     * The MultipartBody.Part supplies its own form name, filename and content type, so the caller
     * decides how the file is labelled.
     */
    @Multipart
    @POST("api/postFile")
    Call<ResponseBody> postFile(@Header("Authorization") String authorization, @Part MultipartBody.Part file);

    @POST("api/recharge/info")
    Call<ResponseBody> recharge_info(@Header("Authorization") String authorization);



    /**
     * The page number is sent as a string form field, so callers format it themselves.
     */
    @FormUrlEncoded
    @POST("api/coupon/index")
    Call<ResponseBody> coupon_index(@Header("Authorization") String authorization, @Field("page") String page);


    @FormUrlEncoded
    @POST("api/coupon/myCoupon")
    Call<ResponseBody> coupon_myCoupon(@Header("Authorization") String authorization, @Field("page") String page);

    /**
     * Refers to a coupon the user already holds (user_coupon_id), unlike getCoupon, which takes a
     * general coupon id.
     */
    @FormUrlEncoded
    @POST("api/coupon/useCoupon")
    Call<ResponseBody> coupon_useCoupon(@Header("Authorization") String authorization, @Field("user_coupon_id") String id);


    @FormUrlEncoded
    @POST("api/coupon/getCoupon")
    Call<ResponseBody> getCoupon(@Header("Authorization") String authorization, @Field("id") String id);


    @POST("api/common/displayCoupon")
    Call<ResponseBody> displayCoupon(@Header("Authorization") String authorization);

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path segment in
     * the base URL, unlike every other endpoint here.
     */
    @POST("/api/index/kefu")
    Call<ResponseBody> kefu();

    @FormUrlEncoded
    @POST("api/music/show")
    Call<ResponseBody> music_show(@Header("Authorization") String authorization, @FieldMap Map<String, String> params);

    /**
     * Values are typed Object; Retrofit turns each one into a form value through its string
     * conversion.
     */
    @FormUrlEncoded
    @POST("api/user/setChildbirth")
    Call<ResponseBody> user_setChildbirth(@Header("Authorization") String authorization, @FieldMap Map<String, Object> params);

    /**
     * The image is passed as a single string form field, not as a multipart part.
     */
    @FormUrlEncoded
    @POST("api/recharge/payImg")
    Call<ResponseBody> recharge_payImg(@Header("Authorization") String authorization, @Field("img") String img);

}
