/*
 * Receives Xiaomi push callbacks. The result of a successful "register" command is saved on MIUI
 * under the "client_id" preference that PushService.getRegistrationID reads. A tapped notification
 * brings the app's launcher activity to the front. Pass-through messages are only logged, and
 * arrival and register-result callbacks do nothing.
 */
package io.dcloud.feature.plugin;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.dcloud.PreferenceUtil;

import java.util.List;

public class XMPushReceiver extends PushMessageReceiver {
    /**
     * Kept per receiver instance and assigned only from a successful register command.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtil.e("cdh","onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtil.e("cdh","onNotificationMessageClicked is called. " + message.toString());

        // Launches the app's own entry activity by using the package manager's launch intent for
        // this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because the start comes from a receiver context rather than an
        // activity; SINGLE_TOP reuses the activity if it is already on top.
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(launch);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }



    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {


    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first command argument, or null when the list is absent or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only the "register" command is acted on; results of any other command are ignored.
        if ("register".equals(command)) {

            // A result code of 0 means success, and the first argument then holds the registration
            // id.
            if (message.getResultCode() == 0L) {

                mRegId = cmdArg1;
                // The id is stored only on MIUI, so this receiver never overwrites the Huawei
                // token that the EMUI branch writes to the same key.
                if(RomUtil.isMIUI()) {
                    PreferenceUtil.setPrefString(context, "client_id", mRegId);
                    LogUtil.e("cdh","小米 注册成功 mRegId=="+mRegId);
                }

            } else {
                LogUtil.e("cdh","小米 注册失败");
            }
        }
    }


}
