/*
 * Maps UI roles such as titles, dividers and backgrounds to color and drawable resource ids for
 * the current theme mode. Every getter depends on getDarkMode, which returns LIGHT, so all of them
 * currently yield the light variant. The three-way getters switch on LIGHT, DARK and BLACK. The
 * two-way getters go through isCurrentThemeLight and give DARK and BLACK the same dark resource.
 * Results are resource ids, not colors, so callers resolve them through Resources;
 * getFabRippleColor is the one exception.
 */
package com.telvolor.simperbackup.utils;

import android.graphics.Color;
import android.os.Build;

import com.telvolor.simperbackup.R;

public class ThemeUtils {

    /**
     * Three theme modes; only the switch-based getters tell DARK and BLACK apart.
     */
    public enum DarkModeEnum {
        LIGHT, DARK, BLACK
    }

    /**
     * The single source of the mode for every getter, so changing what it returns switches all of
     * them at once.
     */
    private static DarkModeEnum getDarkMode() {
        return DarkModeEnum.LIGHT;
    }

    public static boolean isCurrentThemeLight() {
        return getDarkMode() == DarkModeEnum.LIGHT;
    }
    public static int getScreenBackgroundColor() {
        int color;
        // default is reached only by an enum value with no case here, and falls back to the light
        // background.
        switch (getDarkMode()) {
            case LIGHT:
                color = R.color.background_light;
                break;
            case DARK:
                color = R.color.background_dark;
                break;
            case BLACK:
                color = R.color.background_black;
                break;
            default:
                color = R.color.background_light;
                break;
        }
        return color;
    }

    public static int getClickableBackgroundSelector() {
        int color;
        switch (getDarkMode()) {
            case LIGHT:
                color = R.drawable.background_selector_light;
                break;
            case DARK:
                color = R.drawable.background_selector_dark;
                break;
            case BLACK:
                color = R.drawable.background_selector_black;
                break;
            default:
                color = R.drawable.background_selector_light;
                break;
        }
        return color;
    }

    public static int getClickableBackgroundTransparentSelector() {
        int color;
        switch (getDarkMode()) {
            case LIGHT:
                color = R.drawable.background_selector_light_transparent;
                break;
            case DARK:
                color = R.drawable.background_selector_dark_transparent;
                break;
            case BLACK:
                color = R.drawable.background_selector_black_transparent;
                break;
            default:
                color = R.drawable.background_selector_light_transparent;
                break;
        }
        return color;
    }

    public static int getTitleColor() {
        // Any mode other than LIGHT gets the dark title color, DARK and BLACK alike.
        return isCurrentThemeLight() ? R.color.title_light : R.color.title_dark;
    }

    public static int getSideMenuSelectedBackgroundColor() {
        return isCurrentThemeLight() ? R.color.selected_background_light : R.color.selected_background_dark;
    }

    public static int getSubtitleColor() {
        return isCurrentThemeLight() ? R.color.subtitle_light : R.color.subtitle_dark;
    }

    public static int getSubtitleExtraColor() {
        return isCurrentThemeLight() ? R.color.subtitle_extra_light : R.color.subtitle_extra_dark;
    }

    public static int getHeadlineTextColor() {
        return isCurrentThemeLight() ? R.color.headline_text_light : R.color.headline_text_dark;
    }

    public static int getDividerColor() {
        return isCurrentThemeLight() ? R.color.divider_light : R.color.divider_dark;
    }

    public static int getEditModeSelectedBackground() {
        return isCurrentThemeLight() ? R.color.edit_mode_selected_background_light : R.color.edit_mode_selected_background_dark;
    }

    public static int getEditModeBackgroundSelector() {
        return isCurrentThemeLight() ? R.drawable.background_selector_edit_mode_light : R.drawable.background_selector_edit_mode_dark;
    }

    /**
     * Reuses the title colors, so selected edit-mode subtitles match titles.
     */
    public static int getEditModeSubtitleTextSelected() {
        return isCurrentThemeLight() ? R.color.title_light : R.color.title_dark;
    }

    public static int getEditModeSubtitleTextSelector() {
        return isCurrentThemeLight() ? R.drawable.subtitle_text_edit_mode_selector_light : R.drawable.subtitle_text_edit_mode_selector_dark;
    }

    public static int getNavigationDrawerTextColor() {
        return isCurrentThemeLight() ? R.color.navigation_drawer_text_light : R.color.navigation_drawer_text_dark;
    }

    public static int getBigButtonPressedBackground() {
        return isCurrentThemeLight() ? R.color.big_button_pressed_background_color_light : R.color.big_button_pressed_background_color_dark;
    }

    public static int getSideMenuIconsColorResId() {
        return isCurrentThemeLight() ? R.color.side_menu_icons_color_light : R.color.side_menu_icons_color_dark;
    }

    public static int getGrayAvatarColor() {
        return isCurrentThemeLight() ? R.color.gray_avatar_color_light : R.color.gray_avatar_color_dark;
    }

    /**
     * From API 21 this returns the ARGB value Color.WHITE, not a resource id. Below that the given
     * resource id comes back unchanged, so callers must handle both kinds of int.
     */
    public static int getFabRippleColor(int rippleColorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Color.WHITE;
        }
        return rippleColorResId;
    }

    /**
     * From API 23 a plain background color id is returned instead of a selector drawable id, so
     * the caller must accept either resource type.
     */
    public static int getClickableBackgroundNew() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getScreenBackgroundColor();
        } else {
            return getClickableBackgroundSelector();
        }
    }

    /**
     * Same split as getClickableBackgroundNew, falling back to the transparent selector below API
     * 23.
     */
    public static int getClickableBackgroundTransparentNew() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getScreenBackgroundColor();
        } else {
            return getClickableBackgroundTransparentSelector();
        }
    }
}
