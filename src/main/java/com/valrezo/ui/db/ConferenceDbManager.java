/*
 * Stores conference records in a local SQLite table and reads them back by session id, or by
 * session id plus conference id. getInstance builds one shared manager, whose constructor opens a
 * writable database through ConferenceOpenHelper and keeps it in db for every insert, delete and
 * query. The creator and invite list are kept as text: Object2String turns each into Base64 of
 * Java serialization on insert, and String2Object reverses this on read. With a null Context, db
 * stays null and each method returns early.
 */
package com.valrezo.ui.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.valrezo.ui.bean.ConferenceData;
import com.valrezo.ui.utils.UserInfomation;
import com.telnevio.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class ConferenceDbManager {
    /**
     * Shared manager made on the first getInstance call; later calls return it and ignore their
     * Context.
     */
    private static ConferenceDbManager instance;
    /**
     * Writable handle opened once in the constructor; null when the Context was null.
     */
    private SQLiteDatabase db;
    private ConferenceOpenHelper dbHelper;

    /**
     * 将object转换成字符串
     *
     * @param object
     * @return
     */
    private static String Object2String(Object object) {
        String productBase64 = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // writeObject needs the object and everything it holds to be Serializable; otherwise
            // it throws, the catch prints the error, and the method returns null.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Base64.DEFAULT inserts line breaks into long output; String2Object decodes with the
            // same flag.
            productBase64 = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return productBase64;
    }

    /**
     * 利用base64反序列化成object类
     *
     * @param conferenceBase64
     * @return
     */
    private static Object String2Object(String conferenceBase64) {
        Object productBean = null;
        byte[] data = Base64.decode(conferenceBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Any failure while reading the object stream is caught below and gives a null result.
            productBean = objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return productBean;
    }

    /**
     * 获取当前ConferenceDbManager对象的唯一实例
     *
     * @param context
     * @return
     */
    public static ConferenceDbManager getInstance(Context context) {
        // Checked again inside the lock so two threads that both pass the first check still create
        // a single manager.
        if (instance == null) {
            synchronized (ConferenceDbManager.class) {
                if (instance == null) {
                    instance = new ConferenceDbManager(context);
                }
            }
        }
        return instance;
    }

    //初始化拿到db的insatnce
    public ConferenceDbManager(Context context) {
        // Without a Context no helper or database is made, so both fields stay null.
        if (context == null) {
            return;
        }
        // Opens or creates the database file hioconfdb at schema version 1;
        // ConferenceOpenHelper.onCreate builds the table when the file is new.
        dbHelper = new ConferenceOpenHelper(context, "hioconfdb", null, 1);
        if (dbHelper == null) {
            Log.e("dbHelper", "dbHelper==null");
        } else {
            Log.e("dbHelper", "dbHelper不是null");
        }
        db = dbHelper.getWritableDatabase();
    }

    /**
     * 根据sessionid判断数据是否存在
     *
     * @param sessionId
     */
    public boolean IsDataExist(String sessionId) {
        if (dbHelper == null) {
            return false;
        }
        // Asks the helper for the database instead of using db; the answer depends only on whether
        // at least one row has this sessionid.
        SQLiteDatabase dbw = dbHelper.getWritableDatabase();
        Cursor cursor = dbw.rawQuery("Select * from hioconftb where sessionid =?", new String[]{sessionId});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * 向数据库中插入数据
     *
     * @param conferenceData
     */
    public void add(ConferenceData conferenceData) {
        android.util.Log.e("putSting", "写数据库8");
        if (db == null) {
            return;
        }
        android.util.Log.e("putSting", "写数据库9");
        // creater and invitList are stored as serialized Base64 text; nothing checks for an
        // existing row, so adding the same sessionid twice leaves two rows unless the caller
        // checks IsDataExist first.
        db.execSQL("insert into hioconftb (sessionid,confid,creater,invitlist,conftype) values(?,?,?,?,?)", new Object[]{conferenceData.getSessionId(), conferenceData.getConfId(), Object2String(conferenceData.getCreater()), Object2String(conferenceData.getInvitList()), conferenceData.getConfType()});
        android.util.Log.e("putSting", "写数据库10");
    }

    /**
     * 根据sessionid删除表当中的内容
     *
     * @param sessionid
     */
    public void delete(String sessionid) {
        if (db == null) {
            return;
        }
        // Removes every row with this sessionid, whatever its confid.
        db.execSQL("delete from hioconftb where sessionid=?", new String[]{sessionid});
    }

    /**
     * 根据sessionid和confid删除表当中的内容
     *
     * @param sessionid
     * @param conferenceId
     */
    public void deleteByConfId(String sessionid, String conferenceId) {
        if (db == null) {
            return;
        }
        // Removes only rows matching both ids, leaving other conferences of the same session.
        db.execSQL("delete from hioconftb where sessionid=? and confid=?", new String[]{sessionid, conferenceId});
    }

    /**
     * 关闭db连接
     */
    public void destroy() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * 根据sessionid和confid查询出会议数据
     *
     * @param sessionid
     * @param conferenceId
     * @return
     */
    public ConferenceData queryConfData(String sessionid, String conferenceId) {
        if (db == null) {
            return null;
        }
        ConferenceData conferenceData = null;
        Cursor cursor = db.rawQuery("select * from hioconftb where sessionid= ? and confid=?", new String[]{sessionid, conferenceId});
        // Each matching row replaces the previous result, so the last row read is returned; with
        // no match the result stays null.
        while (cursor.moveToNext()) {
            conferenceData = new ConferenceData();
            // Column 0 is the _id key, so fields are read from index 1 in create-table order:
            // sessionid, confid, creater, invitlist, conftype.
            conferenceData.setSessionId(cursor.getString(1));
            conferenceData.setConfId(cursor.getString(2));
            // The stored text must deserialize to a UserInfomation, or this cast throws
            // ClassCastException.
            conferenceData.setCreater((UserInfomation) String2Object(cursor.getString(3)));
            conferenceData.setInvitList((ArrayList) String2Object(cursor.getString(4)));
            conferenceData.setConfType(cursor.getString(5));
        }
        cursor.close();
        return conferenceData;
    }

    /**
     * Same row mapping as queryConfData but matches on sessionid alone; when a session has several
     * conferences, the last row read wins.
     */
    public ConferenceData queryConfDataBySessionid(String sessionid) {
        if (db == null) {
            return null;
        }
        ConferenceData conferenceData = null;
        Cursor cursor = db.rawQuery("select * from hioconftb where sessionid= ? ", new String[]{sessionid});
        while (cursor.moveToNext()) {
            conferenceData = new ConferenceData();
            conferenceData.setSessionId(cursor.getString(1));
            conferenceData.setConfId(cursor.getString(2));
            conferenceData.setCreater((UserInfomation) String2Object(cursor.getString(3)));
            conferenceData.setInvitList((ArrayList) String2Object(cursor.getString(4)));
            conferenceData.setConfType(cursor.getString(5));
        }
        cursor.close();
        return conferenceData;
    }
}
