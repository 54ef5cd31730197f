/*
 * Stand-in for com.google.android.flexbox (its served version needs AndroidX): the JustifyContent values
 * that FlexboxLayoutManager takes.
 */
package com.google.android.flexbox;

public class JustifyContent {
    public static final int FLEX_START = 0;
    public static final int CENTER = 2;
}
