/*
 * Checks that HtmlFormater.formatTextColor wraps text in a font tag carrying the colour resource's
 * hex value, and returns the text unchanged for an id that resolves to no colour.
 */
package com.telvolor.simperbackup.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.telvolor.simperbackup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlFormaterTest {

    @Test
    public void colourIdColoursTheTextAndAMissingOneLeavesItPlain() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("<font color=\"#E53935\">3</font>", HtmlFormater.formatTextColor("3", R.color.dangerous, context));
        assertEquals("3", HtmlFormater.formatTextColor("3", 0x7f0effff, context));
    }
}
