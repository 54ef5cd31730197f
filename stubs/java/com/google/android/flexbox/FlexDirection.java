/*
 * Stand-in for com.google.android.flexbox (its served version needs AndroidX): the FlexDirection values
 * that FlexboxLayoutManager takes.
 */
package com.google.android.flexbox;

public class FlexDirection {
    public static final int ROW = 0;
    public static final int COLUMN = 2;
}
