/*
 * Plugin feature that script code calls to set up vendor push and read back the device's
 * registration id. init picks one vendor SDK by checking the ROM in order: MIUI, then EMUI, then
 * Flyme. The vendor receivers later store the id asynchronously under the "client_id" preference.
 * getRegistrationID reads that preference and returns it to script through a callback, so it
 * yields a non-empty id only after init has run and the registration result has been stored.
 */
package io.dcloud.feature.plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.android.pushagent.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.dcloud.PreferenceUtil;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class PushService extends StandardFeature  {
    /**
     * Xiaomi credentials, passed to MiPushClient.registerPush when init runs on MIUI.
     */
    public static String XMAPP_ID = "YOUR_XIAOMI_APP_ID";
    public static String XMAPP_KEY = "YOUR_XIAOMI_APP_KEY";


    /**
     * Meizu credentials, passed to the Meizu PushManager.register when init runs on Flyme.
     */
    public static String MZAPP_ID = "YOUR_MEIZU_APP_ID";
    public static String MZAPP_KEY = "YOUR_MEIZU_APP_KEY";

    private static IWebview mIWebview;

    @Override
    public void onStart(Context context, Bundle bundle, String[] pNames) {
        LogUtil.e("cdh","onStart==============");
    }

    public void init(IWebview pWebview, JSONArray args) {
        LogUtil.e("cdh","init-----------------");
        mIWebview=pWebview;
        // Only the first matching ROM branch runs; on a device that matches none of the three, no
        // registration is started.
        if(RomUtil.isMIUI()) {
            MiPushClient.registerPush(pWebview.getContext(), XMAPP_ID, XMAPP_KEY);
        }else if (RomUtil.isEMUI()) {
            PushManager.requestToken(pWebview.getContext());
        }else if(RomUtil.isFlyme()) {
            LogUtil.e("cdh","魅族-----------------");
            com.meizu.cloud.pushsdk.PushManager.register(pWebview.getContext(), MZAPP_ID, MZAPP_KEY);

        }
    }


    public void getRegistrationID(final IWebview pWebview, JSONArray args) {
        try {
            // args[0] is the script callback id; if it is missing, the JSONException is printed
            // and no callback is ever made.
            final String callbackId = args.getString(0);
            final String regId = PreferenceUtil.getPrefString(pWebview.getActivity(), "client_id", "");
            LogUtil.e("cdh","regId========"+regId);

            // An empty id gets one retry: the preference is read again after 1000 ms and whatever
            // it then holds, possibly still empty, is sent to the callback.
            if(TextUtils.isEmpty(regId)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String regId = PreferenceUtil.getPrefString(pWebview.getActivity(), "client_id", "");
                        JSUtil.execCallback(pWebview, callbackId, regId, JSUtil.OK, false);
                    }
                }, 1000);
            }else {
                JSUtil.execCallback(pWebview, callbackId, regId, JSUtil.OK, false);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
