/*
 * Runs the shared request layer against an in-process HTTP server on a free local port, which
 * records each request's action parameter in order, and collects copies of the messages posted to
 * a main-looper handler. The server answers the "gettoken" action with the token "fresh". It
 * answers other actions with version data only when the query carries "fresh" encrypted under the
 * test key, and otherwise replies with istoken "0". Results arrive asynchronously, so each test
 * polls with until() before asserting.
 */
package com.symeto.tuzhong.base;

import static com.symeto.tuzhong.Drive.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.symeto.tuzhong.entity.VisionData;
import com.symeto.tuzhong.request.LoginRequest;
import com.symeto.tuzhong.request.VersionCheckRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.CryptoUtil;
import com.symeto.tuzhong.util.RequestDispatcher;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The request layer every job runs through: a rejected token is renewed once and the request
 * replayed; a network failure reaches the screen's handler as what 0.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
	private HttpServer server;
	/**
	 * Actions in arrival order, taken from the a= parameter of each query; the token test compares
	 * the whole list at once.
	 */
	private final List<String> actions = new ArrayList<String>();
	private final List<Message> received = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Copies the message because the looper recycles the original once handleMessage
			// returns.
			received.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() throws Exception {
		// Set before any request so the app encrypts its token with the same key the server's
		// comparison uses.
		AppState.encryptKey = "testKey8";
		// a server that only knows the token "fresh": any other gets istoken "0"
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
			// Keeps only the lowercase letters after "&a="; a query without that parameter would
			// leave the whole decoded query as the action.
			String action = query.replaceAll(".*&a=([a-z]+).*", "$1");
			actions.add(action);
			String body;
			if (action.equals("gettoken")) {
				body = "{\"token\":\"fresh\",\"optionversion\":1}";
			} else if (query.contains("token=" + CryptoUtil.encrypt("fresh", "testKey8"))) {
				body = "{\"versioncode\":7,\"versionname\":\"7.0\"}";
			} else {
				body = "{\"istoken\":\"0\"}";
			}
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		// Port 0 above lets the system pick a free port, so the base URL is built from the port
		// actually bound, ending in "?" before the query.
		AppState.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php?";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void aRejectedTokenIsRenewedOnceAndTheRequestReplayed() {
		// A token the server does not know, so the first updateversion is answered with istoken
		// "0".
		AppState.token = "stale";
		VersionCheckRequest request = new VersionCheckRequest();
		RequestDispatcher.query(request, handler);
		until(() -> !received.isEmpty());
		assertEquals(1, received.get(0).what);
		assertSame(request, received.get(0).obj);
		assertEquals(7, ((VisionData) request.getData()).getVersioncode());
		// The renewed token replaces the stale one in the shared state.
		assertEquals("fresh", AppState.token);
		// Exactly one renewal and one replay: a second gettoken or a missing replay would change
		// this list.
		assertEquals("[updateversion, gettoken, updateversion]", actions.toString());
	}

	@Test
	public void aNetworkFailureReachesTheHandlerAsWhatZero() {
		// With the server stopped before dispatch, the connection fails.
		server.stop(0);
		VersionCheckRequest get = new VersionCheckRequest();
		RequestDispatcher.dispatch(get, handler);
		until(() -> received.size() == 1);
		assertEquals(0, received.get(0).what);
		assertSame(get, received.get(0).obj);

		// a POST reports the text instead of the request
		RequestDispatcher.sendLogin(new LoginRequest("13800000001", "123456"), handler);
		until(() -> received.size() == 2);
		assertEquals(0, received.get(1).what);
		assertEquals("无网络连接", received.get(1).obj);
	}
}
