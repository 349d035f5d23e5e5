package com.calnovan.park.base

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.calnovan.park.base.download.CustomMission
import com.calnovan.park.base.download.core.D
import com.calnovan.park.base.download.core.F
import com.calnovan.park.base.download.core.Ka
import com.calnovan.park.base.download.core.La
import com.calnovan.park.base.download.core.Ma
import com.calnovan.park.base.download.core.na
import com.calnovan.park.base.download.core.y
import com.calnovan.park.base.download.database.SQLiteActor
import com.calnovan.park.base.download.status.UploadComplete

class CustomSQLiteActor(context: Context) : SQLiteActor(context) {

    private val coverImageColumn = "coverImage"
    private val fileIdColumn = "fileId"
    private val uploadCompleteColumn = "isUpLoadCompleteState"
    private val fileFormatColumn = "fileFormat"
    private val servicesIdColumn = "servicesId"
    private val fileNameColumn = "fileName"

    /**
     * Builds a CustomMission from a row, taking base fields from the parent's mission and adding
     * the extra columns.
     */
    override fun a(cursor: Cursor): D {
        val defaultMission = super@CustomSQLiteActor.a(cursor)
        var coverImage = cursor.getString(cursor.getColumnIndexOrThrow(coverImageColumn))
        // A null or empty cover becomes "", so the mission never holds null here.
        if (coverImage.isNullOrEmpty())
            coverImage = ""
        var url = cursor.getString(cursor.getColumnIndexOrThrow(l()))
        val fileId = cursor.getString(cursor.getColumnIndexOrThrow(fileIdColumn))
        // Stored as 1 or 0; any other value reads as not complete.
        val isUploadComplete = cursor.getInt(cursor.getColumnIndexOrThrow(uploadCompleteColumn)) == 1
        val displayName = cursor.getString(cursor.getColumnIndexOrThrow(c()))
        val format = cursor.getString(cursor.getColumnIndexOrThrow(fileFormatColumn))
        val serviceId = cursor.getString(cursor.getColumnIndexOrThrow(servicesIdColumn))
        val fileName = cursor.getString(cursor.getColumnIndexOrThrow(fileNameColumn))
        val filePath = defaultMission.i()
        val customMission = CustomMission(fileId,filePath,coverImage,isUploadComplete,displayName,format,serviceId,fileName)
        customMission.a(defaultMission.c());
        customMission.a(defaultMission.a());
        customMission.f(defaultMission.h());
        // The same url column feeds both setters.
        customMission.g(url);
        customMission.e(url);
        return customMission
    }

    /**
     * Extra columns are written only for CustomMission; other missions keep the parent's values,
     * including c().
     */
    override fun g(mission: na): ContentValues {
        val contentValues = super.g(mission)
        val actualMission = mission.b()
        if (actualMission is CustomMission){
            contentValues.put(coverImageColumn, actualMission.coverImage)
            contentValues.put(fileIdColumn, actualMission.fileId)
            contentValues.put(uploadCompleteColumn, if (actualMission.isUploadComplete) 1 else 0)
            contentValues.put(fileFormatColumn, actualMission.format)
            contentValues.put(servicesIdColumn, actualMission.serviceId)
            contentValues.put(fileNameColumn, actualMission.fileName)
            // Overrides whatever the parent put under c() with the display name.
            contentValues.put(c(), actualMission.displayName)
        }

        return contentValues
    }

    /**
     * Only the upload flag is added to the parent's values; the other extra columns are left as
     * they were in the row.
     */
    override fun h(mission: na): ContentValues {
        val contentValues = super.h(mission)
        val actualMission = mission.b()
        if (actualMission is CustomMission){
            contentValues.put(uploadCompleteColumn, if (actualMission.isUploadComplete) 1 else 0)
        }
        return contentValues
    }

    /**
     * Maps a stored int to a state object; 5 is the upload-complete state added here, and any
     * unknown value falls to F.
     */
    override fun a(state: Int, downloadState: Ka): Ka {
        when(state){
            2 -> {
                return Ma(downloadState)
            }
            3 -> {
                // A fresh Exception is attached because no stored error exists to restore.
                return y(downloadState, Exception())
            }
            4 -> {
                return La(downloadState)
            }
            5 -> {
                return UploadComplete(downloadState)
            }
            else -> {
                return F(downloadState)
            }
        }
    }

    /**
     * The first eleven columns come from the parent's names, so renaming them there changes this
     * schema; the last six must match the names read and written above.
     */
    override fun m(): String {
        return """
            CREATE TABLE ${h()} (
                ${i()} TEXT PRIMARY KEY NOT NULL,
                ${l()} TEXT NOT NULL,
                ${e()} TEXT,
                ${f()} TEXT,
                ${d()} INTEGER,
                ${b()} TEXT,
                ${j()} TEXT,
                ${a()} TEXT,
                ${k()} TEXT,
                ${c()} TEXT,
                ${g()} INTEGER,
                ${coverImageColumn} TEXT,
                ${fileIdColumn} TEXT,
                ${uploadCompleteColumn} INTEGER,
                ${fileFormatColumn} TEXT,
                ${servicesIdColumn} TEXT,
                ${fileNameColumn} TEXT)
            """
    }
}
