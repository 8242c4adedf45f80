/*
 * Reads the device's advertising identifiers through MdidSdkHelper and passes the OAID and a
 * support flag to an AppIdsUpdater callback. getDeviceIds loads a certificate once, sets a 5 s
 * global timeout and calls InitSdk with this object as the listener. The returned code decides the
 * next step: the ids come later through onSupport, or onSupport is called at once with an empty
 * supplier. The cert failure code moves mCertState forward so the next call reads the certificate
 * from another source. Every other code sets the state back to default_state.
 */
package com.lorvelia.tianeye.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MiitHelper implements IIdentifierListener {
    static {
        // Runs once when the class is first initialized, so the native library is loaded before
        // the constructor or any method runs.
        System.loadLibrary("msaoaidsec");
    }

    /**
     * Compared with MdidSdkHelper.SDK_VERSION_CODE in the constructor; a mismatch only logs a
     * warning and construction carries on.
     */
    public static final int HELPER_VERSION_CODE = 20211214;
    public static final String TAG = "DemoHelper";

    /**
     * Set only when InitCert returns true; once it is true, getDeviceIds skips certificate loading
     * for the life of this object.
     */
    private boolean isCertInit;
    /**
     * Passed straight to InitSdk as its log flag; it is false unless a caller changes it.
     */
    public boolean isSDKLogOn;
    public String ASSET_FILE_NAME_CERT;
    private final AppIdsUpdater appIdsUpdater;
    /**
     * Chooses where loadCert reads the certificate; changeCertState moves it forward after a
     * certificate failure and resetCertState sets it back after any other outcome.
     */
    public CertState mCertState;


    public MiitHelper(AppIdsUpdater appIdsUpdater, Context context) {
        isSDKLogOn = false;
        isCertInit = false;
        mCertState = CertState.default_state;
        // For package com.example.app this gives com.example.app.cert.pem, used both as the asset
        // name and as the file name under getFilesDir().
        ASSET_FILE_NAME_CERT = context.getPackageName() + ".cert.pem";
        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Log.w(TAG, "SDK version not match.");
        }
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * default_state reads the asset, while asset_state and file_state both read the copy in the
     * app's files directory; error_state returns an empty string, which is still handed to
     * InitCert.
     */
    public String loadCert(Context context) {
        if (mCertState == CertState.default_state) {
            return loadPemFromAssetFile(context);
        } else if (mCertState == CertState.asset_state) {
            return loadPemFromPrivateFile(context);
        } else if (mCertState == CertState.file_state) {
            return loadPemFromPrivateFile(context);
        } else {
            return "";
        }
    }

    public void resetCertState() {
        mCertState = CertState.default_state;
    }

    /**
     * Steps default → asset → file → error, and error_state does not move here; only
     * resetCertState leaves it. Three cert failures in a row take a fresh helper from
     * default_state to error_state.
     */
    public void changeCertState() {
        if (mCertState == CertState.default_state) {
            mCertState = CertState.asset_state;
        } else if (mCertState == CertState.asset_state) {
            mCertState = CertState.file_state;
        } else if (mCertState == CertState.file_state) {
            mCertState = CertState.error_state;
        }
    }

    /**
     * Returns the cert state after the attempt: a state moved forward after the cert failure code,
     * or default_state after any other outcome, so a caller can call again to try the next
     * certificate source.
     */
    public CertState getDeviceIds(Context context) {
        if (!isCertInit) {
            boolean success = false;
            try {
                // Only Error is caught, not Exception; a caught Error leaves success false, and
                // the flow still goes on to InitSdk.
                success = MdidSdkHelper.InitCert(context, loadCert(context));
            } catch (Error e) {
                e.printStackTrace();
            }
            // The assignment inside the test stores the result, so a failed init is tried again on
            // the next call.
            if (!(isCertInit = success)) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        // 设置全局超时
        long timeout = 5000; // 5s
        try {
            MdidSdkHelper.setGlobalTimeout(timeout);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws; 0 matches none of the codes below, so it ends in the
        // unknown-code branch and resets the state.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(context, isSDKLogOn, this);
        } catch (Error e) {
            e.printStackTrace();
        }
        Log.e(TAG, "getDeviceIds: " + errCode);
        // This fresh supplier is handed to onSupport in the failure branches, so appIdsUpdater
        // still gets a call with whatever the empty supplier reports.
        IdSupplierImpl idSuppler = new IdSupplierImpl();

        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(idSuppler);
            // Returns before resetCertState so the new state survives; the next getDeviceIds call
            // then loads the certificate from the next source, as long as isCertInit is still
            // false.
            changeCertState();
            return mCertState;
        }
        if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(idSuppler);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(idSuppler);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(idSuppler);
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(idSuppler);
        } else if (errCode == 1008614) {
            // No onSupport call here: this object was passed to InitSdk as the listener, so the
            // ids arrive through onSupport later.
            Log.i(TAG, "result delay (async)");
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
        // Every code except the cert failure ends here, so the next certificate load starts again
        // from the asset.
        resetCertState();
        return mCertState;
    }

    // 获取oaid结果回调
    @Override
    public void onSupport(IdSupplier idSupplier) {
        if (idSupplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }
        // All five values go into the debug log, but only the OAID and the support flag are passed
        // on to appIdsUpdater.
        boolean support = idSupplier.isSupported();
        boolean limit = idSupplier.isLimited();
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        StringBuilder builder = new StringBuilder()
                .append("support: ").append(support ? "true" : "false").append("\n")
                .append("limit: ").append(limit ? "true" : "false").append("\n")
                .append("OAID: ").append(oaid).append("\n")
                .append("VAID: ").append(vaid).append("\n")
                .append("AAID: ").append(aaid).append("\n");
        Log.d(TAG, "onSupport: ids: \n" + builder);

        appIdsUpdater.onIdsValid(oaid, support);
    }

    /**
     * Reads the asset line by line and adds '\n' after each line, so a non-empty result always
     * ends with a newline. Any IOException, including a missing asset, gives an empty string.
     */
    public String loadPemFromAssetFile(Context context) {
        try (InputStream is = context.getAssets().open(ASSET_FILE_NAME_CERT);
             BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    public String loadPemFromPrivateFile(Context context) {
        // Reads the same way as loadPemFromAssetFile, but from getFilesDir(); a missing file
        // throws FileNotFoundException, an IOException, so the method returns an empty string.
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + ASSET_FILE_NAME_CERT);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromPrivateFile failed");
        }
        return "";
    }

    /**
     * Receives the OAID and whether the device reports support; onSupport calls it, either when
     * the SDK calls onSupport or when getDeviceIds does so directly on failure codes.
     */
    public interface AppIdsUpdater {
        void onIdsValid(String ids, boolean supportOAID);
    }
}
