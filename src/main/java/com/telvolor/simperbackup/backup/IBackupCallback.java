/*
 * Receives a backup's total count and progress, and reports whether to stop.
 */
package com.telvolor.simperbackup.backup;

public interface IBackupCallback {
    void onProgress(int progress);

    void onGotTotalCount(int count);

    boolean isStop();
}
