/* Stand-in for Boxing's picked item, written from the app's calls: the local file path of a chosen image. */
package com.bilibili.boxing.model.entity;

public class BaseMedia {
    private final String path;

    public BaseMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
