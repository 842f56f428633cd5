package com.qualeza.dunkshoe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.MallListAdapter;
import com.qualeza.model.User;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper for the mall catalogue's tests: opens what a banner or a tap starts and reads the
 * names a list shows.
 */
final class Mall {

    /** The types of the mall tab's banners, in the order of seed.json mall_banners. */
    private static final List<String> BANNERS = Arrays.asList("MallProductCategory", "DiscountActivity", "Shop", "WorthBuy",
            "ShoeSku", "Lottery", "MallCategories", "MallBrands", "MallBrand", "MallProductSeries", "MallProducts",
            "MallProductTag", "SaleLink", "Archives");

    private Mall() {
    }

    static void signIn(Activity activity) throws Exception {
        UserApiClient.httpHandler(activity).authenticationWithAccount("sneaker", "secret123", null);
        assertTrue(Backend.await(() -> User.isLogin(activity)));
    }

    /** The screen that the activity started last, set up. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What a mall banner of a type that the seed's banners hold none of opens, as the mall tab's banner does. */
    static <T extends Activity> T banner(Activity main, String type, String id, String title) throws Exception {
        JSONObject resource = new JSONObject().put("resourceable_type", type).put("resourceable_id", id)
                .put("title", title).put("url", "http://mall.example/sale/" + id);
        CommonUtils.redirectToResource(main, resource);
        return next(main);
    }

    /** Taps the mall tab's banner of the type. */
    static void tapBanner(Activity main, String type) throws Exception {
        main.findViewById(R.id.tab_mall).performClick();
        ViewPager pager = main.findViewById(R.id.main_content).findViewById(R.id.head_shop_mall_pager);
        assertTrue(Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == BANNERS.size()));
        ((View) pager.getAdapter().instantiateItem(pager, BANNERS.indexOf(type))).performClick();
    }

    /** The screen that the mall tab's banner of the type opens. */
    static <T extends Activity> T banner(Activity main, String type) throws Exception {
        tapBanner(main, type);
        return next(main);
    }

    /** The names of the products or rows that the list's adapter holds. */
    static List<String> names(ListView list) {
        Adapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> names = new ArrayList<>();
        if (adapter instanceof MallListAdapter) {
            for (List<JSONObject> pair : ((MallListAdapter) adapter).groups) {
                for (JSONObject product : pair) {
                    names.add(CommonUtils.V(product, "name"));
                }
            }
        } else {
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                names.add(CommonUtils.V((JSONObject) adapter.getItem(i), "name"));
            }
        }
        return names;
    }
}
