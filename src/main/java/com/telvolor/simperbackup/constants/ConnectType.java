/*
 * Defines two int constants, 18 and 19, for backup delete and info.
 */
package com.telvolor.simperbackup.constants;

public class ConnectType {
    public static final int BACKUP_DELETE = 18;
    public static final int BACKUP_INFO = 19;
}
