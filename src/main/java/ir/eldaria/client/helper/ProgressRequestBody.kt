package ir.eldaria.client.helper

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.documentfile.provider.DocumentFile
import ir.eldaria.client.App
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

/**
 * currentFile and totalFile are passed through to the callbacks. onFinish reports true only when
 * they are equal.
 */
class ProgressRequestBody(internal var totalFile: Int, internal var currentFile: Int, private val mFile: Uri?, private val content_type: String, private val mListener: UploadCallbacks) : RequestBody() {

    interface UploadCallbacks {
        fun onProgressUpdate(percentage: Int, totalFile: Int, currentFile: Int)
        fun onFinish(isAllFinish: Boolean)
    }

    override fun contentType(): MediaType? {
        return "$content_type/*".toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        // OkHttp sends this as Content-Length, so it must match the bytes writeTo produces.
        // DocumentFile reports 0 when the size is unknown, which is sent as -1 (length unknown).
        val documentFile = DocumentFile.fromSingleUri(App.getAppContext(), mFile!!)!!
        return if (documentFile.length() > 0) documentFile.length() else -1
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val documentFile = DocumentFile.fromSingleUri(App.getAppContext(), mFile!!)!!
        val fileLength = documentFile.length()

        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        // Each call reopens the stream, so a repeated writeTo sends the whole file again.
        App.getAppContext().contentResolver.openInputStream(mFile!!)!!.use { input ->
            val handler = Handler(Looper.getMainLooper())
            var uploaded: Long = 0
            var read: Int
            read = input.read(buffer)
            while (read != -1) {
                // Progress is posted after the chunk is counted, so the last reported value
                // covers the whole file.
                uploaded += read.toLong()
                handler.post(ProgressUpdater(uploaded, fileLength))
                sink.write(buffer, 0, read)
                read = input.read(buffer)
            }
        }
    }

    private inner class ProgressUpdater(private val mUploaded: Long, private val mTotal: Long) : Runnable {
        override fun run() {
            // A zero length suppresses both callbacks.
            if (mTotal > 0) {
                // Integer division, so 1,000 of 4,000 bytes gives 25.
                val percentage = (100 * mUploaded / mTotal).toInt()
                mListener.onProgressUpdate(percentage, totalFile, currentFile)
                // The last chunk reports 100. Several chunks can cross the 99 threshold, so
                // onFinish may fire more than once per file.
                if (percentage >= 99)
                    mListener.onFinish(currentFile == totalFile)
            }
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
