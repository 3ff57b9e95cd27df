/*
 * Stand-in for the web services that the app calls and that can't be reached here: the weather
 * service (/Weather/GetAreaList, /Weather/GetMoreWeather, /Weather/GetHistoricalWeather) and
 * Baidu's translation API (/public/2.0/bmt/translate). One plain HTTP server on a loopback port;
 * the app's URLs stay as they are, and the JVM reaches it with http.proxyHost=127.0.0.1 and
 * http.proxyPort=<port>. Each date's weather is worked out from the monthly means of
 * districts.tsv; translations come from a small word list.
 *
 * Run: mvn -q compile exec:java -Dexec.mainClass=standin.ServiceStandIn -Dexec.args=8089
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves every request path from one ServiceStandIn, whose constructor loads the tab-separated
 * district rows that all weather answers read by column: id, district, city, province,
 * comma-separated monthly highs, monthly lows, and a wet-day percent. answer picks a builder by
 * path, and each builder returns a map that Gson writes as the JSON body. HTTP 404 is sent only
 * for unknown paths; other errors travel in the body with code 200. Weather is drawn from a Random
 * seeded by district id and date, so the same district and date always give the same day.
 */
public class ServiceStandIn {
	private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd");
	private static final DateTimeFormatter QUERY = DateTimeFormatter.ofPattern("yyyy/M/d");
	private static final int MAX_HISTORY_DAYS = 31;
	private static final String[] SKY = { "晴", "多云", "阴" };
	private static final String[] WIND = { "北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风" };
	private static final String[][] WORDS = { { "你好", "hello" }, { "世界", "world" }, { "我们", "we" },
			{ "你", "you" }, { "我", "I" }, { "爱", "love" }, { "今天", "today" }, { "明天", "tomorrow" },
			{ "天气", "weather" }, { "很", "very" }, { "好", "good" }, { "美丽", "beautiful" },
			{ "电影", "film" }, { "字幕", "subtitle" }, { "再见", "goodbye" }, { "谢谢", "thank you" },
			{ "朋友", "friend" }, { "永远", "forever" }, { "生活", "life" }, { "时光", "time" },
			{ "回家", "go home" }, { "快乐", "happy" } };

	private final List<String[]> districts = new ArrayList<String[]>();
	private final Gson gson = new Gson();

	/** Starts the server on 127.0.0.1 at the port given (0 for a free one). */
	public static HttpServer start(int port) throws IOException {
		final ServiceStandIn services = new ServiceStandIn();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> services.answer(exchange));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stand-in services on 127.0.0.1:" + server.getAddress().getPort());
	}

	ServiceStandIn() throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				ServiceStandIn.class.getResourceAsStream("districts.tsv"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				districts.add(line.split("\t"));
			}
		}
		in.close();
	}

	private void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> query = parameters(uri.getRawQuery());
		Object body;
		int code = 200;
		switch (uri.getPath()) {
		case "/Weather/GetAreaList":
			body = areaList();
			break;
		case "/Weather/GetMoreWeather":
			body = forecast(query.get("district"));
			break;
		case "/Weather/GetHistoricalWeather":
			body = history(query.get("district"), query.get("start"), query.get("end"));
			break;
		case "/public/2.0/bmt/translate":
			body = translation(query.get("q"), query.get("from"), query.get("to"));
			break;
		default:
			code = 404;
			body = status(404, "no such service");
		}
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private Map<String, Object> areaList() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (String[] d : districts) {
			data.add(place(d));
		}
		Map<String, Object> answer = status(200, "OK");
		answer.put("data", data);
		return answer;
	}

	private Map<String, Object> forecast(String name) {
		String[] d = district(name);
		if (d == null) {
			return status(404, "没有该地区的天气: " + name);
		}
		Map<String, Object> data = place(d);
		LocalDate today = LocalDate.now();
		for (int day = 1; day <= 6; day++) {
			Weather w = new Weather(d, today.plusDays(day - 1));
			data.put("date_" + day, w.date.format(ISO));
			data.put("temp_" + day, w.high + "℃~" + w.low + "℃");
			data.put("weather_" + day, w.text());
			data.put("wind_" + day, w.wind);
			data.put("fl_" + day, w.power);
			data.put("img_" + (2 * day - 1), w.img1);
			data.put("img_" + (2 * day), w.img2);
		}
		Map<String, Object> answer = status(200, "OK");
		answer.put("data", data);
		return answer;
	}

	private Map<String, Object> history(String name, String start, String end) {
		String[] d = district(name);
		if (d == null) {
			return status(404, "没有该地区的天气: " + name);
		}
		LocalDate from, to;
		try {
			from = LocalDate.parse(String.valueOf(start), QUERY);
			to = LocalDate.parse(String.valueOf(end), QUERY);
		} catch (DateTimeParseException e) {
			return status(400, "日期格式错误");
		}
		if (to.isBefore(from) || from.plusDays(MAX_HISTORY_DAYS).isBefore(to)) {
			return status(400, "日期范围错误");
		}
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (LocalDate date = from; !date.isAfter(to); date = date.plusDays(1)) {
			Weather w = new Weather(d, date);
			Map<String, Object> day = new LinkedHashMap<String, Object>();
			day.put("date", date.format(SLASH));
			day.put("city", d[2]);
			day.put("temp_1", String.valueOf(w.high));
			day.put("temp_2", String.valueOf(w.low));
			day.put("weather", w.text());
			day.put("img_1", w.img1);
			day.put("img_2", w.img2);
			data.add(day);
		}
		Map<String, Object> answer = status(200, "OK");
		answer.put("data", data);
		return answer;
	}

	/** Baidu's answer: one trans_result entry per line of the text, from its word list. */
	private Map<String, Object> translation(String text, String from, String to) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		// The real Baidu translation API accepts many language pairs and from=auto, and it checks
		// the appid, salt and sign parameters. This stub ignores those parameters. It answers
		// 52003 to any request that lacks q or is not zh to en.
		if (text == null || !"zh".equals(from) || !"en".equals(to)) {
			answer.put("error_code", "52003");
			answer.put("error_msg", "UNAUTHORIZED USER");
			return answer;
		}
		List<Map<String, String>> results = new ArrayList<Map<String, String>>();
		for (String line : text.split("\n")) {
			Map<String, String> result = new LinkedHashMap<String, String>();
			result.put("src", line);
			result.put("dst", translate(line));
			results.add(result);
		}
		answer.put("from", from);
		answer.put("to", to);
		answer.put("trans_result", results);
		return answer;
	}

	/** Longest word-list match at each place; what the list lacks passes through unchanged. */
	static String translate(String line) {
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < line.length()) {
			String[] match = null;
			for (String[] word : WORDS) {
				if (line.startsWith(word[0], i) && (match == null || word[0].length() > match[0].length())) {
					match = word;
				}
			}
			String piece = match == null ? line.substring(i, i + 1) : match[1];
			boolean wordBefore = out.length() > 0 && Character.isLetter(out.charAt(out.length() - 1));
			if (match != null && wordBefore) {
				out.append(' ');
			}
			out.append(piece);
			i += match == null ? 1 : match[0].length();
		}
		return out.toString();
	}

	/** The district of a name, with or without its suffix (武汉市 finds 武汉). */
	private String[] district(String name) {
		if (name == null) {
			return null;
		}
		String bare = name.replaceAll("(市|区|县)$", "");
		for (String[] d : districts) {
			if (d[1].equals(name) || d[1].equals(bare)) {
				return d;
			}
		}
		return null;
	}

	private static Map<String, Object> place(String[] d) {
		Map<String, Object> place = new LinkedHashMap<String, Object>();
		place.put("areaid", Integer.parseInt(d[0]));
		place.put("district", d[1]);
		place.put("city", d[2]);
		place.put("prov", d[3]);
		return place;
	}

	private static Map<String, Object> status(int status, String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", status);
		answer.put("message", message);
		return answer;
	}

	private static Map<String, String> parameters(String rawQuery) {
		Map<String, String> parameters = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					parameters.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return parameters;
	}

	/** One day of a district: the month's means moved by a variation fixed by district and date. */
	private static class Weather {
		final LocalDate date;
		final int high, low, img1, img2;
		final String wind, power;

		Weather(String[] d, LocalDate date) {
			this.date = date;
			Random random = new Random(d[0].hashCode() * 31L + date.toEpochDay());
			int month = date.getMonthValue() - 1;
			int meanHigh = Integer.parseInt(d[4].split(",")[month]);
			int meanLow = Integer.parseInt(d[5].split(",")[month]);
			int wetShare = Integer.parseInt(d[6]);
			int h = meanHigh + (int) Math.round(random.nextGaussian() * 2.5);
			int l = meanLow + (int) Math.round(random.nextGaussian() * 2.5);
			high = Math.max(h, l + 2);
			low = Math.min(l, h - 2);
			img1 = icon(random, wetShare, low, high);
			img2 = icon(random, wetShare, low, high);
			wind = WIND[random.nextInt(WIND.length)];
			power = random.nextInt(3) == 0 ? "3-4级" : "微风";
		}

		/** Icon codes: 0 晴, 1 多云, 2 阴, 3 阵雨, 7 小雨, 14 小雪. */
		private static int icon(Random random, int wetShare, int low, int high) {
			if (random.nextInt(100) < wetShare) {
				return low < 0 ? 14 : high - low > 8 ? 3 : 7;
			}
			return random.nextInt(SKY.length);
		}

		private static String name(int icon) {
			return icon == 14 ? "小雪" : icon == 3 ? "阵雨" : icon == 7 ? "小雨" : SKY[icon];
		}

		String text() {
			return img1 == img2 ? name(img1) : name(img1) + "转" + name(img2);
		}
	}
}
