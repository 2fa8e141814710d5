/*
 * On Android O and later, requests the install-unknown-apps permission and then launches the
 * installer for a downloaded APK. The dialog from UpgradeManager.getDialogHelper drives an
 * ActionChain with two steps. The first opens the system settings screen. The second runs when the
 * user returns and installs if the permission was granted. onResume advances the chain, and the
 * activity finishes when the dialog is cancelled or the last step returns false.
 */
package me.ele.upgrademanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import java.util.LinkedList;

@RequiresApi(api = Build.VERSION_CODES.O)
public class InstallPackageActivity extends Activity {

    private static final String EXTRA_APK = "extra_apk";

    private DownloadedApk apk;
    private ActionChain dialog;

    /**
     * NEW_TASK is set so callers can start this activity from a non-Activity Context.
     */
    public static void start(Context context, DownloadedApk apk) {
        Intent intent = new Intent(context, InstallPackageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_APK, apk);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            apk = (DownloadedApk) getIntent().getSerializableExtra(EXTRA_APK);
            if (apk != null) {
                showInstallDialog();
                return;
            }
        }

        // With no intent or no APK extra there is nothing to install.
        finish();
    }

    private void showInstallDialog() {
        PermissionDialog dialogHelper = UpgradeManager.getDialogHelper();
        LinkedList<ActionChain.Action> actions = new LinkedList<>();
        actions.add(new ActionChain.Action() {
            @Override
            public boolean run() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivity(intent);
                return true;
            }
        });
        actions.add(new ActionChain.Action() {
            @Override
            public boolean run() {
                if (getPackageManager().canRequestPackageInstalls()) {
                    UpgradeUtils.launchInstaller(InstallPackageActivity.this, apk);
                }
                // Returning false ends the chain, so onResume finishes the activity whether or not
                // the installer was launched.
                return false;
            }
        });
        dialog = new ActionChain(actions, new Runnable() {
            @Override
            public void run() {
                InstallPackageActivity.this.finish();
            }
        });
        dialogHelper.show(this, apk, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the chain has not started, so proceed returns true and the activity
        // stays. After OK, step one opens settings, and the resume on return runs step two.
        if (!dialog.proceed()) {
            finish();
        }
    }
}
