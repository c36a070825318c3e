// Stand-in for the game's servers, both flavours, every host by path: user/secret/save servers
// (api.example, gameserver.example; gamehost.example, save-server.example, server.example), banners and news
// (ads.example; app-portal.example) and the resource zip (assets.example; files.example).
// Run from the project root: java stubs/server/StubServer.java [datadir]  (default target/stub-server).
// http on 127.0.0.1:80, https on :443 (key stubs/stub.jks, password stubpass); prints "ready"; stops on SIGTERM.
// datadir holds users/<md5 id> ("id secret"), saves/<md5 id>, actionlog.txt, access.log (scheme last), and optionally
// banners (how many banners to offer, 3 if absent); files come from stubs/data.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import javax.net.ssl.*;

public class StubServer {
	static Path dir, data = Path.of("stubs/data");

	public static void main(String[] a) throws Exception {
		dir = Path.of(a.length > 0 ? a[0] : "target/stub-server");
		Files.createDirectories(dir.resolve("users"));
		Files.createDirectories(dir.resolve("saves"));
		char[] pw = "stubpass".toCharArray();
		KeyManagerFactory k = KeyManagerFactory.getInstance("SunX509");
		k.init(KeyStore.getInstance(new File("stubs/stub.jks"), pw), pw);
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(k.getKeyManagers(), null, null);
		HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		s.setHttpsConfigurator(new HttpsConfigurator(c));
		HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		for (HttpServer v : new HttpServer[] {h, s}) {
			v.createContext("/", StubServer::handle);
			v.start();
		}
		System.out.println("ready");
	}

	static synchronized void handle(HttpExchange x) throws IOException {
		String p = x.getRequestURI().getPath(), hs = x.getRequestHeaders().getFirst("Host"), host = "http://" + hs, rq = x.getRequestURI().getRawQuery();
		Map<String, String> q = new HashMap<>();
		if (rq != null) for (String kv : rq.split("&")) {
			String[] e = kv.split("=", 2);
			q.put(e[0], e.length > 1 ? URLDecoder.decode(e[1], "UTF-8") : "");
		}
		byte[] body = x.getRequestBody().readAllBytes(), out = null;
		Path u = dir.resolve("users/" + q.get("xuuid")), sv = dir.resolve("saves/" + q.get("xuuid")), f;
		String[] user = Files.exists(u) ? Files.readString(u).split(" ") : null;
		boolean auth = user != null && md5(q.get("appid") + user[0] + user[1]).equals(q.get("xsecret"));
		String r = "NG,", type = null;
		int code = 200;
		switch (p) {
		case "/bin/create_user.php":
			String id = String.valueOf(10000001 + dir.resolve("users").toFile().list().length);
			Files.writeString(dir.resolve("users/" + md5(id)), id + " " + Long.toHexString(new SecureRandom().nextLong()));
			r = "OK," + id + ",";
			break;
		case "/bin/get_secret.php":
			// agam reads an answer as the server's refusal only when it has two fields
			r = user != null ? "OK," + user[1] + "," : "NG,unknown user,";
			break;
		case "/bin/save.php":
			if (auth && body.length == 8192) {
				Files.write(sv, body);
				r = "OK,";
			}
			break;
		case "/bin/load.php":
			if (!auth) r = "ERR,";
			else if (Files.exists(sv)) out = Files.readAllBytes(sv);
			break;
		case "/bin/change_user.php":
			Path o = dir.resolve("saves/" + q.get("xuuid_old"));
			if (user != null && Files.exists(o)) {
				Files.move(o, sv, StandardCopyOption.REPLACE_EXISTING);
				r = "OK,";
			}
			break;
		case "/bin/banner_ex.php":
			r = "OK,";
			f = dir.resolve("banners");
			int banners = Math.min(Files.exists(f) ? Integer.parseInt(Files.readString(f).trim()) : 3, Integer.parseInt(q.get("max")));
			for (int i = 0; i < banners; i++) r += host + "/img/banner" + i + ".png," + host + "/page.html?banner=" + i + ",";
			break;
		case "/bin/information_ex.php":
			type = "text/html; charset=UTF-8";
			r = "<html><body><h3>News (" + q.get("lang") + ")</h3><p>Stand-in news.</p><a href=\"" + host + "/page.html?news=1\">Read more</a></body></html>";
			break;
		case "/bin/actionlog.php":
			Files.writeString(dir.resolve("actionlog.txt"), String.join("\t", q.get("action"), q.get("param0"), q.getOrDefault("param1", ""), q.get("xuuid"), hs) + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			r = "OK,";
			break;
		case "/page.html":
			type = "text/html; charset=UTF-8";
			r = "<html><body><p>Stand-in page " + rq + "</p></body></html>";
			break;
		default:
			if ((p.startsWith("/img/") || p.startsWith("/appli/senngoku_and_en/data/003/") || p.startsWith("/appli/senngoku_and_en_amazon/data/001/"))
					&& Files.isRegularFile(f = data.resolve(p.substring(p.lastIndexOf('/') + 1)))) out = Files.readAllBytes(f);
			else {
				code = 404;
				r = "not found";
			}
		}
		if (out == null) out = r.getBytes("UTF-8");
		if (type != null) x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, out.length);
		x.getResponseBody().write(out);
		x.close();
		Files.writeString(dir.resolve("access.log"), x.getRequestMethod() + " " + hs + p + " " + code + " " + out.length + (x instanceof HttpsExchange ? " https" : " http") + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	static String md5(String s) throws IOException {
		try {
			return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
