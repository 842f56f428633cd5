/*
 * Declares the sneaker trade HTTP endpoints as a Retrofit service: sale-request detail and
 * listings, filter options, and the order lifecycle from new-order preview through submit, payment
 * method, flaw confirmation, receipt confirmation, cancel and delete. Each method returns an
 * RxJava Observable that sends nothing until it is subscribed. Most responses are parsed as
 * BaseResponse with a typed payload, but the paged sale-request list and the payment-method call
 * are parsed straight into their own types.
 */
package com.qualeza.dunkshoe.component_sneaker.api;

import androidx.collection.ArrayMap;

import com.qualeza.dunkshoe.component_sneaker.bean.detail.SneakerDetailRsp;
import com.qualeza.dunkshoe.component_sneaker.bean.index.FilterBean;
import com.qualeza.dunkshoe.component_sneaker.bean.index.FilterBrandRsp;
import com.qualeza.dunkshoe.component_sneaker.bean.index.SecondIndexRsp;
import com.qualeza.dunkshoe.component_sneaker.bean.index.SecondLoadMoreRsp;
import com.qualeza.dunkshoe.component_sneaker.bean.order.detail.OrderDetailRsp;
import com.qualeza.dunkshoe.component_sneaker.bean.order.list.SneakerOrderListRsp;
import com.qualeza.dunkshoe.component_sneaker.bean.order.submit.SneakerOrderRsp;
import com.qualeza.dunkshoe.module_lib.http.bean.BaseResponse;
import com.qualeza.dunkshoe.module_res.bean.common.ChargeRsp;
import com.qualeza.dunkshoe.module_res.bean.common.order.OrderSubmitBean;
import com.qualeza.dunkshoe.module_res.bean.common.order.OrderSubmitRsp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SneakerOrderApi {

    /**
     * 【接口】【公用】寄卖请求详情
     */
    @GET("api/shoe_sale_requests/{productId}")
    Observable<BaseResponse<SneakerDetailRsp>> getSneakerDetail(@Path("productId") int productId);

    /**
     * 获取类目筛选数据
     */
    @GET("v2/shoe_skus/sku_filter")
    Observable<BaseResponse<List<FilterBean>>> getSkuFilter(@Query("category_id") int categoryId);

    /**
     * 【接口】【公用】交易筛选条件
     */
    @GET("v2/shoe_skus/trade_filter")
    Observable<BaseResponse<FilterBrandRsp>> getTradeFilter();

    /**
     * 【接口】【公用】二手在售
     */
    @GET("v2/shoe_sale_requests/second_hand")
    Observable<BaseResponse<SecondIndexRsp>> getSecondHandIndex();

    /**
     * 【接口】【公用】寄卖请求列表
     */
    @GET("v2/shoe_sale_requests")
    Observable<SecondLoadMoreRsp> getSecondRequests(@QueryMap ArrayMap<String, String> params);

    /**
     * 【接口】新建二手交易
     */
    @GET("api/my/shoe_orders/new_second_hand_order")
    Observable<BaseResponse<SneakerOrderRsp>> getNewSecondHandOrder(@Query("request_id") int productId);

    /**
     * 【通用接口】新建订单
     */
    @GET("api/my/shoe_orders/v2_new")
    Observable<BaseResponse<SneakerOrderRsp>> getOrdersV2(@QueryMap ArrayMap<String, String> params);


    /**
     * 【通用接口】【公用】取消订单
     */
    @PUT("api/my/shoe_orders/{orderId}/cancel")
    Observable<BaseResponse> cancelOrder(@Path("orderId") int orderId);

    /**
     * 【通用接口】【公用】订单列表
     */
    @GET("api/my/shoe_orders/orders")
    Observable<BaseResponse<SneakerOrderListRsp>> getOrderList(@QueryMap ArrayMap<String, String> params);

    /**
     * 【通用接口】【公用】订单状态信息
     */
    @GET("api/my/shoe_orders/v2_show")
    Observable<BaseResponse<OrderDetailRsp>> getOrderDetail(@Query("order_id") int orderId);

    /**
     * 【通用接口】订单提交
     */
    @FormUrlEncoded
    @POST("api/my/shoe_orders/v2_create")
    Observable<BaseResponse<OrderSubmitRsp>> submitOrder(@FieldMap ArrayMap<String, String> params);

    /**
     * 【公用接口】确认收货
     */
    @POST("api/my/shoe_orders/{orderId}/confirm")
    Observable<BaseResponse> confirmOrder(@Path("orderId") int orderId);

    /**
     * 【通用接口】【公用】删除订单
     */
    @POST("api/my/shoe_orders/{orderId}/delete")
    Observable<BaseResponse> deleteOrder(@Path("orderId") int orderId);

    /**
     * 【公用接口】瑕疵描述确认
     */
    @FormUrlEncoded
    @POST("api/my/shoe_orders/{orderId}/flaw_confirm")
    Observable<BaseResponse> confirmFlaw(@Path("orderId") int orderId, @Field("status") int status);

    /**
     * 【通用接口】【公用】获取支付参数
     */
    @FormUrlEncoded
    @PUT("api/my/shoe_orders/{orderId}/pay_way")
    Observable<ChargeRsp> updayPayWay(@Path("orderId") int orderId, @Field("pay_way") int payWay);

    /**
     * 【通用接口】【公用】提交订单
     */
    @FormUrlEncoded
    @POST("api/my/shoe_orders/v2_create")
    Observable<BaseResponse<OrderSubmitBean>> createOrder(@FieldMap ArrayMap<String, String> params);
}
