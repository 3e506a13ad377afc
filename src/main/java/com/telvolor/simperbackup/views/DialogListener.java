/*
 * Callback that receives the view id of the button a dialog closed through.
 */
package com.telvolor.simperbackup.views;

public interface DialogListener {
	void OnResult(int id);
}
