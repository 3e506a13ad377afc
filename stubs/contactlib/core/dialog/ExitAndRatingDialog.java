package contactlib.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the maker's exit dialog with ads (not to be had): a plain dialog whose exit button
 * finishes the activity.
 */
public class ExitAndRatingDialog {
    public enum DialogType {
        TYPE_2
    }

    private final Activity activity;

    public ExitAndRatingDialog(Activity activity, DialogType type) {
        this.activity = activity;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setMessage("Exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
