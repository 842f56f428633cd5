/*
 * Drop-down filter list in a focusable PopupWindow. The constructor builds a 220 dp wide window
 * around a ListView fed by the inner FilterAdapter. showAsDropDown copies the given FilterItem
 * list into the shared items list, sizes the list and shows it under an anchor view. A row tap
 * passes the row position and that item's value to the OnItemSelectListener; the popup stays open
 * until dismiss is called or the user touches outside.
 */
package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.image.DisplayUtils;

import java.util.ArrayList;

public class TradeFilterPopup implements AdapterView.OnItemClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private ListView listView;
    private LinearLayout contentView;
    private FilterAdapter adapter;
    /**
     * Owned by the popup and refilled on each showAsDropDown; the adapter and onItemClick both
     * index into it by row position.
     */
    private ArrayList<FilterItem> items;
    private OnItemSelectListener itemSelectListener;

    public TradeFilterPopup(Context paramContext) {
        this.context = paramContext;
        this.items = new ArrayList<>();
        int screenWidth = DisplayUtils.dip2px(paramContext, 220);
        this.contentView = ((LinearLayout) (LayoutInflater.from(paramContext).inflate(
                R.layout.filter_popup_layout, null)));
        this.listView = ((ListView) this.contentView.findViewById(R.id.filter_lv));
        this.adapter = new FilterAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // -2 is WRAP_CONTENT, so the window height follows the list height set in showAsDropDown.
        this.popupWindow = new PopupWindow(this.contentView, screenWidth, -2, true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable to close on outside touches on older Android
        // versions; a drawable with no bitmap supplies one without showing an image.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(paramContext.getResources(),
                (Bitmap) null));
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Without a listener, taps do nothing.
        if (this.itemSelectListener != null)
            this.itemSelectListener.onItemSelect(paramInt, this.items.get(paramInt).value);
    }

    public void setOnItemSelectListener(OnItemSelectListener paramOnItemSelectListener) {
        this.itemSelectListener = paramOnItemSelectListener;
    }

    public void showAsDropDown(View paramView, ArrayList<FilterItem> paramArrayList) {
        // An empty or missing list returns early, leaving the popup hidden and the old items in
        // place.
        if (CommonUtils.isEmpty(paramArrayList)) {
            return;
        }
        int h = DisplayUtils.dip2px(context, 40);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // Rows are 40 dp each and at most five are visible at once, e.g. 8 items give 200 dp and
        // the rest scroll.
        lp.height = h * Math.min(paramArrayList.size(), 5);
        listView.setLayoutParams(lp);

        items.clear();
        items.addAll(paramArrayList);
        adapter.notifyDataSetChanged();
        // Shown 5 dp below the anchor, with left edges aligned.
        popupWindow.showAsDropDown(paramView, 0, DisplayUtils.dip2px(context, 5));
    }

    public static class FilterItem {
        public String value;
        public String label;

        public FilterItem(String value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    /**
     * Rows are built from items by position; getItem and getItemId return fixed values, so callers
     * must use items directly.
     */
    class FilterAdapter extends BaseAdapter {
        FilterAdapter() {
        }

        public int getCount() {
            if (TradeFilterPopup.this.items == null) {
                return 0;
            }
            return TradeFilterPopup.this.items.size();
        }

        public Object getItem(int paramInt) {
            return null;
        }

        public long getItemId(int paramInt) {
            return 0L;
        }

        public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
            View view = paramView;
            if (view == null) {
                view = LayoutInflater.from(TradeFilterPopup.this.context).inflate(
                        R.layout.filter_popup_item_layout, paramViewGroup, false);
            }
            TextView nameText = (TextView) view.findViewById(R.id.filter_name);
            // 8 is GONE and 0 is VISIBLE, so every row except the last shows its divider.
            view.findViewById(R.id.divider).setVisibility(
                    paramInt == getCount() - 1 ? 8 : 0);
            nameText.setText(TradeFilterPopup.this.items.get(paramInt).label);
            return view;
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index, String value);
    }
}
