package com.qualeza.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.qualeza.dunkshoe.AppHelper;
import com.qualeza.dunkshoe.channel.ChannelManage;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in account, persisted in SharedPreferences. What that account follows, likes,
 * votes for, collects and is blocked by is kept there too, as sets of ids that the static
 * helpers read and change; syncRemoteData refreshes them from the server after sign-in.
 */
public class User {

    private static final String TAG = "User";
    private static final String PREFS = "user";

    // Account fields
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PROVIDER = "provider";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ROLE = "role";
    private static final String KEY_HAS_GET_COUPON = "has_get_coupon";
    private static final String KEY_AVATOR_URL = "avator_url";
    private static final String KEY_IS_LOGIN = "is_login";
    /** The user whose ids the sets hold. */
    private static final String KEY_SETS_OWNER = "sets_owner";

    // Id sets
    private static final String FOLLOWED_USERS = "followed_users";
    private static final String BLOCK_USERS = "block_users";
    private static final String FOLLOWED_TOPICS = "followed_topics";
    private static final String LIKED_FEEDS = "liked_feeds";
    private static final String LIKED_EVALUATIONS = "liked_evaluations";
    private static final String VOTED_FEEDS = "voted_feeds";
    private static final String VOTED_FEED_ITEMS = "voted_feed_items";
    private static final String COLLECTED_PRODUCTS = "collected_products";

    /**
     * Each set and the field of the sync response (my/v2_sync_data) that replaces it.
     */
    private static final String[][] SYNCED_SETS = {
            {FOLLOWED_USERS, "followed_user_ids"},
            {BLOCK_USERS, "block_user_ids"},
            {FOLLOWED_TOPICS, "followed_topic_ids"},
            {LIKED_FEEDS, "liked_feed_ids"},
            {LIKED_EVALUATIONS, "liked_evaluation_ids"},
            {VOTED_FEEDS, "voted_feed_ids"},
            {VOTED_FEED_ITEMS, "voted_feed_item_ids"},
            {COLLECTED_PRODUCTS, "collected_product_ids"},
    };

    /** The user last read by current() or last saved; null before either. */
    public static User currentUser;

    private static Context appContext;

    /** In-memory copies of the id sets, by preference key, loaded on first use. */
    private static final Map<String, Set<String>> sets = new HashMap<>();

    public String userId = "";
    public String name = "";
    public String password = "";
    /** Third-party sign-in: provider name and its token; both "" for a password account. */
    public String provider = "";
    public String token = "";
    public String phone = "";
    public String role = "";
    /** "1" once the new-user coupons were taken, else "0". */
    public String hasGetCoupon = "0";
    public String avatorUrl = "";
    /** 1 while signed in, else 0. */
    public int isLogin = 0;

    /**
     * The account: read from storage once, then the same object (currentUser), so every holder
     * sees the others' changes. Missing fields are "".
     */
    public static User current(Context context) {
        if (currentUser != null) {
            return currentUser;
        }
        User user = new User();
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            user.userId = prefs.getString(KEY_USER_ID, "");
            user.name = prefs.getString(KEY_NAME, "");
            user.password = prefs.getString(KEY_PASSWORD, "");
            user.provider = prefs.getString(KEY_PROVIDER, "");
            user.token = prefs.getString(KEY_TOKEN, "");
            user.phone = prefs.getString(KEY_PHONE, "");
            user.role = prefs.getString(KEY_ROLE, "");
            user.hasGetCoupon = prefs.getString(KEY_HAS_GET_COUPON, "0");
            user.avatorUrl = prefs.getString(KEY_AVATOR_URL, "");
            user.isLogin = prefs.getInt(KEY_IS_LOGIN, 0);
        }
        currentUser = user;
        return user;
    }

    public static boolean isLogin(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs != null && prefs.getInt(KEY_IS_LOGIN, 0) == 1;
    }

    /**
     * Stores every field, a null one as "", and makes this the currentUser.
     */
    public void save(Context context) {
        userId = nonNull(userId);
        name = nonNull(name);
        password = nonNull(password);
        provider = nonNull(provider);
        token = nonNull(token);
        phone = nonNull(phone);
        role = nonNull(role);
        hasGetCoupon = nonNull(hasGetCoupon);
        avatorUrl = nonNull(avatorUrl);
        currentUser = this;
        SharedPreferences prefs = prefs(context);
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_NAME, name)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_PROVIDER, provider)
                .putString(KEY_TOKEN, token)
                .putString(KEY_PHONE, phone)
                .putString(KEY_ROLE, role)
                .putString(KEY_HAS_GET_COUPON, hasGetCoupon)
                .putString(KEY_AVATOR_URL, avatorUrl)
                .putInt(KEY_IS_LOGIN, isLogin)
                .apply();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    // ---------------------------------------------------------------- followed users

    public static boolean isFollowed(String userId) {
        return contains(FOLLOWED_USERS, userId);
    }

    public static void followUser(String userId) {
        add(FOLLOWED_USERS, userId);
    }

    public static void unFollowUser(String userId) {
        remove(FOLLOWED_USERS, userId);
    }

    /**
     * True when this user may not open userId's page (the server's block list).
     */
    public static boolean isBlockUser(String userId) {
        return contains(BLOCK_USERS, userId);
    }

    public static void blockUser(String userId) {
        add(BLOCK_USERS, userId);
    }

    // ---------------------------------------------------------------- topics

    public static boolean isFollowTopic(String topicId) {
        return contains(FOLLOWED_TOPICS, topicId);
    }

    public static void followTopic(String topicId) {
        add(FOLLOWED_TOPICS, topicId);
    }

    public static void unFollowTopic(String topicId) {
        remove(FOLLOWED_TOPICS, topicId);
    }

    // ---------------------------------------------------------------- feed likes and votes

    /**
     * True when the feed is liked.
     */
    public static boolean isliked(String feedId) {
        return contains(LIKED_FEEDS, feedId);
    }

    public static void likeFeed(String feedId) {
        add(LIKED_FEEDS, feedId);
    }

    public static void unLikeFeed(String feedId) {
        remove(LIKED_FEEDS, feedId);
    }

    public static boolean isVotedFeed(String feedId) {
        return contains(VOTED_FEEDS, feedId);
    }

    public static void votedFeed(String feedId) {
        add(VOTED_FEEDS, feedId);
    }

    /**
     * Records the option picked in a vote.
     */
    public static void votedFeedItem(String feedItemId) {
        add(VOTED_FEED_ITEMS, feedItemId);
    }

    public static boolean isVotedFeedItem(String feedItemId) {
        return contains(VOTED_FEED_ITEMS, feedItemId);
    }

    // ---------------------------------------------------------------- evaluation likes

    public static boolean islikedEvaluation(String evaluationId) {
        return contains(LIKED_EVALUATIONS, evaluationId);
    }

    public static void likeEvaluation(String evaluationId) {
        add(LIKED_EVALUATIONS, evaluationId);
    }

    public static void unlikeEvaluation(String evaluationId) {
        remove(LIKED_EVALUATIONS, evaluationId);
    }

    // ---------------------------------------------------------------- collected products

    public static boolean isCollectProduct(String productId) {
        return contains(COLLECTED_PRODUCTS, productId);
    }

    public static void collectProduct(String productId) {
        add(COLLECTED_PRODUCTS, productId);
    }

    public static void unCollectProduct(String productId) {
        remove(COLLECTED_PRODUCTS, productId);
    }

    // ---------------------------------------------------------------- sync

    /**
     * Replaces the id sets with the server's (GET my/v2_sync_data) for userId, who has just
     * signed in. Sets held for another account are cleared first. A set whose field the response
     * lacks keeps its local ids; a failed request changes nothing more.
     */
    public static void syncRemoteData(Context context, final String userId) {
        if (userId == null || userId.length() == 0) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        if (prefs == null) {
            return;
        }
        if (!userId.equals(prefs.getString(KEY_SETS_OWNER, ""))) {
            clearSets();
            prefs.edit().putString(KEY_SETS_OWNER, userId).apply();
        }
        UserApiClient.httpHandler(context).getData(ApiPaths.mySyncDataPath(), new LinkedHashMap<String, String>(),
                response -> {
                    SharedPreferences current = prefs(null);
                    // Dropped when another account signed in meanwhile
                    if (response == null || current == null
                            || !userId.equals(current.getString(KEY_SETS_OWNER, ""))) {
                        return;
                    }
                    for (String[] synced : SYNCED_SETS) {
                        JSONArray ids = response.optJSONArray(synced[1]);
                        if (ids != null) {
                            replace(synced[0], ids);
                        }
                    }
                },
                response -> Log.w(TAG, "sync failed: " + response));
    }

    /**
     * Fetches the news channels picked on the server (GET my/news_category) and stores them as
     * this user's channels in the local channel table: the ids of "category_ids", a list or
     * comma-separated text as ChannelActivity posts it, become my channels in that order, and
     * every other known channel follows as an other channel. Unknown ids are skipped; an empty
     * answer or a failed request leaves the table as it is.
     */
    public static void SynNewsChannelData(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        final Context tableContext = app != null ? app : context;
        UserApiClient.httpHandler(context).getData(ApiPaths.myNewsCategoryDataPath(), new LinkedHashMap<String, String>(),
                response -> applyNewsChannels(tableContext, response),
                response -> Log.w(TAG, "news channels not synced: " + response));
    }

    private static void applyNewsChannels(final Context context, JSONObject response) {
        List<String> ids = new ArrayList<>();
        Object value = response == null ? null : response.opt("category_ids");
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i).trim());
            }
        } else if (value instanceof String) {
            for (String id : ((String) value).split(",")) {
                ids.add(id.trim());
            }
        }
        ids.removeIf(String::isEmpty);
        if (ids.isEmpty()) {
            return;
        }
        ChannelManage manage = ChannelManage.getManage(() -> context);
        // Copies, so the default channel lists of ChannelManage stay as they are
        Map<String, ChannelItem> known = new LinkedHashMap<>();
        List<ChannelItem> current = new ArrayList<>(manage.getUserChannel());
        current.addAll(manage.getOtherChannel());
        for (ChannelItem item : current) {
            String id = String.valueOf(item.getId());
            if (!known.containsKey(id)) {
                known.put(id, new ChannelItem(item.getId(), item.getName(), item.getOrderId(), 0));
            }
        }
        List<ChannelItem> mine = new ArrayList<>();
        for (String id : ids) {
            ChannelItem item = known.remove(id);
            if (item != null) {
                mine.add(item);
            }
        }
        if (mine.isEmpty()) {
            return;
        }
        manage.deleteAllChannel();
        manage.saveUserChannel(mine);
        manage.saveOtherChannel(new ArrayList<>(known.values()));
    }

    /**
     * Ids may come as strings, numbers, or objects with an "id".
     */
    private static synchronized void replace(String key, JSONArray ids) {
        Set<String> set = idSet(key);
        set.clear();
        for (int i = 0; i < ids.length(); i++) {
            Object value = ids.opt(i);
            if (value instanceof JSONObject) {
                value = ((JSONObject) value).opt("id");
            }
            if (value != null && value != JSONObject.NULL && String.valueOf(value).length() > 0) {
                set.add(String.valueOf(value));
            }
        }
        store(key);
    }

    private static synchronized void clearSets() {
        for (String[] synced : SYNCED_SETS) {
            idSet(synced[0]).clear();
            store(synced[0]);
        }
    }

    // ---------------------------------------------------------------- storage

    private static synchronized boolean contains(String key, String id) {
        return id != null && idSet(key).contains(id);
    }

    private static synchronized void add(String key, String id) {
        if (id != null && id.length() > 0 && idSet(key).add(id)) {
            store(key);
        }
    }

    private static synchronized void remove(String key, String id) {
        if (id != null && idSet(key).remove(id)) {
            store(key);
        }
    }

    /**
     * Before the application has started there is nothing to load, and an empty set is handed
     * out without being kept.
     */
    private static synchronized Set<String> idSet(String key) {
        Set<String> set = sets.get(key);
        if (set == null) {
            set = new HashSet<>();
            SharedPreferences prefs = prefs(null);
            if (prefs != null) {
                set.addAll(prefs.getStringSet(key, Collections.<String>emptySet()));
                sets.put(key, set);
            }
        }
        return set;
    }

    /**
     * Writes a copy: the preferences must not keep the live set.
     */
    private static void store(String key) {
        SharedPreferences prefs = prefs(null);
        if (prefs != null) {
            prefs.edit().putStringSet(key, new HashSet<>(idSet(key))).apply();
        }
    }

    /**
     * The preferences file, through context (whose application is kept for calls without one) or
     * else the application context; null before the application has started.
     */
    private static SharedPreferences prefs(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
        Context ctx = appContext;
        if (ctx == null) {
            try {
                ctx = AppHelper.getAppContext();
                appContext = ctx;
            } catch (IllegalAccessError e) {
                Log.w(TAG, "no context for the stored user");
                return null;
            }
        }
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
