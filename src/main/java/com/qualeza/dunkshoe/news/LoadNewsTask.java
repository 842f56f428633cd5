package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the news the channel list shows to the SD cache under cacheName, in the same
 * {"news": [...]} form the server sends, so updateData can show it on the next start.
 */
class LoadNewsTask implements Runnable {
    final NewsListFragment fragment;
    final String cacheName;

    LoadNewsTask(NewsListFragment fragment, String cacheName) {
        this.fragment = fragment;
        this.cacheName = cacheName;
    }

    @Override
    public void run() {
        JSONObject cache = new JSONObject();
        try {
            cache.put("news", fragment.adapter.getDatas());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        CommonUtils.writeCacheToSD(cacheName, cache.toString());
    }
}
