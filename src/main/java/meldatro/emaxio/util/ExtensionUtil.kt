/*
 * Extension helpers for inflating a layout into a ViewGroup and pointing a Volley NetworkImageView
 * at a URL through the shared ImageCacheManager loader.
 */
package meldatro.emaxio.util

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView
import com.normelor.utils.ImageCacheManager

/**
 * When attachToRoot is false, the parent only supplies layout params and the inflated view itself
 * is returned.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun NetworkImageView.loadUrl(url: String) {
        var imageLoader: ImageLoader

        imageLoader = ImageCacheManager.getInstance(context).imageLoader
        this.setImageUrl(url, imageLoader)
}
