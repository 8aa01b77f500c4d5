/*
 * Data binding adapter that loads a remote image into any NetworkImageView bound with the image
 * attribute, or shows a random profile placeholder when no URL is given.
 */
package meldatro.emaxio.eventconnectsdk.ui;

import android.databinding.BindingAdapter;
import android.text.TextUtils;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

public class ImageBindingAdpter {

    @BindingAdapter("image")
    public static void loadImage(NetworkImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Resource id 0 clears the default image, so nothing shows while the URL loads;
            // circular views are then passed false for taking their background colour from the
            // image.
            imageView.setDefaultImageResId(0);
            imageView.setImageUrl(url, ImageCacheManager.getInstance(imageView.getContext()).getImageLoader());
            if (imageView instanceof CircularNetworkImageView) {
                ((CircularNetworkImageView) imageView).setBackgroundColourFromImage(false);
            }
        } else {
            // With an empty or null url, any earlier image URL is cleared and a random profile placeholder
            // is picked.
            imageView.setDefaultImageResId(EcUtility.getRandomProfileResource(imageView.getContext()));
            imageView.setImageUrl(null, ImageCacheManager.getInstance(imageView.getContext()).getImageLoader());
        }
    }
}
