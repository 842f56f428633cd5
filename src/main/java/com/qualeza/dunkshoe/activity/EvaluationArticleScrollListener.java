/*
 * Fades the article navigation bar in as the header scrolls up. The header's negative Y offset is
 * mapped to the bar's alpha, whatever the scroll arguments say.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.AbsListView;

class EvaluationArticleScrollListener implements AbsListView.OnScrollListener {
    final EvaluationArticleActivity activity;
    final int scrollOffset;

    EvaluationArticleScrollListener(EvaluationArticleActivity activity, int scrollOffset) {
        this.activity = activity;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {

    }

    @Override
    public void onScroll(AbsListView v, int i,
                         int ii, int iii) {
        // 随头部上移的距离逐渐显示导航栏
        int scrollY = (int) activity.headerView.getY();
        // A positive Y means the header has not moved up, so the alpha is left as it is.
        if(scrollY > 0){
            return;
        }
        int absY = Math.abs(scrollY);
        // Example: with scrollOffset 200 and Y at -50, the alpha becomes 0.25. From -200 on, it
        // stays at 1.
        if ( absY < scrollOffset ){
            activity.navBar.setAlpha( 1.0f * absY / scrollOffset);
        }else{
            activity.navBar.setAlpha( 1.0f );
        }
    }

}
