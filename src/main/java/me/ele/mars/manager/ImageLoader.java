/*
 * A singleton that draws a bitmap from a string into an ImageView off the main thread. load()
 * keeps the view only through a weak reference, builds ImageOptions sized to the view, and starts
 * a BitmapLoadTask that creates the bitmap in the background, then sets it on the main thread if
 * the view still exists.
 */
package me.ele.mars.manager;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import me.ele.mars.qrcode.ImageOptions;
import me.ele.mars.util.LogUtils;

public class ImageLoader implements me.ele.mars.manager.contract.ImageLoader{
    private static final ImageLoader INSTANCE = new ImageLoader();

    private WeakReference weakImageView;

    private ImageView imageView;
    private ImageOptions bitmapConfig;
    private BitmapLoadTask loadTask;

    private ImageLoader(){

    }

    public static ImageLoader getInstance(){
        return INSTANCE;
    }

    @Override
    public void load(ImageView imageView, String url){
        this.imageView = imageView;
        LogUtils.debug("test", "width:" + imageView.getWidth() + ", height:" + imageView.getHeight());
        weakImageView = new WeakReference<>(this.imageView);
        this.imageView = null;

        // Width and height are the view's current layout size, read at call time; colours and
        // margin are fixed.
        bitmapConfig = new ImageOptions.Builder().setBackgroundColor(0xFFFFFF).setForegroundColor(0xFF000000).setMargin(0).setWidth(imageView.getWidth()).setHeight(imageView.getHeight()).build();

        loadTask = new BitmapLoadTask();
        loadTask.execute(url);
    }

    private class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Each task copies the options and view reference when it is built, so a later load() that
         * replaces the shared fields does not redirect an earlier task to another view.
         */
        private final ImageOptions taskConfig = bitmapConfig;
        private final WeakReference taskImageView = weakImageView;

        @Override
        protected Bitmap doInBackground(String... params) {
            return decodeBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap decodeBitmap(String... params){
            return taskConfig.createBitmap(params[0]);
        }

        protected void showBitmap(Bitmap bitmap){
            Object obj = taskImageView.get();
            if (obj != null){
                ((ImageView)obj).setImageBitmap(bitmap);
            }
        }
    }
}
