// Stand-in for Huawei push's receiver base class.
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

public class PushEventReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Here every intent reaches onToken whatever its action, whereas Huawei's receiver
        // dispatches on the action.
        onToken(context, intent.getStringExtra("device_token"), intent.getExtras());
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}
