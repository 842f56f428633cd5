package com.qualeza.dunkshoe.comm;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.dunkshoe.AppHelper;
import com.qualeza.dunkshoe.activity.SignInActivity;
import com.qualeza.dunkshoe.view.CustomAlertDialog;
import com.qualeza.dunkshoe.view.SignInDialog;
import com.qualeza.model.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide helpers: null-safe JSON access, screen sizes, dialogs and toasts, image loading,
 * screen navigation, the on-disk response cache, photo handling and the row format of the feed
 * lists. Static members only.
 */
public final class CommonUtils {

    private static final String TAG = "CommonUtils";

    /** Folder, under the app's external (or internal) files dir, that holds the response cache. */
    private static final String CACHE_DIR = "cache";

    /** Longest side, in pixels, of a photo decoded for upload. */
    private static final int MAX_PHOTO_SIDE = 1280;

    /** Size limit, in KB, of a compressed photo. */
    private static final long MAX_PHOTO_KB = 300;

    private CommonUtils() {
    }

    // ---------------------------------------------------------------- JSON

    /**
     * The value as a String: numbers and booleans are converted, and a missing key, a JSON null
     * or a null object gives "".
     */
    public static String V(JSONObject object, String key) {
        if (object == null || key == null) {
            return "";
        }
        Object value = object.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        return String.valueOf(value);
    }

    /**
     * Same as V: never null, "" when the key is missing or null.
     */
    public static String optString(JSONObject object, String key) {
        return V(object, key);
    }

    /**
     * The nested object, or null when the key is missing or holds no object.
     */
    public static JSONObject OV(JSONObject object, String key) {
        if (object == null || key == null) {
            return null;
        }
        return object.optJSONObject(key);
    }

    /**
     * The object at index, or null when the index is out of range or holds no object.
     */
    public static JSONObject OV(JSONArray array, int index) {
        if (array == null) {
            return null;
        }
        return array.optJSONObject(index);
    }

    /**
     * Same as OV(JSONObject, String).
     */
    public static JSONObject optJSONObject(JSONObject object, String key) {
        return OV(object, key);
    }

    /**
     * Same as OV(JSONArray, int).
     */
    public static JSONObject optJSONObject(JSONArray array, int index) {
        return OV(array, index);
    }

    /**
     * The nested array; never null, an empty array when the key is missing or holds no array.
     */
    public static JSONArray AV(JSONObject object, String key) {
        JSONArray array = (object == null || key == null) ? null : object.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * Same as AV: never null.
     */
    public static JSONArray optJSONArray(JSONObject object, String key) {
        return AV(object, key);
    }

    /**
     * The value as an int. Numbers are truncated and numeric strings parsed; anything else,
     * including a missing key, gives 0.
     */
    public static int IV(JSONObject object, String key) {
        Object value = object == null || key == null ? null : object.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(text);
                } catch (NumberFormatException ignored) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * The value as a float. Numbers and numeric strings are read; anything else gives 0.
     */
    public static float FV(JSONObject object, String key) {
        Object value = object == null || key == null ? null : object.opt(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            try {
                float f = Float.parseFloat(((String) value).trim());
                return Float.isNaN(f) || Float.isInfinite(f) ? 0 : f;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Same as FV.
     */
    public static float optFloat(JSONObject object, String key) {
        return FV(object, key);
    }

    /**
     * The value as a boolean: true for true, the strings "true" (any case) and "1", and non-zero
     * numbers. A missing key gives false.
     */
    public static boolean BV(JSONObject object, String key) {
        Object value = object == null || key == null ? null : object.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        return false;
    }

    /**
     * Same as BV.
     */
    public static boolean optBoolean(JSONObject object, String key) {
        return BV(object, key);
    }

    /**
     * JSONObject.put without the checked exception; a failed put is only logged.
     */
    public static void put(JSONObject object, String key, Object value) {
        if (object == null || key == null) {
            return;
        }
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Log.w(TAG, "put " + key + " failed", e);
        }
    }

    /**
     * A new array with the items of first followed by those of second. Either may be null.
     */
    public static JSONArray concatArray(JSONArray first, JSONArray second) {
        JSONArray result = new JSONArray();
        appendAll(result, first);
        appendAll(result, second);
        return result;
    }

    /**
     * For lists whose items are arrays themselves (one array per list row): a new array with the
     * rows of first followed by those of second. Either may be null.
     */
    public static JSONArray concatArrayOfArray(JSONArray first, JSONArray second) {
        JSONArray result = new JSONArray();
        appendAll(result, first);
        appendAll(result, second);
        return result;
    }

    private static void appendAll(JSONArray target, JSONArray source) {
        if (source == null) {
            return;
        }
        for (int i = 0; i < source.length(); i++) {
            target.put(source.opt(i));
        }
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    // ---------------------------------------------------------------- feed rows

    /**
     * Splits one raw feed into the rows FeedAdapter2 draws, each a copy of the feed with its
     * "cell_type": "avator"; "items" for the photos ("photos", or the "items" of a feed that is
     * no vote); "content" when there is text, topics or a linked resource; "vote_items" directly
     * followed by "vote_buttons" for a vote feed, else "buttons"; and "comments" when
     * comments_count is above 0. Every row also carries the caller's source tag as "from". A
     * null feed gives no rows.
     */
    public static JSONArray formatFeedData(JSONObject feed, String from) {
        JSONArray rows = new JSONArray();
        if (feed == null) {
            return rows;
        }
        JSONArray items = AV(feed, "items");
        boolean vote = isVoteFeed(feed, items);

        rows.put(feedRow(feed, "avator", from));
        // Photos come as "photos", or as the "items" of a feed that is no vote
        if (AV(feed, "photos").length() > 0 || (!vote && items.length() > 0)) {
            rows.put(feedRow(feed, "items", from));
        }
        String content = V(feed, "content");
        String resourceType = V(feed, "resourceable_type");
        boolean hasText = content.length() > 0 && !"null".equals(content);
        boolean hasResource = resourceType.length() > 0 && !"Feed".equals(resourceType);
        if (hasText || AV(feed, "topics").length() > 0 || hasResource) {
            rows.put(feedRow(feed, "content", from));
        }
        if (vote) {
            formatVoteItems(items);
            rows.put(feedRow(feed, "vote_items", from));
            JSONObject buttons = feedRow(feed, "vote_buttons", from);
            // Same fallback as after voting: the total is kept on every vote item
            if (V(buttons, "vote_count").length() == 0 && items.length() > 0) {
                put(buttons, "vote_count", V(OV(items, 0), "total_vote_count"));
            }
            rows.put(buttons);
        } else {
            rows.put(feedRow(feed, "buttons", from));
        }
        if (IV(feed, "comments_count") > 0) {
            rows.put(feedRow(feed, "comments", from));
        }
        return rows;
    }

    /**
     * A vote feed carries "vote_count", and its items carry "total_vote_count".
     */
    private static boolean isVoteFeed(JSONObject feed, JSONArray items) {
        if (feed.has("vote_count")) {
            return true;
        }
        JSONObject first = OV(items, 0);
        return first != null && first.has("total_vote_count");
    }

    private static JSONObject feedRow(JSONObject feed, String cellType, String from) {
        JSONObject row = copyOf(feed);
        put(row, "cell_type", cellType);
        if (from != null) {
            put(row, "from", from);
        }
        return row;
    }

    /**
     * Splits one raw evaluation into the evaluation rows of FeedAdapter2: "evaluation_avator",
     * whose "id" is the author's user id; then "evaluation_content", "evaluation_image" (when
     * there is an image), "evaluation_buttons" and "evaluation_comments" (when comments_count is
     * above 0), which refer to the evaluation by "evaluation_id". The author is read from
     * "creator" (or "user"); its fields fill in those the evaluation lacks.
     */
    public static ArrayList<JSONObject> formatEvaluationData(JSONObject evaluation) {
        ArrayList<JSONObject> rows = new ArrayList<>();
        if (evaluation == null) {
            return rows;
        }
        String evaluationId = V(evaluation, "id");
        JSONObject author = OV(evaluation, "creator");
        if (author == null) {
            author = OV(evaluation, "user");
        }

        JSONObject avator = evaluationRow(evaluation, "evaluation_avator", evaluationId);
        String authorId = author != null ? V(author, "id") : V(evaluation, "user_id");
        put(avator, "id", authorId);
        if (author != null) {
            for (String field : new String[]{"avator_url", "gender", "nick_name", "level"}) {
                if (V(avator, field).length() == 0 && author.has(field)) {
                    put(avator, field, author.opt(field));
                }
            }
        }
        if (V(avator, "published_at").length() == 0) {
            put(avator, "published_at", V(evaluation, "formatted_published_at"));
        }
        rows.add(avator);

        JSONObject content = evaluationRow(evaluation, "evaluation_content", evaluationId);
        if (V(content, "content").length() == 0) {
            put(content, "content", V(evaluation, "brief"));
        }
        rows.add(content);

        String imageUrl = V(evaluation, "image_url");
        if (imageUrl.length() == 0) {
            imageUrl = V(evaluation, "image");
        }
        if (imageUrl.length() > 0) {
            JSONObject image = evaluationRow(evaluation, "evaluation_image", evaluationId);
            put(image, "image_url", imageUrl);
            rows.add(image);
        }

        rows.add(evaluationRow(evaluation, "evaluation_buttons", evaluationId));
        if (IV(evaluation, "comments_count") > 0) {
            rows.add(evaluationRow(evaluation, "evaluation_comments", evaluationId));
        }
        return rows;
    }

    private static JSONObject evaluationRow(JSONObject evaluation, String cellType, String evaluationId) {
        JSONObject row = copyOf(evaluation);
        put(row, "cell_type", cellType);
        put(row, "evaluation_id", evaluationId);
        return row;
    }

    /**
     * Prepares vote options for display, in place: each item gets "percent" (0 to 100) of the
     * votes, from its "vote_count" over "total_vote_count" (or over the sum of all counts when
     * the total is missing), and "is_voted" when it is the option this user picked.
     */
    public static void formatVoteItems(JSONArray items) {
        if (items == null) {
            return;
        }
        int total = IV(OV(items, 0), "total_vote_count");
        if (total <= 0) {
            for (int i = 0; i < items.length(); i++) {
                total += IV(OV(items, i), "vote_count");
            }
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = OV(items, i);
            if (item == null) {
                continue;
            }
            int count = IV(item, "vote_count");
            put(item, "percent", total > 0 ? Math.round(count * 100f / total) : 0);
            put(item, "is_voted", User.isVotedFeedItem(V(item, "id")));
        }
    }

    /**
     * Shallow copy: nested arrays and objects are shared with the source.
     */
    private static JSONObject copyOf(JSONObject source) {
        JSONObject copy = new JSONObject();
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(copy, key, source.opt(key));
        }
        return copy;
    }

    // ---------------------------------------------------------------- screen

    public static int winWidth(Context context) {
        return context == null ? 0 : metrics(context).widthPixels;
    }

    public static int winHeight(Context context) {
        return context == null ? 0 : metrics(context).heightPixels;
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        return (int) (dp * metrics(context).density + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    // ---------------------------------------------------------------- system

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Records an analytics event. Analytics is an outside service, so the event is only logged.
     */
    public static void mobClickEvent(Context context, String eventId) {
        Log.i("MobClick", "event " + eventId);
    }

    /**
     * Great-circle distance in metres between two points given in degrees.
     */
    public static double computeDistance(float latitude1, float longitude1, float latitude2, float longitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    // ---------------------------------------------------------------- dialogs and toasts

    /**
     * A message with a single "确定" button that closes it. Without a live Activity the message
     * is shown as a toast.
     */
    public static void alert(Context context, String message) {
        customAlert(context, message, "确定");
    }

    /**
     * A message with one button that closes it.
     */
    public static void customAlert(Context context, String message, String buttonText) {
        customAlert(context, message, buttonText, null, null, null);
    }

    /**
     * A message with one button; the button closes the dialog, then calls listener (may be null).
     */
    public static void customAlert(Context context, String message, String buttonText,
            DialogInterface.OnClickListener listener) {
        customAlert(context, message, buttonText, listener, null, null);
    }

    /**
     * A message with a positive and a negative button; each closes the dialog, then calls its
     * listener (either may be null). A null negativeText leaves out the negative button. Without
     * a live Activity the message is shown as a toast and no listener runs.
     */
    public static void customAlert(Context context, String message, String positiveText,
            DialogInterface.OnClickListener positiveListener, String negativeText,
            DialogInterface.OnClickListener negativeListener) {
        if (context == null) {
            return;
        }
        if (!isLive(context)) {
            showCenterToast(context, message);
            return;
        }
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context)
                .setMessage(message == null ? "" : message)
                .setPositiveButton(positiveText, closing(positiveListener));
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, closing(negativeListener));
        }
        builder.create().show();
    }

    /**
     * The dialog's buttons do not close it themselves, so every listener closes it first.
     */
    private static DialogInterface.OnClickListener closing(final DialogInterface.OnClickListener listener) {
        return (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        };
    }

    /**
     * Asks the user to sign in: "sign in" opens the sign-in screen, the other button just closes
     * the prompt.
     */
    public static void needLoginAlert(final Activity activity) {
        if (!isLive(activity)) {
            return;
        }
        new SignInDialog.Builder(activity).setButtons((dialog, which) -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, SignInActivity.class));
        }, (dialog, which) -> dialog.dismiss()).create().show();
    }

    public static void showCenterToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A centred toast confirming an action; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG.
     */
    public static void showSuccessToast(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, message == null ? "" : message,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static boolean isLive(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    // ---------------------------------------------------------------- navigation

    /**
     * Starts target with each entry of params as an intent extra: strings, numbers and booleans
     * keep their type, nested JSON goes as its JSON text. params may be null.
     */
    public static void redirectTo(Context context, Class<?> target, JSONObject params) {
        if (context == null || target == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.opt(key);
                if (value == null || value == JSONObject.NULL) {
                    continue;
                }
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (int) (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (long) (Long) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (double) (Double) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (boolean) (Boolean) value);
                } else {
                    intent.putExtra(key, value.toString());
                }
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens what a banner or link resource points at, by its resourceable_type: a web page
     * ("Url"), a news item, a mall product, category or discount activity, a sale request, the
     * instalment loan ("ixlelor_money"), the list of shops ("Shop"), worth-buy deals ("WorthBuy"),
     * recommended second-hand shoes ("ShoeSku") or lotteries ("Lottery"), or a mall catalogue
     * page: an overseas product, the product list, a tag's or a category series' products, all
     * categories, the brands, a brand's zone, a sale link, a shoe, the equipment library or one
     * entry. Other types do nothing.
     */
    public static void redirectToResource(Activity activity, JSONObject resource) {
        if (activity == null || resource == null) {
            return;
        }
        String type = V(resource, "resourceable_type");
        String id = V(resource, "resourceable_id");
        Intent intent;
        switch (type) {
            case "Url":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.WebViewShowActivity.class);
                intent.putExtra("url", V(resource, "url"));
                intent.putExtra("title", V(resource, "title"));
                break;
            case "News":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.NewsShowActivity.class);
                intent.putExtra("newsId", id);
                intent.putExtra("newsKind", "News");
                intent.putExtra("newsUrl", V(resource, "url"));
                intent.putExtra("shareTitle", V(resource, "title"));
                break;
            case "MallProduct":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.ProductShowActivity.class);
                intent.putExtra("productId", id);
                break;
            case "MallProductCategory":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.CategoryShowActivity.class);
                intent.putExtra("selectedCategory", id + ":" + V(resource, "title"));
                break;
            case "DiscountActivity":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.DiscountCategoryShowActivity.class);
                intent.putExtra("discountId", id);
                intent.putExtra("discountName", V(resource, "title"));
                break;
            case "ShoeSaleRequest":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.order.sneaker.second.SecondDetailActivity.class);
                intent.putExtra("productId", id);
                break;
            case "Shop":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.ShopIndexActivity.class);
                break;
            case "WorthBuy":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.WorthBuyIndexActivity.class);
                break;
            case "ShoeSku":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.SindexRecommendActivity.class);
                break;
            case "Lottery":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.LotteryActivity.class);
                break;
            case "ixlelor_money":
                com.qualeza.dunkshoe.image.LoanManager.getInstance().brrow(IV(resource, "resourceable_id"));
                return;
            case "HaiTaoProduct":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.HTProductShowActivity.class);
                intent.putExtra("productId", id);
                break;
            case "MallProducts":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.ProductActivity.class);
                break;
            case "MallProductTag":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.ProductTagActivity.class);
                intent.putExtra("tag", V(resource, "title"));
                break;
            case "MallProductSeries":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.CategorySeriesActivity.class);
                intent.putExtra("categoryId", id);
                break;
            case "MallCategories":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.AllCategoryActivity.class);
                break;
            case "MallBrands":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.MallBrandsActivity.class);
                break;
            case "MallBrand":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.BrandZoneActivity.class);
                intent.putExtra("brandId", id);
                intent.putExtra("brandName", V(resource, "title"));
                break;
            case "SaleLink":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.SaleLinkActivity.class);
                intent.putExtra("url", V(resource, "url"));
                intent.putExtra("title", V(resource, "title"));
                break;
            case "Shoe":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.ShoeDetailActivity.class);
                intent.putExtra("shoeId", id);
                break;
            case "Archives":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.EquipmentsActivity.class);
                break;
            case "Archive":
                intent = new Intent(activity, com.qualeza.dunkshoe.activity.EquipmentShowActivity.class);
                intent.putExtra("equipmentId", id);
                break;
            default:
                return;
        }
        activity.startActivity(intent);
    }

    /**
     * The extras of the activity's intent as a JSONObject, the reverse of redirectTo: JSON text
     * becomes JSON again. Never null.
     */
    public static JSONObject getParams(Activity activity) {
        JSONObject params = new JSONObject();
        Bundle extras = activity == null || activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras == null) {
            return params;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                put(params, key, parseJsonText((String) value));
            } else if (value instanceof Integer || value instanceof Long || value instanceof Double
                    || value instanceof Boolean) {
                put(params, key, value);
            } else if (value != null) {
                put(params, key, value.toString());
            }
        }
        return params;
    }

    private static Object parseJsonText(String text) {
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                return new JSONObject(trimmed);
            }
            if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                return new JSONArray(trimmed);
            }
        } catch (JSONException e) {
            // Plain text after all
        }
        return text;
    }

    /**
     * Offers the link through the system share sheet. type and id name the shared resource and
     * are only logged.
     */
    public static void share(Context context, String title, String content, String url, String imageUrl,
            String type, String id) {
        if (context == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (content != null && content.length() > 0) {
            text.append(content);
        } else if (title != null) {
            text.append(title);
        }
        if (url != null && url.length() > 0) {
            text.append(text.length() > 0 ? " " : "").append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title == null ? "" : title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Log.i(TAG, "share " + type + " " + id + " image " + imageUrl);
        context.startActivity(chooser);
    }

    // ---------------------------------------------------------------- images

    /**
     * Loads url into view; an empty url clears it.
     */
    public static void loadImage(ImageView view, String url) {
        load(view, url, null);
    }

    /**
     * Loads url into view cropped to a circle, as for avatars.
     */
    public static void loadCircleImage(ImageView view, String url) {
        load(view, url, RequestOptions.circleCropTransform());
    }

    /**
     * For list rows: centre-cropped and without the fade, so recycled rows do not flicker.
     */
    public static void loadListImage(ImageView view, String url) {
        load(view, url, new RequestOptions().centerCrop().dontAnimate());
    }

    private static void load(ImageView view, String url, RequestOptions options) {
        if (view == null) {
            return;
        }
        try {
            if (url == null || url.length() == 0 || "null".equals(url)) {
                Glide.with(view).clear(view);
                view.setImageDrawable(null);
                return;
            }
            if (options == null) {
                Glide.with(view).load(url).into(view);
            } else {
                Glide.with(view).load(url).apply(options).into(view);
            }
        } catch (IllegalArgumentException e) {
            // The view's activity is already destroyed
            Log.w(TAG, "image not loaded: " + e.getMessage());
        }
    }

    /**
     * True when the path or URL names a GIF: a local file is checked by its header, anything
     * else by its extension.
     */
    public static boolean isGif(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        String plain = path.startsWith("file://") ? path.substring("file://".length()) : path;
        File file = new File(plain);
        if (file.isFile()) {
            byte[] header = new byte[4];
            try (InputStream in = new FileInputStream(file)) {
                return in.read(header) == 4 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F'
                        && header[3] == '8';
            } catch (IOException e) {
                return false;
            }
        }
        int end = plain.length();
        int query = plain.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = plain.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return plain.substring(0, end).toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    /**
     * The clockwise rotation, 0, 90, 180 or 270, that the photo's EXIF orientation asks for. 0
     * for a null path, an unreadable file or no tag.
     */
    public static int getExifOrientation(String path) {
        if (path == null || path.length() == 0) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A copy of bitmap turned clockwise by angle degrees. The original is left as it is; if the
     * copy cannot be made, the original is returned.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "rotation skipped, out of memory");
            return bitmap;
        }
    }

    /**
     * Decodes the photo at path, scaled down by a power of two until its longest side is at most
     * 1280 px, and turned upright by orientation degrees.
     */
    public static Bitmap getBitmapFromFile(String path, int orientation) throws IOException {
        if (path == null || path.length() == 0) {
            throw new IOException("no photo path");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("cannot decode " + path);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_PHOTO_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        Bitmap upright = rotaingImageView(orientation, bitmap);
        if (upright != bitmap) {
            bitmap.recycle();
        }
        return upright;
    }

    /**
     * JPEG bytes of bitmap, re-encoded at falling quality (100, 90, ... 10) until they fit in
     * maxKb kilobytes or the lowest quality is reached. A null bitmap gives no bytes.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap, long maxKb) {
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * The photo at path, upright, scaled down and compressed to about 300 KB of JPEG, as a
     * stream for upload. An unreadable photo gives an empty stream.
     */
    public static ByteArrayInputStream compressPhoto(String path) {
        try {
            Bitmap bitmap = getBitmapFromFile(path, getExifOrientation(path));
            byte[] bytes = Bitmap2Bytes(bitmap, MAX_PHOTO_KB);
            bitmap.recycle();
            return new ByteArrayInputStream(bytes);
        } catch (IOException e) {
            Log.w(TAG, "photo not compressed: " + e.getMessage());
            return new ByteArrayInputStream(new byte[0]);
        }
    }

    // ---------------------------------------------------------------- response cache

    /**
     * Stores content under key in the app's cache folder. The file is replaced in one step, so a
     * reader never sees half of it. Safe to call off the main thread.
     */
    public static void writeCacheToSD(String key, String content) {
        File dir = cacheDir();
        if (dir == null || key == null || content == null) {
            return;
        }
        File target = new File(dir, key);
        File temp = new File(dir, key + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "cache " + key + " not written", e);
            temp.delete();
            return;
        }
        if (!temp.renameTo(target)) {
            target.delete();
            if (!temp.renameTo(target)) {
                Log.w(TAG, "cache " + key + " not replaced");
                temp.delete();
            }
        }
    }

    /**
     * The JSON object stored under key; an empty object when there is none or it is unreadable.
     */
    public static JSONObject readCacheFromSD(String key) {
        File dir = cacheDir();
        if (dir == null || key == null) {
            return new JSONObject();
        }
        File file = new File(dir, key);
        if (!file.isFile()) {
            return new JSONObject();
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "cache " + key + " not read", e);
            return new JSONObject();
        }
    }

    /**
     * The cache folder in the external files dir, or in the internal one when there is no
     * external storage; null before the application has started.
     */
    private static File cacheDir() {
        Context context;
        try {
            context = AppHelper.getAppContext();
        } catch (IllegalAccessError e) {
            Log.w(TAG, "no application context for the cache");
            return null;
        }
        File dir = context.getExternalFilesDir(CACHE_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), CACHE_DIR);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cache folder not created: " + dir);
            return null;
        }
        return dir;
    }
}
