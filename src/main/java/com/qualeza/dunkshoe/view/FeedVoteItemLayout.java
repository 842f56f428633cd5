package com.qualeza.dunkshoe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * One option of a vote feed: its title, and after voting a bar as wide as its share of the votes
 * with the percentage ("percent" and "is_voted" come from CommonUtils.formatVoteItems).
 */
public class FeedVoteItemLayout extends FrameLayout {
    private static final String[] STYLE_COLORS = {"#00AAEA", "#F5B94A", "#7BC96F", "#E6735C", "#9B7FD1"};

    private final View bar;
    private final TextView title;
    private final TextView percent;
    private int barColor = Color.parseColor(STYLE_COLORS[0]);

    public FeedVoteItemLayout(Context context) {
        this(context, null);
    }

    public FeedVoteItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = CommonUtils.dip2px(context, 8);
        setMinimumHeight(CommonUtils.dip2px(context, 40));
        setBackgroundColor(Color.parseColor("#F4F4F4"));
        bar = new View(context);
        addView(bar, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#222222"));
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        percent = new TextView(context);
        percent.setTextColor(Color.parseColor("#666666"));
        percent.setPadding(pad, pad, pad, pad);
        addView(percent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
    }

    /**
     * Picks the bar colour of the option at this position (1 to 5).
     */
    public void setProgressStyle(int style) {
        barColor = Color.parseColor(STYLE_COLORS[Math.max(0, style - 1) % STYLE_COLORS.length]);
        bar.setBackgroundColor(barColor);
    }

    /** Before this user voted: the title alone. */
    public void initUnVote(JSONObject item) {
        title.setText(CommonUtils.V(item, "title"));
        percent.setText("");
        setBarPercent(0);
    }

    /** After this user voted: the title, the share and its bar. */
    public void initVoted(JSONObject item) {
        bindVoted(item);
        setBarPercent(CommonUtils.IV(item, "percent"));
    }

    /** Right after voting: as initVoted, with the bar growing to its share. */
    public void initVoting(JSONObject item) {
        bindVoted(item);
        ValueAnimator animator = ValueAnimator.ofInt(0, CommonUtils.IV(item, "percent"));
        animator.setDuration(400);
        animator.addUpdateListener(animation -> setBarPercent((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void bindVoted(JSONObject item) {
        String text = CommonUtils.V(item, "title");
        title.setText(CommonUtils.BV(item, "is_voted") ? text + " ✓" : text);
        percent.setText(CommonUtils.IV(item, "percent") + "%");
    }

    private void setBarPercent(int value) {
        int width = getWidth() > 0 ? getWidth() : CommonUtils.winWidth(getContext());
        LayoutParams params = (LayoutParams) bar.getLayoutParams();
        params.width = width * Math.max(0, Math.min(100, value)) / 100;
        bar.setLayoutParams(params);
    }
}
