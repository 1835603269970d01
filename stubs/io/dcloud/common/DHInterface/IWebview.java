// Stand-in for the hybrid-app runtime's webview, as a feature sees it.
package io.dcloud.common.DHInterface;

import android.app.Activity;
import android.content.Context;

public interface IWebview {

    Context getContext();

    Activity getActivity();

    void onCallback(String callbackId, int status, String message, boolean keepCallback);
}
