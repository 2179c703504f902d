/*
 * An ImageSpan that draws its drawable centred between the line's ascent and descent instead of
 * sitting on the baseline.
 */
package com.ixrotix.user.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalImageSpan extends ImageSpan {
public VerticalImageSpan(Drawable d) {
    super(d);
}

    public VerticalImageSpan(Bitmap b) {
        super(b);
    }

    // centres the image vertically on the text line
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = this.getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the mean of y+ascent and y+descent and subtracts half of bounds.bottom, with
        // integer division. For example, y=100, ascent=-40, descent=10 and bottom=30 give
        // (60+110)/2-15 = 70, so the image spans 70 to 100.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, (float) transY);
        d.draw(canvas);
        canvas.restore();
    }
}
