/*
 * Opens and closes a modal loading dialog; the caller keeps the returned dialog and passes it back
 * to closeDialog.
 */
package com.scrb.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.scrb.baselib.R;

public class MyLoading {
    /** Shows a loading dialog with the message and returns it. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading)).setText(msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // The isShowing check makes a second close, or closing an already dismissed dialog, do
        // nothing.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
