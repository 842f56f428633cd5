/*
 * Fades the product header in as the scroll view scrolls, reaching full opacity at alphaThreshold.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.ObservableScrollView;

class SIndexProductScrollAlphaListener implements ObservableScrollView.OnScrollChangedListener {
    final SIndexProductShowActivity activity;
    /**
     * Scroll offset at which the header becomes fully opaque.
     */
    final float alphaThreshold;

    SIndexProductScrollAlphaListener(SIndexProductShowActivity activity, float alphaThreshold) {
        this.activity = activity;
        this.alphaThreshold = alphaThreshold;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x,
                                int y, int oldX, int oldY) {
        // x,y表示已滚动距离
        // 未达临界值时按滚动距离渐变透明度
        if (y < alphaThreshold) {
            activity.headerView.setAlpha((float) y * 1.0F / alphaThreshold);
        } else {
            activity.headerView.setAlpha(1.0F);
        }
    }
}
