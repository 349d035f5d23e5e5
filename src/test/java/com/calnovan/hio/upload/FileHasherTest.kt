package com.calnovan.hio.upload

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.security.MessageDigest

/** The chunk reads and the file hash that the resumable, quick upload rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileHasherTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun fileOf(size: Int): Pair<File, ByteArray> {
        val bytes = ByteArray(size) { (it % 251).toByte() }
        val file = folder.newFile("upload.bin")
        file.writeBytes(bytes)
        return file to bytes
    }

    @Test
    fun chunksCoverTheFileAndTheLastOneIsShort() {
        val block = 524288
        val (file, bytes) = fileOf(1_200_000)

        val second = FileHasher.readChunk(1L * block, file, block)!!
        assertArrayEquals(bytes.copyOfRange(block, 2 * block), second)

        val last = FileHasher.readChunk(2L * block, file, block)!!
        assertEquals(1_200_000 - 2 * block, last.size)
        assertArrayEquals(bytes.copyOfRange(2 * block, bytes.size), last)

        assertNull(FileHasher.readChunk(3L * block, file, block))
    }

    @Test
    fun hashIsTheSha256OfTheWholeFile() {
        val (file, bytes) = fileOf(70_000)
        val expected = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        assertEquals(expected, FileHasher.computeSha256(file))
        assertEquals("", FileHasher.computeSha256(File(folder.root, "missing.bin")))
    }
}
