// Stand-in for Meizu push's client: reports by a broadcast to the app.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        String pkg = context.getPackageName();
        // Here the pushId is derived from the arguments, not issued by Meizu's push service.
        context.sendBroadcast(new Intent("com.meizu.flyme.push.intent.REGISTER.FEEDBACK").setPackage(pkg)
                .putExtra("pushId", UUID.nameUUIDFromBytes((appId + ":" + appKey + ":" + pkg).getBytes()).toString()));
    }
}
