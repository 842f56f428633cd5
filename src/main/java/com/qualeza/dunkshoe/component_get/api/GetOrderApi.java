/*
 * Declares Retrofit HTTP endpoints for the shop side: home and product listings, product detail,
 * the shopping cart, orders and payment, consignment and presale, and category and brand filters.
 * Each method returns an RxJava Observable that carries the parsed body, either as a dedicated
 * response type or wrapped in BaseResponse. Three paths begin with "/", which Retrofit resolves
 * from the host root instead of under the base URL's path; the others are resolved relative to the
 * base URL. Map parameters send one query or form field per entry, and Retrofit rejects null keys
 * or values in them.
 */
package com.qualeza.dunkshoe.component_get.api;

import androidx.collection.ArrayMap;

import com.qualeza.dunkshoe.component_get.bean.brand.BrandZoneRsp;
import com.qualeza.dunkshoe.component_get.bean.cart.ShopCartRsp;
import com.qualeza.dunkshoe.component_get.bean.cart.UpdateQuantityRsp;
import com.qualeza.dunkshoe.component_get.bean.detail.AddCartRsp;
import com.qualeza.dunkshoe.component_get.bean.detail.ProductDetailRsp;
import com.qualeza.dunkshoe.component_get.bean.index.CartNumRsp;
import com.qualeza.dunkshoe.component_get.bean.index.NewIndexRsp;
import com.qualeza.dunkshoe.component_get.bean.index.NewLoadMoreRsp;
import com.qualeza.dunkshoe.component_get.bean.index.PayNoticeBean;
import com.qualeza.dunkshoe.component_get.bean.news.NewsRsp;
import com.qualeza.dunkshoe.component_get.bean.order.confirm.OrderConsignRsp;
import com.qualeza.dunkshoe.component_get.bean.order.confirm.OrderGetRsp;
import com.qualeza.dunkshoe.component_get.bean.order.confirm.OrderPresaleRsp;
import com.qualeza.dunkshoe.component_get.bean.order.detail.OrderDetailRsp;
import com.qualeza.dunkshoe.component_get.bean.order.list.OrderListRsp;
import com.qualeza.dunkshoe.component_get.bean.photo.PhotoRsp;
import com.qualeza.dunkshoe.component_get.bean.record.TradeRecordRsp;
import com.qualeza.dunkshoe.component_get.bean.search.SearchRsp;
import com.qualeza.dunkshoe.module_lib.http.bean.BaseResponse;
import com.qualeza.dunkshoe.module_res.bean.category.BrandFilterRsp;
import com.qualeza.dunkshoe.module_res.bean.category.CategoryDetailRsp;
import com.qualeza.dunkshoe.module_res.bean.category.CategoryRsp;
import com.qualeza.dunkshoe.module_res.bean.common.ChargeRsp;
import com.qualeza.dunkshoe.module_res.bean.common.leka.LekaStageBean;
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

/**
 * Retrofit builds the implementation at runtime from these annotations. Each path, parameter name
 * and HTTP verb below is therefore the request contract itself.
 */
public interface GetOrderApi {

    /**
     * 首页
     */
    @GET("/api/mall_products/v2_home")
    Observable<NewIndexRsp> getHomeProducts();

    /**
     * 首页 加载更多
     */
    @GET("/api/mall_products/list")
    Observable<NewLoadMoreRsp> getProductListPage(@Query("sort") String sort, @Query("page") int page);

    /**
     * 首页 搜索
     */
    @GET("v2/products/search_index")
    Observable<SearchRsp> searchIndex();

    /**
     * Fetches the sale records of one product. Each entry in map becomes a query parameter whose
     * Integer value is sent as its decimal text, so an entry page=2 adds page=2 to the URL.
     */
    @GET("api/mall_products/{productId}/sale_records")
    Observable<BaseResponse<List<TradeRecordRsp>>> getSaleRecords(@Path("productId") String productId,
                                                                  @QueryMap ArrayMap<String, Integer> map);


    /**
     * 商品详情 商品效果图
     */
    @GET("api/mall_products/{productId}/feed_pics")
    Observable<BaseResponse<PhotoRsp>> getProductPhotos(@Path("productId") String productId,
                                                        @QueryMap ArrayMap<String, Integer> map);

    /**
     * 商品详情 猜你喜欢
     */
    @GET("api/mall_products/{productId}/recommendation")
    Observable<NewsRsp> getRecommendations(@Path("productId") String productId,
                                           @QueryMap ArrayMap<String, Integer> map);

    /**
     * 商品详情
     */
    @GET("api/mall_products/{productId}/v5_show")
    Observable<BaseResponse<ProductDetailRsp>> getProductDetail(@Path("productId") String productId);

    /**
     * 商品加入购物车
     */
    @FormUrlEncoded
    @POST("api/my/product_ships")
    Observable<AddCartRsp> addToCart(@FieldMap ArrayMap<String, Integer> body);

    /**
     * 购物车 商品列表
     */
    @GET("api/my/product_ships/shoping_cart")
    Observable<BaseResponse<ShopCartRsp>> getShoppingCart();

    /**
     * 购买数量 加减
     */
    @FormUrlEncoded
    @PUT("api/my/product_ships/{id}")
    Observable<UpdateQuantityRsp> updateCartQuantity(@Path("id") int cartId, @Field("quantity") int quantity);

    /**
     * Shares the "api/mall_products" path with getBrandZone. Only the query map sent and the
     * target type differ, so the endpoint's reply is parsed as CategoryDetailRsp here and as
     * BrandZoneRsp there.
     */
    @GET("api/mall_products")
    Observable<CategoryDetailRsp> getCategoryDetail(@QueryMap ArrayMap<String, String> map);

    /**
     * Sends a form POST to the same cart item path that updateCartQuantity PUTs to. The intended
     * HTTP method name travels in the "_method" field instead of the request line.
     */
    @FormUrlEncoded
    @POST("api/my/product_ships/{id}")
    Observable<BaseResponse> updateShipWithMethod(@Path("id") int cartId, @Field("_method") String methodDelete);

    /**
     * 订单列表
     */
    @GET("api/my/product_orders")
    Observable<OrderListRsp> getOrderList(@QueryMap ArrayMap<String, String> map);

    /**
     * 订单详情
     */
    @GET("api/my/product_orders/v3_show")
    Observable<BaseResponse<OrderDetailRsp>> getOrderDetail(@Query("id") int id);

    /**
     * 乐卡分期
     */
    @GET("api/ixlelor/leka_fenqi")
    Observable<BaseResponse<LekaStageBean>> getLekaStages(@Query("price") String price);

    /**
     * 商品关注/取消关注
     */
    @FormUrlEncoded
    @POST("api/mall_products/{productId}/collect")
    Observable<BaseResponse> collectProduct(@Path("productId") String productId,
                                            @FieldMap ArrayMap<String, String> map);

    /**
     * 品牌专区
     */
    @GET("api/mall_products")
    Observable<BrandZoneRsp> getBrandZone(@QueryMap ArrayMap<String, String> map);

    /**
     * 尾款支付提醒
     */
    @GET("/api/my/product_orders/tail_pay_order")
    Observable<BaseResponse<PayNoticeBean>> getTailPayNotice();

    /**
     * 订单取消
     */
    @PUT("api/my/product_orders/{orderId}/cancel")
    Observable<BaseResponse> cancelOrder(@Path("orderId") int orderId);

    /**
     * Follows the same pattern for an order: a POST to the order's path whose "_method" form field
     * names the method to apply.
     */
    @FormUrlEncoded
    @POST("api/my/product_orders/{orderId}")
    Observable<BaseResponse> updateOrderWithMethod(@Path("orderId") int orderId, @Field("_method") String methodDelete);

    /**
     * The {url} value fills one path segment after "product_orders". Retrofit percent-encodes it
     * by default, so a "/" inside becomes %2F rather than adding a segment. The same rule applies
     * to getOrderPresale.
     */
    @FormUrlEncoded
    @POST("api/my/product_orders/{url}")
    Observable<BaseResponse<OrderSubmitBean>> payOrder(@Path("url") String url, @FieldMap ArrayMap<String, String> map);

    /**
     * 申请寄售订单
     */
    @FormUrlEncoded
    @POST("api/my/product_orders/create_consign_order")
    Observable<OrderSubmitRsp> createConsignOrder(@FieldMap ArrayMap<String, String> map);

    /**
     * 预售订单
     */
    @GET("api/my/product_orders/{url}")
    Observable<BaseResponse<OrderPresaleRsp>> getOrderPresale(@Path("url") String url,
                                                              @QueryMap ArrayMap<String, String> map);

    /**
     * 申请寄售/带购页 获取寄存寄售单号
     */
    @GET("api/my/product_orders/new_consign_order")
    Observable<BaseResponse<OrderConsignRsp>> getNewConsignOrder(@QueryMap ArrayMap<String, String> map);

    /**
     * 申请寄售/带购页 修改退货单号
     */
    @FormUrlEncoded
    @PUT("api/my/product_ships/{orderId}/return_express_number")
    Observable<BaseResponse> updateReturnExpressNumber(@Path("orderId") int orderId,
                                                       @Field("express_number") String express);

    /**
     * Posts the presale shipping form built by the caller. The reply is parsed only into the
     * untyped BaseResponse, with no payload type.
     */
    @FormUrlEncoded
    @POST("api/my/product_ships/create_presale_ship")
    Observable<BaseResponse> createPresaleShip(@FieldMap ArrayMap<String, String> map);

    /**
     * 购买之前预览处理
     */
    @GET("api/my/product_orders/new")
    Observable<OrderGetRsp> getNewOrderPreview(@Query("android_product_ids") String ids);

    /**
     * 购买 获取订单 编号
     */
    @FormUrlEncoded
    @POST("api/my/product_orders")
    Observable<OrderSubmitRsp> submitOrder(@FieldMap ArrayMap<String, String> map);

    /**
     * 尾款支付
     */
    @FormUrlEncoded
    @PUT("api/my/product_orders/{orderId}/pay_way")
    Observable<ChargeRsp> updatePayWay(@Path("orderId") int orderId, @Field("pay_way") int payWay);

    /**
     * 申请退货
     */
    @FormUrlEncoded
    @PUT("api/my/product_ships/{orderId}/return")
    Observable<BaseResponse> requestReturn(@Path("orderId") int orderId, @Field("reason") String reason);

    /**
     * Unlike most endpoints here, this one sits under "v2/" rather than "api/". Although it is a
     * GET, it carries all of its data in the query map.
     */
    @GET("v2/my/send_get_server_message")
    Observable<BaseResponse> sendServerMessage(@QueryMap ArrayMap<String, String> map);

    /**
     * 获取购物车数量
     */
    @GET("api/my/product_ships/count")
    Observable<CartNumRsp> getCartCount();

    /**
     * 获取分类列表
     */
    @GET("api/mall_products/category")
    Observable<CategoryRsp> getCategories();

    /**
     * 获取分类品牌列表
     */
    @GET("api/mall_products/brands")
    Observable<BrandFilterRsp> getBrands();
}
