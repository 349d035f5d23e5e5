/*
 * Defines the schema of the single hioconftb table and creates it when SQLiteOpenHelper opens a
 * new database file.
 */
package com.valrezo.ui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConferenceOpenHelper extends SQLiteOpenHelper {
    /**
     * Column order matters: ConferenceDbManager reads rows by index, with _id at 0 and sessionid,
     * confid, creater, invitlist, conftype at 1 to 5.
     */
    public static final String CREATE_USERDATA = "create table hioconftb("
            + "_id integer primary key autoincrement,"
            + "sessionid text,"
            + "confid text,"
            + "creater text,"
            + " invitlist text,"
            + " conftype text)";

    public ConferenceOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USERDATA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
