/*
 * Wraps every API call in one 3DES-encrypted exchange that first depends on a negotiated session.
 * fetchResponse renews the consult data and session key through a key request when they are
 * missing or older than 15 minutes, then has sendEncryptedRequest encrypt, post, check, decrypt
 * and parse the caller's request. Server error strings, encryption failures and empty replies come
 * back as ResultData with a negative code, not as null. The answer "NO CONSULT DATA" clears the
 * consult data, so the next call negotiates again.
 */
package com.calmeto.android.biz.service;

import android.text.TextUtils;

import com.calmeto.android.common.crypto.KeyEncryptor;
import com.calmeto.android.common.crypto.TripleDesCipher;
import com.calmeto.android.common.drawable.Base64Util;
import com.calmeto.android.data.remote.protocol.ApiRequest;
import com.calmeto.android.data.remote.protocol.HttpTransport;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.KeyRequest;
import com.calmeto.android.data.remote.protocol.KeyResponse;
import com.calmeto.android.data.remote.protocol.TransportConfig;

import java.net.URLEncoder;

public final class SecureSessionManager {

	/**
	 * Negotiated data handed to apiRequest.createTransport for every call; null or empty forces a
	 * new key request.
	 */
	private String consultData = null;
	/**
	 * Key from the last negotiation, used to encrypt the caller's 3DES key into the "key" form
	 * field.
	 */
	private String sessionKey = null;
	/**
	 * Time of the last negotiation in ms; -1 until the first one succeeds.
	 */
	private long consultTime = -1;

	private SecureSessionManager() {
	}

	private static SecureSessionManager instance = null;

	/**
	 * Lazily creates the single instance on first call; all tasks share its session state.
	 */
	public static SecureSessionManager getInstance() {
		if (instance == null) {
			instance = new SecureSessionManager();
		}
		return instance;
	}

    /**
     * Returns null only when both serviceUrl and apiRequest are null; apiRequest is dereferenced
     * for its version and transport, so it must be non-null.
     */
    public final ResultData fetchResponse(String serviceUrl,
            ApiRequest apiRequest, String tripledes) {
        String debug = "";

        // neither uri nor request given
        if (serviceUrl == null && apiRequest == null) {
            return null;
        }
        debug = "uri is " + serviceUrl;

        // 判断协商key和速记码是否存在
        if (TextUtils.isEmpty(consultData)
                || (consultTime + 15 * 60 * 1000) < System.currentTimeMillis()) {
            // Negotiation runs when consult data is empty or when consultTime + 900000 ms (15 * 60
            // * 1000) is before now; for example, a negotiation at t=0 is reused until t=900000.
            KeyRequest keyRequest = new KeyRequest("", apiRequest.version,
                    "KEYREQUEST");

            HttpTransport keyTransport = new TransportConfig(
                    ApiConstants.KEY_REQUEST_URL);

            // The key request is encrypted with this fixed string instead of the caller's key.
            String keyKeystr = "KEY_REQUEST_3DES_KEY_PLACEHOLDER";

            ResultData keyConsultResult = sendEncryptedRequest(keyTransport,
                    keyRequest, keyKeystr);
            // A failed negotiation returns code -1 before the caller's request is sent, and the
            // stored session fields stay unchanged.
            if (keyConsultResult == null
                    || keyConsultResult.code != 0)
                return buildErrorResult("网络异常，请重试", -1);
            // The reply must be a KeyResponse for these casts to hold.
            consultData = ((KeyResponse) keyConsultResult).consultData;
            sessionKey = ((KeyResponse) keyConsultResult).sessionKey;
            consultTime = System.currentTimeMillis();
		}

        // send request
		ResultData result = sendEncryptedRequest(apiRequest.createTransport(serviceUrl,
                consultData), apiRequest, tripledes);

		return result;

	}

    /**
     * Builds the body as data=<URL-encoded Base64 of the 3DES ciphertext>, adds &key= when both
     * keys exist and always adds &version=, then posts it and decrypts the reply with the same
     * 3DES key.
     */
    private ResultData sendEncryptedRequest(HttpTransport httpTransport,
            ApiRequest apiRequest, String tripledes3_key) {
        ResultData resultData = null;
        String debug;

		String preCryptedReqStr = httpTransport.buildRequest(apiRequest);

		debug = "加密前数据： " + preCryptedReqStr;

		byte cryptedReqStr[] = TripleDesCipher.getInstance().encryptString(tripledes3_key,
                preCryptedReqStr);

        // 加密异常
		if (cryptedReqStr == null) {
			// code -10002 marks a local encryption failure; nothing is posted.
			resultData = new ResultData();
			resultData.code = -10002;
			resultData.message = "3des 加密出错";
		} else {
            // 根据协议封装请求信息
            String cryptedReqB64_Str = "data="
                    + URLEncoder.encode(new String(Base64Util
                            .encode(cryptedReqStr)));

			// The caller's 3DES key is sent only when both it and a session key exist; during the
			// first negotiation sessionKey is still null.
			if (tripledes3_key != null && sessionKey != null) {
				String encryptedKey = null;
				try {
					encryptedKey = KeyEncryptor.getInstance().encrypt(tripledes3_key,
                            sessionKey);
				} catch (Exception e) {
					e.printStackTrace();
					// A failure to encrypt the key returns code -1 before any post.
					return buildErrorResult("网络异常，请重试", -1);
				}
				cryptedReqB64_Str += "&key=" + URLEncoder.encode(encryptedKey);
			}
			// 添加版本信息
			cryptedReqB64_Str += "&version=" + apiRequest.version;

			debug = "加密后数据： " + cryptedReqB64_Str;
			String srvRspCryptedReqB64_Str = httpTransport
                    .post(cryptedReqB64_Str);

            // 网络异常
			if (TextUtils.isEmpty(srvRspCryptedReqB64_Str)) {
				resultData = buildErrorResult("网络异常，请重试", -1);
            }
			else {

				debug = "服务器返回的加密数据： " + srvRspCryptedReqB64_Str;

                // error data
				if (srvRspCryptedReqB64_Str.equals("Request Data ERROR")) {
					resultData = buildErrorResult("网络异常，请重试", -1);
				} else if (srvRspCryptedReqB64_Str.equals("NO CONSULT DATA")) {
					// Clearing consultData makes the next fetchResponse negotiate again; code
					// -10001 lets callers tell this case apart.
					consultData = null;
					resultData = buildErrorResult("网络异常，请重试", -10001);
				} else if (srvRspCryptedReqB64_Str.contains("Exception")) {
					resultData = buildErrorResult("网络异常，请重试", -1);
				} else {
                    // normal
					// parse resultData
					if (srvRspCryptedReqB64_Str.indexOf("=") == -1) {

						resultData = buildErrorResult("网络异常，请重试", -1);
					} else {
                // normal data
						String[] tokens = srvRspCryptedReqB64_Str.split("=", -1);
						// split with limit -1 keeps trailing empty tokens, so "data=" gives tokens
						// ["data", ""] and reaches the empty check instead of throwing;
						// "data=QUJD" gives "QUJD".
						String RtnCryptedB64_Str = tokens[1];
						if (TextUtils.isEmpty(RtnCryptedB64_Str)) {
							resultData = buildErrorResult("网络异常，请重试", -1);
						} else {

                // B64 decode
							byte[] RtnCryptedB64_Bytes = RtnCryptedB64_Str
									.getBytes();

                            // base64 解码
							RtnCryptedB64_Bytes = Base64Util
									.decode(RtnCryptedB64_Bytes);

                // 三重des解密
							RtnCryptedB64_Bytes = TripleDesCipher.getInstance().decryptBytes(
									tripledes3_key.getBytes(), RtnCryptedB64_Bytes);
							// Decryption failure returns code -1 right away.
							if (RtnCryptedB64_Bytes == null) {
								return buildErrorResult("网络异常，请重试", -1);
							}
							debug = "服务器返回的解密数据： "
									+ new String(RtnCryptedB64_Bytes);

							// The transport turns the decrypted text into its own ResultData
							// subtype.
							resultData = httpTransport.parseResponse(new String(RtnCryptedB64_Bytes));
						}
					}
				}
			}
		}
		return resultData;
	}

	/**
	 * Builds the negative-code results used throughout; step is left unset.
	 */
	private static ResultData buildErrorResult(String errMsg, int retCode) {
		ResultData result = new ResultData();
		result.code = retCode;
		result.message = errMsg;
		return result;
	}

	/**
	 * Forces key negotiation on the next fetchResponse; the session key itself is kept.
	 */
	public final void clearConsultData() {
		this.consultData = null;
	}

}
