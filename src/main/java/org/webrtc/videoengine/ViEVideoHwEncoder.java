/*
 * Wraps an Android MediaCodec H.264 encoder that takes raw YUV frames from one direct buffer and
 * leaves encoded bytes in another. StartH264HwEncoding must run first: it picks a bitrate from the
 * frame area and the static layer size, then creates, configures and starts the codec. Each
 * ProviderYuvDataAndDrain call queues one frame, drains whatever output is ready, caches SPS/PPS
 * and prepends it to the next IDR frame, and returns the encoded length. StopH264HwEncoding
 * releases the codec and nulls it.
 */
package org.webrtc.videoengine;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ViEVideoHwEncoder {
	private byte[] _tempBufYuvFrame;
    private ByteBuffer _yuvFrameBuffer;
    private ByteBuffer _encoderBuffer;
    private byte[] _tempBufEncoder;
    private long mFrameTimeStamp;
    private int mFrameFlags;

    private final static String TAG = "ViEVideoHwEncoder";

	private MediaCodec mMediaCodec;
	/**
	 * These defaults only size the YUV buffer in the constructor, at 480*640*3/2 = 460800 bytes;
	 * StartH264HwEncoding changes the fields but does not resize that buffer.
	 */
	private int mEncodeWidth = 480;
	private int mEncodeHeight = 640;

	/**
	 * Starts empty, so an IDR frame that arrives before any SPS/PPS gets nothing prepended.
	 */
	private byte[] mSpsPpsBuffer = new byte[0];
	private int mSpsPpsDataLen = 0;
	/**
	 * Set only when an IDR frame arrives with cached SPS/PPS, and never cleared in this class, so
	 * it stays true for every later call.
	 */
	private boolean outPutKeyFrame = false;
	/**
	 * Static, so it is shared by all instances and read by the next StartH264HwEncoding call.
	 */
	private static int mLayerSize = 0;
	private int mLogOutputCount;

	ViEVideoHwEncoder() {
        try {
            _yuvFrameBuffer = ByteBuffer.allocateDirect(mEncodeWidth * mEncodeHeight * 3 / 2);
            _encoderBuffer = ByteBuffer.allocateDirect(1024 * 1024);
            Log.e(TAG, "alloc direct buffer" + ", width:" + mEncodeWidth + ", height:" + mEncodeHeight);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        _tempBufEncoder = new byte[0];
        mFrameTimeStamp = 0;
        mLogOutputCount = 0;
    }

	public static void SetH264HwEncodingLayerSize(int layerSize) {
		mLayerSize = layerSize;
		Log.e(TAG, "set h264 hwencoding layersize" + ", layerSize:" + layerSize);
	}

	private void h264StreamSaveToFile(byte[] data, int offsetIn, int sizeIn, String filePath, boolean bAppend) {
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(filePath, bAppend);
            os.write(data, offsetIn, sizeIn);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	private void yuv420pToYuv420sp(byte[] inBuffer, byte[] outBuffer, int w, int h) {
		if (inBuffer == null || outBuffer == null)
			return;

		System.arraycopy(inBuffer, 0, outBuffer, 0, w * h);

		// Loop over U and V values, interleaving them - yyyy yyyy uv uv
		int frameSize = w * h;
		int qFrameSize = frameSize >> 2;

		int u = 0, v = 0;
		for (int loop = 0; loop < frameSize / 2; loop += 2, u += 1, v++) {
			outBuffer[frameSize + loop] = inBuffer[frameSize + u];
			outBuffer[frameSize + loop + 1] = inBuffer[frameSize + qFrameSize + v];
		}
	}

	/**
	 * Returns -1 if the codec's buffers can't be fetched (for example, before start or after
	 * stop). It returns 0 when no input buffer frees up within the wait or an exception is thrown.
	 * Otherwise it returns the byte count written to _encoderBuffer, which can also be 0.
	 */
	public int ProviderYuvDataAndDrain(int dataLen) {
		byte[] h264FrameBuffer = {};
		ByteBuffer[] inputBuffers;
		ByteBuffer[] outputBuffers;
		try {
			inputBuffers = mMediaCodec.getInputBuffers();
			outputBuffers = mMediaCodec.getOutputBuffers();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		int index = 0;
		// dataLen must not exceed the bytes left in the YUV buffer, or get throws
		// BufferUnderflowException outside the try; the rewind lets the next call read from offset
		// 0 again.
		_tempBufYuvFrame = new byte[dataLen];
		_yuvFrameBuffer.get(_tempBufYuvFrame);
		_yuvFrameBuffer.rewind();

		mFrameFlags = 0;

		try {
			// Wait at most 5 seconds for an input buffer to be ready
			index = mMediaCodec.dequeueInputBuffer(5000000L);
			if (index < 0) {
				Log.e(TAG, "No buffer available, datalen:" + dataLen);
				return 0;
			}

			byte[] tmpBuffer = new byte[_tempBufYuvFrame.length];
			// Fill the YUV frame into the input buffer
			inputBuffers[index].clear();
			inputBuffers[index].put(_tempBufYuvFrame);
			// Enqueue the buffer for consumption by encoder

			mMediaCodec.queueInputBuffer(index, 0, inputBuffers[index].position(), (System.nanoTime()) / 1000, 0);

			// Poll for output without waiting
			MediaCodec.BufferInfo outInfo = new MediaCodec.BufferInfo();
			// A zero timeout returns at once, and any negative code ends the loop, so encoded
			// output can lag its input by one or more calls.
			index = mMediaCodec.dequeueOutputBuffer(outInfo, 0L);
			mFrameFlags = outInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME;

			while (index >= 0) {
				ByteBuffer outbuf = outputBuffers[index];
				byte[] outData = new byte[outInfo.size];
				outbuf.get(outData);
				// Checks a 4-byte start code followed by the NAL header byte 0x67 (SPS) or 0x65
				// (IDR slice); a buffer shorter than 5 bytes throws and the call returns 0.
				if (outData[0] == 0x0 && outData[1] == 0x0 && outData[2] == 0x0 && outData[3] == 0x1
						&& outData[4] == 0x67)// 如果是sps、pps，缓存等待和其他帧一起发送
				{
					mSpsPpsBuffer = outData;
					mSpsPpsDataLen = outData.length;
					outData = new byte[0];

				} else if (outData[0] == 0x0 && outData[1] == 0x0 && outData[2] == 0x0 && outData[3] == 0x1
						&& outData[4] == 0x65) {
					if (mSpsPpsBuffer.length > 0) {
						outPutKeyFrame = true;
					}
					// For example, 20 bytes of SPS/PPS plus a 3000-byte IDR gives a 3020-byte
					// frame.
					byte[] frameKeyBuffer = new byte[mSpsPpsBuffer.length + outData.length];
					System.arraycopy(mSpsPpsBuffer, 0, frameKeyBuffer, 0, mSpsPpsBuffer.length);
					System.arraycopy(outData, 0, frameKeyBuffer, mSpsPpsBuffer.length, outData.length);
					outData = frameKeyBuffer;
				}

				byte[] tempBuf = new byte[h264FrameBuffer.length];
				System.arraycopy(h264FrameBuffer, 0, tempBuf, 0, tempBuf.length);
				h264FrameBuffer = new byte[tempBuf.length + outData.length];
				System.arraycopy(tempBuf, 0, h264FrameBuffer, 0, tempBuf.length);
				System.arraycopy(outData, 0, h264FrameBuffer, tempBuf.length, outData.length);

				mMediaCodec.releaseOutputBuffer(index, false);
				// Once a key frame with SPS/PPS has been output, return this frame
				if (outPutKeyFrame)
				{
					break;
				}
				// While outPutKeyFrame is false, each drained buffer is dropped here, so calls
				// return 0 bytes. Once it is true, the loop breaks above after the first buffer
				// and returns only that buffer.
				h264FrameBuffer = new byte[0];

				index = mMediaCodec.dequeueOutputBuffer(outInfo, 0L);
				mFrameFlags = outInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		_tempBufEncoder = h264FrameBuffer;
		// Writes from offset 0 into the 1 MiB direct buffer; a larger frame would throw
		// BufferOverflowException.
		_encoderBuffer.rewind();
		_encoderBuffer.put(_tempBufEncoder);
		mFrameTimeStamp++;
		mLogOutputCount++;

		// Logs on every 100th call only.
		if (mLogOutputCount % 100 == 0)
			Log.e(TAG, "output h264 data" + ", datalen:" + _tempBufEncoder.length + ", video_width:" + mEncodeWidth + ", video_height:" + mEncodeHeight);

		return _tempBufEncoder.length;
	}

	public void StartH264HwEncoding(int width, int height, int fps) {
		Log.e(TAG, "start encoder" + ", width:" + width + ", height:" + height);
		// A multiple of 16 is rounded down to a multiple of 10, so 1088 becomes 1080 while 640
		// stays 640.
		if ((width % 16) == 0 && (width % 8) == 0)
			width = (width / 10) * 10;
		if ((height % 16) == 0 && (height % 8) == 0)
			height = (height / 10) * 10;

		int Bitrate = 300000;
		try {
			// For layer sizes of 3 or more, or below 2, an area under 320x240 gets 256000, under
			// 640x480 gets 300000, and anything larger gets 550000. For layer size 2 the cap is
			// 300000, so 640x480 gets 550000 at layer size 1 but 300000 at layer size 2.
			if (mLayerSize >= 3) {
				if ((width * height) < (640 * 480)) {
					if ((width * height) < (320 * 240)) {
						Bitrate = 256000;
					}
				} else {
					Bitrate = 550000;
				}
			} else if (mLayerSize >= 2) {
				if ((width * height) < (320 * 240)) {
					Bitrate = 256000;
				}
			} else {
				if ((width * height) < (640 * 480)) {
					if ((width * height) < (320 * 240)) {
						Bitrate = 256000;
					}
				} else {
					Bitrate = 550000;
				}
			}

			mEncodeHeight = height;
			mEncodeWidth = width;
			if (Build.VERSION.SDK_INT < 26)
				mMediaCodec = MediaCodec.createEncoderByType("video/avc");
			else
				mMediaCodec = MediaCodec.createByCodecName("OMX.google.h264.encoder");

			MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);

			format.setInteger(MediaFormat.KEY_BIT_RATE, Bitrate);
			format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
			// One key frame per second, each one getting the cached SPS/PPS prepended.
			format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
			// Input must be semi-planar: the Y plane followed by interleaved U/V bytes.
			format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
			mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

			mMediaCodec.start();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

	public void StopH264HwEncoding() {
		try {
			mMediaCodec.stop();
			mMediaCodec.release();
			mMediaCodec = null;
			Log.e(TAG, "stop hardware encoder" + ", width:" + mEncodeWidth + ", height:" + mEncodeHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
