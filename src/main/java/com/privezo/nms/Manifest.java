/*
 * Declares the custom permission name string used for JPush messages.
 */
package com.privezo.nms;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.wholefood.eshop.permission.JPUSH_MESSAGE";
    }
}
