// Stand-in for Huawei push's client: reports by a broadcast to the app.
package com.huawei.android.pushagent;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.pushagent.api.PushEventReceiver;

import java.util.UUID;

public class PushManager {

    public static void requestToken(Context context) {
        String pkg = context.getPackageName();
        // Here the token is derived from the package name, not issued by Huawei's push service.
        context.sendBroadcast(new Intent(PushEventReceiver.ACTION_TOKEN).setPackage(pkg)
                .putExtra("device_token", UUID.nameUUIDFromBytes(pkg.getBytes()).toString())
                .putExtra("belongId", "1"));
    }
}
