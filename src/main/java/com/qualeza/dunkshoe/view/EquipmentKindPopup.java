/*
 * Shows equipment kinds as a list in a popup window and marks the kind held in the hosting
 * BrandEquipmentActivity's selectedKindId. The adapter reads the popup's kinds array on each call,
 * and null counts as no rows. Row clicks go through KindItemClickListener, which passes the
 * clicked position to the OnKindSelectedListener registered through setOnItemClickListenner.
 * Nothing happens while no listener is registered. The context must be a BrandEquipmentActivity,
 * because every row render casts it.
 */
package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.BrandEquipmentActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class EquipmentKindPopup extends PopupWindow {
    private JSONArray kinds;
    private Context context;
    private ListView listView;
    OnKindSelectedListener listener;

    private EquipmentKindAdapter adapter;

    public interface OnKindSelectedListener {
        /**
         * Despite the parameter name, KindItemClickListener passes the list position here.
         */
        void onClick(int id);
    }

    public EquipmentKindPopup(Context context, int width, int height, JSONArray kinds) {
        super(context);
        this.kinds = new JSONArray();
        this.context = context;
        this.listView = (ListView) LayoutInflater.from(this.context).inflate(R.layout.album_list, (ViewGroup) null);
        setContentView(this.listView);
        // Assigned before setAdapter, because ListView reads the adapter's count right away; a
        // null array gives an empty list.
        this.kinds = kinds;
        this.adapter = new EquipmentKindAdapter(this.context);
        this.listView.setAdapter(this.adapter);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(0));
        this.listView.setOnItemClickListener(new KindItemClickListener(this));
    }

    public void setOnItemClickListenner(OnKindSelectedListener listener) {
        this.listener = listener;
    }

    private class EquipmentKindAdapter extends BaseAdapter {
        private Context context;

        public EquipmentKindAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            if (EquipmentKindPopup.this.kinds == null) {
                return 0;
            }
            return EquipmentKindPopup.this.kinds.length();
        }

        @Override
        public Object getItem(int position) {
            return CommonUtils.OV(EquipmentKindPopup.this.kinds, position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            EquipmentKindHolder holder;
            if (convertView == null) {
                holder = new EquipmentKindHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.equipment_kind_item, viewGroup, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_text);
                holder.selectedIcon = (ImageView) convertView.findViewById(R.id.item_selected_icon);
                convertView.setTag(holder);
            } else {
                holder = (EquipmentKindHolder) convertView.getTag();
            }
            JSONObject json = (JSONObject) getItem(position);
            holder.nameText.setText(CommonUtils.V(json, "name"));
            // A row counts as selected when selectedKindId equals what CommonUtils.V returns for
            // this item and the key "id".
            if (((BrandEquipmentActivity) this.context).selectedKindId.equals(CommonUtils.V(json, "id"))) {
                // Both branches set the text color and the icon's visibility, because a recycled
                // row may still show the previous row's state.
                holder.nameText.setTextColor(Color.parseColor("#4A4A4A"));
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setTextColor(Color.parseColor("#ABABAB"));
                // INVISIBLE rather than GONE, so the icon keeps its space in the row.
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    public class EquipmentKindHolder {
        public ImageView selectedIcon;
        public TextView nameText;
    }
}
