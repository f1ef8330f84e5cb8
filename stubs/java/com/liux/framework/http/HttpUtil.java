/*
 * Stand-in for the liux framework's HTTP helpers: builds a multipart part from a file.
 */
package com.liux.framework.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtil {
    public static MultipartBody.Part parsePart(String name, File file) {
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }
}
