/*
 * Told the result of each post made by the builder it was added to.
 */
package me.ele.skynet.core.upload;

public interface UploadCallback {
    void onResult(boolean success);
}
