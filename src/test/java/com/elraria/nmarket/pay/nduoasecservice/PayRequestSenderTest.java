package com.elraria.nmarket.pay.nduoasecservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;

import com.elraria.PayServer;
import com.elraria.nmarket.pay.PayTestSupport;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.protocol.request.StatusRequest;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.response.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The transport the session rests on: a reply counts only with its Body-Sign, on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class PayRequestSenderTest {
	final List results = new ArrayList();

	int send(Activity act) throws Exception {
		results.clear();
		PayRequestSender.getInstance().sendUserInfoQuery(act, new StatusRequest(), new PayTaskCallback() {
			public void onResult(PayResponse r) {
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				results.add(r);
			}

			public void onFinished() {
			}
		});
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() {
				return results.size() == 1;
			}
		});
		assertEquals(UserInfoResponse.class, results.get(0).getClass());
		return ((PayResponse) results.get(0)).getCode();
	}

	@Test
	public void onlySignedRepliesFromTheServerCount() throws Exception {
		PayServer server = PayTestSupport.startServer();
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// no key registered yet: requests and replies are signed with the empty key
		AppConfig.getInstance().init(act);
		assertEquals(0, send(act));
		server.forgeSign = true;
		assertEquals(-1, send(act));
		server.stop();
		assertEquals(-1, send(act));
	}
}
