/*
 * Advances the fragment's banner slider on each slideMessage and posts the next tick 4000 ms
 * later, a loop that initData starts and onDestroyView stops.
 */
package com.qualeza.dunkshoe.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Auto-advances the discover banner slider on DiscoverFragment.slideMessage.
 */
class DiscoverHandler extends Handler {
  final DiscoverFragment fragment;

  DiscoverHandler(DiscoverFragment discoverFragment) {
    fragment = discoverFragment;
  }

  @Override
  public void handleMessage(Message message) {
    if (message.what == fragment.slideMessage) {
      if (fragment.banners.length() == 0) {
        return;
      }
      // With 3 banners on page 2, the next index 3 equals the count, so the slider jumps to page 0
      // without animation.
      int currentItem = fragment.sliderPager.getCurrentItem() + 1;
      if (currentItem == fragment.banners.length()) {
        fragment.sliderPager.setCurrentItem(0, false);
      } else {
        fragment.sliderPager.setCurrentItem(currentItem);
      }
      fragment.handler.sendEmptyMessageDelayed(fragment.slideMessage, 4000L);
      return;
    }
  }
}
