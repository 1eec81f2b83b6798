// Stand-in for the AppStat ad and statistics service, which is not rebuilt here: it sends nothing.
package io.appstat.sdk;

import android.content.Context;

public class AppStatIO {
    public AppStatIO(Context context, int appId) {
    }
}
