/*
 * Drives the evaluation banner slider. On message 101 it moves to the next banner, jumps to the
 * first without animation after the last, and re-posts itself 4 seconds later. When there are no
 * banners it does not re-post, so the cycle ends.
 */
package com.qualeza.dunkshoe.fragment;

import android.os.Handler;
import android.os.Message;

class EvaluationHandler extends Handler {
  final EvaluationFragment fragment;

  EvaluationHandler(EvaluationFragment evaluationFragment) {
    fragment = evaluationFragment;
  }

  @Override
  public void handleMessage(Message message) {
    if (message.what == 101) {
      if (fragment.banners.length() == 0) {
        return;
      }
      // Example: with 4 banners at item 3, the next index is 4, equal to the count, so the pager
      // wraps to 0.
      int currentItem = 1 + fragment.sliderPager.getCurrentItem();
      if (currentItem == fragment.banners.length()) {
        fragment.sliderPager.setCurrentItem(0, false);
      } else {
        fragment.sliderPager.setCurrentItem(currentItem);
      }
      fragment.handler.sendEmptyMessageDelayed(101, 4000L);
      return;
    }
  }
}
