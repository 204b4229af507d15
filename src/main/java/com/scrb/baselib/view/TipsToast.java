/*
 * Wraps a single short Toast created once on the application context; setText swaps its message,
 * so repeated show calls reuse that one toast.
 */
package com.scrb.baselib.view;

import android.content.Context;
import android.widget.Toast;

/** One short toast whose text can change. */
public class TipsToast {
    private final Toast toast;

    public TipsToast(Context context) {
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public void setText(String text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
