package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

/**
 * My collections, page by page, and my visitors grouped by day.
 */
public class PersonalCollectionsTest extends PersonalTestBase {

    @Test
    public void collectionsShowFeedsPostsAndProducts() throws Exception {
        signIn("rebater", "rebate1313");
        Activity collections = open(main, R.id.personal_collection);
        ViewGroup tabs = collections.findViewById(R.id.personal_pager_tabs);
        tabs.getChildAt(1).performClick();
        assertTrue(showsSoon(collections, "今天鉴定了一双假 AJ1，细节对比给大家看看"));
        tabs.getChildAt(2).performClick();
        assertTrue(showsSoon(collections, "Yeezy 350 求鉴定"));
        tabs.getChildAt(3).performClick();
        assertTrue(showsSoon(collections, "Ultra Boost 4.0"));
        assertTrue(showsSoon(collections, "¥1099"));
    }

    @Test
    public void visitorsAreGroupedByDayAndPaged() throws Exception {
        signIn("sneaker", "secret123");
        Activity visitors = open(main, R.id.personal_visitor);
        assertTrue(showsSoon(visitors, "最近 7 天你的主页被访问 6 次"));
        ListView list = visitors.findViewById(R.id.my_visitor_list);
        // Six visits on three days, four a page: each day's header, then its visitors.
        assertTrue(Backend.await(() -> visitorRows(list) == 6));
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(9, rows.getCount());
        assertEquals(0, rows.getItemViewType(0));
        assertEquals(1, rows.getItemViewType(1));
        assertEquals(1, rows.getItemViewType(2));
        assertEquals(0, rows.getItemViewType(3));
        assertTrue(showsSoon(visitors, "返利达人"));
    }

    private static int visitorRows(ListView list) {
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        int visitors = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            visitors += rows.getItemViewType(i);
        }
        return visitors;
    }
}
