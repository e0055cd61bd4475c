/*
 * Stand-in for the TextDrawable library (com.amulyakhare.textdrawable), which is not served from
 * Maven Central. A letter avatar: the text drawn in white, centred on a round shape of the given
 * colour, with an optional darker border.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Locale;

/**
 * Draws a text in white bold, centred on an oval filled with the colour given to build, with an
 * optional border in an 80% shade of that colour and text half the shorter side high. The builder
 * chain only records the border width, upper-casing and shape, which the constructor copies into
 * the paints.
 */
public class TextDrawable extends Drawable {
    private final String text;
    private final int borderWidth;
    private final boolean round;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(Builder b, String text, int color) {
        this.text = text == null ? "" : (b.upperCase ? text.toUpperCase(Locale.getDefault()) : text);
        this.borderWidth = b.borderWidth;
        this.round = b.round;
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.rgb((int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f), (int) (Color.blue(color) * 0.8f)));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        RectF shape = new RectF(r);
        float inset = borderWidth / 2f;
        shape.inset(inset, inset);
        if (round) {
            canvas.drawOval(shape, fillPaint);
            if (borderWidth > 0) {
                canvas.drawOval(shape, borderPaint);
            }
        } else {
            canvas.drawRect(shape, fillPaint);
            if (borderWidth > 0) {
                canvas.drawRect(shape, borderPaint);
            }
        }
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Builds a drawable for a text and a colour. */
    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    /** Chooses the shape, or opens the configuration. */
    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        /**
         * Round is the only shape this stub offers, unlike the library, which also builds
         * rectangles and rounded rectangles and has one-step build methods.
         */
        IBuilder round();
    }

    /** Border and case settings. */
    public interface IConfigBuilder {
        IConfigBuilder withBorder(int width);

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    private static class Builder implements IShapeBuilder, IConfigBuilder, IBuilder {
        int borderWidth;
        boolean upperCase;
        boolean round;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder withBorder(int width) {
            borderWidth = width;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            upperCase = true;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public IBuilder round() {
            round = true;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
