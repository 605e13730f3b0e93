/*
 * Exposes one custom permission name as a string constant.
 */
package com.quanonix.ticket.sunwah;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    }
}
