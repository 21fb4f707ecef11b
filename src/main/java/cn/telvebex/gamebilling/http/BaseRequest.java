package cn.telvebex.gamebilling.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.telvebex.sdk.net.NetworkManager;

/**
 * HTTP request run on a worker thread; HTTP 200 goes to onSuccess with the body, anything else to
 * onFailure, both on the handler's thread.
 */
public abstract class BaseRequest {
	public BaseRequest(RequestEvents events) {
	}

	public abstract String getUrl();

	public abstract String getMethod();

	public abstract void onSuccess(Object body);

	public abstract void onFailure(String error);

	public final void execute() {
		new Thread() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(getUrl()).openConnection();
					conn.setRequestMethod(getMethod());
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					int code = conn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buf = new byte[1024];
						for (int n; (n = in.read(buf)) > 0;) {
							out.write(buf, 0, n);
						}
						in.close();
						body = out.toString("UTF-8");
					} else {
						error = "HTTP " + code;
					}
					conn.disconnect();
				} catch (IOException e) {
					error = String.valueOf(e);
				}
				final String result = body;
				final String fault = error;
				NetworkManager.getHandler().post(new Runnable() {
					public void run() {
						if (fault == null) {
							onSuccess(result);
						} else {
							onFailure(fault);
						}
					}
				});
			}
		}.start();
	}
}
