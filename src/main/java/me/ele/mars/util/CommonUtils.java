/*
 * Collects static helpers with no state of their own: string checks and masking, queries to system
 * services (network, GPS, telephony, soft keyboard), image loading, scaling, JPEG compression and
 * shape masking, and launchers for the shared text-input screen. Images flow through
 * loadBitmapFromFile, which sample-decodes, rotates by EXIF and then calls scaleBitmap.
 * compressBitmapToBytes and compressBitmap scale first and then step the JPEG quality down. File
 * helpers write under the pictures directory from StorageUtils, and only when external storage is
 * mounted. Many failures are caught, printed and turned into a null, 0 or empty result instead of
 * being thrown.
 */
package me.ele.mars.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.base.BaseInputTextActivity;
import me.ele.mars.android.base.InputTextParams;

public class CommonUtils {
    private CommonUtils() {}

    /**
     * Null and "" count as blank; a string of only spaces does not.
     */
    public static boolean isBlank(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Returns "" for null or empty input, otherwise the trimmed string, so "  ab " gives "ab" and
     * "   " gives "".
     */
    public static String trimToEmpty(String str) {
        return isBlank(str) ? "" : str.trim();
    }

    /**
     * formatArgs are substituted by String.format before the HTML is parsed, so any tags inside an
     * argument are rendered as markup too.
     */
    public static Spanned formatHtml(String fmtStr, Object[] formatArgs) {
        return Html.fromHtml(String.format(fmtStr, formatArgs));
    }

    /**
     * Colours the characters from start up to, but not including, end. The EXCLUSIVE_EXCLUSIVE
     * flag keeps text inserted later at either edge uncoloured.
     */
    public static SpannableString colorSpan(String source, int color, int start, int end) {
        SpannableString ss = new SpannableString(source);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        ss.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Keeps only the last 11 characters of the SIM line number, so the 14-character
     * "+8613812345678" becomes "13812345678". Null or empty values are returned as they are.
     */
    public static String getLine1Number2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String tel = tm.getLine1Number();
        if (!isBlank(tel)) {
            if (tel.length() > 11) {
                tel = tel.substring(
                    tel.length() - 11, tel.length());
            }
        }
        return tel;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns true as soon as any entry from getAllNetworkInfo is connected. Returns false when
     * the service or the list is missing.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only for the MEDIA_MOUNTED state, so a read-only mount counts as not mounted.
     */
    public static boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Creates an empty file named "crop-" plus picName in the pictures directory, making the
     * directory first, and returns a file Uri to it. Returns null when storage is not mounted or
     * the file can't be created. An existing file is kept, because createNewFile does not
     * overwrite.
     */
    public static Uri createCropUri(String picName) {
        Uri uri = null;
        picName = "crop-" + picName;
        if (isSdCardMounted()) {
            File file = new File(StorageUtils.getPicsDir());
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
                File cropFile = new File(StorageUtils.getPicPath(picName));
                cropFile.createNewFile();
                uri = Uri.fromFile(cropFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    /**
     * Matches the whole string against zero or more ASCII digits, so "" returns true and "12a"
     * returns false.
     */
    public static boolean isDigits(String str) {
        final Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Names the cache file after the last path segment of the URL without its extension, so
     * ".../img/photo.jpg" maps to "photo" in the pictures directory. Returns null when the URL is
     * blank or storage is not mounted.
     */
    public static String getCacheFilePath(String urlStr) {
        if (!isBlank(urlStr) && isSdCardMounted()) {
            return StorageUtils.getPicPath(getFileNameWithoutExt(urlStr));
        }
        return null;
    }

    /**
     * Takes the text between the last '/' and the last '.', so "a/b/photo.jpg" gives "photo". With
     * no '.', or with a '.' only before the last '/', substring throws and the input is returned
     * unchanged.
     */
    public static String getFileNameWithoutExt(String filePath) {
        try {
            return filePath.substring(filePath.lastIndexOf('/') + 1, filePath.lastIndexOf('.'));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Resolves a picked image's content Uri to a file path by reading the MediaStore DATA column
     * of the first row. Returns null when data is null, the query gives no cursor, or there are no
     * rows. The cursor is closed whenever it exists.
     */
    public static String getDataPath(Context context, Intent data) {
        String img_path = null;
        if (data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(
                    selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    img_path = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        }
        return img_path;
    }

    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        byte[] data = null;
        int len;
        try {
            // read() returns -1 only at end of stream, so zero-length reads keep the loop going.
            // The input stream is closed on success and on failure; an IOException returns null.
            while ((len = is.read(buffer)) >= 0) {
                outSteam.write(buffer, 0, len);
            }
            data = outSteam.toByteArray();
            outSteam.flush();
            outSteam.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Resizes so that one side equals maxSize and the other keeps the aspect ratio, truncated by
     * integer division. A bitmap already within maxSize comes back as the same object, unless
     * priorHeight is set; that flag forces a resize and can enlarge the image. Any exception,
     * including one from a null bitmap, yields null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize,
            boolean priorWidth, boolean priorHeight) {
        try {
            int objWidth = bitmap.getWidth();
            int objHeight = bitmap.getHeight();

            if (priorHeight || maxSize < objWidth || maxSize < objHeight) {
                float scaleWidth;
                float scaleHeight;
                // the sizes computed here are not used further
                if (priorWidth || priorHeight) {
                    if (objWidth < objHeight) {
                        int scaledSize = objWidth * maxSize / objHeight;
                    }
                    if (objWidth > objHeight) {
                        int scaledSize = objHeight * maxSize / objWidth;
                    }
                } else {
                    if (objWidth > objHeight) {
                        int scaledSize = objWidth * maxSize / objHeight;
                    }
                    if (objWidth < objHeight) {
                        int scaledSize = objHeight * maxSize / objWidth;
                    }
                }
                // Landscape or square: either flag pins the width to maxSize, and with no flag the
                // height is pinned. Example: 2000x1000 with maxSize 500 gives 500x250 with
                // priorWidth, and 1000x500 with no flags.
                if (objWidth >= objHeight) {
                    if (priorWidth) {
                        objHeight = objHeight * maxSize / objWidth;
                        objWidth = maxSize;
                    } else if (priorHeight) {
                        objHeight = objHeight * maxSize / objWidth;
                        objWidth = maxSize;
                    } else {
                        objWidth = objWidth * maxSize / objHeight;
                        objHeight = maxSize;
                    }
                } else {
                    // Portrait: without priorWidth the width is pinned to maxSize, with it the
                    // height is. Example: 1000x2000 with maxSize 500 and priorWidth gives 250x500.
                    if (!priorWidth) {
                        objHeight = objHeight * maxSize / objWidth;
                        objWidth = maxSize;
                    } else {
                        objWidth = objWidth * maxSize / objHeight;
                        objHeight = maxSize;
                    }
                }

                // The factors are the target size over the original size. Applied through a Matrix
                // with filtering, createBitmap then returns a new bitmap of about the target size.
                scaleWidth = (float)objWidth
                        / bitmap.getWidth();
                scaleHeight = (float)objHeight
                        / bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                bitmap = Bitmap
                        .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                                .getHeight(), matrix, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Scales with priorWidth set and encodes JPEG at quality 90. While the bytes exceed maxBytes
     * it re-encodes at 80, 70 and so on down to 0, and the last attempt is returned even if still
     * too large. Example: with a 200 KB limit, if 90 gives 300 KB and 80 gives 180 KB, the
     * quality-80 bytes are returned. Returns null when scaling fails.
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap, int size, int maxBytes) {
        byte[] data = null;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            bitmap = scaleBitmap(bitmap, size, true, false);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                data = outStream.toByteArray();
                int quality = 80;
                while (data.length > maxBytes && quality >= 0) {
                    // reset() empties the stream so that each attempt holds one encoding, not all
                    // attempts appended together.
                    outStream.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
                    data = outStream.toByteArray();
                    quality -= 10;
                }
                outStream.flush();
                outStream.close();
                BitmapFactory.decodeByteArray(new byte[0], 0, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Runs the same scale-then-quality loop as compressBitmapToBytes but returns the scaled
     * bitmap; the encoded bytes only decide when the loop stops. Returns null when scaling fails
     * or an IOException occurs.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int size, int maxBytes) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            bitmap = scaleBitmap(bitmap, size, true, false);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                byte[] data = outStream.toByteArray();
                int quality = 80;
                while (data.length > maxBytes && quality >= 0) {
                    outStream.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
                    data = outStream.toByteArray();
                    quality -= 10;
                }
                outStream.flush();
                outStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap loadBitmap(String filePath, int size, boolean priorWidth) {
        return loadBitmapFromFile(filePath, size, priorWidth, false);
    }

    /**
     * Decodes in two passes: bounds only, then a subsampled decode. The result is rotated by the
     * EXIF orientation and finally resized by scaleBitmap. Any exception, including a missing
     * file, yields null.
     */
    public static Bitmap loadBitmapFromFile(String filePath, int size, boolean priorWidth,
            boolean priorHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            InputStream is = new FileInputStream(filePath);
            options = new BitmapFactory.Options();
            // inSampleSize is the integer ratio of the chosen side to size. Example: 4000x3000
            // with size 1000 gives 4 with priorWidth and 3 without it. Images within size keep the
            // default full resolution.
            if (width > size || height > size) {
                if (width > height) {
                    if (priorHeight) {
                        options.inSampleSize = width / size;
                    } else {
                        options.inSampleSize = priorWidth ? width / size : height / size;
                    }
                } else {
                    options.inSampleSize = priorWidth ? height / size : width / size;
                }
            }
            // A failed decode gives null, which rotateBitmap passes through and scaleBitmap turns
            // into null.
            Bitmap decoded = BitmapFactory.decodeStream(is, null, options);
            is.close();

            int rotation = CommonUtils.getExifRotation(filePath);
            bitmap = CommonUtils.rotateBitmap(rotation, decoded);
            bitmap = scaleBitmap(bitmap, size, priorWidth, priorHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Paints an opaque rounded rectangle whose corner radius is pixels, then draws the bitmap with
     * SRC_IN so only pixels inside that shape remain; the corners become transparent. The paint
     * colour only supplies the alpha of the mask.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float pixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * The output is a square with the shorter side's length, masked by a centred circle. The
     * bitmap is drawn from its top-left corner, so a 300x200 image keeps its left 200x200 area.
     * Null input returns null.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Returns the input itself when rotate is 0 or bitmap is null; otherwise returns a new,
     * filtered, rotated bitmap.
     */
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        if (rotate != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Converts the EXIF orientation tag to degrees. Mirrored orientations, a missing tag and read
     * errors all give 0.
     */
    public static int getExifRotation(String imagePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int rotation =
                    exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (rotation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Asks ActivityManager for one running task and returns the class name of its top activity, or
     * "" when the list is null.
     */
    public static String getTopActivityName(Context context) {
        String topActivityName = "";
        ActivityManager activityManager = (ActivityManager) (context
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityName = topActivity.getClassName();
        }
        return topActivityName;
    }

    /**
     * Reads versionName for this package through the application context; returns null if the
     * lookup throws.
     */
    public static String getVersionName() {
        String versionName = null;
        try {
            PackageInfo pi = AppContext.getInstance().getPackageManager().getPackageInfo(
                    AppContext.getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Same lookup as getVersionName but reads versionCode; returns 0 on failure.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pi = AppContext.getInstance().getPackageManager().getPackageInfo(
                    AppContext.getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Hides the keyboard for rootView's window, only when the input method manager reports it as
     * active.
     */
    public static void hideKeyboard(Context context, View rootView) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard implicitly when it is hidden and hides it when shown, unless it was
     * forced open. Acts only when isActive is true.
     */
    public static void toggleKeyboard(Context context, View rootView) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static String getDeviceId3(Context context) {
        TelephonyManager telephoneManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephoneManager.getDeviceId();
    }

    /**
     * Casts directly, so any Drawable other than a BitmapDrawable throws ClassCastException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * find() returns true once any single character of the class, ASCII or full-width punctuation,
     * appears anywhere in str.
     */
    public static boolean containsSpecialChar(String str) {
        String regEx = "[\"`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Matcher matcher = Pattern.compile(regEx).matcher(str);
        return matcher.find();
    }

    /**
     * The lookaheads require at least one digit and one ASCII letter. The body allows only letters
     * and digits, 6 to 20 in total. "abc123" passes; "abcdef" and "abc_123" fail.
     */
    public static boolean isValidPassword(String str) {
        String regEx = "^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z\\d]{6,20}$";
        Matcher
                matcher = Pattern.compile(regEx).matcher(str);
        return matcher.find();
    }

    /**
     * Accepts exactly 11 digits: a leading 1, then one of 3, 4, 5, 7 or 8 followed by any digit,
     * or else 66, 99 or 98, then eight more digits. Null returns false, and "13812345678" passes.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone == null ? false : phone.matches("^(1(([34578][0-9])|66|99|98))\\d{8}$");
    }

    /**
     * Leaves the current text in place when value is null or empty.
     */
    public static void setTextIfNotEmpty(TextView tv, String value) {
        if (tv != null && !isBlank(value)) {
            tv.setText(value);
        }
    }

    /**
     * Opens the dialer with the number filled in, without placing the call. FLAG_ACTIVITY_NEW_TASK
     * is required when context is not an Activity.
     */
    public static void dial(Context context, String phone) {
        if (!isBlank(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Writes the drawable resource as a PNG under the pictures directory, replacing any file with
     * that name, and returns its path. Returns null when storage is not mounted or writing fails.
     * The stream is closed even if compress throws.
     */
    public static String saveDrawableToFile(String name, int resId) {
        String filePath = null;
        if (isSdCardMounted()) {
            File file = new File(StorageUtils.getPicsDir());
            if (!file.exists()) {
                file.mkdirs();
            }
            File picFile = new File(StorageUtils.getPicPath(name));
            if (picFile.exists()) {
                picFile.delete();
            }
            try {
                picFile.createNewFile();
                Bitmap bitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(), resId);
                FileOutputStream fileOutputStream = new FileOutputStream(picFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                filePath = picFile.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Reports the first problem as a toast: empty input, a length outside 6 to 20, or a failed
     * isValidPassword check. Only a passing password returns true.
     */
    public static boolean checkPassword(String pwd) {
        boolean isValid = false;

        if (CommonUtils.isBlank(pwd)) {
            Toaster.postResToast(R.string.toast_input_pwd);
        } else if (pwd.length() >= 6 && pwd.length() <= 20) {
            if (!CommonUtils.isValidPassword(pwd)) {
                Toaster.postResToast(R.string.toast_pwd_format);
            } else {
                isValid = true;
            }
        } else {
            Toaster.postResToast(R.string.toast_pwd_rule);
        }
        return isValid;
    }

    /**
     * Adds a space after every fourth character, but not at the end: "12345678" gives "1234 5678"
     * and "123456789" gives "1234 5678 9".
     */
    public static String formatWithSpaces(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if ((i + 1) % 4 == 0 && (i != str.length() - 1)) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * For non-blank input the result is a fixed mask plus the last four characters, so
     * "6222021234567890" gives "**** **** **** *** 7890". The "****" prefix lets short input work:
     * "12" gives "**** **** **** *** **12".
     */
    public static String maskBankCard(String bankCard) {

        String cardLast;

        if (CommonUtils.isBlank(bankCard)) {
            cardLast = "";
        } else {
            bankCard = "****".concat(bankCard);
            cardLast =
                    bankCard.substring(bankCard.length() - 4, bankCard.length());  //取最后四位数字
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("**** **** **** ***").append(cardLast); //把前12位替换掉
            stringBuilder.insert(stringBuilder.length() - 4, " ");
            cardLast = stringBuilder.toString();
        }

        return cardLast;
    }

    /**
     * Replaces the last four characters with "****", so "6222021234" gives "622202****". Blank
     * input gives "", and input shorter than four characters makes substring throw.
     */
    public static String maskLastFour(String cardNo) {
        String cardLast4 = "";
        if (CommonUtils.isBlank(cardNo)) {
            return cardLast4;
        } else {
            cardLast4 = cardNo.substring(0, cardNo.length() - 4).concat("****");
            return cardLast4;
        }
    }

    /**
     * Checks only the length, so any six characters pass; null throws NullPointerException.
     */
    public static boolean isSixDigits(String number) {
        return number.length() == 6;
    }

    /**
     * Packs the settings into a Serializable InputTextParams under "data" in a Bundle, which is
     * stored as the extra "intentData". Starts BaseInputTextActivity from the application context,
     * which needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startInputActivity(String title, String hint, int maxLength,
            String toast, int inputType) {
        InputTextParams textParams =
                new InputTextParams(title, hint, maxLength, toast, inputType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", textParams);
        Intent intent = new Intent(AppContext.getInstance(), BaseInputTextActivity.class);
        intent.putExtra("intentData", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }


    /**
     * Same launch as startInputActivity, with a contentType also passed into the params.
     */
    public static void startInputActivityWithType(String title, String hint, int maxLength,
            String toast, int inputType, int contentType) {
        InputTextParams textParams =
                new InputTextParams(title, hint, maxLength, toast, inputType,
                        contentType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", textParams);
        Intent intent = new Intent(AppContext.getInstance(), BaseInputTextActivity.class);
        intent.putExtra("intentData", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Same launch, taking a minimum and maximum size instead of a single maxLength.
     */
    public static void startInputActivityWithRange(String title, String hint, int minSize,
            int maxSize, String toast, int inputType, int contentType) {
        InputTextParams textParams =
                new InputTextParams(title, hint, minSize, maxSize, toast, inputType, contentType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", textParams);
        Intent intent = new Intent(AppContext.getInstance(), BaseInputTextActivity.class);
        intent.putExtra("intentData", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Builds "http_" plus the device id from DeviceInfoFactory plus "_android.log".
     */
    public static String getLogFileName() {
        return "http_" + DeviceInfoFactory.create().getDeviceId() + "_android.log";
    }
}
