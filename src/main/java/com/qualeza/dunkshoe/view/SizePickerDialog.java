/*
 * Lists available sizes in three sections, filled from the sales, preSales and oldSales arrays,
 * each shown as a flow of size-and-price tiles. A null or empty array hides its section's buy
 * label and tile list and shows its empty label. Each tile carries its item's request_id as the
 * view tag. Tapping a tile opens the second-hand confirm screen with that id as an Integer extra.
 * The close button or a touch outside dismisses the dialog.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.sneaker.second.SecondConfirmActivirty;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SizePickerDialog extends Dialog {
    private Context context;
    /**
     * Held as passed in; populateLists reads each array only when the dialog is created.
     */
    private JSONArray sales, preSales, oldSales;
    private LayoutInflater inflator;
    private FlowLayout saleItems, preSaleItems, oldSaleItems;

    public SizePickerDialog(Context context, JSONArray sales, JSONArray preSales, JSONArray oldSales) {
        super(context, R.style.MyAlertDialog);
        this.context = context;
        this.sales = sales;
        this.preSales = preSales;
        this.oldSales = oldSales;
        inflator = LayoutInflater.from(context);
    }

    private View createItemView(JSONObject item) {
        // Inflated with no parent, so the tile's layout params come from addView in populateLists.
        View itemView = inflator.inflate(R.layout.sindex_picker_item, null, false);
        // The tag is the only link from a tile back to its item, and onItemClick reads it back as
        // a String.
        itemView.setTag(CommonUtils.V(item, "request_id"));
        TextView itemSize = (TextView) itemView.findViewById(R.id.item_size);
        TextView itemPrice = (TextView) itemView.findViewById(R.id.item_price);
        itemSize.setText(CommonUtils.V(item, "size"));
        itemPrice.setText("¥" + CommonUtils.V(item, "price"));
        return itemView;
    }

    private void populateLists() {
        // Each tile is 80x90dp, with 5dp margins on the left, top and bottom and none on the
        // right. At density 2 that is 160x180 pixels with 10-pixel margins.
        int itemWidth = CommonUtils.dip2px(context, 80);
        int itemHeight = CommonUtils.dip2px(context, 90);
        int margin = CommonUtils.dip2px(context, 5);
        // One params object is shared by each tile in all three sections, so all tiles have the
        // same size and margins.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(itemWidth, itemHeight);
        lp.setMargins(margin, margin, 0, margin);

        saleItems = (FlowLayout) findViewById(R.id.sale_items);
        TextView saleBuy = (TextView) findViewById(R.id.sale_click_buy);
        TextView saleEmpty = (TextView) findViewById(R.id.sale_empty);
        // A null array is handled the same as an empty one.
        if (sales != null && sales.length() != 0) {
            saleBuy.setVisibility(View.VISIBLE);
            saleEmpty.setVisibility(View.GONE);
            saleItems.setVisibility(View.VISIBLE);
            for (int i = 0; i < sales.length(); i++) {
                View itemView = createItemView(CommonUtils.OV(sales, i));
                saleItems.addView(itemView, lp);
                itemView.setOnClickListener(v -> {
                    onItemClick(v);
                });
            }
        } else {
            saleBuy.setVisibility(View.GONE);
            saleEmpty.setVisibility(View.VISIBLE);
            saleItems.setVisibility(View.GONE);
        }

        preSaleItems= (FlowLayout) findViewById(R.id.pre_sale_items);
        TextView preSaleBuy = (TextView) findViewById(R.id.pre_sale_click_buy);
        TextView preSaleEmpty = (TextView) findViewById(R.id.pre_sale_empty);
        if (preSales != null && preSales.length() != 0) {
            preSaleBuy.setVisibility(View.VISIBLE);
            preSaleEmpty.setVisibility(View.GONE);
            preSaleItems.setVisibility(View.VISIBLE);
            for (int i = 0; i < preSales.length(); i++) {
                View itemView = createItemView(CommonUtils.OV(preSales, i));
                preSaleItems.addView(itemView, lp);
                itemView.setOnClickListener(v -> {
                    onItemClick(v);
                });
            }
        } else {
            preSaleBuy.setVisibility(View.GONE);
            preSaleEmpty.setVisibility(View.VISIBLE);
            preSaleItems.setVisibility(View.GONE);
        }

        oldSaleItems= (FlowLayout) findViewById(R.id.old_sale_items);
        TextView oldSaleBuy = (TextView) findViewById(R.id.old_sale_click_buy);
        TextView oldSaleEmpty = (TextView) findViewById(R.id.old_sale_empty);
        if (oldSales != null && oldSales.length() != 0) {
            oldSaleBuy.setVisibility(View.VISIBLE);
            oldSaleEmpty.setVisibility(View.GONE);
            oldSaleItems.setVisibility(View.VISIBLE);
            for (int i = 0; i < oldSales.length(); i++) {
                View itemView = createItemView(CommonUtils.OV(oldSales, i));
                oldSaleItems.addView(itemView, lp);
                itemView.setOnClickListener(v -> {
                    onItemClick(v);
                });
            }
        } else {
            oldSaleBuy.setVisibility(View.GONE);
            oldSaleEmpty.setVisibility(View.VISIBLE);
            oldSaleItems.setVisibility(View.GONE);
        }

        findViewById(R.id.dialog_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    private void onItemClick(View view) {
        String requestId = (String) view.getTag();

        Intent intent = new Intent(context, SecondConfirmActivirty.class);
        // request_id must be decimal integer text, since Integer.valueOf throws
        // NumberFormatException otherwise. The confirm screen gets it as an Integer extra.
        intent.putExtra("request_id", Integer.valueOf(requestId));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, and populateLists runs after it so
        // its findViewById calls find the inflated views.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_si_size_picker);
        this.setCanceledOnTouchOutside(true);
        populateLists();
    }
}
