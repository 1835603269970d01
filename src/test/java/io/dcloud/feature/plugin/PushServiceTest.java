/*
 * Checks PushService under different ROM property settings, with the push SDK classes reporting
 * back by broadcast. Each test gets a fresh EntryActivity, a Webview that records callbacks, and
 * the main-looper shadow, which only runs posted work when a test idles it. registerAndGetId is
 * the shared path: init, then an idle so that queued broadcasts are delivered, then
 * getRegistrationID with callback id cb1, then a read of the client_id preference. The tests
 * assert which SDK broadcast goes out, what id reaches the callback and when, and how notification
 * clicks, pass-through messages and notification-opened events are handled.
 */
package io.dcloud.feature.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.android.pushagent.PushManager;
import com.huawei.android.pushagent.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.dcloud.EntryActivity;
import io.dcloud.PreferenceUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    private static final String MIUI = "ro.miui.ui.version.name";
    private static final String EMUI = "ro.build.version.emui";

    /**
     * JUnit creates a new instance for each test method, so every test starts with its own
     * activity and an empty callback list.
     */
    private final Activity activity = Robolectric.setupActivity(EntryActivity.class);
    private final PushServiceExample.Webview webview = new PushServiceExample.Webview(activity);
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * init and getRegistrationID run on separate PushService instances, so the tests pass only if
     * what init learns is kept outside the instance, such as in the client_id preference read
     * here. The idle between the two calls delivers registration broadcasts before the id is
     * requested. There is no idle afterwards, so any callback seen straight after this call was
     * made synchronously.
     */
    private String registerAndGetId() throws Exception {
        new PushService().init(webview, new JSONArray());
        looper.idle();
        new PushService().getRegistrationID(webview, new JSONArray("[\"cb1\"]"));
        return PreferenceUtil.getPrefString(activity, "client_id", "");
    }

    /**
     * Lists every broadcast the application has sent so far, in order, whether or not it was
     * received.
     */
    private List<Intent> sent() {
        return shadowOf(activity.getApplication()).getBroadcastIntents();
    }

    /**
     * With both the MIUI and the EMUI property set, the only broadcast sent is Xiaomi's, so MIUI
     * takes precedence. The expected callback is cb1, then status 1 (JSUtil.OK), then the stored
     * id.
     */
    @Test
    public void miuiHandsXiaomiIdToCallbackBeforeEmui() throws Exception {
        ShadowSystemProperties.override(MIUI, "V12");
        ShadowSystemProperties.override(EMUI, "EmotionUI_10.0");
        String id = registerAndGetId();
        assertEquals(List.of("cb1:1:" + id), webview.callbacks);
        assertEquals(MiPushClient.ACTION, sent().get(0).getAction());
        assertEquals(1, sent().size());
    }

    @Test
    public void miuiFailureAndOtherCommandsStoreNothing() throws Exception {
        ShadowSystemProperties.override(MIUI, "V12");
        // An empty XMAPP_ID makes MiPushClient.registerPush broadcast result code 70000001 with no
        // args. The field is static and shared by all tests, so finally restores it.
        String appId = PushService.XMAPP_ID;
        PushService.XMAPP_ID = "";
        try {
            registerAndGetId();
        } finally {
            PushService.XMAPP_ID = appId;
        }
        // A successful set-alias result carrying arguments must not be taken as an id either.
        new XMPushReceiver().onCommandResult(activity, new MiPushCommandMessage("set-alias", List.of("id"), 0L));
        // No callback arrives within 999 ms. After a further 1001 ms (2000 ms in all) one arrives
        // with an empty message.
        looper.idleFor(Duration.ofMillis(999));
        assertTrue(webview.callbacks.isEmpty());
        looper.idleFor(Duration.ofMillis(1001));
        assertEquals(List.of("cb1:1:"), webview.callbacks);
    }

    @Test
    public void emuiHandsHuaweiTokenToCallback() throws Exception {
        ShadowSystemProperties.override(EMUI, "EmotionUI_10.0");
        // EMUI alone: the token delivered by broadcast is both stored and handed to cb1.
        assertEquals(List.of("cb1:1:" + registerAndGetId()), webview.callbacks);
    }

    @Test
    public void otherRomsStoreNothing() throws Exception {
        // With no ROM property set, registration sends no broadcast and stores nothing.
        assertEquals("", registerAndGetId());
        assertTrue(sent().isEmpty());
        // These direct calls put a Xiaomi result and a Huawei token on the broadcast queue, and
        // the idle inside the next registerAndGetId delivers them. With Flyme set, one more
        // broadcast goes out, making 3 in all, and still nothing is stored.
        MiPushClient.registerPush(activity, "id", "key");
        PushManager.requestToken(activity);
        ShadowSystemProperties.override("ro.build.display.id", "Flyme 8.0.5A");
        assertEquals("", registerAndGetId());
        assertEquals(3, sent().size());
    }

    @Test
    public void noCallbackIdGivesNoCallback() {
        // An empty argument array means there is no callback id, so nothing is called back even
        // after two seconds, which is longer than the delayed answer in the failure test.
        new PushService().getRegistrationID(webview, new JSONArray());
        looper.idleFor(Duration.ofSeconds(2));
        assertTrue(webview.callbacks.isEmpty());
    }

    @Test
    public void xiaomiNotificationClickOpensLauncher() {
        new XMPushReceiver().onNotificationMessageClicked(activity, new MiPushMessage());
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
    }

    @Test
    public void passThroughMessagesLogNothing() {
        // A pass-through message, a non-ASCII payload and a null payload are all handled silently:
        // onPushMsg returns false and nothing is logged under LogUtil.TAG.
        new XMPushReceiver().onReceivePassThroughMessage(activity, new MiPushMessage());
        assertFalse(new HWPushReceiver().onPushMsg(activity, "你好".getBytes(), new Bundle()));
        assertFalse(new HWPushReceiver().onPushMsg(activity, null, new Bundle()));
        assertTrue(ShadowLog.getLogsForTag(LogUtil.TAG).isEmpty());
    }

    @Test
    public void huaweiNotificationOpenedCancelsItsNotification() {
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        nm.notify(7, new Notification());
        nm.notify(8, new Notification());
        Bundle extras = new Bundle();
        // Without a pushNotifyId extra nothing is cancelled. With pushNotifyId 7, exactly one of
        // the two notifications goes away.
        new HWPushReceiver().onEvent(activity, PushReceiver.Event.NOTIFICATION_OPENED, extras);
        assertEquals(2, shadowOf(nm).size());
        extras.putInt("pushNotifyId", 7);
        new HWPushReceiver().onEvent(activity, PushReceiver.Event.NOTIFICATION_OPENED, extras);
        assertEquals(1, shadowOf(nm).size());
    }
}
