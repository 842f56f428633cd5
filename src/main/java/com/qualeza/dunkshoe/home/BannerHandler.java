/*
 * Handles message 103 by moving the owner's banner pager one page forward, jumping back to page 0
 * without animation after the last banner, then posting 103 again with a 4000 ms delay.
 */
package com.qualeza.dunkshoe.home;

import android.os.Handler;
import android.os.Message;

// Auto-advances the banner pager every 4 seconds, wrapping back to the first page
class BannerHandler extends Handler {

    final ShoppingMallFragment owner;

    BannerHandler(ShoppingMallFragment shoppingMallFragment) {
        owner = shoppingMallFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // An empty banner list skips the repost, so the cycle stops until 103 is sent again.
        if (msg.what == 103 && owner.banners.length() != 0) {
            int index = owner.bannerPager.getCurrentItem();
            index++;
            // With 3 banners, current item 2 gives index 3, which equals the length, so the pager
            // resets to 0.
            if (index == owner.banners.length()) {
                owner.bannerPager.setCurrentItem(0, false);
            } else {
                owner.bannerPager.setCurrentItem(index);
            }
            owner.messageHandler.sendEmptyMessageDelayed(103, 4000L);
        }
    }
}
