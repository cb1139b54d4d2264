/*
 * Stand-in for the app's server, which can't be had: the 74 API actions (requests without m=),
 * dispatched on a=. Each reply carries the field names and types the app's request classes parse,
 * computed from the request (query and form alike, and the values inside the DES token) and the state.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import stubserver.Store.*;

import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Store.*;

final class Api {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final int PAGE = 10;
	private final StubServer srv;
	private final Store st;
	private final Random rnd = new Random();
	private Map<String, String> p;
	private String plain;
	private String[] tk;

	Api(StubServer srv) { this.srv = srv; this.st = srv.store; }

	/** Handles one API request; the caller holds the store's lock. */
	String call(Map<String, String> params) {
		p = params;
		plain = srv.decrypt(p.get("token"));
		tk = plain.split("#", -1);
		String a = p.getOrDefault("a", "");
		Object r;
		switch (a) {
			case "gettoken": r = gettoken(); break;
			case "updateversion": r = version(); break;
			case "about": r = about(); break;
			case "optionlist": r = st.seed.optionlist; break;
			case "selectpara": r = st.seed.selectpara; break;
			case "brand": r = st.seed.brands.stream().map(b -> o("id", b.id, "b_id", b.id, "b_name", b.name, "pic", srv.img("brand" + b.id + ".png"),
					"icon", srv.img("brand" + b.id + ".png"), "mark", b.mark)).collect(Collectors.toList()); break;
			case "subbrand": { Brand b = st.brand(n("brand")); r = b == null ? List.of() : b.series.stream().map(x -> o("series_id", x.id,
					"series_name", x.name, "series_groupname", x.group)).collect(Collectors.toList()); break; }
			case "subsubbrand": { Series x = st.series(n("brand")); r = x == null ? List.of() : x.models.stream().map(m -> o("styles_id", m.id,
					"styles_name", m.name, "styles_year", m.year)).collect(Collectors.toList()); break; }
			case "city": r = o("list", st.seed.provinces.stream().map(v -> o("id", v.id, "name", v.name, "city",
					GSON.toJson(v.cities.stream().map(c -> o("id", c.id, "name", c.name)).collect(Collectors.toList())))).collect(Collectors.toList())); break;
			case "login": r = login(); break;
			case "regjudge": r = st.byPhone(s("mobilephone")) != null ? fail("该手机号已注册") : ok("该手机号可以注册"); break;
			case "sendmsg": r = sendmsg(); break;
			case "register": r = register(); break;
			case "modifypwd": r = modifypwd(); break;
			case "updateinfo": r = updateinfo(); break;
			case "bug": if (s("bugcode").isEmpty()) r = fail("错误报告为空"); else { st.bugs.add(s("bugcode")); r = ok("已收到错误报告"); } break;
			case "addmycar": r = addmycar(); break;
			case "addbuycar": r = addbuycar(); break;
			case "mycars": r = mycars(); break;
			case "mywantcars": r = mywantcars(); break;
			case "delmycars": r = delmycars(); break;
			case "delmywantcars": r = delmywantcars(); break;
			case "orderstatus": r = orderstatus(); break;
			case "sellcar": case "certification": r = lead(a.equals("sellcar") ? "sell" : "cert"); break;
			case "ordercar": r = ordercar(); break;
			case "search": r = search(); break;
			case "collectcars": { User u = me(); r = paged("list", u == null ? List.of() : rows(u.favs.stream().map(st.cars::get)
					.filter(Objects::nonNull).collect(Collectors.toList()))); break; }
			case "carmode": case "delcollect": r = favourite(a.equals("carmode")); break;
			case "subscribelist": r = subscribelist(); break;
			case "buyrecords": r = buyrecords(); break;
			case "cars": case "removalcars": r = carDetail(a.equals("removalcars")); break;
			case "auctiondetail": r = auctiondetail(); break;
			case "carharms": r = carharms(); break;
			case "auctionindex": r = auctionindex(); break;
			case "auctionlist": r = auctionlist(); break;
			case "deacocars": r = deacocars(); break;
			case "bid": r = bid(); break;
			case "comauction": r = comauction(); break;
			case "bidrecord": r = bidrecord(); break;
			case "winrecord": r = winrecord(); break;
			case "bail": { User u = me(); r = o("mybail", o("bond", w2(u == null ? 0 : st.bond(u.id)))); break; }
			case "mybail": r = mybail(); break;
			case "recharge": r = recharge(); break;
			case "subrecharge": r = subrecharge(); break;
			case "applyrefund": r = applyrefund(); break;
			case "message": r = message(); break;
			case "messdetail": r = messdetail(); break;
			case "isreadmessage": r = isreadmessage(); break;
			case "bind": r = bind(); break;
			case "dealerindex": r = dealerindex(); break;
			case "dealercars": r = dealercars(); break;
			case "sellingcars": r = sellingcars(); break;
			case "carinfo": r = carinfo(); break;
			case "addcarinfo": r = addcarinfo(); break;
			case "backcars": r = p.containsKey("isputaway") ? intoStock() : carBack(); break;
			case "storagecars": case "soldout": r = shelf(a.equals("storagecars")); break;
			case "removal": r = removal(); break;
			case "mileagelist": r = mileagelist(); break;
			case "clientlist": r = p.containsKey("starttime") ? clientReport() : clientList(false); break;
			case "customertlist": r = clientList(true); break;
			case "customertdetail": r = customerOf(st.clients.get(n("clientid"))); break;
			case "clientdetail": { Client k = st.clients.get(n("clientid")); Car c = k == null ? null : st.cars.get(k.car);
				r = o("carinfo", c == null ? o() : row(c), "cliinfo", customerOf(k)); break; }
			case "receivingstate": r = receivingstate(); break;
			case "subclient": r = subclient(); break;
			case "customertrack": { User u = me(); r = tracking(u == null ? List.of() : filter(st.clients.values(), k -> k.sale == u.id)); break; }
			case "clitraindex": { User d = st.dealerOf(me()); int sale = n("saleid");
				r = tracking(d == null ? List.of() : filter(st.clients.values(), k -> k.dealer == d.id && (sale <= 0 || k.sale == sale))); break; }
			case "evaluate": r = evaluate(); break;
			case "evaluationlist": r = evaluationlist(); break;
			case "onbound": r = onbound(); break;
			case "inexdetail": { User d = st.dealerOf(me());
				r = pagedB(d == null ? List.of() : st.finance(d.id, s("employeeid"), range(s("starttime"), s("endtime")), s("catid"))); break; }
			default: r = fail("未知的接口: " + a);
		}
		return r instanceof String ? (String) r : GSON.toJson(r);
	}

	// ---- helpers

	/** An ordered JSON object from key/value pairs; a null value becomes "". */
	static Map<String, Object> o(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1] == null ? "" : kv[k + 1]);
		return m;
	}
	static Map<String, Object> ok(String msg) { return o("succ", "true", "msg", msg); }
	static Map<String, Object> fail(String msg) { return o("succ", "false", "msg", msg); }
	/** A parameter, "" when absent or the literal "null" the app sends for unset values. */
	private String s(String k) { String v = p.get(k); return v == null || v.equals("null") ? "" : v.trim(); }
	private int n(String k) { return i(s(k)); }
	private String tk(int k) { return tk.length > k ? tk[k] : ""; }
	/** The user named first in the token. */
	private User me() { return st.user(tk(0)); }
	private int page() { return Math.max(1, n("page")); }
	private <T> List<T> slice(List<T> all) {
		int from = Math.min(all.size(), (page() - 1) * PAGE);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
	}
	/** Paging read with Gson: list plus page {totalCount, currentPage, pageSize}. */
	private Map<String, Object> paged(String key, List<?> all) {
		return o(key, slice(all), "page", o("totalCount", all.size(), "currentPage", page(), "pageSize", PAGE));
	}
	/** Paging read by hand: list plus page {pageSize}. */
	private Map<String, Object> pagedB(List<?> all) { return o("list", slice(all), "page", o("pageSize", PAGE)); }
	private void message(int uid, int catid, String title, String content, int dealer) {
		Msg m = new Msg(); m.id = st.next(); m.uid = uid; m.catid = catid; m.title = title; m.content = content; m.dealerid = dealer; m.addtime = now();
		st.msgs.put(m.id, m);
	}
	private void mile(int uid, int type, int n, String info) {
		Mile m = new Mile(); m.uid = uid; m.type = type; m.mileage = n; m.info = info; m.time = now(); st.miles.add(m);
	}
	private static String year(String regdate) { return regdate.length() >= 4 ? regdate.substring(0, 4) : regdate; }
	private List<String> pics(Car c) {
		List<String> l = new ArrayList<>();
		for (String s : SLOTS) if (c.pics.containsKey(s)) l.add(srv.img(c.pics.get(s)));
		return l;
	}
	private String mainpic(Car c) { List<String> l = pics(c); return l.isEmpty() ? "" : l.get(0); }
	private String visibleMax(Car c) { return c.catid == 2 && st.auctionStatus(c) != 1 ? "0.00" : bidWan(st.maxBid(c)); }

	/** A car row as DefaultDataMessage (ints stay ints). */
	private Map<String, Object> row(Car c) {
		User d = st.users.get(c.owner);
		return o("id", c.id, "p_id", c.id, "pid", c.id, "uid", c.owner, "aid", c.aid, "cid", c.cid, "carno", c.id, "cartype", c.model,
				"ischeck", i(c.ischeck), "carname", c.carname, "city", st.cityName(c.cid), "color", c.color, "company", d == null ? "" : d.company,
				"address", d == null ? "" : d.address, "mobilephone", d == null ? "" : d.mobilephone, "kilometre", c.kilometre, "mainpic", mainpic(c),
				"price", c.price, "regdate", year(c.regdate), "ontime", c.regdate, "p_ontime", c.regdate, "listtime", date(c.listtime > 0 ? c.listtime : c.addtime),
				"status", c.state == 2 ? "5" : c.onshelf ? "7" : "6", "strikeprice", c.sellprice, "deal_time", c.deal_time, "belongid", c.seller,
				"belong", st.nameOf(c.seller), "comment", "", "deal_type", "", "examreport", "");
	}
	private List<Map<String, Object>> rows(List<Car> l) { return l.stream().map(this::row).collect(Collectors.toList()); }

	/** Sort codes of the list screens: 1 newest listed first, 2 oldest first, 3 cheapest first, 4 dearest first, 5 lowest mileage first. */
	private static void sort(List<Car> l, int code) {
		Comparator<Car> t = Comparator.comparingLong(c -> c.listtime > 0 ? c.listtime : c.addtime);
		Comparator<Car> pr = Comparator.comparingDouble(c -> num(c.price));
		l.sort(code == 2 ? t : code == 3 ? pr : code == 4 ? pr.reversed() : code == 5 ? Comparator.comparingDouble(c -> num(c.kilometre)) : t.reversed());
	}

	/** The filter of the search and auction screens: brand type 1..7 (自主, 欧系, 德系, 美系, 日系, 韩系, 其他), mileage and age ranges (the top tick means no limit), city, keywords. */
	private boolean matches(Car c) {
		int bt = n("brandtype");
		if (bt >= 1 && bt <= 7 && st.brandType(c) != bt) return false;
		if (!within(num(c.kilometre), n("startkilometre"), n("endstartkilometre"), "kilometre")) return false;
		int age = Calendar.getInstance().get(Calendar.YEAR) - i(year(c.regdate));
		if (!within(age, n("startage"), n("endage"), "age")) return false;
		if (n("cid") > 0 && c.cid != n("cid")) return false;
		String kw = s("keywords").toLowerCase(Locale.ROOT);
		return kw.isEmpty() || (c.carname + " " + st.cityName(c.cid)).toLowerCase(Locale.ROOT).contains(kw);
	}
	private boolean within(double v, int lo, int hi, String ticks) {
		String[] t = GSON.fromJson(st.seed.optionlist.get(ticks), String[].class);
		int top = t.length == 0 ? Integer.MAX_VALUE : i(t[t.length - 1]);
		return v >= lo && (hi <= 0 || hi >= top || v <= hi);
	}

	// ---- bootstrap and account

	private Object gettoken() {
		boolean known = Objects.equals(s("appid"), srv.cfg.appid) && Objects.equals(s("appkey"), srv.cfg.appkey);
		JsonObject v = st.seed.version;
		return o("token", known ? "t" + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) : "", "optionversion", st.seed.optionversion,
				"pic", srv.img("splash.png"), "version", StubServer.versionCode(v.get("versioncode").getAsInt()), "msg", known ? "ok" : "appid或appkey错误");
	}

	private Object version() {
		JsonObject v = st.seed.version;
		int seeded = v.get("versioncode").getAsInt(), code = StubServer.versionCode(seeded);
		String apk = v.get("apkname").getAsString();
		return o("versioncode", code, "versionname", code == seeded ? v.get("versionname").getAsString() : code + ".0",
				"updatecontent", v.get("updatecontent").getAsString(), "downloadurl", "http://127.0.0.1:" + srv.port + "/download/" + apk + ".apk",
				"apkname", apk, "isforceupdate", StubServer.forceUpdate(v.get("isforceupdate").getAsInt()));
	}

	private Object about() {
		JsonObject a = st.seed.about;
		String link = a.get("sharelink").getAsString(), pic = a.get("sharepicture").getAsString();
		return o("about", o("about", a.get("about").getAsString(), "tel", a.get("tel").getAsString(), "sharecontent", a.get("sharecontent").getAsString(),
				"sharelink", link.isEmpty() ? srv.base() + "m=news" : link, "sharepicture", pic.isEmpty() ? srv.img("share.png") : pic));
	}

	private Object login() {
		User u = st.byPhone(s("mobilephone"));
		if (u == null || !u.password.equals(s("password")))
			return o("succ", "false", "msg", "账号或密码错误", "isdealer", 0, "ischeck", "", "auctionrule", List.of());
		User d = st.dealerOf(u);
		return o("succ", "true", "msg", "登录成功", "userid", String.valueOf(u.id), "mobilephone", u.mobilephone, "isdealer", u.isdealer,
				"ischeck", u.ischeck, "name", u.name, "sex", u.sex, "qq", u.qq, "birthday", u.birthday, "logo", srv.img(u.logo), "email", u.email,
				"address", u.address, "company", u.company, "idcard", u.idcard, "cid", u.cid, "city", st.cityName(u.cid), "aid", u.aid,
				"province", st.provinceName(u.aid), "isauction", u.isauction, "isattestation", u.isattestation,
				"dealerid", d == null ? "" : String.valueOf(d.id), "dealername", d == null ? "" : d.company,
				"idcard_frontpic", srv.img(u.idcard_frontpic), "business_licence", srv.img(u.business_licence),
				"messinfo", st.unread(u.id) ? 1 : 0, "auctionrule", st.seed.auctionrule);
	}

	private Object sendmsg() {
		String phone = s("mobilephone");
		if (!phone.matches("1\\d{10}")) return o("succ", "false", "msg", "手机号格式不正确", "telcode", 0);
		int code = 1000 + rnd.nextInt(9000);
		st.telcodes.put(phone, code);
		return o("succ", "true", "msg", "验证码已发送", "telcode", code);
	}

	private Object register() {
		String phone = s("mobilephone");
		if (phone.isEmpty() || s("password").isEmpty()) return fail("手机号和密码不能为空");
		if (st.byPhone(phone) != null) return fail("该手机号已注册");
		User u = new User();
		u.id = st.next(); u.mobilephone = phone; u.password = s("password"); u.isdealer = n("isdealer") == 2 ? 2 : 1;
		u.ischeck = u.isdealer == 2 ? "0" : "1"; u.addtime = now();
		profile(u);
		st.setUserPic(u, "idcard_frontpic", st.upload(p.get("idcardpic")));
		st.setUserPic(u, "idcard_backpic", st.upload(p.get("idcard_backpic")));
		st.users.put(u.id, u);
		mile(u.id, 1, 50, "注册奖励");
		message(u.id, 2, "欢迎注册", u.isdealer == 2 ? "您的商家资料已提交，审核通过后即可登录。" : "欢迎注册，完善资料并认证后可发布车源。", 0);
		return ok(u.isdealer == 2 ? "注册成功，请等待审核" : "注册成功");
	}

	/** Profile fields present in the request (register and updateinfo). */
	private void profile(User u) {
		if (p.containsKey("nicname")) u.name = s("nicname");
		if (p.containsKey("sex")) u.sex = s("sex");
		if (p.containsKey("intention")) u.intention = s("intention");
		if (p.containsKey("birthday")) u.birthday = s("birthday");
		if (p.containsKey("qq")) u.qq = s("qq");
		if (p.containsKey("email")) u.email = s("email");
		if (p.containsKey("company")) u.company = s("company");
		if (p.containsKey("address")) u.address = s("address");
		if (p.containsKey("idcard")) u.idcard = s("idcard");
		if (!st.cityName(n("cityid")).isEmpty()) { u.cid = n("cityid"); u.aid = st.provinceOf(u.cid); }
		else if (!st.provinceName(n("provinceid")).isEmpty()) u.aid = n("provinceid");
		for (String f : new String[]{"logo", "idcard_frontpic", "business_licence"}) st.setUserPic(u, f, st.upload(p.get(f)));
	}

	private Object modifypwd() {
		User u;
		if (p.containsKey("oldpwd") || p.containsKey("uid")) {
			u = st.user(s("uid"));
			if (u == null) u = me();
			if (u == null) return fail("用户不存在");
			if (!u.password.equals(s("oldpwd"))) return fail("原密码错误");
		} else {
			u = st.byPhone(s("mobilephone"));
			if (u == null) return fail("该手机号未注册");
		}
		if (s("newpwd").isEmpty()) return fail("新密码不能为空");
		u.password = s("newpwd");
		return ok("密码修改成功");
	}

	private Object updateinfo() {
		User u = me();
		if (u == null) u = st.byPhone(s("mobilephone"));
		if (u == null) return fail("请先登录");
		profile(u);
		return ok("资料修改成功");
	}

	// ---- personal user: own cars, wanted cars, leads, bookings

	private Object addmycar() {
		User u = me();
		if (u == null) return fail("请先登录");
		if (s("platenumber").isEmpty() || n("brandid") <= 0) return fail("请填写车牌号并选择车型");
		Own o = new Own();
		o.id = st.next(); o.uid = u.id; o.brandid = n("brandid"); o.seriesid = n("seriesid"); o.stylesid = n("stylesid");
		o.carname = st.carName(o.brandid, o.seriesid, o.stylesid); o.platenumber = s("platenumber"); o.framenumber = s("framenumber"); o.addtime = now();
		for (int k = 1; k <= 4; k++) { String name = st.upload(p.get("pic" + k)); if (name != null) o.pics.add(name); }
		st.owns.put(o.id, o);
		u.isattestation = "1";
		mile(u.id, 1, 20, "发布车源奖励");
		return ok("提交成功，您已成为认证会员");
	}

	private Object addbuycar() {
		User u = me();
		if (u == null) return fail("请先登录");
		if (n("brandid") <= 0) return fail("请选择想买的车型");
		Want w = new Want();
		w.id = st.next(); w.uid = u.id; w.aid = n("provinceid"); w.cid = n("cityid"); w.brandid = n("brandid"); w.seriesid = n("seriesid");
		w.stylesid = n("stylesid"); w.price = s("price"); w.addtime = now();
		// the form sends the picker's index (0 是, 1 否); the lists read "1" as checked
		w.ischeck = s("ischeck").equals("0") ? "1" : "0";
		st.wants.put(w.id, w);
		u.isattestation = "1";
		mile(u.id, 1, 20, "登记购车意向奖励");
		return ok("提交成功，您已成为认证会员");
	}

	private Object mycars() {
		User u = me();
		return o("list", u == null ? List.of() : st.owns.values().stream().filter(x -> x.uid == u.id).map(x -> o("id", "" + x.id, "uid", "" + x.uid,
				"puid", "" + x.uid, "carname", x.carname, "city", st.cityName(u.cid), "framenumber", x.framenumber, "platenumber", x.platenumber,
				"ischeck", "0", "mainpic", x.pics.isEmpty() ? "" : srv.img(x.pics.get(0)), "p_mainpic", x.pics.isEmpty() ? "" : srv.img(x.pics.get(0)),
				"price", "", "status", x.status)).collect(Collectors.toList()));
	}

	private Object mywantcars() {
		User u = me();
		return o("list", u == null ? List.of() : st.wants.values().stream().filter(x -> x.uid == u.id).map(x -> o("id", "" + x.id, "uid", "" + x.uid,
				"puid", "" + x.uid, "carname", st.carName(x.brandid, x.seriesid, x.stylesid), "city", (st.provinceName(x.aid) + " " + st.cityName(x.cid)).trim(),
				"price", x.price, "ischeck", x.ischeck, "status", x.status, "framenumber", "", "platenumber", "", "mainpic", "", "p_mainpic", ""))
				.collect(Collectors.toList()));
	}

	private Object delmycars() {
		Own o = st.owns.get(i(tk(2)));
		if (o == null || o.uid != i(tk(0))) return fail("车辆不存在");
		if (!o.status.equals("0")) return fail("该车辆暂时无法删除");
		st.owns.remove(o.id);
		return ok("删除成功");
	}

	private Object delmywantcars() {
		Want w = st.wants.get(i(tk(2)));
		if (w == null || w.uid != i(tk(0))) return fail("意向不存在");
		st.wants.remove(w.id);
		return ok("删除成功");
	}

	private Object orderstatus() {
		String status = s("status");
		if (status.isEmpty()) return fail("预约失败");
		Own o = st.owns.get(i(tk(2)));
		Want w = st.wants.get(i(tk(2)));
		if (o != null && o.uid == i(tk(0))) o.status = status;
		else if (w != null && w.uid == i(tk(0))) w.status = status;
		else return fail("车辆不存在");
		return ok("预约成功");
	}

	private Object lead(String kind) {
		if (s("mobilephone").isEmpty()) return fail("请填写联系电话");
		User u = st.user(s("uid"));
		if (u == null) u = me();
		Lead l = new Lead();
		l.id = st.next(); l.kind = kind; l.uid = u == null ? 0 : u.id; l.username = s("username"); l.mobilephone = s("mobilephone");
		l.aid = Math.max(0, n("provinceid")); l.cid = Math.max(0, n("cityid")); l.brandid = Math.max(0, n("brandid"));
		l.seriesid = Math.max(0, n("seriesid")); l.stylesid = Math.max(0, n("stylesid")); l.platenumber = s("platenumber");
		l.carname = s("carname").isEmpty() ? st.carName(l.brandid, l.seriesid, l.stylesid) : s("carname"); l.addtime = now();
		st.leads.add(l);
		String what = kind.equals("sell") ? "卖车预约" : "车辆认证申请";
		if (u != null) message(u.id, 2, what + "已受理", "您的" + what + "（" + l.carname + "）已受理，工作人员将尽快与您联系。", 0);
		return ok(what + "提交成功，工作人员将尽快与您联系");
	}

	private Object ordercar() {
		Car c = st.cars.get(n("carid"));
		if (c == null || c.state != 1) return fail("该车辆不可预约");
		User u = st.user(s("uid"));
		if (u == null) u = me();
		int uid = u == null ? 0 : u.id;
		if (uid > 0 && st.clients.values().stream().anyMatch(k -> k.uid == uid && k.car == c.id)) return fail("您已预约过该车辆");
		int dealer = c.owner > 0 ? c.owner : n("dealerid");
		List<User> sm = st.salesmen(dealer);
		Client k = new Client();
		k.id = st.next(); k.dealer = dealer; k.sale = sm.isEmpty() ? 0 : sm.get(0).id; k.uid = uid; k.car = c.id;
		k.name = s("username").isEmpty() && u != null ? u.name : s("username"); k.tel = s("mobilephone"); k.sex = u == null ? "" : u.sex;
		k.purintention = c.carname; k.online = "1"; k.addtime = now();
		st.clients.put(k.id, k);
		message(dealer, 2, "新的看车预约", k.name + "（" + k.tel + "）预约看车：" + c.carname, 0);
		if (k.sale > 0) message(k.sale, 2, "新的看车预约", k.name + "（" + k.tel + "）预约看车：" + c.carname, dealer);
		return ok("预约成功");
	}

	private Object subscribelist() {
		User u = me();
		List<Client> l = u == null ? List.of() : filter(st.clients.values(), k -> k.uid == u.id && st.cars.containsKey(k.car));
		l.sort(Comparator.comparingLong((Client k) -> k.addtime).reversed());
		return paged("list", l.stream().map(k -> {
			Map<String, Object> r = row(st.cars.get(k.car));
			r.putAll(o("id", k.id, "belongid", k.sale, "belong", st.nameOf(k.sale), "comment", k.evaluated ? "1" : "0", "deal_type", k.deal,
					"deal_time", date(k.addtime), "listtime", date(k.addtime)));
			return r;
		}).collect(Collectors.toList()));
	}

	private Object buyrecords() {
		User u = me();
		Matcher m = Pattern.compile("s(\\d+)$").matcher(plain);
		String status = m.find() ? m.group(1) : "0";
		List<Car> l = u == null ? List.of() : filter(st.cars.values(), c -> {
			Client k = st.clients.get(c.buyer);
			return c.state == 2 && k != null && k.uid == u.id && (status.equals("0") || status.equals("5"));
		});
		l.sort(Comparator.comparingLong((Car c) -> c.selltime).reversed());
		return paged("list", rows(l));
	}

	// ---- cars: search, favourites, details, inspection pictures

	private Object search() {
		User t = me();
		boolean shop = t != null && t.isdealer == 2;
		List<Car> l = filter(st.cars.values(), c -> c.state == 1 && (shop ? c.owner == t.id : c.onshelf) && matches(c));
		// The home list's pages: 1 newest listed; the age row 2 youngest first, 3 oldest first; the
		// price row 4 dearest first, 5 cheapest first.
		Comparator<Car> age = Comparator.comparing((Car c) -> c.regdate).reversed(), pr = Comparator.comparingDouble(c -> num(c.price));
		int code = n("s");
		if (code == 2 || code == 3) l.sort(code == 2 ? age : age.reversed());
		else if (code == 4 || code == 5) l.sort(code == 4 ? pr.reversed() : pr);
		else sort(l, 1);
		return paged("list", rows(l));
	}

	private Object favourite(boolean add) {
		User u = me();
		if (u == null) return fail("请先登录");
		int id = i(tk(2));
		if (!st.cars.containsKey(id)) return fail("车辆不存在");
		if (add == u.favs.contains(id)) return fail(add ? "您已收藏过该车辆" : "该车辆未收藏");
		if (add) u.favs.add(id); else u.favs.remove((Integer) id);
		return ok(add ? "收藏成功" : "已取消收藏");
	}

	private Object carDetail(boolean sold) {
		Car c = st.cars.get(n("id"));
		if (c == null) return "null";
		User u = st.user(s("uid"));
		if (u == null) u = me();
		int uid = u == null ? 0 : u.id;
		User d = st.users.get(c.owner);
		Map<String, Object> r = o("id", c.id, "carname", c.carname, "price", c.price, "kilometre", c.kilometre, "regdate", year(c.regdate),
				"city", st.cityName(c.cid), "p_pics", pics(c), "ischeck", c.ischeck, "address", d == null ? "" : d.address,
				"mobilephone", d == null ? "" : d.mobilephone, "company", d == null ? "" : d.company,
				"iscollect", u != null && u.favs.contains(c.id) ? 1 : 0,
				"isorder", uid > 0 && st.clients.values().stream().anyMatch(k -> k.uid == uid && k.car == c.id) ? 1 : 0,
				"dealerid", String.valueOf(c.owner), "carurl", srv.base() + "m=cars&a=main&carid=" + c.id, "bidprice", c.bidprice,
				"tuzhongtel", st.seed.about.get("tel").getAsString(), "carfrom", !c.carfrom.isEmpty() ? c.carfrom : d == null ? "" : d.company);
		if (sold) r.putAll(o("p_bidprice", c.bidprice, "sellprice", c.sellprice.isEmpty() ? "0.00" : c.sellprice, "sellname", st.nameOf(c.seller),
				"selltime", c.deal_time));
		return r;
	}

	private Object auctiondetail() {
		Car c = st.cars.get(n("id"));
		Session s = c == null ? null : st.sessions.get(c.session);
		if (s == null) return "null";
		User u = me();
		return o("id", c.id, "carname", c.carname, "kilometre", c.kilometre, "regdate", year(c.regdate), "city", st.cityName(c.cid),
				"p_pics", pics(c), "ischeck", c.ischeck, "catid", c.catid, "status", st.auctionStatus(c), "starttime", (int) s.start, "endtime", (int) s.end,
				"maxprice", visibleMax(c), "myprice", bidWan(u == null ? 0 : st.myBid(c, u.id)), "minprice", c.minprice,
				"carurl", srv.base() + "m=cars&a=carmain&carid=" + c.id, "iscollect", u != null && u.favs.contains(c.id) ? 1 : 0);
	}

	private Object carharms() {
		Car c = st.cars.get(n("carid"));
		List<Map<String, Object>> l = new ArrayList<>();
		for (int k = 0; c != null && k < SLOTS.length; k++)
			if (c.pics.containsKey(SLOTS[k])) l.add(o("picurl", srv.img(c.pics.get(SLOTS[k])), "title", SLOT_TITLES[k]));
		return o("pic", l);
	}

	// ---- auctions

	private Map<String, Object> auctionCar(Car c, int uid) {
		return o("id", c.id, "auctionid", c.session, "carname", c.carname, "kilometre", c.kilometre, "regdate", year(c.regdate), "mainpic", mainpic(c),
				"city", st.cityName(c.cid), "maxprice", visibleMax(c), "myprice", bidWan(st.myBid(c, uid)), "minprice", c.minprice,
				"ischeck", i(c.ischeck), "catid", c.catid);
	}

	private Object auctionindex() {
		long t = now();
		List<Session> l = filter(st.sessions.values(), s -> s.end > t);
		l.sort(Comparator.comparingLong(s -> s.start));
		return o("list", l.stream().map(s -> {
			long left = s.start > t ? s.start - t : s.end - t;
			return o("id", s.id, "title", s.title, "endtime", String.valueOf(s.end),
					"resttime", (s.start > t ? "距开始" : "剩余") + left / 3600 + "小时" + left % 3600 / 60 + "分",
					"carcount", (int) st.cars.values().stream().filter(c -> c.session == s.id && matches(c)).count(), "list", List.of());
		}).collect(Collectors.toList()));
	}

	private Object auctionlist() {
		int sid = n("indexid");
		User u = st.user(s("uid"));
		if (u == null) u = me();
		int uid = u == null ? 0 : u.id;
		return o("indexid", sid, "list", st.cars.values().stream().filter(c -> c.session == sid && matches(c)).map(c -> auctionCar(c, uid))
				.collect(Collectors.toList()));
	}

	private Object deacocars() {
		User u = me();
		List<Map<String, Object>> out = new ArrayList<>();
		for (Session s : st.sessions.values()) {
			List<Car> l = u == null ? List.of() : filter(st.cars.values(), c -> c.session == s.id && u.favs.contains(c.id));
			if (l.isEmpty()) continue;
			out.add(o("titlecount", s.title + "（" + l.size() + "辆）", "endtime", String.valueOf(s.end), "id", String.valueOf(s.id),
					"aucars", l.stream().map(c -> o("pid", "" + c.id, "carname", c.carname, "city", st.cityName(c.cid), "regdate", year(c.regdate),
							"bidprice", bidWan(st.myBid(c, u.id)), "maxprice", visibleMax(c), "minprice", c.minprice, "kilometre", c.kilometre,
							"catid", "" + c.catid, "mainpic", mainpic(c), "ischeck", "" + i(c.ischeck))).collect(Collectors.toList())));
		}
		return o("deacars", out);
	}

	private Object bid() {
		User u = me();
		if (u == null) return fail("请先登录");
		Car c = st.cars.get(i(tk(2)));
		if (c == null || c.session == 0) return fail("竞拍车辆不存在");
		if (!"1".equals(u.isauction)) return fail("您还不是竞拍会员");
		if (st.auctionStatus(c) != 0) return fail("不在竞拍中");
		long price = (long) num(s("price"));
		if (price <= 0) return fail("请输入正确的出价");
		if (price < Math.round(num(c.minprice) * 10000)) return fail("出价不能低于起拍价" + c.minprice + "万元");
		if (c.catid == 2 && st.myBid(c, u.id) > 0) return fail("暗拍每位会员只能出价一次");
		if (c.catid != 2 && price <= st.maxBid(c)) return fail("出价须高于当前最高价" + bidWan(st.maxBid(c)) + "万元");
		if (st.bond(u.id) <= 0) return fail("保证金余额不足，请先充值");
		Bid b = new Bid(); b.car = c.id; b.uid = u.id; b.price = price; b.time = now();
		st.bids.add(b);
		return ok("出价成功,您出的价是" + price + "元!");
	}

	private Object comauction() {
		List<Car> l = filter(st.cars.values(), c -> st.winner(c) > 0);
		l.sort(Comparator.comparingLong((Car c) -> st.sessions.get(c.session).end).reversed());
		return o("list", l.stream().map(c -> o("auctiontime", date(st.sessions.get(c.session).end), "carname", c.carname, "mainpic", mainpic(c),
				"price", bidWan(st.maxBid(c)))).collect(Collectors.toList()));
	}

	private Object bidrecord() {
		User u = me();
		int cat = n("catid");
		List<Car> l = u == null ? List.of() : filter(st.cars.values(), c -> c.session != 0 && (cat <= 0 || c.catid == cat) && st.myBid(c, u.id) > 0);
		l.sort(Comparator.comparingLong((Car c) -> st.lastBid(c, u.id).time).reversed());
		long t = now();
		return paged("aulist", l.stream().map(c -> {
			Session s = st.sessions.get(c.session);
			int status = st.auctionStatus(c);
			return o("auprice", bidWan(st.myBid(c, u.id)), "autime", time(st.lastBid(c, u.id).time), "carname", c.carname, "catid", "" + c.catid,
					"city", st.cityName(c.cid), "difftime", status == 0 ? (int) (s.end - t) : 0, "endtime", (int) s.end, "kilometre", c.kilometre,
					"mainpic", mainpic(c), "maxprice", visibleMax(c), "pid", c.id, "regdate", year(c.regdate), "starttime", time(s.start),
					"status", status == 1 && st.winner(c) == u.id ? 1 : 0, "uid", "" + u.id);
		}).collect(Collectors.toList()));
	}

	private Object winrecord() {
		User u = me();
		boolean stocked = n("status") == 2;
		List<Car> l = u == null ? List.of() : filter(st.cars.values(), c -> st.winner(c) == u.id && c.stocked == stocked);
		return paged("list", l.stream().map(c -> o("auctime", time(st.sessions.get(c.session).end), "auprice", bidWan(st.myBid(c, u.id)),
				"austatus", c.stocked ? "已入库" : "待入库", "bidtime", time(st.lastBid(c, u.id).time), "business", c.carfrom, "carname", c.carname,
				"city", st.cityName(c.cid), "comany", u.company, "kilometre", c.kilometre, "pid", "" + c.id, "regdate", year(c.regdate)))
				.collect(Collectors.toList()));
	}

	// ---- bond

	private Object mybail() {
		User u = me();
		int status = n("status");
		List<Money> l = u == null ? List.of() : filter(st.money.values(), m -> m.uid == u.id && m.done && m.status == status);
		l.sort(Comparator.comparingLong((Money m) -> m.addtime).reversed());
		long sum = l.stream().mapToLong(m -> m.price).sum();
		return o("sum", w2(sum), "list", pagedB(l.stream().map(m -> o("addtime", time(m.addtime), "orderno", m.orderno, "price", w2(m.price)))
				.collect(Collectors.toList())));
	}

	private Object recharge() {
		User u = me();
		if (u == null) return fail("请先登录");
		long price = Math.round(num(s("price")));
		if (price <= 0) return fail("请输入正确的充值金额");
		Money m = new Money();
		m.id = st.next(); m.uid = u.id; m.status = 1; m.price = price; m.addtime = now(); m.orderno = orderNo(m.addtime, m.id); m.info = "保证金充值";
		st.money.put(m.id, m);
		return o("recharge", o("id", "" + m.id, "info", "保证金充值" + price + "元", "orderno", m.orderno));
	}

	/**
	 * Submits a recharge order, which stays unpaid and credits nothing: offline (paytype 1) is paid at the service hall
	 * or by transfer, online (2) through the payment service; neither reports a payment here.
	 */
	private Object subrecharge() {
		Money m = st.money.get(n("id"));
		User u = st.user(s("uid"));
		if (u == null) u = me();
		if (m == null || m.status != 1 || u == null || m.uid != u.id) return fail("充值订单不存在");
		if (m.done) return fail("该订单已完成");
		m.paytype = s("paytype");
		if (!m.paytype.equals("1")) return ok("订单已提交，请完成支付");
		return ok("订单已提交，尚未付款：请到服务大厅缴款或转账，到账后计入保证金");
	}

	private Object applyrefund() {
		User u = me();
		if (u == null) return fail("请先登录");
		long price = Math.round(num(s("price")));
		if (price <= 0) return fail("请输入正确的退款金额");
		if (price > st.bond(u.id)) return fail("退款金额超过保证金余额");
		Money m = new Money();
		m.id = st.next(); m.uid = u.id; m.status = 2; m.price = price; m.done = true; m.addtime = now(); m.orderno = orderNo(m.addtime, m.id); m.info = "保证金退款";
		st.money.put(m.id, m);
		JsonObject r = st.seed.refund;
		return o("succ", "true", "msg", "退款申请已提交", "info", r.get("info").getAsString(), "tel", r.get("tel").getAsString(),
				"address", r.get("address").getAsString());
	}

	// ---- messages

	private Object message() {
		User u = st.user(s("uid"));
		if (u == null) u = me();
		int uid = u == null ? -1 : u.id, cat = n("catid");
		List<Msg> l = filter(st.msgs.values(), m -> m.uid == uid && (cat <= 0 || m.catid == cat));
		l.sort(Comparator.comparingLong((Msg m) -> m.addtime).reversed().thenComparing(m -> -m.id));
		return pagedB(l.stream().map(m -> { User d = st.users.get(m.dealerid);
			return o("id", m.id, "title", m.title, "content", m.content, "isread", m.isread, "addtime", time(m.addtime), "b_type", m.b_type,
					"deaname", d == null ? "" : d.company, "dealerid", "" + m.dealerid); }).collect(Collectors.toList()));
	}

	private Object messdetail() {
		Msg m = st.msgs.get(n("mid"));
		if (m == null) return fail("消息不存在");
		return o("info", o("id", "" + m.id, "uid", "" + m.uid, "title", m.title, "content", m.content, "addtime", time(m.addtime),
				"isread", "" + m.isread, "b_type", "" + m.b_type, "dealerid", "" + m.dealerid));
	}

	private Object isreadmessage() {
		Msg m = st.msgs.get(n("mid"));
		if (m == null) return o("succ", "false", "msg", "消息不存在", "isread", 1);
		if (!s("read").equals("0")) m.isread = 1;
		return o("succ", "true", "msg", "已读", "isread", (int) st.msgs.values().stream().filter(x -> x.uid == m.uid && x.isread == 0).count());
	}

	private Object bind() {
		User u = me();
		if (u == null) return fail("请先登录");
		Msg m = st.msgs.get(n("mid"));
		User d = st.user(s("dealerid"));
		if (d == null && m != null) d = st.users.get(m.dealerid);
		if (d == null || d.isdealer != 2) return fail("商家不存在");
		if (u.isdealer == 2) return fail("经销商账号不能绑定其他商家");
		if (u.isdealer == 3 && u.dealerid == d.id) return fail("您已是该商家的销售顾问");
		u.isdealer = 3;
		u.dealerid = d.id;
		if (m != null) m.isread = 1;
		message(d.id, 1, "销售顾问加入", u.name + "（" + u.mobilephone + "）已接受邀请，成为本店销售顾问。", d.id);
		return ok("绑定成功，您已成为" + d.company + "的销售顾问");
	}

	// ---- dealer: shop, stock, sales

	private Object dealerindex() {
		User d = st.user(s("uid"));
		d = st.dealerOf(d != null ? d : me());
		if (d == null) return fail("商家不存在");
		int id = d.id;
		List<Car> shelf = filter(st.cars.values(), c -> c.owner == id && c.state == 1 && c.onshelf);
		sort(shelf, 1);
		return o("carmanage", o("incars", (int) st.cars.values().stream().filter(c -> c.owner == id && c.state == 1).count(),
						"outcars", (int) st.cars.values().stream().filter(c -> c.owner == id && c.state == 2).count()),
				"dealer", o("address", d.address, "logo", srv.img(d.logo), "tel", d.mobilephone, "company", d.company),
				"cars", shelf.stream().limit(PAGE).map(c -> o("carname", c.carname, "mainpic", mainpic(c), "price", c.price, "regdate", year(c.regdate),
						"kilometre", c.kilometre, "city", st.cityName(c.cid), "id", c.id, "ischeck", c.ischeck)).collect(Collectors.toList()),
				"saleman", st.salesmen(id).stream().map(s -> o("salename", s.name, "logo", srv.img(s.logo), "mobilephone", s.mobilephone, "id", "" + s.id))
						.collect(Collectors.toList()));
	}

	/** Stock (status 1; ground 1 on sale, 3 off sale, else all) or sold cars (status 2) of the token user's dealer. */
	private Object dealercars() {
		User d = st.dealerOf(me());
		int status = n("status"), ground = n("ground");
		List<Car> l = d == null ? List.of() : filter(st.cars.values(), c -> c.owner == d.id && (status == 2 ? c.state == 2
				: c.state == 1 && (ground == 1 ? c.onshelf : ground != 3 || !c.onshelf)));
		sort(l, n("orderby"));
		return paged("list", rows(l));
	}

	/** The personal user's cars on their way to sale: sell requests and own cars booked for inspection. */
	private Object sellingcars() {
		User u = me();
		int code = i(tk(2));
		List<Object[]> l = new ArrayList<>();
		if (u != null) {
			for (Lead x : st.leads) if (x.uid == u.id && x.kind.equals("sell")) {
				Car c = st.cars.get(x.car);
				l.add(new Object[]{x.addtime, sellRow(c == null ? x.id : c.id, x.carname, x.status, x.addtime, c == null ? "" : mainpic(c), x.cid, c != null)});
			}
			for (Own x : st.owns.values()) if (x.uid == u.id && !x.status.equals("0"))
				l.add(new Object[]{x.addtime, sellRow(x.id, x.carname, x.status, x.addtime, x.pics.isEmpty() ? "" : srv.img(x.pics.get(0)), u.cid, false)});
		}
		Comparator<Object[]> t = Comparator.comparingLong(a -> (Long) a[0]);
		l.sort(code == 2 || code == 4 ? t : t.reversed());
		return paged("list", l.stream().map(a -> a[1]).collect(Collectors.toList()));
	}
	/** A record on its way to sale; once inspected it names the platform's car, whose report can be read. */
	private Map<String, Object> sellRow(int id, String name, String status, long t, String pic, int cid, boolean report) {
		return o("id", id, "p_id", id, "pid", id, "carname", name, "status", status, "listtime", date(t), "mainpic", pic, "city", st.cityName(cid),
				"price", "0.00", "kilometre", "0.00", "regdate", "", "ischeck", 0, "examreport", report ? "1" : "0");
	}

	private Object carinfo() {
		Car c = st.cars.get(n("pid"));
		if (c == null) return fail("车辆不存在");
		Map<String, Object> r = o("pid", "" + c.id, "p_brand", "" + c.brandid, "p_subbrand", "" + c.seriesid, "p_subsubbrand", "" + c.stylesid,
				"p_allname", c.carname, "aid", "" + c.aid, "cid", "" + c.cid, "city", st.cityName(c.cid), "p_ontime", c.regdate,
				"p_kilometre", c.kilometre, "p_price", c.price, "p_color", c.color, "p_model", "" + c.model, "p_gas", c.gas,
				"p_transfernum", c.transfernum, "p_bidprice", c.bidprice, "p_usetype", c.usetype, "p_transmission", c.transmission, "p_remarks", c.remarks);
		for (String s : SLOTS) r.put("p_" + s, srv.img(c.pics.get(s)));
		return o("carinfo", r);
	}

	private Object addcarinfo() {
		User d = st.dealerOf(me());
		if (d == null) return fail("请先登录经销商账号");
		boolean edit = !s("pid").isEmpty();
		Car c = edit ? st.cars.get(n("pid")) : new Car();
		if (c == null || edit && c.owner != d.id) return fail("车辆不存在");
		if (!edit && (n("stylesid") <= 0 && s("carname").isEmpty() || num(s("price")) <= 0)) return fail("请填写完整的车辆信息");
		boolean rename = !edit || p.containsKey("stylesid") && n("stylesid") != c.stylesid;
		if (n("brandid") > 0) c.brandid = n("brandid");
		if (n("seriesid") > 0) c.seriesid = n("seriesid");
		if (n("stylesid") > 0) c.stylesid = n("stylesid");
		if (!s("carname").isEmpty()) c.carname = s("carname");
		else if (rename) c.carname = st.carName(c.brandid, c.seriesid, c.stylesid);
		if (!st.cityName(n("cid")).isEmpty()) { c.cid = n("cid"); c.aid = st.provinceOf(c.cid); }
		Map<String, Function<String, String>> f = new LinkedHashMap<>();
		f.put("regdate", v -> c.regdate = v); f.put("kilometre", v -> c.kilometre = w2(num(v))); f.put("price", v -> c.price = wan(v));
		f.put("color", v -> c.color = v); f.put("gas", v -> c.gas = v); f.put("bidprice", v -> c.bidprice = wan(v));
		f.put("transfernum", v -> c.transfernum = v); f.put("transmission", v -> c.transmission = v); f.put("usetype", v -> c.usetype = v);
		f.put("remarks", v -> c.remarks = v);
		f.forEach((k, set) -> { if (p.containsKey(k)) set.apply(s(k)); });
		if (n("model") > 0) c.model = n("model");
		for (String s : SLOTS) { String name = st.upload(p.get(s)); if (name != null) c.pics.put(s, name); }
		if (!edit) {
			c.id = st.next(); c.owner = d.id; c.state = 1; c.onshelf = true; c.ischeck = "0"; c.addtime = c.listtime = now();
			st.cars.put(c.id, c);
		}
		return ok(edit ? "车辆信息已修改" : "车辆已入库并上架");
	}

	/** backcars with isputaway: a car won at auction goes into the winner's stock, on sale or not. */
	private Object intoStock() {
		Car c = st.cars.get(n("carid"));
		if (c == null) return fail("车辆不存在");
		if (c.state != 0) return fail("该车辆已在库存中");
		User d = st.dealerOf(me());
		int owner = st.winner(c) > 0 ? st.winner(c) : d == null ? 0 : d.id;
		if (owner == 0) return fail("该车辆没有中标商家");
		c.owner = owner; c.state = 1; c.stocked = true; c.onshelf = s("isputaway").equals("1"); c.addtime = c.listtime = now();
		c.bidprice = bidWan(st.maxBid(c));
		if (num(s("price")) > 0) c.price = wan(s("price"));
		return ok("入库成功");
	}

	/** backcars with gathering: a sold car comes back into stock, off sale. */
	private Object carBack() {
		Car c = st.cars.get(n("carid"));
		if (c == null) return fail("车辆不存在");
		if (c.state != 2) return fail("该车辆未出库，无法回库");
		Ret r = new Ret();
		r.car = c.id; r.dealer = c.owner; r.gathering = s("gathering"); r.reimburse = s("reimburse"); r.info = s("info"); r.detail = s("detail");
		r.time = num(s("addtime")) > 0 ? (long) num(s("addtime")) : now();
		st.rets.add(r);
		c.state = 1; c.onshelf = false; c.buyer = 0; c.seller = 0; c.sellprice = ""; c.deal_time = ""; c.selltime = 0; c.addtime = now();
		return ok("车辆回库成功");
	}

	private Object shelf(boolean up) {
		Car c = st.cars.get(n("carid"));
		if (c == null || c.state != 1) return fail("该车辆不在库存中");
		if (up) {
			if (!s("isputaway").equals("1")) return fail("请确认上架");
			if (num(s("price")) > 0) c.price = wan(s("price"));
			c.onshelf = true;
			c.listtime = now();
			return ok("上架成功");
		}
		c.onshelf = false;
		return ok("下架成功");
	}

	private Object removal() {
		Car c = st.cars.get(n("carid"));
		if (c == null || c.state != 1) return fail("该车辆不在库存中");
		if (num(s("price")) <= 0) return fail("请输入成交价格");
		Client k = st.clients.get(n("uid"));
		if (k == null) {
			if (s("tel").isEmpty()) return fail("请选择或填写客户");
			k = new Client();
			k.id = st.next(); k.dealer = c.owner; k.sale = n("belongid") > 0 ? n("belongid") : n("bargainid"); k.name = s("username"); k.tel = s("tel"); k.sex = s("sex");
			k.purintention = c.carname; k.addtime = now();
			st.clients.put(k.id, k);
		}
		k.deal = "2";
		if (k.car == 0) k.car = c.id;
		c.state = 2; c.onshelf = false; c.buyer = k.id; c.seller = n("bargainid") > 0 ? n("bargainid") : k.sale; c.sellprice = wan(s("price"));
		c.front_money = s("front_money"); c.sellinfo = s("info"); c.selltime = now();
		c.deal_time = s("deal_time").isEmpty() ? date(c.selltime) : s("deal_time");
		return ok("出库成功");
	}

	private Object mileagelist() {
		User u = me();
		int type = i(tk(2));
		List<Mile> l = u == null ? List.of() : filter(st.miles, m -> m.uid == u.id && m.type == type);
		l.sort(Comparator.comparingLong((Mile m) -> m.time).reversed());
		long total = u == null ? 0 : st.miles.stream().filter(m -> m.uid == u.id).mapToLong(m -> m.type == 1 ? m.mileage : -m.mileage).sum();
		Map<String, Object> r = pagedB(l.stream().map(m -> o("time", time(m.time), "info", m.info, "mileage", (m.type == 1 ? "" : "-") + m.mileage))
				.collect(Collectors.toList()));
		r.put("mileage", String.valueOf(total));
		return r;
	}

	// ---- customers

	private static Map<String, Object> customer(Client k) {
		if (k == null) return o("clientid", "", "salename", "", "username", "", "deal_type", "", "deal", "", "belongid", "", "purintention", "",
				"tel", "", "sex", "", "online", "");
		return o("clientid", "" + k.id, "salename", "", "username", k.name, "deal_type", k.deal, "deal", k.deal, "belongid", "" + k.sale,
				"purintention", k.purintention, "tel", k.tel, "sex", k.sex, "online", k.online);
	}
	private Map<String, Object> customerOf(Client k) { Map<String, Object> r = customer(k); if (k != null) r.put("salename", st.nameOf(k.sale)); return r; }

	/** clientlist (the dealer's customers, optionally one salesman's) or customertlist (the salesman's own); dealtype "" all, 4 new, 1..3 by state; online 1 or 2. */
	private Object clientList(boolean own) {
		User u = me(), d = st.dealerOf(u);
		int sale = n("saleid");
		String dt = s("dealtype"), on = s("online");
		List<Client> base = u == null || d == null ? List.of() : filter(st.clients.values(), k -> (own ? k.sale == u.id : k.dealer == d.id && (sale <= 0 || k.sale == sale))
				&& (dt.equals("4") ? k.deal.equals("0") : !dt.matches("[0-3]") || k.deal.equals(dt)));
		base.sort(Comparator.comparingLong((Client k) -> k.addtime).reversed());
		List<Client> l = filter(base, k -> !on.matches("[12]") || k.online.equals(on));
		Map<String, Object> r = paged("list", l.stream().map(this::customerOf).collect(Collectors.toList()));
		r.putAll(o("allclient", "" + base.size(), "onlineclient", "" + base.stream().filter(k -> k.online.equals("1")).count(),
				"lineclient", "" + base.stream().filter(k -> !k.online.equals("1")).count()));
		return r;
	}

	private Object clientReport() {
		User d = st.dealerOf(me());
		List<Client> l = d == null ? List.of() : st.reportClients(d.id, s("saleid"), range(s("starttime"), s("endtime")), s("dealtype"));
		Map<String, Object> r = pagedB(l.stream().map(k -> o("username", k.name, "sex", k.sex, "tel", k.tel)).collect(Collectors.toList()));
		r.put("allclient", "" + l.size());
		return r;
	}

	private Object receivingstate() {
		Client k = st.clients.get(n("clientid"));
		if (k == null) return fail("客户不存在");
		if (!s("deal_type").matches("[123]")) return fail("处理类型不正确");
		k.deal = s("deal_type");
		return ok("处理成功");
	}

	private Object subclient() {
		boolean edit = !s("clientid").isEmpty();
		Client k = edit ? st.clients.get(n("clientid")) : new Client();
		if (k == null) return fail("客户不存在");
		if (!edit) {
			User d = st.dealerOf(st.user(s("dealerid")));
			if (d == null) d = st.dealerOf(me());
			if (d == null) return fail("商家不存在");
			if (s("tel").isEmpty() || s("clientname").isEmpty()) return fail("请填写客户姓名和电话");
			k.id = st.next(); k.dealer = d.id; k.addtime = now();
			st.clients.put(k.id, k);
		}
		if (st.users.containsKey(n("saleid"))) k.sale = n("saleid");
		if (p.containsKey("clientname")) k.name = s("clientname");
		if (p.containsKey("tel")) k.tel = s("tel");
		if (p.containsKey("sex")) k.sex = s("sex");
		if (p.containsKey("purintention")) k.purintention = s("purintention");
		return ok(edit ? "客户信息已修改" : "客户已添加");
	}

	private static Object tracking(List<Client> l) {
		Function<String, String> deal = v -> "" + l.stream().filter(k -> k.deal.equals(v)).count();
		return o("allclient", "" + l.size(), "newclient", deal.apply("0"), "recclient", deal.apply("1"), "succlient", deal.apply("2"),
				"faiclient", deal.apply("3"), "onlineclient", "" + l.stream().filter(k -> k.online.equals("1")).count(),
				"lineclient", "" + l.stream().filter(k -> !k.online.equals("1")).count());
	}

	private Object evaluate() {
		Client k = st.clients.get(n("clientid"));
		if (k == null) return fail("预约记录不存在");
		if (k.evaluated) return fail("您已评价过该销售顾问");
		Eval e = new Eval();
		e.id = st.next(); e.sale = st.users.containsKey(n("saleid")) ? n("saleid") : k.sale; e.client = k.id; e.uid = k.uid; e.comment = s("comment");
		e.a = Math.max(1, Math.min(5, n("attituderank"))); e.p = Math.max(1, Math.min(5, n("professionalrank")));
		e.w = Math.max(1, Math.min(5, n("workpiecerank"))); e.addtime = now();
		st.evals.add(e);
		k.evaluated = true;
		return ok("评价成功");
	}

	private Object evaluationlist() {
		int sale = i(tk(0));
		List<Eval> l = filter(st.evals, e -> e.sale == sale);
		l.sort(Comparator.comparingLong((Eval e) -> e.addtime).reversed());
		return paged("list", l.stream().map(e -> { Client k = st.clients.get(e.client);
			String who = e.uid > 0 ? st.nameOf(e.uid) : k == null ? "" : k.name;
			return o("member", who.isEmpty() ? "匿名用户" : who, "comment", e.comment, "addtime", date(e.addtime), "rank", "" + Math.round((e.a + e.p + e.w) / 3.0));
		}).collect(Collectors.toList()));
	}

	private Object onbound() {
		User d = st.dealerOf(me());
		boolean out = n("catid") == 2;
		List<Car> l = d == null ? List.of() : st.reportCars(d.id, out, range(s("starttime"), s("endtime")));
		return pagedB(l.stream().map(c -> o("carname", c.carname, "price", out ? c.sellprice : c.bidprice, "dealtime", out ? c.deal_time : date(c.addtime)))
				.collect(Collectors.toList()));
	}
}
