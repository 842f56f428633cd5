package com.megvii.idcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.idcardquality.bean.IDCardAttr;

/**
 * Stand-in for the ID card SDK's frame overlay: draws the card-shaped box the card is held in and
 * gives its position as fractions of the view.
 */
public class IDCardIndicator extends View {
    /** Width over height of an ID card (85.6 x 54 mm). */
    private static final float CARD_RATIO = 85.6f / 54f;
    /** Share of the view's width (height when not rotated) the box takes. */
    private static final float BOX_SHARE = 0.8f;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private boolean rotated;
    private IDCardAttr.IDCardSide side = IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT;

    public IDCardIndicator(Context context) {
        this(context, null);
    }

    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * density);
        boxPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param rotated true when the preview is shown upright (portrait)
     */
    public void setCardSideAndOrientation(boolean rotated, IDCardAttr.IDCardSide side) {
        this.rotated = rotated;
        this.side = side;
    }

    /**
     * The box as fractions (0 to 1) of the view's width and height.
     */
    public RectF getPosition() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return new RectF(0.1f, 0.2f, 0.9f, 0.8f);
        }
        float boxWidth;
        float boxHeight;
        if (rotated) {
            boxWidth = width * BOX_SHARE;
            boxHeight = boxWidth / CARD_RATIO;
        } else {
            boxHeight = height * BOX_SHARE;
            boxWidth = Math.min(boxHeight * CARD_RATIO, width * BOX_SHARE);
            boxHeight = boxWidth / CARD_RATIO;
        }
        float halfW = boxWidth / width / 2;
        float halfH = boxHeight / height / 2;
        return new RectF(0.5f - halfW, 0.5f - halfH, 0.5f + halfW, 0.5f + halfH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF position = getPosition();
        box.set(position.left * getWidth(), position.top * getHeight(),
                position.right * getWidth(), position.bottom * getHeight());
        canvas.drawRect(box, boxPaint);
        String hint = side == IDCardAttr.IDCardSide.IDCARD_SIDE_BACK ? "请将身份证反面放入框内" : "请将身份证正面放入框内";
        canvas.drawText(hint, getWidth() / 2f, box.bottom + textPaint.getTextSize() * 2, textPaint);
    }
}
