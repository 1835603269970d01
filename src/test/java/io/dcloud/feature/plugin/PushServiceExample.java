/*
 * Drives a push feature under Robolectric the way the hybrid runtime would. A -Drom system
 * property picks which ROM the shadowed system properties imitate. The feature class is loaded by
 * the name in the first feature element of the app's data/dcloud_properties.xml asset, and its
 * init and getRegistrationID methods are then called by reflection. Each call gets its own
 * Webview, which records callbacks, and the main looper is advanced one second after each call so
 * that work posted to the main thread runs before the next call.
 */
package io.dcloud.feature.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import io.dcloud.EntryActivity;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;
import org.w3c.dom.Element;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

// Plays the phone and the runtime; see README.
@RunWith(RobolectricTestRunner.class)
public class PushServiceExample {

    // The runtime's webview: keeps and prints every callback it is handed.
    static class Webview implements IWebview {
        /**
         * Holds callbacks in arrival order as callbackId:status:message, so keepCallback is not
         * recorded.
         */
        final List<String> callbacks = new ArrayList<>();
        private final Activity activity;

        Webview(Activity activity) {
            this.activity = activity;
        }

        public Context getContext() {
            return activity;
        }

        public Activity getActivity() {
            return activity;
        }

        public void onCallback(String callbackId, int status, String message, boolean keepCallback) {
            String callback = callbackId + ":" + status + ":" + message;
            callbacks.add(callback);
            System.out.println("callback " + callback);
        }
    }

    @Test
    public void run() throws Exception {
        // A missing rom value, or any value other than MIUI, EMUI or Flyme, leaves all three
        // properties empty, so RomUtil reports no known ROM.
        String rom = System.getProperty("rom", "");
        ShadowSystemProperties.override("ro.miui.ui.version.name", rom.equals("MIUI") ? "V12" : "");
        ShadowSystemProperties.override("ro.build.version.emui", rom.equals("EMUI") ? "EmotionUI_10.0" : "");
        ShadowSystemProperties.override("ro.build.display.id", rom.equals("Flyme") ? "Flyme 8.0.5A" : "");

        // setupActivity takes the activity through create, start and resume, which gives a live
        // Context for assets, preferences and broadcasts.
        Activity activity = Robolectric.setupActivity(EntryActivity.class);
        Element feature = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(activity.getAssets().open("data/dcloud_properties.xml")).getElementsByTagName("feature").item(0);
        // newInstance needs a public no-argument constructor. A missing value attribute gives an
        // empty name, so Class.forName throws and the run ends.
        StandardFeature service = (StandardFeature) Class.forName(feature.getAttribute("value")).newInstance();
        // onStart receives a null Bundle and no parameter names.
        service.onStart(activity, null, new String[0]);
        // Script calls a feature's methods by name.
        for (String[] call : new String[][]{{"init", "[]"}, {"getRegistrationID", "[\"cb1\"]"}}) {
            // Each named method must be public and take (IWebview, JSONArray). The argument string
            // is parsed as a JSON array, so ["cb1"] passes cb1, the id that later callbacks carry.
            service.getClass().getMethod(call[0], IWebview.class, JSONArray.class)
                    .invoke(service, new Webview(activity), new JSONArray(call[1]));
            // Advances the paused main looper's clock by 1000 ms and runs everything that falls
            // due by then, including posts delayed by up to a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
    }
}
