/*
 * A clickable span that draws its text in the app's blue, underlined, and on a tap passes the
 * phone string it was built with to a listener. The span does not read the text it covers, so the
 * number it reports comes only from the constructor argument.
 */
package com.ixrotix.user.animation.login;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixrotix.user.R;

/**
 * An underlined phone number in a text; a tap hands the number to the listener.
 */
public class PhoneUnderlineClickSpan extends ClickableSpan {
    private final Context context;
    private final String phone;
    private final OnClickListener listener;

    public PhoneUnderlineClickSpan(Context context, String phone, OnClickListener listener) {
        this.context = context;
        this.phone = phone;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener a tap does nothing.
        if (listener != null) {
            listener.onClick(phone);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // This colour overrides the link colour the TextView would otherwise use, and the
        // underline is set explicitly because the method replaces the default drawing state.
        ds.setColor(ContextCompat.getColor(context, R.color.blue_color));
        ds.setUnderlineText(true);
    }

    public interface OnClickListener {
        void onClick(String phone);
    }
}
