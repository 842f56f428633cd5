package com.qualeza.dunkshoe.activity.order.sneaker.second;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qualeza.dunkshoe.activity.WebViewShowActivity;

/**
 * The "买家需知" (buyer's notes) link of a confirm screen: opens its page.
 */
public class ShouldKnowSpan extends ClickableSpan {
    private final Context context;
    private final String url;

    public ShouldKnowSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebViewShowActivity.class);
        intent.putExtra("title", "买家需知");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
