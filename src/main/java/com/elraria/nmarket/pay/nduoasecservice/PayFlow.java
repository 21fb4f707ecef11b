/*
 * Drives the pay login sequence for the activity and holds the state its listeners share.
 * startLianDong registers a new key when KeyValidator rejects the current one and otherwise calls
 * requestOrder. requestOrder builds a terminal login, choosing a fresh or stored-account login
 * from the account key and setting state, and LoginCallback then goes on to queryStatus. state,
 * userId, token, cfgVersion and the three PrefsStore files are read and written by those
 * callbacks. showUpdateConfirm and continueWithRequest let the update dialogs resume the sequence.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.DeviceInfo;
import com.elraria.nmarket.pay.nduoasecservice.utils.KeyInfo;
import com.elraria.nmarket.pay.nduoasecservice.utils.KeyValidator;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.PrefsStore;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.SignUtil;
import com.elraria.nmarket.pay.model.TerminalInfo;
import com.elraria.nmarket.pay.protocol.request.BalanceRequest;
import com.elraria.nmarket.pay.protocol.request.LianDongRequest;
import com.elraria.nmarket.pay.protocol.request.TerminalLoginRequest;
import com.elraria.nmarket.pay.protocol.request.StatusRequest;
import com.elraria.nmarket.pay.response.TerminalLoginResponse;

public final class PayFlow {
    PayActivity activity;
    PayActivity context;
    /**
     * Login mode: requestOrder sets 1 (no stored key), 2 (key matched) or 3 (key mismatched and
     * reset); LoginCallback moves it to 1 or 3, and queryStatus reads it.
     */
    public int state;
    /**
     * Local config version, which LoginCallback loads from prefs and replaces when the server
     * reports a different one.
     */
    String cfgVersion;
    String userId;
    String token;
    PrefsStore prefs;
    /**
     * Temporary prefs that hold the user id used in state 3.
     */
    PrefsStore tmpPrefs;
    public String password;
    /**
     * requestOrder sets this from the package name and startLianDong may clear it; LoginCallback
     * uses it to choose the update dialog.
     */
    boolean isService = true;
    private String helpVersion;
    private PrefsStore helpPrefs;

    /**
     * Three preference files are opened: the default store, "HelpInfo" for the help version, and a
     * temporary key file for the user id.
     */
    public PayFlow(PayActivity activity) {
        this.activity = activity;
        this.context = activity;
        prefs = new PrefsStore(activity);
        helpPrefs = new PrefsStore(activity, "HelpInfo");
        tmpPrefs = new PrefsStore(activity, "elraria_pay_tmpkeyfile");
        String version = "1.0";
        // A failed read keeps "1.0" and a null value becomes "0.0".
        try {
            version = helpPrefs.getString("help_version",
                    "1.0");
        } catch (Exception e) {
        }
        this.helpVersion = version == null ? "0.0" : version;
    }

    final void requestOrder(LoadingCallback callback, final boolean retryLogin) {
        // Each login gets a new payKey; it is used for the content and IMSI below, and queryStatus
        // reuses it for the account.
        PayActivity.payKey = SignUtil.generateKey();
        TerminalLoginRequest request = new TerminalLoginRequest();
        request.setDeviceId(NetworkUtils.getDeviceId(activity));
        String key = AppConfig.getInstance().getAppKey();
        String sn = AppConfig.getInstance().getAppSerial();
        // The app key and serial go through DesProxy.c with the new payKey to form the login
        // content.
        request.setContent(DesProxy.c(activity.payKey, key, sn));
        TerminalInfo terminal = new TerminalInfo();
        // Stays empty if reading fails, which is then treated like having no stored key.
        String terminalKey = "";
        try {
            terminalKey = AppConfig.getInstance().getAccountKey();
        } catch (Exception e1) {
        }
        // No stored key: log in as a new terminal with type 8 and full device details; a missing
        // IMSI is sent as an empty string passed through DesProxy.a.
        if (TextUtils.isEmpty(terminalKey)) {
            if (TextUtils.isEmpty(NetworkUtils.getImsi(activity))) {
                terminal.setImsi(DesProxy.a("",
                        activity.payKey));
            } else {
                terminal.setImsi(DesProxy.a(NetworkUtils.getImsi(activity),
                        activity.payKey));
            }

            terminal.setTerminalType("1");
            terminal.setResolution(NetworkUtils.getResolution(activity));
            terminal.setOsVersion(NetworkUtils.getOsVersion());
            terminal.setModel(NetworkUtils.getModel());
            request.setType(8);
            state = 1;
        } else {
            // the stored key is "device|account" without IMSI, or "device|imsi|account" with it
            String[] array = terminalKey.split("\\|");
            boolean match = false;
            int length = array.length;
            if (2 == length) {

                if (!TextUtils.isEmpty(NetworkUtils.getImsi(activity))) {
                    match = false;
                } else {
                    if (NetworkUtils.getDeviceId(activity).equals(array[0])) {
                        match = true;
                    }
                }
            } else if (3 == length) {
                if (TextUtils.isEmpty(NetworkUtils.getImsi(activity))) {
                    match = false;
                } else {
                    if (array[0].equals(NetworkUtils.getDeviceId(activity))
                            && array[1].equals(NetworkUtils
                            .getImsi(activity))) {
                        match = true;
                    }
                }
            }

            // A mismatch wipes the stored account key and the main prefs and falls back to the
            // type 8 login, with state 3 so that LoginCallback keeps the user id in tmpPrefs.
            if (!match) {
                AppConfig.getInstance().setAccountKey("");
                AppConfig.getInstance().persist(activity);
                prefs.clear();
                if (TextUtils.isEmpty(NetworkUtils.getImsi(activity))) {
                    terminal.setImsi(DesProxy.a("",
                            activity.payKey));
                } else {
                    terminal.setImsi(DesProxy.a(NetworkUtils.getImsi(activity),
                            activity.payKey));
                }

                terminal.setTerminalType("1");
                terminal.setResolution(NetworkUtils.getResolution(activity));
                terminal.setOsVersion(NetworkUtils.getOsVersion());
                terminal.setModel(NetworkUtils.getModel());
                request.setType(8);
                state = 3;
            } else {
                // A matching key logs in to the stored account with type 3, in state 2.
                request.setType(3);
                state = 2;
            }
        }
        // The OS type and SMSC are fixed for every login.
        terminal.setOsType("2");
        terminal.setSmsc("0");

        // The package name picks the client version and isService; if the lookup fails, neither is
        // set and the login is still sent.
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
            if ("com.elraria.nmarket.pay.nduoasecservice".equals(info.packageName)) {
                terminal.setClientVersion("AndroidService_3.0.15");
                isService = true;
            } else {
                terminal.setClientVersion("AndroidPlug_3.0.15");
                isService = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        }
        request.setTerminalInfo(terminal);

        // The reply goes to LoginCallback together with retryLogin and the same loading callback.
        PayRequestSender.getInstance().sendTerminalLogin(activity,
                request, new LoginCallback(this, retryLogin, callback));
    }

    final void queryStatus(LoadingCallback callback) {
        StatusRequest request = new StatusRequest();
        String key = "";
        try {
            key = AppConfig.getInstance().getAccountKey();
        } catch (Exception e1) {
        }
        // With a stored key, the account part (the last piece of a 2- or 3-piece key) is sent as
        // type 5, so "D|I|A" sends A through DesProxy.a with payKey; any other piece count leaves
        // the account null.
        if (!TextUtils.isEmpty(key)) {
            String account = null;
            if (!TextUtils.isEmpty(key)) {
                String[] array = key.split("\\|");
                if (2 == array.length) {
                    account = array[1];
                } else if (3 == array.length) {
                    account = array[2];
                }
            }
            request.setType(5);
            request.setContent(DesProxy.a(account, activity.payKey));
        } else {
            // With no key and state 3, type 8 is sent with the user id from tmpPrefs; in other
            // states the request goes out with neither type nor content set.
            if (3 == state) {
                request.setType(8);
                String id = "";
                try {
                    id = tmpPrefs.getString("user_id", "");
                } catch (Exception e) {
                }
                request.setContent(id);
            }
        }
        // PayResultListener receives the reply along with the loading callback.
        PayRequestSender.getInstance().sendUserInfoQuery(activity,
                request, new PayResultListener(this, callback));
    }

    public final void queryBalance() {
        BalanceRequest request = new BalanceRequest();
        // The reply goes to PayResetListener; no loading callback is involved.
        PayRequestSender.getInstance().sendBalanceQuery(activity,
                request, new PayResetListener(this));
    }

    public final void showPasswordDialog(LoadingCallback callback) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(ResourceUtil.getIdentifier(activity, "layout",
                "appchina_pay_confirm_loginpwd"), null);
        final EditText etPwd = (EditText) view.findViewById(ResourceUtil
                .getIdentifier(activity, "id", "et_pwd"));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceUtil.getIdentifier(activity, "string", "appchina_pay_client_title"));
        builder.setView(view);
        // Not cancellable: confirm passes the typed password field to PasswordConfirmListener, and
        // back goes to ExitDialogListener with the builder.
        builder.setCancelable(false);
        builder.setPositiveButton(
                ResourceUtil.getIdentifier(activity, "string", "appchina_pay_btn_sure"),
                new PasswordConfirmListener(this, etPwd, callback));
        builder.setNegativeButton(
                ResourceUtil.getIdentifier(activity, "string", "appchina_pay_btn_back"),
                new ExitDialogListener(this, builder, callback));
        builder.create().show();
    }

    public final void startLianDong(LoadingCallback callback) {

        boolean validated = KeyValidator.isValid();
        String msg = "key seq is lelagal: " + validated;
        // A valid key skips registration and goes straight to requestOrder with retryLogin true.
        if (!validated) {
            // Otherwise a key-registration request is built from DesProxy values and device data,
            // and UpdateCheckListener handles the reply together with the device info.
            int seq = DesProxy.b();
            String userName = NetworkUtils.getDeviceId(activity);
            KeyInfo keyInfo = DesProxy.a();
            int keyIndex = keyInfo.getKeyIndex();
            int key_seq = keyInfo.getKeySeq();
            DeviceInfo deviceInfo = DesProxy.c();
            String imsi = deviceInfo.getImsi();
            String deviceId = deviceInfo.getDeviceId();
            try {
                String clientVersion;
                PackageManager pm = activity.getPackageManager();
                PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
                if ("com.elraria.nmarket.pay.nduoasecservice".equals(info.packageName)) {
                    clientVersion = "AndroidService_3.0.15";
                } else {
                    clientVersion = "AndroidPlug_3.0.15";
                    isService = false;
                }
                LianDongRequest request = new LianDongRequest(userName,
                        seq, keyIndex, key_seq, imsi, deviceId, clientVersion);
                PayRequestSender.getInstance().sendKeyRegistration(activity, request,
                        new UpdateCheckListener(this, callback, deviceInfo));
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, no registration is sent and the callback gets no
                // result.
                toString();
            }

        } else {
            requestOrder(callback, true);
        }
    }

    /**
     * The update dialog: confirm downloads the client, cancel goes on with the request unless the
     * update is forced.
     */
    final void showUpdateConfirm(String url, int msgResId, boolean force, LoadingCallback callback,
            TerminalLoginResponse response, boolean retryLogin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceUtil.getIdentifier(activity, "string", "appchina_pay_client_update"));
        builder.setMessage(activity.getString(msgResId));
        builder.setPositiveButton(ResourceUtil.getIdentifier(activity, "string", "appchina_pay_btn_sure"),
                new TaskStartListener(this, url, callback));
        if (!force) {
            builder.setNegativeButton(ResourceUtil.getIdentifier(activity, "string", "appchina_pay_btn_cancel"),
                    new ConfirmDialogListener(this, callback, response, retryLogin));
        }
        // force also blocks dismissal by the back button or by touching outside, so confirm is the
        // only way out.
        builder.setCancelable(!force);
        builder.create().show();
    }

    /**
     * An optional update was declined: the login goes on as if no update had been offered.
     */
    final void continueWithRequest(TerminalLoginResponse response, LoadingCallback callback) {
        // Clearing the URL sends LoginCallback down the no-update branch, and retryLogin is forced
        // to true, so the full sequence runs whatever value the first pass had.
        response.setUpdateUrl(null);
        new LoginCallback(this, true, callback).onResult(response);
    }
}
