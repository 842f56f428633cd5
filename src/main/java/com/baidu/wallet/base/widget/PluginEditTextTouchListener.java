/*
 * Turns touches on a PluginEditText into cursor and selection changes. A press stores the
 * character offset under the finger in touchStartOffset and places the cursor there. Later move
 * and release events select from that offset to the current one, but only when both offsets lie
 * within the text's length. Every event is consumed, and each one requests the soft keyboard using
 * the edit text's own context.
 */
package com.baidu.wallet.base.widget;

import android.text.Layout;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

class PluginEditTextTouchListener implements View.OnTouchListener {
	final PluginEditText editText;

	PluginEditTextTouchListener(PluginEditText editText) {
		this.editText = editText;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int lineNumber = 0;
		int offset = 0;
		int action = event.getAction();
		int scrollY = editText.getScrollY();
		Layout layout = editText.getLayout();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The scroll is added and the top padding removed so the touch y is in layout
			// coordinates.
			lineNumber = layout.getLineForVertical(scrollY
					+ (int) event.getY() - editText.getTotalPaddingTop());
			offset = layout.getOffsetForHorizontal(lineNumber,
					(int) event.getX() - editText.getTotalPaddingLeft());
			editText.touchStartOffset = offset;
			Selection.setSelection(editText.getEditableText(), editText.touchStartOffset);

			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			lineNumber = layout.getLineForVertical(scrollY
					+ (int) event.getY() - editText.getTotalPaddingTop());
			int newPasItem = layout.getOffsetForHorizontal(lineNumber,
					(int) event.getX() - editText.getTotalPaddingLeft());
			// 起止位置都在文本范围内时才设置选区
			if (editText.touchStartOffset >= 0
					&& editText.touchStartOffset <= editText.getEditableText()
							.length()
					&& newPasItem >= 0
					&& newPasItem <= editText.getEditableText()
							.length()) {
				Selection.setSelection(editText.getEditableText(),
						editText.touchStartOffset, newPasItem);
			}
			break;
		}
		// 显示输入法
		GlobalUtils.showInputMethod(editText.context, view);
		// Returning true stops the view's default touch handling from changing the selection as
		// well.
		return true;
	}
}
