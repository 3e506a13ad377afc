/*
 * Callback reporting which view's checked state changed and its new value.
 */
package com.telvolor.simperbackup.listeners;

import android.view.View;

public interface OnItemCheckedChanged {
    void onItemCheckedChanged(View v, boolean isChecked);
}
