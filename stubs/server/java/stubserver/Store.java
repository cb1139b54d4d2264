/*
 * Stand-in for the app's server, which can't be had: the in-memory state of the stand-in,
 * seeded from stubs/server/seed.json, with the lookups and reports shared by actions and pages.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
	/** Picture slots of a car in the order of the add-car form, with the title shown for each. */
	static final String[] SLOTS = {"mainpic", "backpic", "leftforepic", "rightforepic", "leftbackpic", "rightbackpic",
			"sidepic", "wheelpic", "foresightpic", "backsightpic", "leftpic", "rightpic", "driverlicpic", "drivinglicpic"};
	static final String[] SLOT_TITLES = {"车头正面", "车尾", "左前方", "右前方", "左后方", "右后方", "侧面", "轮胎",
			"中控台", "后排座椅", "左侧内饰", "右侧内饰", "驾驶证", "行驶证"};

	static class Model { int id; String name, year; }
	static class Series { int id; String name, group; List<Model> models = new ArrayList<>(); }
	static class Brand { int id, type; String name, mark; List<Series> series = new ArrayList<>(); }
	static class City { int id; String name; }
	static class Province { int id; String name; List<City> cities = new ArrayList<>(); }
	static class User {
		int id, isdealer = 1, aid, cid, dealerid;
		String mobilephone, password, ischeck = "1", name = "", sex = "", qq = "", birthday = "", logo = "", email = "",
				address = "", company = "", idcard = "", intention = "", isauction = "0", isattestation = "0",
				idcard_frontpic = "", idcard_backpic = "", business_licence = "";
		long addtime;
		List<Integer> favs = new ArrayList<>();
		List<String> seedpics = new ArrayList<>();
	}
	static class Car {
		int id, owner, brandid, seriesid, stylesid, aid, cid, model, session, catid, buyer, seller, state = 1;
		String carname, regdate = "", kilometre = "0", price = "0", bidprice = "0", color = "", gas = "", transfernum = "0",
				transmission = "", usetype = "", remarks = "", ischeck = "1", minprice = "0", sellprice = "",
				front_money = "", deal_time = "", sellinfo = "", carfrom = "";
		boolean onshelf, stocked;
		long addtime, listtime, selltime;
		Map<String, String> pics = new LinkedHashMap<>();
		List<String> seedpics = new ArrayList<>();
	}
	static class Session { int id; String title; long start, end; }
	static class Bid { int car, uid; long price, time; }
	static class Client {
		int id, dealer, sale, uid, car;
		String name = "", tel = "", sex = "", purintention = "", online = "2", deal = "0";
		boolean evaluated;
		long addtime;
	}
	static class Eval { int id, sale, client, uid, a, p, w; String comment = ""; long addtime; }
	static class Msg { int id, uid, catid, b_type, dealerid, isread; String title = "", content = ""; long addtime; }
	static class News { int id; String title, content; long addtime; }
	static class Own {
		int id, uid, brandid, seriesid, stylesid;
		String carname, platenumber = "", framenumber = "", status = "0";
		long addtime;
		List<String> pics = new ArrayList<>(), seedpics = new ArrayList<>();
	}
	static class Want { int id, uid, aid, cid, brandid, seriesid, stylesid; String price = "", ischeck = "0", status = "0"; long addtime; }
	static class Lead {
		int id, uid, aid, cid, brandid, seriesid, stylesid, car;
		String kind, status = "1", username = "", mobilephone = "", carname = "", platenumber = "";
		long addtime;
	}
	static class Money { int id, uid, status; long price, addtime; String paytype = "", orderno, info = ""; boolean done; }
	static class Mile { int uid, type, mileage; String info; long time; }
	static class Ret { int car, dealer; String gathering, reimburse, info, detail; long time; }

	static class Seed {
		int optionversion;
		JsonObject version, about, refund, optionlist, selectpara;
		Map<String, List<String>> rules;
		List<Map<String, String>> auctionrule;
		List<Brand> brands; List<Province> provinces; List<User> users; List<Car> cars; List<Session> sessions;
		List<Bid> bids; List<Client> clients; List<Eval> evals; List<Msg> messages; List<News> news;
		List<Own> owncars; List<Want> wants; List<Lead> leads; List<Money> money; List<Mile> mileage;
	}

	final Seed seed;
	final long t0 = now();
	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<Integer, Car> cars = new LinkedHashMap<>();
	final Map<Integer, Session> sessions = new LinkedHashMap<>();
	final Map<Integer, Client> clients = new LinkedHashMap<>();
	final Map<Integer, Msg> msgs = new LinkedHashMap<>();
	final Map<Integer, Own> owns = new LinkedHashMap<>();
	final Map<Integer, Want> wants = new LinkedHashMap<>();
	final Map<Integer, Money> money = new LinkedHashMap<>();
	final List<Bid> bids = new ArrayList<>();
	final List<Eval> evals = new ArrayList<>();
	final List<Lead> leads = new ArrayList<>();
	final List<Mile> miles = new ArrayList<>();
	final List<Ret> rets = new ArrayList<>();
	final List<String> bugs = new ArrayList<>();
	final Map<String, Integer> telcodes = new HashMap<>();
	final Map<String, byte[]> images = new ConcurrentHashMap<>();
	int seq = 10000, imgSeq;

	Store(String json) {
		seed = new Gson().fromJson(json, Seed.class);
		for (User u : seed.users) { u.addtime += t0; users.put(u.id, u); for (String s : u.seedpics) setUserPic(u, s, picture()); }
		for (Car c : seed.cars) {
			c.addtime += t0; c.listtime += t0; if (c.selltime != 0) c.selltime += t0;
			if (c.carname == null) c.carname = carName(c.brandid, c.seriesid, c.stylesid);
			if (c.state == 2 && c.deal_time.isEmpty()) c.deal_time = date(c.selltime);
			for (String s : c.seedpics) c.pics.put(s, picture());
			cars.put(c.id, c);
		}
		for (Session s : seed.sessions) { s.start += t0; s.end += t0; sessions.put(s.id, s); }
		for (Bid b : seed.bids) { b.time += t0; bids.add(b); }
		for (Client c : seed.clients) { c.addtime += t0; clients.put(c.id, c); }
		for (Eval e : seed.evals) { e.addtime += t0; evals.add(e); }
		for (Msg m : seed.messages) { m.addtime += t0; msgs.put(m.id, m); }
		for (News n : seed.news) n.addtime += t0;
		for (Own o : seed.owncars) {
			o.addtime += t0; o.carname = carName(o.brandid, o.seriesid, o.stylesid);
			for (String s : o.seedpics) o.pics.add(picture());
			owns.put(o.id, o);
		}
		for (Want w : seed.wants) { w.addtime += t0; wants.put(w.id, w); }
		for (Lead l : seed.leads) { l.addtime += t0; leads.add(l); }
		for (Money m : seed.money) { m.addtime += t0; if (m.orderno == null) m.orderno = orderNo(m.addtime, m.id); money.put(m.id, m); }
		for (Mile m : seed.mileage) { m.time += t0; miles.add(m); }
		for (Brand b : seed.brands) images.put("brand" + b.id + ".png", png(imgSeq++));
		images.put("splash.png", png(imgSeq++));
		images.put("share.png", png(imgSeq++));
	}

	static long now() { return System.currentTimeMillis() / 1000; }
	synchronized int next() { return ++seq; }
	static String orderNo(long t, int id) { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(t * 1000)) + id; }
	static String date(long s) { return s == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(s * 1000)); }
	static String time(long s) { return s == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s * 1000)); }
	static String w2(double v) { return String.format(Locale.ROOT, "%.2f", v); }
	static double num(String s) { try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; } }
	static int i(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return (int) num(s == null ? "" : s); } }
	/** Money as the UI shows it, in 万元: amounts of 1000 or more are taken as 元 and converted. */
	static String wan(String s) { double v = num(s == null ? "" : s); return w2(v >= 1000 ? v / 10000 : v); }

	/** A new solid-colour PNG stored under a fresh name; returns that name. */
	String picture() { String n = "p" + (++imgSeq) + ".png"; images.put(n, png(imgSeq)); return n; }
	static byte[] png(int k) {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((float) ((k * 0.618034) % 1.0), 0.55f, 0.85f);
		for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try { javax.imageio.ImageIO.write(img, "png", out); } catch (Exception e) { throw new IllegalStateException(e); }
		return out.toByteArray();
	}
	/** Stores an uploaded Base64 picture; returns its stored name, or null when there is no picture. */
	String upload(String b64) {
		if (b64 == null || b64.isBlank() || b64.equals("null")) return null;
		if (b64.startsWith("http")) return b64;
		String s = b64.replaceFirst("^data:[^,]*,", "").replace(' ', '+').replace('-', '+').replace('_', '/');
		byte[] b;
		try { b = Base64.getMimeDecoder().decode(s); } catch (Exception e) { return null; }
		if (b.length == 0) return null;
		String ext = (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') ? ".png" : (b.length > 2 && b[0] == 'G' && b[1] == 'I') ? ".gif" : ".jpg";
		String n = "u" + next() + ext;
		images.put(n, b);
		return n;
	}
	void setUserPic(User u, String field, String name) {
		if (name == null) return;
		switch (field) {
			case "logo": u.logo = name; break;
			case "idcard_frontpic": u.idcard_frontpic = name; break;
			case "idcard_backpic": u.idcard_backpic = name; break;
			case "business_licence": u.business_licence = name; break;
			default:
		}
	}

	// ---- reference data
	Brand brand(int id) { return seed.brands.stream().filter(b -> b.id == id).findFirst().orElse(null); }
	Series series(int id) { for (Brand b : seed.brands) for (Series s : b.series) if (s.id == id) return s; return null; }
	Model style(int id) { for (Brand b : seed.brands) for (Series s : b.series) for (Model m : s.models) if (m.id == id) return m; return null; }
	String carName(int b, int s, int m) {
		Brand br = brand(b); Series se = series(s); Model mo = style(m);
		String n = ((br == null ? "" : br.name) + " " + (se == null ? "" : se.name) + " " + (mo == null ? "" : mo.name)).trim().replaceAll(" +", " ");
		return n.isEmpty() ? "未知车型" : n;
	}
	int brandType(Car c) { Brand b = brand(c.brandid); return b == null ? 7 : b.type; }
	String cityName(int cid) { for (Province p : seed.provinces) for (City c : p.cities) if (c.id == cid) return c.name; return ""; }
	String provinceName(int aid) { for (Province p : seed.provinces) if (p.id == aid) return p.name; return ""; }
	int provinceOf(int cid) { for (Province p : seed.provinces) for (City c : p.cities) if (c.id == cid) return p.id; return 0; }

	// ---- users
	User user(String id) { return users.get(i(id)); }
	User byPhone(String phone) { return users.values().stream().filter(u -> u.mobilephone.equals(phone)).findFirst().orElse(null); }
	/** The dealer a user works for: a dealer is their own, a salesman's is his dealer. */
	User dealerOf(User u) { return u == null ? null : u.isdealer == 2 ? u : u.isdealer == 3 ? users.get(u.dealerid) : null; }
	List<User> salesmen(int dealer) { return users.values().stream().filter(u -> u.isdealer == 3 && u.dealerid == dealer).collect(Collectors.toList()); }
	String nameOf(int uid) { User u = users.get(uid); return u == null ? "" : u.name; }
	boolean unread(int uid) { return msgs.values().stream().anyMatch(m -> m.uid == uid && m.isread == 0); }
	long bond(int uid) {
		long b = 0;
		for (Money m : money.values()) if (m.uid == uid && m.done) b += m.status == 1 ? m.price : -m.price;
		return b;
	}

	// ---- auctions
	List<Bid> bidsOf(Car c) { return bids.stream().filter(b -> b.car == c.id).collect(Collectors.toList()); }
	long maxBid(Car c) { return bidsOf(c).stream().mapToLong(b -> b.price).max().orElse(0); }
	long myBid(Car c, int uid) { return bidsOf(c).stream().filter(b -> b.uid == uid).mapToLong(b -> b.price).max().orElse(0); }
	Bid lastBid(Car c, int uid) { Bid r = null; for (Bid b : bidsOf(c)) if (b.uid == uid && (r == null || b.time >= r.time)) r = b; return r; }
	/** 99 not started, 0 bidding, 1 ended, as the auction screens read it. */
	int auctionStatus(Car c) { Session s = sessions.get(c.session); long n = now(); return s == null ? 1 : n < s.start ? 99 : n < s.end ? 0 : 1; }
	/** The highest bidder of an ended auction, or 0. */
	int winner(Car c) {
		if (c.session == 0 || auctionStatus(c) != 1) return 0;
		Bid w = null;
		for (Bid b : bidsOf(c)) if (w == null || b.price > w.price) w = b;
		return w == null ? 0 : w.uid;
	}
	static String bidWan(long yuan) { return w2(yuan / 10000.0); }

	// ---- dealer reports, shared by the count pages and their drill-down actions
	static long[] range(String st, String et) {
		long a = (long) num(st == null ? "" : st), b = (long) num(et == null ? "" : et);
		return new long[]{a, b <= 0 ? Long.MAX_VALUE : b};
	}
	static boolean in(long t, long[] r) { return t >= r[0] && t <= r[1]; }
	/** Customers of a dealer (optionally one salesman's) added in the range; dealtype "0" all, "1".."3" by deal state. */
	List<Client> reportClients(int dealer, String saleid, long[] r, String dealtype) {
		int sale = i(saleid);
		return clients.values().stream().filter(c -> c.dealer == dealer && (sale <= 0 || c.sale == sale) && in(c.addtime, r)
				&& (dealtype == null || dealtype.equals("0") || dealtype.isEmpty() || c.deal.equals(dealtype))).collect(Collectors.toList());
	}
	/** Cars of a dealer moved in the range: out = sold (catid 2), otherwise taken into stock (catid 1). */
	List<Car> reportCars(int dealer, boolean out, long[] r) {
		return cars.values().stream().filter(c -> c.owner == dealer && (out ? c.state == 2 && in(c.selltime, r) : c.state != 0 && in(c.addtime, r)))
				.collect(Collectors.toList());
	}
	/** Finance rows: 1 every sale, 2 sales at a profit, 3 sales at a loss or even, 4 cars returned after sale. */
	List<Map<String, Object>> finance(int dealer, String employee, long[] r, String cat) {
		int sale = i(employee);
		List<Map<String, Object>> out = new ArrayList<>();
		if ("4".equals(cat)) {
			for (Ret t : rets) {
				Car c = cars.get(t.car);
				if (t.dealer == dealer && in(t.time, r) && c != null)
					out.add(Api.o("carname", c.carname, "bidprice", c.bidprice, "price", wan(t.gathering), "profit", w2(num(wan(t.gathering)) - num(wan(t.reimburse))), "dealtime", date(t.time)));
			}
			return out;
		}
		for (Car c : reportCars(dealer, true, r)) {
			if (sale > 0 && c.seller != sale) continue;
			double p = num(c.sellprice) - num(c.bidprice);
			if ("2".equals(cat) && p <= 0 || "3".equals(cat) && p > 0) continue;
			out.add(Api.o("carname", c.carname, "bidprice", c.bidprice, "price", c.sellprice, "profit", w2(p), "dealtime", c.deal_time));
		}
		return out;
	}

	static <T> List<T> filter(Collection<T> c, Predicate<T> p) { return c.stream().filter(p).collect(Collectors.toList()); }
}
