/*
 * Holds the lottery show activity but overrides no callbacks, so the default WebViewClient page
 * handling applies.
 */
package com.qualeza.dunkshoe.activity;

import android.webkit.WebViewClient;

class LotteryShowWebViewClient extends WebViewClient {
    final LotteryShowActivity activity;

    LotteryShowWebViewClient(LotteryShowActivity activity) {
        this.activity = activity;
    }


}
