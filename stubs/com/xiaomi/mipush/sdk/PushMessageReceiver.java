// Stand-in for Xiaomi push's receiver base class.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] args = intent.getStringArrayExtra("args");
        // Here each broadcast becomes only an onCommandResult call, whereas Xiaomi's receiver also
        // reports registration to onReceiveRegisterResult.
        onCommandResult(context, new MiPushCommandMessage(intent.getStringExtra("command"),
                args == null ? null : Arrays.asList(args), intent.getLongExtra("resultCode", -1L)));
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
