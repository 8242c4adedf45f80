// Stand-in for the JPush Android SDK's JCommonService (cn.jpush.android.service), not served here.
// The push service is off: nothing binds to it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
