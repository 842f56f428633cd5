/*
 * Shows a level-up notice built from a JSON object; tapping the notice or outside it cancels the
 * dialog.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

public class LevelUpDialog extends Dialog {

    private JSONObject data;

    public LevelUpDialog(final Context context, JSONObject d) {
        super(context, R.style.MyAlertDialog);
        this.data = d;
    }

    /**
     * Displays the level after app_level, so an app_level of 3 shows "LV.4".
     */
    private void bindViews() {
        ((TextView) findViewById(R.id.text_coin_count)).
                setText("LV." + (CommonUtils.IV(data, "app_level") + 1));
        ((LinearLayout) findViewById(R.id.toast_layout_root)).
                setOnClickListener(view -> {
                    cancel();
                });

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.level_up_toast);
        setCanceledOnTouchOutside(true);
        // Must follow setContentView, because bindViews looks up views in the layout it sets.
        bindViews();
    }
}
