/*
 * Keeps the user's chosen channels and the remaining channels in a local cache table, where a
 * selected flag of 1 marks chosen channels and 0 the rest. A single instance, made on the first
 * getManage call, reads rows back into ChannelItem lists and writes lists using each item's list
 * position as its order. getUserChannel should run first: when the table holds no chosen rows it
 * rewrites the table from the static defaults. It also records whether stored rows were found,
 * which decides what getOtherChannel returns when no other rows exist.
 */
package com.qualeza.dunkshoe.channel;

import android.util.Log;

import com.qualeza.dunkshoe.base.ContextProvider;
import com.qualeza.dunkshoe.cache.CacheHelper;
import com.qualeza.model.ChannelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelManage {
  /**
   * Default lists written on reset; otherChannels starts empty and userChannels is filled in the
   * static block.
   */
  public static List<ChannelItem> otherChannels = new ArrayList<>();
  public static List<ChannelItem> userChannels = new ArrayList<>();
  public static ChannelManage instance;
  private CacheHelper cache;
  private boolean userChannelsLoaded = false;

  private ChannelManage(ContextProvider contextHolder) {
    if (this.cache == null) {
      this.cache = new CacheHelper(contextHolder.getContext());
    }
  }

  private void resetChannels() {
    Log.d("deleteAll", "deleteAll");
    deleteAllChannel();
    saveUserChannel(userChannels);
    saveOtherChannel(otherChannels);
  }

  /**
   * Lazily creates the instance; later calls return it and ignore their argument.
   */
  public static ChannelManage getManage(ContextProvider contextHolder) {
    if (instance == null) {
      instance = new ChannelManage(contextHolder);
    }
    return instance;
  }

  public void deleteAllChannel() {
    this.cache.clearFeedTable();
  }

  public List<ChannelItem> getOtherChannel() {
    List<Map<String, String>> list =
        this.cache.listCache("selected= ?", new String[] {"0"});
    List<ChannelItem> arrayList = new ArrayList<>();
    // Each stored value goes through Integer.valueOf, so rows need a numeric id, orderId and
    // selected, or a NumberFormatException is thrown.
    if (list != null && !list.isEmpty()) {
      int i = 0;
      for (int size = list.size(); i < size; size = size) {
        ChannelItem channelItem = new ChannelItem();
        channelItem.setId(Integer.valueOf(list.get(i).get("id")));
        channelItem.setName(list.get(i).get("name"));
        channelItem.setOrderId(
            Integer.valueOf(list.get(i).get("orderId")));
        channelItem.setSelected(
            Integer.valueOf(list.get(i).get("selected")));
        arrayList.add(channelItem);
        i++;
      }
      return arrayList;
    } else if (this.userChannelsLoaded) {
      return arrayList;
    } else {
      return otherChannels;
    }
  }

  public List<ChannelItem> getUserChannel() {
    List<Map<String, String>> list =
        this.cache.listCache("selected= ?", new String[] {"1"});
    // No chosen rows: the whole table is cleared and refilled from the defaults, and the static
    // list itself is returned.
    if (list == null || list.isEmpty()) {
      resetChannels();
      return userChannels;
    }
    this.userChannelsLoaded = true;
    int i = 0;
    int size = list.size();
    List<ChannelItem> arrayList = new ArrayList<>();
    while (i < size) {
      ChannelItem channelItem = new ChannelItem();
      channelItem.setId(Integer.valueOf(list.get(i).get("id")));
      channelItem.setName(list.get(i).get("name"));
      channelItem.setOrderId(Integer.valueOf(list.get(i).get("orderId")));
      channelItem.setSelected(Integer.valueOf(list.get(i).get("selected")));
      arrayList.add(channelItem);
      i++;
    }
    return arrayList;
  }

  public void saveOtherChannel(List<ChannelItem> list) {
    for (int i = 0; i < list.size(); i++) {
      ChannelItem channelItem = list.get(i);
      // Overwrites each item's order with its index, so the stored order starts at 0, e.g. the
      // default orders 1 to 9 are saved as 0 to 8; the items passed in are changed too.
      channelItem.setOrderId(i);
      channelItem.setSelected(0);
      this.cache.addCache(channelItem);
    }
  }

  public void saveUserChannel(List<ChannelItem> list) {
    for (int i = 0; i < list.size(); i++) {
      ChannelItem channelItem = list.get(i);
      channelItem.setOrderId(i);
      channelItem.setSelected(1);
      this.cache.addCache(channelItem);
    }
  }

  static {
      userChannels.add(new ChannelItem(0, "\u5168\u90e8", 1, 1));
      userChannels.add(new ChannelItem(2, "\u70ed\u95e8", 2, 1));
      userChannels.add(new ChannelItem(154, "\u7bee\u7403", 3, 1));
      userChannels.add(new ChannelItem(160, "\u6f6e\u6d41", 4, 1));
      userChannels.add(new ChannelItem(155, "\u8dd1\u6b65", 5, 1));
      userChannels.add(new ChannelItem(159, "\u5065\u8eab", 6, 1));
      userChannels.add(new ChannelItem(1, "\u89c6\u9891", 7, 1));
      userChannels.add(new ChannelItem(158, "\u9a91\u884c", 8, 1));
      userChannels.add(new ChannelItem(156, "\u8db3\u7403", 9, 1));
  }
}
