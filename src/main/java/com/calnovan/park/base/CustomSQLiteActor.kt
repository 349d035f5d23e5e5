/*
 * Persists download missions in SQLite with extra per-file columns: cover image, file id, upload
 * flag, format, service id and file name. Reading goes through readMission, which lets the parent
 * read the row and then builds a CustomMission holding both the parent's fields and the extra
 * columns. Writing goes through insertValues and updateValues, which add those columns to the
 * parent's values when the mission's actual object is a CustomMission. stateOf turns the stored
 * status integer back into a state object, and createTableSql declares the table that all of these
 * read and write.
 */
package com.calnovan.park.base

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.calnovan.park.base.download.CustomMission
import com.calnovan.park.base.download.core.DownloadFailedState
import com.calnovan.park.base.download.core.DownloadIdleState
import com.calnovan.park.base.download.core.DownloadMission
import com.calnovan.park.base.download.core.DownloadOpenState
import com.calnovan.park.base.download.core.DownloadPausedState
import com.calnovan.park.base.download.core.DownloadState
import com.calnovan.park.base.download.core.StoredMission
import com.calnovan.park.base.download.database.SQLiteActor
import com.calnovan.park.base.download.status.UploadComplete

class CustomSQLiteActor(context: Context) : SQLiteActor(context) {

    /**
     * These names must match createTableSql; if one is renamed in only one place,
     * getColumnIndexOrThrow in readMission throws IllegalArgumentException.
     */
    private val coverImageColumn = "coverImage"
    private val fileIdColumn = "fileId"
    private val uploadCompleteColumn = "isUpLoadCompleteState"
    private val fileFormatColumn = "fileFormat"
    private val servicesIdColumn = "servicesId"
    private val fileNameColumn = "fileName"

    override fun readMission(cursor: Cursor): StoredMission {
        // The parent's result supplies savePath, saveName, finished and createTime, which are
        // copied onto the new CustomMission because only the custom object is returned.
        val defaultMission = super@CustomSQLiteActor.readMission(cursor)
        var coverImage = cursor.getString(cursor.getColumnIndexOrThrow(coverImageColumn))
        // A NULL cover column is turned into an empty string, so CustomMission never gets null
        // here.
        if (coverImage.isNullOrEmpty())
            coverImage = ""
        var url = cursor.getString(cursor.getColumnIndexOrThrow(urlColumn()))
        val fileId = cursor.getString(cursor.getColumnIndexOrThrow(fileIdColumn))
        // insertValues and updateValues store 1 or 0; any value other than 1 reads back as false.
        val isUploadComplete = cursor.getInt(cursor.getColumnIndexOrThrow(uploadCompleteColumn)) == 1
        val displayName = cursor.getString(cursor.getColumnIndexOrThrow(displayNameColumn()))
        val format = cursor.getString(cursor.getColumnIndexOrThrow(fileFormatColumn))
        val serviceId = cursor.getString(cursor.getColumnIndexOrThrow(servicesIdColumn))
        val fileName = cursor.getString(cursor.getColumnIndexOrThrow(fileNameColumn))
        val filePath = defaultMission.savePath
        // Argument order is fileId, path, cover, upload flag, display name, format, service id,
        // file name; the constructor must be kept in step with it.
        val customMission = CustomMission(fileId,filePath,coverImage,isUploadComplete,displayName,format,serviceId,fileName)
        customMission.saveName = defaultMission.saveName
        customMission.finished = defaultMission.finished
        customMission.createTime = defaultMission.createTime
        // The same url column feeds both the url and the tag.
        customMission.url = url
        customMission.tag = url
        return customMission
    }

    /**
     * Extra columns are written only for CustomMission; other missions keep the parent's values,
     * including displayNameColumn().
     */
    override fun insertValues(mission: DownloadMission): ContentValues {
        val contentValues = super.insertValues(mission)
        val actualMission = mission.actual
        // The type check is on mission.actual, not on mission itself.
        if (actualMission is CustomMission){
            contentValues.put(coverImageColumn, actualMission.coverImage)
            contentValues.put(fileIdColumn, actualMission.fileId)
            contentValues.put(uploadCompleteColumn, if (actualMission.isUploadComplete) 1 else 0)
            contentValues.put(fileFormatColumn, actualMission.format)
            contentValues.put(servicesIdColumn, actualMission.serviceId)
            contentValues.put(fileNameColumn, actualMission.fileName)
            // Overrides whatever the parent put under displayNameColumn() with the display name.
            contentValues.put(displayNameColumn(), actualMission.displayName)
        }

        return contentValues
    }

    override fun updateValues(mission: DownloadMission): ContentValues {
        // Only the upload flag is refreshed on update; the other extra columns keep the values
        // written at insert.
        val contentValues = super.updateValues(mission)
        val actualMission = mission.actual
        if (actualMission is CustomMission){
            contentValues.put(uploadCompleteColumn, if (actualMission.isUploadComplete) 1 else 0)
        }
        return contentValues
    }

    /**
     * Maps a stored int to a state object; 5 is the upload-complete state added here, and any
     * unknown value falls to the idle state.
     */
    override fun stateOf(flag: Int, downloadState: DownloadState): DownloadState {
        // Example: a stored 5 gives UploadComplete and a stored 2 gives paused, while 0, 1 or any
        // unlisted value gives idle. Flag 3 is rebuilt with a new empty Exception, so the earlier
        // failure cause is not restored.
        when(flag){
            2 -> {
                return DownloadPausedState(downloadState)
            }
            3 -> {
                return DownloadFailedState(downloadState, Exception())
            }
            4 -> {
                return DownloadOpenState(downloadState)
            }
            5 -> {
                return UploadComplete(downloadState)
            }
            else -> {
                return DownloadIdleState(downloadState)
            }
        }
    }

    /**
     * The tag column is the primary key and cannot be NULL; readMission sets tag from the url
     * column, so rows that are read back are keyed by their url.
     */
    override fun createTableSql(): String {
        return """
            CREATE TABLE ${tableName()} (
                ${tagColumn()} TEXT PRIMARY KEY NOT NULL,
                ${urlColumn()} TEXT NOT NULL,
                ${saveNameColumn()} TEXT,
                ${savePathColumn()} TEXT,
                ${rangeFlagColumn()} INTEGER,
                ${currentSizeColumn()} TEXT,
                ${totalSizeColumn()} TEXT,
                ${createTimeColumn()} TEXT,
                ${updateTimeColumn()} TEXT,
                ${displayNameColumn()} TEXT,
                ${statusFlagColumn()} INTEGER,
                ${coverImageColumn} TEXT,
                ${fileIdColumn} TEXT,
                ${uploadCompleteColumn} INTEGER,
                ${fileFormatColumn} TEXT,
                ${servicesIdColumn} TEXT,
                ${fileNameColumn} TEXT)
            """
    }
}
