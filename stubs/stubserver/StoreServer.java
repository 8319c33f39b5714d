/*
 * Stand-in for the game store's API server that com.syteza.ugame.data.repository.network.ShopDataVisit
 * (and RowShopDataVisit) reach at R.string.store_base_url: the recommended list, search, game detail,
 * download address, the APK bytes (ETag, Last-Modified, Accept-Ranges, 206 for Range/If-Range), the
 * icons and screenshots, and the ROW offer wall. It serves the games of data/store/catalogue.txt; the
 * APK files are data/store/apk/<pkg>.apk (size and md5 are read from them), images data/store/img/.
 * It also serves the store web pages of StorePageServer.
 * Run: java -cp target/classes stubserver.StoreServer [port]   (default 8090, localhost only)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreServer {
    static final int DEFAULT_PORT = 8090;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** Every request received, as "METHOD path?query [Range=..] [If-Range=..]". */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** APK bytes per second (0 = as fast as possible), like a remote server's bandwidth;
     * system property stubserver.store.rate. */
    private static volatile int sBytesPerSecond = Integer.getInteger("stubserver.store.rate", 0);

    public static void setBytesPerSecond(int bytesPerSecond) {
        sBytesPerSecond = bytesPerSecond;
    }

    /** Folder of the catalogue: system property stubserver.data (default stubs/stubserver/data) + /store. */
    static Path dataDir() {
        return Paths.get(System.getProperty("stubserver.data", "stubs/stubserver/data"), "store");
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("StoreServer on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts a server on localhost:port (0 = any free port); stop it with server.stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/ams/api/applist4thirdpartyv3", StoreServer::recommended);
        server.createContext("/ams/3.0/appopensearch.do", StoreServer::search);
        server.createContext("/ams/api/appinfo4thirdparty", StoreServer::detail);
        server.createContext("/ams/3.0/appdownaddress4thirdparty.do", StoreServer::downloadAddress);
        server.createContext("/ams/apk/", StoreServer::apk);
        server.createContext("/ams/img/", StoreServer::image);
        server.createContext("/offerWallApi.aspx", StoreServer::offerWall);
        StorePageServer.register(server);
        server.start();
        return server;
    }

    // ---- catalogue

    /** The games of catalogue.txt, in file order, each a map of its fields. */
    static List<Map<String, String>> catalogue() throws IOException {
        List<Map<String, String>> games = new ArrayList<>();
        Map<String, String> game = new LinkedHashMap<>();
        for (String line : Files.readAllLines(dataDir().resolve("catalogue.txt"), StandardCharsets.UTF_8)) {
            if (line.startsWith("#")) continue;
            int eq = line.indexOf('=');
            if (eq > 0) {
                game.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            } else if (line.trim().isEmpty() && !game.isEmpty()) {
                games.add(game);
                game = new LinkedHashMap<>();
            }
        }
        if (!game.isEmpty()) games.add(game);
        return games;
    }

    static Map<String, String> find(String pkg) throws IOException {
        for (Map<String, String> game : catalogue()) {
            if (game.get("packageName").equals(pkg)) return game;
        }
        return null;
    }

    static Path apkFile(String pkg) {
        return dataDir().resolve("apk").resolve(pkg + ".apk");
    }

    // ---- JSON endpoints

    private static void recommended(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String host = host(ex);
        List<Map<String, String>> games = page(catalogue(), intParam(q, "si", 1) - 1, intParam(q, "c", 20));
        StringBuilder list = new StringBuilder();
        for (Map<String, String> g : games) {
            String pkg = g.get("packageName");
            if (list.length() > 0) list.append(',');
            list.append('{').append(field("packageName", pkg)).append(',').append(field("name", g.get("name")))
                    .append(',').append(field("iconAddr", host + "/ams/img/" + pkg + ".png"))
                    .append(',').append(field("versioncode", g.get("versioncode")))
                    .append(",\"size\":").append(Files.size(apkFile(pkg))).append('}');
        }
        sendJson(ex, 200, "{\"data\":{\"datalist\":[" + list + "]}}");
    }

    private static void search(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String kw = q.getOrDefault("kw", "").toLowerCase(Locale.ROOT);
        String host = host(ex);
        List<Map<String, String>> hits = new ArrayList<>();
        for (Map<String, String> g : catalogue()) {
            if (!kw.isEmpty() && (g.get("name").toLowerCase(Locale.ROOT).contains(kw)
                    || g.get("packageName").toLowerCase(Locale.ROOT).contains(kw))) {
                hits.add(g);
            }
        }
        hits = page(hits, intParam(q, "si", 0), intParam(q, "cnt", 5));
        StringBuilder docs = new StringBuilder();
        Set<String> keywords = new LinkedHashSet<>();
        for (Map<String, String> g : hits) {
            String pkg = g.get("packageName");
            if (docs.length() > 0) docs.append(',');
            docs.append('{').append(field("apppack", pkg)).append(',').append(field("appname", g.get("name")))
                    .append(',').append(field("iconaddr", host + "/ams/img/" + pkg + ".png"))
                    .append(',').append(field("appversioncode", g.get("versioncode"))).append('}');
            if (g.get("typeName") != null) keywords.add(g.get("typeName"));
        }
        StringBuilder related = new StringBuilder();
        for (String k : keywords) related.append(related.length() > 0 ? "," : "").append(str(k));
        sendJson(ex, 200, "{\"result\":{\"docs\":[" + docs + "]},\"relevantKeywords\":[" + related + "]}");
    }

    private static void detail(HttpExchange ex) throws IOException {
        String pkg = query(ex).get("pn");
        Map<String, String> g = pkg == null ? null : find(pkg);
        if (g == null) {
            sendJson(ex, 404, "{}");
            return;
        }
        String host = host(ex);
        StringBuilder snaps = new StringBuilder();
        StringBuilder fSnaps = new StringBuilder();
        for (String shot : g.getOrDefault("shots", "").split(",")) {
            if (shot.isEmpty()) continue;
            String[] pair = shot.split("\\|");
            snaps.append(snaps.length() > 0 ? "," : "").append('{').append(field("APPIMG_PATH", host + "/ams/img/" + pair[0])).append('}');
            fSnaps.append(fSnaps.length() > 0 ? "," : "").append('{')
                    .append(field("APPIMG_PATH", host + "/ams/img/" + pair[pair.length - 1])).append('}');
        }
        Path apk = apkFile(pkg);
        String info = field("downloadCount", g.get("downloadCount")) + ",\"apkSize\":" + Files.size(apk)
                + ",\"averageStar\":" + Double.parseDouble(g.get("averageStar"))
                + "," + field("description", g.get("description")) + "," + field("typeName", g.get("typeName"))
                + "," + field("paymentDesc", g.get("paymentDesc"))
                + "," + field("appDownloadAdr", host + "/ams/apk/" + pkg + ".apk") + "," + field("apkmd5", md5(apk))
                + ",\"snapList\":[" + snaps + "],\"fSnapList\":[" + fSnaps + "]";
        sendJson(ex, 200, "{\"data\":{\"appInfo\":{" + info + "}}}");
    }

    private static void downloadAddress(HttpExchange ex) throws IOException {
        String pkg = query(ex).get("pn");
        if (pkg == null || find(pkg) == null) {
            sendJson(ex, 404, "{}");
            return;
        }
        sendJson(ex, 200, "{\"data\":{" + field("downurl", host(ex) + "/ams/apk/" + pkg + ".apk") + "}}");
    }

    private static void offerWall(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String host = host(ex);
        StringBuilder apps = new StringBuilder();
        for (Map<String, String> g : page(catalogue(), 0, intParam(q, "cnt", 20))) {
            String pkg = g.get("packageName");
            if (apps.length() > 0) apps.append(',');
            apps.append('{').append(field("androidPackage", pkg)).append(',').append(field("title", g.get("name")))
                    .append(',').append(field("urlImg", host + "/ams/img/" + pkg + ".png"))
                    .append(',').append(field("appSize", String.valueOf(Files.size(apkFile(pkg)))))
                    .append(',').append(field("market_url", "https://play.google.com/store/apps/details?id=" + pkg))
                    .append('}');
        }
        sendJson(ex, 200, "{\"apps\":[" + apps + "]}");
    }

    // ---- files

    private static void image(HttpExchange ex) throws IOException {
        record(ex);
        String name = ex.getRequestURI().getPath().substring("/ams/img/".length());
        Path file = name.matches("[A-Za-z0-9_.-]+") ? dataDir().resolve("img").resolve(name) : null;
        if (file == null || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The APK bytes; a Range "bytes=start-[end]" gets 206 with that part, unless an If-Range
     * validator (ETag or Last-Modified) no longer matches the file, which gets the whole file (200). */
    private static void apk(HttpExchange ex) throws IOException {
        record(ex);
        String name = ex.getRequestURI().getPath().substring("/ams/apk/".length());
        Path file = name.matches("[A-Za-z0-9_.-]+\\.apk") ? dataDir().resolve("apk").resolve(name) : null;
        if (file == null || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        long length = Files.size(file);
        String etag = "\"" + md5(file) + "\"";
        String lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(Files.getLastModifiedTime(file).toInstant(), ZoneOffset.UTC));
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("Last-Modified", lastModified);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");

        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        String ifRange = ex.getRequestHeaders().getFirst("If-Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && (ifRange == null || ifRange.equals(etag) || ifRange.equals(lastModified))) {
            start = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) end = Math.min(end, Long.parseLong(m.group(2)));
            if (start >= length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        long count = end - start + 1;
        ex.sendResponseHeaders(status, count);
        try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buf = new byte[4096];
            while (count > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) break;
                out.write(buf, 0, n);
                out.flush();
                count -= n;
                int rate = sBytesPerSecond;
                if (rate > 0) Thread.sleep(n * 1000L / rate);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away (a paused download)
        } finally {
            ex.close();
        }
    }

    // ---- helpers

    private static void record(HttpExchange ex) {
        StringBuilder line = new StringBuilder(ex.getRequestMethod()).append(' ').append(ex.getRequestURI());
        for (String h : new String[] {"Range", "If-Range"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null) line.append(' ').append(h).append('=').append(v);
        }
        requests.add(line.toString());
    }

    private static <T> List<T> page(List<T> list, int from, int count) {
        int start = Math.max(0, Math.min(from, list.size()));
        return list.subList(start, Math.max(start, Math.min(list.size(), start + Math.max(0, count))));
    }

    private static int intParam(Map<String, String> q, String name, int def) {
        try {
            return q.containsKey(name) ? Integer.parseInt(q.get(name)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        record(ex);
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String host(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }

    private static String field(String name, String value) {
        return str(name) + ":" + (value == null ? "null" : str(value));
    }

    private static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static String md5(Path file) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
