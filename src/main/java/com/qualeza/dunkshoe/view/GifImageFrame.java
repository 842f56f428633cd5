/*
 * Shows an image center-cropped to a fixed pixel size, with a small translucent "动图" label pinned
 * to its bottom-right corner that appears only for animated images. Only the (context, w, h)
 * constructor builds both children, through initView. The other constructors add none, so those
 * frames have nothing to lay out. loadImage toggles the label and passes the source to the shared
 * image loader.
 */
package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.image.DisplayUtils;

public class GifImageFrame extends FrameLayout {
    private Context context;
    private ImageView imageView;
    private TextView tagView;
    /**
     * Delegates first so the frame gets built, then stores the context that initView needs before
     * it creates the children.
     */
    public GifImageFrame(Context context, int w, int h) {
        this(context, null);
        this.context = context;
        this.initView(w, h);
    }

    public GifImageFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public void initView(int w, int h) {
        this.imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams lp1 = new LayoutParams(w, h);
        this.addView(imageView, lp1);

        tagView = new TextView(this.context);
        tagView.setBackgroundColor(Color.parseColor("#95222B2B"));
        tagView.setText("动图");
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tagView.setTextColor(Color.WHITE);
        tagView.setGravity(Gravity.CENTER);
        // The label is 30dp by 15dp, which is 60 by 30 pixels at density 2.
        int tagW = DisplayUtils.dip2px(context, 30);
        int tagH = DisplayUtils.dip2px(context, 15);
        LayoutParams lp2 = new LayoutParams(tagW, tagH);
        this.addView(tagView, lp2);
    }

    public void loadImage(String src, Boolean isGif) {
        // isGif is unboxed here, so it must not be null.
        tagView.setVisibility(isGif ? VISIBLE : GONE);
        CommonUtils.loadImage(this.imageView, src);
    }

    // The image fills its own size; the tag sits in its bottom-right corner.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come from the children's layout params, not their measured sizes. For example,
        // a 300x200 image with a 60x30 label puts the label at (240,170)-(300,200).
        if (this.getChildCount() > 1) {
            View child0 = this.getChildAt(0);
            child0.layout(0, 0, child0.getLayoutParams().width, child0.getLayoutParams().height);
            View child1 = this.getChildAt(1);
            child1.layout(child0.getLayoutParams().width - child1.getLayoutParams().width, child0.getLayoutParams().height - child1.getLayoutParams().height,
                    child0.getLayoutParams().width, child0.getLayoutParams().height);
        }
    }

}
