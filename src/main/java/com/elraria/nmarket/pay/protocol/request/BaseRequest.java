package com.elraria.nmarket.pay.protocol.request;

import com.elraria.nmarket.pay.callback.JsonConvertible;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to the pay server: {"CmdID":n,"Body":{..}}. The body holds every public field that is
 * set, under the field's name.
 */
public class BaseRequest implements JsonConvertible {
	public int cmdId;
	public int type;
	public String content;
	public String deviceId;

	public void setType(int type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public JSONObject buildParams() {
		JSONObject body = new JSONObject();
		Field[] fs = getClass().getFields();
		for (int i = 0; i < fs.length; i++) {
			if (Modifier.isStatic(fs[i].getModifiers()) || "cmdId".equals(fs[i].getName()))
				continue;
			try {
				Object v = fs[i].get(this);
				if (v != null)
					body.put(fs[i].getName(), v);
			} catch (Exception e) {
			}
		}
		return body;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("CmdID", cmdId);
		o.put("Body", buildParams());
		return o;
	}
}
