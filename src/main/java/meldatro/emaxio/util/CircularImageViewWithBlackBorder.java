/*
 * Adds a black ring to the parent's circular drawing. Each constructor runs init to set up the
 * ring paint, and the parent calls drawBorder right after painting the image circle.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A round network image with a black ring, for attendee photos that overlap each other.
 */
public class CircularImageViewWithBlackBorder extends CircularNetworkImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImageViewWithBlackBorder(Context context) {
        super(context);
        init();
    }

    public CircularImageViewWithBlackBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImageViewWithBlackBorder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        // The stroke is 2 dp turned into pixels; at density 3 it is 6 px.
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void drawBorder(Canvas canvas, float radius) {
        // The radius is reduced by half the stroke, so the ring's outer edge meets the image's
        // edge. For radius 50 and a 6 px stroke, the ring is drawn at 47 and covers 44 to 50.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - mBorderPaint.getStrokeWidth() / 2, mBorderPaint);
    }
}
