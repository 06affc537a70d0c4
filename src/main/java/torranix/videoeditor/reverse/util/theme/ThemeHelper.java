/*
 * Applies the saved theme to the window of a running activity, reading the id through
 * AppPreferences and its colour through SettingsUtils.
 */
package torranix.videoeditor.reverse.util.theme;

import android.app.Activity;
import android.os.Build;

import torranix.videoeditor.reverse.service.AppPreferences;
import torranix.videoeditor.reverse.ui.settings.SettingsUtils;

public class ThemeHelper {

    /**
     * Colours the status bar with the saved theme's colour. Before Lollipop the platform keeps its
     * own.
     */
    public static void applyTheme(Activity activity) {
        // setStatusBarColor exists only from Lollipop on, so older versions must not reach the
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(
                    SettingsUtils.getThemeColor(AppPreferences.getInstance().getThemeId()));
        }
    }
}
