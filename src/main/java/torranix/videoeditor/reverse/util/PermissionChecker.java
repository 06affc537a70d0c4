/*
 * Reports whether a runtime permission is granted. Only PERMISSION_GRANTED gives true, and any
 * other result, such as denied, gives false.
 */
package torranix.videoeditor.reverse.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        if(ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }
}
