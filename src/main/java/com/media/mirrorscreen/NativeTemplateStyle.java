/*
 * Holds styling for a native ad template, read through getters: an overall background, plus a
 * background, text size, typeface and text color for the primary, secondary, tertiary and
 * call-to-action parts. Instances come from StyleBuilder, which can set only the overall
 * background.
 */
package com.media.mirrorscreen;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    private ColorDrawable background;
    private ColorDrawable ctaBackground;
    /**
     * Fields the builder cannot set keep Java defaults: null for drawables and typefaces, and 0
     * for sizes and color ints.
     */
    private float ctaTextSize;
    private int ctaTextColor;
    private Typeface ctaTypeface;
    private ColorDrawable primaryBackground;
    private float primaryTextSize;
    private Typeface primaryTypeface;
    private int primaryTextColor;
    private ColorDrawable secondaryBackground;
    private float secondaryTextSize;
    private Typeface secondaryTypeface;
    private int secondaryTextColor;
    private ColorDrawable tertiaryBackground;
    private float tertiaryTextSize;
    private Typeface tertiaryTypeface;
    private int tertiaryTextColor;

    public ColorDrawable getPrimaryBackground() {
        return this.primaryBackground;
    }

    public float getPrimaryTextSize() {
        return this.primaryTextSize;
    }

    public Typeface getPrimaryTypeface() {
        return this.primaryTypeface;
    }

    public int getPrimaryTextColor() {
        return this.primaryTextColor;
    }

    public ColorDrawable getBackground() {
        return this.background;
    }

    public ColorDrawable getSecondaryBackground() {
        return this.secondaryBackground;
    }

    public float getSecondaryTextSize() {
        return this.secondaryTextSize;
    }

    public Typeface getSecondaryTypeface() {
        return this.secondaryTypeface;
    }

    public int getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    public ColorDrawable getTertiaryBackground() {
        return this.tertiaryBackground;
    }

    public float getTertiaryTextSize() {
        return this.tertiaryTextSize;
    }

    public Typeface getTertiaryTypeface() {
        return this.tertiaryTypeface;
    }

    public int getTertiaryTextColor() {
        return this.tertiaryTextColor;
    }

    public ColorDrawable getCtaBackground() {
        return this.ctaBackground;
    }

    public float getCtaTextSize() {
        return this.ctaTextSize;
    }

    public Typeface getCtaTypeface() {
        return this.ctaTypeface;
    }

    public int getCtaTextColor() {
        return this.ctaTextColor;
    }

    /**
     * Wraps one style object from its creation, and build returns that same object rather than a
     * copy. Calling setBackground after build therefore still changes a style already handed out,
     * and two build calls return the same instance.
     */
    public static class StyleBuilder {
        private NativeTemplateStyle style = new NativeTemplateStyle();

        /**
         * Stores the drawable as given, null included, and returns the builder so that calls can
         * be chained.
         */
        public StyleBuilder setBackground(ColorDrawable colorDrawable) {
            this.style.background = colorDrawable;
            return this;
        }

        public NativeTemplateStyle build() {
            return this.style;
        }
    }
}
