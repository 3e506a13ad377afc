/*
 * Declares an Activity subclass that adds no fields, methods or overrides.
 */
package com.telvolor.simperbackup.backup.views;

import android.app.Activity;

public class FilterFragment extends Activity {
}
