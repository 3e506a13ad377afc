/*
 * Callback run when a dialog's OK button is tapped, before the dialog dismisses.
 */
package com.telvolor.simperbackup.views;

public interface OnOkListener {
	void onOk();
}
