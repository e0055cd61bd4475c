/*
 * Builds the OkHttp parts that FileUploadService's multipart methods take: a text part from a
 * string, and a file part from a local file URI.
 */
package obteza.orionro.util;

import android.net.Uri;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetworkUtils {

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String APPLICATION = "application/x-www-form-urlencoded";

    public static RequestBody createPartFromString(String value) {
        RequestBody requestBody = null;
        try {
            // Any exception, such as a null value, is printed, and the method then returns null.
            requestBody = RequestBody.create(MediaType.parse(APPLICATION), value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    public static MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // Only the URI's path is used, so it must name a local file; that file's own name is sent
        // as the part's filename.
        File originalFile = new File(fileUri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), originalFile);
        return MultipartBody.Part.createFormData(partName, originalFile.getName(), requestFile);
    }

}
