/*
 * Receives callbacks from the Huawei push agent. On EMUI devices it stores the push token under
 * the "client_id" preference, the same key that PushService.getRegistrationID reads and the Xiaomi
 * receiver also writes. For a notification that was opened or had a button tapped, it cancels that
 * notification. Everything else it only logs, and because LogUtil.DEBUG is false those log calls
 * produce no output.
 */
package io.dcloud.feature.plugin;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;

import io.dcloud.PreferenceUtil;

public class HWPushReceiver extends PushEventReceiver {

    @Override
    //消息透传接口
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // Decoding the payload as UTF-8 can throw a checked encoding exception, so the decode
            // sits inside the try.
            String content = "收到一条Push消息： "+ new String(msg, "UTF-8");
            LogUtil.e("cdh",content);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false for every message, whether or not the decode succeeded.
        return false;
    }

    @Override
    public void onToken(final Context context,String token, Bundle extras) {
        final String belongId =extras.getString("belongId");
        final String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        LogUtil.e("cdh",content);

        // The token is saved only on EMUI, so a token that arrives on any other ROM leaves
        // "client_id" unchanged.
        if(RomUtil.isEMUI()) {
            PreferenceUtil.setPrefString(context, "client_id", token);
            LogUtil.e("cdh","华为 注册成功 mRegId=="+token);
        }


    }


    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if(PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event))
        {
            //消息处理
            int notifyId = extras.getInt("pushNotifyId", 0);
            // The extra defaults to 0 when it is absent, and 0 is treated as "no notification to
            // cancel".
            if (0 != notifyId)
            {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(notifyId);
            }
            String content = "收到通知附加消息： " + extras.getString("pushMsg");
            LogUtil.e("cdh",content);

        }
        else if(PushReceiver.Event.PLUGINRSP.equals(event))
        {
            final int type = extras.getInt("reportType", -1);
            final boolean result = extras.getBoolean("isReportSuccess", false);
            String content = "";
            // Only report types 1 and 2 get a label; -1 (extra missing) or any other value logs
            // the bare boolean with an empty prefix.
            if(1 == type)
            {
                content = "LBS report result :";
            }
            else if(2 == type)
            {
                content = "TAG report result :";
            }
            LogUtil.e("cdh",content + result);

        }
        // The base class handles every event after the branches above, including events neither
        // branch matched.
        super.onEvent(context, event, extras);
    }
}
