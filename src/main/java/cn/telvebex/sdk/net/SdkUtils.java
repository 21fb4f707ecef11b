package cn.telvebex.sdk.net;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

public final class SdkUtils {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static boolean isConnected(NetworkInfo.State state) {
        return state == NetworkInfo.State.CONNECTED;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** 11 digits with a China Mobile prefix. */
    public static boolean isChinaMobileNumber(String number) {
        return number.matches("1(3[4-9]|47|5[0-27-9]|78|8[2-478]|98)\\d{8}");
    }

    /** "name-number" for each phone number in the contacts; empty when none can be read. */
    public static List<String> getContactNumbers(Context context) {
        List<String> list = new ArrayList<String>();
        try {
            Cursor cur = context.getContentResolver().query(Phone.CONTENT_URI,
                    new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    list.add(cur.getString(0) + "-" + cur.getString(1));
                }
                cur.close();
            }
        } catch (SecurityException e) {
            log("Contacts", String.valueOf(e));
        }
        return list;
    }

    /** Puts args[i] in place of each "{i}". */
    public static String format(String template, String[] args) {
        for (int i = 0; i < args.length; i++) {
            template = template.replace("{" + i + "}", args[i]);
        }
        return template;
    }

    /** A price in fen as yuan, e.g. "400" gives "4". */
    public static String formatPrice(String price) {
        return formatFee(Integer.parseInt(price));
    }

    public static String formatFee(int fee) {
        return new DecimalFormat("0.##").format(fee / 100.0);
    }
}
