/*
 * Streams a file as an upload body in 2048-byte chunks and reports progress to a listener. writeTo
 * copies the file into the sink and counts the bytes. It posts each whole-percent change, an error
 * or the finish through a main-looper handler, so every callback runs on the main thread some time
 * after it was posted.
 */
package obteza.orionro.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * File part that reports how much of the file has been written. The callbacks run on the main
 * thread, so they may touch views.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private File mFile;
    private UploadCallbacks mListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(final File file, final UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(NetworkUtils.MULTIPART_FORM_DATA);
    }

    @Override
    public long contentLength() throws IOException {
        // Matches the bytes writeTo sends as long as the file does not change in between.
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        int lastPercent = -1;
        FileInputStream in = new FileInputStream(mFile);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Multiplying before dividing keeps small shares: 1000 of 3000 bytes gives 100000
                // / 3000 = 33, where dividing first would give 0. An empty file ends the loop
                // before any division.
                final int percent = (int) (100 * uploaded / fileLength);
                // Only a change of whole percent is reported, to keep the main thread free.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onProgressUpdate(percent);
                        }
                    });
                }
            }
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError();
                }
            });
            // Rethrown after the error is posted, so the request fails as well as the listener
            // hearing of it.
            throw e;
        } finally {
            in.close();
        }
        // Reached only when every byte was written without an exception.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFinish();
            }
        });
    }
}
