package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's backend server, which can't be had here: a small working HTTP server
 * on 127.0.0.1 for runs and tests. It holds the shop's data in memory, seeded from seed.json
 * beside this class, signs users in against their stored passwords, keeps sessions in a cookie,
 * and answers the feeds and lists of the app's tabs from its tables, with filters and paging.
 * Point the app at it with -Ddunkshoe.api.base=<what start() returns>.
 * It speaks plain HTTP/1.1 on a JDK ServerSocket, one request per connection, and merges
 * repeated slashes in request paths as common servers do.
 */
public class BackendServer {

    /**
     * Routes: method, path, answer. Repeated slashes in a request path are merged first, and
     * "{x}" in a route path matches one segment. An answer is "key=source" parts joined by
     * commas; a dotted key nests ("data.banners" puts banners inside data). A source is "#rank"
     * (the data version, given as a ranking id) or a table name with optional [conditions]
     * (field, field=value, field=$param (a request parameter or a "{param}" path segment) or
     * field=@me, joined by ';'; field~value keeps the rows whose field holds the text),
     * ^field (sorted by field, descending) and a mode: none gives all rows, '*' one page of
     * rows after the request's filters, sort and cursor (see page), '!' the first row, '#' the
     * row count, '?' whether a row exists; ":2" after it groups the rows in arrays of two. An
     * answer that names @me, the signed-in user, needs a session, or it gets a 401.
     * More: "field=$param?" filters only when the parameter is given, its value read through
     * VALUES; "a|b" matches either value. ">table(field)" after the conditions turns each row
     * into the row of table whose id is its field (follows>users(target_id)). "!field" gives one
     * field of the first row. Write modes: '+' inserts a row from the form parameters
     * ("x[name]" gives name) and the conditions' values, with the next id, and gives it; '='
     * sets the form parameters on the matching rows (404 when none) and gives the first; '-'
     * deletes the matching rows and gives their count; '~' toggles: deletes the matching rows,
     * or inserts one when none, and gives whether one exists now. An empty key merges a row into
     * the answer; a key starting with '_' is worked out but not sent. A POST's _method form
     * parameter gives its method (the app sends deletes as POST with _method=delete).
     */
    private static final String[][] ROUTES = {
        // trade tab (fragment/MallFragment)
        {"GET", "/v2/shoe_sale_requests", "data=sale_requests*"},
        {"GET", "/api/shoe_sale_requests/{id}", "data=sale_requests[id=$id]!"},
        {"GET", "/v2/shoe_sale_requests/second_hand", "data.banners=sale_banners,data.recommend_requests=sale_requests[recommended],data.requests=sale_requests*"},
        {"GET", "/v2/shoe_skus/trade_filter", "data.brands=brands,data.categories=sku_categories"},
        {"GET", "/v2/shoe_skus/size_filter", "data=sizes"},
        {"GET", "/v2/shoe_skus/sku_filter", "data=shoe_skus[category_id=$category_id]"},
        // mall tab (home/ShoppingMallFragment)
        {"GET", "/api/mall_products/v2_home", "banners=mall_banners,topics=mall_topics,series=mall_series,categories=mall_categories,"
                + "banner=mall_slots[slot=banner]!,discount_activity=mall_slots[slot=discount_activity]!,calendar=mall_slots[slot=calendar]!,products=mall_products*"},
        {"GET", "/api/mall_products/list", "products=mall_products*"},
        {"GET", "/api/my/product_orders/tail_pay_order", "success=product_orders[user_id=@me;state=tail_unpaid]?,data=product_orders[user_id=@me;state=tail_unpaid]!"},
        // mall screens: product lists, product, categories, cart, order detail
        {"GET", "/api/mall_products", "products=mall_products*"},
        {"GET", "/api/mall_products/{id}/v3_show", "product=mall_products[id=$id]!"},
        {"GET", "/v2/product_categories", "category_data=product_categories"},
        {"GET", "/api/my/product_ships/count", "count=cart_items[user_id=@me]#"},
        {"GET", "/v2/my/v2_product_ships", "data=cart_items[user_id=@me]"},
        {"GET", "/api/my/product_orders/v3_show", "success=product_orders[id=$id;user_id=@me]?,data.order=product_orders[id=$id;user_id=@me]!"},
        // news tab (fragment/NewsFragment, news/*)
        {"GET", "/v2/news_v5", "banners=news_banners,news=news*"},
        {"GET", "/v2/news_hot_v2", "rank_id=#rank,news=news^comment_count*"},
        {"GET", "/v2/news/rank_id/{rank_id}/page/{page}", "rank_id=#rank,news=news^comment_count*"},
        {"GET", "/v2/videos", "table_view_data=videos*:2"},
        // a news item's or video's page (activity/NewsShowActivity): its title and comment count
        {"GET", "/v2/news/{id}/data", "=news[id=$id]!"},
        {"GET", "/v2/videos/{id}/data", "=videos[id=$id]!"},
        // discover and evaluation feeds (fragment/DiscoverFragment, fragment/EvaluationFragment)
        {"GET", "/v2/v3_discoveries", "banners=discover_banners,feed_topics=feed_topics,rank_id=#rank,feeds=feeds*,evaluations=evaluations*"},
        {"GET", "/v2/v3_discoveries/rank_id/{rank_id}/page/{page}", "rank_id=#rank,feeds=feeds*,evaluations=evaluations*"},
        {"GET", "/v2/v2_evaluations", "banner=evaluation_banners,evaluations=evaluations*"},
        // personal tab (fragment/PersonalFragment) and the message badge (fragment/HomeFragment)
        {"GET", "/api/my/mine", "profile=users[id=@me]!,profile.feeds_count=feeds[creator_id=@me]#,"
                + "profile.evaluations_count=evaluations[creator_id=@me]#,profile.followers_count=follows[user_id=@me]#,"
                + "profile.fans_count=follows[target_id=@me]#,profile.message_count=messages[user_id=@me;read=false]#,"
                + "profile.cart_count=cart_items[user_id=@me]#,profile.get_order_count=product_orders[user_id=@me;state=unpaid]#,"
                + "profile.sindex_order_count=shoe_orders[user_id=@me;kind=sindex;state=unpaid]#,"
                + "profile.second_hand_order_count=shoe_orders[user_id=@me;kind=second_hand;state=unpaid]#"},
        {"GET", "/v2/my/v3_messages", "message_count=messages[user_id=@me;read=false]#,data=messages[user_id=@me]*"},
        // home tab: user pages (activity/UserPageActivity) and @ users synced after sign-in (model/AtUser)
        {"GET", "/v2/feeds/v2_index", "user=users[id=$user_id]!,feeds_count=feeds[creator_id=$user_id]#,"
                + "evaluations_count=evaluations[creator_id=$user_id]#,feeds=feeds[creator_id=$user_id]*"},
        {"GET", "/v2/my/echo_users", "data=follows[user_id=@me]"},
        // home tab: topics, feed and evaluation pages, rankings and user lists (activity/TopicShowActivity, FeedShowActivity, ...)
        {"GET", "/v2/v3_feed_topics", "data=feed_topics"},
        {"GET", "/v2/feed_topics/{topic_id}/feeds", "topic=feed_topics[id=$topic_id]!,feeds=feeds[topic_id=$topic_id]*"},
        {"GET", "/v2/feeds/{feed_id}/v2_show", "feed=feeds[id=$feed_id]!"},
        {"POST", "/api/feeds/{feed_id}/comments", "data=feed_comments[feed_id=$feed_id;creator_id=@me]+"},
        {"GET", "/v2/feeds/{feed_id}/vote_users", "data=feed_votes[feed_id=$feed_id]"},
        {"GET", "/v2/evaluations/{evaluation_id}/v2_show", "evaluation=evaluations[id=$evaluation_id]!"},
        {"GET", "/v2/users/hot_rank", "data=users^level*"},
        {"GET", "/v2/users/nearby", "data=users*"},
        {"GET", "/v2/users/search", "data=users*"},
        {"GET", "/v2/users/recommend", "data=users^level*"},
        // home tab's appraise page (activity/appraise/child, bulletin, appraiser)
        {"GET", "/api/appraisers", "success=appraisers?,data.history_count=appraise_posts#,"
                + "data.banner=appraise_banners[category_id=$category_id]!,data.appraisers=appraisers>users(user_id)"},
        {"GET", "/api/appraisers/{appraiser_id}", "success=appraisers[user_id=$appraiser_id]?,data.appraiser=users[id=$appraiser_id]!,"
                + "data.appraiser.appraiser_role=appraisers[user_id=$appraiser_id]!appraiser_role,"
                + "data.appraiser.history_count=appraise_posts[appraiser_id=$appraiser_id]#,"
                + "data.posts=appraise_posts[appraiser_id=$appraiser_id]*"},
        {"GET", "/api/appraise_notices", "success=appraise_notices?,data.notices=appraise_notices[category_id=$category_id]"},
        // personal tab's screens (UserEvaluationsActivity, MyCouponActivity, GetOrderListActivity, SneakerOrderListActivity)
        {"GET", "/v2/users/{user_id}/v2_evaluations", "data=evaluations[creator_id=$user_id]*"},
        {"GET", "/v2/my/coupons", "data=coupons[user_id=@me]*"},
        {"GET", "/v2/my/product_orders", "data=product_orders[user_id=@me;state=$scope?]*"},
        {"GET", "/api/my/shoe_orders/orders", "success=users[id=@me]?,data.orders=shoe_orders[user_id=@me;sale_type=$sale_type?]*"},
        // follows: users (fragment/FollowUserFragment, feed/*Follow*, activity/UserFansActivity) and topics (Follow/TopicFollow*Listener)
        {"POST", "/v2/users/{user_id}/followed", "_=follows[user_id=@me;target_id=$user_id]-,data=follows[user_id=@me;target_id=$user_id]+"},
        {"POST", "/v2/users/{user_id}/unfollow", "unfollowed=follows[user_id=@me;target_id=$user_id]-"},
        {"GET", "/v2/users/{user_id}/fans", "data=follows[target_id=$user_id]>users(user_id)*"},
        {"GET", "/v2/users/{user_id}/followers", "data=follows[user_id=$user_id]>users(target_id)*"},
        {"POST", "/v2/feed_topics/{topic_id}/follow", "followed=topic_follows[user_id=@me;topic_id=$topic_id]~"},
        {"GET", "/v2/users/{user_id}/feed_topics", "data=topic_follows[user_id=$user_id]>feed_topics(topic_id)*"},
        // likes (feed/FeedAdapter2: the same POST likes and unlikes)
        {"POST", "/v2/feeds/{feed_id}/like", "liked=feed_likes[user_id=@me;feed_id=$feed_id]~,likers_count=feeds[id=$feed_id]!likers_count"},
        // settings and personal screens (SuggestionActivity, ChannelActivity, BuyAppraiseCountActivity, LevelCoinActivity, MyInviteCodeActivity)
        {"POST", "/v2/suggestions", "data=suggestions[user_id=@me]+"},
        {"POST", "/v2/my/news_category", "_=news_categories[user_id=@me]-,data=news_categories[user_id=@me]+"},
        {"GET", "/v2/my/news_category", "data=news_categories[user_id=@me]!"},
        {"POST", "/v2/appraise_orders", "data=appraise_orders[user_id=@me;state=unpaid]+"},
        {"GET", "/v2/my/appraise_remain_count", "remain_appraise_count=users[id=@me]!remain_appraise_count"},
        {"GET", "/v2/my/v3_coin", "level=users[id=@me]!level,=coin_accounts[user_id=@me]!"},
        {"GET", "/v2/my/v2_invite_code", "=invite_codes[user_id=@me]!"},
        {"GET", "/v2/my/collection_news", "data=news_collections[user_id=@me]>news(news_id)*"},
        // appraisals (activity/appraise/my/MyAppraiseActivity, activity/appraise/task/AppraiseTaskActivity)
        {"GET", "/v2/my/v2_appraise_posts", "success=users[id=@me]?,data.posts=appraise_posts[creator_id=@me]*"},
        {"GET", "/api/appraisers/tasks", "success=appraisers[user_id=@me]?,data.task_count=appraise_posts[appraiser_id=@me;appraise_status=0]#,"
                + "data.today_max_count=appraisers[user_id=@me]!today_max_count,data.tomorrow_max_count=appraisers[user_id=@me]!tomorrow_max_count,"
                + "data.posts=appraise_posts[appraiser_id=@me;appraise_status=0]*"},
        {"GET", "/api/appraisers/unfinish_tasks", "success=appraisers[user_id=@me]?,data.task_count=appraise_posts[appraiser_id=@me;appraise_status=1]#,"
                + "data.posts=appraise_posts[appraiser_id=@me;appraise_status=1]*"},
        // cart lines (activity/ProductShowActivity adds; component_get's GetOrderApi changes and deletes with _method)
        {"POST", "/api/my/product_ships", "data=cart_items[user_id=@me]+,count=cart_items[user_id=@me]#"},
        {"PUT", "/api/my/product_ships/{id}", "data=cart_items[id=$id;user_id=@me]="},
        {"DELETE", "/api/my/product_ships/{id}", "deleted=cart_items[id=$id;user_id=@me]-,count=cart_items[user_id=@me]#"},
        // community area
        // topic lists (fragment/ListOwner, BaseListFragment in activity/TopicAllActivity) and the moment post's topic picker (camera/ui/SelectTopicActivity)
        {"GET", "/v2/feed_topics/v2_recommend", "data=feed_topics*,hot_data=feed_topics[hot],all_data=feed_topics"},
        // applying for a topic (activity/CreateTopicActivity) and a topic's followers (activity/TopicIntroductionActivity)
        {"POST", "/v2/feed_topics/apply", "data=topic_applications[user_id=@me]+"},
        {"GET", "/v2/feed_topics/{topic_id}/followers", "data=topic_follows[topic_id=$topic_id]>users(user_id)*"},
        // a new evaluation article and its pictures (activity/EvaluationArticleActivity)
        {"POST", "/v2/evaluations", "data=evaluations[creator_id=@me]+"},
        {"POST", "/v2/evaluations/{evaluation_id}/items", "data=evaluation_items[evaluation_id=$evaluation_id;kind=1]+"},
        // an evaluation's comments (activity/EvaluationCommentActivity)
        {"GET", "/v2/evaluations/{evaluation_id}/v2_comments", "data=evaluation_comments[evaluation_id=$evaluation_id]*"},
        {"POST", "/api/evaluations/{evaluation_id}/comments", "data=evaluation_comments[evaluation_id=$evaluation_id;creator_id=@me]+"},
        // a feed's likers (activity/FeedLikersActivity, feed/LikersHolder) and deleting an own feed (feed/FeedDeleteConfirmListener)
        {"GET", "/v2/feeds/{feed_id}/likers", "likers_count=feeds[id=$feed_id]!likers_count,data=feed_likes[feed_id=$feed_id]>users(user_id)*"},
        {"DELETE", "/v2/feeds/{feed_id}", "deleted=feeds[id=$feed_id;creator_id=@me]-"},
        // a feed's more dialog (view/FeedMoreDialog): collect, and reports from it and the chat screen (view/FeedReportDialog*);
        // blocking the chat partner (view/ChatMoreDialog)
        {"POST", "/v2/collections", "data=feed_collections[user_id=@me;feed_id=$feed_id]+"},
        {"DELETE", "/v2/collections", "deleted=feed_collections[user_id=@me;feed_id=$feed_id]-"},
        {"POST", "/v2/reports", "data=reports[reporter_id=@me]+"},
        {"POST", "/v2/users/{user_id}/block", "_=blocks[user_id=@me;target_id=$user_id]-,data=blocks[user_id=@me;target_id=$user_id]+"},
        // liking an evaluation from its page (feed/EvaluationAdapter): the toggle, then the likers row again
        {"POST", "/v2/evaluations/{evaluation_id}/like", "_=evaluation_likes[user_id=@me;evaluation_id=$evaluation_id]~,likers_data=evaluations[id=$evaluation_id]!"},
        // mall area
        // HT product page (activity/HTProductShowActivity): favourites and cart lines (its orders: order()); equipment (EquipmentShowActivity)
        {"POST", "/v2/products/{id}/collect", "_=product_collections[user_id=@me;product_id=$id]-,data=product_collections[user_id=@me;product_id=$id]+"},
        {"DELETE", "/v2/products/{id}/collect", "deleted=product_collections[user_id=@me;product_id=$id]-"},
        {"GET", "/api/my/collection_products", "data=product_collections[user_id=@me]>mall_products(product_id)*"},
        {"POST", "/v2/my/hai_tao_product_ships", "data=cart_items[user_id=@me]+,count=cart_items[user_id=@me]#"},
        {"GET", "/v2/archives/{id}", "archive=archives[id=$id]!"},
        // brands, categories and suppliers (AllBrandActivity, CategoryBrandsActivity, MallBrandsActivity, fragment/Brand*, Supplier*)
        {"GET", "/v2/product_brands", "brands=brand_groups,categories=brand_sub_categories"},
        {"GET", "/api/mall_products/brands", "success=product_brands?,brands=product_brands"},
        {"GET", "/v2/product_brands/categories", "categories=brand_categories*,hot_brands=product_brands"},
        {"GET", "/v2/product_suppliers", "suppliers=product_suppliers*"},
        // product lists by tag and the product list screen (ProductTagActivity, ProductActivity)
        {"GET", "/v2/v2_products", "products=mall_products*"},
        {"GET", "/v2/v6_products", "products=mall_products*"},
        // shoes: the release calendar (every release, latest first: the stand-in keeps no month), a shoe's details and its release notice (ShoeScheduleActivity, ShoeDetailActivity)
        {"GET", "/v2/v2_shoes", "data=shoes^release_date"},
        {"GET", "/v2/shoes/{id}/v2_show", "shoe=shoes[id=$id]!,related_news=shoes[id=$id]!related_news,is_notice=shoes[id=$id]!is_notice"},
        {"POST", "/v2/shoes/{id}/add_notice", "_=shoe_notices[user_id=@me;shoe_id=$id]-,data=shoe_notices[user_id=@me;shoe_id=$id]+,message=shoes[id=$id]!notice_message"},
        // equipment: lists by brand, kind and tag; a new entry (EquipmentsActivity, BrandEquipmentActivity, EquipmentCreateActivity)
        {"GET", "/v2/archives", "brand=product_brands[id=$brand_id]!,brands=product_brands,sub_brands=product_brands,kinds=archive_kinds,archives=archives*"},
        {"POST", "/v2/wish_archives", "data=wish_archives[user_id=@me]+"},
        // shops area
        // shops (activity/ShopIndexActivity, ShopSearchActivity, ShopArchivesActivity, ShopShowActivity)
        {"GET", "/v2/shops/list", "data=shops*"},
        {"GET", "/v2/shops/search_index", "data=shop_search_words"},
        {"GET", "/v2/shops/archives", "data=shops*"},
        {"GET", "/v2/shops/{id}/show", "data=shops[id=$id]!"},
        // worth-buy deals (activity/WorthBuyIndexActivity, WorthBuyActivity, WorthBuySearchActivity, WorthBuyArthivesActivity)
        {"GET", "/v2/worth_buys", "data=worth_buys*"},
        {"GET", "/v2/worth_buys/search_index", "data=worth_buy_search_words"},
        // second-hand market shoes (activity/SindexRecommendActivity, SIndexSearchActivity, SIndexProductShowActivity, SIndexTradeRecordeActivity)
        {"GET", "/v2/shoe_skus/recommend", "data=shoe_skus[recommended]*"},
        {"GET", "/v2/shoe_skus/search", "data=shoe_skus*"},
        {"GET", "/v2/shoe_skus/{id}", "success=shoe_skus[id=$id]?,data.shoe=shoe_skus[id=$id]!"},
        {"GET", "/v2/shoe_skus/{id}/lowest_sale_requests", "success=shoe_skus[id=$id]?,"
                + "data.stock_sale_requests=sale_requests[shoe_sku_id=$id;condition=全新],"
                + "data.pre_sale_requests=sale_requests[shoe_sku_id=$id;condition=预售],"
                + "data.used_sale_requests=sale_requests[shoe_sku_id=$id;condition=九成新|八成新]"},
        {"GET", "/v2/shoe_skus/{id}/deal_orders", "data=deal_orders[shoe_sku_id=$id]*"},
        // lotteries (activity/LotteryActivity, LotteryShowActivity, LotteryJoinUserActivity; a join is joinLottery)
        {"GET", "/v2/lotteries", "data=lotteries*"},
        {"GET", "/v2/lotteries/{id}", "=lotteries[id=$id]!"},
        {"GET", "/v2/lotteries/{id}/join_users", "data=lottery_ships[lottery_id=$id]>users(user_id)*"},
        // orders area
        // overseas (HT) product order (activity/HTProductOrderActivity): show, pay way, delete; its cancel closes it (closeOrder)
        {"GET", "/v2/my/hai_tao_product_orders/{id}", "order=product_orders[id=$id;user_id=@me]!"},
        {"PUT", "/v2/my/product_orders/{id}/pay_way", "success=product_orders[id=$id;user_id=@me]?,charge=product_orders[id=$id;user_id=@me]="},
        {"DELETE", "/v2/my/product_orders/{id}", "success=product_orders[id=$id;user_id=@me]?,deleted=product_orders[id=$id;user_id=@me]-"},
        {"GET", "/v2/my/send_get_server_message", "data=service_contacts[user_id=@me]+"},
        {"PUT", "/v2/my/product_orders/{id}/return", "success=product_orders[id=$id;user_id=@me]?,data=product_returns[user_id=@me;order_id=$id]+"},
        // product orders (activity/order/OrderActivity, get/MyOrderListFragment); previews and placing: order(), cancel: closeOrder();
        // an order's credit plans: answer()
        {"GET", "/api/my/product_orders", "success=users[id=@me]?,orders=product_orders[user_id=@me;state=$scope?]*"},
        {"GET", "/api/my/product_orders/{id}", "success=product_orders[id=$id;user_id=@me]?,order=product_orders[id=$id;user_id=@me]!,"
                + "fql_remain_amount=credit_accounts[user_id=@me]!remain_amount,pay_tips=product_orders[id=$id;user_id=@me]!status_brief"},
        {"PUT", "/api/my/product_orders/{id}/pay_way", "success=product_orders[id=$id;user_id=@me]?,charge=product_orders[id=$id;user_id=@me]="},
        {"DELETE", "/api/my/product_orders/{id}", "success=product_orders[id=$id;user_id=@me]?,deleted=product_orders[id=$id;user_id=@me]-"},
        {"POST", "/api/my/product_orders/{id}/share", "success=product_orders[id=$id;user_id=@me]?,data=order_shares[order_id=$id;user_id=@me]+"},
        // returns of order items (activity/OrderReturnApplyActivity, OrderReturnExpressActivity)
        {"PUT", "/api/my/product_ships/{id}/return", "success=order_items[id=$id;user_id=@me]?,data=order_items[id=$id;user_id=@me]="},
        {"PUT", "/api/my/product_ships/{id}/return_express_number", "success=order_items[id=$id;user_id=@me]?,data=order_items[id=$id;user_id=@me]="},
        // shoe orders (activity/order/sneaker/*): detail, list, delete, pay way; previews and placing: order(), cancel: closeOrder()
        {"GET", "/api/my/shoe_orders/v2_show", "success=shoe_orders[id=$order_id;user_id=@me]?,data.order=shoe_orders[id=$order_id;user_id=@me]!"},
        {"POST", "/api/my/shoe_orders/{id}/delete", "success=shoe_orders[id=$id;user_id=@me]?,deleted=shoe_orders[id=$id;user_id=@me]-"},
        {"PUT", "/api/my/shoe_orders/{id}/pay_way", "success=shoe_orders[id=$id;user_id=@me]?,charge=shoe_orders[id=$id;user_id=@me]="},
        // addresses and their regions (activity/personal/address/*), identities (activity/personal/MyIdentityActivity)
        {"GET", "/v2/my/delivery_addresses", "success=users[id=@me]?,data=addresses[user_id=@me]"},
        {"POST", "/v2/my/delivery_addresses", "success=users[id=@me]?,data=addresses[user_id=@me]+"},
        {"PUT", "/v2/my/delivery_addresses/{id}", "success=addresses[id=$id;user_id=@me]?,data=addresses[id=$id;user_id=@me]="},
        {"GET", "/v2/pca_province.json", "data=provinces"},
        {"GET", "/v2/pca_city.json", "data=cities[province_code=$province_code]"},
        {"GET", "/v2/pca_area", "data=districts[city_code=$city_code]"},
        {"GET", "/v2/my/id_cards", "success=users[id=@me]?,data=id_cards[user_id=@me]"},
        {"POST", "/v2/my/id_cards", "success=users[id=@me]?,data=id_cards[user_id=@me]+"},
        // personal area
        // rebate (activity/personal/MyRebate*) and the earn-money list (activity/EarnMoneyActivity); personal() answers the rest
        {"GET", "/v2/my/rebate/profile", "name=users[id=@me]!nick_name,avator=users[id=@me]!avator_url,url=invite_codes[user_id=@me]!share_url"},
        {"GET", "/v2/my/rebate/records", "data=rebate_records[user_id=@me]*"},
        {"GET", "/v2/my/rebate/fans", "count=rebate_fans[user_id=@me]#,users=rebate_fans[user_id=@me]*"},
        {"POST", "/v2/my/rebate/certification", "_=rebate_certifications[user_id=@me]-,data=rebate_certifications[user_id=@me]+"},
        {"GET", "/v2/rebate", "banners=rebate_banners,users=users^level,products=rebate_products*"},
        // lotteries joined, release notices, comments (MyLotteryActivity, MyShoeNoticeActivity, MyCommentActivity)
        {"GET", "/v2/my/lottery_ships", "data=lottery_ships[user_id=@me]*"},
        {"GET", "/v2/my/shoe_notices", "data=shoe_notices[user_id=@me]>shoes(shoe_id)*"},
        {"GET", "/v2/my/comments", "data=user_comments[user_id=@me;type=$type?]*"},
        // collections (fragment/MyCollection*Fragment; the products' route is the mall's) and the phone bound for the invite code
        {"GET", "/v2/my/v2_collections", "data=feed_collections[user_id=@me]>feeds(feed_id)*"},
        {"GET", "/v2/my/collection_posts", "posts=post_collections[user_id=@me]>appraise_posts(post_id)*,data=post_collections[user_id=@me]>appraise_posts(post_id)*"},
        {"PUT", "/v2/my/update_phone", "data=users[id=@me]="},
        // appraise area
        // an appraisal's detail (activity/appraise/detail/AppraiseDetailActivity): the post, posts of its category, comments, reward
        {"GET", "/api/appraisals/post_show", "success=appraise_posts[id=$post_id]?,data=appraise_posts[id=$post_id]!"},
        {"GET", "/api/appraisals/{id}/data", "success=appraise_posts[id=$id]?,data.related_posts=appraise_posts*,data.comments=appraise_comments[post_id=$id]"},
        {"POST", "/api/appraisals/{id}/comments", "success=appraise_posts[id=$id]?,data=appraise_comments[post_id=$id;creator_id=@me]+"},
        {"POST", "/v2/appraisals/{id}/reward", "success=appraise_posts[id=$id]?,charge=appraise_rewards[post_id=$id;user_id=@me;state=unpaid]+"},
        // an appraiser's posts of one result (AppraiserRecordActivity's filter), release type choice, transfer
        {"GET", "/api/appraisers/{appraiser_id}/posts", "success=appraisers[user_id=$appraiser_id]?,"
                + "data.posts=appraise_posts[appraiser_id=$appraiser_id;appraise_status=$status?]*"},
        {"GET", "/api/appraisers/{appraiser_id}/appraise_point", "success=appraisers[user_id=$appraiser_id]?,"
                + "data.user_remain_count=users[id=@me]!remain_appraise_count,data.has_free=appraisers[user_id=$appraiser_id]!has_free,"
                + "data.free_tips=appraisers[user_id=$appraiser_id]!free_tips"},
        {"GET", "/api/appraisers/list", "success=appraisers?,data.appraisers=appraisers[category_id=19|]>users(user_id),"
                + "data.fashion_appraisers=appraisers[category_id=21|]>users(user_id)"},
        // camera area
        // the moment post topic picker's search (camera/ui/TopicHolder)
        {"GET", "/v2/feed_topics/search", "data=feed_topics[title~$q]"},
    };

    /** Joins: a row's field (an id or a list of ids) adds the rows it names under a key. */
    private static final String[][] JOINS = {
        {"creator_id", "creator", "users"},
        {"sender_id", "sender", "users"},
        {"product_ids", "products", "mall_products"},
        {"product_id", "product", "mall_products"},
        {"service_user_id", "service_user", "users"},
        {"item_ids", "unshipped_items", "order_items"},
        {"related_ids", "related_products", "mall_products"},
        {"brand_ids", "brands", "product_brands"},
        {"related_news_ids", "related_news", "news"},
    };

    /** Fields a table's rows get when sent: a source in which ".field" is the row's field, or a copy of one. */
    private static final String[][] DERIVED = {
        {"users", "is_followed", "follows[user_id=@me;target_id=.id]?"},
        {"users", "is_fans", "follows[user_id=.id;target_id=@me]?"},
        {"brand_groups", "data", "product_brands[initial=.group;category_id=$category_id?]"},
        {"shoes", "is_notice", "shoe_notices[user_id=@me;shoe_id=.id]?"},
        {"users", "user_id", ".id"},
        {"users", "separate_id", ".id"},
        {"feeds", "is_liked", "feed_likes[user_id=@me;feed_id=.id]?"},
        {"feed_topics", "is_followed", "topic_follows[user_id=@me;topic_id=.id]?"},
        {"feed_topics", "fans_count", "topic_follows[topic_id=.id]#"},
        {"feed_topics", "fans", "topic_follows[topic_id=.id]>users(user_id)"},
        {"feeds", "likers", "feed_likes[feed_id=.id]>users(user_id)"},
        {"feeds", "is_collected", "feed_collections[user_id=@me;feed_id=.id]?"},
        {"feeds", "comments", "feed_comments[feed_id=.id]"},
        {"feed_comments", "creator_name", "users[id=.creator_id]!nick_name"},
        {"appraise_posts", "post_id", ".id"},
        {"appraise_posts", "post_title", ".title"},
        {"appraise_posts", "post_date", ".published_at"},
        {"appraise_posts", "post_status", ".appraise_status"},
        {"appraise_posts", "post_creator", "users[id=.creator_id]!nick_name"},
        {"appraise_posts", "post_appraiser", "users[id=.appraiser_id]!nick_name"},
        {"appraise_posts", "post_appraiser_avator", "users[id=.appraiser_id]!avator_url"},
        {"appraise_posts", "comment_count", "appraise_comments[post_id=.id]#"},
        {"coupons", "amount", ".price"},
        {"coupons", "formatted_info", ".name"},
        {"coupons", "exprire_date", ".expired_at"},
        {"product_orders", "product_items", ".unshipped_items"},
        {"product_orders", "order_amount", ".total_cost"},
        {"evaluations", "likers", "evaluation_likes[evaluation_id=.id]>users(user_id)"},
        {"mall_products", "product_id", ".id"},
        {"invite_codes", "is_binding_phone", "users[id=.user_id;phone]?"},
        {"lottery_ships", "title", "lotteries[id=.lottery_id]!title"},
        {"lottery_ships", "image_url", "lotteries[id=.lottery_id]!image_url"},
        {"sale_requests", "request_id", ".id"},
    };

    /** Counters: inserting or deleting a row of the first table moves a count of the row its field names. */
    private static final String[][] COUNTERS = {
        {"feed_likes", "feed_id", "feeds", "likers_count"},
        {"feed_comments", "feed_id", "feeds", "comments_count"},
        {"lottery_ships", "lottery_id", "lotteries", "join_count"},
        {"evaluation_likes", "evaluation_id", "evaluations", "likers_count"},
    };

    /** What a "$param?" filter's value stands for: the order list's scope=wait_pay means unpaid orders. */
    private static final Map<String, String> VALUES = Map.of(
            "scope=wait_pay", "unpaid|tail_unpaid", "scope=wait_ship", "paid", "scope=wait_receive", "shipped", "scope=return", "returning|returned",
            "status=all", "0|1|2|3|4|5|6|7|8", "status=appraised_at", "2|3|4|5|6");

    /** Request parameters that steer paging; any other parameter naming a field filters on it. */
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList(
            "page", "per_page", "prepend", "slide", "scope", "sort", "published_at_i", "separated_id", "separate_id"));
    /** Parameters whose field has another name: news_v5?c= picks a news category. */
    private static final Map<String, String> ALIASES = Map.of("c", "category");
    /** scope (trade list) and sort (mall list) values: the field to sort by, '-' for descending. */
    private static final Map<String, String> SORTS = Map.of(
            "price_desc", "-price", "price_asc", "price", "publish_desc", "-created_at", "publish_asc", "created_at",
            "popular", "-sold_count", "recent", "-created_at", "discount_most", "discount",
            "cheap", "sale_price", "expensive", "-sale_price");
    /** Fields never sent out. */
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList("password", "token", "provider"));
    private static final String COOKIE = "_dunkshoe_session";
    /** Orders area: an order's preview (GET .../new...) and its placing (POST), which work out sums and the receiver. */
    private static final Pattern ORDER = Pattern.compile("/api/my/(product|shoe)_orders(|/new|/new_consign_order|/new_presale_order|/create_consign_order|/create_presale_order|/v2_new|/new_second_hand_order|/v2_create)");
    /** Orders area: the buyer's answer (status 1 accept, 2 not) to a defect the seller reported (confirmFlaw). */
    private static final Pattern FLAW = Pattern.compile("/api/my/shoe_orders/(\\w+)/flaw_confirm");
    /** Orders area: an order's cancel, or its failed credit payment, closes it (closeOrder). */
    private static final Pattern CLOSE = Pattern.compile("(?:/api|/v2)/my/(product_orders|shoe_orders)/(\\w+)/(?:cancel|close_ixlelor_order)");
    private static final Pattern SOURCE = Pattern.compile("(\\w+)(?:\\[([^\\]]*)\\])?(?:>(\\w+)\\((\\w+)\\))?(?:\\^(\\w+))?([*!#?+=~-]?)(\\w*)(?::(\\d+))?");

    private final int port;
    private final int pageSize;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** Files uploaded with a post, by name. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int version = 1;
    /** The signed-in user of the request being answered, for DERIVED fields. */
    private String viewer;
    /** The parameters of the request being answered, for DERIVED fields' "$param?" filters. */
    private Map<String, String> request = Map.of();
    private volatile ServerSocket listener;

    /** One request, and the extra headers of its answer. */
    private static class Exchange {
        String method;
        String target;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
        final List<String> replyHeaders = new ArrayList<>();
        /** The uploaded files of a multipart body, by part name. */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        /** A file answered instead of JSON. */
        byte[] file;
    }

    /** An error answer: {"error": message} with the given status, or {"errors": message} for a refused form. */
    private static class Refusal extends RuntimeException {
        final int status;
        final String key;

        Refusal(int status, String message) {
            this(status, "error", message);
        }

        Refusal(int status, String key, String message) {
            super(message);
            this.status = status;
            this.key = key;
        }
    }

    /** port 0 takes a free port. */
    public BackendServer(int port) {
        this(port, 4);
    }

    public BackendServer(int port, int pageSize) {
        this.port = port;
        this.pageSize = pageSize;
        loadSeed();
    }

    /** Starts serving and returns the base URL, e.g. "http://127.0.0.1:40123". */
    public String start() throws IOException {
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        listener = socket;
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread worker = new Thread(() -> serve(client), "backend-request");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "backend-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() {
        ServerSocket socket = listener;
        listener = null;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    /** The rows of a table, newest first. */
    private synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** Stores a row at the head of its table, giving it the next id when it has none. */
    private synchronized JsonObject insert(String name, JsonObject row) {
        List<JsonObject> rows = table(name);
        if (!row.has("id")) {
            long next = 1;
            for (JsonObject other : rows) {
                next = Math.max(next, (long) number(str(other, "id")) + 1);
            }
            row.addProperty("id", next);
        }
        rows.add(0, row);
        count(name, row, 1);
        return row;
    }

    /** Deletes a row of a table. */
    public synchronized void delete(String name, JsonObject row) {
        table(name).removeIf(other -> other == row);
        count(name, row, -1);
    }

    /** Moves the COUNTERS a row of the table feeds, and the data version. */
    private void count(String name, JsonObject row, int step) {
        for (String[] counter : COUNTERS) {
            JsonObject counted = counter[0].equals(name) ? byId(counter[2], str(row, counter[1])) : null;
            if (counted != null) {
                counted.addProperty(counter[3], (long) orElse(number(str(counted, counter[3])), 0) + step);
            }
        }
        version++;
    }

    private void loadSeed() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("backend/seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                // "_" keys are notes; every other key is a table
                for (JsonElement row : entry.getKey().startsWith("_") ? new JsonArray() : entry.getValue().getAsJsonArray()) {
                    table(entry.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("can't read backend/seed.json", e);
        }
    }

    // ---- requests

    private void serve(Socket client) {
        try (Socket socket = client; InputStream in = new BufferedInputStream(socket.getInputStream());
             OutputStream out = socket.getOutputStream()) {
            Exchange exchange = new Exchange();
            String[] requestLine = line(in).split(" ");
            if (requestLine.length < 2) {
                return;
            }
            exchange.method = requestLine[0];
            exchange.target = requestLine[1];
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    exchange.headers.merge(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim(), (a, b) -> a + "; " + b);
                }
            }
            if ("100-continue".equalsIgnoreCase(exchange.headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            // The app's client sends bodies with a Content-Length (no chunked bodies).
            exchange.body = in.readNBytes(Integer.parseInt(exchange.headers.getOrDefault("content-length", "0").trim()));
            int status = 200;
            JsonElement body;
            try {
                synchronized (this) {
                    body = answer(exchange);
                }
            } catch (Refusal refusal) {
                status = refusal.status;
                body = error(refusal.key, refusal.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                body = error("error", String.valueOf(e));
            }
            byte[] bytes = exchange.file != null ? exchange.file : body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.replyHeaders.add(exchange.file != null ? "Content-Type: application/octet-stream" : "Content-Type: application/json; charset=utf-8");
            exchange.replyHeaders.add("Content-Length: " + bytes.length);
            exchange.replyHeaders.add("Connection: close");
            String head = "HTTP/1.1 " + status + (status < 400 ? " OK" : " Error") + "\r\n" + String.join("\r\n", exchange.replyHeaders) + "\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
        } catch (IOException e) {
            // the client went away
        }
    }

    /** One header line without its line end; "" at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                bytes.write(c);
            }
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private JsonElement answer(Exchange exchange) {
        // An absolute-form target loses its scheme and host.
        String target = exchange.target.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]*", "");
        int query = target.indexOf('?');
        String path = decode((query < 0 ? target : target.substring(0, query)).replaceAll("/{2,}", "/").replace("+", "%2B"));
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, String> params = new LinkedHashMap<>();
        form(query < 0 ? "" : target.substring(query + 1), params);
        formBody(exchange, params);
        String method = exchange.method.equals("POST") && params.containsKey("_method") ? params.get("_method").toUpperCase() : exchange.method;
        String session = sessionToken(exchange);
        String me = session == null ? null : sessions.get(session);
        viewer = me;
        request = params;

        if (path.equals("/users/sign_in.json")) {
            if (!method.equals("POST")) {
                throw new Refusal(405, "sign in with POST");
            }
            return signIn(exchange, params);
        }
        if (path.equals("/users/sign_out.json")) {
            sessions.remove(session);
            return new JsonObject();
        }
        if (path.equals("/v2/my/v2_sync_data")) {
            return syncData(me);
        }
        JsonElement own = personal(method + " " + path, params, me);
        if (own != null) {
            return own;
        }
        Map<String, String> lottery = match("/v2/lotteries/{id}/join", path);
        if (lottery != null && method.equals("POST")) {
            return joinLottery(me, lottery.get("id"));
        }
        if (path.equals("/v2/android_version/check")) {
            return versionCheck(exchange, params);
        }
        if (path.equals("/v2/feeds_create") && method.equals("POST")) {
            return postFeed(exchange, params, me);
        }
        if (path.startsWith("/files/") && method.equals("GET")) {
            exchange.file = file(path.substring("/files/".length()));
            return JsonNull.INSTANCE;
        }
        Matcher close = CLOSE.matcher(path);
        if (close.matches() && me != null) {
            return closeOrder(close.group(1), close.group(2), me);
        }
        Matcher order = ORDER.matcher(path);
        if (order.matches() && me != null && method.equals(order.group(2).contains("new") ? "GET" : "POST")) {
            return order(order.group(1), order.group(2), params, me);
        }
        Matcher flaw = FLAW.matcher(path);
        if (flaw.matches() && me != null) {
            return confirmFlaw(flaw.group(1), params.getOrDefault("status", ""), me);
        }
        if (path.equals("/v2/my/v2_hai_tao_product_orders") && method.equals("POST") && me != null) {
            return order("product", "/create_hai_tao_order", params, me);
        }
        if (path.equals("/api/ixlelor/leka_fenqi")) {
            return stagingPlans(number(params.getOrDefault("price", "")));
        }
        JsonElement account = account(method, path, params);
        if (account != null) {
            return account;
        }
        if (path.equals("/v2/feeds/v3_index")) {
            return followingFeeds(params, me);
        }
        // a feed's comment is the user's community comment too (MyCommentActivity), on the feed's text
        Map<String, String> commented = method.equals("POST") ? match("/api/feeds/{feed_id}/comments", path) : null;
        JsonObject feed = commented == null || me == null ? null : byId("feeds", commented.get("feed_id"));
        if (feed != null) {
            insert("user_comments", fill(stamped(), params, Map.of("user_id", me, "type", "community", "target_title", str(feed, "content"))));
        }
        // community area: a vote and a feed set on top change rows in ways the routes can't say
        if (path.matches("/v2/feeds/\\d+/vote_items|/v2/set_feeds/\\d+/v2_top") && !method.equals("GET")) {
            if (me == null) {
                throw new Refusal(401, "请先登录");
            }
            String feedId = path.split("/")[3];
            return path.endsWith("v2_top") ? setTop(feedId, me) : vote(feedId, params.getOrDefault("feed_item_id", ""), me);
        }
        JsonElement worked = appraiseWork(method, path, params, me);
        if (worked != null) {
            return worked;
        }
        String[] best = null;
        Map<String, String> bestVars = null;
        for (String[] route : ROUTES) {
            Map<String, String> vars = match(route[1], path);
            // a route with fewer "{x}" segments wins: /api/appraisers/tasks over /api/appraisers/{appraiser_id}
            if (vars != null && route[0].equals(method) && (best == null || vars.size() < bestVars.size())) {
                best = route;
                bestVars = vars;
            }
        }
        if (best == null) {
            throw new Refusal(404, "no route for " + method + " " + path);
        }
        if (best[2].contains("@me") && me == null) {
            throw new Refusal(401, "请先登录");
        }
        JsonObject out = layout(best[2], params, bestVars, me);
        if (best[1].equals("/api/my/product_orders/{id}") && out.get("order") instanceof JsonObject) {
            // orders area: the credit plans for the order's amount (OrderActivity's pay dialog)
            out.add("fql_data", new JsonObject());
            out.getAsJsonObject("fql_data").add("result_rows", stagingPlans(number(str(out.getAsJsonObject("order"), "total_cost"))).get("data"));
        }
        return out;
    }

    /**
     * The ids of the users, topics, feeds, evaluations, vote items and products that the signed-in
     * user follows, blocks, likes, votes for or collects, which the app keeps after sign-in.
     */
    private JsonObject syncData(String me) {
        if (me == null) {
            throw new Refusal(401, "请先登录");
        }
        String[][] sets = {
            {"followed_user_ids", "follows", "user_id", "target_id"},
            {"block_user_ids", "blocks", "user_id", "target_id"},
            {"followed_topic_ids", "topic_follows", "user_id", "topic_id"},
            {"liked_feed_ids", "feed_likes", "user_id", "feed_id"},
            {"liked_evaluation_ids", "evaluation_likes", "user_id", "evaluation_id"},
            {"voted_feed_ids", "feed_votes", "creator_id", "feed_id"},
            {"voted_feed_item_ids", "feed_votes", "creator_id", "feed_item_id"},
            {"collected_product_ids", "product_collections", "user_id", "product_id"},
        };
        JsonObject answer = new JsonObject();
        for (String[] set : sets) {
            JsonArray ids = new JsonArray();
            where(set[1], set[2], me).forEach(row -> ids.add(str(row, set[3])));
            answer.add(set[0], ids);
        }
        return answer;
    }

    /**
     * The home tab's 关注 page: the feeds of the users whom the signed-in user follows, newest
     * first, a page at a time, with the recommended users; a later page (prepend) comes after the
     * feed whose id it gives, under data.
     */
    private JsonObject followingFeeds(Map<String, String> params, String me) {
        if (me == null) {
            throw new Refusal(401, "请先登录");
        }
        StringJoiner followed = new StringJoiner("|");
        where("follows", "user_id", me).forEach(row -> followed.add(str(row, "target_id")));
        boolean later = params.containsKey("prepend");
        Map<String, String> paging = later ? Map.of("separated_id", params.getOrDefault("id", "")) : Map.of();
        JsonObject out = new JsonObject();
        out.add(later ? "data" : "feeds", source("feeds[creator_id=" + followed + "]*", paging, Map.of(), me, null));
        if (!later) {
            out.add("users", source("users^level*", paging, Map.of(), me, null));
        }
        return out;
    }

    /** Votes for an item of a vote feed once per user; the items come back with their counts and the total. */
    private JsonObject vote(String feedId, String itemId, String me) {
        JsonObject feed = byId("feeds", feedId);
        JsonObject answer = new JsonObject();
        boolean voted = table("feed_votes").stream().anyMatch(row -> str(row, "feed_id").equals(feedId) && str(row, "creator_id").equals(me));
        JsonObject item = null;
        for (JsonElement element : feed == null ? new JsonArray() : feed.getAsJsonArray("items")) {
            item = str(element.getAsJsonObject(), "id").equals(itemId) ? element.getAsJsonObject() : item;
        }
        answer.addProperty("success", item != null && !voted);
        if (item == null || voted) {
            answer.addProperty("message", voted ? "你已经投过票了" : "没有这个选项");
            return answer;
        }
        item.addProperty("vote_count", (long) orElse(number(str(item, "vote_count")), 0) + 1);
        feed.addProperty("vote_count", (long) orElse(number(str(feed, "vote_count")), 0) + 1);
        for (JsonElement element : feed.getAsJsonArray("items")) {
            element.getAsJsonObject().add("total_vote_count", feed.get("vote_count"));
        }
        JsonObject row = new JsonObject();
        row.addProperty("feed_id", Long.parseLong(feedId));
        row.addProperty("creator_id", Long.parseLong(me));
        row.add("feed_item_id", item.get("id"));
        row.add("item_title", item.get("title"));
        insert("feed_votes", row);
        answer.add("vote_items", feed.getAsJsonArray("items").deepCopy());
        return answer;
    }

    /** Puts an own feed on top of its creator's page. */
    private JsonObject setTop(String feedId, String me) {
        JsonObject feed = byId("feeds", feedId);
        JsonObject answer = new JsonObject();
        boolean own = feed != null && str(feed, "creator_id").equals(me);
        if (own) {
            feed.addProperty("is_top", true);
            version++;
        }
        answer.addProperty("success", own);
        answer.addProperty("message", own ? "置顶成功" : "只能置顶自己的动态");
        return answer;
    }

    /** Signs in by account and password, or by a bound third-party provider and token. */
    private JsonElement signIn(Exchange exchange, Map<String, String> params) {
        String login = params.getOrDefault("user[email_or_name]", "");
        String password = params.getOrDefault("user[password]", "");
        String provider = params.getOrDefault("user[provider]", "");
        String token = params.getOrDefault("user[token]", "");
        boolean byProvider = !provider.isEmpty() && !token.isEmpty();
        if (!byProvider && (login.isEmpty() || password.isEmpty())) {
            throw new Refusal(422, "手机／账号／邮箱和密码是必填的");
        }
        JsonObject user = null;
        for (JsonObject row : table("users")) {
            if (byProvider ? provider.equals(str(row, "provider")) && token.equals(str(row, "token"))
                    : Arrays.asList(str(row, "name"), str(row, "email"), str(row, "phone"), str(row, "nick_name")).contains(login)) {
                user = row;
            }
        }
        if (user == null || !byProvider && !password.equals(str(user, "password"))) {
            throw new Refusal(401, byProvider ? "该账号尚未绑定" : "账号或密码错误");
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, str(user, "id"));
        exchange.replyHeaders.add("Set-Cookie: " + COOKIE + "=" + session + "; Path=/; HttpOnly");
        return expand("users", user);
    }

    /**
     * The update check: the android_versions row of the highest code is offered (updateflag "0")
     * when its code is above the app's, else "-1"; its file is served from this server.
     */
    private JsonElement versionCheck(Exchange exchange, Map<String, String> params) {
        JsonObject latest = null;
        for (JsonObject row : table("android_versions")) {
            if (latest == null || number(str(row, "code")) > number(str(latest, "code"))) {
                latest = row;
            }
        }
        JsonObject out = new JsonObject();
        boolean newer = latest != null && number(str(latest, "code")) > orElse(number(params.getOrDefault("code", "")), 0);
        out.addProperty("updateflag", newer ? "0" : "-1");
        if (latest != null) {
            out.addProperty("currentversion", str(latest, "name"));
            out.addProperty("updateinfo", str(latest, "info"));
            out.addProperty("updateurl", "http://" + exchange.headers.get("host") + "/files/" + str(latest, "file"));
        }
        return out;
    }

    /**
     * A moment posted by the signed-in user: its form fields make the feeds row, and each uploaded
     * photo is kept as a file of this server and listed in the row's photos.
     */
    private JsonElement postFeed(Exchange exchange, Map<String, String> params, String me) {
        if (me == null) {
            throw new Refusal(401, "请先登录");
        }
        JsonArray photos = new JsonArray();
        for (Map.Entry<String, byte[]> upload : exchange.files.entrySet()) {
            String name = UUID.randomUUID() + "-" + params.remove(upload.getKey());
            uploads.put(name, upload.getValue());
            JsonObject photo = new JsonObject();
            photo.addProperty("image_url", "http://" + exchange.headers.get("host") + "/files/" + name);
            photos.add(photo);
        }
        JsonObject row = fill(stamped(), params, Map.of("creator_id", me));
        row.add("photos", photos);
        JsonObject topic = byId("feed_topics", str(row, "topic_id"));
        JsonArray topics = new JsonArray();
        if (topic != null) {
            topics.add(topic.deepCopy());
        }
        row.add("topics", topics);
        JsonObject out = new JsonObject();
        out.add("feed", expand("feeds", insert("feeds", row)));
        return out;
    }

    /** An uploaded file, else a file shipped beside this class in files/; 404 when neither. */
    private byte[] file(String name) {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        try (InputStream in = name.contains("/") ? null : BackendServer.class.getResourceAsStream("/backend/files/" + name)) {
            if (in == null) {
                throw new Refusal(404, "没有找到");
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new Refusal(404, String.valueOf(e));
        }
    }

    /**
     * The account jobs that routes can't express: a code for sign-up or password reset (the SMS
     * service can't be had, so the code is only stored, in sms_codes), the nick-name check,
     * sign-up and password reset. A refused form answers 422 {"errors": message}; null for
     * other requests.
     */
    private JsonElement account(String method, String path, Map<String, String> params) {
        String phone = params.getOrDefault("user[phone]", params.getOrDefault("phone", ""));
        String nickName = params.getOrDefault("user[nick_name]", params.getOrDefault("nick_name", ""));
        String password = params.getOrDefault("user[password]", "");
        JsonObject owner = phone.isEmpty() ? null : find("users", "phone", phone);
        boolean signUp = path.equals("/v2/users") || path.equals("/v2/users/register_code");
        JsonObject done = new JsonObject();
        done.addProperty("success", true);
        if (method.equals("GET") && path.equals("/v2/users/check_nick_name")) {
            refuse(nickName.isEmpty(), "请填写昵称");
            refuse(find("users", "nick_name", nickName) != null, "该昵称已被使用");
            return done;
        }
        if (!method.equals("POST") || !Arrays.asList("/v2/users/register_code", "/v2/users/reset_password_code",
                "/v2/users", "/v2/users/reset_password").contains(path)) {
            return null;
        }
        refuse(phone.isEmpty(), "请填写手机号");
        refuse(!signUp && owner == null, "该手机号未注册");
        if (path.endsWith("_code")) {
            table("sms_codes").removeIf(row -> phone.equals(str(row, "phone")));
            JsonObject code = stamped();
            code.addProperty("phone", phone);
            code.addProperty("code", String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000)));
            insert("sms_codes", code);
            return done;
        }
        refuse(signUp && nickName.isEmpty(), "请填写昵称");
        refuse(password.isEmpty(), "请填写密码");
        refuse(signUp && owner != null, "该手机号已注册");
        refuse(signUp && find("users", "nick_name", nickName) != null, "该昵称已被使用");
        JsonObject sent = find("sms_codes", "phone", phone);
        refuse(sent == null || !str(sent, "code").equals(params.get("user[code]")), "验证码错误");
        delete("sms_codes", sent);
        if (!signUp) {
            owner.addProperty("password", password);
            return done;
        }
        JsonObject user = stamped();
        user.addProperty("nick_name", nickName);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("avator_url", "");
        user.addProperty("level", 1);
        user.addProperty("app_level", 1);
        user.addProperty("role", "user");
        user.addProperty("has_get_coupons", false);
        user.addProperty("remain_appraise_count", 0);
        return expand("users", insert("users", user));
    }

    /** Refuses a form with 422 {"errors": message} when the condition holds. */
    private static void refuse(boolean condition, String message) {
        if (condition) {
            throw new Refusal(422, "errors", message);
        }
    }

    private static String sessionToken(Exchange exchange) {
        String cookies = exchange.headers.getOrDefault("cookie", "");
        Matcher matcher = Pattern.compile("(?:^|;\\s*)" + COOKIE + "=([^;\\s]+)").matcher(cookies);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Values of "{x}" segments when path fits the pattern, else null. */
    private static Map<String, String> match(String pattern, String path) {
        String[] want = pattern.split("/");
        String[] got = path.split("/");
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{")) {
                vars.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return vars;
    }

    /** Form fields of a urlencoded, JSON or multipart body (a file part gives its file name). */
    private static void formBody(Exchange exchange, Map<String, String> params) {
        byte[] body = exchange.body;
        String type = exchange.headers.getOrDefault("content-type", "");
        if (body.length == 0) {
            return;
        }
        if (type.contains("json")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) {
                    continue;
                }
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                boolean isFile = file.find();
                if (isFile) {
                    exchange.files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                }
                params.put(name.group(1), isFile ? file.group(1)
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void form(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    // ---- the personal area's answers that need more than a route

    private static final Set<String> PERSONAL = new HashSet<>(Arrays.asList(
            "GET /v2/my/rebate/manage", "GET /v2/my/rebate/income", "GET /v2/my/rebate/certification_status",
            "POST /v2/my/rebate/records", "POST /v2/my/v3_coin", "POST /v2/my/share", "POST /v2/my/v2_check_code",
            "PUT /v2/my/update_user_notification", "PUT /v2/my/update_user_evening_notification", "PUT /v2/my/update_level",
            "GET /v2/my/visitors", "GET /v2/my/visit_users"));

    /**
     * The personal screens' answers that need sums, checks, dates or rows of two sides: the rebate
     * account, incomes searched by keyword, the withdrawal, the day's sign-in, coins for a share or
     * a friend's invite code, the notification and level settings, and visits. Null for any other
     * request (method and path).
     */
    private JsonElement personal(String request, Map<String, String> params, String me) {
        if (!PERSONAL.contains(request)) {
            return null;
        }
        if (me == null) {
            throw new Refusal(401, "请先登录");
        }
        JsonObject user = byId("users", me);
        JsonObject account = find("coin_accounts", "user_id", me);
        JsonObject certification = find("rebate_certifications", "user_id", me);
        List<JsonObject> incomes = where("rebate_incomes", "user_id", me);
        double withdrawn = sum(where("rebate_records", "user_id", me));
        double remain = sum(incomes) - withdrawn;
        JsonObject out = new JsonObject();
        switch (request) {
            case "GET /v2/my/rebate/manage":
                out.addProperty("remain_amount", money(remain));
                out.addProperty("total_amount", money(sum(incomes)));
                out.addProperty("withdrawn_amount", money(withdrawn));
                out.add("data", rows("rebate_incomes", page(incomes, Map.of(), Map.of())));
                return out;
            case "GET /v2/my/rebate/income":
                // the product or the buyer; page() itself would look at names and titles only
                Map<String, String> rest = new HashMap<>(params);
                String keyword = rest.getOrDefault("keyword", "");
                rest.remove("keyword");
                incomes.removeIf(row -> !(str(row, "title") + "\n" + str(row, "buyer_name")).contains(keyword));
                out.add("data", rows("rebate_incomes", page(incomes, rest, Map.of())));
                return out;
            case "GET /v2/my/rebate/certification_status":
            case "POST /v2/my/rebate/records":
                double amount = request.startsWith("GET") ? remain : number(params.getOrDefault("amount", ""));
                String refused = certification == null ? "提现前请先完成实名认证" : remain <= 0 ? "暂无可提现的佣金"
                        : !(amount > 0 && amount <= remain + 0.001) ? "提现金额须大于 0 且不超过可提现的 " + money(remain) + " 元" : null;
                out.addProperty("success", refused == null);
                out.addProperty("need_certification", certification == null);
                out.addProperty("message", refused);
                if (refused != null) {
                    return out;
                }
                certification.entrySet().forEach(field -> out.add(field.getKey(), field.getValue()));
                if (request.startsWith("POST")) {
                    JsonObject record = stamped();
                    record.addProperty("user_id", Long.parseLong(me));
                    record.addProperty("amount", money(amount));
                    record.addProperty("alipay", str(certification, "alipay_account"));
                    record.addProperty("name", str(certification, "name"));
                    record.addProperty("phone", str(certification, "phone"));
                    record.addProperty("state", "处理中");
                    out.add("data", insert("rebate_records", record));
                }
                return out;
            case "POST /v2/my/v3_coin":
                signIn(me, user, account, out);
                return out;
            case "POST /v2/my/share":
                addCoins(account, user, 2);
                out.addProperty("coin", str(account, "coin"));
                return out;
            case "POST /v2/my/v2_check_code":
                JsonObject code = find("invite_codes", "invite_code", params.getOrDefault("code", "").toUpperCase());
                if (code == null || str(code, "user_id").equals(me)) {
                    throw new Refusal(422, code == null ? "邀请码不存在" : "不能绑定自己的邀请码");
                }
                if (find("invite_bindings", "user_id", me) != null) {
                    throw new Refusal(422, "你已经绑定过邀请码了");
                }
                JsonObject binding = stamped();
                binding.addProperty("user_id", Long.parseLong(me));
                binding.add("inviter_id", code.get("user_id"));
                binding.add("code", code.get("invite_code"));
                insert("invite_bindings", binding);
                int reward = (int) orElse(number(str(code, "coin_count")), 0);
                addCoins(account, user, reward);
                addCoins(find("coin_accounts", "user_id", str(code, "user_id")), byId("users", str(code, "user_id")), reward);
                out.addProperty("success", true);
                return out;
            case "PUT /v2/my/update_user_notification":
            case "PUT /v2/my/update_user_evening_notification":
                user.addProperty(request.contains("evening") ? "evening_notification" : "notification", Boolean.parseBoolean(params.get("enable")));
                out.addProperty("success", true);
                return out;
            case "PUT /v2/my/update_level":
                // One level is shown at a time.
                user.addProperty("app_level", (long) Math.min(number(str(user, "level")), number(str(user, "app_level")) + 1));
                out.add("app_level", user.get("app_level"));
                return out;
            default:
                // the visitors of my page, or the users whose pages I visited, as those users' rows
                boolean visitors = request.endsWith("/visitors");
                List<JsonObject> visits = where("visits", visitors ? "host_id" : "visitor_id", me);
                JsonArray shown = new JsonArray();
                for (JsonObject visit : page(visits, params, Map.of())) {
                    JsonObject other = byId("users", str(visit, visitors ? "visitor_id" : "host_id"));
                    JsonObject row = other == null ? new JsonObject() : expand("users", other);
                    row.add("id", visit.get("id"));
                    row.add("time", visit.get("time"));
                    row.addProperty("feeds_count", where("feeds", "creator_id", str(row, "user_id")).size());
                    row.addProperty("evaluations_count", where("evaluations", "creator_id", str(row, "user_id")).size());
                    shown.add(row);
                }
                out.addProperty("count", visits.size());
                out.add(visitors ? "visitors" : "users", shown);
                return out;
        }
    }

    /**
     * Signs the user in for today, once a day: a day's coins grow with the days signed in a row
     * (5 on the first, one more each day to the seventh), count as experience and can reach the
     * next level. The answer has the level and the level last shown, and after a new sign-in the
     * coins, the days in a row and the next seven days' coins.
     */
    private void signIn(String me, JsonObject user, JsonObject account, JsonObject out) {
        java.time.LocalDate today = java.time.LocalDate.now();
        List<JsonObject> signs = where("sign_ins", "user_id", me);
        boolean signed = !signs.isEmpty() && str(signs.get(0), "day").equals(today.toString());
        if (!signed) {
            boolean yesterday = !signs.isEmpty() && str(signs.get(0), "day").equals(today.minusDays(1).toString());
            int days = yesterday ? (int) number(str(signs.get(0), "continuous")) + 1 : 1;
            JsonObject sign = stamped();
            sign.addProperty("user_id", Long.parseLong(me));
            sign.addProperty("day", today.toString());
            sign.addProperty("continuous", days);
            insert("sign_ins", sign);
            addCoins(account, user, 4 + Math.min(days, 7));
            user.addProperty("is_tosign", true);
            out.addProperty("coin_count", 4 + Math.min(days, 7));
            out.addProperty("continuous_tosign_count", days);
            JsonArray week = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("count", 4 + Math.min(days + i, 7));
                day.addProperty("data", today.plusDays(i).format(java.time.format.DateTimeFormatter.ofPattern("MM.dd")));
                week.add(day);
            }
            out.add("next_seven_days", week);
        }
        out.addProperty("success", !signed);
        out.add("level", user.get("level"));
        out.add("app_level", user.get("app_level"));
    }

    /** Adds coins, which count as experience too: a full bar of it is the next level. */
    private void addCoins(JsonObject account, JsonObject user, int coins) {
        if (account == null || user == null) {
            return;
        }
        double exp = number(str(account, "exp")) + coins;
        double next = number(str(account, "next_level_exp"));
        if (exp >= next) {
            exp -= next;
            account.addProperty("next_level_exp", (long) next + 100);
            user.addProperty("level", (long) number(str(user, "level")) + 1);
        }
        account.addProperty("exp", (long) exp);
        account.addProperty("coin", (long) number(str(account, "coin")) + coins);
        version++;
    }

    /** The rows of a table whose field holds the value, newest first. */
    private List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> rows = new ArrayList<>(table(name));
        rows.removeIf(row -> !str(row, field).equals(value));
        return rows;
    }

    private JsonArray rows(String name, List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(row -> array.add(expand(name, row)));
        return array;
    }

    private static double sum(List<JsonObject> rows) {
        return rows.stream().mapToDouble(row -> orElse(number(str(row, "amount")), 0)).sum();
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    // ---- answers

    private JsonObject layout(String spec, Map<String, String> params, Map<String, String> vars, String me) {
        JsonObject out = new JsonObject();
        for (String part : spec.split(",")) {
            int eq = part.indexOf('=');
            String[] keys = part.substring(0, eq).split("\\.");
            JsonObject target = out;
            for (int i = 0; i < keys.length - 1 && target != null; i++) {
                if (!target.has(keys[i])) {
                    target.add(keys[i], new JsonObject());
                }
                JsonElement next = target.get(keys[i]);
                target = next.isJsonObject() ? next.getAsJsonObject() : null;
            }
            JsonElement value = source(part.substring(eq + 1), params, vars, me, null);
            String key = keys[keys.length - 1];
            if (target != null && key.isEmpty() && value.isJsonObject()) {
                // an empty key merges a row into the answer
                value.getAsJsonObject().entrySet().forEach(field -> out.add(field.getKey(), field.getValue()));
            } else if (target != null && !key.isEmpty()) {
                target.add(key, value);
            }
        }
        new ArrayList<>(out.keySet()).stream().filter(key -> key.startsWith("_")).forEach(out::remove);
        return out;
    }

    /** The rows or value a source names; self is the row whose ".field"s a DERIVED source reads. */
    private JsonElement source(String spec, Map<String, String> params, Map<String, String> vars, String me, JsonObject self) {
        if (spec.equals("#rank")) {
            return new JsonPrimitive(String.valueOf(version));
        }
        Matcher m = SOURCE.matcher(spec);
        if (!m.matches()) {
            throw new IllegalArgumentException("bad route source " + spec);
        }
        String name = m.group(1);
        List<JsonObject> rows = new ArrayList<>(table(name));
        Map<String, String> given = new LinkedHashMap<>();
        for (String condition : m.group(2) == null ? new String[0] : m.group(2).split(";")) {
            boolean holds = condition.matches("\\w+~.*");
            int eq = condition.indexOf(holds ? '~' : '=');
            String field = eq < 0 ? condition : condition.substring(0, eq);
            String value = eq < 0 ? null : value(condition.substring(eq + 1), params, vars, me, self);
            if (eq >= 0 && value == null) {
                continue; // a "$param?" filter whose parameter isn't given
            }
            if (value != null) {
                given.put(field, value);
            }
            List<String> any = value == null ? null : Arrays.asList(value.split("\\|", -1));
            // a bare field keeps the rows where it is set and not false or 0
            rows.removeIf(row -> any == null ? Arrays.asList("", "false", "0").contains(str(row, field))
                    : holds ? !str(row, field).contains(value) : !any.contains(str(row, field)));
        }
        String from = m.group(3) == null ? name : m.group(3);
        if (m.group(3) != null) {
            List<JsonObject> mapped = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject found = byId(from, str(row, m.group(4)));
                if (found != null) {
                    mapped.add(found);
                }
            }
            rows = mapped;
        }
        if (m.group(5) != null) {
            sort(rows, m.group(5), true);
        }
        switch (m.group(6)) {
            case "#":
                return new JsonPrimitive(rows.size());
            case "?":
                return new JsonPrimitive(!rows.isEmpty());
            case "!":
                JsonObject first = rows.isEmpty() ? null : expand(from, rows.get(0));
                JsonElement picked = first == null || m.group(7).isEmpty() ? first : first.get(m.group(7));
                return picked == null ? JsonNull.INSTANCE : picked;
            case "+":
                return expand(name, insert(name, fill(stamped(), params, given)));
            case "=":
                if (rows.isEmpty()) {
                    throw new Refusal(404, "没有找到");
                }
                rows.forEach(row -> fill(row, params, given));
                version++;
                return expand(name, rows.get(0));
            case "-":
                rows.forEach(row -> delete(name, row));
                return new JsonPrimitive(rows.size());
            case "~":
                rows.forEach(row -> delete(name, row));
                if (rows.isEmpty()) {
                    insert(name, fill(stamped(), params, given));
                }
                return new JsonPrimitive(rows.isEmpty());
            case "*":
                rows = page(rows, params, vars);
                break;
            default:
                break;
        }
        int group = m.group(8) == null ? 0 : Integer.parseInt(m.group(8));
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            if (group > 0 && (array.size() == 0 || array.get(array.size() - 1).getAsJsonArray().size() == group)) {
                array.add(new JsonArray());
            }
            (group > 0 ? array.get(array.size() - 1).getAsJsonArray() : array).add(expand(from, row));
        }
        return array;
    }

    /**
     * A condition's value: @me, "$x" (a "{x}" path value, else the parameter x; "$x?" is null when
     * x isn't given and read through VALUES), ".field" of the row in hand, or the text itself.
     */
    private static String value(String given, Map<String, String> params, Map<String, String> vars, String me, JsonObject self) {
        if (given.equals("@me")) {
            return me == null ? "\u0000nobody" : me;
        } else if (given.startsWith(".") && self != null) {
            return str(self, given.substring(1));
        } else if (!given.startsWith("$")) {
            return given;
        }
        boolean optional = given.endsWith("?");
        String name = given.substring(1, given.length() - (optional ? 1 : 0));
        String value = vars.getOrDefault(name, params.get(name));
        if (!optional) {
            return value == null ? "" : value;
        }
        return value == null || value.isEmpty() ? null : VALUES.getOrDefault(name + "=" + value, value);
    }

    /** A new row with its creation time. */
    private static JsonObject stamped() {
        JsonObject row = new JsonObject();
        row.addProperty("created_at", java.time.LocalDateTime.now().withNano(0).toString());
        return row;
    }

    /** Sets the form parameters ("x[name]" as name) and then the route's values on a row; never its id. */
    private static JsonObject fill(JsonObject row, Map<String, String> params, Map<String, String> given) {
        Map<String, String> fields = new LinkedHashMap<>();
        params.forEach((key, value) -> {
            if (!PAGING.contains(key) && !key.startsWith("_")) {
                fields.put(key.replaceFirst("^\\w+\\[(\\w+)\\]$", "$1"), value);
            }
        });
        fields.putAll(given);
        fields.remove("id");
        fields.forEach((field, value) -> row.add(field, value.matches("0|-?[1-9]\\d{0,9}") ? new JsonPrimitive(Long.parseLong(value)) : new JsonPrimitive(value)));
        return row;
    }

    /**
     * One page of rows. Parameters that name a field of the rows keep the rows equal to them
     * (brand_id=3, or one of brand_id=3,5), keyword keeps the rows whose name or title holds it,
     * scope or sort orders them (SORTS), separated_id (separate_id) keeps the rows after that id
     * and published_at_i the older ones. page counts from 1 as a parameter and from 0 as a path
     * segment after a rank_id (the app sends both kinds); per_page sets the page size.
     */
    private List<JsonObject> page(List<JsonObject> rows, Map<String, String> params, Map<String, String> vars) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            String field = ALIASES.getOrDefault(param.getKey(), param.getKey());
            if (!PAGING.contains(param.getKey()) && rows.stream().anyMatch(row -> row.has(field))) {
                rows.removeIf(row -> !Arrays.asList(param.getValue().split(",")).contains(str(row, field)));
            }
        }
        // price_range=low-high (the category filter) keeps the rows whose sale_price lies in it; either end may be empty
        String[] range = params.getOrDefault("price_range", "").split("-", -1);
        if (range.length == 2) {
            double low = number(range[0]);
            double high = number(range[1]);
            rows.removeIf(row -> number(str(row, "sale_price")) < low || number(str(row, "sale_price")) > high);
        }
        String order = SORTS.get(params.getOrDefault("scope", params.getOrDefault("sort", "")));
        if (order != null) {
            sort(rows, order.replace("-", ""), order.startsWith("-"));
        }
        String cursor = params.getOrDefault("separated_id", params.get("separate_id"));
        if (cursor != null) {
            int at = -1;
            for (int i = 0; i < rows.size(); i++) {
                if (str(rows.get(i), "id").equals(cursor)) {
                    at = i;
                }
            }
            rows = at < 0 ? new ArrayList<>() : new ArrayList<>(rows.subList(at + 1, rows.size()));
        }
        String keyword = params.getOrDefault("keyword", "");
        if (!keyword.isEmpty()) {
            rows.removeIf(row -> !(str(row, "name") + " " + str(row, "title")).contains(keyword));
        }
        double before = number(params.getOrDefault("published_at_i", ""));
        if (!Double.isNaN(before)) {
            rows.removeIf(row -> !(number(str(row, "published_at_i")) < before));
        }
        int size = Math.max(1, (int) orElse(number(params.getOrDefault("per_page", "")), pageSize));
        int index = vars.containsKey("page") ? (int) orElse(number(vars.get("page")), 0)
                : (int) orElse(number(params.getOrDefault("page", "")), 1) - 1;
        int from = Math.max(0, index) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A copy of a row of the table with its joins and DERIVED fields filled in and private fields left out. */
    private JsonObject expand(String table, JsonObject row) {
        JsonObject out = row.deepCopy();
        for (String hidden : PRIVATE) {
            out.remove(hidden);
        }
        for (String[] derived : DERIVED) {
            if (derived[0].equals(table)) {
                out.add(derived[1], derived[2].startsWith(".") ? row.get(derived[2].substring(1))
                        : source(derived[2], request, Map.of(), viewer, row));
            }
        }
        for (String[] join : JOINS) {
            JsonElement ref = row.get(join[0]);
            if (ref == null || ref.isJsonNull()) {
                continue;
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : ref.isJsonArray() ? ref.getAsJsonArray() : Collections.singletonList(ref)) {
                JsonObject found = byId(join[2], id.getAsString());
                if (found != null || !ref.isJsonArray()) {
                    list.add(found == null ? JsonNull.INSTANCE : expand(join[2], found));
                }
            }
            out.add(join[1], ref.isJsonArray() ? list : list.get(0));
        }
        return out;
    }

    /**
     * Joins the signed-in user to a lottery for its coin price: takes the coins from the user's
     * coin account and stores the entry (lottery_ships) with the lottery's next number. Refused
     * with success false and a message when the places are taken or the coins fall short.
     */
    private JsonObject joinLottery(String me, String lotteryId) {
        if (me == null) {
            throw new Refusal(401, "请先登录");
        }
        JsonObject lottery = byId("lotteries", lotteryId);
        if (lottery == null) {
            throw new Refusal(404, "没有找到");
        }
        JsonObject account = find("coin_accounts", "user_id", me);
        long joined = (long) orElse(number(str(lottery, "join_count")), 0);
        long cost = (long) orElse(number(str(lottery, "coin_count")), 0);
        long coins = account == null ? 0 : (long) orElse(number(str(account, "coin")), 0);
        if (joined >= (long) orElse(number(str(lottery, "total_count")), 0)) {
            return answer(false, "名额已满");
        }
        if (account == null || coins < cost) {
            return answer(false, "金币不足");
        }
        account.addProperty("coin", coins - cost);
        JsonObject entry = stamped();
        entry.addProperty("user_id", Long.parseLong(me));
        entry.addProperty("lottery_id", Long.parseLong(lotteryId));
        entry.addProperty("number", String.valueOf(100001 + joined));
        insert("lottery_ships", entry);
        JsonObject out = answer(true, "");
        out.addProperty("number", str(entry, "number"));
        return out;
    }

    /** Orders area: closes the signed-in user's order (status 6), which a route can't set. */
    private JsonObject closeOrder(String table, String id, String me) {
        JsonObject row = byId(table, id);
        if (row == null || !str(row, "user_id").equals(me)) {
            throw new Refusal(404, "没有找到");
        }
        row.addProperty("state", "closed");
        row.addProperty("status", 6);
        row.addProperty("status_name", "交易关闭");
        row.addProperty("status_brief", "订单已取消");
        version++;
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("order", expand(table, row));
        return out;
    }

    /**
     * Orders area: a product order (product_id, quantity, size) or a shoe order (request_id, the
     * chosen clean service_ids) for the signed-in user: its product, default or chosen address
     * (address_id), coupons and total; a POST stores it as an unpaid order.
     */
    private JsonObject order(String kind, String action, Map<String, String> params, String me) {
        boolean shoe = kind.equals("shoe");
        JsonObject source = byId(shoe ? "sale_requests" : "mall_products", params.getOrDefault(shoe ? "request_id" : "product_id", ""));
        if (source == null) {
            throw new Refusal(404, "没有找到");
        }
        double price = number(str(source, shoe ? "price" : "sale_price"));
        double quantity = orElse(number(params.getOrDefault("quantity", "")), 1);
        JsonObject product = new JsonObject();
        product.add("product_id", source.get("id"));
        product.addProperty("name", str(source, shoe ? "sku_name" : "name"));
        product.addProperty("product_name", str(product, "name"));
        product.addProperty("image_url", str(source, shoe ? "image_url" : "image"));
        product.addProperty("product_image", str(product, "image_url"));
        product.addProperty("price", price);
        product.addProperty("quantity", (long) quantity);
        product.addProperty("size", params.getOrDefault("size", str(source, "size")));
        product.addProperty("formatted_info", "尺码：" + str(product, "size"));
        JsonArray services = new JsonArray();
        double serviceCost = 0;
        for (JsonObject service : table("clean_services")) {
            if (Arrays.asList(params.getOrDefault("service_ids", "").split(",")).contains(str(service, "id")) || !action.contains("create")) {
                services.add(service);
                serviceCost += action.contains("create") ? number(str(service, "price")) : 0;
            }
        }
        JsonObject coupon = byId("coupons", params.getOrDefault("coupon_id", ""));
        double discount = coupon != null && str(coupon, "user_id").equals(me) ? number(str(coupon, "price")) : 0;
        double total = Math.max(0, price * quantity + serviceCost - discount);
        JsonObject address = byId("addresses", params.getOrDefault("address_id", ""));
        for (JsonObject row : table("addresses")) {
            address = address == null && str(row, "user_id").equals(me) && str(row, "is_default").equals("true") ? row : address;
        }
        JsonObject receiver = address == null || !str(address, "user_id").equals(me) ? null : new JsonObject();
        if (receiver != null) {
            receiver.add("id", address.get("id"));
            receiver.addProperty("cellphone", str(address, "cellphone"));
            receiver.addProperty("receiver_name", str(address, "receiver_last_name") + str(address, "receiver_first_name"));
            receiver.addProperty("receiver_address", str(address, "province") + str(address, "city") + str(address, "district") + str(address, "address"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        JsonObject data = new JsonObject();
        out.add("data", data);
        if (!action.contains("create") && action.contains("new")) {
            JsonArray coupons = new JsonArray();
            table("coupons").stream().filter(row -> str(row, "user_id").equals(me)).forEach(row -> coupons.add(expand("coupons", row)));
            JsonObject identity = null;
            for (JsonObject row : table("id_cards")) {
                identity = identity == null && str(row, "user_id").equals(me) ? row : identity;
            }
            data.add("product", product);
            data.add("address", receiver);
            data.add("coupons", coupons);
            data.add("services", services);
            data.add("id_card", identity);
            data.add("request_id", shoe ? source.get("id") : null);
            data.addProperty("total_amount", (long) total);
            data.addProperty("products_cost", (long) (price * quantity));
            data.addProperty("deposit_amount", orElse(number(str(source, "deposit_price")), 0));
            data.addProperty("deposit_price", str(data, "deposit_amount"));
            data.addProperty("express_cost", 0);
            data.addProperty("discount_amount", discount);
            data.addProperty("support_ixlelor", true);
            data.addProperty("should_know_url", "https://app.sneakerapp.example/should_know");
            data.addProperty("deal_rule", "拍下后请在30分钟内付款");
            return out;
        }
        if (receiver == null) {
            throw new Refusal(422, "请添加收货地址");
        }
        JsonObject row = stamped();
        row.addProperty("user_id", Long.parseLong(me));
        row.addProperty("state", "unpaid");
        row.addProperty("status", 0);
        row.addProperty("status_name", "待付款");
        row.addProperty("status_brief", "请尽快完成支付");
        row.addProperty("number", (shoe ? "S" : "M") + System.currentTimeMillis());
        row.addProperty("total_cost", total);
        row.addProperty("ixlelor_total_cost", String.format(Locale.ROOT, "%.2f", total));
        row.addProperty("coupon_amount", discount);
        row.addProperty("discount_amount", money(discount));
        if (shoe) {
            row.addProperty("kind", params.getOrDefault("sale_type", "").equals("2") ? "second_hand" : "sindex");
            row.add("sale_request_id", source.get("id"));
            row.addProperty("sale_type", Long.parseLong(params.getOrDefault("sale_type", "0")));
            row.addProperty("order_amount", String.format(Locale.ROOT, "%.2f", total));
            row.addProperty("product_cost", price);
            row.add("product", product);
            row.add("clean_services", services);
            row.addProperty("receiver_name", str(receiver, "receiver_name"));
            row.addProperty("receiver_phone", str(receiver, "cellphone"));
            row.addProperty("receiver_address", str(receiver, "receiver_address"));
            JsonObject step = new JsonObject();
            step.addProperty("type", "text");
            step.addProperty("md", str(row, "created_at").substring(5, 10));
            step.addProperty("hm", str(row, "created_at").substring(11, 16));
            step.addProperty("text", "订单已提交，等待付款");
            JsonArray steps = new JsonArray();
            steps.add(step);
            row.add("flow_datas", steps);
        } else {
            row.addProperty("kind", action.contains("presale") ? 1 : action.contains("consign") ? 2 : action.contains("hai_tao") ? 3 : 0);
            row.add("product_id", source.get("id"));
            row.addProperty("quantity", (long) quantity);
            row.addProperty("product_cost", String.format(Locale.ROOT, "%.2f", price * quantity));
            row.addProperty("formatted_express_cost", "0.00");
            row.addProperty("user_name", str(receiver, "receiver_name"));
            row.addProperty("user_phone", str(receiver, "cellphone"));
            row.addProperty("user_address", str(receiver, "receiver_address"));
            row.addProperty("user_note", params.getOrDefault("user_note", ""));
            row.addProperty("id_card_id", params.getOrDefault("id_card_id", ""));
            JsonObject item = product.deepCopy();
            item.addProperty("title", str(product, "name"));
            item.addProperty("formatted_price", String.format(Locale.ROOT, "%.2f", price));
            JsonArray items = new JsonArray();
            items.add(item);
            row.add("unshipped_items", items);
            if (action.contains("hai_tao")) {
                // an overseas order's fee list (OrderPriceDialog): the goods alone, as no product names other fees
                JsonObject fees = new JsonObject();
                for (String fee : new String[]{"official_fee", "transshipment_fee", "tax_fee", "cut_goods_fee", "cut_transshipment_fee", "return_fee"}) {
                    fees.addProperty(fee, "0.00");
                }
                fees.addProperty("goods_fee", str(row, "product_cost"));
                fees.addProperty("total_fee", String.format(Locale.ROOT, "%.2f", total));
                row.add("detail_data", fees);
                row.addProperty("total_fee", str(fees, "total_fee"));
                row.add("items", items);
            }
        }
        data.add("id", insert(shoe ? "shoe_orders" : "product_orders", row).get("id"));
        return out;
    }

    /** Orders area: records the buyer's answer on the order's defect step of its timeline. */
    private JsonObject confirmFlaw(String id, String status, String me) {
        JsonObject row = byId("shoe_orders", id);
        if (row == null || !str(row, "user_id").equals(me) || !Arrays.asList("1", "2").contains(status)) {
            throw new Refusal(404, "没有找到");
        }
        for (JsonElement step : row.has("flow_datas") ? row.getAsJsonArray("flow_datas") : new JsonArray()) {
            if (str(step.getAsJsonObject(), "type").equals("flaw_confirm")) {
                step.getAsJsonObject().addProperty("confirm_result", status.equals("1") ? "已接受瑕疵" : "未接受瑕疵，等待客服处理");
            }
        }
        version++;
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }

    /** Orders area: the credit plans for a price, each month's share and fee at the stored rates. */
    private JsonObject stagingPlans(double price) {
        JsonArray plans = new JsonArray();
        for (JsonObject rate : table("staging_rates")) {
            double months = number(str(rate, "fq_num"));
            double fee = orElse(price, 0) * number(str(rate, "handle_fee_ratio"));
            JsonObject plan = rate.deepCopy();
            plan.addProperty("mon_handle_fee", String.format(Locale.ROOT, "%.2f", fee));
            plan.addProperty("mon_pay", String.format(Locale.ROOT, "%.2f", orElse(price, 0) / months + fee));
            plans.add(plan);
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", new JsonObject());
        out.getAsJsonObject("data").add("cal_list", plans);
        return out;
    }

    /** The first row of a table whose field has the value, or null. */
    private JsonObject find(String name, String field, String value) {
        for (JsonObject row : table(name)) {
            if (str(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows a table holds now, for tests that check what was stored. */
    public synchronized List<JsonObject> rows(String name) {
        return new ArrayList<>(table(name));
    }

    private JsonObject byId(String name, String id) {
        return find(name, "id", id);
    }

    // ---- values

    private static JsonObject error(String key, String message) {
        JsonObject error = new JsonObject();
        error.addProperty(key, message);
        return error;
    }

    /** A field as text: "" when missing, JSON text for an object or array. */
    private static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The number in text, or NaN. */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double orElse(double value, double fallback) {
        return Double.isNaN(value) ? fallback : value;
    }

    /** Sorts by a field, numbers as numbers and other text as text; equal rows keep their order. */
    private static void sort(List<JsonObject> rows, String field, boolean descending) {
        rows.sort((a, b) -> {
            double x = number(str(a, field));
            double y = number(str(b, field));
            int order = Double.isNaN(x) || Double.isNaN(y) ? str(a, field).compareTo(str(b, field)) : Double.compare(x, y);
            return descending ? -order : order;
        });
    }

    // ---- appraise area: work the routes can't express

    /** Verdicts, releases, transfers and an appraiser's daily limits; null for any other request. */
    private JsonElement appraiseWork(String method, String path, Map<String, String> params, String me) {
        boolean post = method.equals("POST");
        Map<String, String> verdict = post ? match("/api/appraisals/{id}/appraise", path) : null;
        boolean release = post && path.equals("/api/appraisals");
        boolean transfer = post && path.equals("/api/appraisers/change_appraiser");
        boolean setting = path.equals(post ? "/api/appraisers/update_setting" : "/api/appraisers/daily_setting");
        if (verdict == null && !release && !transfer && !setting) {
            return null;
        }
        if (me == null) {
            throw new Refusal(401, "请先登录");
        }
        return verdict != null ? verdict(verdict.get("id"), params, me) : release ? release(params, me)
                : transfer ? transfer(params, me) : dailySetting(post, params, me);
    }

    private static JsonObject answer(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        return answer;
    }

    /** The appraisers row of a user, or null. */
    private JsonObject appraiser(String userId) {
        return find("appraisers", "user_id", userId);
    }

    /**
     * An appraiser's verdict on a post of theirs (view/AppraiseDialogFragment): result 1 to 5 gives
     * the post status 2 to 6 (true, fake, can't tell, send back, more pictures), as FilterEnum names them.
     */
    private JsonObject verdict(String postId, Map<String, String> params, String me) {
        String[] names = {"鉴定为真", "鉴定为假", "无法判断", "建议退货", "待补图"};
        JsonObject post = byId("appraise_posts", postId);
        int result = (int) orElse(number(params.getOrDefault("result", "")), 0);
        boolean allowed = post != null && me.equals(str(post, "appraiser_id")) && result >= 1 && result <= names.length;
        if (allowed) {
            post.addProperty("appraise_status", result + 1);
            post.addProperty("appraise_status_name", names[result - 1]);
            post.addProperty("explain", params.getOrDefault("explain", ""));
            post.addProperty("is_appraisal", true);
            post.addProperty("is_appraise", true);
            post.addProperty("appraised_at", stamped().get("created_at").getAsString());
            version++;
        }
        return answer(allowed, allowed ? "鉴定成功" : "只有本帖的鉴定师可以鉴定");
    }

    /** Hands a post of the appraiser's on to another appraiser (activity/appraise/transfer). */
    private JsonObject transfer(Map<String, String> params, String me) {
        JsonObject post = byId("appraise_posts", params.getOrDefault("post_id", ""));
        String target = params.getOrDefault("appraiser_id", "");
        boolean allowed = post != null && me.equals(str(post, "appraiser_id")) && appraiser(target) != null;
        if (allowed) {
            post.addProperty("appraiser_id", Long.parseLong(target));
            version++;
        }
        return answer(allowed, allowed ? "转让成功" : "只有本帖的鉴定师可以转让");
    }

    /**
     * A new appraisal post (activity/appraise/release): it spends one of the user's appraisal
     * counts, and an appraiser takes no more posts a day than their today_max_count. The pictures
     * ("images[i]" file parts) are kept by name.
     */
    private JsonObject release(Map<String, String> params, String me) {
        JsonObject user = byId("users", me);
        String appraiserId = params.getOrDefault("appraiser_id", "");
        JsonObject appraiser = appraiser(appraiserId);
        String today = java.time.LocalDate.now().toString();
        long taken = table("appraise_posts").stream()
                .filter(row -> str(row, "appraiser_id").equals(appraiserId) && str(row, "created_at").startsWith(today)).count();
        String refusal = appraiser == null ? "鉴定师不存在"
                : orElse(number(str(user, "remain_appraise_count")), 0) <= 0 ? "鉴定次数已用完，请先购买"
                : taken >= orElse(number(str(appraiser, "today_max_count")), 0) ? "该鉴定师今日鉴定已达上限" : null;
        if (refusal != null) {
            return answer(false, refusal);
        }
        JsonObject post = stamped();
        JsonArray images = new JsonArray();
        for (int i = 0; params.containsKey("images[" + i + "]"); i++) {
            images.add("http://img.example/uploads/" + params.get("images[" + i + "]"));
        }
        post.addProperty("creator_id", Long.parseLong(me));
        post.addProperty("appraiser_id", Long.parseLong(appraiserId));
        post.addProperty("category_id", params.getOrDefault("category_id", ""));
        post.addProperty("title", params.getOrDefault("title", ""));
        post.addProperty("brand", params.getOrDefault("brand", ""));
        post.addProperty("published_at", today);
        post.addProperty("appraise_status", 0);
        post.addProperty("appraise_status_name", "待鉴定");
        post.addProperty("reward_price", 0);
        post.add("image_url", images.size() == 0 ? JsonNull.INSTANCE : images.get(0));
        post.add("post_images", images);
        insert("appraise_posts", post);
        user.addProperty("remain_appraise_count", (long) number(str(user, "remain_appraise_count")) - 1);
        JsonObject answer = answer(true, "发布成功");
        JsonObject data = new JsonObject();
        data.addProperty("post_id", str(post, "id"));
        answer.add("data", data);
        return answer;
    }

    /**
     * An appraiser's daily limits (activity/appraise/upperLimit): today and tomorrow (date ids 0
     * and 1) with their max_count; a POST of date_id and max_count sets one.
     */
    private JsonObject dailySetting(boolean update, Map<String, String> params, String me) {
        JsonObject appraiser = appraiser(me);
        String[] fields = {"today_max_count", "tomorrow_max_count"};
        if (appraiser == null) {
            return answer(false, "只有鉴定师可以设置鉴定上限");
        }
        if (update) {
            int day = (int) orElse(number(params.getOrDefault("date_id", "")), -1);
            double count = number(params.getOrDefault("max_count", ""));
            boolean valid = day >= 0 && day < fields.length && count >= 0;
            if (valid) {
                appraiser.addProperty(fields[day], (long) count);
                version++;
            }
            return answer(valid, valid ? "设置成功" : "请填写正确的鉴定上限");
        }
        String[] weekdays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject data = new JsonObject();
        data.addProperty("mm_yy", today.getMonthValue() + "/" + today.getYear());
        data.addProperty("dd", String.valueOf(today.getDayOfMonth()));
        data.addProperty("week", weekdays[today.getDayOfWeek().ordinal()]);
        JsonArray days = new JsonArray();
        for (int i = 0; i < fields.length; i++) {
            java.time.LocalDate date = today.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("id", i);
            day.addProperty("wday", weekdays[date.getDayOfWeek().ordinal()]);
            day.addProperty("day", date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
            day.add("max_count", appraiser.get(fields[i]));
            days.add(day);
        }
        data.add("datas", days);
        JsonObject answer = answer(true, "");
        answer.add("data", data);
        return answer;
    }
}
