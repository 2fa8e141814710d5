/*
 * Builds intents for choosing a gallery image, taking a photo and cropping, with camera and crop
 * output aimed at files under StorageUtils.getPicsDir(). Capture and the default crop both target
 * temp.jpg there, so with defaults the crop result goes to the same file the camera wrote.
 */
package me.ele.mars.ui.image;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.StorageUtils;

public class ImagePicker {
    public static final int REQUEST_PICK = 1;
    public static final int REQUEST_CAPTURE = 2;
    public static final int REQUEST_CROP = 3;

    private static final String PHOTO_DIR = "acmePhoto";
    private static final String TEMP_FILE_NAME = "temp.jpg";

    private ImagePicker() {
    }

    public static Intent pickImageIntent() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        return intent;
    }

    public static Intent captureImageIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to temp.jpg; with no SD card mounted the extra is null.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
        return intent;
    }

    public static Intent createCropIntent(Uri uri) {
        return createCropIntentNamed(uri, TEMP_FILE_NAME);
    }

    public static Intent createCropIntentNamed(Uri uri, String fileName) {
        return createCropIntentWithOptions(uri, fileName, new CropOptions());
    }

    /**
     * Each CropOptions field becomes an extra under a fixed key; EXTRA_OUTPUT points at fileName
     * in the pictures directory, or is null when no SD card is mounted.
     */
    public static Intent createCropIntentWithOptions(Uri inputUri, String fileName, CropOptions options) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, options.getMimeType());
        intent.putExtra("crop", options.getCrop());
        intent.putExtra("aspectX", options.getAspectX());
        intent.putExtra("aspectY", options.getAspectY());
        intent.putExtra("outputX", options.getOutputX());
        intent.putExtra("outputY", options.getOutputY());
        intent.putExtra("return-data", options.getReturnData());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, buildFileUri(fileName));
        return intent;
    }

    public static Uri getTempUri() {
        return buildFileUri(TEMP_FILE_NAME);
    }

    public static Uri buildFileUri(String fileName) {
        // Returns null when no SD card is mounted, so callers must handle a null Uri; otherwise
        // the result is the file URI of getPicsDir() with fileName appended as one path segment.
        if (CommonUtils.isSdCardMounted()) {
            File dir = new File(StorageUtils.getPicsDir());
            if (!dir.exists()) {
                dir.mkdir();
            }

            return Uri.fromFile(dir).buildUpon().appendPath(fileName).build();
        } else {
            return null;
        }
    }
}
