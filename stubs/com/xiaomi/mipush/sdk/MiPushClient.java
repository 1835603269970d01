// Stand-in for Xiaomi push's client: reports by a broadcast to the app.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;

public class MiPushClient {

    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    public static void registerPush(Context context, String appId, String appKey) {
        String pkg = context.getPackageName();
        Intent intent = new Intent(ACTION).setPackage(pkg).putExtra("command", "register");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            intent.putExtra("resultCode", 70000001L);
        } else {
            // Here the regId is derived from the arguments, not issued by Xiaomi's push service.
            String regId = UUID.nameUUIDFromBytes((appId + ":" + appKey + ":" + pkg).getBytes()).toString();
            intent.putExtra("resultCode", 0L).putExtra("args", new String[]{regId});
        }
        context.sendBroadcast(intent);
    }
}
