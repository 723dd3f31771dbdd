/*
 * Stand-in for es.dmoral.toasty (Toasty), which the registry does not serve: the calls the app
 * makes, shown as plain framework Toasts.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {}

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    private static Toast make(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
