/*
 * Mutable list entry pairing an int type code with a title, an int image id and a counter; the
 * type is meant to be one of the constants declared here.
 */
package com.telvolor.simperbackup.backup.models;

public class FilterListItem {
    /**
     * Section rows use 200 and the four filter kinds use 301 to 304, so the two groups differ by
     * range; setType accepts any int.
     */
    public static final int TYPE_SECTION = 200;
    public static final int TYPE_SIMILAR_NAMES = 301;
    public static final int TYPE_DUPLICATE_CONTACTS = 302;
    public static final int TYPE_DUPLICATE_PHONES = 303;
    public static final int TYPE_DUPLICATE_EMAILS = 304;


    private String title;
    private int type;
    private int imageId;
    private int counter;


    public FilterListItem(int type, String title, int imageId, int counter) {
        this.type = type;
        this.title = title;
        this.imageId = imageId;
        this.counter = counter;
    }

    public FilterListItem(int type, String title, int imageId) {
        this.type = type;
        this.title = title;
        this.imageId = imageId;
        // Built without a count, the counter is -1, which keeps it apart from a real count of
        // zero.
        this.counter = -1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
