/*
 * Advances its pages on a timer. A Handler message fires every duration milliseconds, moves to the
 * next page with animation, wraps from the last page to the first, and schedules the next message.
 * Setting an adapter or attaching to a window starts the timer, and detaching drops the Handler.
 * pauseHandler and resetHandler stop and restart messages on the existing Handler.
 */
package com.normelor.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

public class CustomViewpager extends ViewPager {
    public Handler mHandler;
    private static final String TAG = "CustomViewpager";
    /**
     * Delay between pages in milliseconds, kept as text and parsed with Long.valueOf at each
     * scheduling, so it must be a plain decimal number such as 2000.
     */
    private String duration = "2000";
    private int sizeOfItems;
    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The page count is read once here and the wrap check uses it, so with 3 pages the timer
        // shows 0, 1, 2, 0.
        sizeOfItems = adapter.getCount();
        Log.d(TAG,""+sizeOfItems);
        if (mHandler==null){
            initializeHandler();
        }

    }

    public void setDuration(String duration){
        this.duration = duration;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        removeCallBackMessagesFromHandler();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        initializeHandler();
        super.onAttachedToWindow();
    }

    private void initializeHandler(){
        if (mHandler==null){
            // Auto-scrolls to the next page, wrapping to the first, and reschedules itself
            mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int item = getCurrentItem();
                    if(item == sizeOfItems-1) {
                        item = 0;
                    } else {
                        item++;
                    }
                    setCurrentItem(item,true);
                    // Clears any extra pending messages, such as a second one queued when
                    // attaching follows setAdapter, so only one timer runs.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(0, Long.valueOf(duration));
                    return false;
                }
            });
        }
        mHandler.sendEmptyMessageDelayed(0, Long.valueOf(duration));
    }

    public void removeCallBackMessagesFromHandler(){
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            // Once this is null, resetHandler does nothing until onAttachedToWindow builds a new
            // Handler.
            mHandler=null;
        }
    }

    public void pauseHandler(){
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void resetHandler(){
        if (mHandler!=null){
            // The delay comes from the duration field, the same as every other scheduled page.
            Long delay = Long.valueOf(duration);
            mHandler.sendEmptyMessageDelayed(0,delay);
        }
    }
}
