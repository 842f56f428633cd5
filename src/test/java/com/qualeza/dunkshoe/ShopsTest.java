package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.LotteryActivity;
import com.qualeza.dunkshoe.activity.LotteryJoinShowActivity;
import com.qualeza.dunkshoe.activity.LotteryJoinUserActivity;
import com.qualeza.dunkshoe.activity.LotteryShowActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.SIndexProductShowActivity;
import com.qualeza.dunkshoe.activity.SIndexSearchActivity;
import com.qualeza.dunkshoe.activity.SIndexTradeRecordeActivity;
import com.qualeza.dunkshoe.activity.ShopArchivesActivity;
import com.qualeza.dunkshoe.activity.ShopIndexActivity;
import com.qualeza.dunkshoe.activity.ShopSearchActivity;
import com.qualeza.dunkshoe.activity.ShopShowActivity;
import com.qualeza.dunkshoe.activity.SindexRecommendActivity;
import com.qualeza.dunkshoe.activity.WebViewShowActivity;
import com.qualeza.dunkshoe.activity.WorthBuyActivity;
import com.qualeza.dunkshoe.activity.WorthBuyArthivesActivity;
import com.qualeza.dunkshoe.activity.WorthBuyIndexActivity;
import com.qualeza.dunkshoe.activity.WorthBuySearchActivity;
import com.qualeza.dunkshoe.activity.WorthBuyShowActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.second.SecondConfirmActivirty;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shops, worth-buy, second-hand market and lottery screens, reached from the mall tab's
 * banners, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
// Low enough that a first page of four rows hides the lists' footers, which would load more
@Config(qualifiers = "w360dp-h360dp")
public class ShopsTest {
    /** Types of the mall tab's banners (seed.json mall_banners). */
    private static final String SHOP = "Shop", WORTH_BUY = "WorthBuy", SHOE_SKU = "ShoeSku", LOTTERY = "Lottery";

    private BackendServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    private void signIn(String name, String password) throws Exception {
        assertTrue(Backend.signIn(main, name, password));
    }

    /** Taps a banner of the mall tab and opens the screen it starts. */
    private <T extends Activity> T fromBanner(String type, Class<T> screen) throws Exception {
        Mall.tapBanner(main, type);
        return next(main, screen);
    }

    /** The screen that the activity started last. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A field of each row that the list shows. */
    private static List<String> rows(ListView list, String field) {
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> values = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            values.add(((JSONObject) adapter.getItem(i)).optString(field));
        }
        return values;
    }

    /** Taps the list's footer, which loads the next page. */
    private static void loadMore(ListView list) {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean latestDialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && MainActivityTest.shows(dialog.getWindow().getDecorView(), text);
    }

    /** The coins that the stand-in holds for a user. */
    private int coins(String userId) {
        for (JsonObject account : server.rows("coin_accounts")) {
            if (account.get("user_id").getAsString().equals(userId)) {
                return account.get("coin").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void shopIndexPagesSwitchesTabsAndOpensShopsAndTheirSearch() throws Exception {
        ShopIndexActivity index = fromBanner(SHOP, ShopIndexActivity.class);
        ListView list = index.findViewById(R.id.shop_index_list);
        assertTrue(Backend.await(() -> rows(list, "name").equals(Arrays.asList("潮鞋工坊", "球鞋仓库", "Dunk 专卖", "跑鞋小站"))));
        index.findViewById(R.id.shop_index_tab1).performClick();
        assertTrue(Backend.await(() -> rows(list, "name").get(0).equals("Dunk 专卖")));
        loadMore(list);
        assertTrue(Backend.await(() -> rows(list, "name").size() == 6));
        list.performItemClick(null, 1, 0);
        ShopShowActivity show = next(index, ShopShowActivity.class);
        assertTrue(Backend.await(() -> text(show, R.id.shop_show_name).equals("Dunk 专卖")));
        assertEquals("北京市朝阳区", text(show, R.id.shop_show_address));

        index.findViewById(R.id.shop_index_search).performClick();
        ShopSearchActivity search = next(index, ShopSearchActivity.class);
        ((EditText) search.findViewById(R.id.shop_search_input)).setText("椰子");
        ListView results = search.findViewById(R.id.shop_search_list);
        assertTrue(Backend.await(() -> rows(results, "name").equals(Arrays.asList("椰子之家"))));
    }

    @Test
    public void shopArchivesNarrowToFakeStockAndToastWhenTheServiceFails() throws Exception {
        ShopIndexActivity index = fromBanner(SHOP, ShopIndexActivity.class);
        index.findViewById(R.id.shop_index_archives).performClick();
        ShopArchivesActivity archives = next(index, ShopArchivesActivity.class);
        ListView list = archives.findViewById(R.id.shop_archives_list);
        assertTrue(Backend.await(() -> rows(list, "name").size() == 4));
        archives.findViewById(R.id.shop_archives_stock).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().performClick();
        assertTrue(Backend.await(() -> rows(list, "name").equals(Arrays.asList("球鞋仓库", "椰子之家"))));
        assertEquals("假货数量", text(archives, R.id.shop_archives_stock));

        server.stop();
        archives.findViewById(R.id.shop_archives_search).performClick();
        assertTrue(Backend.await(() -> "请求服务异常".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void worthBuyIndexTabsWallAndDealPage() throws Exception {
        WorthBuyIndexActivity index = fromBanner(WORTH_BUY, WorthBuyIndexActivity.class);
        ListView list = index.findViewById(R.id.worth_buy_index_list);
        assertTrue(Backend.await(() -> rows(list, "title").size() == 4 && rows(list, "title").get(0).equals("Air Jordan 1 Mid 直降 300")));
        index.findViewById(R.id.worth_buy_index_option1).performClick();
        assertTrue(Backend.await(() -> rows(list, "title").get(0).equals("帆布鞋清洗套装")));
        index.findViewById(R.id.worth_buy_index_tab2).performClick();
        assertTrue(Backend.await(() -> rows(list, "title").get(0).equals("Ultra Boost 半价")));
        list.performItemClick(null, 1, 0);
        WorthBuyShowActivity show = next(index, WorthBuyShowActivity.class);
        show.findViewById(R.id.worth_buy_show_buy).performClick();
        Intent shop = shadowOf(show).getNextStartedActivity();
        assertEquals(WebViewShowActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("http://mall.example/worth/4", shop.getStringExtra("url"));

        index.findViewById(R.id.worth_buy_index_wall).performClick();
        WorthBuyActivity wall = next(index, WorthBuyActivity.class);
        ViewGroup grid = wall.findViewById(R.id.worth_buy_grid);
        GridView tiles = (GridView) grid.getChildAt(1);
        assertTrue(Backend.await(() -> tiles.getAdapter().getCount() == 4));
        grid.getChildAt(2).performClick();
        assertTrue(Backend.await(() -> tiles.getAdapter().getCount() == 6));
    }

    @Test
    public void worthBuyArchivesSortByLatestLowestAndHighestPrice() throws Exception {
        WorthBuyIndexActivity index = fromBanner(WORTH_BUY, WorthBuyIndexActivity.class);
        index.findViewById(R.id.worth_buy_index_archives).performClick();
        WorthBuyArthivesActivity archives = next(index, WorthBuyArthivesActivity.class);
        ListView list = archives.findViewById(R.id.worth_buy_archives_list);
        assertTrue(Backend.await(() -> rows(list, "sale_price").equals(Arrays.asList("899", "799", "649", "1299"))));
        String[][] sorts = {{"价格最低", "59", "649", "799", "899"}, {"价格最高", "1699", "1299", "899", "799"},
                {"最新发布", "899", "799", "649", "1299"}};
        int[] options = {R.id.worth_buy_sort_lowest, R.id.worth_buy_sort_highest, R.id.worth_buy_sort_latest};
        for (int i = 0; i < sorts.length; i++) {
            archives.findViewById(R.id.worth_buy_archives_sort).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(options[i]).performClick();
            List<String> prices = Arrays.asList(sorts[i]).subList(1, 5);
            assertTrue(sorts[i][0], Backend.await(() -> rows(list, "sale_price").equals(prices)));
            assertEquals(sorts[i][0], text(archives, R.id.worth_buy_archives_sort));
        }
    }

    @Test
    public void worthBuySearchPollsTheKeywordAndShowsTheHintWhenCleared() throws Exception {
        WorthBuyIndexActivity index = fromBanner(WORTH_BUY, WorthBuyIndexActivity.class);
        index.findViewById(R.id.worth_buy_index_search).performClick();
        WorthBuySearchActivity search = next(index, WorthBuySearchActivity.class);
        ListView list = search.findViewById(R.id.worth_buy_search_list);
        ViewGroup tags = search.findViewById(R.id.worth_buy_search_tags);
        assertTrue(Backend.await(() -> tags.getChildCount() == 2));
        EditText input = search.findViewById(R.id.worth_buy_search_input);
        input.setText("Dunk");
        assertTrue(Backend.await(() -> rows(list, "title").equals(Arrays.asList("Dunk Low 熊猫 补货"))));
        tags.getChildAt(1).performClick();
        assertEquals("Boost", input.getText().toString());
        assertTrue(Backend.await(() -> rows(list, "title").equals(Arrays.asList("Ultra Boost 半价"))));
        input.setText("");
        assertTrue(Backend.await(() -> rows(list, "title").isEmpty()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.worth_buy_search_hint).getVisibility());
    }

    @Test
    public void secondHandShoePageShowsSalesChatsAndTradeRecords() throws Exception {
        signIn("sneaker", "secret123");
        SindexRecommendActivity recommend = fromBanner(SHOE_SKU, SindexRecommendActivity.class);
        ListView list = recommend.findViewById(R.id.sindex_recommend_list);
        assertTrue(Backend.await(() -> rows(list, "name").size() == 4));
        loadMore(list);
        assertTrue(Backend.await(() -> rows(list, "name").size() == 5));
        list.performItemClick(null, 1, 0);
        SIndexProductShowActivity show = next(recommend, SIndexProductShowActivity.class);
        assertTrue(Backend.await(() -> MainActivityTest.shows(show.findViewById(R.id.sindex_product_sales), "预售 43码 ¥3099")));
        assertEquals("Air Jordan 1 Retro High OG Chicago", text(show, R.id.sindex_product_name));
        assertTrue(MainActivityTest.shows(show.findViewById(R.id.sindex_product_sales), "现货 42码 ¥2899"));
        assertTrue(MainActivityTest.shows(show.findViewById(R.id.sindex_product_sales), "二手 41码 ¥2199"));
        // a sale's size picker: the tapped size opens the confirm screen of its request
        TabScreensTest.clickOn(show.findViewById(R.id.sindex_product_sales), "预售 43码 ¥3099");
        TabScreensTest.clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.pre_sale_items), "¥3099");
        SecondConfirmActivirty confirm = next(show, SecondConfirmActivirty.class);
        assertTrue(Backend.await(() -> text(confirm, R.id.order_direct_text_size).equals("尺码：43")));

        show.findViewById(R.id.sindex_product_chat).performClick();
        Intent chat = shadowOf(show).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("qualeza2", chat.getStringExtra("userId"));

        show.findViewById(R.id.sindex_product_records).performClick();
        SIndexTradeRecordeActivity records = next(show, SIndexTradeRecordeActivity.class);
        ListView recordList = records.findViewById(R.id.sindex_trade_records_list);
        assertTrue(Backend.await(() -> rows(recordList, "price").equals(Arrays.asList("2950", "3050", "2880", "2999"))));
        loadMore(recordList);
        assertTrue(Backend.await(() -> rows(recordList, "price").size() == 5));
    }

    @Test
    public void secondHandSearchClearsSearchesAndReportsAFailedRequest() throws Exception {
        SindexRecommendActivity recommend = fromBanner(SHOE_SKU, SindexRecommendActivity.class);
        recommend.findViewById(R.id.sindex_recommend_search).performClick();
        SIndexSearchActivity search = next(recommend, SIndexSearchActivity.class);
        EditText input = search.findViewById(R.id.sindex_search_input);
        View clear = search.findViewById(R.id.sindex_search_clear);
        input.setText("Dunk");
        assertEquals(View.VISIBLE, clear.getVisibility());
        search.findViewById(R.id.sindex_search_button).performClick();
        ListView list = search.findViewById(R.id.sindex_search_list);
        assertTrue(Backend.await(() -> list.getAdapter().getCount() == 2));
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        server.stop();
        search.findViewById(R.id.sindex_search_button).performClick();
        assertTrue(Backend.await(() -> "请求异常".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void lotteryJoinTakesCoinsAndRecordsTheEntry() throws Exception {
        signIn("sneaker", "secret123");
        LotteryActivity lotteries = fromBanner(LOTTERY, LotteryActivity.class);
        ListView list = lotteries.findViewById(R.id.lottery_list);
        assertTrue(Backend.await(() -> rows(list, "title").size() == 4));
        loadMore(list);
        assertTrue(Backend.await(() -> rows(list, "title").size() == 5));
        list.performItemClick(null, 1, 0);
        LotteryShowActivity show = next(lotteries, LotteryShowActivity.class);
        assertTrue(Backend.await(() -> text(show, R.id.lottery_show_count).equals("已参与 5/100")));
        assertTrue(Backend.await(() -> ((ProgressBar) show.findViewById(R.id.lottery_show_progress)).getProgress() == 5));

        show.findViewById(R.id.lottery_show_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_ok).performClick();
        assertTrue(Backend.await(() -> text(show, R.id.lottery_show_count).equals("已参与 6/100")));
        LotteryJoinShowActivity record = next(show, LotteryJoinShowActivity.class);
        assertEquals("100006", text(record, R.id.lottery_join_show_number));
        assertEquals(38, coins("1"));
        JsonObject entry = server.rows("lottery_ships").get(0);
        assertEquals("1/5/100006", entry.get("user_id") + "/" + entry.get("lottery_id") + "/" + entry.get("number").getAsString());

        show.findViewById(R.id.lottery_show_users).performClick();
        LotteryJoinUserActivity users = next(show, LotteryJoinUserActivity.class);
        ListView userList = users.findViewById(R.id.lottery_join_users_list);
        assertTrue(Backend.await(() -> rows(userList, "nick_name").size() == 4));
        assertEquals("球鞋小白", rows(userList, "nick_name").get(0));
        loadMore(userList);
        assertTrue(Backend.await(() -> rows(userList, "nick_name").size() == 6));
    }

    @Test
    public void lotteryJoinWithoutEnoughCoinsAlertsAndCanBeRetried() throws Exception {
        signIn("luna", "moon789");
        LotteryActivity lotteries = fromBanner(LOTTERY, LotteryActivity.class);
        ListView list = lotteries.findViewById(R.id.lottery_list);
        assertTrue(Backend.await(() -> rows(list, "title").size() == 4));
        list.performItemClick(null, 1, 0);
        LotteryShowActivity show = next(lotteries, LotteryShowActivity.class);
        assertTrue(Backend.await(() -> text(show, R.id.lottery_show_count).equals("已参与 5/100")));
        show.findViewById(R.id.lottery_show_join).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        join.findViewById(R.id.picker_ok).performClick();
        assertTrue(Backend.await(() -> latestDialogShows("金币不足")));
        ShadowDialog.getLatestDialog().dismiss();
        join.findViewById(R.id.picker_ok).performClick();
        assertTrue(Backend.await(() -> latestDialogShows("金币不足")));
        assertTrue(join.isShowing());
        assertEquals(5, coins("3"));
        assertEquals(7, server.rows("lottery_ships").size());
    }
}
