/* Stand-in for Boxing's picker options, written from the app's calls: single or multiple images and how many; camera, crop and placeholder are accepted and not used. */
package com.bilibili.boxing.model.config;

public class BoxingConfig {
    public enum Mode {SINGLE_IMG, MULTI_IMG}

    private int maxCount;

    public BoxingConfig(Mode mode) {
        maxCount = mode == Mode.SINGLE_IMG ? 1 : 9;
    }

    public BoxingConfig withMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public BoxingConfig needCamera(int icon) {
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption option) {
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        return this;
    }
}
