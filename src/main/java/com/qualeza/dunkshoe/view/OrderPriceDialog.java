/*
 * Shows the fee breakdown of one order, copying string fields from the order JSON into text views
 * once the layout is inflated. The upper block lists the goods, official, transshipment and tax
 * fees and the total. The lower block lists the cut goods and transshipment fees and the return
 * total. Values are shown as optString returns them; nothing is summed or formatted here.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

public class OrderPriceDialog  extends Dialog {

    private Context context;
    private JSONObject order;

    /**
     * The order object is kept as given and read once, when the dialog is first created.
     */
    public OrderPriceDialog(Context context, JSONObject order){
        super(context, R.style.MyAlertDialog);
        this.context=context;
        this.order = order;
    }

    /**
     * Called only from onCreate after setContentView, because every view is looked up in
     * dialog_order_price_detail.
     */
    private void bindPrices() {
        ((TextView)findViewById(R.id.products_amount)).setText(CommonUtils.optString(order, "goods_fee"));
        ((TextView)findViewById(R.id.supplier_express)).setText(CommonUtils.optString(order, "official_fee"));
        ((TextView)findViewById(R.id.world_express)).setText(CommonUtils.optString(order, "transshipment_fee"));
        ((TextView)findViewById(R.id.tax_fee)).setText(CommonUtils.optString(order, "tax_fee"));
        ((TextView)findViewById(R.id.total_amount)).setText(CommonUtils.optString(order, "total_fee"));

        ((TextView)findViewById(R.id.return_products_amount)).setText(CommonUtils.optString(order, "cut_goods_fee"));
        ((TextView)findViewById(R.id.return_express_amount)).setText(CommonUtils.optString(order, "cut_transshipment_fee"));
        ((TextView)findViewById(R.id.return_total_amount)).setText(CommonUtils.optString(order, "return_fee"));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_price_detail);
        setCanceledOnTouchOutside(true);
        bindPrices();
    }
}
