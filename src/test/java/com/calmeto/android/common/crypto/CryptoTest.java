package com.calmeto.android.common.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway's message crypto: 3DES both ways and the HMAC-MD5 signature. */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

	@Test
	public void tripleDesRoundTripAndHmacMatchesTheStandard() throws Exception {
		String key = "0123456789abcdefghijklmn";
		byte[] sealed = TripleDesCipher.getInstance().encryptString(key, "amount=100&card=6222");
		assertArrayEquals("amount=100&card=6222".getBytes(),
				TripleDesCipher.getInstance().decryptBytes(key.getBytes(), sealed));

		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec("secret".getBytes("UTF-8"), "HmacMD5"));
		String expected = MD5.getInstance().toHex(mac.doFinal("p0_Cmd=Buy".getBytes("UTF-8")));
		assertEquals(expected, MD5.getInstance().hmacSign("p0_Cmd=Buy", "secret"));
	}
}
