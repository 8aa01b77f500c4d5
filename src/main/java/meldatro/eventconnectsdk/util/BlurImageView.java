/*
 * Blurs each bitmap passed to setImageBitmap before this Volley image view shows it. The blur uses
 * RenderScript's Gaussian intrinsic at a fixed radius and writes into a mutable copy.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class BlurImageView extends NetworkImageView{
	/**
	 * Passed to ScriptIntrinsicBlur, which accepts radii above 0 up to 25.
	 */
	private static final float BLUR_RADIUS = 12f;

	public BlurImageView(Context context) {
		super(context);
	}
	public BlurImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BlurImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public void setImageBitmap(Bitmap bm) {
		// A null bitmap stays null through blur, so clearing the image still works.
		super.setImageBitmap(blur(bm));
	}

	public Bitmap blur(Bitmap bitmap){
		if(bitmap == null)return null;
		// The mutable ARGB_8888 copy matches the four-byte U8_4 element and leaves the caller's
		// bitmap unchanged.
		Bitmap outBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// Create renderscript
		RenderScript rs = RenderScript.create(getContext().getApplicationContext());

		// Create allocations from the source and output bitmaps
		Allocation allocationIn = Allocation.createFromBitmap(rs, bitmap);
		Allocation allocationOut = Allocation.createFromBitmap(rs, outBitmap);

		// Create script
		ScriptIntrinsicBlur gaussianBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

		// Set blur radius
		gaussianBlur.setRadius(BLUR_RADIUS);

		// Set input for script
		gaussianBlur.setInput(allocationIn);

		// Call script for output allocation
		gaussianBlur.forEach(allocationOut);

		// Copy script result into bitmap
		allocationOut.copyTo(outBitmap);

		// Release native resources
		allocationIn.destroy();
		allocationOut.destroy();
		gaussianBlur.destroy();
		// The context and script are built and destroyed on every call, so no native state carries
		// over between blurs.
		rs.destroy();

		return outBitmap;
	}
}
