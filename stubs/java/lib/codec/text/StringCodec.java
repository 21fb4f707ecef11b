// Stand-in for the outside text codec library (not available): Base64 of UTF-8 both ways.
package lib.codec.text;

import android.util.Base64;

public final class StringCodec {
	public static String encode(String s) {
		try {
			return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String decode(String s) {
		try {
			return new String(Base64.decode(s, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
