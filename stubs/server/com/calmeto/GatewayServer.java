// Stand-in for the bank-card fast-pay gateway on loopback: keeps accounts, answers the steps before money moves, refuses every payment.
package com.calmeto;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Paths: /config (bank list and SMS numbers, plain JSON), /key (3DES key exchange under the
 * protocol's fixed key), /pay (messages: data = Base64 of 3DES(k, JSON), key = Base64 of
 * 3DES(sessionKey, k), session in the JSESSIONID cookie; answer data = Base64 of 3DES(k, JSON)).
 * Money steps answer 814 (card pay) or 537 (account pay); a wrong account password answers 505.
 */
public class GatewayServer {
	static final String KEY_REQUEST_KEY = "KEY_REQUEST_3DES_KEY_PLACEHOLDER";

	private final HttpServer server;
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	/** Accounts bound to each member id; the first is the master account. */
	private final Map<String, List<String>> members = new HashMap<String, List<String>>();
	/** The account each login or registration token stands for. */
	private final Map<String, String> tokens = new HashMap<String, String>();
	/** Each account's record: password, uid (its member), imsi, and the FIELDS answered on 2002. */
	private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
	static final String[] FIELDS = { "balance", "limit", "limitA", "limitB", "daySum", "uLimit", "fastPayData" };
	/** The card each session last entered (8001), which 8003 binds. */
	private final Map<String, String> cards = new HashMap<String, String>();
	/** Commands received on /pay, in order. */
	public final List<JSONObject> requests = new ArrayList<JSONObject>();

	public GatewayServer(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					String body = new String(read(ex.getRequestBody()), "GBK");
					String path = ex.getRequestURI().getPath();
					String answer;
					if (path.endsWith("/config")) {
						answer = config().toString();
					} else if (path.endsWith("/key")) {
						answer = keyExchange(param(body, "data"));
					} else {
						answer = message(body, ex.getRequestHeaders().getFirst("Cookie"));
					}
					byte[] out = answer.getBytes("GBK");
					ex.sendResponseHeaders(200, out.length);
					OutputStream os = ex.getResponseBody();
					os.write(out);
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
					ex.close();
				}
			}
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Binds an account to a member, opening its record (no money, default limits) if it is new. */
	public synchronized JSONObject addAccount(String uid, String account, String password) throws Exception {
		if (!accounts.containsKey(account)) {
			accounts.put(account, new JSONObject().put("password", password).put("uid", uid).put("balance", "0.00")
					.put("limit", "500.00").put("limitA", "500.00").put("limitB", "5000.00").put("daySum", "0.00")
					.put("uLimit", "500.00").put("fastPayData", ""));
		}
		List<String> list = members.get(uid);
		if (list == null) {
			list = new ArrayList<String>();
			members.put(uid, list);
		}
		if (!list.contains(account)) {
			if (list.size() == 3) {
				list.remove(2);
			}
			list.add(account);
		}
		return accounts.get(account);
	}

	/**
	 * Reads a member file (properties, UTF-8): each of yeepay_accounts joins member uid with the
	 * password PHONE.password; a field is PHONE.field where given, else the member's field.
	 */
	public synchronized Properties load(String file) throws Exception {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file);
		p.load(new InputStreamReader(in, "UTF-8"));
		in.close();
		for (String a : p.getProperty("yeepay_accounts").split(",")) {
			JSONObject r = addAccount(p.getProperty("uid"), a, p.getProperty(a + ".password"));
			for (String k : FIELDS) {
				r.put(k, p.getProperty(a + "." + k, p.getProperty(k, r.getString(k))));
			}
		}
		return p;
	}

	static JSONObject config() throws Exception {
		JSONObject bank = new JSONObject();
		bank.put("version", "1");
		bank.put("creditcount", "2");
		bank.put("credit", new JSONObject().put("1", "示例银行信用卡,DEMO_CREDIT,111111,1")
				.put("2", "测试银行信用卡,TEST_CREDIT,111111,1"));
		bank.put("debitcount", "1");
		bank.put("debit", new JSONObject().put("1", "示例银行借记卡,DEMO_DEBIT,111100,1"));
		bank.put("idtype", "1");
		bank.put("item", new JSONObject().put("1", "身份证,IDCARD"));
		JSONObject phone = new JSONObject().put("MOBILE", "10650001").put("UNICOM", "10650002")
				.put("TELECOM", "10650003");
		return new JSONObject().put("bank", bank)
				.put("sms", new JSONObject().put("version", "1").put("phone", phone));
	}

	private String keyExchange(String data) throws Exception {
		JSONObject req = new JSONObject(new String(des(false, KEY_REQUEST_KEY, b64(data)), "UTF-8"));
		if (!"KEYREQUEST".equals(req.optString("type"))) {
			return "Request Data ERROR";
		}
		String consult = token(32), sessionKey = token(24);
		synchronized (sessions) {
			sessions.put(consult, sessionKey);
		}
		JSONObject res = new JSONObject().put("code", 0).put("consultData", consult).put("sessionKey", sessionKey);
		return "data=" + Base64.getEncoder().encodeToString(des(true, KEY_REQUEST_KEY, res.toString().getBytes("UTF-8")));
	}

	private String message(String body, String cookie) throws Exception {
		String consult = cookie == null ? "" : cookie.replace("JSESSIONID=", "").trim();
		String sessionKey;
		synchronized (sessions) {
			sessionKey = sessions.get(consult);
		}
		if (sessionKey == null) {
			return "NO CONSULT DATA";
		}
		String k = new String(des(false, sessionKey, b64(param(body, "key"))), "UTF-8");
		JSONObject req = new JSONObject(new String(des(false, k, b64(param(body, "data"))), "UTF-8"));
		synchronized (requests) {
			requests.add(req);
		}
		JSONObject res = answer(req, consult);
		return "data=" + Base64.getEncoder().encodeToString(des(true, k, res.toString().getBytes("UTF-8")));
	}

	/** The gateway's answer to one command. */
	synchronized JSONObject answer(JSONObject req, String session) throws Exception {
		String cmd = req.optString("cmd"), account = req.optString("account");
		JSONObject res = new JSONObject().put("code", 0).put("message", "成功")
				.put("time", String.valueOf(System.currentTimeMillis()));
		JSONObject a = accounts.get(account);
		if (cmd.equals("1001")) {
			// The device's SMS never reaches this gateway: the phone is known by the IMSI it registered with.
			res.put("member", false).put("account", "").put("ppData", token(16));
			for (String k : accounts.keySet()) {
				if (accounts.get(k).optString("imsi").equals(req.optString("imsi"))) {
					res.put("member", true).put("account", k);
				}
			}
		} else if (cmd.equals("1002") && a != null) {
			res.put("code", 1).put("message", "该账户已注册");
		} else if (cmd.equals("1002")) {
			addAccount(token(12), account, req.optString("password")).put("imsi", req.optString("subscriberId"));
			res.put("bindToken", bind(account));
		} else if ((cmd.equals("1003") || cmd.equals("8003") || cmd.equals("8008"))
				&& (a == null || !a.optString("password").equals(req.optString("password")))) {
			res.put("code", 505).put("message", "账户或交易密码错误");
		} else if (cmd.equals("1003")) {
			res.put("bindToken", bind(account));
		} else if (cmd.equals("8003")) {
			addCard(a, cards.remove(session));
		} else if (cmd.equals("8004")) {
			addCard(accounts.get(req.optString("token")), card(req));
		} else if (cmd.equals("1007")) {
			List<String> list = members.get(req.optString("uid"));
			if (list != null) {
				list.remove(req.optString("account"));
			}
			res.put("accounts", new JSONArray(list == null ? new ArrayList<String>() : list));
		} else if (cmd.equals("2002")) {
			// The account of a login's token, or the one chosen; it is bound (again) to its member.
			if (account.length() == 0 && tokens.containsKey(req.optString("uid"))) {
				account = tokens.get(req.optString("uid"));
			}
			a = accounts.get(account);
			if (a == null) {
				return res.put("code", 1).put("message", "账户不存在");
			}
			addAccount(a.getString("uid"), account, null);
			for (String k : FIELDS) {
				res.put(k, a.getString(k));
			}
			// The member's accounts; after a login the account logged in first (the page takes the first).
			List<String> list = new ArrayList<String>(members.get(a.getString("uid")));
			res.put("masterPhoneNo", list.get(0));
			if (req.optString("account").length() == 0) {
				list.remove(account);
				list.add(0, account);
			}
			res.put("accounts", new JSONArray(list)).put("uid", a.getString("uid")).put("enabled", false);
		} else if (cmd.equals("8001") && !req.has("bankId")) {
			refuse(res, 537);
		} else if (cmd.equals("8001")) {
			cards.put(session, card(req));
			res.put("amount", req.optString("amount")).put("requestId", req.optString("requestId"));
		} else if (cmd.equals("8002")) {
			refuse(res, 814);
		} else if (cmd.equals("2001") || cmd.equals("2009")) {
			refuse(res, 537);
		} else if (cmd.equals("8007")) {
			res.put("protocol", "本服务为测试网关，不处理任何付款。");
		} else if (cmd.equals("8008")) {
			res.put("trxPwdVerify", true);
		} else if (!cmd.equals("1004") && !cmd.equals("1005")) {
			res.put("code", 1).put("message", "未知的请求");
		}
		return res;
	}

	private String bind(String account) {
		String t = token(16);
		tokens.put(t, account);
		return t;
	}

	/** A card as fastPayData lists it: bank id-last four digits-phone-fast-pay id-bank name. */
	private String card(JSONObject req) throws Exception {
		String no = req.optString("cardNumber"), name = "";
		JSONObject bank = config().getJSONObject("bank");
		for (String kind : new String[] { "credit", "debit" }) {
			for (Iterator<String> i = bank.getJSONObject(kind).keys(); i.hasNext();) {
				String[] b = bank.getJSONObject(kind).getString(i.next()).split(",");
				name = b[1].equals(req.optString("bankId")) ? b[0] : name;
			}
		}
		return req.optString("bankId") + "-" + no.substring(Math.max(0, no.length() - 4)) + "-"
				+ req.optString("phone") + "-" + token(8) + "-" + name;
	}

	private static void addCard(JSONObject a, String card) throws Exception {
		if (a != null && card != null) {
			String d = a.getString("fastPayData");
			a.put("fastPayData", d.length() == 0 ? card : d + "|" + card);
		}
	}

	private static void refuse(JSONObject res, int code) throws Exception {
		res.put("code", code).put("message", "付款未完成：测试网关不处理付款");
	}

	private String token(int n) {
		String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	static byte[] des(boolean encrypt, String key, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
		return c.doFinal(data);
	}

	private static byte[] b64(String s) {
		return Base64.getMimeDecoder().decode(s);
	}

	private static String param(String body, String name) throws Exception {
		for (String pair : body.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
			}
		}
		return "";
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		new GatewayServer(args.length > 0 ? Integer.parseInt(args[0]) : 8741);
	}
}
