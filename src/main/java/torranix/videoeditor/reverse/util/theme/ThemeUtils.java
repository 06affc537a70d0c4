/*
 * Looks up a context's theme attributes at run time.
 */
package torranix.videoeditor.reverse.util.theme;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * The resource the context's current theme gives the attribute, or 0 when it gives none.
     */
    public static int getAttrResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so an attribute that points to another attribute ends
        // at a concrete resource.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
