/*
 * Dialog with close, exit and rate buttons; a tap on any of them passes that button's view id to
 * the DialogListener and then dismisses. The title feature is dropped before setContentView, and
 * the transparent window background lets the layout draw its own shape.
 */
package com.telvolor.simperbackup.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.telvolor.simperbackup.R;

public class RatingDialog extends Dialog {
	private DialogListener mResponse;

	public RatingDialog(Context context, DialogListener response) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		setContentView(R.layout.dialog_rating_exit);

		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeAndSendResult(R.id.close);
			}
		});
		findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeAndSendResult(R.id.exit);
			}
		});
		findViewById(R.id.rateMe).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeAndSendResult(R.id.rateMe);
			}
		});
		mResponse = response;
	}

	private void closeAndSendResult(int whichButton) {
		// The response must be non-null, since it is called without a check; it runs before
		// dismiss.
		mResponse.OnResult(whichButton);
		dismiss();
	}
}
