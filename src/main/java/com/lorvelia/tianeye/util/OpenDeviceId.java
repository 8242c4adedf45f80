/*
 * Produces a device identifier that stays the same across calls, and wraps the MSA SDK that
 * supplies an OAID. getDeviceId hands off to the OpenUIDDeviceMethod strategy. That strategy first
 * looks for a cached ID in memory (DeviceInfo's first ID), then in SharedPreferences, then in a
 * file. Only when all three miss does it build a new ID, trying Android ID, IMEI, OAID and finally
 * a random UUID, then hashes it with MD5 and writes it to both stores. The hardware-based sources
 * are used only after setAgreeGranted(true) has stored the consent flag. initMsaSDK pushes the
 * OAID into DeviceInfo through a callback, so getOAID and isSupportMSA return whatever that
 * callback last stored.
 */
package com.lorvelia.tianeye.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lorvelia.supreme.sdk.utils.TSDKSPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class OpenDeviceId {

    /**
     * Preference key for the consent flag; isGranted reads it and setAgreeGranted writes it, both
     * through TSDKSPUtils.
     */
    private static final String KEY = "isPolicyGranted";
    private static String TAG = "OpenDeviceId";
    /**
     * Single listener slot, notified from the MiitHelper callback built in initMsaSDK; each
     * setOnOAIDValidListener call replaces the previous listener.
     */
    private static OnOAIDValidListener onOAIDValidListener;

    /**
     * Strategy behind getDeviceId and deleteDeviceId; both public ID calls share this one
     * instance.
     */
    private static AbsDeviceMethod deviceMethod = new OpenUIDDeviceMethod();

    public static String getDeviceId(Context context) {
        return deviceMethod.getDeviceId(context);
    }

    public static String getOAID() {
        return DeviceInfo.getOaid();
    }

    public static boolean isSupportMSA() {
        return DeviceInfo.isSupportMSA();
    }

    public static void initEntry(Context context) {

    }

    /**
     * 重置初始化状态后重新初始化 MSA SDK
     */
    public static CertState retryInitMsaSDK(Context context) {
        // Clearing the flag lets initMsaSDK run again; the existing MiitHelper, and with it the
        // same callback, is reused rather than rebuilt.
        isInitMsaSDK = false;
        return initMsaSDK(context);
    }

    /**
     * Guards initMsaSDK so getDeviceIds runs once, until retryInitMsaSDK resets the flag.
     */
    private static boolean isInitMsaSDK = false;

    private static MiitHelper miitHelper;

    /**
     * Only the first call reaches the SDK and returns the CertState from MiitHelper.getDeviceIds;
     * later calls, and any call that throws, return CertState.default_state.
     */
    public static CertState initMsaSDK(Context context) {
        try {
            if (!isInitMsaSDK) {
                if (miitHelper == null) {
                    // Built once; the callback stores the OAID and MSA support in DeviceInfo
                    // before it notifies the listener, so the listener can already read them
                    // through getOAID and isSupportMSA.
                    miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                        @Override
                        public void onIdsValid(String oaid, boolean isSupportMSA) {
                            DeviceInfo.setOaid(oaid);
                            DeviceInfo.setIsSupportMSA(isSupportMSA);
                            Log.i(OpenDeviceId.TAG, "OAID = " + oaid);
                            if (onOAIDValidListener != null) {
                                onOAIDValidListener.onOAIDValid(oaid);
                            }

                        }
                    }, context);
                }
                Log.i(TAG, "init  initMsaSDK ");
                // The flag is set before getDeviceIds runs, so if that call throws, later
                // initMsaSDK calls return default_state without trying again.
                isInitMsaSDK = true;
                return miitHelper.getDeviceIds(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CertState.default_state;
    }


    public static void setOnOAIDValidListener(OnOAIDValidListener onOAIDValidListener) {
        OpenDeviceId.onOAIDValidListener = onOAIDValidListener;
    }

    public interface OnOAIDValidListener {
        void onOAIDValid(String uuid);
    }


    /**
     * Defaults to false, so until consent is recorded, getDeviceId skips Android ID, IMEI and OAID
     * and falls through to a random UUID.
     */
    public static boolean isGranted() {
        return TSDKSPUtils.getInstance().getBoolean(KEY, false);
    }

    public static void deleteDeviceId(Context context) {
        deviceMethod.deleteCacheDeviceId(context);
    }

    public static void setAgreeGranted(boolean granted) {
        TSDKSPUtils.getInstance().put(KEY, granted);
    }

    /**
     * Abstract set of ID sources and cache removal; OpenUIDDeviceMethod is the implementation used
     * here.
     */
    abstract static class AbsDeviceMethod {

        public abstract void deleteCacheDeviceId(Context context);

        public abstract String getDeviceId(Context context);

        public abstract String getIMEI(Context context);

        public abstract String getMacAdress(Context context);

        public abstract String getAndroidId(Context context);

        public abstract String getUUID(Context context);

    }

    static class OpenUIDDeviceMethod extends AbsDeviceMethod {
        private static final String DEVICES_FILE_NAME = ".devices";
        private static final String CACHE_IMAGE_DIR = ".data/.cache/.devices";

        private static boolean syncFile = false;

        /**
         * A cached ID is returned as stored. A new ID is built by trying Android ID, IMEI, OAID
         * and then UUID, moving on only while the current value fails Utils.isValidAndroidId; the
         * result is then saved as its MD5 hex digest.
         */
        @Override
        public String getDeviceId(Context context) {
            Validate.notNull(context, "Context");
            //如果本地有，直接取本地
            String deviceId = getDeviceIdCache(context);
            if (!TextUtils.isEmpty(deviceId) && Utils.isValidAndroidId(deviceId)) {
                return deviceId;
            }
            //生成新的ID
            if (!Utils.isValidAndroidId(deviceId)) {
                if (isGranted()) {
                    deviceId = getAndroidId(context);
                }
                if (!Utils.isValidAndroidId(deviceId) && isGranted()) {
                    deviceId = getIMEI(context);
                }
                //如果 androidId 和 IMEI 都没有获取到，则尝试获取 oaid
                if (!Utils.isValidAndroidId(deviceId) && isGranted() && isSupportMSA()) {
                    deviceId = getOAID();
                }
                //如果 androidId 和 IMEI、OAID都没有获取到，最终兜底采用 UUID
                if (!Utils.isValidAndroidId(deviceId)) {
                    deviceId = getUUID(context);
                }
                // Hashing comes before saving, so on this path the raw Android ID or IMEI is
                // written to neither the SP entry nor the file.
                if (Utils.isValidAndroidId(deviceId)) {
                    deviceId = md5(deviceId);
                    saveDeviceId2Sp(context, deviceId);
                    saveDeviceID2File(context, deviceId);
                }
            }
            return deviceId;
        }

        @Override
        public String getIMEI(Context context) {
            return Utils.getIMEI(context);
        }

        @Override
        public String getMacAdress(Context context) {
            return Utils.getMacAddress(context);
        }

        @Override
        public String getAndroidId(Context context) {
            return Utils.getAndroidID(context);
        }

        @Override
        public String getUUID(Context context) {
            // Stripping the dashes leaves 32 hex characters.
            String uuid = UUID.randomUUID().toString();
            return uuid.replace("-", "");
        }

        @Override
        public void deleteCacheDeviceId(Context context) {
            DeviceInfo.setFirstId("");
            deleteDeviceIdfromSp(context);
            deleteDeviceIDfromFile(context);
        }

        /**
         * Checks memory, then SharedPreferences, then the file. An SP hit is copied into memory,
         * and a file hit is copied back to SP, so later lookups are served from SP and then from
         * memory. Returns null or an empty string when all three miss.
         */
        String getDeviceIdCache(Context context) {
            String id = DeviceInfo.getFirstId();
            if(!TextUtils.isEmpty(id) && Utils.isValidAndroidId(id)){
                return id;
            }
            id = readDeviceId2Sp(context);
            if (!TextUtils.isEmpty(id)) {
                DeviceInfo.setFirstId(id);
                return id;
            }
            id = readFileDeviceID(context);
            if (!TextUtils.isEmpty(id)) {
                saveDeviceId2Sp(context, id);
            }
            return id;
        }

        /**
         * 获取存储的文件描述
         */
        private static File getDevicesDir(Context context) {
            // Uses shared external storage when it is mounted, otherwise the app's internal files
            // directory. Either way the result is the file .devices inside .data/.cache/.devices,
            // and the parent directories are created on demand.
            File mImageDir;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File fcDir = new File(Environment.getExternalStorageDirectory(), CACHE_IMAGE_DIR);
                if (!fcDir.exists()) {
                    fcDir.mkdirs();
                }
                mImageDir = new File(fcDir, DEVICES_FILE_NAME);
            } else {
                File fcDir = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
                if (!fcDir.exists()) {
                    fcDir.mkdirs();
                }
                mImageDir = new File(fcDir, DEVICES_FILE_NAME);
            }
            return mImageDir;
        }


        /**
         * 从文件中获取DeviceID
         */
        static String readFileDeviceID(Context context) {
            // Reads the whole file as UTF-8, one character at a time. An empty file gives "", and
            // any IOException, including a missing file, gives null.
            File fileDir = getDevicesDir(context);
            FileInputStream fileInputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader br = null;
            StringBuilder builder = new StringBuilder();
            try {
                fileInputStream = new FileInputStream(fileDir);
                inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
                br = new BufferedReader(inputStreamReader);
                int line;
                while ((line = br.read()) > -1) {
                    builder.append((char) line);
                }
                return builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        static void deleteDeviceIDfromFile(Context context) {
            File fileDir = getDevicesDir(context);
            FileOutputStream fileOutputStream = null;
            OutputStreamWriter outputStreamWriter = null;

            try {
                // Opening a FileOutputStream truncates the file, so the file stays in place but
                // now holds an empty string.
                fileOutputStream = new FileOutputStream(fileDir);
                outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
                outputStreamWriter.write("");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStreamWriter != null) {
                        outputStreamWriter.close();
                    }

                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * 将新的设备ID 存到文件夹中
         */
        static void saveDeviceID2File(Context context, String deviceId) {
            File fileDir = getDevicesDir(context);
            FileOutputStream fileOutputStream = null;
            OutputStreamWriter outputStreamWriter = null;
            try {
                // Overwrites any earlier content; closing the writer in finally flushes the UTF-8
                // bytes to the file.
                fileOutputStream = new FileOutputStream(fileDir);
                outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");

                outputStreamWriter.write(deviceId);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStreamWriter != null) {
                        outputStreamWriter.close();
                    }

                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 将设备ID存SP
         */
        void saveDeviceId2Sp(Context context, String deviceId) {
            // The preference file name is CACHE_IMAGE_DIR with slashes turned into underscores,
            // and the key is DEVICES_FILE_NAME; the delete and read methods use the same pair.
            // commit writes synchronously.
            SharedPreferences sp = context.getSharedPreferences(CACHE_IMAGE_DIR.replace("/", "_"), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(DEVICES_FILE_NAME, deviceId).commit();
        }

        /**
         *  删除 SP 保存的设备ID
         */
        void deleteDeviceIdfromSp(Context context) {
            SharedPreferences sp = context.getSharedPreferences(CACHE_IMAGE_DIR.replace("/", "_"), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Stores an empty string instead of removing the key; readers treat it as absent
            // through TextUtils.isEmpty.
            editor.putString(DEVICES_FILE_NAME, "").commit();
        }

        /**
         * 从 SP 中读取设备ID
         */
        String readDeviceId2Sp(Context context) {
            SharedPreferences sp = context.getSharedPreferences(CACHE_IMAGE_DIR.replace("/", "_"), Context.MODE_PRIVATE);
            // Returns null when the key was never written.
            return sp.getString(DEVICES_FILE_NAME, null);
        }

        /**
         * 计算MD5
         */
        public static String md5(String string) {
            try {
                MessageDigest mdl = MessageDigest.getInstance("MD5");
                // getBytes encodes with the platform default charset.
                mdl.update(string.getBytes());
                StringBuffer sb = new StringBuffer();
                byte[] mbs = mdl.digest();
                for (int i = 0; i < mbs.length; i++) {
                    // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff".
                    // Values under 16 get a leading zero, so byte 5 becomes "05". This keeps two
                    // characters per byte, 32 in all.
                    int tmp = mbs[i];
                    if (tmp < 0) {
                        tmp += 256;
                    }
                    if (tmp < 16) {
                        sb.append("0");//补0
                    }
                    sb.append(Integer.toHexString(tmp));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();// There should be MD5
                // Without MD5 available, the input is returned unhashed.
                return string;
            }
        }
    }
}
