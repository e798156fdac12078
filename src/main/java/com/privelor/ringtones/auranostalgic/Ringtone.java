package com.privelor.ringtones.auranostalgic;

/**
 * One ringtone of the built-in list: its id, its raw sound and drawable resources, its title and
 * whether it is marked new.
 */
public class Ringtone {

    private final int id;
    private final int ringtoneId;
    private final int imageId;
    private final String title;
    private final boolean isNew;

    public Ringtone(int id, int ringtoneId, int imageId, String title) {
        this(id, ringtoneId, imageId, title, false);
    }

    public Ringtone(int id, int ringtoneId, int imageId, String title, boolean isNew) {
        this.id = id;
        this.ringtoneId = ringtoneId;
        this.imageId = imageId;
        this.title = title;
        this.isNew = isNew;
    }

    public int getId() {
        return id;
    }

    public int getRingtoneId() {
        return ringtoneId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNew() {
        return isNew;
    }
}
