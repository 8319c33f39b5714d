// Stand-in for the XUI cloud server that the cloud SDK (com.syteza.cloud) talks to: HTTPS on
// localhost with the test certificate data/cloud/localhost.p12 (self-signed, CN/SAN localhost,
// password "stubserver"), serving the SDK's endpoints from the data files in data/cloud/:
// collections (sids and ranges), files and policies (versions, md5, downloads), weather, wallpapers.
// The app finds it through the manifest meta-data xui_server_domain (res string, "localhost:8443").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class CloudServer {
    /** The SDK signs with this placeholder secret (XUIUtilInternal.getEncodedConstant). */
    static final String SECRET = "YOUR_APP_SECRET";
    static final File DATA = new File("stubs/stubserver/data/cloud");
    static final char[] PASSWORD = "stubserver".toCharArray();
    static final int PAGE_SIZE = 10;

    /** deviceId1 + "/" + opType -> collected wallpaper ids; deviceId1 -> chosen channel. */
    static final Map<String, Set<String>> collected = new ConcurrentHashMap<>();
    static final Map<String, String> channels = new ConcurrentHashMap<>();

    /** java -cp ... stubserver.CloudServer [port]   (port 8443 by default) */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        start(port);
        System.out.println("cloud stand-in: https://localhost:" + port + " (data " + DATA.getAbsolutePath() + ")");
    }

    public static HttpsServer start(int port) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", CloudServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /**
     * TLS with the test certificate: the server's key, and the same certificate as the only trusted
     * one, so a client that uses this context (HttpsURLConnection.setDefaultSSLSocketFactory) trusts it.
     */
    public static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DATA, "localhost.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                download(exchange, path.substring("/download/".length()));
                return;
            }
            Map<String, String> p = params(exchange);
            if (!signed(p)) {
                send(exchange, 403, error("bad sign"));
                return;
            }
            JsonObject answer = answer(exchange, path.replaceFirst("^/api/v\\d+/", "/"), path, p);
            if (answer == null) {
                send(exchange, 404, error("not found: " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (Exception e) {
            send(exchange, 500, error(e.toString()));
        }
    }

    static JsonObject answer(HttpExchange exchange, String api, String path, Map<String, String> p) throws Exception {
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/download/";
        switch (api) {
            case "/check-collection-update": return checkCollection(p);
            case "/get-collection-update": return collectionRange(p);
            case "/check-file-update": return checkFile(p, base);
            case "/check-policy-update": return checkPolicy(p, base);
            case "/weather/realtime": return weather(p, "realtime");
            case "/weather/fivedays": return weather(p, "fivedays");
            case "/weather/hours": return weather(p, "hours");
            case "/weather/citycode": return cityCode(p);
            case "/wallpaper/latest":
            case "/wallpaper/gallery": return latest(p, base);
            case "/wallpaper/history": return history(p, base, path.substring(0, 8));
            case "/wallpaper/lock-screen-notify": return ok("data", data("wallpapers.json").get("notify"));
            case "/wallpaper/category": return ok("data", data("wallpapers.json").get("categories"));
            case "/wallpaper/collect": return collect(p);
            case "/wallpaper/switch": return switchChannel(p);
            default: return null;
        }
    }

    // ---- collection: sids and ranges

    static JsonObject checkCollection(Map<String, String> p) throws Exception {
        JsonObject collection = data("collections.json").getAsJsonObject(p.get("collectionId"));
        if (collection == null) {
            return error("unknown collection " + p.get("collectionId"));
        }
        List<Integer> sids = sids(collection);
        StringBuilder joined = new StringBuilder();
        for (Integer sid : sids) {
            joined.append(joined.length() == 0 ? "" : ",").append(sid);
        }
        String maxSid = sids.isEmpty() ? "0" : String.valueOf(sids.get(sids.size() - 1));
        boolean hasUpdate = !(maxSid.equals(p.get("maxSid")) && md5(joined.toString().getBytes(StandardCharsets.UTF_8)).equals(p.get("sidMd5")));
        JsonObject answer = ok("accessInterval", collection.get("accessInterval"));
        answer.addProperty("hasUpdate", hasUpdate);
        if (hasUpdate && !sids.isEmpty()) {
            int size = collection.get("rangeSize").getAsInt();
            JsonArray ranges = new JsonArray();
            for (int begin = sids.get(0); begin <= sids.get(sids.size() - 1); begin += size) {
                JsonObject range = new JsonObject();
                range.addProperty("begin", begin);
                range.addProperty("end", Math.min(begin + size - 1, sids.get(sids.size() - 1)));
                ranges.add(range);
            }
            JsonObject data = new JsonObject();
            data.add("downloadCondition", collection.get("downloadCondition"));
            data.add("range", ranges);
            answer.add("data", data);
        }
        return answer;
    }

    /** The items of [begin, end] the device lacks: exist=1 lists the sids it has, exist=0 those it misses. */
    static JsonObject collectionRange(Map<String, String> p) throws IOException {
        JsonObject collection = data("collections.json").getAsJsonObject(p.get("collectionId"));
        if (collection == null) {
            return error("unknown collection " + p.get("collectionId"));
        }
        int begin = Integer.parseInt(p.get("begin"));
        int end = Integer.parseInt(p.get("end"));
        Set<String> listed = new HashSet<>(List.of(p.getOrDefault("sidList", "").split(",")));
        boolean listsPresent = "1".equals(p.get("exist"));
        JsonArray items = new JsonArray();
        for (Integer sid : sids(collection)) {
            if (sid >= begin && sid <= end && listed.contains(String.valueOf(sid)) != listsPresent) {
                JsonObject item = new JsonObject();
                item.addProperty("sid", sid);
                item.add("name", collection.getAsJsonObject("items").get(String.valueOf(sid)));
                items.add(item);
            }
        }
        JsonObject answer = ok("data", items);
        answer.addProperty("begin", begin);
        answer.addProperty("end", end);
        return answer;
    }

    static List<Integer> sids(JsonObject collection) {
        List<Integer> sids = new ArrayList<>();
        for (String sid : collection.getAsJsonObject("items").keySet()) {
            sids.add(Integer.parseInt(sid));
        }
        sids.sort(null);
        return sids;
    }

    // ---- files and policies: versions, md5, download addresses

    static JsonObject checkFile(Map<String, String> p, String base) throws Exception {
        JsonObject file = data("files.json").getAsJsonObject(p.get("fileId"));
        if (file == null) {
            return error("unknown file " + p.get("fileId"));
        }
        long version = file.get("version").getAsLong();
        boolean hasUpdate = version > Long.parseLong(p.get("version"));
        JsonObject answer = ok("accessInterval", file.get("accessInterval"));
        answer.addProperty("hasUpdate", hasUpdate);
        if (hasUpdate) {
            JsonObject data = new JsonObject();
            data.addProperty("fileId", p.get("fileId"));
            data.addProperty("version", version);
            data.add("downloadCondition", file.get("downloadCondition"));
            if (file.has("diffPath")) {
                JsonObject diff = new JsonObject();
                diff.add("encrypted", file.get("encrypted"));
                diff.addProperty("url", base + file.get("diffPath").getAsString());
                data.add("diff", diff);
            }
            JsonObject whole = new JsonObject();
            whole.add("encrypted", file.get("encrypted"));
            whole.addProperty("md5", md5(Files.readAllBytes(new File(DATA, file.get("path").getAsString()).toPath())));
            whole.addProperty("url", base + file.get("path").getAsString());
            whole.add("zipped", file.get("zipped"));
            data.add("whole", whole);
            answer.add("data", data);
        }
        return answer;
    }

    /** md5 is the one recorded in the data file if there is one, else that of the body served. */
    static JsonObject checkPolicy(Map<String, String> p, String base) throws Exception {
        JsonObject policy = data("policies.json").getAsJsonObject(p.get("policyId"));
        if (policy == null) {
            return error("unknown policy " + p.get("policyId"));
        }
        long version = policy.get("version").getAsLong();
        boolean hasUpdate = version > Long.parseLong(p.get("version"));
        JsonObject answer = ok("accessInterval", policy.get("accessInterval"));
        answer.addProperty("hasUpdate", hasUpdate);
        if (hasUpdate) {
            String path = policy.get("path").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("policyId", p.get("policyId"));
            data.addProperty("url", base + path);
            data.addProperty("md5", policy.has("md5") ? policy.get("md5").getAsString()
                    : md5(Files.readAllBytes(new File(DATA, path).toPath())));
            data.add("encrypted", policy.get("encrypted"));
            data.addProperty("version", version);
            data.add("downloadCondition", policy.get("downloadCondition"));
            answer.add("data", data);
        }
        return answer;
    }

    static void download(HttpExchange exchange, String path) throws IOException {
        File file = new File(DATA, path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, error("no file " + path));
            return;
        }
        String type = path.endsWith(".svg") ? "image/svg+xml" : path.endsWith(".json") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    // ---- weather

    static JsonObject weather(Map<String, String> p, String kind) throws IOException {
        JsonObject city = data("weather.json").getAsJsonObject("cities").getAsJsonObject(p.get("cityCode"));
        if (city == null) {
            return null;
        }
        JsonObject answer = ok("data", city.get(kind));
        answer.addProperty("cityCode", p.get("cityCode"));
        answer.add("name", city.get("name"));
        return answer;
    }

    static JsonObject cityCode(Map<String, String> p) throws IOException {
        for (JsonElement element : data("weather.json").getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            String sub = place.get("subLocality").getAsString();
            if (place.get("adminArea").getAsString().equals(p.get("adminArea"))
                    && place.get("locality").getAsString().equals(p.get("locality"))
                    && (sub.isEmpty() || sub.equals(p.get("subLocality")))) {
                JsonObject data = new JsonObject();
                data.add("cityCode", place.get("cityCode"));
                return ok("data", data);
            }
        }
        return null;
    }

    // ---- wallpapers

    /** Wallpapers put up after uptime ("yyyy-MM-dd HH:mm:ss"; empty: all), newest first. */
    static JsonObject latest(Map<String, String> p, String base) throws IOException {
        String uptime = p.getOrDefault("uptime", "");
        JsonArray list = new JsonArray();
        for (JsonObject wallpaper : wallpapers(p, base)) {
            if (wallpaper.get("uptime").getAsString().compareTo(uptime) > 0) {
                list.add(wallpaper);
            }
        }
        return ok("data", list);
    }

    /**
     * Page pn (from 1) of the wallpapers older than fromid (0: from the newest; v5 sends an uptime
     * there), by category and (v4) type.
     */
    static JsonObject history(Map<String, String> p, String base, String version) throws IOException {
        boolean byUptime = version.equals("/api/v5/");
        boolean byType = version.equals("/api/v4/");
        String from = p.getOrDefault("fromid", "");
        int fromId = byUptime || from.isEmpty() ? 0 : Integer.parseInt(from);
        int category = Integer.parseInt(p.getOrDefault("category", "0"));
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("pn", "1")));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject wallpaper : wallpapers(p, base)) {
            if ((fromId <= 0 || wallpaper.get("id").getAsInt() < fromId)
                    && (!byUptime || from.isEmpty() || wallpaper.get("uptime").getAsString().compareTo(from) < 0)
                    && (category <= 0 || wallpaper.get("category").getAsInt() == category)
                    && (!byType || wallpaper.get("type").getAsString().equals(p.get("type")))) {
                matches.add(wallpaper);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matches.size(), page * PAGE_SIZE); i++) {
            list.add(matches.get(i));
        }
        JsonObject answer = ok("data", list);
        answer.addProperty("hasMore", matches.size() > page * PAGE_SIZE);
        return answer;
    }

    /** The device's collect/uncollect of a wallpaper: opStatus "1" adds it to its opType list, else removes it. */
    static JsonObject collect(Map<String, String> p) throws IOException {
        if (!ids().contains(p.get("sid"))) {
            return error("unknown wallpaper " + p.get("sid"));
        }
        Set<String> sids = collected.computeIfAbsent(p.get("deviceId1") + "/" + p.get("opType"), k -> ConcurrentHashMap.newKeySet());
        boolean on = "1".equals(p.get("opStatus"));
        if (on) {
            sids.add(p.get("sid"));
        } else {
            sids.remove(p.get("sid"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("sid", p.get("sid"));
        data.addProperty("opType", p.get("opType"));
        data.addProperty("collected", on);
        data.addProperty("count", sids.size());
        return ok("data", data);
    }

    /** The device's wallpaper channel (opType); the wallpapers of other channels are left out of its lists. */
    static JsonObject switchChannel(Map<String, String> p) throws IOException {
        String channel = p.get("opType");
        boolean known = false;
        for (JsonElement element : data("wallpapers.json").getAsJsonArray("channels")) {
            known |= element.getAsString().equals(channel);
        }
        if (!known) {
            return error("unknown channel " + channel);
        }
        channels.put(p.getOrDefault("deviceId1", ""), channel);
        JsonObject data = new JsonObject();
        data.addProperty("channel", channel);
        return ok("data", data);
    }

    /** Newest first, with url, in the device's channel if it chose one, marked when the device collected them. */
    static List<JsonObject> wallpapers(Map<String, String> p, String base) throws IOException {
        String device = p.getOrDefault("deviceId1", "");
        String channel = channels.get(device);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data("wallpapers.json").getAsJsonArray("wallpapers")) {
            JsonObject wallpaper = element.getAsJsonObject();
            if (channel != null && !channel.equals(wallpaper.get("channel").getAsString())) {
                continue;
            }
            wallpaper.addProperty("url", base + wallpaper.remove("path").getAsString());
            boolean mine = false;
            for (Map.Entry<String, Set<String>> entry : collected.entrySet()) {
                mine |= entry.getKey().startsWith(device + "/") && entry.getValue().contains(wallpaper.get("id").getAsString());
            }
            wallpaper.addProperty("collected", mine);
            list.add(wallpaper);
        }
        list.sort((a, b) -> b.get("uptime").getAsString().compareTo(a.get("uptime").getAsString()));
        return list;
    }

    static Set<String> ids() throws IOException {
        Set<String> ids = new HashSet<>();
        for (JsonElement element : data("wallpapers.json").getAsJsonArray("wallpapers")) {
            ids.add(element.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    // ---- requests and answers

    /** Query and form body, URL-decoded. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String pairs : new String[]{query == null ? "" : query, body}) {
            for (String pair : pairs.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** sign = md5 of key+value of every other parameter, keys in ascending order, then the secret. */
    static boolean signed(Map<String, String> p) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(p).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                text.append(entry.getKey()).append(entry.getValue());
            }
        }
        text.append(SECRET);
        return md5(text.toString().getBytes(StandardCharsets.UTF_8)).equals(p.get("sign"));
    }

    static JsonObject data(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("timestamp", ZonedDateTime.now().format(DateTimeFormatter.RFC_1123_DATE_TIME));
        answer.add(key, value);
        return answer;
    }

    static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("errorMessage", message);
        answer.addProperty("accessInterval", 0);
        return answer;
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** gzip when the client accepts it (the SDK always asks for gzip,deflate). */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
