package com.calnovan.hio.upload

import android.net.Uri
import com.calnovan.hio.data.local.RLMUploadRecordHelper
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.ui.disk.DiskUser
import com.calnovan.hio.ui.disk.DiskUser.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Random

/** An upload stopped after its first chunk goes on from the chunk and temp path it saved, and the server joins the whole file. */
@RunWith(RobolectricTestRunner::class)
class CloudTransferManagerTest {

    @Test
    fun stoppedUploadResumesAtItsSavedChunk() {
        val user = DiskUser()
        val file = File(RuntimeEnvironment.getApplication().filesDir, "resume-${System.nanoTime()}.bin")
                .apply { writeBytes(ByteArray(1_200_000).also { Random().nextBytes(it) }) }
        var record: UploadParams? = null
        CloudTransferManager.uploadFile(Uri.fromFile(file), callBack = object : ResultCallback<UploadParams>() {
            override fun onSuccess(data: UploadParams) {
                record = data
            }

            override fun onError(code: Int, message: String) = throw AssertionError(message)
        })
        await("the record") { record != null }
        // the first run: prepared and hashed, checked, its first chunk sent, then stopped
        val params = CloudTransferManager.createPathObservable(record!!.id).blockingFirst()
        CloudTransferManager.checkFileHashExists(params).blockingFirst()
        ChunkResultMapper(params).apply(ChunkUploadMapper(params).apply(0).blockingFirst())
        UploadCancelAction(params.id).run()

        CloudTransferManager.startUpload(params.id)

        fun saved() = RLMUploadRecordHelper.getInstance().getUploadAllList().single { it.id == params.id }
        await("the upload ends") { saved().uploadStatus == 3 }
        assertEquals(3, saved().chunk)
        val row = user.call("disk/personalFile/queryPageList", "pageNum" to 1, "pageCount" to 10).asJsonObject
                .getAsJsonArray("list").single().asJsonObject
        assertEquals(file.name to 1_200_000L, row["fileFullName"].asString to row["fileSize"].asLong)
    }
}
