// Stand-in for the hybrid-app runtime's entry activity, the app's launcher.
package io.dcloud;

import android.app.Activity;

public class EntryActivity extends Activity {
}
