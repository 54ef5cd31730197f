/*
 * Stand-in for com.google.android.flexbox (its served version needs AndroidX): the AlignItems values
 * that FlexboxLayoutManager takes.
 */
package com.google.android.flexbox;

public class AlignItems {
    public static final int FLEX_START = 0;
    public static final int STRETCH = 4;
}
