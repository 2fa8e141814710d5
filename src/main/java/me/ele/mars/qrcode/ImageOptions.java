/*
 * Builder collects colors, margin and size into an immutable options object, and createBitmap
 * turns a string into a QR code bitmap with those options. ZXing encodes the content into a
 * BitMatrix. Each module is then mapped to the foreground or background color in one pixel array,
 * which is copied into a new ARGB bitmap. Any encode failure is logged under TAG and gives null
 * instead of an exception.
 */
package me.ele.mars.qrcode;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Colors, quiet-zone margin and size of a QR code image, and the drawing of one.
 */
public class ImageOptions {

    /**
     * Log tag for encode failures, taken from the class name.
     */
    public static final String TAG = ImageOptions.class.getSimpleName();

    private final int backgroundColor;
    private final int foregroundColor;
    private final int margin;
    private final int width;
    private final int height;

    /**
     * Copies every value out of the builder, so changing or reusing the builder later has no
     * effect on options already built.
     */
    private ImageOptions(Builder builder) {
        backgroundColor = builder.backgroundColor;
        foregroundColor = builder.foregroundColor;
        margin = builder.margin;
        width = builder.width;
        height = builder.height;
    }

    /**
     * Encodes content as a QR code and draws it with these options. A size smaller than the code
     * gives the code's own size. Returns null when the content cannot be encoded.
     */
    public Bitmap createBitmap(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Content is encoded as UTF-8 bytes, so text outside ASCII survives the round trip to a
        // UTF-8-reading scanner.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Quiet-zone width in QR modules, not pixels.
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // QRCodeWriter scales the code to fit width by height and never makes the matrix
            // smaller than the code itself; a 0 width or height from an unset builder gives the
            // code's natural size.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            Log.e(TAG, "encode failed", e);
            return null;
        }
        // Uses the matrix's own size, not the requested one, since the two can differ.
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                // Row-major index: in a 200-pixel-wide matrix, module (3, 2) lands at 2 * 200 + 3
                // = 403.
                pixels[y * matrixWidth + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        // ARGB_8888 keeps the alpha of both colors.
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }

    /**
     * Every value defaults to 0: a 0 color is fully transparent, and a 0 size gives the smallest
     * size ZXing allows.
     */
    public static class Builder {
        private int backgroundColor;
        private int foregroundColor;
        private int margin;
        private int width;
        private int height;

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setForegroundColor(int foregroundColor) {
            this.foregroundColor = foregroundColor;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
