package com.volcengine.onekit.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for OneKit's discovery service: an empty Service that is never started or bound. It
 * exists so the manifest can hang component meta-data on it for ComponentDiscovery to read.
 */
public class ComponentDiscoveryService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
