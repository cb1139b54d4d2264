/*
 * Stand-in for the app's server, which can't be had: the 13 web pages (requests with m=) that the
 * app shows in WebViews, as plain HTML holding the absolute links its WebViewClients intercept
 * (baseUrl + "aid=N", "count=client1..4|cars1..2|finance1..4", "m=news&id=N").
 */
package stubserver;

import stubserver.Store.*;

import java.util.*;

import static stubserver.Store.*;

final class Pages {
	private final StubServer srv;
	private final Store st;

	Pages(StubServer srv) { this.srv = srv; this.st = srv.store; }

	String page(Map<String, String> p) {
		String m = p.getOrDefault("m", ""), a = p.getOrDefault("a", "");
		switch (m) {
			case "rule": return rule(p.getOrDefault("id", "1"));
			case "news": return p.containsKey("id") ? newsItem(i(p.get("id"))) : newsList();
			case "cars": return car(a, st.cars.get(i(p.getOrDefault("carid", ""))));
			case "count": return count(a, p);
			default: return html("页面不存在", "<p>没有这个页面：m=" + esc(m) + "</p>");
		}
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
				+ "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
	}
	private String link(String tail, String text) { return "<a href=\"" + esc(srv.base() + tail) + "\">" + esc(text) + "</a>"; }

	private String rule(String id) {
		List<String> steps = st.seed.rules.getOrDefault(id, List.of());
		StringBuilder b = new StringBuilder("<ol>");
		for (String s : steps) b.append("<li>").append(esc(s)).append("</li>");
		b.append("</ol>");
		if (id.equals("2")) {
			b.append("<table border=\"1\">");
			for (Map<String, String> r : st.seed.auctionrule) b.append("<tr><td>").append(esc(r.get("key"))).append("</td><td>").append(esc(r.get("value"))).append("</td></tr>");
			b.append("</table>");
		}
		return html(id.equals("2") ? "竞价规则" : "卖车流程", b.toString());
	}

	private String newsList() {
		StringBuilder b = new StringBuilder("<ul>");
		for (News n : st.seed.news)
			b.append("<li>").append(link("m=news&id=" + n.id, n.title)).append(" <small>").append(date(n.addtime)).append("</small></li>");
		return html("资讯", b.append("</ul>").toString());
	}

	private String newsItem(int id) {
		for (News n : st.seed.news)
			if (n.id == id) return html(n.title, "<p><small>" + time(n.addtime) + "</small></p><p>" + esc(n.content) + "</p>");
		return html("资讯不存在", "<p>没有编号为 " + id + " 的资讯</p>");
	}

	/** Section of each picture slot on the inspection tabs. */
	private static String section(int slot) { return slot <= 6 ? "surface" : slot == 7 ? "skeleton" : slot <= 11 ? "cab" : "other"; }

	private String car(String a, Car c) {
		if (c == null) return html("车辆不存在", "<p>没有这辆车</p>");
		StringBuilder b = new StringBuilder();
		switch (a) {
			case "main": case "carmain": {
				User d = st.users.get(c.owner);
				String[][] rows = {{"车型", c.carname}, {"上牌时间", c.regdate}, {"表显里程", c.kilometre + "万公里"}, {"车身颜色", c.color},
						{"变速箱", c.transmission}, {"燃油类型", c.gas}, {"使用性质", c.usetype}, {"过户次数", c.transfernum},
						{"所在城市", st.provinceName(c.aid) + " " + st.cityName(c.cid)}, {"检测结论", "1".equals(c.ischeck) ? "已通过检测认证" : "未检测认证"},
						{"车况说明", c.remarks}, {"车源", !c.carfrom.isEmpty() ? c.carfrom : d == null ? "" : d.company}};
				b.append("<table border=\"1\">");
				for (String[] r : rows) b.append("<tr><td>").append(esc(r[0])).append("</td><td>").append(esc(r[1])).append("</td></tr>");
				if (a.equals("carmain") && c.session != 0) {
					int s = st.auctionStatus(c);
					b.append("<tr><td>起拍价</td><td>").append(esc(c.minprice)).append("万</td></tr><tr><td>竞拍状态</td><td>")
							.append(s == 99 ? "未开始" : s == 0 ? "竞拍中" : "已结束").append("</td></tr><tr><td>结束时间</td><td>")
							.append(time(st.sessions.get(c.session).end)).append("</td></tr>");
				} else b.append("<tr><td>售价</td><td>").append(esc(c.price)).append("万</td></tr>");
				b.append("</table>");
				for (String s : SLOTS) if (c.pics.containsKey(s)) b.append("<img width=\"64\" src=\"").append(esc(srv.img(c.pics.get(s)))).append("\">");
				return html(c.carname, b.toString());
			}
			case "surface": case "cab": case "skeleton": case "other": {
				int idx = 0;
				b.append("<ul>");
				for (int k = 0; k < SLOTS.length; k++) {
					if (!c.pics.containsKey(SLOTS[k])) continue;
					if (section(k).equals(a)) b.append("<li>").append(esc(SLOT_TITLES[k])).append("：正常 ").append(link("aid=" + idx, "查看照片")).append("</li>");
					idx++;
				}
				String body = b.append("</ul>").toString();
				String title = Map.of("surface", "外观检测", "cab", "内饰检测", "skeleton", "骨架检测", "other", "其他检测").get(a);
				return html(title, body.equals("<ul></ul>") ? "<p>暂无该项检测照片</p>" : body);
			}
			default: return html("页面不存在", "<p>未知的车辆页面：" + esc(a) + "</p>");
		}
	}

	private String count(String a, Map<String, String> p) {
		String[] tk = srv.decrypt(p.get("token")).split("#", -1);
		User d = st.dealerOf(st.user(tk[0]));
		if (d == null) return html("统计", "<p>请先登录经销商账号</p>");
		long[] r = range(p.get("starttime"), p.get("endtime"));
		String emp = p.getOrDefault("employeeid", "");
		StringBuilder b = new StringBuilder("<p>").append(esc(d.company)).append("　").append(date(r[0])).append(" 至 ")
				.append(date(r[1] == Long.MAX_VALUE ? now() : r[1])).append("</p><ul>");
		switch (a) {
			case "client": {
				String[] names = {"全部客户", "已接待客户", "已成交客户", "已失败客户"};
				for (int k = 0; k < 4; k++)
					b.append("<li>").append(link("count=client" + (k + 1), names[k] + "：" + st.reportClients(d.id, emp, r, "" + k).size() + "人")).append("</li>");
				return html("客户统计", b.append("</ul>").toString());
			}
			case "car": {
				b.append("<li>").append(link("count=cars1", "出库车辆：" + st.reportCars(d.id, true, r).size() + "辆")).append("</li>");
				b.append("<li>").append(link("count=cars2", "入库车辆：" + st.reportCars(d.id, false, r).size() + "辆")).append("</li>");
				return html("车辆统计", b.append("</ul>").toString());
			}
			case "finance": {
				String[] names = {"全部销售", "盈利车辆", "亏损车辆", "回库车辆"};
				for (int k = 0; k < 4; k++) {
					List<Map<String, Object>> l = st.finance(d.id, emp, r, "" + (k + 1));
					double sum = l.stream().mapToDouble(x -> num(String.valueOf(x.get("profit")))).sum();
					b.append("<li>").append(link("count=finance" + (k + 1), names[k] + "：" + l.size() + "辆，合计利润" + w2(sum) + "万")).append("</li>");
				}
				return html("财务统计", b.append("</ul>").toString());
			}
			default: return html("统计", "<p>未知的统计：" + esc(a) + "</p>");
		}
	}
}
