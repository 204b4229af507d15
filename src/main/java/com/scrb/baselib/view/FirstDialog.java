/*
 * Builds the first-run agreement dialog: its text names the app by its label, and the two
 * bracketed titles in it become tappable links. Each link tap and each of the agree and not-agree
 * buttons calls the OnDialogListener directly, so setOnDialogListener must be called before the
 * dialog is shown. The two buttons dismiss the dialog before calling back.
 */
package com.scrb.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.scrb.baselib.R;

/** The agreement asked for on first run, with links to the user agreement and the privacy policy. */
public class FirstDialog extends Dialog {
    private OnDialogListener listener;

    public interface OnDialogListener {
        void onNotAgree();

        void onAgree();

        void onUserAgreement();

        void onPrivacy();
    }

    public FirstDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_first);
        // Back and outside taps cannot close it, so the user leaves only through agree or not
        // agree.
        setCancelable(false);
        String app = context.getString(context.getApplicationInfo().labelRes);
        String text = "欢迎使用" + app + "！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读《用户协议》与《隐私政策》，"
                + "了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述条款。";
        SpannableString span = new SpannableString(text);
        link(span, text, "《用户协议》", () -> listener.onUserAgreement());
        link(span, text, "《隐私政策》", () -> listener.onPrivacy());
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(span);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        findViewById(R.id.tv_not_agree).setOnClickListener(v -> {
            dismiss();
            listener.onNotAgree();
        });
    }

    private static void link(SpannableString span, String text, String word, Runnable action) {
        // indexOf finds the first occurrence, and each title appears once in the text; the span
        // ends just past the word, so only the title itself is tappable.
        int start = text.indexOf(word);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }
}
