package com.privelor.ringtones.auranostalgic.dao;

import android.net.Uri;

/**
 * The contract of RingtoneProvider: the URI of its ringtones collection and the table's columns.
 */
public class RingtoneProviderMetaData {

    public static final class RingtoneTableMetaData {

        public static final Uri CONTENT_URI = Uri.parse(
                "content://com.privelor.ringtones.auranostalgic.provider.ringtone/ringtones");

        public static final String[] PROJECTION = {
                "_id", "raw_id", "image_id", "is_saved", "name", "is_favorite", "is_playing", "is_new"
        };
    }
}
