/*
 * Completion callback for an instance-ID request. On success it logs the token and stores it as
 * the fcmToken user property in Amplitude. A failed task is ignored without any report. Errors
 * from building or sending the property go to CrashReporter.
 */
package com.velrelia.emojieditor;

import androidx.annotation.NonNull;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import org.json.JSONObject;

class FcmTokenListener implements OnCompleteListener<InstanceIdResult> {
    final MainActivity.InitTask owner;

    FcmTokenListener(MainActivity.InitTask initTask) {
        this.owner = initTask;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task) {
        if (task.isSuccessful()) {
            String token = task.getResult().getToken();
            Log.d("MainActivity", "onComplete: " + token);
            try {
                Amplitude.getInstance().setUserProperties(new JSONObject().put("fcmToken", token));
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }
}
