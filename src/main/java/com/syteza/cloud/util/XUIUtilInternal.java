/*
 * Static helpers that gather app, device and network details into request parameter maps, sign
 * them, encode them as a query string and decode responses. fillCommonParams or fillFullParams
 * populate a map. buildSignature or signParams hash its sorted key-value pairs with an app secret,
 * and buildQueryString turns the map into URL form. Device identifiers come from
 * MultiSIMDeviceInfo, with fallbacks applied, and decompressToString reads a response body that
 * may or may not be gzip. No state is kept between calls.
 */
package com.syteza.cloud.util;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Internal utility methods
 *
 */

public class XUIUtilInternal {


    /**
     * From API 26, when storage encryption is active with the default key or per user, switches to
     * device-protected storage so the preferences can be opened before the user unlocks. Otherwise
     * it uses the given context.
     */
    public static SharedPreferences getSharedPreferencesCompat(Context context, String prefsname, int mode) {
        if (Build.VERSION.SDK_INT >= 26) {
            DevicePolicyManager devPolMan = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            int enc_status = devPolMan.getStorageEncryptionStatus();
            Log.d("XUIUtilInternal", "encryption_status: " + enc_status);
            if (enc_status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_DEFAULT_KEY || enc_status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER) {
                Log.d("XUIUtilInternal", "encryption_status ENCRYPTION_STATUS_ACTIVE_PER_USER");
                context = context.getApplicationContext().createDeviceProtectedStorageContext();
            }
        }

        return context.getSharedPreferences(prefsname, mode);
    }

    public static String getEncodedConstant() {
        byte[] bytes = "YOUR_APP_SECRET".getBytes();
        return new String(bytes);
    }

    public static String getPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    /**
     * Any exception from the device lookup is swallowed, leaving the empty default; a null from
     * the pre-26 path passes through unchanged.
     */
    public static String getImeiForSim(Context context, int simId) {
        String imei = "";

        try {
            imei = MultiSIMDeviceInfo.getInstance(context).getDeviceIdForSlot(simId);
        } catch (Exception e) {
        }

        XUILog.logDebug("XUIUtilInternal", "getIMEI simId:" + simId + "," + imei + " by MultiSIMDeviceInfo.getDeviceId(simId)");
        return imei;
    }

    /**
     * Uses slot 0's IMEI. If that is empty, API 29 and later take the caller's fallback and older
     * levels use a fixed literal, so the result is empty only when the fallback is.
     */
    public static String getImeiOrFallback(Context context, String imeiFallback) {
        String imei = getImeiForSim(context, 0);

        Log.d("XUIUtilInternal", "####imei is " + imei);
        if(TextUtils.isEmpty(imei) && android.os.Build.VERSION.SDK_INT >= 29){
            Log.d("XUIUtilInternal", "####IMEI " + imeiFallback);
            imei = imeiFallback;
        }else if(TextUtils.isEmpty(imei) && android.os.Build.VERSION.SDK_INT < 29){
            imei="for_framework_nodeviceid_888888";
        }
        return imei;
    }

    /**
     * Hex-encodes the MD5 of the UTF-8 bytes as two lowercase digits per byte, 32 characters in
     * all. A byte of 0x0a gives only "a" from toHexString, hence the padded 0.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] array = messageDigest.digest(message.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(array.length * 2);
            for (byte item : array) {
                if ((item & 0xff) < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(item & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }


    /**
     * @param params key=>val 格式
     * @return 编码 key=>val 键值对
     */
    public static String buildQueryString(Map<String, String> params) {

        // Joins URL-encoded key=value pairs with & in the map's iteration order, with no separator
        // after the last pair. For example {a=1, b="x y"} iterated in that order gives a=1&b=x+y.
        // A null map gives an empty string.
        StringBuilder strBuilder = new StringBuilder();

        if (null != params) {

            int i = 0;
            for (String key : params.keySet()) {
                strBuilder.append(URLEncoder.encode(key)).append("=").append(URLEncoder.encode(params.get(key)));
                if (++i < params.size()) {
                    strBuilder.append("&");
                }
            }
        }
        return strBuilder.toString();
    }

    /**
     * Combines the first two bytes big-endian. For 0x1f and 0x8b this is (0x1f << 8) | 0x8b =
     * 0x1f8b; masking the low byte keeps 0x8b from sign-extending.
     */
    private static int readBigEndianShort(byte[] data) {
        int b0 = data[0], b1 = data[1];
        return (b0 << 8) | (b1 & 0xff);
    }


    /**
     * Returns the bytes as text, inflating them first when they begin with the gzip magic number.
     * Text is appended only after the whole stream is read, so any failure yields an empty string.
     * Bytes become characters through the platform default charset.
     */
    public static String decompressToString(byte[] result) {

        // gzip streams start with the bytes 1f 8b
        boolean compressed = result.length >= 2 && (readBigEndianShort(new byte[]{result[0], result[1]})) == 0x1f8b;
        InputStream in = null;
        ByteArrayOutputStream bios = new ByteArrayOutputStream();
        StringBuffer data = new StringBuffer();
        try {
            in = new ByteArrayInputStream(result);
            if (compressed) {
                in = new GZIPInputStream(in);
            }
            byte[] buffer = new byte[4096];
            int offset;
            // Copies in 4096-byte chunks until read returns -1, so input of any length is
            // collected.
            while ((offset = in.read(buffer)) != -1) {
                bios.write(buffer, 0, offset);
            }
            data.append(bios.toString());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                bios.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            XUILog.logDebug("XUIUtilInternal", "" + data.toString());
        }

        return data.toString();
    }



    /**
     * Puts the ten shared request fields into the map, overwriting same-named keys. It then
     * replaces any null value, new or pre-existing, with an empty string so every value is a
     * string.
     */
    public static void fillCommonParams(Context ctx, Map<String, String> params, String imeiFallback) {

        params.put("packageName", XUIUtilInternal.getPackageName(ctx));
        params.put("versionName", XUIUtilInternal.getAppVersionName(ctx));
        params.put("versionCode", Integer.toString(XUIUtilInternal.getAppVersionCode(ctx)));
        params.put("sdkVersion", XUIUtilInternal.getSdkVersion(ctx));
        params.put("deviceId1", XUIUtilInternal.getImeiOrFallback(ctx, imeiFallback));
        params.put("deviceId2", XUIUtilInternal.getDeviceId2(ctx));
        params.put("timestamp", currentTimestamp());
        params.put("os", XUIUtilInternal.getOsVersion());
        params.put("rom", XUIUtilInternal.getRomVersion());
        params.put("model", XUIUtilInternal.getModel());

        for (String key : params.keySet()) {
            if(params.get(key) == null){
                params.put(key, "");
            }
        }
    }


    /**
     * Parses with the java.util.Date(String) constructor and returns milliseconds since the epoch;
     * any parse failure returns 0.
     */
    public static long parseDateAsEpoch(String dateStr) {
        long time = 0;// 默认返回最早时间
        try {
            Log.i("xui_sdk", "XUIUtilImpl--parseDateAsEpoch--dateStr = " + dateStr);
            Date data = new java.util.Date(dateStr);
            time = data.getTime();

            Log.i("xui_sdk", "XUIUtilImpl--parseDateAsEpoch--time = " + time);
        } catch (Exception e) {
            time = 0;
            Log.i("xui_sdk", "XUIUtilImpl--parseDateAsEpoch--time = " + time + "\n" + "e = " + e);
        }

        return time;
    }


    /**
     * Formats the current time in the default time zone as yyyy-MM-dd HH:mm:ss. A new formatter
     * each call avoids sharing SimpleDateFormat, which is not thread-safe.
     */
    public static String currentTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * Returns height before width, so a display 1080 pixels wide and 2340 tall gives 2340*1080.
     */
    public static String getResolution(Context ctx)
    {
        Resources mResources = ctx.getResources();
        DisplayMetrics dm = mResources.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        return String.valueOf(height) + "*" + String.valueOf(width);
    }

    /**
     * Sets the same ten fields as fillCommonParams plus channel, resolution, carrier, phone maker
     * and network class. Nulls are blanked the same way, and every pair is written to the debug
     * log.
     */
    public static void fillFullParams(Context ctx, Map<String, String> params, String imeiFallback) {

        params.put("packageName", XUIUtilInternal.getPackageName(ctx));
        params.put("versionName", XUIUtilInternal.getAppVersionName(ctx));
        params.put("versionCode", Integer.toString(XUIUtilInternal.getAppVersionCode(ctx)));
        params.put("sdkVersion", XUIUtilInternal.getSdkVersion(ctx));
        params.put("deviceId1", XUIUtilInternal.getImeiOrFallback(ctx, imeiFallback));
        params.put("deviceId2", XUIUtilInternal.getDeviceId2(ctx));
        params.put("timestamp", currentTimestamp());
        params.put("os", XUIUtilInternal.getOsVersion());
        params.put("rom", XUIUtilInternal.getRomVersion());
        params.put("model", XUIUtilInternal.getModel());

        params.put("channel", "default");

        params.put("resolution", XUIUtilInternal.getResolution(ctx));
        params.put("carrier", XUIUtilInternal.getCarrierName(ctx));//IMSI运营商类型（46000和46002等为中国移动、46001为中国联通、46003为中国电信)

        params.put("phoneName", Build.MANUFACTURER);
        params.put("networkType", String.valueOf(getActiveNetworkType(ctx)));

        for (String key : params.keySet()) {
            if(params.get(key) == null){
                params.put(key, "");
            }
        }

        //for debug
        for (String key : params.keySet()) {
            Log.d("XUIUtilInternal", key + ", " + params.get(key));
        }
    }


    /**
     * Buckets the radio technology into 2, 3 or 4; UNKNOWN and any type not listed fall through to
     * 0.
     */
    public static int getMobileNetworkClass(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:// ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_CDMA:// ~ 14-64 kbps
            case TelephonyManager.NETWORK_TYPE_EDGE:// ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_GPRS:// ~ 100 kbps
            case TelephonyManager.NETWORK_TYPE_IDEN:// ~25 kbps
                return 2;
            case TelephonyManager.NETWORK_TYPE_EHRPD:// ~ 1-2 Mbps
            case TelephonyManager.NETWORK_TYPE_EVDO_0:// ~ 400-1000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A:// ~ 600-1400 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_B:// ~ 5 Mbps
            case TelephonyManager.NETWORK_TYPE_HSDPA:// ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA:// ~ 700-1700 kbps
            case TelephonyManager.NETWORK_TYPE_HSPAP:// ~ 10-20 Mbps
            case TelephonyManager.NETWORK_TYPE_HSUPA:// ~ 1-23 Mbps
                return 3;
            case TelephonyManager.NETWORK_TYPE_UMTS:// ~ 400-7000 kbps
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:// ~ 100+ Mbps
                return 4;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:

        }
        return 0;
    }


    /**
     * Returns 0 when there is no connected active network, 1 for Wi-Fi, the getMobileNetworkClass
     * bucket for cellular, and 0 for any other transport.
     */
    public static int getActiveNetworkType(Context context) {
        int type = 0;// not connected
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return type;
        }
        //判断wifi
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = 1;//WIFI
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            //判断移动网络类型
            type = getMobileNetworkClass(context);
        }
        return type;
    }


    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }


    public static String getModel() {
        return Build.MODEL;
    }


    /**
     * Sorts the keys with SignParamKeyComparator, writes each key followed directly by its value,
     * appends the secret and MD5-hashes the result. For example, sorted a=1 and b=2 with secret S
     * hashes "a1b2S". The hash is returned prefixed with &sign= for appending to a query string.
     */
    public static String buildSignature(Context ctx, Map<String, String> params, String App_secret) {

        ArrayList<String> sortedkeys = new ArrayList<String>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sortedkeys.add(e.getKey());
        }

        Collections.sort(sortedkeys, new SignParamKeyComparator());

        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < sortedkeys.size(); i++) {
            strBuilder.append(sortedkeys.get(i)).append(params.get(sortedkeys.get(i)));
        }

        strBuilder.append(App_secret);
        String sign = md5Hex(strBuilder.toString());

        return "&sign=" + sign;
    }


    /**
     * Uses the same key, value and secret MD5 as buildSignature, but orders keys by
     * ParamKeyComparator and returns the bare hash.
     */
    public static String signParams(Context ctx, Map<String, String> params, String App_secret) {

        ArrayList<String> sortedkeys = new ArrayList<String>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sortedkeys.add(e.getKey());
        }

        Collections.sort(sortedkeys, new ParamKeyComparator());

        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < sortedkeys.size(); i++) {
            strBuilder.append(sortedkeys.get(i)).append(params.get(sortedkeys.get(i)));
        }

        strBuilder.append(App_secret);
        String sign = md5Hex(strBuilder.toString());

        return sign; // 不需要再加sign=
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads versionName from the package info of this app's own package.
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {

            packageInfo = packageManager.getPackageInfo(context.getApplicationInfo().packageName, 0);
            if (packageInfo == null) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * Returns "unknown" when the subscriber ID is null or withheld by a SecurityException. It
     * returns one of three carrier names when the ID starts with one of the listed five-digit
     * prefixes, and an empty string for any other prefix.
     */
    public static String getCarrierName(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // 返回唯一的用户ID;就是这张卡的编号神马的
        String IMSI = null;
        try {
            IMSI = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            // Android 10 and later keep it from normal apps: no carrier name then
        }
        // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
        if (null != IMSI) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
                return "China Mobile";
            } else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
                return "China Unicom";

            } else if (IMSI.startsWith("46003")) {
                return "China Telecom";
            } else {
                return "";

            }
        }
        return "unknown";
    }


    /**
     * True only when the system property equals row; an unset property reads as the default "null"
     * and gives false.
     */
    public static boolean isRowRegion() {
        final String region = "row";
        String currRegion = SystemPropertiesUtil.get("ro.config.zuk.region", "null");
        if (currRegion.equals(region)) {
            return true;
        }
        return false;
    }



    /**
     * Fixed SDK version string; the context is not used.
     */
    public static String getSdkVersion(Context context) {
        return "1.0.0.1388";
    }

    /**
     * Returns -1 for a null context or null package info, otherwise this app's versionCode.
     */
    public static int getAppVersionCode(Context context) {
        if (context == null) {
            return -1;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getApplicationInfo().packageName, 0);
            if (packageInfo == null) {
                return -1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }


    /**
     * Prefers the eMMC ID. When that is empty or null, it builds slot 1's IMEI, a comma, then slot
     * 0's, so the result always contains at least the comma.
     */
    public static String getDeviceId2(Context ctx) {

        String deviceID2 = MultiSIMDeviceInfo.getInstance(ctx).getEmmcId();

        if (TextUtils.isEmpty(deviceID2)) {
            deviceID2 = getImeiForSim(ctx, 1) + "," + getImeiForSim(ctx, 0);
        }

        XUILog.logDebug("XUIUtilInternal", "deviceId2=" + deviceID2);
        return deviceID2;
    }


    /**
     * 取wifi状态
     */
    public static boolean isWifiConnected(Context context) {
        // True only when the active network is Wi-Fi and connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI && ni.isConnected()) {
            return true;
        }
        return false;

    }

}
