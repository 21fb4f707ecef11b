/*
 * Probes the connectivity service for a connected Wi-Fi or mobile link and records which kind it
 * found in static fields. All instances and the static getters share those fields. The constructor
 * stores the application context statically, and checkNetwork needs that context. A positive
 * result is cached in the instance's connected flag until disconnect clears it.
 */
package cn.telvebex.sdk.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import cn.telvebex.sdk.network.NetworkChangeReceiver;

public class NetworkManager {

    protected static NetworkType networkType;
    protected static Handler handler;
    public static Context appContext;
    /**
     * Set by whichever instance probed last.
     */
    protected static boolean cmwap = false, wifi = false;
    protected NetworkChangeReceiver networkReceiver;
    /**
     * While true, checkNetwork returns true at once and the static fields are not refreshed.
     */
    protected boolean connected = false;
    protected Activity activity;

    public NetworkManager(Activity baseActivity) {
        appContext = baseActivity.getApplicationContext();
        activity = baseActivity;
    }

    public static boolean isCmwap() {
        return cmwap;
    }

    public static NetworkType getNetworkType() {
        return networkType;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void setAppContext(Context appContext) {
        NetworkManager.appContext = appContext;
    }

    public static void setHandler(Handler handler) {
        NetworkManager.handler = handler;
    }

    public static boolean isWifi() {
        return wifi;
    }

    public final void disconnect() {
        connected = false;
    }

    /**
     * @return the networkReceiver
     */
    public final NetworkChangeReceiver getNetworkReceiver() {
        return networkReceiver;
    }

    /**
     * @param activity the activity to set
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 检查网络是否可用
     * @return true 可用, false 不可用
     */

    public final synchronized boolean checkNetwork() {
        // Without a context the service cannot be reached, so the result is false and the static
        // fields keep their previous values.
        if (appContext == null)
            return false;
        if (connected)
            return true;
        // Type, wifi and cmwap are reset before probing, so a failed probe leaves NONE.
        networkType = NetworkType.NONE;
        wifi = false;
        cmwap = false;

        ConnectivityManager connectManager = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi is checked first, so a device with both links reports WIFI; a missing Wi-Fi entry
        // is passed on as a null state.
        if (SdkUtils.isConnected(networkInfo != null ? networkInfo.getState() : null)) {
            SdkUtils.log("Network", "Network=Wi-Fi");
            networkType = NetworkType.WIFI;
            wifi = true;
            connected = true;
            return true;
        }

        networkInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (SdkUtils.isConnected(networkInfo != null ? networkInfo.getState() : null)) {
            // Only extra info exactly "cmwap" gives CMWAP; any other value, null included, gives
            // CMNET.
            if (networkInfo != null && "cmwap".equals(networkInfo.getExtraInfo())) {
                cmwap = true;
                networkType = NetworkType.CMWAP;
                SdkUtils.log("Network", "Network=CMWAP");
            } else {
                cmwap = false;
                networkType = NetworkType.CMNET;
                SdkUtils.log("Network", "Network=CMNET");
            }
            connected = true;
            return true;
        }
        
        connected = false;
        return false;
    }

}
