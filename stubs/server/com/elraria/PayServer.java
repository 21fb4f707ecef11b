// Stand-in for the pay centre's pay server and statistics server (loopback only): the session steps,
// the accounts and the orders or tokens made before any money moves answer so each channel reaches
// its phone-side step; every charge or pay step answers failure (unpaid).
package com.elraria;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;

public class PayServer {
	/** configuration answered to the config request, "key", "value" pairs */
	static final String[] CONFIG = { "charge_type_list", "1:支付宝#2:手机充值卡#3:移动短信#4:联通短信#5:电信短信#8:游戏点卡#9:财付通#11:银行卡#12:银联",
			"nduobi_rate", "100", "nduobi_decimal", "2", "nduobi_unit", "N币", "dianka_num", "2",
			"dianka_0", "JUNNET#骏网一卡通", "dianka_1", "SNDACARD#盛大一卡通", "xieyi", "http://127.0.0.1/xieyi",
			"shenzhoufu_pay_szx", "1000#3000#5000#10000", "shenzhoufu_pay_unicom", "2000#3000#5000",
			"shenzhoufu_pay_telecom", "5000#10000", "liandong_pay", "ld1:0001:200#ld2:0002:500",
			"liandong_send_num", "10660000",
			"huajian_unicom_pay", "hj1:1001:200:10655000#hj4:1004:400:10655000#hj2:1002:500:10655000",
			"huajian_telecom_pay", "hj3:2001:200:10659000#hj5:2005:400:10659000",
			"bargainor_id", "b0", "ali_partner", "p0", "ali_seller", "s0",
			"ali_rsa_private", "", "ali_alipay_public", "", "yeepay_fastpay_customernumber", "c0",
			"yeepay_fastpay_customerkey", "ck0", "quick_charge_tip", "快速充值", "reg_fee_type", "",
			"MaxLocCheck", "5", "lead_reg_tip", "是否注册账号？", "pay_hub_tips", "支付帮助" };

	private HttpServer server;
	private Set tokens = new HashSet();
	private int seq;
	/** the registered pay centre users: name to password */
	private Map users = new HashMap();
	/** per registered key: its serial, the session key of the terminal's last login, and the user logged in */
	private Map serials = new HashMap(), sessions = new HashMap(), logins = new HashMap();
	/** commands received, in order ("cmd:body" for the pay server, "stat:body" and "GET path" otherwise) */
	public final List received = new ArrayList();
	/** what the key registration and the login offer as a client update */
	public String regUpdateUrl = "";
	public String updateUrl = "";
	public int updateType;
	/** answers set by a test, by command id: {"ResultCode":n,"ErrorMsg":s,"Body":{fields}} */
	public final Map answers = new HashMap();
	/** a test sets this to have replies signed with a key the client does not hold */
	public boolean forgeSign;
	/** HTTP status of the statistics server */
	public int statStatus = 200;

	public PayServer(int port) throws Exception {
		tokens.add("");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					serve(ex);
				} catch (Exception e) {
					ex.close();
				}
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** the commands received so far with this command id */
	public synchronized List bodies(int cmd) throws Exception {
		List l = new ArrayList();
		for (int i = 0; i < received.size(); i++) {
			String s = (String) received.get(i);
			if (s.startsWith(cmd + ":"))
				l.add(new JSONObject(s.substring(s.indexOf(':') + 1)));
		}
		return l;
	}

	static String md5(String s) throws Exception {
		byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++)
			sb.append(Integer.toHexString((b[i] & 0xff) | 0x100).substring(1));
		return sb.toString();
	}

	/** an order, transaction or token id computed from the request */
	private synchronized String id(int cmd, JSONObject in) throws Exception {
		return md5(cmd + ":" + in + ":" + (++seq)).substring(0, 16);
	}

	/** a value of the request's LoginInfo list ("ParamName", "ParamValue" pairs) */
	static String param(JSONObject in, String name) {
		JSONArray a = in.optJSONArray("LoginInfo");
		for (int i = 0; a != null && i < a.length(); i++)
			if (name.equals(a.optJSONObject(i).optString("ParamName")))
				return a.optJSONObject(i).optString("ParamValue");
		return "";
	}

	private void serve(HttpExchange ex) throws Exception {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0)
			buf.write(b, 0, n);
		String req = buf.toString("UTF-8");
		String path = ex.getRequestURI().getPath();
		if (path.endsWith("/useractive")) {
			synchronized (this) {
				received.add("stat:" + req);
			}
			reply(ex, statStatus, "", null);
		} else if (path.endsWith("/pay")) {
			pay(ex, req);
		} else {
			synchronized (this) {
				received.add(ex.getRequestMethod() + " " + path);
			}
			reply(ex, 404, "", null);
		}
	}

	private void pay(HttpExchange ex, String req) throws Exception {
		JSONObject o = new JSONObject(req);
		int cmd = o.getInt("CmdID");
		JSONObject in = o.optJSONObject("Body");
		String sign = ex.getRequestHeaders().getFirst("Body-Sign");
		String key = null;
		synchronized (this) {
			received.add(cmd + ":" + in);
			for (Object t : tokens)
				if (md5(t + req + t).equals(sign))
					key = (String) t;
		}
		JSONObject body = new JSONObject();
		int code = 1;
		String token = "";
		String msg = "";
		if (key == null) {
			code = 0x8000;
			msg = "key invalid";
		} else if (cmd == 1025) {
			// key registration
			code = 0;
			synchronized (this) {
				token = "t" + (++seq);
				tokens.add(token);
				serials.put(token, "k" + seq);
			}
			body.put("UserKey", "k" + seq).put("UpdateUrl", regUpdateUrl);
		} else if (cmd == 0x0001) {
			// terminal login
			code = 0;
			token = key.length() > 0 ? key : "t0";
			synchronized (this) {
				sessions.put(key, DesProxy.decrypt(in.optString("content"), key + "|" + serials.get(key)));
			}
			body.put("UserID", "u1").put("UpdateUrl", updateUrl).put("UpdateType", updateType).put("CfgVersion", "1.1");
		} else if (cmd == 0x0002) {
			code = 0;
			JSONArray a = new JSONArray();
			for (int i = 0; i < CONFIG.length; i += 2)
				a.put(new JSONObject().put("ParamName", CONFIG[i]).put("ParamValue", CONFIG[i + 1]));
			body.put("ConfigList", a);
		} else if (cmd == 0x0006) {
			code = 0;
			body.put("UserID", "u1");
		} else if (cmd == 0x0007) {
			code = 0;
			body.put("NeedUpdateDc", 0).put("IfActive", 0);
		} else if (cmd == 0x0017) {
			// register (type 0) or log in (type 1) a pay centre user
			String name = param(in, "UserName");
			synchronized (this) {
				String pw = DesProxy.decrypt(param(in, "Password"), (String) sessions.get(key));
				if (in.optInt("type") == 0 && users.containsKey(name))
					msg = "用户名已存在";
				else if (in.optInt("type") == 0)
					users.put(name, pw);
				else if (!users.containsKey(name))
					msg = "用户不存在";
				else if (!pw.equals(users.get(name)))
					msg = "密码错误";
				if (msg.length() == 0)
					logins.put(key, name);
			}
			code = msg.length() > 0 ? 1 : 0;
			body.put("NeedUpdateDc", 0);
		} else if (cmd == 0x0101 || cmd == 0x0104 || cmd == 0x0106) {
			// charge order, SMS order, top-up order: a transaction id, before any money moves
			code = 0;
			String id = id(cmd, in);
			body.put("TransID", id).put("Content", id);
		} else if (cmd == 0x0105) {
			// UnionPay order for the phone-side plugin (unsigned)
			code = 0;
			body.put("Xml", "<upomp><merchantOrderId>" + id(cmd, in) + "</merchantOrderId><merchantOrderAmt>"
					+ in.optInt("amount") + "</merchantOrderAmt></upomp>");
		} else if (cmd == 0x010a) {
			// Tenpay token for the phone-side app
			code = 0;
			body.put("TokenID", id(cmd, in));
		} else if (cmd == 0x0219 || cmd == 0x0107) {
			// session end; consumption history (empty)
			code = 0;
			body.put("Items", new JSONArray());
		} else if (cmd == 0x0201) {
			// pricing: the terminal's user id, session key and logged-in user, the goods and the channels, no response keys
			code = 0;
			synchronized (this) {
				body.put("UserID", "u1").put("SessionKey", sessions.get(key)).put("UserName", logins.containsKey(key) ? logins.get(key) : "");
			}
			JSONArray pays = new JSONArray();
			int[] types = { 1, 2, 3, 4, 5, 7, 8, 9, 11, 12 };
			for (int i = 0; i < types.length; i++)
				pays.put(new JSONObject().put("PayAccount", types[i]).put("PayAccountDesc", "type " + types[i]).put("Discount", 100));
			body.put("PayStatus", 0).put("TipMessage", "确认支付").put("QueryFlag", 1).put("OrderID", "o" + (++seq))
					.put("AppID", in.optString("waresId"))
					.put("CPName", "Hero").put("Content", "道具").put("PayName", "道具").put("GoodsName", "道具")
					.put("GoodsDesc", "道具").put("PayList", pays).put("FeeList", new JSONArray().put(new JSONObject()
							.put("FeeID", "f1").put("FeeType", 0).put("Price", in.optInt("price")).put("FeeTip", "道具")));
		} else if (cmd == 0x0206) {
			code = 0;
			body.put("Status", 1);
			msg = "未支付";
		} else {
			// every charge or pay step
			msg = "暂不可用";
		}
		// a test's own answer for this command: result code, message and body fields over the above
		JSONObject ans = (JSONObject) answers.get(Integer.valueOf(cmd));
		if (ans != null && key != null) {
			code = ans.optInt("ResultCode", code);
			msg = ans.optString("ErrorMsg", msg);
			JSONObject b = ans.optJSONObject("Body");
			for (Iterator it = b == null ? null : b.keys(); it != null && it.hasNext();) {
				String k = (String) it.next();
				body.put(k, b.get(k));
			}
		}
		String out = new JSONObject().put("CmdID", cmd | 0x8000).put("ResultCode", code).put("ErrorMsg", msg)
				.put("Token", token).put("Body", body).toString();
		// non-ASCII characters as JSON escapes, so the reply reads the same in any charset
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < out.length(); i++) {
			char c = out.charAt(i);
			sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		}
		out = sb.toString();
		reply(ex, 200, out, code == 0x8000 ? null : md5((forgeSign ? "x" : key) + out + key));
	}

	private void reply(HttpExchange ex, int status, String out, String sign) throws Exception {
		byte[] b = out.getBytes("UTF-8");
		if (sign != null)
			ex.getResponseHeaders().add("Body-Sign", sign);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		OutputStream os = ex.getResponseBody();
		os.write(b);
		os.close();
	}
}
