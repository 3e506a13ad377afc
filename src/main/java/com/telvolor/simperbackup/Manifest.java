package com.telvolor.simperbackup;

/**
 * Permission constants declared by this app.
 */
public final class Manifest {

    /**
     * Inner class that contains the permission constants
     */
    public static final class permission {

        /**
         * Full permission name as a string; its prefix is not this Java package name.
         */
        public static final String C2D_MESSAGE = "com.smarttools.mycontactsbackup.permission.C2D_MESSAGE";

    }
}
