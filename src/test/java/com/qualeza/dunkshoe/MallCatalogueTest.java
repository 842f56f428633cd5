package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualeza.dunkshoe.activity.AllBrandActivity;
import com.qualeza.dunkshoe.activity.AllCategoryActivity;
import com.qualeza.dunkshoe.activity.BrandZoneActivity;
import com.qualeza.dunkshoe.activity.CategoryBrandsActivity;
import com.qualeza.dunkshoe.activity.CategorySeriesActivity;
import com.qualeza.dunkshoe.activity.CategoryShowActivity;
import com.qualeza.dunkshoe.activity.CategoryShowFiltersActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.MallBrandsActivity;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.IndexSlideBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The mall catalogue's brands, categories, suppliers and filters, opened as the mall tab's
 * banners and the screens' own taps open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MallCatalogueTest {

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

    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private AllCategoryActivity allCategories(int tab) throws Exception {
        AllCategoryActivity page = Mall.banner(main, "MallCategories");
        // the pages stand once the pager has been laid out
        assertTrue(Backend.await(() -> page.findViewById(R.id.product_supplier_list) != null));
        ((LinearLayout) page.findViewById(R.id.all_category_tabs)).getChildAt(tab).performClick();
        return page;
    }

    @Test
    public void allBrandsByLetterOpenABrandsProducts() throws Exception {
        AllCategoryActivity page = allCategories(1);
        View more = page.findViewById(R.id.brand_8);
        assertTrue(Backend.await(() -> Mall.names(page.findViewById(R.id.product_brand_list)).size() == 5));
        more.performClick();
        AllBrandActivity brands = Mall.next(page);
        ListView groups = brands.findViewById(R.id.all_brand_groups);
        ListView list = brands.findViewById(R.id.all_brand_list);
        assertTrue(Backend.await(() -> groups.getCount() == 5));
        tapRow(groups, 3);
        // A (2 brands), C (1) and J (1), each under its letter, come before N
        assertEquals(7, list.getSelectedItemPosition());
        assertEquals("Nike", Mall.names(list).get(9));
        tapRow(list, 9);
        CategoryShowActivity products = Mall.next(brands);
        ListView productList = products.findViewById(R.id.mall_products_list);
        assertTrue(Backend.await(() -> Mall.names(productList).contains("Nike Dunk Low 海外直邮")));
        assertTrue(Mall.names(productList).stream().allMatch(name -> name.startsWith("Nike")));
    }

    @Test
    public void mallBrandsOpenABrandZoneThatPages() throws Exception {
        MallBrandsActivity page = Mall.banner(main, "MallBrands");
        GridView grid = page.findViewById(R.id.mall_brands_grid);
        assertTrue(Backend.await(() -> grid.getCount() == 7));
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        BrandZoneActivity zone = Mall.next(page);
        PullToRefreshListView list = zone.findViewById(R.id.brand_zone_list);
        assertTrue(Backend.await(() -> Mall.names(list.getRefreshableView()).size() == 4));
        list.setRefreshing();
        assertTrue(Backend.await(() -> Mall.names(list.getRefreshableView()).size() == 6));
        assertEquals("Nike KD 16", Mall.names(list.getRefreshableView()).get(5));

        BrandZoneActivity vans = Mall.banner(main, "MallBrand");
        ListView vansList = ((PullToRefreshListView) vans.findViewById(R.id.brand_zone_list)).getRefreshableView();
        assertTrue(Backend.await(() -> Mall.names(vansList).equals(Arrays.asList("Vans Old Skool"))));
    }

    @Test
    public void aFailedBrandListShowsTheErrorState() throws Exception {
        Mall.tapBanner(main, "MallBrands");
        server.stop();
        MallBrandsActivity page = Mall.next(main);
        View state = page.findViewById(R.id.default_layout);
        assertTrue(Backend.await(() -> MainActivityTest.shows(state, "加载失败，请稍后重试")));
    }

    @Test
    public void allCategoriesSubCategoryOpensItsProducts() throws Exception {
        AllCategoryActivity page = allCategories(0);
        ListView left = page.findViewById(R.id.listview);
        assertTrue(Backend.await(() -> left.getCount() == 2 && page.findViewById(R.id.gridView) != null));
        GridView grid = page.findViewById(R.id.gridView);
        assertTrue(Backend.await(() -> grid.getCount() == 2));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("2:跑步鞋", opened.getStringExtra("selectedCategory"));
        tapRow(left, 1);
        assertTrue(Backend.await(() -> "潮流".equals(((TextView) page.findViewById(R.id.item_text)).getText().toString())));
    }

    @Test
    public void categorySeriesTabsKeepTheirProductsAndPage() throws Exception {
        CategorySeriesActivity page = Mall.banner(main, "MallProductSeries");
        PullToRefreshListView list = page.findViewById(R.id.category_series_list);
        ListView rows = list.getRefreshableView();
        assertTrue(Backend.await(() -> Mall.names(rows).size() == 4));
        list.setRefreshing();
        assertTrue(Backend.await(() -> Mall.names(rows).size() == 5));
        LinearLayout tabs = page.findViewById(R.id.category_series_tab_row);
        tabs.getChildAt(1).performClick();
        assertTrue(Backend.await(() -> Mall.names(rows).contains("Nike LeBron 21")));
        assertEquals(4, Mall.names(rows).size());
        tabs.getChildAt(0).performClick();
        assertEquals(5, Mall.names(rows).size());
    }

    @Test
    public void categoryBrandsIndexBarJumpsToALetter() throws Exception {
        AllCategoryActivity page = allCategories(1);
        ListView categories = page.findViewById(R.id.product_brand_list);
        assertTrue(Backend.await(() -> Mall.names(categories).size() == 5));
        View row = categories.getAdapter().getView(categories.getHeaderViewsCount() + 3, null, categories);
        row.findViewById(R.id.brand_item_8).performClick();
        CategoryBrandsActivity brands = Mall.next(page);
        ListView list = brands.findViewById(R.id.category_brands_list);
        assertTrue(Backend.await(() -> list.getCount() == 6));
        assertEquals(Arrays.asList("A", "Asics", "adidas", "N", "New Balance", "Nike"), Mall.names(list));
        IndexSlideBar bar = brands.findViewById(R.id.category_brands_index);
        // "B" has no brands: the list goes to the next letter that has, N
        float cell = bar.getHeight() / 27f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, cell * 1.5f, 0));
        assertEquals(3, list.getSelectedItemPosition());
        LinearLayout tabs = brands.findViewById(R.id.category_brands_tabs);
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(0).performClick();
        assertTrue(Backend.await(() -> list.getCount() == 12));
    }

    @Test
    public void suppliersPageAndOpenTheirProducts() throws Exception {
        AllCategoryActivity page = allCategories(2);
        CustomListView list = page.findViewById(R.id.product_supplier_list);
        // the first page (4) fills less than the screen: its end loads the next one
        assertTrue(Backend.await(() -> Mall.names(list).size() == 5));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.product_supplier_wrap).performClick();
        assertEquals("5:潮鞋海外仓", shadowOf(page).getNextStartedActivity().getStringExtra("selectedSupplier"));
    }

    @Test
    public void brandTabPagesItsCategoriesAndOpensHeaderBrands() throws Exception {
        AllCategoryActivity page = allCategories(1);
        CustomListView list = page.findViewById(R.id.product_brand_list);
        assertTrue(Backend.await(() -> Mall.names(list).size() == 5));
        page.findViewById(R.id.brand_7).performClick();
        assertEquals("1:Jordan", shadowOf(page).getNextStartedActivity().getStringExtra("selectedBrand"));
        page.findViewById(R.id.brand_1).performClick();
        assertEquals("7:Vans", shadowOf(page).getNextStartedActivity().getStringExtra("selectedBrand"));
        // 户外 has no brands: no slot of its row is left to open a brand ":"
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("户外", ((TextView) row.findViewById(R.id.brand_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.brand_item_1).getVisibility());
    }

    @Test
    public void brandAndPriceFiltersNarrowTheCategoryList() throws Exception {
        CategoryShowActivity list = Mall.banner(main, "MallProductCategory", "2", "跑步鞋");
        ListView products = list.findViewById(R.id.mall_products_list);
        assertTrue(Backend.await(() -> Mall.names(products).size() >= 4));
        list.findViewById(R.id.mall_products_filter).performClick();
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        CategoryShowFiltersActivity filters = Robolectric.buildActivity(CategoryShowFiltersActivity.class, request).setup().get();
        ListView brands = filters.findViewById(R.id.brand_list);
        assertTrue(Backend.await(() -> brands.getCount() == 7));
        // Nike, and a second tap on Vans takes it back
        tapRow(brands, 4);
        tapRow(brands, 0);
        tapRow(brands, 0);
        filters.findViewById(R.id.filters_price_tab).performClick();
        filters.findViewById(R.id.price_600_999).performClick();
        filters.findViewById(R.id.filters_confirm).performClick();
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        assertTrue(Backend.await(() -> Mall.names(products).equals(Arrays.asList("Nike Zoom Fly 5"))));

        list.findViewById(R.id.mall_products_filter).performClick();
        request = shadowOf(list).getNextStartedActivityForResult().intent;
        filters = Robolectric.buildActivity(CategoryShowFiltersActivity.class, request).setup().get();
        assertEquals("999", ((TextView) filters.findViewById(R.id.price_hight)).getText().toString());
        filters.findViewById(R.id.filters_clean).performClick();
        filters.findViewById(R.id.filters_confirm).performClick();
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        assertTrue(Backend.await(() -> Mall.names(products).size() == 4 && Mall.names(products).contains("Ultra Boost 4.0")));
    }
}
