/*
 * Maps configuration strings to UI results: a participant category to an empty-list message, a
 * scale-type name to an ImageView scale type, and a drawable plus color resource to a tinted
 * drawable. The scale names handled are the same literals held in EmaxioConstants.ImageScaleType.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

public class EmaxioUtils {

    public static String getParticipantsType(String participantType) {
        // Matching is case-sensitive and the table mixes casings, e.g. "Speakers" but "artists";
        // "speakers" falls to the default message, and a null argument throws NullPointerException
        // from the string switch.
        switch (participantType) {
            case "Speakers":
                return "NO SPEAKERS FOUND";
            case "artists":
                return "NO ARTISTS FOUND";
            case "Moderators":
                return "NO MODERATORS FOUND";
            case "Coordinators":
                return "NO COORDINATORS FOUND";
            case "Volunteers":
                return "NO VOLUNTEERS FOUND";
            case "Sponsors":
                return "NO SPONSORS FOUND";
            case "exhibitors":
                return "NO EXHIBITORS FOUND";
            case "Admins":
                return "NO ADMINS FOUND";
            default:
                return "NO PARTICIPANTS FOUND";
        }
    }

    public static ImageView.ScaleType handleImageScaleType(NetworkImageView mImageView, String scaleType) {
        // The scale type is applied to the view as a side effect, and the method returns null on
        // every path. An unknown name, or an empty string, gets CENTER_CROP, and null throws
        // NullPointerException.
        switch (scaleType) {
            case "fitXY":
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case "centerCrop":
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case "fitCenter":
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case "fitStart":
                mImageView.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case "center":
                mImageView.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case "centerInside":
                mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case "fitEnd":
                mImageView.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            default:
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

        }
        return null;
    }

    public static Drawable getDrawableWithColor(Context pContext, int drawableId, int colorId){
        // mutate keeps the tint off the drawable state that other users of the resource share.
        Drawable icon = pContext.getResources().getDrawable(drawableId).mutate();
        // SRC_ATOP paints the color only over the icon's existing pixels, so its shape and
        // transparency stay while every visible pixel takes the color; colorId is a color resource
        // id, resolved here.
        icon.setColorFilter(ContextCompat.getColor(pContext, colorId), PorterDuff.Mode.SRC_ATOP);
        return icon;
    }

}
