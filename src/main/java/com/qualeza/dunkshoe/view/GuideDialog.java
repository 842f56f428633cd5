/*
 * Shows a one-time guide overlay for one of three screens and records in the guide_config
 * preferences that it has been seen. The int type picks both the layout in onCreate and the
 * preference key: 0 home_guide, 1 sindex_guide, 2 mine_guide. The static isShowed reads that flag
 * without needing a dialog instance. markShowed writes "1" under the matching key and closes the
 * dialog. The OK button's listener is attached in initViews once the layout is set.
 */
package com.qualeza.dunkshoe.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.qualeza.dunkshoe.R;

public class GuideDialog extends Dialog {

    private Context context;
    /*
    * 0--home 首页
    * 1--sindex
    * 2--mine 我的
    *
    * */
    private int type = 0;


    public GuideDialog(Context context, int type) {
        super(context, R.style.transparent_bg_dialog);
        this.context = context;
        this.type = type;

    }

    //标记为已显示
    final void markShowed() {
        //保存SP
        SharedPreferences.Editor editor = context.getSharedPreferences("guide_config", Context.MODE_PRIVATE).edit();
        switch(type){
            case 0:
                editor.putString("home_guide", "1");
                break;
            case 1:
                editor.putString("sindex_guide", "1");
                break;
            case 2:
                editor.putString("mine_guide", "1");
                break;
        }

        editor.commit();
        dismiss();
    }

    /**
     * Returns true only when the stored value equals "1". A missing key reads as "", and an
     * unknown type leaves status as "", so both cases give false.
     */
    public static boolean isShowed(Activity activity,int type){

        SharedPreferences pre = activity.getSharedPreferences("guide_config",Context.MODE_PRIVATE);
        if(pre != null){
            String status = "";
            switch (type){
                case 0:
                    status = pre.getString("home_guide", "");
                    break;
                case 1:
                    status = pre.getString("sindex_guide", "");
                    break;
                case 2:
                    status = pre.getString("mine_guide","");
            }
            return status.equals("1");

        }
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Must run after setContentView, because the button is looked up in the inflated layout.
     */
    public void initViews() {
        findViewById(R.id.dialog_ok).setOnClickListener(new ActionClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (type){
            case 0:
                setContentView(R.layout.dialog_home_guide);
                break;
            case 1:
                setContentView(R.layout.dialog_sindex_guide);
                break;
            case 2:
                setContentView(R.layout.dialog_mine_guide);
                break;
        }
        setCanceledOnTouchOutside(true);
        initViews();
    }
}
