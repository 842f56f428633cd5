/*
 * Declares the Retrofit endpoints for news, which cover the list, detail, comments, comment likes,
 * collecting, posting comments and the monthly shoe schedule, each returned as an RxJava
 * Observable that callers subscribe to.
 */
package com.qualeza.dunkshoe.component_news.api;

import androidx.collection.ArrayMap;

import com.qualeza.dunkshoe.component_news.bean.calendar.ScheduleRsp;
import com.qualeza.dunkshoe.component_news.bean.comment.CommentRsp;
import com.qualeza.dunkshoe.component_news.bean.detil.NewsDetailRsp;
import com.qualeza.dunkshoe.component_news.bean.index.NewsRsp;
import com.qualeza.dunkshoe.module_lib.http.bean.BaseResponse;
import com.qualeza.dunkshoe.module_res.bean.comment.CommentBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NewsApi {

    @GET("api/news")
    Observable<NewsRsp> getNewsList(@QueryMap ArrayMap<String, Long> params);

    @POST("api/news/{newsId}/collect")
    Observable<BaseResponse> collectNews(@Path("newsId") String newsId);

    /**
     * Collecting and uncollecting share one path and differ only in HTTP method, POST versus
     * DELETE.
     */
    @DELETE("api/news/{newsId}/collect")
    Observable<BaseResponse> cancelCollect(@Path("newsId") String newsId);

    @GET("api/news/{newsId}/comments")
    Observable<CommentRsp> getComments(@Path("newsId") String newsId,
                                       @QueryMap ArrayMap<String, Integer> params);

    @FormUrlEncoded
    @POST("api/user_like_comment_ships")
    Observable<BaseResponse> likeComment(@Field("comment_id") int commentId);

    @DELETE("api/user_like_comment_ships")
    Observable<BaseResponse> cancelLikeComment(@Query("comment_id") int commentId);

    /**
     * The leading slash makes this path resolve from the base URL's host root, not relative to its
     * path like the other endpoints.
     */
    @FormUrlEncoded
    @POST("/api/news/{newsId}/v2_comments")
    Observable<BaseResponse<CommentBean>> postComment(@Path("newsId") String newsId,
                                                      @FieldMap ArrayMap<String, String> params);

    @GET("api/news/{newsId}/data")
    Observable<NewsDetailRsp> getNewsDetail(@Path("newsId") String newsId);

    /**
     * Returns a bare list rather than a BaseResponse wrapper.
     */
    @GET("v2/v2_shoes")
    Observable<List<ScheduleRsp>> getSchedule(@Query("month") String month);
}
