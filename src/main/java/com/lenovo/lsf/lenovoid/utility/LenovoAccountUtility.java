/*
 * Static helpers for an account sign-in client. They pick which installed account service package
 * to use, allow login and registration based on that package's enabled state and version code, and
 * check whether an account already exists on the device. The process-wide country code and name
 * live in static fields that the setters change and stripCountryCode reads. Other helpers hash a
 * certificate's public key modulus, map third-party provider names to numeric types, convert dp to
 * pixels, and fetch, save or load bitmaps in a hidden subfolder of the app's files.
 */
package com.lenovo.lsf.lenovoid.utility;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.data.AccountDataHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class LenovoAccountUtility {
    /**
     * Default dialling prefix. stripCountryCode removes as many leading characters as this string
     * has, so it must match the prefix actually stored in usernames.
     */
    private static String countryCode = "+86";
    private static String countryName = "中国";
    /**
     * Parses the bytes as an X.509 certificate, cuts the modulus out of the public key's toString
     * text, and returns the 16-character hex slice from md5Hex. A CertificateException is logged
     * and yields null.
     */
    public static String getModulusMd5(byte[] pubKey) {
        InputStream pbk = new ByteArrayInputStream(pubKey);
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cer = cf.generateCertificate(pbk);
            String keyText = ((X509Certificate)cer).getPublicKey().toString();

            // 获取modulus
            int start = keyText.indexOf("modulus: ");
            // Two toString layouts are handled: "modulus: " runs to the end of the line, and
            // "modulus=" runs to the next comma, so "...modulus=ab12,exponent..." gives "ab12". A
            // match at index 0 counts as absent here, and when neither marker is found the full
            // key text is hashed.
            if (start > 0) {
                start += 9;
                int end = keyText.indexOf("\n", keyText.indexOf("modulus:"));
                keyText = keyText.substring(start, end);
            } else {
                start = keyText.indexOf("modulus=");
                if (start > 0) {
                    start += 8;
                    int end = keyText.indexOf(",", keyText.indexOf("modulus="));
                    keyText = keyText.substring(start, end);
                }
            }
            return md5Hex(keyText);
        } catch (CertificateException x) {
            AccountLogger.e("Utility",x.getMessage());
        }
        return null;
    }


    /**
     * The user account type is returned when running inside the user app package itself or when
     * the user app is enabled. The other service's type is chosen only when the user app is not
     * enabled and the service is; with neither enabled the user type is the fallback.
     */
    public static String getAccountType(Context context) {
        String name = context.getPackageName();
        if ("com.lenovo.lsf.user".equals(name)) {
            return "com.lenovo.lsf.user.account";
        } else {
            // user app and lsf both exist: the user app comes first.
            if (LenovoAccountUtility.isUserAppEnabled(context)) {
                return "com.lenovo.lsf.user.account";
            }
            if (LenovoAccountUtility.isLsfEnabled(context)) {
                return "com.lenovo.lsf.account";
            }
            return "com.lenovo.lsf.user.account";
        }
    }

    /**
     * Returns 0 when the package is missing, its info is null or it is not enabled, so every
     * version threshold below fails in those cases.
     */
    private static int getLsfVersionCode(Context context) {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.lenovo.lsf", PackageManager.GET_SIGNATURES);
            if (info != null) {
                return info.applicationInfo.enabled ? info.versionCode : 0;
            } else {
                return 0;
            }
        } catch (NameNotFoundException e) {
            return 0;
        }
    }

    public static int getLoginType(String user) {
        int checkType = 1;
        if (user != null && user.contains("@")) {
            checkType = 2;
        }
        return checkType;
    }
    /**
     * Null or empty names count as true. Otherwise the first three characters are compared to
     * "USS" ignoring case, so "ussabc" is true.
     */
    public static boolean isUssAccount(String userName){
        if (TextUtils.isEmpty(userName)) {
            return true;
        }

        String prefix = userName.substring(0, 3);
        return prefix.equalsIgnoreCase("USS");
    }
    /**
     * An enabled user app is enough. Otherwise the service's version code must exceed 4500000, and
     * a missing or disabled service reads as 0 and fails.
     */
    public static boolean isLoginSupported(Context context) {
        if (isUserAppEnabled(context)) {
            return true;
        }

        int version = getLsfVersionCode(context);
        if (version > 4500000) {
            return true;
        }
        return false;
    }

    /**
     * Same rule and threshold as isLoginSupported.
     */
    public static boolean isRegisterSupported(Context context) {
        if (isUserAppEnabled(context)) {
            return true;
        }
        int version = getLsfVersionCode(context);
        if (version > 4500000) {
            return true;
        }
        return false;
    }

    /**
     * Like isLoginSupported but with the higher threshold 4721900, so a version code of 4600000
     * supports login but not this.
     */
    public static boolean isNewLsfSupported(Context context) {
        if (isUserAppEnabled(context)) {
            return true;
        }
        int version = getLsfVersionCode(context);
        if (version > 4721900) {
            return true;
        }
        return false;
    }

    /**
     * True only if the package is installed and its application is enabled; a missing package is
     * caught and gives false.
     */
    public static boolean isUserAppEnabled(Context context) {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.lenovo.lsf.user", PackageManager.GET_SIGNATURES);
            if (info != null) {
                return info.applicationInfo.enabled;
            }
        } catch (NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * Any failure, whether a malformed URL, an I/O error or a decoding error, returns null, and a
     * stream BitmapFactory cannot decode also yields null. The finally block closes the stream
     * even when decoding throws.
     */
    public static Bitmap loadBitmapFromUrl(String src) {
        try {
            URL url = new URL(src);
            InputStream in = url.openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same check as isUserAppEnabled, applied to the service package.
     */
    public static boolean isLsfEnabled(Context context) {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.lenovo.lsf", PackageManager.GET_SIGNATURES);
            if (info != null) {
                return info.applicationInfo.enabled;
            }
        } catch (NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * Affects every later call of stripCountryCode and getCountryCode in the process.
     */
    public static void setCountryCode(String code) {
        countryCode = code;
    }

    public static void setCountryName(String name) {
        countryName = name;
    }

    /**
     * Names without "@" lose as many leading characters as countryCode has, dropped by length
     * alone: with "+86", "+86123" becomes "123". Names with "@" are returned unchanged.
     */
    public static String stripCountryCode(String username) {
        if (!username.contains("@")) {
            return username.substring(countryCode.length());
        }

        return username;
    }

    public static String getCountryName() {
        return countryName;
    }

    /**
     * Maps provider names to numeric types by exact, case-sensitive match: google 5, facebook 6,
     * sina 3, qqsns 4. Any other string gives 0.
     */
    public static int getThirdPartyType(String typeString) {
        int type = 0;
        if (typeString.equals("google")) {
            type = 5;
        } else if (typeString.equals("facebook")) {
            type = 6;
        } else if (typeString.equals("sina")) {
            type = 3;
        } else if (typeString.equals("qqsns")) {
            type = 4;
        }
        return type;
    }

    /**
     * Returns false inside the user app itself. When the user app is enabled, its settings bean
     * decides: no bean means true, a bean without half_contact_apk returns is_contect_apk, and
     * with half_contact_apk any local account gives false while none leads to an AccountManager
     * lookup. Otherwise the service package is checked the same way, after rejecting disabled
     * packages and V3.5., V4.0.0. and V4.0.5. versions. Any unexpected exception gives false.
     */
    public static boolean hasLenovoAccount(Context context) {
        try {
            if ("com.lenovo.lsf.user".equals(context.getPackageName())) {
                return false;
            }

            // Set only when the user app path found no local accounts. It skips the service
            // package checks and goes straight to the AccountManager lookup.
            boolean hasNoAccount = false;
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo("com.lenovo.lsf.user",
                        PackageManager.GET_SIGNATURES);
                if (info != null) {
                    if (info.applicationInfo.enabled) {
                        final LenovoSetBean con = LenovoSetBeanReader.readSetBean(context);
                        if (con != null) {
                            if (con.half_contact_apk) {
                                String[] accounts = AccountDataHelper.getLocalAccounts(context);
                                if (accounts != null && accounts.length > 0) {
                                    return false;
                                } else {
                                    hasNoAccount = true;
                                }
                            } else {
                                return con.is_contect_apk;
                            }
                        } else {
                            return true;
                        }
                    }
                }
            } catch (NameNotFoundException e) {
                AccountLogger.e("Utility",e.toString());
            }

            // If the GET_ACCOUNTS permission is not granted, the lookup is skipped and the result
            // is false. If it is granted, any account of the type from getAccountType makes the
            // result true.
            if (hasNoAccount) {
                final int pCheck = context.checkSelfPermission(Manifest.permission.GET_ACCOUNTS);
                if (pCheck == PackageManager.PERMISSION_GRANTED) {
                    AccountLogger.d("Utility", "PERMISSION:" + pCheck);
                    AccountManager accountManager = AccountManager.get(context);
                    Account[] uAccounts = accountManager
                            .getAccountsByType(getAccountType(context));
                    if (uAccounts != null && uAccounts.length > 0) {
                        return true;
                    }
                }
                AccountLogger.d("Utility", "PERMISSION:" + pCheck);

                return false;
            }

            // Reached only when the user app is missing or not enabled.
            try {
                PackageInfo info = pm.getPackageInfo("com.lenovo.lsf", PackageManager.GET_SIGNATURES);
                if (info == null || !info.applicationInfo.enabled
                        || info.versionName.startsWith("V3.5.")
                        || info.versionName.startsWith("V4.0.0.")
                        || info.versionName.startsWith("V4.0.5.")) {
                    return false;
                }
                // Same bean rules as for the user app, except that half_contact_apk with no local
                // accounts falls through to the lookup below instead of setting a flag.
                final LenovoSetBean con = LenovoSetBeanReader.readSetBean(context);
                if (con == null) {
                    return true;
                } else if (con.half_contact_apk) {
                    String[] accounts = AccountDataHelper.getLocalAccounts(context);
                    if (accounts != null && accounts.length > 0) {
                        return false;
                    }
                } else {
                    return con.is_contect_apk;
                }
            } catch (NameNotFoundException e) {
                AccountLogger.e("Utility",e.toString());
                return false;
            }

            // Same permission-gated lookup as above, wrapped so that any exception returns false.
            try {
                final int pCheck = context.checkSelfPermission(Manifest.permission.GET_ACCOUNTS);
                if (pCheck == PackageManager.PERMISSION_GRANTED) {
                    AccountLogger.d("Utility", "PERMISSION:" + pCheck);
                    AccountManager accountManager = AccountManager.get(context);
                    Account[] uAccounts = accountManager
                            .getAccountsByType(getAccountType(context));
                    if (uAccounts != null && uAccounts.length > 0) {
                        return true;
                    }
                }
                AccountLogger.d("Utility", "PERMISSION:" + pCheck);

                return false;
            } catch (Exception e) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hashes the UTF-8 bytes with MD5, builds the 32-character lowercase hex string, and returns
     * characters 8 to 23, a 16-character slice. Returns null if MD5 or UTF-8 is unavailable.
     */
    private static String md5Hex(String message) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            AccountLogger.e("Utility",e.getMessage());
        }

        if (md5 == null) {
            return null;
        }

        try {
            md5.update(message.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException x) {
            return null;
        }

        byte[] hash = md5.digest();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // Pads values below 16 with a leading zero so each byte takes two hex digits (0x0a
            // becomes "0a"). This keeps offsets 8 and 24 on byte boundaries.
            if ((hash[i] & 0xff) < 16) {
                result.append("0");
            }
            result.append(Long.toString(hash[i] & 0xff, 16));
        }
        return result.toString().substring(8, 24);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 3dp gives 4.5 +
     * 0.5 = 5.
     */
    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
    /**
     * Uses internal files on Lollipop and later and app-specific external files before that;
     * loadBitmap must follow the same path rule. Any existing file of that name is deleted and
     * recreated. I/O errors are ignored, so the caller gets no result to check.
     */
    public static void saveBitmap(Context context, Bitmap bm, String name) {
        if(bm == null||context == null ) return;
        File file_dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            file_dir = context.getFilesDir();
        } else {
            file_dir = context.getExternalFilesDir(null);
        }

        if(file_dir == null) return;
        File f = new File(file_dir.getPath() +"/.lenovo/");
        File myCaptureFile = new File(file_dir.getPath() +"/.lenovo/" + name + ".jpg");
        OutputStream bos = null;
        try {
            if(!f.exists())
                f.mkdirs();
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }

            myCaptureFile.createNewFile();

            bos = new FileOutputStream(myCaptureFile);
            // PNG is lossless and ignores the quality value.
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();

        } catch (FileNotFoundException x) {

        } catch (IOException x) {

        }finally {
            // Closing in finally releases the stream whether or not compression succeeded.
            try{
                if(bos!= null) bos.close();
            }catch(IOException x) {}
        }
    }


    /**
     * Builds the same path as saveBitmap. Returns null when the context or folder is missing, the
     * file does not exist, or it cannot be decoded.
     */
    public static Bitmap loadBitmap(Context context, String name){
        if(context == null) return null;
        File file_dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            file_dir = context.getFilesDir();
        } else {
            file_dir = context.getExternalFilesDir(null);
        }

        if(file_dir == null) return null;
        File myCaptureFile = new File(file_dir.getPath() +"/.lenovo/" + name + ".jpg");
        if(!myCaptureFile.exists()) return null;
        return BitmapFactory.decodeFile(file_dir.getPath() +"/.lenovo/" + name + ".jpg");
    }
    public static String getCountryCode () {
        return countryCode;
    }
}
