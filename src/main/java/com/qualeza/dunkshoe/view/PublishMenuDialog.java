/*
 * Shows a transparent dialog in which four publish shortcuts fan out from one anchor point near
 * the right edge and collapse back into it. onCreate sets the layout, then initViews computes the
 * button size and anchor margins, finds the container and the publish icon, and runs
 * openMenuAnimation, which builds the buttons and animates them outward while the icon turns to 45
 * degrees. Tapping the backdrop or the icon runs closeMenuAnimation, which plays the reverse and
 * hands a target name to DismissNavigationListener. Tapping a shortcut first plays a short pulse
 * whose listener, ActionAnimatorListener, receives that shortcut's name.
 */
package com.qualeza.dunkshoe.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.easemob.util.DensityUtil;

public class PublishMenuDialog extends Dialog {
    private FrameLayout container;
    private ImageView publishButton;
    private ImageView feedButton;
    private ImageView articleButton;
    private ImageView appraiseButton;
    private ImageView fashionButton;
    Context context;
    /**
     * Side of each shortcut button in pixels, set in initViews before the buttons are built.
     */
    int buttonSize;
    /**
     * Left and top margin of the shared anchor, in pixels; both stay 0 until initViews computes
     * them.
     */
    int marginLeft = 0;
    int marginTop = 0;
    int spacerA = 0;
    int spacerB = 0;
    int spacerC = 0;

    public PublishMenuDialog(Context context) {
        super(context, R.style.transparent_bg_dialog);
        this.context = context;
    }

    /**
     * Must run after initViews has set container, buttonSize and the margins. All four buttons
     * share one LayoutParams, so they start stacked on the same anchor and only their translations
     * separate them; changing these params moves all four at once.
     */
    private void initButtons() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.buttonSize, this.buttonSize);
        params.setMargins(this.marginLeft, this.marginTop, 0, 0);
        this.feedButton = new ImageView(this.context);
        this.feedButton.setImageResource(R.drawable.icon_publish_feed);
        this.feedButton.setLayoutParams(params);
        // The feed, article and appraise shortcuts also log an analytics event through
        // mobClickEvent; the fashion shortcut below logs none.
        this.feedButton.setOnClickListener(view -> {
            playClickAnimation(view, "Feed");
            CommonUtils.mobClickEvent(getContext(), "get240_feed_share");
        });
        this.container.addView(this.feedButton);
        this.articleButton = new ImageView(this.context);
        this.articleButton.setImageResource(R.drawable.icon_publish_evaluation);
        this.articleButton.setLayoutParams(params);
        this.articleButton.setOnClickListener(view -> {
            playClickAnimation(view, "Article");
            CommonUtils.mobClickEvent(getContext(), "get240_publish_article");
        });
        this.container.addView(this.articleButton);
        this.appraiseButton = new ImageView(this.context);
        this.appraiseButton.setImageResource(R.drawable.icon_publish_sneaker);
        this.appraiseButton.setLayoutParams(params);
        this.appraiseButton.setOnClickListener(view -> {
            playClickAnimation(view, "Appraise");
            CommonUtils.mobClickEvent(getContext(), "get240_apply_appraise");
        });
        this.container.addView(this.appraiseButton);
        this.fashionButton = new ImageView(this.context);
        this.fashionButton.setImageResource(R.drawable.icon_publish_fashion);
        this.fashionButton.setLayoutParams(params);
        this.fashionButton.setOnClickListener(view -> playClickAnimation(view, "FashionAppraise"));
        this.container.addView(this.fashionButton);
    }

    /**
     * Scales the tapped view to 1.2 over 50 ms; what follows for next is left to
     * ActionAnimatorListener, which is attached to this set.
     */
    private void playClickAnimation(View view, String next) {
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f), ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f));
        animation.setDuration(50L);
        animation.addListener(new ActionAnimatorListener(this, next));
        animation.start();
    }

    /**
     * Moves each button from its fanned-out offset back to the anchor while shrinking it to a
     * tenth of its size. The buttons must already exist, so this works only after
     * openMenuAnimation has run.
     */
    final void closeMenuAnimation(String next) {
        this.feedButton.clearAnimation();
        this.articleButton.clearAnimation();
        this.appraiseButton.clearAnimation();
        this.fashionButton.clearAnimation();
        // Example at 3 px per dp: yOne 270, yTwo 270-135=135, yTwo2 135-225=-90, so the appraise
        // button starts 90 px below its base.
        float yOne = (float) DensityUtil.dip2px(this.context, 90.0f);
        float yTwo = yOne - ((float) DensityUtil.dip2px(this.context, 45.0f));
        float xTwo = (float) DensityUtil.dip2px(this.context, 80.0f);
        float yTwo2 = yTwo - ((float) DensityUtil.dip2px(this.context, 75.0f));
        float xThr = (float) DensityUtil.dip2px(this.context, 80.0f);
        // Negated here and again in the animator, so the fashion button starts 80 dp below the
        // anchor and rises into it.
        float yThr = -((float) DensityUtil.dip2px(this.context, 80.0f));
        AnimatorSet animation1 = new AnimatorSet();
        animation1.playTogether(ObjectAnimator.ofFloat(this.feedButton, "translationY", -yOne, 0.0f), ObjectAnimator.ofFloat(this.feedButton, "scaleX", 1.0f, 0.1f), ObjectAnimator.ofFloat(this.feedButton, "scaleY", 1.0f, 0.1f));
        AnimatorSet animation2 = new AnimatorSet();
        animation2.playTogether(ObjectAnimator.ofFloat(this.articleButton, "translationY", -yTwo, 0.0f), ObjectAnimator.ofFloat(this.articleButton, "translationX", -xTwo, 0.0f), ObjectAnimator.ofFloat(this.articleButton, "scaleX", 1.0f, 0.1f), ObjectAnimator.ofFloat(this.articleButton, "scaleY", 1.0f, 0.1f));
        AnimatorSet animation3 = new AnimatorSet();
        animation3.playTogether(ObjectAnimator.ofFloat(this.appraiseButton, "translationY", -yTwo2, 0.0f), ObjectAnimator.ofFloat(this.appraiseButton, "translationX", -xThr, 0.0f), ObjectAnimator.ofFloat(this.appraiseButton, "scaleX", 1.0f, 0.1f), ObjectAnimator.ofFloat(this.appraiseButton, "scaleY", 1.0f, 0.1f));
        AnimatorSet animation4 = new AnimatorSet();
        animation4.playTogether(ObjectAnimator.ofFloat(this.fashionButton, "translationY", -yThr, 0.0f), ObjectAnimator.ofFloat(this.fashionButton, "scaleX", 1.0f, 0.1f), ObjectAnimator.ofFloat(this.fashionButton, "scaleY", 1.0f, 0.1f));
        // Only the fashion button's set carries DismissNavigationListener with next; the other
        // three sets have no listener.
        animation4.addListener(new DismissNavigationListener(this, next));
        // The icon turns back over 300 ms with no delay, while the button sets wait 100 ms and
        // then run 200 ms.
        rotateIconBack();
        animation1.setStartDelay(100);
        animation2.setStartDelay(100);
        animation3.setStartDelay(100);
        animation4.setStartDelay(100);
        animation1.setDuration(200);
        animation2.setDuration(200);
        animation3.setDuration(200);
        animation4.setDuration(200);
        animation1.start();
        animation2.start();
        animation3.start();
        animation4.start();
    }

    /**
     * Undoes rotateIconForward by turning the icon from 45 back to 0 degrees.
     */
    private void rotateIconBack() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.publishButton, "rotation", 45.0f, 0.0f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * The 100 ms delay matches the start delay of the buttons' outward sets, so icon and buttons
     * begin together.
     */
    private void rotateIconForward() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.publishButton, "rotation", 0.0f, 45.0f);
        animator.setStartDelay(100);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Builds the buttons and then moves each one from the anchor to its own offset while growing
     * it from a tenth to full size.
     */
    private void openMenuAnimation() {
        initButtons();
        // Example at 3 px per dp: the feed button ends 270 px up; the article button ends 150 px
        // up (270 - 120) and 225 px left; the appraise button has yTwo2 = 150 - 255 = -105, so it
        // ends 105 px below and 225 px left; the fashion button ends 240 px below.
        float yOne = (float) DensityUtil.dip2px(this.context, 90.0f);
        float yTwo = yOne - ((float) DensityUtil.dip2px(this.context, 40.0f));
        float xTwo = (float) DensityUtil.dip2px(this.context, 75.0f);
        float yTwo2 = yTwo - ((float) DensityUtil.dip2px(this.context, 85.0f));
        float xThr = (float) DensityUtil.dip2px(this.context, 75.0f);
        float yThr = -((float) DensityUtil.dip2px(this.context, 80.0f));
        AnimatorSet animation1 = new AnimatorSet();
        animation1.playTogether(ObjectAnimator.ofFloat(this.feedButton, "translationY", 0.0f, -yOne), ObjectAnimator.ofFloat(this.feedButton, "scaleX", 0.1f, 1.0f), ObjectAnimator.ofFloat(this.feedButton, "scaleY", 0.1f, 1.0f));
        AnimatorSet animation2 = new AnimatorSet();
        animation2.playTogether(ObjectAnimator.ofFloat(this.articleButton, "translationY", 0.0f, -yTwo), ObjectAnimator.ofFloat(this.articleButton, "translationX", 0.0f, -xTwo), ObjectAnimator.ofFloat(this.articleButton, "scaleX", 0.1f, 1.0f), ObjectAnimator.ofFloat(this.articleButton, "scaleY", 0.1f, 1.0f));
        AnimatorSet animation3 = new AnimatorSet();
        animation3.playTogether(ObjectAnimator.ofFloat(this.appraiseButton, "translationY", 0.0f, -yTwo2), ObjectAnimator.ofFloat(this.appraiseButton, "translationX", 0.0f, -xThr), ObjectAnimator.ofFloat(this.appraiseButton, "scaleX", 0.1f, 1.0f), ObjectAnimator.ofFloat(this.appraiseButton, "scaleY", 0.1f, 1.0f));
        AnimatorSet animation4 = new AnimatorSet();
        animation4.playTogether(ObjectAnimator.ofFloat(this.fashionButton, "translationY", 0.0f, -yThr), ObjectAnimator.ofFloat(this.fashionButton, "scaleX", 0.1f, 1.0f), ObjectAnimator.ofFloat(this.fashionButton, "scaleY", 0.1f, 1.0f));
        rotateIconForward();
        animation1.setStartDelay(100);
        animation2.setStartDelay(100);
        animation3.setStartDelay(100);
        animation4.setStartDelay(100);
        // No duration is set on these sets, so each runs with its animators' default duration
        // after the 100 ms delay.
        animation1.start();
        animation2.start();
        animation3.start();
        animation4.start();
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_publish_menu);
        // An outside touch cancels the dialog directly and skips closeMenuAnimation and its
        // listener.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    public void initViews() {
        // Example at 3 px per dp on a 1080 x 1920 window: buttonSize 180, marginLeft 1080 - 225 =
        // 855, marginTop 1920 - 180 - 450 - 60 = 1230.
        int height = CommonUtils.winHeight(this.context);
        int width = CommonUtils.winWidth(this.context);
        this.buttonSize = DensityUtil.dip2px(this.context, 60.0f);
        this.marginLeft = width - DensityUtil.dip2px(this.context, 75.0f);
        this.marginTop = (height - this.buttonSize) - DensityUtil.dip2px(this.context, 150.0f);
        this.marginTop -= DensityUtil.dip2px(this.context, 20.0f);
        this.container = (FrameLayout) findViewById(R.id.get_layout);
        this.publishButton = (ImageView) findViewById(R.id.dialog_publish);
        // Runs only after container is found and the sizes are set, because initButtons adds the
        // new buttons to container using those values.
        openMenuAnimation();
        // An empty next is passed on to DismissNavigationListener for a plain close.
        this.container.setOnClickListener(view -> closeMenuAnimation(""));
        this.publishButton.setOnClickListener(view -> closeMenuAnimation(""));
    }
}
