/*
 * An ImageView that displays a CircleProgressDrawable, forwards progress, reset, clear and color
 * calls to it, and runs its animation only while this view and every ancestor up to the root view
 * are visible. Attaching or becoming visible walks up the parents before starting; detaching or
 * any hide stops the drawable.
 */
package com.ixlelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 圆形进度条控件
 */
public class CircleProgressView extends ImageView {

	private CircleProgressDrawable progressDrawable;
	private final Context context;

	public CircleProgressView(Context context) {
		this(context, null);
	}

	public CircleProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
        initDrawable();
	}

	private void initDrawable() {
        // The drawable is created once and reused; every public method relies on it being set
        // here.
        if(progressDrawable == null){
            progressDrawable = new CircleProgressDrawable(context);
        }
        this.setImageDrawable(progressDrawable);
	}


	public void resetProgress() {
        progressDrawable.reset();
	}

	public void setProgress(float rotation) {
        progressDrawable.setProgress(rotation);
        // invalidateSelf makes the drawable redraw with the new value.
        progressDrawable.invalidateSelf();
	}

	public void clearProgress(){
        progressDrawable.clear();
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getVisibility() == View.VISIBLE) {
			// 向上层父布局寻找可见根节点
			View rootView = getRootView();
			View topVisibleView = this;
			while (true) {
				// Stops without starting when the parent chain ends before the root, including
				// when this view has no ViewGroup parent.
				if (!(topVisibleView.getParent() instanceof ViewGroup)) {
					return;
				}
				topVisibleView = (View) topVisibleView.getParent();
				// 如果在层级关系中发现不可见的，直接返回不启动动画
				if (topVisibleView.getVisibility() == View.GONE || topVisibleView.getVisibility() == View.INVISIBLE) {
					return;
				}
				// 如果顺利找到了根节点，那么进度动画应该可见
				if (topVisibleView == rootView) {
                    progressDrawable.start();
					return;
				}
			}
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (getVisibility() == View.VISIBLE) {
            progressDrawable.stop();
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Guards callbacks that arrive while the drawable field is still unassigned.
		if(progressDrawable == null){
		    return;
        }

		// Hiding either the changed view or this view stops the animation; showing both repeats
		// the walk from onAttachedToWindow, so a still-hidden ancestor keeps it stopped.
		if (changedView.getVisibility() == View.GONE || changedView.getVisibility() == View.INVISIBLE || getVisibility() == View.GONE || getVisibility() == View.INVISIBLE) {
            progressDrawable.stop();
		} else if (changedView.getVisibility() == View.VISIBLE && getVisibility() == View.VISIBLE) {
			// 向上层父布局寻找可见根节点
			View rootView = getRootView();
			View topVisibleView = this;
			while (true) {
				if (!(topVisibleView.getParent() instanceof ViewGroup)) {
					return;
				}
				topVisibleView = (View) topVisibleView.getParent();
				// 如果在层级关系中发现不可见的，直接返回不启动动画
				if (topVisibleView.getVisibility() == View.GONE || topVisibleView.getVisibility() == View.INVISIBLE) {
					return;
				}
				// 如果顺利找到了根节点，那么进度动画应该可见
				if (topVisibleView == rootView) {
                    progressDrawable.start();
					return;
				}
			}
		}

	}

	public void setPaintColor(int color){
	    progressDrawable.setColor(color);
    }

}
