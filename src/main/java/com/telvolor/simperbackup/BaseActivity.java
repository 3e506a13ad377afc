/*
 * Records screen metrics and sets up a shared toolbar for subclasses. onCreate stores the density
 * and the smallest width in static fields. initToolbar must be called after a layout holding the
 * toolbar views is set, and it uses that width to show or hide the logo. Every title, subtitle and
 * icon setter changes the toolbar and then calls resetToolbar, so the back button keeps leading to
 * onBackPressed.
 */
package com.telvolor.simperbackup;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolor.simperbackup.utils.FontUtils;

import java.lang.reflect.Field;

public class BaseActivity extends AppCompatActivity {

    private final String TAG = getClass().getCanonicalName();
    /**
     * Static and overwritten by each activity's onCreate, so it reflects the display of the most
     * recently created activity; it holds densityDpi, not the scale factor.
     */
    public static int DENSITY = 1;
    protected Toolbar mToolbar;
    protected ImageView mImgLogo;
    public ImageButton mImgbutton;
    public static int SMALLEST_WIDTH = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DENSITY = metrics.densityDpi;
        float density = getResources().getDisplayMetrics().density;
        float dpHeight = metrics.heightPixels / density;
        float dpWidth = metrics.widthPixels / density;
        // Converts pixels to dp and keeps the shorter side, e.g. 1080x1920 px at density 3.0 gives
        // 360x640 dp, so SMALLEST_WIDTH becomes 360.
        SMALLEST_WIDTH = (int) Math.min(dpWidth, dpHeight);


    }


    protected void setColorAndFontForSubtitle() {
        try {
            // Reads the toolbar's private subtitle view by field name; if the lookup, cast or
            // styling fails, the exception is printed and the subtitle stays unstyled.
            Field f = mToolbar.getClass().getDeclaredField("mSubtitleTextView");
            f.setAccessible(true);
            TextView subTitleTv = (TextView) f.get(mToolbar);
            subTitleTv.setTypeface(Typeface.createFromAsset(getAssets(), FontUtils.FONT_NORMAL_APP));
            subTitleTv.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setToolbarTitle(String title) {

        // Upper-cases with the default locale; a null title throws before the toolbar changes.
        mToolbar.setTitle(title.toUpperCase());
        // Always show navigation button
        resetToolbar();

    }

    protected void setToolbarTitle(int title) {

        // Unlike the String overload, the resource text is shown as is, not upper-cased.
        mToolbar.setTitle(getString(title));
        resetToolbar();

    }

    protected void setToolbarSubTitle(String title) {

        mToolbar.setSubtitle(title);
        setColorAndFontForSubtitle();
        resetToolbar();
    }

    protected void setToolbarSubTitle(int titleRes) {
        mToolbar.setSubtitle(getResources().getString(titleRes));
        setColorAndFontForSubtitle();
        resetToolbar();
    }

    /**
     * Re-registers the toolbar as the support action bar and reapplies the back icon and its click
     * handler; mToolbar must already be set by initToolbar or this throws.
     */
    protected void resetToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mImgLogo = findViewById(R.id.toolbar_img_logo);
        mImgbutton = findViewById(R.id.imageButtonRight);

        // Show the toolbar logo only when the smallest screen width exceeds 350dp
        if (SMALLEST_WIDTH > 350) {
            mImgLogo.setVisibility(View.VISIBLE);
        } else {
            mImgLogo.setVisibility(View.GONE);
        }
        FontUtils.overrideFonts(this, getWindow().getDecorView().getRootView());

    }

    protected void setIcon(int res, boolean isfilterIcon) {
        // A filter icon forces the logo visible even on narrow screens where initToolbar hid it;
        // other icons keep the current visibility.
        if (mImgLogo.getVisibility() == View.GONE && isfilterIcon) {
            mImgLogo.setVisibility(View.VISIBLE);
        }

        mImgLogo.setImageResource(res);

        resetToolbar();
    }

    protected void setIcon(int res) {
        setIcon(res, false);

    }

    protected void hideIcon() {
        mImgLogo.setVisibility(View.GONE);
    }


}
