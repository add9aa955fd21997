/*
 * Shows toasts whose duration is limited to the two platform lengths, defaulting to the short one.
 */
package com.welsazo.fa.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static final int SHORT = Toast.LENGTH_SHORT;
    public static final int LONG = Toast.LENGTH_LONG;

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, SHORT).show();
    }

    /**
     * Any time other than SHORT or LONG, such as 5000, falls back to a short toast.
     */
    public static void toast(Context context, String text, int time) {
        if (time == SHORT) {
            Toast.makeText(context, text, SHORT).show();
        } else if (time == LONG) {
            Toast.makeText(context, text, LONG).show();
        } else {
            Toast.makeText(context, text, SHORT).show();
        }
    }
}
