/*
 * Re-exports R.styleable arrays under two groupings so code can reach them through these names;
 * each constant refers to the same array as R.
 */
package com.alnevex.xxt.ruyue;

/**
 * The app's styleable attribute arrays (R.styleable), for the views and behaviors that read their
 * XML attributes.
 */
public final class AppStyles {

    public static final class Styleable {
        public static final int[] ColorArcProgressBar = R.styleable.ColorArcProgressBar;
        public static final int[] RoundIndicatorView = R.styleable.RoundIndicatorView;
        public static final int[] superrecyclerview = R.styleable.superrecyclerview;
    }

    /**
     * The two behavior arrays are kept apart from the view arrays.
     */
    public static final class StyleableAttrs {
        public static final int[] MainSearchBarBehavior = R.styleable.MainSearchBarBehavior;
        public static final int[] MapBehavior = R.styleable.MapBehavior;
    }
}
