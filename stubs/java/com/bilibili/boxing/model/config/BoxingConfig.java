/*
 * Stand-in for Boxing's picker config, written from the app's calls: mode, maximum count and the
 * options the callers set (the stand-in picker uses mode and count only).
 */
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    public enum Mode {SINGLE_IMG, MULTI_IMG}

    private final Mode mode;
    private int maxCount = 9;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig withMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public BoxingConfig needCamera(int cameraRes) {
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption option) {
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        return this;
    }

    /** How many files may be picked: 1 in single mode. */
    public int getMaxCount() {
        return mode == Mode.SINGLE_IMG ? 1 : maxCount;
    }
}
