/*
 * Arranges children left to right and wraps to a new row when the next child, with its horizontal
 * margins, would pass the width inside the padding. onMeasure measures every child and sums row
 * widths and heights to size the group; onLayout repeats the same row breaking on the measured
 * sizes, records rows and their heights, then places children row by row. Every child must carry
 * MarginLayoutParams, since both passes cast to it.
 */
package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup{

	private List<List<View>> rows = new ArrayList<List<View>>();
	public List<Integer> rowHeights = new ArrayList<Integer>();

	public FlowLayout(Context context) {
		this(context,null);
	}

	public FlowLayout(Context context,AttributeSet attrs) {
		this(context,attrs,0);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	/**
	 * 确定所有子元素在布局中的位置，根据ViewGroup的宽度以及子view而设置高度
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		rows.clear();
		rowHeights.clear();

		int width = getWidth();
		List<View> views = new ArrayList<View>();
		int lineWidth = 0;
		int lineHeight = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cWidth = child.getMeasuredWidth();
			int cHeight = child.getMeasuredHeight();

			// If the first child alone is too wide, this closes an empty row of height 0 before
			// it, so it lands on row two without shifting anything down.
			if (lineWidth + cWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
				rowHeights.add(lineHeight);
				rows.add(views);
				lineWidth = 0;
				lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
				views = new ArrayList<View>();
			}
			lineHeight = Math.max(lineHeight, lp.topMargin + cHeight
					+ lp.bottomMargin);
			lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
			views.add(child);
		}
		rowHeights.add(lineHeight);
		rows.add(views);
		int l1 = getPaddingLeft();
		int t1 = getPaddingTop();
		int rowCount = rows.size();
		// 布置子元素位置
		for (int i = 0; i < rowCount; i++) {
			views = rows.get(i);
			lineHeight = rowHeights.get(i);
			for (int j = 0; j < views.size(); j++) {
				View child = views.get(j);
				// GONE children were still counted when breaking rows above, but here they are
				// neither placed nor advance the x position.
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child
						.getLayoutParams();
				int lc = l1 + lp.leftMargin;
				int tc = t1 + lp.topMargin;

				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();

				child.layout(lc, tc, rc, bc);
				l1 += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			}
			l1 = getPaddingLeft();
			t1 += lineHeight;
		}
	}

	/**
	 * 测量所有子元素并计算自身宽高
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int lineWidth = 0;
		int lineHeight = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams lp = (MarginLayoutParams) child
					.getLayoutParams();
			int cWidth = child.getMeasuredWidth() + lp.leftMargin
					+ lp.rightMargin;
			int cHeight = child.getMeasuredHeight() + lp.topMargin
					+ lp.bottomMargin;

			// 换行
			if (lineWidth + cWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
				width = Math.max(width, lineWidth);
				lineWidth = cWidth;
				height += lineHeight;
				lineHeight = cHeight;
			} else {
				lineWidth += cWidth;
				lineHeight = Math.max(lineHeight, cHeight);
			}
			// 最后一个子元素
			if (i == count - 1) {
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}
		}
		// An EXACTLY spec wins outright; otherwise the content size plus padding is reported
		// without clamping to the spec size.
		setMeasuredDimension(
				(widthMode == MeasureSpec.EXACTLY) ? widthSize : width
						+ getPaddingLeft() + getPaddingRight(),
				(heightMode == MeasureSpec.EXACTLY) ? heightSize : height
						+ getPaddingTop() + getPaddingBottom());
	}
}
