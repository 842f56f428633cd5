/*
 * Menu over the nearby-people list that filters by gender or runs the delete action on the host
 * screen. The context must be a UserNearByActivity, because every action casts it and calls back
 * into it. Each action row dismisses the dialog after its call. Tapping outside the dialog cancels
 * it.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.UserNearByActivity;

/**
 * 附近的人列表页更多菜单
 */
public class NearByMoreDialog extends Dialog implements View.OnClickListener{
    private Context context;

    public NearByMoreDialog(Context context) {
        super(context, R.style.MyAlertDialog);
        this.context = context;

    }

    /**
     * Runs from onCreate after setContentView. Each id must exist in near_by_more_dialog, or
     * findViewById returns null.
     */
    private void setListeners() {
        findViewById(R.id.feed_more_close).setOnClickListener(this);
        findViewById(R.id.action_all).setOnClickListener(this);
        findViewById(R.id.action_women).setOnClickListener(this);
        findViewById(R.id.action_man).setOnClickListener(this);
        findViewById(R.id.action_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_more_close:
                dismiss();
                break;
            // actionGender takes a string code: "" for all, "1" for women, "0" for men.
            case R.id.action_all:
                ((UserNearByActivity) context).actionGender("");
                dismiss();
                break;
            case R.id.action_women:
                ((UserNearByActivity) context).actionGender("1");

                dismiss();
                break;
            case R.id.action_man:
                ((UserNearByActivity) context).actionGender("0");

                dismiss();
                break;
            case R.id.action_delete:
                ((UserNearByActivity) context).actionDelete();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.near_by_more_dialog);
        setCanceledOnTouchOutside(true);
        setListeners();
    }
}
