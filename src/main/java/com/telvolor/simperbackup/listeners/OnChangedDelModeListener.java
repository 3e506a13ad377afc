/*
 * Callback that reports the new isDelMode state whenever it changes.
 */
package com.telvolor.simperbackup.listeners;

public interface OnChangedDelModeListener {
    void onDelModeChanged(boolean isDelMode);
}
