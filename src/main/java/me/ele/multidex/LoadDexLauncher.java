/*
 * Starts LoadDexActivity in a new task, passing a layout resource and a theme as intent extras;
 * the theme stays -1 unless setThemeId is called before launch.
 */
package me.ele.multidex;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;

final class LoadDexLauncher {

    @LayoutRes
    private int layoutId;

    @StyleRes
    private int themeId = -1;

    private Context context;

    public LoadDexLauncher(Context context, @LayoutRes int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    public LoadDexLauncher setThemeId(@StyleRes int themeId) {
        this.themeId = themeId;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(context, LoadDexActivity.class);
        // The flag is needed because the context may be an application context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("layout_id", layoutId);
        intent.putExtra("theme_id", themeId);
        context.startActivity(intent);
    }

}
