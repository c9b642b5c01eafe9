/*
 * Builds a non-cancelable consent dialog whose text links to an agreement page and a privacy page,
 * and whose two buttons hand off to listeners the caller supplies. Callers chain the four setters,
 * each of which returns the dialog, and the listeners are read only at click time, so a null one
 * makes that click do nothing. onCreate inflates the binding, stretches the window to the display
 * width, wires the buttons and then builds the styled text. The dialog never dismisses itself, so
 * the agree and disagree listeners must close it.
 */
package cn.torrivex.photo_frame.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.torrivex.photo_frame.R;
import cn.torrivex.photo_frame.databinding.DialogPrivacyBinding;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    /**
     * Called by onClick for the agree button; it may stay null.
     */
    private View.OnClickListener agreeListener;
    public PrivacyDialog setAgree(View.OnClickListener listener) {
        this.agreeListener = listener;
        return this;
    }

    private View.OnClickListener disagreeListener;
    public PrivacyDialog setDisagree(View.OnClickListener listener) {
        this.disagreeListener = listener;
        return this;
    }

    private View.OnClickListener toPrivacyListener;
    public PrivacyDialog setToPrivacyListener(View.OnClickListener listener) {
        this.toPrivacyListener = listener;
        return this;
    }

    private View.OnClickListener toAgreementListener;
    public PrivacyDialog setToAgreementListener(View.OnClickListener listener) {
        this.toAgreementListener = listener;
        return this;
    }

    /**
     * Assigned in onCreate and null before the dialog is first created, so nothing may touch it
     * earlier.
     */
    private DialogPrivacyBinding binding;
    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }
    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back presses and taps outside no longer close the dialog, which leaves the two buttons
        // as the only way out.
        setCancelable(false);

        // 设置对话框宽度为屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Only the width is replaced; the height and the other window attributes keep the values
        // they already have.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // Full display width in pixels, so a 1080-pixel-wide screen gives a 1080-pixel-wide
        // dialog.
        lp.width = point.x;
        getWindow().setAttributes(lp);

        binding.btnAgree.setOnClickListener(this);
        binding.btnDisagree.setOnClickListener(this);

        privacyText();
    }

    private void privacyText() {
        String privacy = "请您仔细阅读并充分理解相关条款，其中重点条款已为您标红加粗，方便您了解自己的权利。如您点击“同意”，即表示您已仔细阅读并同意本《用户协议》及《隐私政策》，我们将尽全力保障您的合法权益并继续为您提供优质的产品和服务。如您点击“不同意”，可能会导致您无法继续使用我们的产品和服务。";

        SpannableString spannableString = new SpannableString(privacy);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#E52020"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#E52020"));
        // The offsets are char indices into the literal above, with the end excluded, so rewording
        // the text shifts what each range covers; the second range starts one char after the first
        // ends.
        spannableString.setSpan(colorSpan1, 63, 69, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, 70, 76, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Opens the agreement through toAgreementListener and turns off the default link
        // underline, keeping the red colour from the span over the same range.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (toAgreementListener != null) {
                    toAgreementListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Works like the first link, but over the second range, and it calls toPrivacyListener.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (toPrivacyListener != null) {
                    toPrivacyListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Uses the same ranges as the colour spans, so the red text is exactly the tappable text.
        spannableString.setSpan(clickableSpan1, 63, 69, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 70, 76, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        binding.txtPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txtPrivacyContent.setText(spannableString);

    }

    @Override
    public void onClick(View view) {
        // Any view other than the two buttons falls through with no effect.
        switch (view.getId()) {
            case R.id.btn_agree: {
                if (agreeListener != null) {
                    agreeListener.onClick(view);
                }
            }
            break;
            case R.id.btn_disagree: {
                if (disagreeListener != null) {
                    disagreeListener.onClick(view);
                }
            }
            break;
        }
    }

}
