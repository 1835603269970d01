/*
 * Android permission names as string constants, grouped in a nested class so that code can refer
 * to each one by field name.
 */
package com.ds.bg;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ds.bg.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.ds.bg.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ds.bg.permission.MIPUSH_RECEIVE";
        public static final String bg = "getui.permission.GetuiService.com.ds.bg";
    }
}
