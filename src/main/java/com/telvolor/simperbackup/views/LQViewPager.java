/*
 * A ViewPager whose drag paging can be turned off with setSwipable.
 */
package com.telvolor.simperbackup.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LQViewPager extends ViewPager {
    private boolean mSwipable = true;

    public LQViewPager(Context context) {
        super(context);
    }

    public LQViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipable(boolean isSwipable) {
        this.mSwipable = isSwipable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while disabled keeps the pager from claiming touches, so children still
        // get them and drags never change the page.
        return mSwipable ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mSwipable ? super.onTouchEvent(event) : false;
    }

}
