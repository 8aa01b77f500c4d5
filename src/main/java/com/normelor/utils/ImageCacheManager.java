/*
 * Keeps one Volley ImageLoader for the process, built on VolleyManager's request queue and backed
 * by an in-memory LRU bitmap cache that is measured in bytes.
 */
package com.normelor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Holds the app's Volley ImageLoader, which keeps decoded bitmaps in a memory cache sized to an
 * eighth of the heap.
 */
public class ImageCacheManager {

    private static ImageCacheManager sInstance;
    private final ImageLoader mImageLoader;

    private ImageCacheManager(Context context) {
        // maxMemory is in bytes, so a 256 MB heap gives a 32 MB cache.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mImageLoader = new ImageLoader(VolleyManager.getInstance(context).getRequestQueue(), new BitmapMemoryCache(cacheSize));
    }

    public static synchronized ImageCacheManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageCacheManager(context);
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    private static class BitmapMemoryCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        BitmapMemoryCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Counts each bitmap by its pixel memory: a 1000x500 ARGB_8888 bitmap has 4000 row
            // bytes, 2,000,000 bytes in all. LruCache evicts the least recently used entries once
            // the total passes the limit.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
