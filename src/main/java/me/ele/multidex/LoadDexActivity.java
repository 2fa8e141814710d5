package me.ele.multidex;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;

/**
 * Runs in its own process while the main process waits in MultiDexHelper: shows the given layout
 * and theme ("layout_id", "theme_id", -1 for none), installs the secondary dex files, then marks them
 * optimized so the main process goes on.
 */
public class LoadDexActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int themeId = getIntent().getIntExtra("theme_id", -1);
        if (themeId != -1) {
            setTheme(themeId);
        }
        super.onCreate(savedInstanceState);
        int layoutId = getIntent().getIntExtra("layout_id", -1);
        if (layoutId != -1) {
            setContentView(layoutId);
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                MultiDex.install(getApplication());
                MultiDexHelper.markDexOptimized(getApplication());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                finish();
            }
        }.execute();
    }
}
