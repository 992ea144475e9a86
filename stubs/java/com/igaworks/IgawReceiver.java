// Stand-in for IGAWorks' IgawReceiver (install-referrer attribution): receives the broadcast and reports nothing.
package com.igaworks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IgawReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
