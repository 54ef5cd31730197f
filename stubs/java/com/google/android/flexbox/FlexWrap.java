/*
 * Stand-in for com.google.android.flexbox (its served version needs AndroidX): the FlexWrap values
 * that FlexboxLayoutManager takes.
 */
package com.google.android.flexbox;

public class FlexWrap {
    public static final int NOWRAP = 0;
    public static final int WRAP = 1;
}
