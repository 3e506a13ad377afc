/*
 * Callback run when a dialog's close button is tapped, before the dialog dismisses.
 */
package com.telvolor.simperbackup.views;

public interface OnCloseListener {
    void onClose();
}
