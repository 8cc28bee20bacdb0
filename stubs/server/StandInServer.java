/*
 * Requests to any path reach one synchronized handler, which shares its lock with the test-side
 * setters; it decodes a URL-encoded form body and answers JSON with success 0 on success and 1 on
 * failure. Login hands out a uid equal to the account's 1-based position in the order the accounts
 * were added, plus a random token, and pay only succeeds when paid is set and the order carries a
 * token from an earlier login.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;

/**
 * Stand-in, on loopback, for the game server and for the SDK's account and billing server, which
 * cannot be had here. Game server: POST /dragon/client/notification answers the notifications it
 * was given; GET /files/NAME serves the files it was given (the update download). SDK server under
 * /sdk/: active, login against the accounts it was given, code (the code a phone would get, read
 * with codeFor), reset (a new password once the code matches) and pay, which records the order and
 * answers unpaid unless a test has called setPaid(true).
 */
public class StandInServer {
	public final List<Map<String, String>> activations = new ArrayList<>();
	public final List<Map<String, String>> orders = new ArrayList<>();
	private final List<Map<String, Object>> notifications = new ArrayList<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, String> passwords = new LinkedHashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final List<String> tokens = new ArrayList<>();
	private final Random random = new Random();
	private final HttpServer http;
	private boolean paid;

	public StandInServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized void addNotification(long id, String title, String text) {
		Map<String, Object> n = new HashMap<>();
		n.put("nId", id);
		n.put("title", title);
		n.put("text", text);
		notifications.add(n);
	}

	public synchronized void addFile(String name, byte[] content) {
		files.put(name, content);
	}

	public synchronized void addAccount(String name, String password) {
		passwords.put(name, password);
	}

	public synchronized String codeFor(String name) {
		return codes.get(name);
	}

	public synchronized void setPaid(boolean paid) {
		this.paid = paid;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = new HashMap<>();
		Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
		String body = scanner.hasNext() ? scanner.next() : "";
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		Map<String, Object> answer = new HashMap<>();
		String name = form.get("name");
		if (path.startsWith("/files/")) {
			byte[] file = files.get(path.substring(7));
			reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
			return;
		} else if (path.equals("/dragon/client/notification")) {
			answer.put("result", notifications);
		} else if (path.equals("/sdk/active")) {
			activations.add(form);
			answer(answer, true, "激活成功");
		} else if (path.equals("/sdk/login")) {
			String password = form.get("password");
			boolean ok = password != null && !password.isEmpty() && password.equals(passwords.get(name));
			if (answer(answer, ok, ok ? "登录成功" : "账号或密码错误")) {
				answer.put("uid", new ArrayList<>(passwords.keySet()).indexOf(name) + 1);
				answer.put("token", UUID.randomUUID().toString());
				tokens.add((String) answer.get("token"));
			}
		} else if (path.equals("/sdk/code")) {
			if (answer(answer, passwords.containsKey(name), passwords.containsKey(name) ? "验证码已发送" : "账号不存在")) {
				codes.put(name, String.format("%06d", random.nextInt(1000000)));
			}
		} else if (path.equals("/sdk/reset")) {
			boolean ok = codes.get(name) != null && codes.get(name).equals(form.get("code"));
			if (answer(answer, ok, ok ? "操作成功" : "验证码错误")) {
				codes.remove(name);
				passwords.put(name, "p" + random.nextInt(1000000));
				answer.put("password", passwords.get(name));
			}
		} else if (path.equals("/sdk/pay")) {
			orders.add(form);
			boolean ok = paid && tokens.contains(form.get("token"));
			answer(answer, ok, ok ? "支付成功" : "未支付");
		} else {
			reply(exchange, 404, new byte[0]);
			return;
		}
		reply(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	private static boolean answer(Map<String, Object> answer, boolean ok, String text) {
		answer.put("success", ok ? 0 : 1);
		answer.put("body", text);
		return ok;
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
