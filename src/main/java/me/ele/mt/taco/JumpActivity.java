/*
 * A short-lived activity that asks the HMS availability helper to resolve an error code passed in
 * the intent. It reconnects HuaweiPush only when the resolution returns RESULT_OK for request code
 * 0, and it finishes in every case.
 */
package me.ele.mt.taco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.huawei.hms.api.HuaweiApiAvailability;

public class JumpActivity extends Activity {

    public static void launch(Context context, int code){
        Intent jumpIntent = new Intent(context, JumpActivity.class).putExtra("code", code);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(jumpIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int code = getIntent().getIntExtra("code", 0);
        // Code 0 means no error was passed, so the activity closes at once.
        if (code != 0) {
            HuaweiApiAvailability.getInstance().resolveError(this, code, 0);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            HuaweiPush.getInstance().connect();
        }

        finish();
    }
}
