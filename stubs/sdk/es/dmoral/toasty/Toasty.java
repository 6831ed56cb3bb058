// Stand-in for the Toasty library (not served by the registries): each toast is a plain
// android.widget.Toast with the message; icon and tint are not drawn.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    /** durationMs over two seconds gives a long toast. */
    public static Toast custom(Context context, CharSequence message, int icon, int tintColor, int durationMs,
                               boolean withIcon, boolean shouldTint) {
        return Toast.makeText(context, message, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
