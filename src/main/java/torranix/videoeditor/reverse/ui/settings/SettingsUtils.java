/*
 * Maps saved theme ids to styles and colours, reading the saved id through AppPreferences when no
 * id is passed in.
 */
package torranix.videoeditor.reverse.ui.settings;

import android.support.v4.content.ContextCompat;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.service.AppPreferences;

/**
 * Theme ids as saved under "prefTheme": 0 blue, 1 pink, 2 halloween. Any other id is blue.
 */
public class SettingsUtils {

    /**
     * Blue, the same theme that every unknown id falls back to.
     */
    public static int getDefaultThemeId() {
        return 0;
    }

    public static int getThemeStyle(int themeId) {
        switch (themeId) {
            case 1:
                return R.style.AppTheme_Pink;
            case 2:
                return R.style.AppTheme_Halloween;
            default:
                return R.style.AppTheme_Blue;
        }
    }

    public static int getDefaultThemeStyle() {
        return getThemeStyle(AppPreferences.getInstance().getThemeId());
    }

    /**
     * Resolves the colour against the application context, so callers need no context of their
     * own; for example, id 5 falls through to theme_blue.
     */
    public static int getThemeColor(int themeId) {
        int color;
        switch (themeId) {
            case 1:
                color = R.color.theme_pink;
                break;
            case 2:
                color = R.color.theme_halloween;
                break;
            default:
                color = R.color.theme_blue;
        }
        return ContextCompat.getColor(ReverseApp.getInstance(), color);
    }

    /**
     * True only while the saved id is 2, halloween.
     */
    public static boolean isGhostEnabled() {
        return AppPreferences.getInstance().getThemeId() == 2;
    }
}
