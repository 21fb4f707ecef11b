package cn.telvebex.sdk.net;

import android.content.Context;

/**
 * The SDK's strings, found by name in the app's resources.
 */
public final class StringRes {

    public static int getId(String name) {
        Context ctx = NetworkManager.getAppContext();
        return ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
    }

    public static String getString(String name) {
        return NetworkManager.getAppContext().getString(getId(name));
    }

    public static CharSequence getText(String name) {
        return NetworkManager.getAppContext().getText(getId(name));
    }
}
