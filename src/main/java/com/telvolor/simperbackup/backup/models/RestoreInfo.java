/*
 * Mutable record of one backup: SMS, contact and call-history counts, a long date, an optional id
 * and file path, and a selection flag. Each constructor fills a different subset, and fields it
 * skips keep Java defaults, so id is 0 and filePath is null until set.
 */
package com.telvolor.simperbackup.backup.models;

public class RestoreInfo {
    private long id;
    private int smsCount;
    private int contactCount;
    private int callHistoryCount;
    private long date;
    private String filePath;
    /**
     * Only this initializer sets the flag, so every new instance starts unselected.
     */
    private boolean isSelection = false;

    public RestoreInfo(long date, int smsCount, int contactCount, int callHistoryCount) {
        this.smsCount = smsCount;
        this.contactCount = contactCount;
        this.callHistoryCount = callHistoryCount;
        this.date = date;
    }

    public RestoreInfo(long date, int smsCount, int contactCount, int callHistoryCount, String filePath) {
        this.smsCount = smsCount;
        this.contactCount = contactCount;
        this.callHistoryCount = callHistoryCount;
        this.date = date;
        this.filePath = filePath;
    }

    /**
     * Takes id before date, and both are long, so swapping them still compiles; callers must keep
     * this order, unlike the four-count constructor where date comes first.
     */
    public RestoreInfo(long id, long date, int smsCount, int contactCount, int callHistoryCount) {
        this.id = id;
        this.smsCount = smsCount;
        this.contactCount = contactCount;
        this.callHistoryCount = callHistoryCount;
        this.date = date;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public int getContactCount() {
        return contactCount;
    }

    public void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }

    public int getCallHistoryCount() {
        return callHistoryCount;
    }

    public void setCallHistoryCount(int callHistoryCount) {
        this.callHistoryCount = callHistoryCount;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isSelection() {
        return isSelection;
    }

    /**
     * The setter is named setIsSelection while the getter is isSelection; both act on the same
     * field.
     */
    public void setIsSelection(boolean selection) {
        isSelection = selection;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
