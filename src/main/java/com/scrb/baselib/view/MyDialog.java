/*
 * Shows a one-message dialog in one of three DialogType forms, all from one layout, by switching
 * the TextView, the EditText and the cancel button through visibility. Only sure reports back,
 * through the optional listener; cancel just dismisses.
 */
package com.scrb.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scrb.baselib.R;
import com.scrb.baselib.entity.DialogType;

/**
 * NORMAL_DIALOG asks with cancel and sure, ONLY_BTN_DIALOG has the sure button alone, EDITTEXT_DIALOG
 * edits content and hands the text to onSure.
 */
public class MyDialog extends Dialog {
    private OnDialogListener listener;

    public interface OnDialogListener {
        void onSure(String s);
    }

    public MyDialog(Context context, String content) {
        this(context, content, DialogType.NORMAL_DIALOG);
    }

    public MyDialog(Context context, String content, DialogType type) {
        super(context);
        setContentView(R.layout.dialog_my);
        TextView tvContent = findViewById(R.id.tv_content);
        EditText etContent = findViewById(R.id.et_content);
        boolean edit = type == DialogType.EDITTEXT_DIALOG;
        tvContent.setVisibility(edit ? View.GONE : View.VISIBLE);
        etContent.setVisibility(edit ? View.VISIBLE : View.GONE);
        tvContent.setText(content);
        // Both views get the content, so in edit mode the EditText starts with the current value
        // for the user to change.
        etContent.setText(content);
        findViewById(R.id.tv_cancel).setVisibility(type == DialogType.ONLY_BTN_DIALOG ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            // The listener is optional; it receives the edited text only for EDITTEXT_DIALOG and
            // null for the other two types.
            if (listener != null) listener.onSure(edit ? etContent.getText().toString() : null);
        });
    }

    public void setDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }
}
