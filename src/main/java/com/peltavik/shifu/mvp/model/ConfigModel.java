/*
 * Adds a guide flag and a saved telephone-and-password account to MemoryModel's user info methods.
 */
package com.peltavik.shifu.mvp.model;

public interface ConfigModel extends MemoryModel {
    void updateGuide();

    boolean queryGuide();

    void insertAccount(String telephone, String password);

    String[] queryAccount();
}
