// Stand-in for OkHttpFinal's request parameters (HTTP library): a multipart form, handed on to OkHttp.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

    final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public void addFormDataPart(String key, String value) {
        body.addFormDataPart(key, value);
    }

    public void addFormDataPartFiles(String key, List<File> files) {
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            body.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
        }
    }
}
