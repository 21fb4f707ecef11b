package com.calmeto.android.data.remote.protocol;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calmeto.android.common.http.HttpRequester;

/** Plain text of a message: the JSON object of the public fields of the request or response. */
public class HttpTransport {
	private String url;
	private String consultData;
	private Class<? extends ResultData> resultType;

	public HttpTransport(String url, String consultData, Class<? extends ResultData> resultType) {
		this.url = url;
		this.consultData = consultData;
		this.resultType = resultType;
	}

	public String buildRequest(ApiRequest request) {
		JSONObject json = new JSONObject();
		try {
			for (Field f : request.getClass().getFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && f.get(request) != null) {
					json.put(f.getName(), f.get(request));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public String post(String body) {
		return HttpRequester.sendRequest(url, body, "POST", consultData).getContent();
	}

	public ResultData parseResponse(String text) {
		try {
			JSONObject json = new JSONObject(text);
			ResultData data = resultType.newInstance();
			for (Field f : resultType.getFields()) {
				String name = f.getName();
				if (Modifier.isStatic(f.getModifiers()) || !json.has(name)) {
					continue;
				}
				Class<?> t = f.getType();
				if (t == int.class) {
					f.setInt(data, json.getInt(name));
				} else if (t == boolean.class) {
					f.setBoolean(data, json.getBoolean(name));
				} else if (t == String[].class) {
					JSONArray a = json.getJSONArray(name);
					String[] v = new String[a.length()];
					for (int i = 0; i < v.length; i++) {
						v[i] = a.getString(i);
					}
					f.set(data, v);
				} else {
					f.set(data, json.getString(name));
				}
			}
			return data;
		} catch (Exception e) {
			return null;
		}
	}
}
