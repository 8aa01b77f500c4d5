/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways past
 * the system touch slop, leaving horizontal drags to its children while other gestures go to the
 * normal refresh handling.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class PullDownToRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mPrevX;

    public PullDownToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float eventX = ev.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // Returning false lets the child keep the event; e.g. with a slop of 16 px, a down
                // at x=100 and a move to x=120 give 20 > 16, so the layout lets go.
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }


}
