package com.qualeza.dunkshoe.news;

import android.os.Handler;
import android.os.Message;

// Advances the banner slider and schedules the next step.
class BannerScrollHandler extends Handler {
    final AllNewsFragment allNewsFragment;

    BannerScrollHandler(AllNewsFragment allNewsFragment) {
        this.allNewsFragment = allNewsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Returning without resending ends the loop, so it stops once detached or when there are
        // no banners.
        if (msg.what != allNewsFragment.bannerMessage
                || allNewsFragment.getActivity() == null
                || allNewsFragment.banners.length() == 0) {
            return;
        }

        int nextPage = allNewsFragment.bannerPager.getCurrentItem() + 1;
        // Wraps around without animation: with 3 banners, page 2 goes to 0, not 3.
        if (nextPage == allNewsFragment.banners.length()) {
            allNewsFragment.bannerPager.setCurrentItem(0, false);
        } else {
            allNewsFragment.bannerPager.setCurrentItem(nextPage);
        }
        // Re-arms itself so the slider steps every 4000 ms.
        allNewsFragment.bannerHandler.sendEmptyMessageDelayed(allNewsFragment.bannerMessage, 4000L);
    }
}
