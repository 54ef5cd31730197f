/*
 * Holds a sort request: type is one of the four string constants and sort is UP (0) or DOWN (1).
 * The @Type and @Sort annotations are kept only at source level, for lint checks.
 */
package cn.com.mirorix.yiyuan.index.home;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class SortBean {

    @StringDef({NEW, HOT, QUICK, PRICE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {}
    static final String NEW = "new";
    static final String HOT = "hot";
    static final String QUICK = "quick";
    static final String PRICE = "price";

    @IntDef({UP, DOWN})
    @Retention(RetentionPolicy.SOURCE)
    @interface Sort {}
    static final int UP = 0;
    static final int DOWN = 1;

    String type;

    Integer sort;

    SortBean(@Type String type, Integer sort) {
        this.type = type;
        this.sort = sort;
    }
}
