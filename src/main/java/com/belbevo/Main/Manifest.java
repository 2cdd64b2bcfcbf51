/*
 * Holds the app's custom permission names as string constants under Manifest.permission.
 */
package com.belbevo.Main;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.belbevo.dpsb.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.belbevo.dpsb.permission.MAPS_RECEIVE";
    }
}
