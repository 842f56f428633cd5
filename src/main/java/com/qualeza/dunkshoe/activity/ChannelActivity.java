package com.qualeza.dunkshoe.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.DunkShoeApplication;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.channel.ChannelManage;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.GridExchangeAdapter;
import com.qualeza.dunkshoe.feed.OtherChannelAdapter;
import com.qualeza.dunkshoe.view.DragGrid;
import com.qualeza.model.ChannelItem;
import com.qualeza.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Edits the news channels: tapping a channel moves it between "my channels" and the others (with
 * a flying copy of its cell), and my channels can be reordered by dragging. Leaving saves both
 * lists and answers result code 10, on which the news tab rebuilds its pages.
 */
public class ChannelActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public static final int RESULT_CHANNELS_CHANGED = 10;

    DragGrid userGridView;
    GridView otherGridView;
    GridExchangeAdapter userAdapter;
    OtherChannelAdapter otherAdapter;
    // True while a channel flies between the grids; taps wait until it lands.
    boolean isMoving = false;
    private ViewGroup moveViewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        userGridView = (DragGrid) findViewById(R.id.userGridView);
        otherGridView = (GridView) findViewById(R.id.otherGridView);
        findViewById(R.id.channel_back).setOnClickListener(v -> onBackPressed());

        ChannelManage manage = ChannelManage.getManage(DunkShoeApplication.getInstance().getSQLHelper());
        // Copies, so the lists ChannelManage hands out change only when saved.
        userAdapter = new GridExchangeAdapter(this, new ArrayList<>(manage.getUserChannel()));
        otherAdapter = new OtherChannelAdapter(this, new ArrayList<>(manage.getOtherChannel()));
        userGridView.setAdapter(userAdapter);
        otherGridView.setAdapter(otherAdapter);
        userGridView.setOnItemClickListener(this);
        otherGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isMoving) {
            return;
        }
        if (parent == userGridView) {
            // The first channel stays.
            if (position == 0) {
                return;
            }
            ImageView moveImageView = copyOfCell(view);
            if (moveImageView == null) {
                return;
            }
            int[] startLocation = new int[2];
            view.findViewById(R.id.text_item).getLocationInWindow(startLocation);
            ChannelItem channel = userAdapter.getItem(position);
            otherAdapter.setVisible(false);
            otherAdapter.addItem(channel);
            // Waits for the other grid to lay out the new cell, the flight's end point.
            new Handler().postDelayed(new ChannelItemMoveRunnable(this, moveImageView, startLocation, channel, position), 50L);
        } else if (parent == otherGridView) {
            ImageView moveImageView = copyOfCell(view);
            if (moveImageView == null) {
                return;
            }
            int[] startLocation = new int[2];
            view.findViewById(R.id.text_item).getLocationInWindow(startLocation);
            ChannelItem channel = otherAdapter.getItem(position);
            userAdapter.setVisible(false);
            userAdapter.addItem(channel);
            new Handler().postDelayed(new ChannelItemDragRunnable(this, moveImageView, startLocation, channel, position), 50L);
        }
    }

    /**
     * Flies the copy from startLocation to endLocation over the window; its end listener removes
     * the copy and commits the move in both adapters. clickGridView is the grid it left.
     */
    void moveAnimation(ImageView moveView, int[] startLocation, int[] endLocation, ChannelItem moveChannel,
                       GridView clickGridView) {
        ViewGroup group = getMoveViewGroup();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = startLocation[0];
        params.topMargin = startLocation[1];
        group.addView(moveView, params);

        TranslateAnimation translate = new TranslateAnimation(0, endLocation[0] - startLocation[0],
                0, endLocation[1] - startLocation[1]);
        translate.setDuration(300L);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(false);
        set.addAnimation(translate);
        set.setAnimationListener(new ChannelAnimationEndListener(this, group, moveView, clickGridView));
        moveView.startAnimation(set);
    }

    /**
     * A layer over the whole window that holds the flying copies.
     */
    private ViewGroup getMoveViewGroup() {
        if (moveViewGroup == null) {
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            moveViewGroup = new FrameLayout(this);
            decor.addView(moveViewGroup, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return moveViewGroup;
    }

    /**
     * An image of the cell's label, or null before the cell is drawn.
     */
    private ImageView copyOfCell(View cell) {
        TextView label = (TextView) cell.findViewById(R.id.text_item);
        label.destroyDrawingCache();
        label.setDrawingCacheEnabled(true);
        Bitmap cache = label.getDrawingCache();
        if (cache == null) {
            return null;
        }
        ImageView image = new ImageView(this);
        image.setImageBitmap(Bitmap.createBitmap(cache));
        label.setDrawingCacheEnabled(false);
        return image;
    }

    /**
     * Stores both lists in the channel table, in their shown order, and sends my channels to the
     * server when signed in.
     */
    private void saveChannel() {
        ChannelManage manage = ChannelManage.getManage(DunkShoeApplication.getInstance().getSQLHelper());
        manage.deleteAllChannel();
        manage.saveUserChannel(userAdapter.getChannels());
        manage.saveOtherChannel(otherAdapter.getChannels());

        if (User.isLogin(this)) {
            StringBuilder ids = new StringBuilder();
            List<ChannelItem> channels = userAdapter.getChannels();
            for (int i = 0; i < channels.size(); i++) {
                if (i > 0) {
                    ids.append(",");
                }
                ids.append(channels.get(i).getId());
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("category_ids", ids.toString());
            UserApiClient.httpHandler(this).postData(ApiPaths.myNewsCategoryDataPath(), params,
                    new ChannelEmptyCallback(this), new ChannelNoopCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        saveChannel();
        setResult(RESULT_CHANNELS_CHANGED);
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
