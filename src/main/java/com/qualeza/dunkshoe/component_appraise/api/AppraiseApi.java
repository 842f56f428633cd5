/*
 * Declares a Retrofit service in which each method maps to one HTTP endpoint and returns an RxJava
 * Observable that carries the parsed response body. Most bodies arrive wrapped in BaseResponse,
 * while order creation, reward charging and image uploads return ChargeRsp or ImageIdsRsp
 * directly. Relative paths, under either the api/ or the v2/ prefix, resolve against the client's
 * base URL; the single absolute URL is used as written. Each @Path argument fills its braced
 * segment, and each ArrayMap entry becomes a query parameter (@QueryMap) or a form field
 * (@FieldMap). Form fields need @FormUrlEncoded, which every @Field and @FieldMap method carries.
 */
package com.qualeza.dunkshoe.component_appraise.api;

import androidx.collection.ArrayMap;

import com.qualeza.dunkshoe.component_appraise.bean.appraiser.AppraiserRsp;
import com.qualeza.dunkshoe.component_appraise.bean.bulletin.BulletinBoardRsp;
import com.qualeza.dunkshoe.component_appraise.bean.buy.BuyPointRsp;
import com.qualeza.dunkshoe.component_appraise.bean.choose.AppraiseTypeChooseRsp;
import com.qualeza.dunkshoe.component_appraise.bean.detail.PostDetailRsp;
import com.qualeza.dunkshoe.component_appraise.bean.detail.PostRelatedRsp;
import com.qualeza.dunkshoe.component_appraise.bean.index.AppraiseChildRsp;
import com.qualeza.dunkshoe.component_appraise.bean.task.AppraiseTaskRsp;
import com.qualeza.dunkshoe.component_appraise.bean.transfer.TransferRsp;
import com.qualeza.dunkshoe.component_appraise.bean.upperLimit.AppraiseUpperLimitRsp;
import com.qualeza.dunkshoe.module_lib.http.bean.BaseResponse;
import com.qualeza.dunkshoe.module_res.bean.appraise.MyAppraiseRsp;
import com.qualeza.dunkshoe.module_res.bean.common.ChargeRsp;
import com.qualeza.dunkshoe.module_res.bean.common.ImageIdsRsp;
import com.qualeza.dunkshoe.module_res.bean.common.ReleaseRsp;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @title:  AppraiseApi
 */
public interface AppraiseApi {
    /**
     * 转让鉴定大神列表
     */
    @GET("api/appraisers/list")
    Observable<BaseResponse<TransferRsp>> getAppraiserList();

    /**
     * 鉴定大神
     *
     * @param appraiserId 鉴定大神ID
     */
    @GET("api/appraisers/{appraiserId}")
    Observable<BaseResponse<AppraiserRsp>> getAppraiser(@Path("appraiserId") int appraiserId,
                                                        @QueryMap ArrayMap<String, String> params);

    /**
     * Fetches the appraise-point choices for one appraiser and sends no query parameters. The int
     * is substituted into the braced segment, so 12 requests api/appraisers/12/appraise_point, and
     * the body is parsed as a BaseResponse wrapping AppraiseTypeChooseRsp.
     */
    @GET("api/appraisers/{appraiserId}/appraise_point")
    Observable<BaseResponse<AppraiseTypeChooseRsp>> getAppraisePoint(@Path("appraiserId") int appraiserId);

    /**
     * Lists one appraiser's posts and parses them into the same AppraiserRsp type that
     * getAppraiser returns. The path is built as above, and each params entry is appended as a
     * query pair: an id of 12 with a map holding key a and value 1 gives
     * api/appraisers/12/posts?a=1. An empty map sends no query string, and Retrofit rejects a null
     * key or value with an IllegalArgumentException.
     */
    @GET("api/appraisers/{appraiserId}/posts")
    Observable<BaseResponse<AppraiserRsp>> getAppraiserPosts(@Path("appraiserId") int appraiserId,
                                                             @QueryMap ArrayMap<String, String> params);


    /**
     * 创建鉴定订单
     */
    @FormUrlEncoded
    @POST("v2/appraise_orders")
    Observable<ChargeRsp> createAppraiseOrder(@FieldMap ArrayMap<String, Integer> fields);

    /**
     * 创建鉴定帖
     */
    @FormUrlEncoded
    @POST("api/appraisals")
    Observable<BaseResponse<ReleaseRsp>> createAppraisal(@FieldMap ArrayMap<String, String> fields);

    /**
     * 图片上传
     */
    @POST("v2/appraisals/upload_image")
    Observable<ImageIdsRsp> uploadImage(@Body MultipartBody file);

    /**
     * 获取帖子充值信息
     */
    @GET("v2/appraisals/{postId}/reward_charge")
    Observable<ChargeRsp> getRewardCharge(@Path("postId") String postId);

    /**
     * 悬赏提交
     */
    @FormUrlEncoded
    @POST("v2/appraisals/{postId}/reward")
    Observable<ChargeRsp> rewardAppraisal(@Path("postId") String postId, @Field("price") String price);

    /**
     * 获取鉴定大神每天鉴定数量上限
     */
    @GET("api/appraisers/daily_setting")
    Observable<BaseResponse<AppraiseUpperLimitRsp>> getDailySetting();

    /**
     * 获取微信小程序码
     */
    @GET("https://wechat.app.example/wechat/getwxacode")
    Observable<BaseResponse<String>> getWechatQrCode(@QueryMap ArrayMap<String, String> params);

    /**
     * 获取鉴定详情
     *
     * @param postId 帖子ID
     */
    @GET("api/appraisals/post_show")
    Observable<BaseResponse<PostDetailRsp>> getPostDetail(@Query("post_id") String postId);

    /**
     * 获取鉴定帖相关数据
     *
     * @param postId 帖子ID
     */
    @GET("api/appraisals/{postId}/data")
    Observable<BaseResponse<PostRelatedRsp>> getAppraisalData(@Path("postId") String postId);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("api/appraisals/{postId}/comments")
    Observable<BaseResponse> postComment(@Path("postId") String postId, @FieldMap ArrayMap<String, String> fields);

    /**
     * 评论图片上传
     */
    @POST("v2/appraisals/upload_image?type=comment")
    Observable<ImageIdsRsp> uploadCommentImage(@Body MultipartBody file);

    /**
     * 鉴定
     */
    @FormUrlEncoded
    @POST("api/appraisals/{postId}/appraise")
    Observable<BaseResponse> submitAppraisal(@Path("postId") String postId, @FieldMap ArrayMap<String, String> fields);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("v2/appraisals/{postId}/collect")
    Observable<BaseResponse> collectPost(@Path("postId") String postId, @FieldMap ArrayMap<String, String> fields);

    /**
     * 鉴定大神任务
     */
    @GET("api/appraisers/tasks")
    Observable<BaseResponse<AppraiseTaskRsp>> getAppraiserTasks();

    /**
     * 近期鉴定信息
     */
    @GET("api/appraisals/user_recent_posts")
    Observable<BaseResponse<MyAppraiseRsp>> getUserRecentPosts(@QueryMap ArrayMap<String, String> params);

    /**
     * 修改鉴定大神
     */
    @FormUrlEncoded
    @POST("api/appraisers/change_appraiser")
    Observable<BaseResponse> changeAppraiser(@FieldMap ArrayMap<String, String> fields);

    /**
     * 获取鉴定大神列表
     */
    @GET("api/appraisers")
    Observable<BaseResponse<AppraiseChildRsp>> getAppraisers(@QueryMap ArrayMap<String, Integer> params);

    /**
     * 更新鉴定大神设置
     */
    @FormUrlEncoded
    @POST("api/appraisers/update_setting")
    Observable<BaseResponse> updateSetting(@FieldMap ArrayMap<String, String> fields);

    /**
     * 获取鉴定大神未完成任务
     */
    @GET("api/appraisers/unfinish_tasks")
    Observable<BaseResponse<AppraiseTaskRsp>> getUnfinishedTasks(@QueryMap ArrayMap<String, Long> params);

    /**
     * 获取个人鉴定
     */
    @GET("api/my/appraise_posts")
    Observable<BaseResponse<MyAppraiseRsp>> getMyAppraisePosts(@QueryMap ArrayMap<String, String> params);

    /**
     * 获取公告
     */
    @GET("api/appraisers/notices")
    Observable<BaseResponse<BulletinBoardRsp>> getBulletinBoard(@Query("category_id")  int categoryId);

    /**
     * 获取购买鉴定点信息
     */
    @GET("v2/appraise_orders/new")
    Observable<BaseResponse<BuyPointRsp>> getBuyPoint();
}
