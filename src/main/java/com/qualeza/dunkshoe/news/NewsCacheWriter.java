/*
 * Runnable that writes the given hot-news response text to the "newsHotCache" cache, which
 * updateData reads back.
 */
package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.CommonUtils;

class NewsCacheWriter implements Runnable {
    final HotNewsFragment hotNewsFragment;
    final String json;

    NewsCacheWriter(HotNewsFragment hotNewsFragment, String json) {
        this.hotNewsFragment = hotNewsFragment;
        this.json = json;
    }

    @Override
    public void run() {
        CommonUtils.writeCacheToSD("newsHotCache", json);
    }
}
