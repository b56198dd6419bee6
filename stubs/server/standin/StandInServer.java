package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's remote hosts, which can't be reached here. One JDK server on 127.0.0.1
 * (HTTPS on 443, HTTP on 80) answers for every host of stubs/hosts, routing by the Host header, from
 * the data files in stubs/data/&lt;host&gt;/:
 * <ul>
 *   <li>the content API (aggregate.news.example): {@code items} filtered and paged by the request's
 *   parameters, {@code categories} by set;</li>
 *   <li>any other GET: the file at that path under the host's folder (remote-config files...);</li>
 *   <li>the sign-in hosts: every user is signed out.</li>
 * </ul>
 */
public final class StandInServer {
    private static final Gson GSON = new Gson();
    private static final Set<String> SIGN_IN_HOSTS = new HashSet<>(Arrays.asList(
            "login.news.example", "membership.news.example", "subscription.news.example"));

    private final Path data;
    private final HttpsServer https;
    private final HttpServer http;

    private StandInServer(Path data, Path keyStore, int httpsPort, int httpPort) throws Exception {
        this.data = data.toAbsolutePath().normalize();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        https.createContext("/", this::handle);
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 443 and 80, the ports the app's URLs name. */
    public static StandInServer start(Path data, Path keyStore) throws Exception {
        StandInServer server = new StandInServer(data, keyStore, 443, 80);
        server.https.start();
        server.http.start();
        return server;
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
    }

    /** java standin.StandInServer DATA_DIR KEYSTORE: serves until the process ends. */
    public static void main(String[] args) throws Exception {
        start(Paths.get(args[0]), Paths.get(args[1]));
        System.out.println("stand-in server on 127.0.0.1:443 and :80");
    }

    private static SSLContext sslContext(Path keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            exchange.getRequestBody().readAllBytes();
            if (SIGN_IN_HOSTS.contains(host)) {
                send(exchange, 401, "{\"error\":\"not signed in\"}");
            } else if (host.equals("aggregate.news.example") && path.endsWith("/items")) {
                send(exchange, 200, GSON.toJson(items(query)));
            } else if (host.equals("aggregate.news.example") && path.endsWith("/categories")) {
                send(exchange, 200, GSON.toJson(categories(query.get("set"))));
            } else {
                Path file = data.resolve(host).resolve(path.replaceFirst("^/+", "")).normalize();
                if (file.startsWith(data.resolve(host)) && Files.isRegularFile(file)) {
                    send(exchange, 200, Files.readString(file));
                } else {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                }
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"error\":\"" + e + "\"}");
        }
    }

    private JsonArray read(String host, String name) throws IOException {
        return GSON.fromJson(Files.readString(data.resolve(host).resolve(name)), JsonArray.class);
    }

    /** The categories of one set. */
    private JsonArray categories(String set) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : read("aggregate.news.example", "categories.json")) {
            if (set == null || set.equals(e.getAsJsonObject().get("set").getAsString())) out.add(e);
        }
        return out;
    }

    /** The items that match every filter the request sets, one page of them. */
    private JsonArray items(Map<String, String> q) throws IOException {
        Set<String> setIds = new HashSet<>();
        if (q.containsKey("categorySet")) {
            for (JsonElement c : categories(q.get("categorySet"))) setIds.add(c.getAsJsonObject().get("id").getAsString());
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : read("aggregate.news.example", "items.json")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonArray lineups = item.has("lineups") ? item.remove("lineups").getAsJsonArray() : new JsonArray();
            List<String> categoryIds = new ArrayList<>();
            List<String> categorySlugs = new ArrayList<>();
            JsonObject attributes = item.getAsJsonObject("typeAttributes");
            if (attributes != null && attributes.has("categories")) {
                for (JsonElement c : attributes.getAsJsonArray("categories")) {
                    categoryIds.add(c.getAsJsonObject().get("id").getAsString());
                    categorySlugs.add(c.getAsJsonObject().get("slug").getAsString());
                }
            }
            String title = item.get("title").getAsString().toLowerCase(Locale.ROOT);
            String search = q.getOrDefault("q", q.get("search"));
            if (q.containsKey("lineupSlug") && !lineups.contains(GSON.toJsonTree(q.get("lineupSlug")))) continue;
            if (q.containsKey("categorySlug") && !categorySlugs.contains(q.get("categorySlug"))) continue;
            if (q.containsKey("categoryIds") && categoryIds.stream().noneMatch(list(q.get("categoryIds"))::contains)) continue;
            if (q.containsKey("categorySet") && categoryIds.stream().noneMatch(setIds::contains)) continue;
            if (q.containsKey("type") && !q.get("type").equals(item.get("type").getAsString())) continue;
            if (q.containsKey("typeSet") && !list(q.get("typeSet")).contains(item.get("type").getAsString())) continue;
            String sourceId = item.get("sourceId").getAsString();
            if (q.containsKey("sourceId") && !q.get("sourceId").equals(sourceId)) continue;
            if (q.containsKey("sourceIds") && !list(q.get("sourceIds")).contains(sourceId)) continue;
            if (q.containsKey("excludedSourceIds") && list(q.get("excludedSourceIds")).contains(sourceId)) continue;
            if (search != null && !title.contains(search.toLowerCase(Locale.ROOT))) continue;
            matches.add(item);
        }
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int pageSize = Integer.parseInt(q.getOrDefault("pageSize", "20"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matches.size(), page * pageSize); i++) {
            JsonObject item = matches.get(i);
            item.addProperty("page", page);
            out.add(item);
        }
        return out;
    }

    private static List<String> list(String commaSeparated) {
        return Arrays.asList(commaSeparated.split(","));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
