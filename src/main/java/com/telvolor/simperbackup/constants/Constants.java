/*
 * Defines int result codes: 0 for fail, 1 for success, 2 for scan stopped.
 */
package com.telvolor.simperbackup.constants;

public class Constants {
    public static final int FAIL_CODE = 0;
    public static final int SUCCESS_CODE = 1;
    public static final int SCAN_STATUS_STOPPED = 2;
}
