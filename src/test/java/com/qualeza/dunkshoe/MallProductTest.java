package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.BrandEquipmentActivity;
import com.qualeza.dunkshoe.activity.EquipmentCreateActivity;
import com.qualeza.dunkshoe.activity.EquipmentShowActivity;
import com.qualeza.dunkshoe.activity.EquipmentsActivity;
import com.qualeza.dunkshoe.activity.HTProductOrderActivity;
import com.qualeza.dunkshoe.activity.HTProductShowActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.NewsShowActivity;
import com.qualeza.dunkshoe.activity.ProductActivity;
import com.qualeza.dunkshoe.activity.ProductShowActivity;
import com.qualeza.dunkshoe.activity.ProductTagActivity;
import com.qualeza.dunkshoe.activity.SaleLinkActivity;
import com.qualeza.dunkshoe.activity.ShoeDetailActivity;
import com.qualeza.dunkshoe.activity.ShoeScheduleActivity;
import com.qualeza.dunkshoe.view.CustomListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The mall's product pages (the HT product page's favourite toggle, weight rule and order, the
 * product and tag lists, the sale link), a shoe's details and the equipment library.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MallProductTest {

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

    /** The answer of a GET through the app's client. */
    private JSONObject get(String path) throws Exception {
        JSONObject[] answer = new JSONObject[1];
        UserApiClient.httpHandler(main).getData(path, null, r -> answer[0] = r, r -> answer[0] = r);
        assertTrue(Backend.await(() -> answer[0] != null));
        return answer[0];
    }

    /** The activity that the intent names, set up. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private HTProductShowActivity openHTProduct() throws Exception {
        HTProductShowActivity page = Mall.banner(main, "HaiTaoProduct", "6", "");
        TextView name = page.findViewById(R.id.ht_product_name);
        assertTrue(Backend.await(() -> "Nike Dunk Low 海外直邮".equals(name.getText().toString())));
        return page;
    }

    private static int iconOf(Activity page) {
        ImageView icon = page.findViewById(R.id.ht_product_collect);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void htProductCollectTogglesAndASecondReadShowsIt() throws Exception {
        Mall.signIn(main);
        HTProductShowActivity page = openHTProduct();
        assertEquals(R.drawable.ico_btn_favorite_default, iconOf(page));
        page.findViewById(R.id.ht_product_collect_button).performClick();
        assertTrue(Backend.await(() -> User.isCollectProduct("6")));
        JSONArray stored = get("/api/my/collection_products").getJSONArray("data");
        assertEquals(1, stored.length());
        assertEquals("6", stored.getJSONObject(0).getString("id"));

        HTProductShowActivity again = openHTProduct();
        assertEquals(R.drawable.ico_btn_favorite_selected, iconOf(again));
        again.findViewById(R.id.ht_product_collect_button).performClick();
        assertTrue(Backend.await(() -> !User.isCollectProduct("6")));
        assertEquals(0, get("/api/my/collection_products").getJSONArray("data").length());
    }

    @Test
    public void collectWhenSignedOutOnlyAsksToSignIn() throws Exception {
        HTProductShowActivity page = openHTProduct();
        page.findViewById(R.id.ht_product_collect_button).performClick();
        assertEquals(R.drawable.ico_btn_favorite_default, iconOf(page));
        Mall.signIn(main);
        assertEquals(0, get("/api/my/collection_products").getJSONArray("data").length());
    }

    @Test
    public void htProductWeightRulePopupShowsTheRule() throws Exception {
        HTProductShowActivity page = openHTProduct();
        page.findViewById(R.id.ht_product_weight_rule).performClick();
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(MainActivityTest.shows(popup.getContentView(), "首重1kg 50元，续重每0.5kg 20元"));
    }

    @Test
    public void htProductOrderButtonCreatesTheOrderAndOpensIt() throws Exception {
        Mall.signIn(main);
        HTProductShowActivity page = openHTProduct();
        page.findViewById(R.id.ht_product_buy).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(HTProductOrderActivity.class.getName(), order.getComponent().getClassName());
        HTProductOrderActivity orderPage = open(HTProductOrderActivity.class, order);
        TextView state = orderPage.findViewById(R.id.status_name);
        assertTrue(Backend.await(() -> "待付款".equals(state.getText().toString())));
    }

    @Test
    public void productListPagesAtItsEnd() throws Exception {
        ProductActivity page = Mall.banner(main, "MallProducts");
        CustomListView list = page.findViewById(R.id.product_list);
        // pages of 4: the end of each short page loads the next; this one is on the third
        assertTrue(Backend.await(() -> Mall.names(list).contains("Asics Gel-Kayano 30")));
        assertEquals("Ultra Boost 4.0", Mall.names(list).get(0));
    }

    @Test
    public void productTagListOpensEachKindOnItsPage() throws Exception {
        ProductTagActivity page = Mall.banner(main, "MallProductTag");
        CustomListView list = page.findViewById(R.id.product_tag_list);
        assertTrue(Backend.await(() -> Mall.names(list).size() == 3));
        assertEquals(Arrays.asList("Nike Pegasus 40", "Nike Zoom Fly 5", "Asics Gel-Kayano 30"), Mall.names(list));
        int first = list.getHeaderViewsCount();
        list.getAdapter().getView(first + 1, null, list).performClick();
        assertEquals(HTProductShowActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        list.getAdapter().getView(first, null, list).performClick();
        Intent plain = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductShowActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals("7", plain.getStringExtra("productId"));
    }

    @Test
    public void saleLinkShowsTheLink() throws Exception {
        SaleLinkActivity page = Mall.banner(main, "SaleLink");
        WebView web = page.findViewById(R.id.sale_link_web);
        assertEquals("http://mall.example/sale/8", shadowOf(web).getLastLoadedUrl());
        assertEquals("〈 Zoom Fly 5 购买", ((TextView) page.findViewById(R.id.sale_link_back)).getText().toString());
    }

    private ShoeDetailActivity shoeFromCalendar() throws Exception {
        main.findViewById(R.id.tab_mall).performClick();
        View calendar = main.findViewById(R.id.main_content).findViewById(R.id.head_shop_mall_schedule);
        assertTrue(Backend.await(calendar::hasOnClickListeners));
        calendar.performClick();
        ShoeScheduleActivity schedule = Mall.next(main);
        ListView shoes = schedule.findViewById(R.id.schedule_list);
        assertTrue(Backend.await(() -> shoes.getCount() == 2));
        shoes.performItemClick(shoes.getAdapter().getView(0, null, shoes), 0, 0);
        ShoeDetailActivity shoe = Mall.next(schedule);
        assertTrue(Backend.await(() -> "Nike Zoom Fly 5".equals(((TextView) shoe.findViewById(R.id.shoe_detail_name)).getText().toString())));
        return shoe;
    }

    @Test
    public void shoeFromTheCalendarOpensItsNewsAndProducts() throws Exception {
        ShoeDetailActivity shoe = shoeFromCalendar();
        ListView list = shoe.findViewById(R.id.shoe_detail_list);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent news = shadowOf(shoe).getNextStartedActivity();
        assertEquals(NewsShowActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("6", news.getStringExtra("newsId"));
        LinearLayout products = shoe.findViewById(R.id.shoe_detail_products);
        assertEquals(2, products.getChildCount());
        products.getChildAt(0).performClick();
        Intent ht = shadowOf(shoe).getNextStartedActivity();
        assertEquals(HTProductShowActivity.class.getName(), ht.getComponent().getClassName());
        assertEquals("8", ht.getStringExtra("productId"));
        products.getChildAt(1).performClick();
        assertEquals(ProductShowActivity.class.getName(), shadowOf(shoe).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shoeNoticeIsStoredAndShownOnTheNextRead() throws Exception {
        Mall.signIn(main);
        ShoeDetailActivity shoe = shoeFromCalendar();
        TextView notice = shoe.findViewById(R.id.shoe_detail_notice);
        assertEquals("发售提醒", notice.getText().toString());
        notice.performClick();
        assertTrue(Backend.await(() -> "已设置发售提醒".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        ShoeDetailActivity again = open(ShoeDetailActivity.class, shoe.getIntent());
        TextView shown = again.findViewById(R.id.shoe_detail_notice);
        assertTrue(Backend.await(() -> "已设置提醒".equals(shown.getText().toString())));
    }

    @Test
    public void equipmentTabsAndKindOptionsFilterAndOpenAnEntry() throws Exception {
        EquipmentsActivity page = Mall.banner(main, "Archives");
        PullToRefreshListView refresh = page.findViewById(R.id.equipments_list);
        ListView list = refresh.getRefreshableView();
        assertTrue(Backend.await(() -> Mall.names(list).size() == 4));
        page.findViewById(R.id.equipments_tab_2).performClick();
        ViewGroup options = page.findViewById(R.id.equipments_options);
        assertEquals(View.VISIBLE, options.getVisibility());
        options.getChildAt(1).performClick();
        assertTrue(Backend.await(() -> Mall.names(list).equals(Arrays.asList("Nike LeBron 21", "Air Jordan 36"))));
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        EquipmentShowActivity show = Mall.next(page);
        TextView name = show.findViewById(R.id.equipment_show_name);
        assertTrue(Backend.await(() -> "Nike LeBron 21".equals(name.getText().toString())));
        assertEquals("詹姆斯签名款。", ((TextView) show.findViewById(R.id.equipment_show_intro)).getText().toString());
    }

    @Test
    public void brandEquipmentNarrowsByKindAndTag() throws Exception {
        EquipmentsActivity page = Mall.banner(main, "Archives");
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.equipments_list)).getRefreshableView();
        LinearLayout brands = page.findViewById(R.id.equipments_brands);
        assertTrue(Backend.await(() -> brands.getChildCount() == 8));
        brands.getChildAt(4).performClick();
        BrandEquipmentActivity nike = Mall.next(page);
        CustomListView archives = nike.findViewById(R.id.brand_equipment_list);
        assertTrue(Backend.await(() -> Mall.names(archives).size() == 4));
        assertEquals("Nike", ((TextView) nike.findViewById(R.id.brand_equipment_brand)).getText().toString());
        int first = archives.getHeaderViewsCount();
        archives.performItemClick(archives.getAdapter().getView(first, null, archives), first, first);
        assertEquals("6", shadowOf(nike).getNextStartedActivity().getStringExtra("equipmentId"));
        nike.findViewById(R.id.brand_equipment_kind_filter).performClick();
        PopupWindow kinds = shadowOf(nike.getApplication()).getLatestPopupWindow();
        ListView kindList = (ListView) kinds.getContentView();
        kindList.performItemClick(kindList.getAdapter().getView(5, null, kindList), 5, 5);
        assertTrue(Backend.await(() -> Mall.names(archives).equals(Arrays.asList("Nike Pegasus 40", "Nike Invincible 3", "Nike Zoom Fly 5"))));
        assertEquals("跑鞋", ((TextView) nike.findViewById(R.id.brand_equipment_kind)).getText().toString());
        LinearLayout tags = nike.findViewById(R.id.brand_equipment_tags);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(1).performClick();
        // the tag narrows within the kind: no running shoe carries the basketball tag
        assertTrue(Backend.await(() -> Mall.names(archives).isEmpty()));
    }

    @Test
    public void moreBrandsOffersThePickerAndListsThePickedBrand() throws Exception {
        EquipmentsActivity page = Mall.banner(main, "Archives");
        LinearLayout brands = page.findViewById(R.id.equipments_brands);
        assertTrue(Backend.await(() -> brands.getChildCount() == 8));
        brands.getChildAt(7).performClick();
        BrandEquipmentActivity all = Mall.next(page);
        CustomListView archives = all.findViewById(R.id.brand_equipment_list);
        assertTrue(Backend.await(() -> shadowOf(all.getApplication()).getLatestPopupWindow() != null));
        GridView grid = (GridView) shadowOf(all.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(7, grid.getCount());
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
        assertTrue(Backend.await(() -> Mall.names(archives).equals(Arrays.asList("Air Jordan 36"))));
        assertEquals("Jordan", ((TextView) all.findViewById(R.id.brand_equipment_brand)).getText().toString());
    }

    @Test
    public void equipmentCreateKeepsThirtyCharactersAndStoresTheEntry() throws Exception {
        Mall.signIn(main);
        EquipmentsActivity library = Mall.banner(main, "Archives");
        library.findViewById(R.id.equipments_create).performClick();
        EquipmentCreateActivity page = Mall.next(library);
        EditText title = page.findViewById(R.id.equipment_create_title);
        title.setText("  Nike Air Zoom Alphafly NEXT% 3 Proto  ");
        assertEquals("Nike Air Zoom Alphafly NEXT% 3", title.getText().toString());
        assertEquals("标题不能超过30个字！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.equipment_create_submit).performClick();
        assertTrue(Backend.await(page::isFinishing));
        assertEquals("提交成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("Nike Air Zoom Alphafly NEXT% 3", server.rows("wish_archives").get(0).get("title").getAsString());
    }
}
