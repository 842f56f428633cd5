/*
 * Touch listener for a TextView that finds the character under the touch point and fires the first
 * ClickableSpan covering it.
 */
package com.qualeza.dunkshoe.feed;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkTouchListener implements View.OnTouchListener{

	@Override
	public boolean onTouch(View v, MotionEvent event) {

        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;
            int action = event.getAction();
            // DOWN is consumed as well when it lands on a link, so the gesture is claimed; only UP
            // triggers the click.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                
                // Converts view coordinates to text-layout coordinates: subtract padding, then add
                // scroll. For example, a touch at x=100 with 20 px left padding and scrollX 0 maps
                // to x=80.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                
                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                // With no span at the offset, the method returns false and the TextView handles
                // the touch itself.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    return true;
                } 
            }
        }
        return false;
	}
}
