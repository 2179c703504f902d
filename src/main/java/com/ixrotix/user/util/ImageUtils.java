/*
 * Puts drawable images into a TextView's text by setting ImageSpans on a SpannableStringBuilder
 * and then setting the result as the view's text. Each image is drawn at its intrinsic size and
 * aligned to the text baseline.
 */
package com.ixrotix.user.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class ImageUtils {

    public static void insertDrawableInText(TextView textView, int drawableResId, int position, String originalText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);

        Drawable drawable = textView.getContext().getResources().getDrawable(drawableResId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The clamp keeps position between 0 and the text length, so -3 becomes 0. The span covers
        // the one character at that index, and the image is drawn in its place.
        position = Math.max(0, Math.min(position, originalText.length()));
        builder.setSpan(imageSpan, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
    }

    public static void insertMultipleDrawablesInText(TextView textView, int[] drawableResIds, int[] positions, String originalText) {
        // Null arrays or unequal lengths throw IllegalArgumentException before the text is
        // touched. Entries at the same index form a pair, and the pairs are applied in order on
        // one builder.
        if (drawableResIds == null || positions == null || drawableResIds.length != positions.length) {
            throw new IllegalArgumentException("Invalid arguments");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);

        for (int i = 0; i < drawableResIds.length; i++) {
            int drawableResId = drawableResIds[i];
            int position = positions[i];

            Drawable drawable = textView.getContext().getResources().getDrawable(drawableResId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            position = Math.max(0, Math.min(position, originalText.length()));
            builder.setSpan(imageSpan, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(builder);
    }

}
