/*
 * Runnable that stores the given response text through CommonUtils.writeCacheToSD under the key
 * "video".
 */
package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.CommonUtils;

class VideoCacheWriter implements Runnable {
    final VideoFragment videoFragment;
    final String json;

    VideoCacheWriter(VideoFragment videoFragment, String json) {
        this.videoFragment = videoFragment;
        this.json = json;
    }

    @Override
    public void run() {
        CommonUtils.writeCacheToSD("video", json);
    }
}
