/*
 * Backup progress ring that derives its state from the inherited progress value and max instead of
 * storing it.
 */
package com.telvolor.simperbackup.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The backup ring. Its state follows the progress: 0 not started (progress 0), 1 processing,
 * 2 complete (progress has reached max).
 */
public class CircleProgress extends RestoreCirleProgress {

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        if (getProgressValue() <= 0) {
            return 0;
        }
        // With max 100, progress 40 gives 1 and progress 100 or more gives 2.
        return getProgressValue() >= getMax() ? 2 : 1;
    }
}
