/*
 * Declares the personal-center HTTP endpoints as a Retrofit service interface: profile, messages,
 * addresses, ID cards, coupons, coins, invites, follows, blocks, visitors, collections and
 * notification settings. Retrofit builds the implementation and resolves each relative path
 * against the base URL of the Retrofit instance that creates it. Each method returns an RxJava
 * Observable or Completable, so a request is sent only when the returned stream is subscribed, and
 * its failures arrive through onError. List screens pass their paging and filter values as
 * ArrayMap query maps, and each declared return type decides how the response body is converted.
 */
package com.qualeza.dunkshoe.component_personal.api;

import androidx.collection.ArrayMap;

import com.qualeza.dunkshoe.component_personal.bean.address.AddressPickRsp;
import com.qualeza.dunkshoe.component_personal.bean.address.AddressRsp;
import com.qualeza.dunkshoe.component_personal.bean.attent.AttentPersonRsp;
import com.qualeza.dunkshoe.component_personal.bean.attent.AttentTopicRsp;
import com.qualeza.dunkshoe.component_personal.bean.coin.CoinHistoryRsp;
import com.qualeza.dunkshoe.component_personal.bean.coin.CoinMallRsp;
import com.qualeza.dunkshoe.component_personal.bean.coin.InviteCodeRsp;
import com.qualeza.dunkshoe.component_personal.bean.coin.UpdateLevelRsp;
import com.qualeza.dunkshoe.component_personal.bean.coupon.CouponRsp;
import com.qualeza.dunkshoe.component_personal.bean.index.PersonalRsp;
import com.qualeza.dunkshoe.component_personal.bean.invite.RecommendFriendRsp;
import com.qualeza.dunkshoe.component_personal.bean.message.AwesomeRsp;
import com.qualeza.dunkshoe.component_personal.bean.message.CommentRsp;
import com.qualeza.dunkshoe.component_personal.bean.message.EchoMeRsp;
import com.qualeza.dunkshoe.component_personal.bean.message.GreetRsp;
import com.qualeza.dunkshoe.component_personal.bean.message.MyMessageRsp;
import com.qualeza.dunkshoe.component_personal.bean.message.NewFansRsp;
import com.qualeza.dunkshoe.component_personal.bean.message.SystemNoticeRsp;
import com.qualeza.dunkshoe.component_personal.bean.setting.BlockRsp;
import com.qualeza.dunkshoe.component_personal.bean.setting.ModifyProfileRsp;
import com.qualeza.dunkshoe.component_personal.bean.setting.SettingRsp;
import com.qualeza.dunkshoe.component_personal.bean.visitor.VisitorRsp;
import com.qualeza.dunkshoe.module_lib.http.bean.BaseResponse;
import com.qualeza.dunkshoe.module_res.bean.appraise.MyAppraiseRsp;
import com.qualeza.dunkshoe.module_res.bean.at.AtUserRsp;
import com.qualeza.dunkshoe.module_res.bean.category.ProductBean;
import com.qualeza.dunkshoe.module_res.bean.community.CommunityRsp;
import com.qualeza.dunkshoe.module_res.bean.news.NewsBean;
import com.qualeza.dunkshoe.module_res.bean.personal.IdentityRsp;
import com.qualeza.dunkshoe.module_res.bean.personal.UserMoreBean;
import com.qualeza.dunkshoe.module_res.bean.personal.UserRsp;
import com.qualeza.dunkshoe.module_res.bean.user.UserInfoRsp;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each map entry becomes one query parameter or form field, and Retrofit rejects a null key or
 * value, so callers must fill every entry they add. Field and FieldMap parameters need the
 * FormUrlEncoded marker that their methods carry. Path values are URL-encoded, so the url argument
 * of postUserAction fills exactly one path segment. Completable methods ignore any response body.
 * Response shapes differ by endpoint: getCollectionProducts expects its list inside BaseResponse,
 * while most other list calls expect a bare JSON array, so a changed return type must still match
 * what the server sends.
 */
public interface PersonalApi {
    /**
     * 个人中心详情
     */
    @GET("api/my/v2_mine")
    Observable<PersonalRsp> getPersonal();

    // 邀请页——分享
    @POST("v2/my/share")
    Completable share();

    // 用户信息
    @GET("api/my/profile")
    Observable<UserRsp> getProfile();

    // 个人中心-我的消息
    @GET("api/my/messages")
    Observable<MyMessageRsp> getMyMessages();

    // 获取@用户列表
    @GET("api/my/echo_users")
    Observable<List<AtUserRsp>> getEchoUsers();

    // 退出登录
    @GET("users/sign_out.json")
    Completable signOut();

    // 收藏的帖子列表
    @GET("api/my/collection_posts")
    Observable<MyAppraiseRsp> getCollectionPosts(@QueryMap ArrayMap<String, String> params);

    // 检查昵称
    @GET("v2/users/check_nick_name")
    Observable<BaseResponse> checkNickName(@Query("nick_name") String nickName);

    // 修改个人信息
    @PUT("v2/my/v2_profile")
    Observable<ModifyProfileRsp> updateProfile(@Body MultipartBody body);

    // 推荐好友
    @GET("v2/users/recommend")
    Observable<List<RecommendFriendRsp>> getRecommendFriends();

    // 更新背景图
    @PUT("api/my/bg_image")
    Observable<BaseResponse> updateBackground(@Body MultipartBody body);

    // 获取地址
    @GET("v2/my/delivery_addresses")
    Observable<List<AddressRsp>> getAddresses();

    // 更新地址
    @PUT("v2/my/delivery_addresses/{addressId}")
    Observable<BaseResponse> updateAddress(@Path("addressId") int addressId);

    // 省
    @GET("v2/pca_province.json")
    Observable<List<AddressPickRsp>> getProvinces();

    // 市
    @GET("v2/pca_city.json")
    Observable<List<AddressPickRsp>> getCities(@Query("province_code") String code);

    // 区
    @GET("v2/pca_area")
    Observable<List<AddressPickRsp>> getAreas(@Query("city_code") String code);

    // 添加地址
    @POST("v2/my/delivery_addresses")
    Observable<BaseResponse> addAddress(@Body RequestBody body);

    // 评论
    @GET("api/my/comments")
    Observable<List<CommentRsp>> getComments(@QueryMap ArrayMap<String, String> params);

    // 新粉丝
    @GET("api/my/new_fans")
    Observable<List<NewFansRsp>> getNewFans(@QueryMap ArrayMap<String, Integer> params);

    // 获取身份证列表
    @GET("v2/my/id_cards")
    Observable<List<IdentityRsp>> getIdentities();

    // 添加身份证信息
    @POST("v2/my/id_cards")
    Observable<BaseResponse> addIdCard(@Body MultipartBody body);

    // 更新用户身份信息
    @PUT("v2/my/id_cards/{identityId}")
    Observable<BaseResponse> updateIdCard(@Path("identityId") String id, @Body MultipartBody body);

    // 系统消息
    @GET("api/my/system_messages")
    Observable<List<SystemNoticeRsp>> getSystemMessages(@QueryMap ArrayMap<String, Integer> params);

    // 打招呼列表
    @GET("api/my/greet_ships")
    Observable<List<GreetRsp>> getGreetShips(@QueryMap ArrayMap<String, Integer> params);

    // 回复我的
    @GET("api/my/echo_messages")
    Observable<List<EchoMeRsp>> getEchoMessages(@QueryMap ArrayMap<String, Integer> params);

    // 点赞消息
    @GET("api/my/feed_like_ships")
    Observable<List<AwesomeRsp>> getFeedLikes(@QueryMap ArrayMap<String, Integer> params);

    // 通知开关
    @FormUrlEncoded
    @PUT("v2/my/update_user_notification")
    Observable<BaseResponse> updateNotification(@Field("enable") String enable);

    // 优惠券
    @GET("v2/my/coupons")
    Observable<List<CouponRsp>> getCoupons(@QueryMap ArrayMap<String, String> params);

    // 社交账号绑定
    @FormUrlEncoded
    @POST("v2/my/oauth_binding")
    Observable<UserInfoRsp> bindOauth(@FieldMap ArrayMap<String, Object> fields);

    // 收藏列表
    @GET("api/my/collections")
    Observable<List<CommunityRsp>> getCollections(@QueryMap ArrayMap<String, Integer> params);

    // 访问我的人
    @GET("api/my/visitors")
    Observable<VisitorRsp> getVisitors(@QueryMap ArrayMap<String, Integer> params);

    // 我访问的人
    @GET("api/my/visit_users")
    Observable<VisitorRsp> getVisitUsers(@QueryMap ArrayMap<String, Integer> params);

    // 绑定管理
    @GET("v2/my/binding")
    Observable<SettingRsp> getBinding();

    // 屏蔽的人
    @GET("v2/my/block_users")
    Observable<List<BlockRsp>> getBlockUsers(@QueryMap ArrayMap<String, String> params);

    // 屏蔽用户
    @FormUrlEncoded
    @POST("v2/users/{userId}/block")
    Observable<BaseResponse> blockUser(@Path("userId") String userId, @FieldMap ArrayMap<String, String> params);

    // 邀请码（邀请信息）
    @GET("v2/my/v2_invite_code")
    Observable<InviteCodeRsp> getInviteCode();

    // 提交用户意见
    @FormUrlEncoded
    @POST("v2/suggestions")
    Observable<BaseResponse> submitSuggestion(@Field("content") String content);

    // 我访问过的人
    @GET("api/visit_ships/visit_users")
    Observable<VisitorRsp> getVisitShipUsers(@QueryMap ArrayMap<String, String> params);

    // 来过我的人
    @GET("api/visit_ships/visitors")
    Observable<VisitorRsp> getVisitShipVisitors(@QueryMap ArrayMap<String, String> params);

    // 关注话题
    @GET("api/users/{userId}/feed_topics")
    Observable<List<AttentTopicRsp>> getFeedTopics(@Path("userId") String userId, @QueryMap ArrayMap<String, Integer> params);

    // 粉丝
    @GET("api/users/{userId}/fans")
    Observable<List<AttentPersonRsp>> getFans(@Path("userId") String userId, @QueryMap ArrayMap<String, Integer> params);

    // 关注
    @GET("api/users/{userId}/followers")
    Observable<List<AttentPersonRsp>> getFollowers(@Path("userId") String userId, @QueryMap ArrayMap<String, Integer> params);

    // 关注 & 取关
    @POST("api/users/{userId}/{url}")
    Observable<BaseResponse> postUserAction(@Path("userId") String userId, @Path("url") String enable);

    // 用户信息
    @GET("api/users/{userId}")
    Observable<UserRsp> getUser(@Path("userId") String userId, @Query("name") String name);

    // 兑换优惠券
    @POST("v2/coupon_exchange_rules/{couponId}/exchange")
    Observable<BaseResponse> exchangeCoupon(@Path("couponId") int couponId);

    // 用户动态
    @GET("api/feed_items")
    Observable<UserMoreBean> getFeedItems(@QueryMap ArrayMap<String, String> params);

    // 更新等级
    @PUT("v2/my/update_level")
    Observable<UpdateLevelRsp> updateLevel();

    // 夜间通知开关
    @FormUrlEncoded
    @PUT("v2/my/update_user_evening_notification")
    Observable<BaseResponse> updateEveningNotification(@Field("enable") String enable);

    // 个人中心-我的金币历史记录
    @GET("v2/users/{userId}/coin_histories")
    Observable<List<CoinHistoryRsp>> getCoinHistories(@Path("userId") int userId,
                                                      @QueryMap ArrayMap<String, Integer> params);

    // 个人中心-我的-金币商城
    @GET("v2/my/v3_coin")
    Observable<CoinMallRsp> getCoinMall();

    // 收藏的商品
    @GET("api/my/collection_products")
    Observable<BaseResponse<List<ProductBean>>> getCollectionProducts(@QueryMap ArrayMap<String, Integer> params);

    // 收藏的资讯
    @GET("api/my/collection_news")
    Observable<List<NewsBean>> getCollectedNews(@QueryMap ArrayMap<String, String> params);

    // 提交校验码
    @FormUrlEncoded
    @POST("v2/my/v2_check_code")
    Observable<BaseResponse> checkCode(@Field("code") String code);

}
