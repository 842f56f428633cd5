/*
 * Builds the path strings for the app's server requests. A few public static String fields hold
 * fixed paths or page addresses. Each static method returns one path, splicing its argument in
 * where it takes one. Apart from topicShowPath's test for a missing topic id, nothing is checked
 * or cached, so each result depends only on the argument. Some paths start with "/api/" or
 * "/users/" and others have no leading slash. Several methods return identical strings, so the
 * path alone does not tell those requests apart.
 */
package com.qualeza.dunkshoe.comm;

/**
 * Only static members are declared and there is no explicit constructor, so callers use the class
 * name directly, though Java still supplies a public default constructor.
 */
public class ApiPaths {
    /**
     * These path fields are public, static and not final, so any code can reassign them and every
     * later reader sees the new value. No method here reads a field, so reassigning one changes
     * only the direct uses of that field.
     */
    public static String newSecondHandOrderPath = "/api/my/shoe_orders/new_second_hand_order";
    /**
     * This field is read without parentheses. It holds the same "/api/my/shoe_orders" prefix that
     * sindexOrderDetail and the sneakerOrder methods build on.
     */
    public static String createOrderV2Path = "/api/my/shoe_orders/v2_create";

    /**
     * The id is concatenated as given, with no encoding or check. Java turns a null id into the
     * text "null", so APPRAISE_POST(null) yields "/api/appraisals/null/appraise".
     */
    public static String APPRAISE_POST(String appraiseId) {
        return "/api/appraisals/" + appraiseId + "/appraise";
    }

    public static String APPRAISE_DETAIL(String appraiseId) {
        return "/api/appraisals/" + appraiseId + "/data";
    }

    /**
     * For the same id this returns exactly what myOrderPath returns, for example
     * "/api/my/product_orders/77" for "77". The path alone therefore does not show whether an
     * order is read or deleted.
     */
    public static String ORDER_DELETE(String order_Id) {
        return "/api/my/product_orders/" + order_Id;
    }

    /**
     * This is the absolute counterpart of cancelProductOrderPath. For "77" it gives
     * "/api/my/product_orders/77/cancel", while cancelProductOrderPath gives the same tail without
     * the leading "/api/".
     */
    public static String ORDER_CANCEL(String cancelProductId) {
        return "/api/my/product_orders/" + cancelProductId + "/cancel";
    }

    /** One order with its charge and its credit-pay figures. */
    public static String myOrderPath(String orderId) {
        return "/api/my/product_orders/" + orderId;
    }

    /**
     * Appends /share to the single-order path, so "77" gives "/api/my/product_orders/77/share".
     */
    public static String myOrderPostSharePath(String orderId) {
        return "/api/my/product_orders/" + orderId + "/share";
    }

    /**
     * Uses the same order prefix as myOrderPath. sindexClosedFqlOrder builds the same
     * close_ixlelor_order tail on the shoe_orders prefix instead.
     */
    public static String getClosedFqlOrder(String orderId) {
        return "/api/my/product_orders/" + orderId + "/close_ixlelor_order";
    }

    /**
     * These two fields hold full page addresses with scheme and host rather than server paths.
     * Like the fields above, they are public and not final.
     */
    public static String rebateRuleUrl  = "http://www.vendor.example/rebate_rule.html"; //奖金规则用户协议地址
    public static String rebateWayUrl   = "http://www.vendor.example/rebate_way.html";  //获取佣金的方法

    /**
     * Both values become path segments in order, so rankId "7" and page 2 give
     * "news/rank_id/7/page/2". The page number is not bounds-checked, so 0 or a negative value
     * appears in the path as is.
     */
    public static String hotNewsLoadMorePath(String rankId , int page) {
        return "news/rank_id/" + rankId + "/page/" + page;
    }

    public static String hotNewsPath() {
        return "news_hot_v2";
    }

    public static String visitUserPath() {
        return "my/visit_users";
    }

    /**
     * The argument becomes the value of the source_type query parameter and is appended unencoded,
     * so "shoe" gives "my/search_histories?source_type=shoe". updatemyHistorySearch returns the
     * same path without the query.
     */
    public static String myHistorySearch(String search_word) {
        return "my/search_histories?source_type=" + search_word;
    }

    public static String updatemyHistorySearch() {
        return "my/search_histories";
    }

    public static String myHistorySearchClearPath() {
        return "my/search_histories/clear";
    }

    public static String searchIndexPath() {
        return "products/search_index";
    }

    public static String postProductSearchPath() {
        return "products/search_keyword";
    }

    public static String wishEquipmentImagePath() {
        return "wish_archives/upload_image";
    }

    public static String wishEquipmentPath() {
        return "wish_archives";
    }

    public static String myLotteryPath() {
        return "my/lottery_ships";
    }

    /**
     * String concatenation renders the int in decimal, so 42 gives "android_version/check?code=42"
     * and -1 gives "android_version/check?code=-1". No range is enforced.
     */
    public static String checkVersion(int versionCode) {
        return "android_version/check?code=" + versionCode;
    }

    /**
     * Returns the same string as rebateRecordsPath, so either name reaches the same path.
     */
    public static String rebatePostAmountPath() {
        return "my/rebate/records";
    }

    public static String rebatePostCertificationStatusPath() {
        return "my/rebate/certification_status";
    }

    public static String rebateCreateCertificationPath() {
        return "my/rebate/certification";
    }

    public static String confirmVerifyCodePath() {
        return "yuntongxun/verify_sms_code";
    }

    public static String rebatePath() {
        return "rebate";
    }

    public static String rebateManagePath() {
        return "my/rebate/manage";
    }

    public static String rebateRecordsPath() {
        return "my/rebate/records";
    }

    public static String rebateProfilePath() {
        return "my/rebate/profile";
    }

    public static String rebateAmountPath() {
        return "my/rebate/amount";
    }

    public static String rebateIncomePath() {
        return "my/rebate/income";
    }

    public static String rebateFansPath() {
        return "my/rebate/fans";
    }

    /**
     * Each of the four scoped order-list methods adds a fixed scope value to the relative path
     * that myProductOrdersPath returns bare.
     */
    public static String myOrderWaitReceivePath() {
        return "my/product_orders?scope=wait_receive";
    }

    public static String myOrderWaitShipPath() {
        return "my/product_orders?scope=wait_ship";
    }

    public static String myOrderWaitPayPath() {
        return "my/product_orders?scope=wait_pay";
    }

    public static String myOrderReturnPath() {
        return "my/product_orders?scope=return";
    }

    public static String myProductOrdersPath() {
        return "my/product_orders";
    }

    /**
     * myProductOrdersCreatePath and myOrdersPath both return this absolute string.
     * myProductOrdersPath returns the relative form without "/api/".
     */
    public static String myProductOrdersCreatePath() {
        return "/api/my/product_orders";
    }

    public static String myOrdersPath() {
        return "/api/my/product_orders";
    }

    public static String newHTOrderPath() {
        return "my/hai_tao_product_orders/v2_new";
    }

    /**
     * This create path sits beside the my/hai_tao_product_orders prefix used by newHTOrderPath and
     * htProductOrderPath, not under it.
     */
    public static String myHTProductOrdersCreatePath() {
        return "my/v2_hai_tao_product_orders";
    }

    public static String htProductOrderPath(String htOrderId) {
        return "my/hai_tao_product_orders/" + htOrderId;
    }

    public static String newOrderPath() {
        return "/api/my/product_orders/new";
    }

    /**
     * shoppingCartPath and productAddToCartPath return the same string. cartCountPath,
     * updateCartProductQuantityPath and cartDeletePath extend it.
     */
    public static String shoppingCartPath() {
        return "/api/my/product_ships";
    }

    public static String productAddToCartPath() {
        return "/api/my/product_ships";
    }

    /**
     * Despite the parameter name, the value is placed as a path segment under /api/mall_products,
     * not as a query term. "55" gives "/api/mall_products/55/sale_records".
     */
    public static String productTradeRecodesPath(String searchWord) {
        return "/api/mall_products/" + searchWord + "/sale_records";
    }

    public static String mallProductsPath() {
        return "/api/mall_products";
    }

    /**
     * Uses the same base as mallProductsPath with a fixed recommend=1 query, so it takes no
     * argument.
     */
    public static String mallRecommendProductsPath() {
        return "/api/mall_products?recommend=1";
    }

    public static String mallBrandsPath() {
        return "/api/mall_products/brands";
    }

    /**
     * Like productTradeRecodesPath and mallCollectProductPath, this puts its argument between
     * "/api/mall_products/" and a fixed suffix, so "55" gives "/api/mall_products/55/v3_show".
     */
    public static String productShowPath(String searchWord) {
        return "/api/mall_products/" + searchWord + "/v3_show";
    }

    public static String mallCollectProductPath(String searchWord) {
        return "/api/mall_products/" + searchWord + "/collect";
    }

    public static String myCollectionProductPath() {
        return "/api/my/collection_products";
    }

    public static String cancelProductOrderPath(String order_id) {
        return "my/product_orders/" + order_id + "/cancel";
    }

    public static String exchangeCouponPath() {
        return "my/v2_check_code";
    }

    /**
     * Although both take a shipping id, this builds a relative path under my/product_orders while
     * orderReturnPath builds an absolute one under /api/my/product_ships. "3" gives
     * "my/product_orders/3/return" here and "/api/my/product_ships/3/return" there.
     */
    public static String productReturnPath(String shipping_id) {
        return "my/product_orders/" + shipping_id + "/return";
    }

    public static String orderReturnPath(String shipping_id) {
        return "/api/my/product_ships/" + shipping_id + "/return";
    }

    public static String orderReturnExpressPath(String ship_id) {
        return "/api/my/product_ships/" + ship_id + "/return_express_number";
    }

    public static String htProductAddToCartPath() {
        return "my/hai_tao_product_ships";
    }

    public static String updateHTCartQuantityPath(String cartProductId) {
        return "my/hai_tao_product_ships/" + cartProductId;
    }

    /**
     * For any id this returns the same string as cartDeletePath, so the path alone does not mark a
     * request as an update or a delete.
     */
    public static String updateCartProductQuantityPath(String cartProductId) {
        return "/api/my/product_ships/" + cartProductId;
    }

    public static String cartsPath() {
        return "my/v2_product_ships";
    }

    /**
     * The price string is used exactly as given, so its format (decimal places, separators) is up
     * to the caller. "199.00" yields "/api/ixlelor/leka_fenqi?price=199.00".
     */
    public static String productStaging(String totalPrice) {
        return "/api/ixlelor/leka_fenqi?price=" + totalPrice;
    }

    /**
     * This is the absolute form of updatePayWayPath. "77" gives
     * "/api/my/product_orders/77/pay_way" here and "my/product_orders/77/pay_way" there.
     */
    public static String changePayWayPath(String orderId) {
        return "/api/my/product_orders/" + orderId + "/pay_way";
    }

    public static String cartDeletePath(String cartId) {
        return "/api/my/product_ships/" + cartId;
    }

    /**
     * The argument becomes the category_id query value, unencoded. filterBrandsPath returns the
     * same path with no query.
     */
    public static String filterBrandsCategoryPath(String searchWord) {
        return "product_brands?category_id=" + searchWord;
    }

    public static String filterBrandsPath() {
        return "product_brands";
    }

    public static String filterSuppliersPath() {
        return "product_suppliers";
    }

    public static String bindingPhonePath() {
        return "my/update_phone";
    }

    public static String productBrandPath() {
        return "product_brands/categories";
    }

    public static String reviewLikePath(String searchWord) {
        return "archive_comments/" + searchWord + "/like";
    }

    public static String contactPath() {
        return "my/send_get_server_message";
    }

    public static String updatePayWayPath(String wayOrderId) {
        return "my/product_orders/" + wayOrderId + "/pay_way";
    }

    /**
     * userPostGreetPath and myGreetPath return one identical string.
     */
    public static String userPostGreetPath() {
        return "my/greet_ships";
    }

    public static String myGreetPath() {
        return "my/greet_ships";
    }

    public static String userRankPath() {
        return "users/hot_rank";
    }

    /**
     * The term is appended after q= without encoding, so a space or an & in it goes into the query
     * unchanged. "abc" gives "users/search?q=abc".
     */
    public static String searchUsersPath(String searchWord) {
        return "users/search?q=" + searchWord;
    }

    // Without a topic id, falls back to the recent feeds list
    public static String topicShowPath(String searchWord) {
        // A null id short-circuits the && before equals runs. Any non-empty value, even one of
        // only spaces, is spliced in, so "12" gives "feed_topics/12/feeds" and " " gives
        // "feed_topics/ /feeds".
        return searchWord != null && !"".equals(searchWord) ? "feed_topics/" + searchWord + "/feeds" : "feeds?type=recent";
    }

    public static String evaluationPath(String getevaluationPath) {
        return "evaluations/" + getevaluationPath + "/v2_show";
    }

    public static String myinvitecodePath() {
        return "my/v2_invite_code";
    }

    /**
     * The string ends with an empty q= value and the method takes no argument. A search term
     * appended to the returned string therefore becomes the query value.
     */
    public static String equipmentSearchPath() {
        return "archives/search?q=";
    }

    public static String appraisePostTa(String userId) {
        return "users/" + userId + "/appraise_posts";
    }

    /**
     * UserReportPath and feedReportPath return the same string.
     */
    public static String UserReportPath() {
        return "reports";
    }

    public static String feedReportPath() {
        return "reports";
    }

    public static String editEvaluationPath(String getFeaturedEvluationId) {
        return "evaluations/" + getFeaturedEvluationId + "/edit";
    }

    /**
     * The int id is rendered in decimal, so 5 gives "/api/appraisers/5/appraise_point".
     * appraiserRecord and appraiserRecordLoadMore share the same "/api/appraisers/" plus id
     * prefix.
     */
    public static String appraisePoint(int id) {
        return "/api/appraisers/" + id + "/appraise_point";
    }

    public static String appraiserRecord(int appraiserId) {
        return "/api/appraisers/" + appraiserId;
    }

    public static String appraiserRecordLoadMore(int appraiserId) {
        return "/api/appraisers/" + appraiserId + "/posts";
    }

    public static String CoinMallPath() {
        return "my/v3_coin";
    }

    /**
     * createIdCardPath and myIdCardPath return the same path. updateIdCardPath adds the id as a
     * final segment.
     */
    public static String createIdCardPath() {
        return "my/id_cards";
    }

    public static String updateIdCardPath(String id) {
        return "my/id_cards/" + id;
    }

    public static String myIdCardPath() {
        return "my/id_cards";
    }

    public static String productsByTagPath() {
        return "v2_products";
    }

    /**
     * v6ProductsByTagPath and v6ProductsPath return the same string.
     */
    public static String v6ProductsByTagPath() {
        return "v6_products";
    }

    public static String v6ProductsPath() {
        return "v6_products";
    }

    public static String productsClassifyPath() {
        return "product_categories";
    }

    public static String createMyDeliveryAddressPath() {
        return "my/delivery_addresses";
    }

    /**
     * The code becomes a query value, so "123" gives "pca_area?city_code=123". Unlike pcaCityPath
     * and pcaProvincePath, this path has no .json suffix.
     */
    public static String pcaAreaPath(String city_code) {
        return "pca_area?city_code=" + city_code;
    }

    public static String pcaCityPath(String province_code) {
        return "pca_city.json?province_code=" + province_code;
    }

    public static String pcaProvincePath() {
        return "pca_province.json";
    }

    public static String createLocationPath() {
        return "my/location_ships";
    }

    public static String atUsersPath() {
        return "my/echo_users";
    }

    /**
     * Adds the id as a segment after the path that both myDeliveryAddressesPath and
     * createMyDeliveryAddressPath return.
     */
    public static String myDeliveryAddressPath(String id) {
        return "my/delivery_addresses/" + id;
    }

    public static String myDeliveryAddressesPath() {
        return "my/delivery_addresses";
    }

    public static String mySystemMessagePath() {
        return "my/v2_system_messages";
    }

    public static String myMessagePath() {
        return "my/v3_messages";
    }

    public static String myPageBgPath() {
        return "my/bg_image";
    }

    public static String echoUserPath() {
        return "my/echo_messages";
    }

    public static String updateMyPasswordPath() {
        return "my/update_password";
    }

    public static String updateMyNotificationPath() {
        return "my/update_user_notification";
    }

    public static String allNewsPath() {
        return "news_v5";
    }

    public static String newDiscoversPath() {
        return "v3_discoveries";
    }

    public static String homeFeedTopicsPath() {
        return "v3_feed_topics";
    }

    public static String homeNewFollowPath() {
        return "feeds/v3_index?type=following";
    }

    /**
     * The hashtag text becomes the q value without encoding.
     */
    public static String feedTopicsSearchPath(String hashTagText) {
        return "feed_topics/search?q=" + hashTagText;
    }

    public static String feedTopicsV2RecommendPath() {
        return "feed_topics/v2_recommend";
    }

    public static String deleteFeedPath(String deleteFeedId) {
        return "feeds/" + deleteFeedId;
    }

    public static String hotEvaluationsPath() {
        return "v2_evaluations";
    }

    /**
     * The query value is fixed in the string, so no argument is taken.
     * discoveriesSearchArchivesPath and discoveriesSearchNewsPath do the same for archives and
     * news.
     */
    public static String discoveriesSearchUsersPath() {
        return "users/search?q=kobe";
    }

    public static String equipmentCommentEvaluationPath(String addEavluationId) {
        return "archives/" + addEavluationId + "/v2_evaluations";
    }

    public static String archivePath(String topicTitle) {
        return "archives/" + topicTitle;
    }

    public static String discoveriesSearchArchivesPath() {
        return "archives/search?q=Air";
    }

    public static String discoveriesSearchNewsPath() {
        return "news/search?q=kobe";
    }

    /**
     * feedVotersPath, voteFeedPath, likeFeedPath, feedLikersPath and feedPath all place the feed
     * id between "feeds/" and a fixed tail. Here "8" gives "feeds/8/vote_users".
     */
    public static String feedVotersPath(String voteFeedId) {
        return "feeds/" + voteFeedId + "/vote_users";
    }

    public static String voteFeedPath(String voteFeedId) {
        return "feeds/" + voteFeedId + "/vote_items";
    }

    public static String likeFeedPath(String likeFeedId) {
        return "feeds/" + likeFeedId + "/like";
    }

    public static String feedLikersPath(String likerFeedId) {
        return "feeds/" + likerFeedId + "/likers";
    }

    public static String feedPath(String getTopicFeedId) {
        return "feeds/" + getTopicFeedId + "/v2_show";
    }

    /**
     * Unlike the relative feed paths nearby, this one and commentFeedPath start with
     * "/api/feeds/". deleteFeedPath builds the relative "feeds/" plus id for the same id.
     */
    public static String feedUpdatePath(String feed_id) {
        return "/api/feeds/" + feed_id;
    }

    /**
     * The feed id travels as a query value on collections, not as a path segment.
     */
    public static String feedCollectionPath(String feed_id) {
        return "collections?feed_id=" + feed_id;
    }

    public static String userFeedsPath(String userId) {
        return "feeds/v2_index?user_id=" + userId;
    }

    public static String archviesPath() {
        return "archives";
    }

    public static String createFeedPath() {
        return "feeds_create";
    }

    public static String myVisitorPath() {
        return "my/visitors";
    }

    public static String commentFeedPath(String searchWord) {
        return "/api/feeds/" + searchWord + "/comments";
    }

    public static String createItemFeedPath(String feedId) {
        return "feeds/" + feedId + "/android_items";
    }

    /**
     * The reward paths and the collect paths below use a relative appraisals/ prefix.
     * APPRAISE_POST, APPRAISE_DETAIL and commentAppraisalPath use "/api/appraisals/" instead.
     */
    public static String appraiseRewardPath(String createOrderId) {
        return "appraisals/" + createOrderId + "/reward";
    }

    public static String appraiseRewardChargePath(String showAppraisePostId) {
        return "appraisals/" + showAppraisePostId + "/reward_charge";
    }

    public static String commentAppraisalPath(String commentAppraisalId) {
        return "/api/appraisals/" + commentAppraisalId + "/comments";
    }

    /**
     * collectPostPath and deleteCollectPostPath return the same string for the same id.
     */
    public static String collectPostPath(String collectPostId) {
        return "appraisals/" + collectPostId + "/collect";
    }

    public static String deleteCollectPostPath(String deleteCollectPostId) {
        return "appraisals/" + deleteCollectPostId + "/collect";
    }

    public static String followTopicPath(String getFollowTopicId) {
        return "users/" + getFollowTopicId + "/feed_topics";
    }

    public static String topicIntroductionPath(String introductionTopicId) {
        return "feed_topics/" + introductionTopicId + "/followers";
    }

    public static String updateTopicViewsPath(String updateTopicViewId) {
        return "feed_topics/" + updateTopicViewId + "/view_count";
    }

    /**
     * userFollowedTopicPath and userUnfollowTopicPath both give "feed_topics/4/follow" for "4", so
     * the path alone does not say which of the two actions is meant.
     */
    public static String userFollowedTopicPath(String feedtopicId) {
        return "feed_topics/" + feedtopicId + "/follow";
    }

    public static String userUnfollowTopicPath(String feedtopicId) {
        return "feed_topics/" + feedtopicId + "/follow";
    }

    public static String commentLikePath(String commentId) {
        return "newsitem_comments/" + commentId + "/like";
    }

    public static String newsCommentsNewPath(String shownewsId) {
        return "news/" + shownewsId + "/v2_comments";
    }

    public static String newsDataPath(String shownewsId) {
        return "news/" + shownewsId + "/data";
    }

    public static String videoDataPath(String videoId) {
        return "videos/" + videoId + "/data";
    }

    public static String videoCommentsNewPath(String videoId) {
        return "videos/" + videoId + "/v2_comments";
    }

    public static String commentsFeedPath(String searchWord) {
        return "feeds/" + searchWord + "/v2_comments";
    }

    /**
     * createNewsCommentPath and createVideoCommentPath are absolute and end in /comments.
     * newsCommentsNewPath and videoCommentsNewPath are relative and end in /v2_comments.
     */
    public static String createNewsCommentPath(String createComments) {
        return "/api/news/" + createComments + "/comments";
    }

    public static String createVideoCommentPath(String createComments) {
        return "/api/videos/" + createComments + "/comments";
    }

    public static String setHotFeedPath(String searchWord) {
        return "set_feeds/" + searchWord + "/v2_top";
    }

    public static String createTopicPath() {
        return "feed_topics/apply";
    }

    /**
     * News uses a separate delete_collect tail, unlike the appraisal collect pair, which shares
     * one path.
     */
    public static String deleteCollectNewsPath(String topicSearchWord) {
        return "news/" + topicSearchWord + "/delete_collect";

    }

    public static String collectNewsPath(String topicCollectId) {
        return "news/" + topicCollectId + "/collect";
    }

    public static String myCollectionFeedPath() {
        return "my/v2_collections";
    }

    public static String myCollectionNewsPath() {
        return "my/collection_news";
    }

    public static String myCollectionPostPath() {
        return "my/collection_posts";
    }

    /**
     * myBindingInfoPath and myBindAccount return the same string.
     */
    public static String myBindingInfoPath() {
        return "my/binding";
    }

    public static String myBindAccount() {
        return "my/binding";
    }

    public static String myBlockPath() {
        return "my/block_users";
    }

    public static String userBlockPath(String blockUserId) {
        return "users/" + blockUserId + "/block";
    }

    public static String userUnfollowPath(String blockId) {
        return "users/" + blockId + "/unfollow";
    }

    public static String userPagePath(String userId) {
        return "users/" + userId + "/v3_show";
    }

    public static String fansPath(String userIdofFans) {
        return "users/" + userIdofFans + "/fans";
    }

    public static String myNewFansPath() {
        return "my/new_fans";
    }

    public static String userFollowedPath(String userIdofFollowed) {
        return "users/" + userIdofFollowed + "/followed";
    }

    public static String myReviews(String myReviewUserId) {
        return "users/" + myReviewUserId + "/archive_comments";
    }

    public static String createReviewPath(String archiveComment) {
        return "archives/" + archiveComment + "/comments";
    }

    public static String userCommentEvaluationsPath(String commentUserId) {
        return "users/" + commentUserId + "/v2_evaluations";
    }

    public static String myNewsCategoryDataPath() {
        return "my/news_category";
    }

    /**
     * The int category becomes the c query value on the news_v5 path that allNewsPath returns
     * bare, so 3 gives "news_v5?c=3".
     */
    public static String commenNewsPath(int category) {
        return "news_v5?c=" + category;
    }

    public static String sendRegisterCodePath() {
        return "users/register_code";
    }

    public static String sendResetPasswordCodePath() {
        return "users/reset_password_code";
    }

    public static String sIndexSearchPath() {
        return "shoe_skus/search";
    }

    /**
     * The shoe-order methods here and further down all build on the absolute
     * "/api/my/shoe_orders/" prefix. Each adds the order id and then a fixed tail where one is
     * given.
     */
    public static String sindexOrderDetail(String order_id) {
        return "/api/my/shoe_orders/" + order_id;
    }

    public static String sindexClosedFqlOrder(String order_id) {
        return "/api/my/shoe_orders/" + order_id + "/close_ixlelor_order";
    }

    public static String sindexOrderDefect(String order_id) {
        return "/api/my/shoe_orders/" + order_id + "/flaw_confirm";
    }

    public static String shoeSkusFilterPath() {
        return "shoe_skus/trade_filter";
    }

    public static String shoeSkusFilterSizePath() {
        return "shoe_skus/size_filter";
    }

    public static String shoeSkusFilterSkuPath() {
        return "shoe_skus/sku_filter";
    }

    public static String userFollowersPath(String userId) {
        return "users/" + userId + "/followers";
    }

    public static String homeMyTopicPath() {
        return "my/feed_topics";
    }

    public static String productSuppliersPath() {
        return "product_suppliers";
    }

    public static String signUpPath() {
        return "users";
    }

    public static String sharePath() {
        return "my/share";
    }

    public static String myAppraisePath() {
        return "my/v2_appraise_posts";
    }

    public static String myAppraiseRemainCountPath() {
        return "my/appraise_remain_count";
    }

    public static String userNewCommentPath() {
        return "my/comments";
    }

    public static String updateMyLevelPath() {
        return "my/update_level";
    }

    public static String updateMyEveningNotificationPath() {
        return "my/update_user_evening_notification";
    }

    public static String userCheckNickNamePath() {
        return "users/check_nick_name";
    }

    public static String mySyncDataPath() {
        return "my/v2_sync_data";
    }

    public static String getChatterInfoPath() {
        return "users/android_chatters";
    }

    public static String cartCountPath() {
        return "/api/my/product_ships/count";
    }

    public static String shoppingMallPath() {
        return "/api/mall_products/v2_home";
    }

    public static String hotEquipmentsPath() {
        return "archives/hot";
    }

    public static String equipmentMoreNewsPath(String addEavluationId) {
        return "archives/" + addEavluationId + "/newsitems";
    }

    public static String evaluationLikePath(String getFeaturedEvluationId) {
        return "evaluations/" + getFeaturedEvluationId + "/like";
    }

    public static String equipmentReviewsPath(String addEavluationId) {
        return "archives/" + addEavluationId + "/comments";
    }

    public static String publishEvaluationPath(String getFeaturedEvluationId) {
        return "evaluations/" + getFeaturedEvluationId + "/publish";
    }

    public static String createEvaluationItemPath(String getFeaturedEvluationId) {
        return "evaluations/" + getFeaturedEvluationId + "/items";
    }

    public static String moreEvaluationCommentsPath(String getFeaturedEvluationId) {
        return "evaluations/" + getFeaturedEvluationId + "/v2_comments";
    }

    public static String createEvaluationPath() {
        return "evaluations";
    }

    public static String collectProductPath(String productId) {
        return "products/" + productId + "/collect";
    }

    public static String lanuchImagePath() {
        return "app_start_images";
    }

    public static String videosPath() {
        return "videos";
    }

    /**
     * Returns the sign-in path, with a leading slash, a .json suffix and no "/api/" part.
     * destroyUserSessionPath mirrors it for sign-out.
     */
    public static String newUserRegistrationPath() {
        return "/users/sign_in.json";
    }

    public static String destroyUserSessionPath() {
        return "/users/sign_out.json";
    }

    public static String resetPasswordPath() {
        return "users/reset_password";
    }

    /**
     * Appends /confirm to the shoe-order prefix, so "5" gives "/api/my/shoe_orders/5/confirm".
     */
    public static String sneakerReceipt(String confimd_id) {
        return "/api/my/shoe_orders/" + confimd_id + "/confirm";
    }

    /**
     * The profile read path is absolute, while myProfileUpdatePath is relative.
     */
    public static String myProfilePath() {
        return "/api/my/mine";
    }

    public static String myProfileUpdatePath() {
        return "my/v2_profile";
    }

    public static String shoePostNotice(String shoe_id) {
        return "shoes/" + shoe_id + "/add_notice";
    }

    public static String shoeNotice() {
        return "my/shoe_notices";
    }

    public static String createSuggestionPath() {
        return "suggestions";
    }

    public static String shopsPath() {
        return "shops/list";
    }

    public static String shopSearchKeywrodPath() {
        return "shops/search_index";
    }

    public static String shopShowPath(String shopId) {
        return "shops/" + shopId + "/show";
    }

    public static String coinHistoryPath(String userId) {
        return "users/" + userId + "/coin_histories";
    }

    /**
     * Differs only in letter case from exchangeCouponPath but returns a different path, and an
     * absolute one.
     */
    public static String exChangeCouponPath() {
        return "/api/coupons/exchange";
    }

    public static String couponGiftPath() {
        return "my/coupons_gift";
    }

    public static String myCouponPath() {
        return "my/coupons";
    }

    /**
     * The coupon code is a path segment, so a code containing a slash adds segments. "AB1" gives
     * "coupon_exchange_rules/AB1/exchange".
     */
    public static String couponExchangePath(String coupon_code) {
        return "coupon_exchange_rules/" + coupon_code + "/exchange";
    }

    public static String lotteryPath() {
        return "lotteries";
    }

    /**
     * lotteryShowPath, lotteryJoinPath and lotteryJoinUserPash all extend the path that
     * lotteryPath returns with an id.
     */
    public static String lotteryShowPath(String id) {
        return "lotteries/" + id;
    }

    public static String myNearByPath() {
        return "my/closest_users";
    }

    public static String lotteryJoinPath(String id) {
        return "lotteries/" + id + "/join";
    }

    public static String recommandFriend() {
        return "users/recommend";
    }

    public static String lotteryJoinUserPash(String lsearch_key) {
        return "lotteries/" + lsearch_key + "/join_users";
    }

    public static String recommendUserPath() {
        return "recommend_friends";
    }

    /**
     * This is the relative counterpart of ORDER_DELETE, returning "my/product_orders/77" for "77".
     */
    public static String deleteMyProductOrderPath(String product_order_id) {
        return "my/product_orders/" + product_order_id;
    }

    public static String orderStatusPath(String searchWord) {
        return "my/product_orders/" + searchWord + "/status";
    }

    /**
     * Unlike topicShowPath there is no fallback here: a null id gives "feed_topics/null/v3_feeds".
     */
    public static String topicShowNewPath(String searchWord) {
        return "feed_topics/" + searchWord + "/v3_feeds";
    }

    public static String newAppraiseCountPath() {
        return "appraise_orders/new";
    }

    public static String buyAppraiseCountPath() {
        return "appraise_orders";
    }

    public static String sindexRecommendPath() {
        return "shoe_skus/recommend";
    }

    /**
     * siProductShowPath, siSkuLowestPricesPath and siTradeRecodesPath share the relative
     * "shoe_skus/" plus id prefix. The search and filter paths above use fixed names in that
     * position.
     */
    public static String siProductShowPath(String siProductSkuId) {
        return "shoe_skus/" + siProductSkuId;
    }

    public static String siSkuLowestPricesPath(String lowestSkuId) {
        return "shoe_skus/" + lowestSkuId + "/lowest_sale_requests";
    }

    public static String siTradeRecodesPath(String siTradeSkusId) {
        return "shoe_skus/" + siTradeSkusId + "/deal_orders";
    }

    public static String sneakerOrderPay(String paySneakerOrderId) {
        return "/api/my/shoe_orders/" + paySneakerOrderId + "/pay_way";
    }

    public static String sneakerOrderCancel(String cancelSneakerOrderId) {
        return "/api/my/shoe_orders/" + cancelSneakerOrderId + "/cancel";
    }

    /**
     * The shoe-order delete path ends in an explicit /delete segment, while the product-order
     * delete paths end at the order id.
     */
    public static String sneakerOrderDelete(String deleteSneakerOrderId) {
        return "/api/my/shoe_orders/" + deleteSneakerOrderId + "/delete";
    }

    public static String shoesPath() {
        return "v2_shoes";
    }

    public static String shoePath(String shoePathId) {
        return "shoes/" + shoePathId + "/v2_show";
    }

    /**
     * An absolute path with the id as its last segment, so "6" gives "/api/shoe_sale_requests/6".
     */
    public static String second_detail(String id) {
        return "/api/shoe_sale_requests/" + id;
    }

    public static String myEvaluationCommentsPath() {
        return "my/evaluation_comments";
    }

    public static String myFeedLikeShips() {
        return "my/feed_like_ships";
    }

    public static String recommendShoesPath() {
        return "recommend_shoes/list";
    }

    /**
     * This is the absolute form under "/api/evaluations/". moreEvaluationCommentsPath builds the
     * relative "evaluations/" plus id plus "/v2_comments" for the same id.
     */
    public static String commentEvaluationPath(String addEavluationId) {
        return "/api/evaluations/" + addEavluationId + "/comments";
    }
}
