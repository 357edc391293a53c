/*
 * Stand-in for the servers the app names, which are not here: the theme server (mgr.themes.example),
 * the report server (reports.example) and the OpenWeatherMap weather server (api.openweathermap.org).
 * One local HTTP server answers for the weather server; the JVM's http.proxyHost/http.proxyPort point at it,
 * so the URLs in the code stay as written. The theme and report servers answer only over HTTPS, from a local
 * HTTPS server behind a tunnel (CONNECT) that https.proxyHost/https.proxyPort point at; keytool makes its key,
 * for their two names, once a run, and the JVM's HttpsURLConnection is set to trust it. Answers come from
 * standin/catalog.json and standin/cities.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServers {

	/** The report queries the report server received. */
	public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
	/** The paths (with queries) that the theme and weather servers received. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** While set, every server answers 500. */
	public static volatile boolean failing;
	/** The theme server's catalog: launcher config, ads config, and the lists by post id ("today" stands for today's date). */
	public static JsonObject catalog;
	private static JsonArray cities;
	private static HttpServer server;
	private static HttpsServer secureServer;
	private static ServerSocket tunnel;
	private static SSLContext tls;
	/** The clients joined to the HTTPS server now, cut off when the servers stop. */
	private static final List<Socket> tunnels = Collections.synchronizedList(new ArrayList<Socket>());

	public static synchronized void start() throws Exception {
		catalog = read("catalog.json").getAsJsonObject();
		cities = read("cities.json").getAsJsonArray();
		failing = false;
		reports.clear();
		requests.clear();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", StandInServers::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		if (tls == null) {
			tls = tls();
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		}
		secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		secureServer.setHttpsConfigurator(new HttpsConfigurator(tls));
		secureServer.createContext("/", StandInServers::handle);
		secureServer.start();
		ServerSocket listening = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		tunnel = listening;
		int securePort = secureServer.getAddress().getPort();
		daemon(() -> {
			while (true) {
				Socket client = listening.accept();
				daemon(() -> tunnel(client, securePort));
			}
		});
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(listening.getLocalPort()));
	}

	/** A key and certificate for the theme and report servers' names, made by the JDK's keytool, that both ends use. */
	private static SSLContext tls() throws Exception {
		File store = File.createTempFile("standin", ".p12");
		store.delete();
		char[] password = "standin".toCharArray();
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
				"-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "standin", "-alias", "standin",
				"-keyalg", "EC", "-dname", "CN=mgr.themes.example", "-ext", "SAN=dns:mgr.themes.example,dns:reports.example",
				"-validity", "2").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, password);
		}
		store.delete();
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		return context;
	}

	private interface Work {
		void run() throws IOException;
	}

	private static void daemon(Work work) {
		Thread thread = new Thread(() -> {
			try {
				work.run();
			} catch (IOException e) {
				// closed
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/** Answers a CONNECT, whatever host it names, then joins the client to the HTTPS server until either side closes. */
	private static void tunnel(Socket client, int securePort) throws IOException {
		tunnels.add(client);
		try (client; Socket target = new Socket("127.0.0.1", securePort)) {
			InputStream in = client.getInputStream();
			String head = "";
			while (!head.endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0) {
					return;
				}
				head += (char) b;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			daemon(() -> {
				try (target; client) {
					target.getInputStream().transferTo(client.getOutputStream());
				}
			});
			in.transferTo(target.getOutputStream());
		} finally {
			tunnels.remove(client);
		}
	}

	/**
	 * Stops the servers and cuts the open tunnels; the proxy settings stay on their closed ports, so that late requests
	 * fail here, as with no connection, and none is left waiting on a server that stopped.
	 */
	public static synchronized void stop() {
		try {
			tunnel.close();
			synchronized (tunnels) {
				for (Socket client : tunnels) {
					client.close();
				}
				tunnels.clear();
			}
		} catch (IOException e) {
			// closed
		}
		server.stop(0);
		secureServer.stop(0);
	}

	private static JsonElement read(String name) {
		return JsonParser.parseReader(new InputStreamReader(StandInServers.class.getResourceAsStream("/standin/" + name), StandardCharsets.UTF_8));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		String path = uri.getPath();
		Map<String, String> query = parseQuery(uri.getRawQuery());
		Object body = null;
		boolean secure = exchange instanceof HttpsExchange;
		if (failing) {
			body = null;
		} else if ("reports.example".equals(host) && secure) {
			reports.add(uri.getRawQuery());
			body = "ok";
		} else if ("mgr.themes.example".equals(host) && secure) {
			requests.add(path + "?" + uri.getRawQuery());
			body = themeServer(path);
		} else if ("api.openweathermap.org".equals(host)) {
			requests.add(path + "?" + uri.getRawQuery());
			body = weatherServer(path, query);
		}
		byte[] bytes = body instanceof byte[] ? (byte[]) body : body == null ? new byte[0]
				: body.toString().replace("\"today\"", "\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\"")
						.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "application/json");
		exchange.sendResponseHeaders(failing ? 500 : body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Object themeServer(String path) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("/theme/preview/")) {
			BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			image.setRGB(0, 0, Color.ORANGE.getRGB());
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			return png.toByteArray();
		} else if (path.startsWith("/theme/recommend/") && catalog.has(name)) {
			return list(catalog.get(name));
		} else if (name.equals("check_themes.php")) {
			return list(catalog.get("101"));
		} else if (name.equals("check_icons.php")) {
			return list(catalog.get("102"));
		} else if (name.equals("launcher.php")) {
			return catalog.get("launcher");
		} else if (name.equals("themead.php")) {
			return catalog.get("ads");
		}
		return null;
	}

	private static JsonObject list(JsonElement data) {
		JsonObject list = new JsonObject();
		list.addProperty("err", 0);
		list.addProperty("len", data.getAsJsonArray().size());
		list.add("data", data);
		return list;
	}

	private static Object weatherServer(String path, Map<String, String> query) {
		// Anything but units=imperial gives Celsius here. OpenWeatherMap itself gives Kelvin when
		// units is absent and Celsius only for units=metric.
		boolean imperial = "imperial".equals(query.get("units"));
		if (path.equals("/data/2.5/find")) {
			JsonArray found = new JsonArray();
			JsonObject nearest = null;
			double nearestDistance = Double.MAX_VALUE;
			for (JsonElement element : cities) {
				JsonObject city = element.getAsJsonObject();
				if (query.containsKey("q")) {
					if (city.get("name").getAsString().toLowerCase().startsWith(query.get("q").toLowerCase())) {
						found.add(cityItem(city));
					}
				} else {
					double distance = Math.hypot(city.get("lat").getAsDouble() - Double.parseDouble(query.get("lat")),
							city.get("lon").getAsDouble() - Double.parseDouble(query.get("lon")));
					if (distance < nearestDistance) {
						nearestDistance = distance;
						nearest = city;
					}
				}
			}
			// A location search returns at most the one nearest city, and only if it lies within 2
			// degrees. The live find search returns several nearby cities.
			if (nearest != null && nearestDistance < 2) {
				found.add(cityItem(nearest));
			}
			JsonObject result = new JsonObject();
			result.add("list", found);
			return result;
		}
		JsonObject city = null;
		for (JsonElement element : cities) {
			if (element.getAsJsonObject().get("id").getAsString().equals(query.get("id"))) {
				city = element.getAsJsonObject();
			}
		}
		if (city == null) {
			// An unknown id gets a 404 with an empty body, whereas OpenWeatherMap answers 404 with
			// a JSON error message.
			return null;
		}
		JsonArray weather = new JsonArray();
		weather.add(city.get("weather"));
		if (path.equals("/data/2.5/weather")) {
			JsonObject result = new JsonObject();
			result.addProperty("id", city.get("id").getAsLong());
			result.addProperty("name", city.get("name").getAsString());
			result.add("coord", coord(city));
			JsonObject sys = new JsonObject();
			sys.addProperty("country", city.get("country").getAsString());
			// Sunrise, sunset, wind and clouds are fixed whatever the city, unlike live data.
			sys.addProperty("sunrise", 0);
			sys.addProperty("sunset", 0);
			result.add("sys", sys);
			result.add("weather", weather);
			JsonObject main = new JsonObject();
			main.addProperty("temp", temperature(city.get("temp").getAsDouble(), imperial));
			main.addProperty("temp_min", temperature(city.getAsJsonArray("forecast").get(0).getAsJsonArray().get(0).getAsDouble(), imperial));
			main.addProperty("temp_max", temperature(city.getAsJsonArray("forecast").get(0).getAsJsonArray().get(1).getAsDouble(), imperial));
			main.addProperty("humidity", city.get("humidity").getAsInt());
			main.addProperty("pressure", city.get("pressure").getAsInt());
			result.add("main", main);
			JsonObject wind = new JsonObject();
			wind.addProperty("speed", 3);
			wind.addProperty("deg", 200);
			result.add("wind", wind);
			JsonObject clouds = new JsonObject();
			clouds.addProperty("all", 40);
			result.add("clouds", clouds);
			return result;
		} else if (path.equals("/data/2.5/forecast/daily")) {
			JsonObject cityInfo = new JsonObject();
			cityInfo.addProperty("name", city.get("name").getAsString());
			cityInfo.add("coord", coord(city));
			cityInfo.addProperty("country", city.get("country").getAsString());
			cityInfo.addProperty("population", 0);
			JsonArray days = new JsonArray();
			JsonArray forecast = city.getAsJsonArray("forecast");
			int count = query.containsKey("cnt") ? Integer.parseInt(query.get("cnt")) : forecast.size();
			for (int i = 0; i < count; i++) {
				JsonArray minMax = forecast.get(i % forecast.size()).getAsJsonArray();
				JsonObject temp = new JsonObject();
				for (String key : new String[] { "day", "night", "eve", "morn" }) {
					temp.addProperty(key, temperature((minMax.get(0).getAsDouble() + minMax.get(1).getAsDouble()) / 2, imperial));
				}
				temp.addProperty("min", temperature(minMax.get(0).getAsDouble(), imperial));
				temp.addProperty("max", temperature(minMax.get(1).getAsDouble(), imperial));
				JsonObject day = new JsonObject();
				day.addProperty("dt", System.currentTimeMillis() / 1000 + i * 86400L);
				day.addProperty("clouds", 40);
				day.add("temp", temp);
				day.addProperty("pressure", city.get("pressure").getAsInt());
				day.addProperty("humidity", city.get("humidity").getAsInt());
				day.add("weather", weather);
				days.add(day);
			}
			JsonObject result = new JsonObject();
			result.add("city", cityInfo);
			result.addProperty("cnt", count);
			result.add("list", days);
			return result;
		}
		return null;
	}

	private static JsonObject cityItem(JsonObject city) {
		JsonObject item = new JsonObject();
		item.addProperty("id", city.get("id").getAsLong());
		item.addProperty("name", city.get("name").getAsString());
		JsonObject sys = new JsonObject();
		sys.addProperty("country", city.get("country").getAsString());
		item.add("sys", sys);
		return item;
	}

	private static JsonObject coord(JsonObject city) {
		JsonObject coord = new JsonObject();
		coord.add("lat", city.get("lat"));
		coord.add("lon", city.get("lon"));
		return coord;
	}

	private static double temperature(double celsius, boolean imperial) {
		return imperial ? celsius * 9 / 5 + 32 : celsius;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}
}
