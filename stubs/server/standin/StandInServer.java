// Stand-in server for the app's remote hosts (HTTPS and HTTP on 127.0.0.1), for the start and the tests.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's remote hosts, which can't be reached here. One JDK server on 127.0.0.1
 * (HTTPS on 443, HTTP on 80) answers for every host of stubs/hosts, routing by the Host header, from
 * the data files in stubs/data/&lt;host&gt;/:
 * <ul>
 *   <li>the content API (aggregate.news.example): {@code items} filtered and paged by the request's
 *   parameters, {@code categories} by set;</li>
 *   <li>GraphQL (graphql.news.example/graphql): stories by source id, aliased lineup queries; the
 *   schedule (graphql.news.example/schedule);</li>
 *   <li>the sign-in hosts and the plus id: the tokens of login.news.example/accounts.json until
 *   signed out, every other token refused; the visitor id, from the client's user agent;</li>
 *   <li>the listen API (cyletra.ca), its MP3 streams (radio.example), placeholder images
 *   (img.news.example, and the document pages' /files/), story documents (content.news.example/api/v1/&lt;id&gt;), post oEmbed and
 *   document metadata; logstash and the newsroom host answer OK;</li>
 *   <li>any other GET: the file at that path under the host's folder (remote-config files...).</li>
 * </ul>
 */
public final class StandInServer {
    private static final Gson GSON = new Gson();
    private static final Set<String> SIGN_IN_HOSTS = new HashSet<>(Arrays.asList(
            "login.news.example", "membership.news.example", "subscription.news.example"));

    private final Path data;
    private final Set<String> signedOut = ConcurrentHashMap.newKeySet();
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
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization != null ? authorization.replaceFirst("^Bearer ", "") : query.get("access_token");
            if (SIGN_IN_HOSTS.contains(host) || host.equals("uie.data.broadcaster.example") && path.endsWith("/plus_id")) {
                JsonObject account = account(token);
                JsonElement answer = account == null ? null : signIn(path, token, account, body);
                if (answer == null) send(exchange, 401, "{\"error\":\"not signed in\"}");
                else send(exchange, 200, GSON.toJson(answer));
            } else if (host.equals("uie.data.broadcaster.example") && path.endsWith("/uid")) {
                String agent = String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent"));
                JsonObject visitor = new JsonObject();
                visitor.add("cbc:cbc_visitor_id", GSON.toJsonTree(List.of(UUID.nameUUIDFromBytes(agent.getBytes(StandardCharsets.UTF_8)).toString())));
                send(exchange, 200, GSON.toJson(visitor));
            } else if (host.equals("logstash.example") || host.equals("stash.newsroom.example")) {
                send(exchange, 200, "{\"status\":\"ok\"}");
            } else if (host.equals("cyletra.ca") && path.startsWith("/listen/api/v1/")) {
                send(exchange, 200, GSON.toJson(listen(path)));
            } else if (host.equals("radio.example") && path.endsWith(".mp3")) {
                sendMp3(exchange);
            } else if (host.equals("img.news.example") || host.equals("api.beta.documentcloud.org") && path.startsWith("/files/")) {
                sendImage(exchange, path);
            } else if (host.equals("content.news.example") && path.startsWith("/api/v1/")) {
                JsonObject document = document(path.substring("/api/v1/".length()));
                send(exchange, document == null ? 404 : 200, document == null ? "{\"error\":\"not found\"}" : GSON.toJson(document));
            } else if (host.equals("publish.posts.example") && path.endsWith("/oembed")) {
                JsonObject post = find("publish.posts.example", "posts.json", "url", query.get("url"));
                send(exchange, post == null ? 404 : 200, post == null ? "{\"error\":\"not found\"}" : GSON.toJson(oembed(post)));
            } else if (host.equals("api.beta.documentcloud.org") && path.startsWith("/api/documents/")) {
                JsonObject document = find(host, "documents.json", "id", path.replaceAll("^/api/documents/|/$", ""));
                send(exchange, document == null ? 404 : 200, document == null ? "{\"error\":\"not found\"}" : GSON.toJson(document));
            } else if (host.equals("graphql.news.example") && path.endsWith("/schedule")) {
                send(exchange, 200, GSON.toJson(schedule()));
            } else if (host.equals("graphql.news.example") && path.endsWith("/graphql")) {
                send(exchange, 200, GSON.toJson(graphQl(GSON.fromJson(body, JsonObject.class))));
            } else if (host.equals("aggregate.news.example") && path.endsWith("/items")) {
                send(exchange, 200, GSON.toJson(items(query)));
            } else if (host.equals("aggregate.news.example") && path.endsWith("/categories")) {
                send(exchange, 200, GSON.toJson(categories(query.get("set"))));
            } else {
                Path file = data.resolve(host).resolve(path.replaceFirst("^/+", "")).normalize();
                if (Files.isDirectory(file)) file = file.resolve("index.html");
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

    /**
     * The items that match every filter the request sets, newest first when sorted by publishedAt,
     * one page of them.
     */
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
            if (q.containsKey("sourceId") && !matchesId(q.get("sourceId"), item)) continue;
            if (q.containsKey("sourceIds") && !list(q.get("sourceIds")).contains(sourceId)) continue;
            if (q.containsKey("excludedSourceIds") && list(q.get("excludedSourceIds")).contains(sourceId)) continue;
            if (search != null && !title.contains(search.toLowerCase(Locale.ROOT))) continue;
            matches.add(item);
        }
        if ("publishedAt".equals(q.get("sort"))) {
            matches.sort(Comparator.comparingLong((JsonObject i) -> i.get("publishedAt").getAsLong()).reversed());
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

    /**
     * GraphQL servers parse the whole query document, but this pattern only finds calls written as
     * alias: allContentItems(...) or alias: contentItem(...). A call without an alias is not
     * answered, and neither are fragments or nested selections. The fields a query selects do not
     * narrow what each node carries; a GraphQL server would return only the selected fields.
     */
    private static final Pattern CALL = Pattern.compile("(\\w+): (allContentItems|contentItem)(?:\\(([^)]*)\\))?");
    private static final Pattern ARGUMENT =
            Pattern.compile("(\\w+): (\"(?:[^\"\\\\]|\\\\.)*\"|\\[[^\\]]*]|[^,\\s]+)");

    /**
     * A GraphQL query: the story query by its sourceId variable; else each aliased call of the
     * query, answered under its alias: contentItem(sourceId) as a story, allContentItems(...) as
     * the content API's items for those arguments.
     */
    private JsonObject graphQl(JsonObject request) throws IOException {
        JsonObject data = new JsonObject();
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        // Only a variable named sourceId is read. When it is present, it answers with a story
        // under contentItem, whatever the query text asks. Other variables are not substituted as
        // a GraphQL server would substitute them: an argument written as $name takes the ARGUMENT
        // branch for bare values and reaches items() as the literal text $name.
        if (variables.has("sourceId")) {
            data.add("contentItem", story(variables.get("sourceId").getAsString()));
        } else {
            Matcher call = CALL.matcher(request.get("query").getAsString());
            while (call.find()) {
                Map<String, String> arguments = new LinkedHashMap<>();
                Matcher argument = ARGUMENT.matcher(call.group(3) == null ? "" : call.group(3));
                while (argument.find()) {
                    JsonElement value = JsonParser.parseString(argument.group(2).startsWith("\"") || argument.group(2).startsWith("[")
                            ? argument.group(2) : GSON.toJson(argument.group(2)));
                    List<String> values = new ArrayList<>();
                    if (value.isJsonArray()) value.getAsJsonArray().forEach(v -> values.add(v.getAsString()));
                    else values.add(value.getAsString());
                    arguments.put(argument.group(1), String.join(",", values));
                }
                if (call.group(2).equals("contentItem")) {
                    data.add(call.group(1), story(arguments.get("sourceId")));
                } else {
                    JsonArray nodes = new JsonArray();
                    for (JsonElement item : items(arguments)) nodes.add(node(item.getAsJsonObject()));
                    JsonObject connection = new JsonObject();
                    connection.add("nodes", nodes);
                    data.add(call.group(1), connection);
                }
            }
        }
        // Errors never go into an errors list beside data, where GraphQL answers carry them. A
        // failure anywhere in this query, such as a missing query string or bad paging numbers,
        // reaches handle's catch and becomes an HTTP 500 with a JSON error body instead.
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** The content item of the GraphQL schema for a content-API item: typeAttributes lifted up. */
    private static JsonObject node(JsonObject item) {
        JsonObject node = item.deepCopy();
        node.remove("lineups");
        JsonObject attributes = node.has("typeAttributes") ? node.remove("typeAttributes").getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : attributes.entrySet()) {
            if (!e.getKey().equals("categories")) node.add(e.getKey(), e.getValue());
        }
        JsonObject aspects = attributes.has("image") ? attributes.getAsJsonObject("image").getAsJsonObject("aspects") : null;
        if (aspects != null) {
            node.add("imageLarge", aspects.getAsJsonObject("ratio16x9").get("url"));
            node.add("imageSmall", aspects.getAsJsonObject("ratio1x1").get("url"));
        }
        if (attributes.has("media") && attributes.getAsJsonObject("media").has("duration")) {
            node.addProperty("mediaDuration", attributes.getAsJsonObject("media").get("duration").getAsInt());
        }
        JsonArray categories = new JsonArray();
        if (attributes.has("categories")) {
            for (JsonElement e : attributes.getAsJsonArray("categories")) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                JsonObject metadata = category.remove("metadata").getAsJsonObject();
                category.add("lineupSlug", metadata.get("orderLineupSlug"));
                category.add("trackingMetadata", metadata.get("tracking"));
                category.add("adHierarchy", metadata.get("adHierarchy"));
                categories.add(category);
            }
        }
        node.add("categories", categories);
        return node;
    }

    /**
     * One story by its id: the full story of graphql.news.example/stories.json, else one built
     * from the content-API item with that id (its description as the body), else null, as the
     * service answers for a missing story.
     */
    private JsonElement story(String id) throws IOException {
        for (JsonElement e : read("graphql.news.example", "stories.json")) {
            if (e.getAsJsonObject().get("sourceId").getAsString().equals(id)) return e;
        }
        for (JsonElement e : read("aggregate.news.example", "items.json")) {
            JsonObject item = node(e.getAsJsonObject());
            if (!matchesId(id, item)) continue;
            JsonObject story = new JsonObject();
            for (String key : new String[] {"sourceId", "type", "title", "description", "url", "flag", "updatedAt",
                    "publishedAt", "embedTypes", "mediaStreamType", "image"}) {
                if (item.has(key)) story.add(key, item.get(key));
            }
            story.add("deck", item.get("description"));
            JsonObject paragraph = new JsonObject();
            paragraph.addProperty("tag", "p");
            paragraph.add("content", GSON.toJsonTree(List.of(Map.of("type", "text", "content", item.get("description").getAsString()))));
            JsonObject body = new JsonObject();
            body.add("parsed", GSON.toJsonTree(List.of(paragraph)));
            story.add("body", body);
            if (item.get("type").getAsString().matches("audio|video")) {
                JsonObject lead = item.deepCopy();
                lead.addProperty("__typename", "ContentItem");
                lead.add("mediaId", item.get("sourceId"));
                story.add("leadMedia", lead);
            }
            if (item.getAsJsonArray("categories").size() > 0) {
                JsonObject category = item.getAsJsonArray("categories").get(0).getAsJsonObject();
                JsonObject tracking = new JsonObject();
                tracking.addProperty("contentArea", category.getAsJsonObject("trackingMetadata").get("contentarea").getAsString());
                tracking.add("subSection1", category.get("slug"));
                JsonObject advertising = new JsonObject();
                advertising.add("contentCategory", category.get("adHierarchy"));
                JsonObject section = new JsonObject();
                section.add("tracking", tracking);
                section.add("advertising", advertising);
                story.add("section", section);
            }
            return story;
        }
        return JsonNull.INSTANCE;
    }

    /** An item's id as the app names it: its sourceId, or a URL that ends with it (media ids). */
    private static boolean matchesId(String id, JsonObject item) {
        String sourceId = item.get("sourceId").getAsString();
        return id != null && (id.equals(sourceId) || id.endsWith("/" + sourceId));
    }

    /** The first entry of a host's data file whose key has the value. */
    private JsonObject find(String host, String name, String key, String value) throws IOException {
        for (JsonElement e : read(host, name)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The account of a token that login.news.example/accounts.json lists and no sign-out ended. */
    private JsonObject account(String token) throws IOException {
        return token == null || signedOut.contains(token) ? null : find("login.news.example", "accounts.json", "token", token);
    }

    /**
     * The sign-in hosts for a listed token: validate, account details, invalidate (the token is
     * refused from then on), the member's tier, a refreshed token, the plus id of the account.
     */
    private JsonElement signIn(String path, String token, JsonObject account, String body) {
        JsonObject out = new JsonObject();
        if (path.endsWith("/access_token/validate")) {
            out.addProperty("access_token", token);
            out.addProperty("expires_in", Instant.now().plusSeconds(3600).toString());
        } else if (path.endsWith("/access_token/invalidate")) {
            signedOut.add(token);
            out.addProperty("IsPosted", true);
        } else if (path.endsWith("/auth/account")) {
            for (String key : new String[] {"Uid", "FirstName", "LastName", "FullName", "Email"}) out.add(key, account.get(key));
        } else if (path.endsWith("/tier")) {
            out.add("tier", account.get("tier"));
        } else if (path.endsWith("/token/refresh")) {
            out.addProperty("access_token", token);
            out.addProperty("refresh_token", token);
            out.addProperty("expires_in", "3600");
        } else if (path.endsWith("/plus_id") && body.contains(account.get("Uid").getAsString())) {
            out.add("cbc:cbc_plus_id", GSON.toJsonTree(List.of("plus-" + account.get("Uid").getAsString())));
        } else {
            return null;
        }
        return out;
    }

    /**
     * The listen API: the networks with their streams, or the program queue, whose shows
     * (hours of the day, UTC, in cyletra.ca/programs.json) are laid on today's date.
     */
    private JsonObject listen(String path) throws IOException {
        JsonArray data = new JsonArray();
        if (path.endsWith("/networks")) {
            data = read("cyletra.ca", "networks.json");
        } else if (path.endsWith("/program-queue")) {
            long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            for (JsonElement e : read("cyletra.ca", "programs.json")) {
                JsonObject show = e.getAsJsonObject().deepCopy();
                show.addProperty("epochStart", today + show.remove("startHour").getAsLong() * 3_600_000);
                show.addProperty("epochEnd", today + show.remove("endHour").getAsLong() * 3_600_000 - 1);
                data.add(show);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "ok");
        out.add("data", data);
        return out;
    }

    /** The schedule rows of graphql.news.example/schedule.json (hours of the day, UTC) laid on today. */
    private JsonObject schedule() throws IOException {
        JsonArray rows = new JsonArray();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (JsonElement e : read("graphql.news.example", "schedule.json")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("stt", today.atStartOfDay(ZoneOffset.UTC).plusHours(row.remove("startHour").getAsLong()).toOffsetDateTime().toString());
            row.addProperty("end", today.atStartOfDay(ZoneOffset.UTC).plusHours(row.remove("endHour").getAsLong()).toOffsetDateTime().toString());
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("schedule", rows);
        return out;
    }

    /** The story document of content.news.example/api/v1/&lt;id&gt;, from the content-API item. */
    private JsonObject document(String id) throws IOException {
        for (JsonElement e : read("aggregate.news.example", "items.json")) {
            JsonObject item = node(e.getAsJsonObject());
            if (!matchesId(id, item)) continue;
            JsonObject document = new JsonObject();
            document.add("type", item.get("type"));
            document.add("originalheadline", item.get("title"));
            document.add("shareheadline", item.get("title"));
            document.add("summary", item.get("description"));
            document.add("url", item.get("url"));
            document.add("headlineimage", item.get("imageLarge"));
            JsonArray categories = item.getAsJsonArray("categories");
            if (categories.size() > 0) document.add("tracking", categories.get(0).getAsJsonObject().get("trackingMetadata"));
            return document;
        }
        return null;
    }

    /** The oEmbed answer for one post: its text as the embed's html. */
    private static JsonObject oembed(JsonObject post) {
        JsonObject out = new JsonObject();
        out.add("url", post.get("url"));
        out.add("author_name", post.get("author_name"));
        out.addProperty("author_url", post.get("url").getAsString().replaceFirst("/status/.*", ""));
        out.addProperty("html", "<blockquote><p>" + post.get("text").getAsString() + "</p>&mdash; "
                + post.get("author_name").getAsString() + "</blockquote>");
        // The width is fixed at 550. The maxwidth and maxheight request parameters, which an
        // oEmbed provider keeps its answer within, are not read from the query here. The answer
        // also carries no type or height field.
        out.addProperty("width", 550);
        out.addProperty("provider_name", "Posts");
        out.addProperty("version", "1.0");
        return out;
    }

    /** A plain grey placeholder, sized by the ratio the path names (1x1 or 16x9). */
    private static void sendImage(HttpExchange exchange, String path) throws IOException {
        boolean square = path.contains("1x1");
        BufferedImage image = new BufferedImage(square ? 200 : 320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x9e9e9e));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String format = path.endsWith(".png") ? "png" : "jpg";
        ImageIO.write(image, format, out);
        exchange.getResponseHeaders().set("Content-Type", "image/" + (format.equals("png") ? "png" : "jpeg"));
        exchange.sendResponseHeaders(200, out.size());
        exchange.getResponseBody().write(out.toByteArray());
        exchange.close();
    }

    /**
     * A progressive MP3 stream of 30 seconds of silence: MPEG-1 layer III frames (128 kbit/s,
     * 44.1 kHz, 417 bytes each) whose side information is all zero, which decoders play as silence.
     */
    private static void sendMp3(HttpExchange exchange) throws IOException {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        int frames = 30 * 44100 / 1152;
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        exchange.sendResponseHeaders(200, (long) frames * frame.length);
        for (int i = 0; i < frames; i++) exchange.getResponseBody().write(frame);
        exchange.close();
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
