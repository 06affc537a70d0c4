/*
 * Reads the display width and density from the context's resources for sizing in pixels.
 */
package torranix.videoeditor.reverse.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 2.0 gives 30.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
