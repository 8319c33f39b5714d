/*
 * Reads per-slot device identifiers and a storage chip ID, choosing the source by platform level.
 * One shared instance, created by the first getInstance call, holds two sources. Below API 26 it
 * uses a helper obtained by reflection from android.provider.MultiSIMUtils. From API 26 on it uses
 * the inner MotoMultiSimInfo, which calls TelephonyManager methods by name and reads a sysfs file.
 * All reflective calls go through ReflectUtils, so a missing class or method becomes a null result
 * rather than an exception.
 */
package com.syteza.cloud.util;

import android.content.Context;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * IMEI / EMMC-ID getter
 *
 */

public class MultiSIMDeviceInfo {
    private final String TAG = "MultiSIMDeviceInfo";
    /**
     * Set once by getInstance and never cleared, so the Context kept is the one passed on first
     * use.
     */
    private static MultiSIMDeviceInfo me = null;
    private Context mContext = null;
    /**
     * Result of the static getDefault(Context) lookup; stays null when that class or method is
     * absent, and then both outer helpers return null.
     */
    private Object multiSimUtils = null;
    /**
     * Static, but written only by the private constructor, which runs once through getInstance.
     */
    private static MotoMultiSimInfo telephonyHelper = null;

    private MultiSIMDeviceInfo(Context context) {
        mContext = context;
        telephonyHelper = new MotoMultiSimInfo(context);
        multiSimUtils = ReflectUtils.invokeStaticMethod("android.provider.MultiSIMUtils", "getDefault",
                new Class[]{ Context.class }, context);
    }
    // Singleton pattern
    public static synchronized MultiSIMDeviceInfo getInstance(Context context) {
        // The method is synchronized, so two threads racing on first use cannot build two
        // instances; later calls ignore their context argument.
        if (me == null) {
            me = new MultiSIMDeviceInfo(context);
        }
        return me;
    }

    // helper method to invoke private APIs
    private Object invokeNoArg(final String methodName) {
        // Calls a no-argument method by name on the reflective helper; a null helper or any
        // failure gives null.
        Object result = null;
        if (multiSimUtils != null) {
            try {
                result = ReflectUtils.invokeMethod(multiSimUtils, methodName, new Class[]{});
            } catch (Exception e) {
                // do nothing.return null as result.
            }
        }
        return result;
    }

    // helper method to invoke private APIs with one args [int]
    private Object invokeWithSlot(final String methodName, int slot) {
        // The slot is passed as the single int argument, so only an overload taking one int
        // matches.
        Object result = null;
        if (multiSimUtils != null) {
            try {
                result = ReflectUtils.invokeMethod(multiSimUtils, methodName, new Class[]{int.class}, slot);
            } catch (Exception e) {
                // do nothing.return null as result.
            }
        }
        return result;
    }

    // get emmc id
    public String getEmmcId() {
        // Below API 26 asks the reflective helper for getEMMCID; from 26 on reads the sysfs CID
        // file instead, and either path can yield null.
        String emmcId = null;
        if (Build.VERSION.SDK_INT < 26) {
            emmcId = (String) invokeNoArg("getEMMCID");
            Log.d(TAG, "getEMMCID getEMMCID :" + emmcId);
        } else {
            return telephonyHelper.readEmmcCid();
        }

        return emmcId;
    }

    // get imei of dual sim
    public String getDeviceIdForSlot(int simId) {
        // Below 26 the result comes from the reflective getDeviceId(int) and may be null; from 26
        // on getImeiBySlot returns an empty string, not null, when it finds nothing.
        String imeiForSlot = null;
        if (Build.VERSION.SDK_INT < 26) {
            imeiForSlot = (String) invokeWithSlot("getDeviceId", simId);
            XUILog.logDebug(TAG, "getDeviceId simId " + simId + ":" + imeiForSlot);
        } else {
            return telephonyHelper.getImeiBySlot(simId);
        }

        return imeiForSlot;
    }

    /**
     * Calls TelephonyManager methods by name through ReflectUtils, so an absent method yields null
     * instead of a link error, and reads the CID straight from sysfs.
     */
    public class MotoMultiSimInfo{
        private final String TAG = "MotoMultiSIMDeviceInfo";
        private TelephonyManager telephonyManager = null;
        private SubscriptionManager subscriptionManager = null;
        private SmsManager smsManager = null;
        private MotoMultiSimInfo(Context context) {
            smsManager = SmsManager.getDefault();
            telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            subscriptionManager = (SubscriptionManager) context.getSystemService(context.TELEPHONY_SUBSCRIPTION_SERVICE);
        }

        /**
         * Targets the given object instead of the outer helper; a null target or any failure gives
         * null.
         */
        private Object invokeNoArg(Object object, final String methodName) {
            Object result = null;
            if (null != object) {
                try {
                    result = ReflectUtils.invokeMethod(object, methodName, new Class[]{});
                } catch (Exception e) {
                    // do nothing.return null as result.
                }
            }
            return result;
        }

        // helper method to invoke private APIs with one args [int]
        private Object invokeWithSlot(Object object,final String methodName, int slot) {
            Object result = null;
            if (null != object) {
                try {
                    result = ReflectUtils.invokeMethod(object, methodName, new Class[]{int.class}, slot);
                } catch (Exception e) {
                    // do nothing.return null as result.
                }
            }
            return result;
        }

        /**
         * Builds the list of non-empty IMEIs across all SIM slots. The slot count comes from
         * getSimCount by reflection; if that is null the count stays 0 and the list is empty. Each
         * slot tries getImei, then getDeviceId when getImei is empty, and skips slots with
         * neither, so list positions need not match slot numbers.
         */
        private ArrayList<String> readImeiList() {
            ArrayList<String> mPhoneImeiList = new ArrayList<>();
            int slotCount = 0;
            Log.d(TAG, "telephonyManager:" + telephonyManager);
            Object simCount = invokeNoArg(telephonyManager,"getSimCount");
            if (simCount != null) {
                // Unboxes the Integer returned through reflection.
                slotCount = (int) simCount;
            }
            Log.d(TAG, "=====================slotCount:" + slotCount);
            for (int slotId = 0; slotId < slotCount; slotId++) {
                String imei = (String)invokeWithSlot(telephonyManager,"getImei",slotId);
                Log.d(TAG, "getImei: slotId:" + slotId + " " + imei);
                String deviceId = (String)invokeWithSlot(telephonyManager,"getDeviceId",slotId);
                Log.d(TAG, "getDeviceId: slotId:" + slotId + " " + deviceId);
                if (TextUtils.isEmpty(imei)) {
                    imei = (String)invokeWithSlot(telephonyManager,"getDeviceId",slotId);
                    Log.d(TAG, "deviceid:" + slotId + " " + imei);

                }
                if(!TextUtils.isEmpty(imei)){
                    mPhoneImeiList.add(imei);
                }
            }
            return mPhoneImeiList;
        }

        /**
         * Returns the trimmed first line of the eMMC CID sysfs entry. A missing or unreadable
         * file, or an empty one where readLine gives null so trim throws, is caught and leaves
         * null.
         */
        public String readEmmcCid() {
            String line = null;
            DataInputStream stream = null;
            try {
                stream = new DataInputStream(new FileInputStream("/sys/block/mmcblk0/device/cid"));
                line = stream.readLine().trim();
                Log.d(TAG, "line:" + line);
            } catch (Exception e) {
                Log.d(TAG, "line Exception:" + e.getMessage());
            } finally {
                // Closing in finally releases the stream on both the success and the failure path.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ignored) {
                        // do nothing
                    }

                }
            }
            return line;
        }

        /**
         * Maps slot 0 or 1 to an IMEI from readImeiList, and returns empty for any other slot. A
         * one-entry list serves both slots, so slot 1 with list [A] gives A. A two-entry list is
         * indexed by slot. An empty list, or one with three or more entries, gives empty.
         */
        public String getImeiBySlot(int slotIndex) {
            Log.d(TAG, "slotIndex:" + slotIndex);
            String imei = "";
            String finalimei = "";
            if(slotIndex < 0 || slotIndex > 1){
                return imei;
            }
            int mIndex = slotIndex;
            ArrayList<String> mPhoneImeiList = readImeiList();
            if(mPhoneImeiList.size() == 1){
                // only one IMEI available: every slot maps to it
                mIndex = 0;
            }else if(mPhoneImeiList.size() != 2){
                return finalimei;
            }
            finalimei = mPhoneImeiList.get(mIndex);
            return finalimei;
        }

    }


}
