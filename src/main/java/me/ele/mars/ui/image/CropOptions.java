/*
 * Holds the settings ImagePicker.createCropIntentWithOptions copies into a crop intent's data type
 * and extras; the constructor fills in defaults and the setters let callers change any field
 * before that call.
 */
package me.ele.mars.ui.image;

public class CropOptions {
    public static final String IMAGE_TYPE = "image/*";

    public static final int DEFAULT_ASPECT_X = 1;
    public static final int DEFAULT_ASPECT_Y = 1;
    public static final int DEFAULT_OUTPUT_X = 130;
    public static final int DEFAULT_OUTPUT_Y = 130;

    private String mimeType;
    /**
     * Kept as a String because it goes into the intent's crop extra as given, "true" by default.
     */
    private String crop;
    private boolean returnData;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    public CropOptions() {
        setCrop("true");
        setMimeType(IMAGE_TYPE);
        setReturnData(true);
        setAspectX(DEFAULT_ASPECT_X);
        setAspectY(DEFAULT_ASPECT_Y);
        setOutputX(DEFAULT_OUTPUT_X);
        setOutputY(DEFAULT_OUTPUT_Y);
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public boolean getReturnData() {
        return returnData;
    }

    public void setReturnData(boolean returnData) {
        this.returnData = returnData;
    }

    public int getAspectX() {
        return aspectX;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }
}
