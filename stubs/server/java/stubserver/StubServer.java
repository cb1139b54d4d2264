/*
 * Stand-in for the app's server, which can't be had. A small working replacement: plain Java with
 * the JDK's HTTP server and Gson, state in memory seeded from stubs/server/seed.json, every action
 * and page the app calls computed from the request and that state.
 *
 * Settings come from the app's manifest (src/main/AndroidManifest.xml, or the file named by the
 * system property stubserver.manifest): <meta-data> appurl (API base URL; the port is taken from
 * it), appid and appkey (checked by gettoken) and deskey (the DES key of the token).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.crypto.Cipher;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.*;
import java.lang.management.ManagementFactory;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer implements StubServerMBean {
	private static final Map<Integer, StubServer> RUNNING = new HashMap<>();
	private static final String VERSION_PROPERTY = "stubserver.versioncode", FORCE_PROPERTY = "stubserver.forceupdate";

	/** The settings shared with the app, read from its manifest. */
	static final class Settings {
		String appurl, appid, appkey, deskey;
		Path root;

		static Settings load() {
			Path mf = Paths.get(System.getProperty("stubserver.manifest", "src/main/AndroidManifest.xml")).toAbsolutePath();
			if (!Files.isRegularFile(mf)) throw new IllegalStateException("stub server: no manifest at " + mf + " (set -Dstubserver.manifest)");
			Settings s = new Settings();
			try {
				Element app = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mf.toFile())
						.getElementsByTagName("application").item(0);
				NodeList md = app == null ? null : app.getElementsByTagName("meta-data");
				for (int k = 0; md != null && k < md.getLength(); k++) {
					Element e = (Element) md.item(k);
					String v = e.getAttribute("android:value");
					switch (e.getAttribute("android:name")) {
						case "appurl": s.appurl = v; break;
						case "appid": s.appid = v; break;
						case "appkey": s.appkey = v; break;
						case "deskey": s.deskey = v; break;
						default:
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("stub server: cannot read " + mf, e);
			}
			if (s.appurl == null || s.deskey == null) throw new IllegalStateException("stub server: appurl or deskey missing in " + mf);
			Path p = mf.getParent();
			s.root = mf.endsWith(Paths.get("src", "main", "AndroidManifest.xml")) ? p.getParent().getParent() : Paths.get("").toAbsolutePath();
			return s;
		}

		int port() { int p = URI.create(appurl).getPort(); return p < 0 ? 80 : p; }
	}

	final int port;
	final Settings cfg;
	final Store store;
	final Api api;
	final Pages pages;
	/** Set when this instance only fronts a stand-in started on the port by another class loader. */
	private final ObjectName owner;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
	private HttpServer http;
	private ServerSocket front;
	private Thread acceptor;

	private StubServer(int port, Settings cfg, ObjectName owner) throws IOException {
		this.port = port;
		this.cfg = cfg;
		this.owner = owner;
		if (owner != null) { store = null; api = null; pages = null; return; }
		Path seed = Paths.get(System.getProperty("stubserver.seed", cfg.root.resolve("stubs/server/seed.json").toString()));
		this.store = new Store(Files.readString(seed, StandardCharsets.UTF_8));
		this.api = new Api(this);
		this.pages = new Pages(this);
	}

	/**
	 * Starts the stand-in on 127.0.0.1:port, or returns the one already running there in this JVM
	 * (one started through another class loader is returned as an instance that forwards to it).
	 */
	public static StubServer start(int port) {
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		synchronized (mbs) {
			StubServer s = RUNNING.get(port);
			if (s != null && (s.owner == null || mbs.isRegistered(s.owner))) return s;
			try {
				ObjectName name = name(port);
				if (mbs.isRegistered(name)) s = new StubServer(port, Settings.load(), name);
				else {
					s = new StubServer(port, Settings.load(), null);
					s.open();
					mbs.registerMBean(s, name);
				}
			} catch (IOException e) {
				throw new UncheckedIOException("stub server: cannot start on port " + port, e);
			} catch (JMException e) {
				throw new IllegalStateException(e);
			}
			RUNNING.put(port, s);
			return s;
		}
	}

	private static ObjectName name(int port) throws MalformedObjectNameException { return new ObjectName("stubserver:type=StubServer,port=" + port); }

	/** Starts the stand-in on the port of the manifest's appurl. */
	public static StubServer start() { return start(Settings.load().port()); }

	public static void main(String[] args) throws InterruptedException {
		StubServer s = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
		System.out.println("stub server listening on " + s.base() + " (Ctrl-C to stop)");
		Thread.currentThread().join();
	}

	/**
	 * Sets the version code that updateversion and gettoken report, so that the app offers an update
	 * (a negative code restores the seed's). Kept in a system property, so every class loader sees it.
	 */
	public static void setVersionCode(int code) {
		if (code < 0) System.clearProperty(VERSION_PROPERTY); else System.setProperty(VERSION_PROPERTY, String.valueOf(code));
	}
	static int versionCode(int seeded) { return Store.i(System.getProperty(VERSION_PROPERTY, String.valueOf(seeded))); }

	/** Makes updateversion ask for a forced update (1) or not (0); a negative value restores the seed's. */
	public static void setForceUpdate(int force) {
		if (force < 0) System.clearProperty(FORCE_PROPERTY); else System.setProperty(FORCE_PROPERTY, String.valueOf(force));
	}
	static int forceUpdate(int seeded) { return Store.i(System.getProperty(FORCE_PROPERTY, String.valueOf(seeded))); }

	/** Lets a dealer who registered (ischeck "0") log in, as the platform's review would. */
	@Override
	public void approveDealer(String mobilephone) {
		if (owner != null) { forward("approveDealer", mobilephone); return; }
		synchronized (store) { Store.User u = store.byPhone(mobilephone); if (u != null) u.ischeck = "1"; }
	}

	/** The code of the last SMS sent to this phone (what its owner reads on the phone), or "" if none was. */
	@Override
	public String smsCode(String mobilephone) {
		if (owner != null) return (String) forward("smsCode", mobilephone);
		synchronized (store) { Integer c = store.telcodes.get(mobilephone); return c == null ? "" : String.valueOf(c); }
	}

	@Override
	public String[] getBugReports() {
		if (owner != null) {
			try {
				return (String[]) ManagementFactory.getPlatformMBeanServer().getAttribute(owner, "BugReports");
			} catch (JMException e) {
				throw new IllegalStateException("stub server: BugReports failed", e);
			}
		}
		synchronized (store) { return store.bugs.toArray(new String[0]); }
	}

	/** Stops the stand-in; a later start() begins again from the seed. */
	@Override
	public void stop() {
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		if (owner != null) {
			synchronized (mbs) { RUNNING.remove(port, this); }
			if (mbs.isRegistered(owner)) forward("stop", null);
			return;
		}
		synchronized (mbs) {
			if (RUNNING.remove(port, this)) {
				try { mbs.unregisterMBean(name(port)); } catch (JMException ignored) { }
			}
		}
		try { if (front != null) front.close(); } catch (IOException ignored) { }
		try { if (acceptor != null) acceptor.join(5000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
		if (http != null) http.stop(0);
		pool.shutdownNow();
	}

	private Object forward(String op, String arg) {
		try {
			return ManagementFactory.getPlatformMBeanServer().invoke(owner, op, arg == null ? new Object[0] : new Object[]{arg},
					arg == null ? new String[0] : new String[]{String.class.getName()});
		} catch (JMException e) {
			throw new IllegalStateException("stub server: " + op + " failed", e);
		}
	}

	@Override
	public int getPort() { return port; }

	/** The API base URL the app uses (the manifest's appurl, on the port actually listened on). */
	String base() {
		URI u = URI.create(cfg.appurl);
		if (cfg.port() == port) return cfg.appurl;
		return "http://127.0.0.1:" + port + (u.getRawPath() == null || u.getRawPath().isEmpty() ? "/" : u.getRawPath()) + "?";
	}
	String img(String name) { return name == null || name.isEmpty() ? "" : name.startsWith("http") ? name : "http://127.0.0.1:" + port + "/img/" + name; }

	// ---- network: a loopback front that makes each request line legal for the JDK server, then the JDK server

	private void open() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		// The dispatcher thread takes its daemon status from the starting thread: start it from a
		// daemon thread so that a test JVM is never held open by the stand-in.
		Thread starter = new Thread(http::start, "stub-server-start");
		starter.setDaemon(true);
		starter.start();
		try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
		// a stand-in stopped a moment ago may still hold the port for a while: wait for it (3 s at most)
		for (int k = 0; ; k++) {
			front = new ServerSocket();
			front.setReuseAddress(true);
			try {
				front.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
				break;
			} catch (BindException e) {
				if (k == 60) throw e;
				try { Thread.sleep(50); } catch (InterruptedException x) { Thread.currentThread().interrupt(); throw e; }
			}
		}
		acceptor = new Thread(this::accept, "stub-server-front-" + port);
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private void accept() {
		while (!front.isClosed()) {
			try {
				Socket c = front.accept();
				pool.execute(() -> relay(c));
			} catch (Exception e) {
				if (front.isClosed()) return;
			}
		}
	}

	/**
	 * The app concatenates values such as keywords into the URL without encoding them, and the JDK
	 * server refuses such request lines. This percent-encodes the request target, asks for one request
	 * per connection, and passes the bytes on to the JDK server and its answer back.
	 */
	private void relay(Socket c) {
		try (c; Socket b = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			int ch, n = 0;
			while ((ch = in.read()) != -1) {
				head.write(ch);
				n = ch == '\n' ? n + 1 : ch == '\r' ? n : 0;
				if (n == 2) break;
				if (head.size() > 1 << 20) return;
			}
			if (ch == -1) return;
			String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r?\n");
			StringBuilder out = new StringBuilder(requestLine(lines[0])).append("\r\n");
			for (int k = 1; k < lines.length; k++) {
				String l = lines[k].toLowerCase(Locale.ROOT);
				if (!lines[k].isEmpty() && !l.startsWith("connection:") && !l.startsWith("keep-alive:") && !l.startsWith("proxy-connection:"))
					out.append(lines[k]).append("\r\n");
			}
			out.append("Connection: close\r\n\r\n");
			OutputStream bo = b.getOutputStream();
			bo.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
			bo.flush();
			pool.execute(() -> { try { in.transferTo(bo); } catch (IOException ignored) { } });
			b.getInputStream().transferTo(c.getOutputStream());
		} catch (IOException ignored) {
		}
	}

	static String requestLine(String line) {
		int a = line.indexOf(' '), z = line.lastIndexOf(" HTTP/");
		if (a < 0 || z <= a) return line;
		StringBuilder t = new StringBuilder(line.substring(0, a + 1));
		String target = line.substring(a + 1, z);
		for (int k = 0; k < target.length(); k++) {
			char ch = target.charAt(k);
			boolean pct = ch == '%' && hex(target, k + 1) && hex(target, k + 2);
			if (ch > 0x7e || ch <= 0x20 || "\"<>\\^`{|}#".indexOf(ch) >= 0 || ch == '%' && !pct)
				t.append('%').append(String.format("%02X", (int) ch & 0xff));
			else t.append(ch);
		}
		return t.append(line.substring(z)).toString();
	}

	private static boolean hex(String s, int k) { return k < s.length() && Character.digit(s.charAt(k), 16) >= 0; }

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith("/img/")) {
				byte[] b = store.images.get(path.substring(5));
				String n = path.toLowerCase(Locale.ROOT);
				send(ex, b == null ? 404 : 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg",
						b == null ? "no such picture".getBytes(StandardCharsets.UTF_8) : b);
				return;
			}
			if (path.startsWith("/download/")) {
				send(ex, 200, "application/octet-stream", "stand-in server: no update package is served".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> p = params(ex);
			String body;
			boolean page = p.containsKey("m");
			try {
				synchronized (store) { body = page ? pages.page(p) : api.call(p); }
			} catch (RuntimeException e) {
				body = page ? "<html><body>error: " + e + "</body></html>" : Api.GSON.toJson(Api.fail("服务器错误: " + e));
			}
			send(ex, 200, page ? "text/html; charset=utf-8" : "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Connection", "close");
		ex.sendResponseHeaders(code, b.length);
		ex.getResponseBody().write(b);
	}

	/** Query-string and form-body parameters together (the body wins), decoded as UTF-8. */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
		if (body.length > 0 && !type.startsWith("multipart/")) parse(new String(body, StandardCharsets.ISO_8859_1), p);
		return p;
	}

	static void parse(String s, Map<String, String> p) {
		if (s == null) return;
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int e = kv.indexOf('=');
			String k = decode(e < 0 ? kv : kv.substring(0, e));
			if (!k.isEmpty()) p.put(k, e < 0 ? "" : decode(kv.substring(e + 1)));
		}
	}

	/** Lenient form decoding: %XX and '+' are decoded, any other byte (raw UTF-8 included) is kept. */
	static String decode(String s) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int k = 0; k < s.length(); k++) {
			char ch = s.charAt(k);
			if (ch == '+') b.write(' ');
			else if (ch == '%' && hex(s, k + 1) && hex(s, k + 2)) { b.write(Integer.parseInt(s.substring(k + 1, k + 3), 16)); k += 2; }
			else if (ch < 0x100) b.write(ch);
			else b.writeBytes(String.valueOf(ch).getBytes(StandardCharsets.UTF_8));
		}
		return b.toString(StandardCharsets.UTF_8);
	}

	// ---- token crypto, the same as the app's CryptoUtil: DES/ECB/PKCS5Padding, key's first 8 UTF-8 bytes, Base64

	private Cipher cipher(int mode) throws Exception {
		byte[] k = Arrays.copyOf(cfg.deskey.getBytes(StandardCharsets.UTF_8), Math.max(8, cfg.deskey.getBytes(StandardCharsets.UTF_8).length));
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)));
		return c;
	}

	/** The plain text of a token, or "" when it is absent or does not decrypt. */
	String decrypt(String token) {
		if (token == null || token.isBlank() || token.equals("null")) return "";
		try {
			byte[] b = Base64.getMimeDecoder().decode(token.trim().replace(' ', '+'));
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(b), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	/** Encrypts as the app does (for trials and tests). */
	public String encrypt(String plain) {
		try {
			return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
