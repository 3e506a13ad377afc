/*
 * Static helpers that restyle, enable, check and animate views, and build a title view for a
 * time-picker dialog. The enable and check helpers touch only the direct children of a ViewGroup,
 * not deeper descendants.
 */
package com.telvolor.simperbackup.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvolor.simperbackup.R;

public class ViewUtils {

    /**
     * Sets the on or off string from resources with the text_green or bg_gray1 color.
     */
    public static void changeOnOffButton(Context c, TextView btn, boolean isOn) {
        if (!isOn) {
            btn.setText(c.getResources().getString(R.string.off));
            btn.setTextColor(c.getResources().getColor(R.color.bg_gray1));
        } else {
            btn.setText(c.getResources().getString(R.string.on));
            btn.setTextColor(c.getResources().getColor(R.color.text_green));
        }
    }

    /**
     * A ViewGroup keeps its own enabled state and only its direct children change; any other view
     * is set directly.
     */
    public static void setEnableChildViews(View view, boolean isEnable) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                vg.getChildAt(i).setEnabled(isEnable);
            }
        } else {
            view.setEnabled(isEnable);
        }
    }

    public static TextView createTitleOfTimePickerDialog(Context c, String title) {
        TextView result = new TextView(c);
        result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // getDimension already returns pixels, and half of that is passed to dp2px as dp. A 96 px
        // function_height at density 2 becomes 48, which gives 96 px of top and bottom padding.
        result.setPadding(0, Converter.dp2px(c, (int) c.getResources().getDimension(R.dimen.function_height) / 2), 0, Converter.dp2px(c, (int) c.getResources().getDimension(R.dimen.function_height) / 2));
        result.setBackgroundColor(Color.WHITE);
        result.setGravity(Gravity.CENTER);
        result.setTextColor(Color.BLACK);
        result.setText(title.toUpperCase());
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getResources().getDimensionPixelSize(R.dimen.text_size_normal));
        return result;
    }

    public static void hideView(View view) {

        ViewGroup.LayoutParams lp = view.getLayoutParams();
    }

    /**
     * Only SwitchCompat and CheckBox children are set, and a view that is not a ViewGroup is left
     * as it is.
     */
    public static void setCheckOnViews(View view, boolean isCheck) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View v = vg.getChildAt(i);
                if (v instanceof SwitchCompat) {
                    ((SwitchCompat) v).setChecked(isCheck);
                }else if(v instanceof CheckBox) {
                    ((CheckBox) v).setChecked(isCheck);
                }
            }
        }
    }

    /**
     * The view is made invisible when the slide-in begins and visible when it ends. The animation
     * is attached with setAnimation, not started by startAnimation.
     */
    public static void showViewAnimation(final View v, Context context) {
        Animation an = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_bottom);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.setAnimation(an);
    }
}
