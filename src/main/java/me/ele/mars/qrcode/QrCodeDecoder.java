/*
 * Decodes QR codes from Android bitmaps with ZXing. Builder fixes the character set, the private
 * constructor turns it into a reader whose hints restrict decoding to QR_CODE, and decode converts
 * each bitmap to a binarized image, runs the reader and resets it, returning the text or null when
 * no code is found.
 */
package me.ele.mars.qrcode;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class QrCodeDecoder {

    public static final String TAG = QrCodeDecoder.class.getSimpleName();
    private final MultiFormatReader reader;

    private QrCodeDecoder(Builder builder) {
        reader = new MultiFormatReader();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

        Collection<BarcodeFormat> qrCode = new ArrayList<>();
        qrCode.add(BarcodeFormat.QR_CODE);

        hints.put(DecodeHintType.POSSIBLE_FORMATS, qrCode);
        hints.put(DecodeHintType.CHARACTER_SET, builder.charset);

        reader.setHints(hints);
    }

    public String decode(Bitmap bitmap) {
        long start = System.currentTimeMillis();

        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels fills the array with one ARGB int per pixel, row by row with stride width; a
        // 1000x1000 bitmap needs a million ints, about 4 MB.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap b = new BinaryBitmap(new HybridBinarizer(source));

        try {
            // decodeWithState reuses the hints set in the constructor, while
            // MultiFormatReader.decode(image) would clear them on every call.
            Result result = reader.decodeWithState(b);

            long end = System.currentTimeMillis();

            Log.d(TAG, "QRCode decode in " + (end - start) + "ms");
            Log.d(TAG, result.toString());

            return result.getText();
        } catch (NotFoundException e) {
            Log.w(TAG, e);
        } finally {
            reader.reset();
        }

        return null;
    }

    public static class Builder {

        /**
         * Used when setCharset is never called; setCharset rejects null or empty values, so the
         * charset is never blank.
         */
        private String charset = "UTF-8";

        public Builder setCharset(String charset) {
            if (TextUtils.isEmpty(charset)) {
                throw new IllegalArgumentException("Illegal charset: " + charset);
            }

            this.charset = charset;
            return this;
        }

        public QrCodeDecoder build() {
            return new QrCodeDecoder(this);
        }
    }
}
