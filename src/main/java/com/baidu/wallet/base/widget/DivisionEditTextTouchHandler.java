/*
 * Turns touches on a DivisionEditText into cursor and selection changes. A press finds the
 * character offset under the finger, stores it in the edit text's touchStartOffset and puts the
 * cursor there. Later move and release events select from that stored offset to the offset under
 * the finger. Every event also asks for the soft keyboard.
 */
package com.baidu.wallet.base.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.wallet.core.utils.GlobalUtils;

class DivisionEditTextTouchHandler implements View.OnTouchListener {
	final DivisionEditText editText;
	final Context context;

	DivisionEditTextTouchHandler(DivisionEditText editText, Context context) {
		this.editText = editText;
		this.context = context;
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
			// Adding scrollY and removing the top padding turns the view-relative touch y into
			// layout coordinates before the line is looked up.
			lineNumber = layout.getLineForVertical(scrollY + (int) event.getY() - editText.getTotalPaddingTop());
			offset = layout.getOffsetForHorizontal(lineNumber,(int)event.getX() - editText.getTotalPaddingLeft());
			editText.touchStartOffset=offset;
			Selection.setSelection(editText.getEditableText(),editText.touchStartOffset);
			
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			lineNumber = layout.getLineForVertical(scrollY + (int) event.getY() - editText.getTotalPaddingTop());
			int newPasItem = layout.getOffsetForHorizontal(lineNumber,(int)event.getX() - editText.getTotalPaddingLeft());
			Selection.setSelection(editText.getEditableText(), editText.touchStartOffset,newPasItem);
			break;
		}
		//显示输入法
		GlobalUtils.showInputMethod(context, view);
		// Returning true consumes the event, so the view's own touch handling does not also move
		// the cursor.
		return true;
	}
}
