// Stand-in for the hybrid-app runtime's feature base class.
package io.dcloud.common.DHInterface;

import android.content.Context;
import android.os.Bundle;

public class StandardFeature {

    public void onStart(Context context, Bundle bundle, String[] pNames) {
    }
}
