package cn.telvebex.gamebilling.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.telvebex.gamebilling.activity.BillingActivity;
import cn.telvebex.gamebilling.dialog.Density;
import cn.telvebex.gamebilling.request.PayPoint;
import cn.telvebex.sdk.net.NetworkManager;
import cn.telvebex.sdk.net.StringRes;
import cn.telvebex.sdk.network.NetworkChangeReceiver;

/**
 * The billing SDK's entry: set up once by init, then doBilling opens the billing screen for a pay
 * point and reports to the game's callback. The screen's mode (0 SMS, 1 verify code, 2 phone
 * number) and the service address are manifest meta-data; SMS and pay points are resources.
 */
public class BillingManager extends NetworkManager {
	private static BillingManager instance;
	private static BillingCallback callback;
	/** Purchases recorded while there is no context to save them in. */
	private static final Set<String> purchased = new HashSet<String>();
	private final Set<String> requests = new HashSet<String>();
	private final ChargeInfo chargeInfo;
	private final ServiceInfo serviceInfo;
	private final List<PayPoint> payPoints = new ArrayList<PayPoint>();
	private final int mode;
	private String payKey;

	private BillingManager(Activity activity) {
		super(activity);
		Density.scale = activity.getResources().getDisplayMetrics().density;
		setHandler(new Handler(Looper.getMainLooper()));
		networkReceiver = new NetworkChangeReceiver(this);
		appContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		Bundle meta = null;
		try {
			meta = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (meta == null) {
			meta = new Bundle();
		}
		mode = meta.getInt("cn.telvebex.MODE");
		chargeInfo = new ChargeInfo(StringRes.getString("telvebex_sms_number"), StringRes.getString("telvebex_sms_content"), meta.getString("cn.telvebex.SERVICE_ADDRESS", ""));
		serviceInfo = new ServiceInfo(StringRes.getString("telvebex_service_url"), StringRes.getString("telvebex_service_phone"), StringRes.getString("telvebex_service_mail"));
		for (String entry : appContext.getResources().getStringArray(appContext.getResources().getIdentifier("telvebex_pay_points", "array", appContext.getPackageName()))) {
			String[] parts = entry.split("\\|");
			payPoints.add(new PayPoint(parts[0], parts[1], parts[2]));
		}
	}

	public static void init(Activity activity) {
		if (instance == null) {
			instance = new BillingManager(activity);
		} else {
			instance.setActivity(activity);
		}
	}

	public static BillingManager getInstance() {
		return instance;
	}

	/** Opens the billing screen for payCode; the result goes to cb. */
	public static void doBilling(boolean showSpecialHint, String payCode, BillingCallback cb) {
		callback = cb;
		Intent intent = new Intent(instance.activity, BillingActivity.class);
		intent.putExtra("mode", instance.mode);
		intent.putExtra("payCode", payCode);
		intent.putExtra("hint", showSpecialHint);
		instance.activity.startActivity(intent);
	}

	public static BillingCallback getCallback() {
		return callback;
	}

	/** False and keeps key when the same request is not pending yet; true while it is. */
	public static boolean isDuplicateRequest(String key) {
		return !instance.requests.add(key);
	}

	public static void removeRequest(String key) {
		instance.requests.remove(key);
	}

	public static String getSmsSuffix(boolean charge) {
		return StringRes.getString("telvebex_sms_suffix");
	}

	public static String getSmsExtra(String payKey) {
		return "";
	}

	public static boolean hasSpecialFee() {
		return false;
	}

	public static String getSpecialFee() {
		return "";
	}

	public static void recordPurchase(String item) {
		purchased.add(item);
		if (appContext != null) {
			appContext.getSharedPreferences("gamebilling", Context.MODE_PRIVATE).edit().putBoolean(item, true).commit();
		}
	}

	public static boolean isPurchased(String item) {
		return purchased.contains(item) || appContext != null && appContext.getSharedPreferences("gamebilling", Context.MODE_PRIVATE).getBoolean(item, false);
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public ChargeInfo getChargeInfo() {
		return chargeInfo;
	}

	public ServiceInfo getServiceInfo() {
		return serviceInfo;
	}

	public List<PayPoint> getPayPoints() {
		return payPoints;
	}

	public void savePayKey(String payKey) {
		this.payKey = payKey;
	}
}
