/*
 * Loads images through Volley's NetworkImageView and replaces the drawing. When circular mode is
 * on, the drawable holds a bitmap and the view has a size, onDraw scales the bitmap to the view,
 * paints it through a shader as a circle, then calls drawBorder for subclasses. In every other
 * case the normal ImageView drawing runs. setImageBitmap can also copy the image's centre pixel
 * into the background.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A network image (avatars, profile pictures) drawn as a circle unless setCircularImage(false).
 * With setBackgroundColourFromImage(true) the view's background takes the colour at the centre
 * of the loaded image, so the space around a small image matches it.
 */
public class CircularNetworkImageView extends NetworkImageView {

    private boolean mCircularImage = true;
    private boolean mBackgroundColourFromImage;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularNetworkImageView(Context context) {
        super(context);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCircularImage(boolean circularImage) {
        mCircularImage = circularImage;
        invalidate();
    }

    public void setBackgroundColourFromImage(boolean backgroundColourFromImage) {
        // This does not redraw or recolour the current image; it takes effect from the next
        // setImageBitmap.
        mBackgroundColourFromImage = backgroundColourFromImage;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Empty bitmaps are skipped because getPixel needs coordinates inside the bitmap. For a
        // 100 by 80 bitmap, the pixel read is (50, 40).
        if (mBackgroundColourFromImage && bm != null && bm.getWidth() > 0 && bm.getHeight() > 0) {
            setBackgroundColor(bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Square-drawn fallbacks: circular mode is off, the drawable is not a bitmap, or the view
        // has not been laid out yet.
        if (!mCircularImage || !(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null
                || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        // Scaling to the view size makes the shader's bitmap coordinates match the view's, so a
        // non-square image is stretched to the view's proportions.
        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), getWidth(), getHeight(), true);
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The circle fits the shorter side. A 120 by 80 view gives radius 40, centred at (60, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        drawBorder(canvas, radius);
    }

    /** Draws nothing here; a bordered subclass draws its ring round the circle. */
    protected void drawBorder(Canvas canvas, float radius) {
    }
}
