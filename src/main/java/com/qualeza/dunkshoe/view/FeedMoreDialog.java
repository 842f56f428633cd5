/*
 * Shows a "more" action sheet for the feed open in the host FeedShowActivity, and reads and writes
 * that activity through its context. On creation it picks the first action by ownership: delete
 * for the feed's creator, private chat for anyone else. Report and close come after it. The
 * collect action flips the activity's isCollected flag through a server request, then redraws the
 * icon and posts a "feed#collection" event on the default EventBus. Each other action hands off to
 * the activity and dismisses the sheet.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.FeedShowActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.bean.ActivityTarget;
import com.qualeza.model.User;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class FeedMoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be a FeedShowActivity, because each method casts it to reach the feed data, the ids and
     * the action handlers.
     */
    private Context context;

    /**
     * Set once in initViews; onClick reads it to decide where the first action goes.
     */
    private boolean isOwner = false;

    public FeedMoreDialog(Context context) {
        super(context, R.style.MyAlertDialog);
        this.context = context;
    }

    private void initViews(){
        findViewById(R.id.feed_more_close).setOnClickListener(this);

        // Reads feedData.avator_data.creator, and ownership holds when its "id" equals the current
        // user's id.
        JSONObject avatorObject = CommonUtils.OV(CommonUtils.OV(((FeedShowActivity) context).feedData, "avator_data"), "creator");
        isOwner = User.current(context).userId.equals(CommonUtils.V(avatorObject, "id"));
        ImageView otherIcon = (ImageView) findViewById(R.id.feed_other_icon);
        TextView others = (TextView) findViewById(R.id.feed_other_text);

        if (isOwner) {
            otherIcon.setImageResource(R.drawable.icon_feed_delete_action);
            others.setText("删除");
        }
        else {
            otherIcon.setImageResource(R.drawable.icon_feed_chat_action);
            others.setText("私聊");
        }
        updateCollectIcon();
        findViewById(R.id.feed_other_wrap).setOnClickListener(this);
        findViewById(R.id.feed_collect_wrap).setOnClickListener(this);
        findViewById(R.id.feed_report_wrap).setOnClickListener(this);
    }

    private void removeCollection() {
        LinkedHashMap params = new LinkedHashMap();
        // Removal posts to the same collection path as adding, with _method=delete to tell the
        // server apart; adding sends an empty map.
        params.put("_method", "delete");

        // On success the shared flag changes before the redraw, because updateCollectIcon reads
        // the flag and not the response. On failure only a toast shows, and the flag and icon stay
        // as they were.
        UserApiClient.httpHandler(context).postData(ApiPaths.feedCollectionPath(((FeedShowActivity) context).feedId), params, jsonObject -> {
            ((FeedShowActivity) context).isCollected = false;
            updateCollectIcon();

            EventBus.getDefault().post(new ActivityTarget("feed#collection"));
        }, jsonObject -> Toast.makeText(context, "请求服务异常", Toast.LENGTH_SHORT).show());
    }

    private void toggleCollection() {
        if (((FeedShowActivity) context).isCollected) {
            removeCollection();
        } else {
            addCollection();
        }
    }

    private void addCollection() {
        UserApiClient.httpHandler(context).postData(ApiPaths.feedCollectionPath(((FeedShowActivity) context).feedId), new LinkedHashMap(), jsonObject -> {
            ((FeedShowActivity) context).isCollected = true;
            updateCollectIcon();

            EventBus.getDefault().post(new ActivityTarget("feed#collection"));
        }, jsonObject -> Toast.makeText(context, "请求服务异常", Toast.LENGTH_SHORT).show());
    }

    private void updateCollectIcon() {
        ImageView collectIcon = (ImageView) findViewById(R.id.feed_collect_icon);
        TextView collects = (TextView) findViewById(R.id.feed_collect_text);
        // The icon and label always come from the activity's flag, so the sheet matches whatever
        // state the last successful request left.
        if(((FeedShowActivity)context).isCollected){
            collectIcon.setImageResource(R.drawable.icon_feed_collected_action);
            collects.setText("已收藏");
        }else{
            collectIcon.setImageResource(R.drawable.icon_feed_collect_action);
            collects.setText("收藏");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.feed_other_wrap:
                if (isOwner)
                    ((FeedShowActivity) context).handleDeleteAction();
                else
                    ((FeedShowActivity) context).handleChatAction();
                // Delete and chat close the sheet, while collect leaves it open so the new icon
                // stays visible.
                dismiss();
                break;
            case R.id.feed_collect_wrap:
                toggleCollection();
                break;
            case R.id.feed_report_wrap:
                ((FeedShowActivity) context).feedReportAction();
                dismiss();
                break;
            case R.id.feed_more_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and initViews must come after
        // it, since its findViewById calls need the inflated layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feed_more_dialog);
        this.setCanceledOnTouchOutside(true);
        initViews();
    }
}
