/*
 * Stand-in for the store web page (https://play.google.com/store/apps/details?id=<pkg>) that
 * com.syteza.appdata.GooglePlayApi reads for a package's category and icon.
 * Serves data/storepage/<pkg>.html (with ${host} replaced by this server's address) and the icon
 * files in data/storepage/icons/; an unknown package gets 404, as the real page does.
 * The store server stand-in (StoreServer) serves these pages beside the store API.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StorePageServer {
    /** Folder of the pages: system property stubserver.data (default stubs/stubserver/data) + /storepage. */
    static Path dataDir() {
        return Paths.get(System.getProperty("stubserver.data", "stubs/stubserver/data"), "storepage");
    }

    /** Adds the store page handlers to a server (the store server stand-in). */
    public static void register(HttpServer server) {
        server.createContext("/store/apps/details", StorePageServer::details);
        server.createContext("/storepage/icons/", StorePageServer::icon);
    }

    private static void details(HttpExchange ex) throws IOException {
        String pkg = queryParam(ex.getRequestURI().getRawQuery(), "id");
        Path page = pkg == null || !pkg.matches("[A-Za-z0-9_.]+") ? null : dataDir().resolve(pkg + ".html");
        if (page == null || !Files.isRegularFile(page)) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>Not Found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        String html = new String(Files.readAllBytes(page), StandardCharsets.UTF_8).replace("${host}", host);
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void icon(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/storepage/icons/".length());
        Path file = name.matches("[A-Za-z0-9_.-]+") ? dataDir().resolve("icons").resolve(name) : null;
        if (file == null || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
