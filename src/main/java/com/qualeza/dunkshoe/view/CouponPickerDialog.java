/*
 * Shows a JSON array of coupons in a list dialog where at most one row can be selected, and
 * reports the choice when Done is pressed. The row index in selectedIndex is the only selection
 * state, shared by the row click handler, the adapter that paints the highlight, and the Done
 * handler. On Done the choice goes two ways: to a host GetConfirmActivity as the raw JSONObject,
 * and to any registered OnPickListener as a parsed OrderCouponBean, with null meaning no coupon.
 * The list is wired up in onCreate, so the coupons given to the constructor are what gets shown.
 */
package com.qualeza.dunkshoe.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.get.GetConfirmActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.model.order.common.OrderCouponBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponPickerDialog extends Dialog {

    private Context context;
    /**
     * Source rows; may be null, which the adapter treats as an empty list.
     */
    private JSONArray coupons;
    private CouponAdapter adapter;

    public CouponPickerDialog(Context context, JSONArray coupons) {
        super(context, R.style.MyAlertDialog);
        this.context = context;
        this.coupons = coupons;
    }

    /**
     * Position of the chosen row, or -1 for none; the dialog opens with nothing selected.
     */
    private int selectedIndex = -1;

    private void initViews() {
        ListView listView = (ListView) findViewById(R.id.picker_list);
        adapter = new CouponAdapter();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the selected row again clears it; e.g. tapping row 2 while at -1 gives 2,
            // tapping 2 again gives -1, then tapping 0 gives 0.
            if (selectedIndex == position) {
                selectedIndex = -1;
            } else {
                selectedIndex = position;
            }

            // Redraw all rows so the old highlight is removed and the new one drawn.
            adapter.notifyDataSetChanged();
        });

        findViewById(R.id.picker_cancel).setOnClickListener(v -> dismiss());

        findViewById(R.id.picker_done).setOnClickListener(v -> {
            // Compares the host's simple class name, so only an activity named exactly
            // GetConfirmActivity gets the raw JSONObject callback; the context must be an Activity
            // for the cast.
            boolean isGetConfirmActivty = "GetConfirmActivity".equals(((Activity)context).getClass().getSimpleName());
            if (isGetConfirmActivty) {
                GetConfirmActivity confirmActivity = (GetConfirmActivity) context;
                confirmActivity.onCouponPicked(selectedIndex == -1 ? null : CommonUtils.OV(coupons, selectedIndex));
            }

            if (null != pickListener) {
                // Round-trips the selected JSONObject through its string form so fastjson can map
                // it onto OrderCouponBean.
                pickListener.onPick(selectedIndex == -1 ? null : JSON.parseObject(CommonUtils.OV(coupons, selectedIndex).toString(), OrderCouponBean.class));
            }

            dismiss();
        });
    }

    /**
     * Only one listener is held; adding another replaces it.
     */
    private OnPickListener pickListener;

    public void addOnPickListener(OnPickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal must come before setContentView, and initViews needs the inflated layout
        // to find its views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon_picker);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    public interface OnPickListener {
        void onPick(OrderCouponBean bean);
    }

    private class CouponAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(context);

        @Override
        public int getItemViewType(int position) {
            // Single row layout, so any recycled view fits any position.
            return 0;
        }

        @Override
        public int getCount() {
            return coupons == null ? 0 : coupons.length();
        }

        @Override
        public Object getItem(int position) {
            return CommonUtils.OV(coupons, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CouponViewHolder holder;
            // Inflate and cache the child views only for new rows; recycled rows carry their
            // holder in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.coupon_picker_list_item, null, false);
                holder = new CouponViewHolder();

                holder.selectIcon = (ImageView) convertView.findViewById(R.id.coupon_select);
                holder.briefText = (TextView) convertView.findViewById(R.id.coupon_brief);

                convertView.setTag(holder);
            } else {
                holder = (CouponViewHolder) convertView.getTag();
            }

            JSONObject coupon = (JSONObject) getItem(position);
            // Coupon text followed by its expiry date in a smaller grey span, rendered as HTML.
            holder.briefText.setText(Html.fromHtml(CommonUtils.V(coupon, "formatted_info") +
                    "<font color=#ABABAB size=12px> (" + CommonUtils.V(coupon, "exprire_date") + "到期)</font>"));
            // Both branches set icon and colour, so a recycled row never keeps a stale highlight.
            if (selectedIndex == position) {
                holder.selectIcon.setImageResource(R.drawable.icon_cart_item_selected);
                holder.briefText.setTextColor(Color.parseColor("#00AAEA"));
            } else {
                holder.selectIcon.setImageResource(R.drawable.icon_cart_item_unselect);
                holder.briefText.setTextColor(Color.parseColor("#222222"));
            }
            return convertView;
        }
    }

    static class CouponViewHolder {
        ImageView selectIcon;
        TextView briefText;
    }
}
