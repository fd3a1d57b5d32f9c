/*
 * Broadcast receiver whose onReceive ignores the context and intent it is given.
 */
package ir.lornelix.core.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
