// Stand-in for the device's id service (package com.syteza.deviceidservice, action
// com.syteza.deviceidservice.DeviceIdService) that OpenDeviceId binds: it issues this device's
// OAID, a random id made once and kept in its preferences.
package com.syteza.opendeviceidlibrary;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

public class DeviceIdStandInService extends Service {

    private final IDeviceIdService.Stub binder = new IDeviceIdService.Stub() {
        @Override
        public String getOAID() {
            SharedPreferences prefs = getSharedPreferences("device_id_stand_in", MODE_PRIVATE);
            String oaid = prefs.getString("oaid", null);
            if (oaid == null) {
                oaid = UUID.randomUUID().toString();
                prefs.edit().putString("oaid", oaid).apply();
            }
            return oaid;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
