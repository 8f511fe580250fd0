// Stand-in for the content API host, which can't be had here: see the class comment.
package contentapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the content API host, which can't be had: a small HTTP server on this machine
 * that answers the app's content API calls (see {@code com.veltavo.sonicclient.apis.SonicAPI}) with
 * JSON:API documents built from a data file, {@code stubs/contentapi/content.json}.
 *
 * <p>It does the work the real host does for the app, in memory: it looks up content by id, alias
 * and route; filters and pages collection items; searches by query; issues anonymous and signed-in
 * tokens and answers {@code users/me} by the bearer token; keeps favourites and player preferences;
 * serves the app configuration, the realms, playback info, a tiny generated MP4 ({@link Mp4Clip})
 * and generated images, and answers the licence URL, the events endpoint, the ad beacons (which it
 * records) and the sign-in pages the configuration names. What it does not hold is a 404 with a
 * JSON:API errors document.
 *
 * <p>Start: {@code ContentApiServer.start(port)} returns the base URL (port 0 picks a free port;
 * it binds 127.0.0.1 only). Point the app at it with the system properties {@code content.api.url}
 * and {@code content.api.realms.url}. From a shell: {@code java ... contentapi.ContentApiServer [port]}.
 */
public final class ContentApiServer {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNodeFactory NODES = JsonNodeFactory.instance;
    private static final Map<String, ContentApiServer> RUNNING = new ConcurrentHashMap<>();
    private static final String JSON_API = "application/vnd.api+json";
    /** A time given from now in minutes, as a listing's schedule is: "{now-10m}", "{now+20m}". */
    private static final Pattern NOW = Pattern.compile("\\{now([+-]\\d+)m\\}");

    /** Starts a server on 127.0.0.1:{@code port} (0 = any free port) over the default data file. */
    public static String start(int port) {
        return start(port, defaultDataFile());
    }

    /** Starts a server over the given data file; returns its base URL, ending in "/". */
    public static String start(int port, Path dataFile) {
        ContentApiServer server = new ContentApiServer(port, dataFile);
        RUNNING.put(server.baseUrl, server);
        return server.baseUrl;
    }

    /** Stops the server started with this base URL; nothing happens for an unknown one. */
    public static void stop(String baseUrl) {
        ContentApiServer server = RUNNING.remove(baseUrl);
        if (server != null) {
            server.http.stop(0);
            server.executor.shutdownNow();
        }
    }

    /** Runs a server until the process ends: {@code [port]} (default 0), prints its base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        System.out.println(start(port, data));
    }

    /**
     * The data file: the system property {@code contentapi.data}, else
     * {@code stubs/contentapi/content.json} under the working folder or one of its parents.
     */
    static Path defaultDataFile() {
        String configured = System.getProperty("contentapi.data");
        if (configured != null) return Paths.get(configured);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path candidate = d.resolve("stubs/contentapi/content.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/contentapi/content.json not found from " + dir);
    }

    // ---------------------------------------------------------------------------------------
    // state

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final JsonNode data;
    /** Resources by "type:id", in file order. */
    private final Map<String, ObjectNode> resources = new LinkedHashMap<>();
    /** "type:alias" and "type:alternateId" to "type:id". */
    private final Map<String, String> aliases = new LinkedHashMap<>();
    /** Route URL ("/home") to the route's "type:id". */
    private final Map<String, String> routes = new LinkedHashMap<>();
    /** Token to whether it belongs to a signed-in session. */
    private final Map<String, Boolean> sessions = new ConcurrentHashMap<>();
    /** Favourites as "type:id", newest last. */
    private final Set<String> favorites = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Player preferences per namespace. */
    private final Map<String, ObjectNode> customAttributes = new ConcurrentHashMap<>();
    private final Map<String, ObjectNode> profiles = new ConcurrentHashMap<>();
    /** Sign-in codes confirmed on the sign-in page, to be traded for a signed-in token. */
    private final Set<String> confirmedCodes = ConcurrentHashMap.newKeySet();
    private final AtomicInteger eventsReceived = new AtomicInteger();
    /** The last reported playback position (ms) per "kind:id". */
    private final Map<String, Long> progress = new ConcurrentHashMap<>();
    /** The paths under beacons/ that ad tracking called, in order. */
    private final List<String> beacons = Collections.synchronizedList(new ArrayList<>());
    /** The DRM tokens (PreAuthorization) of the licence requests made, in order. */
    private final List<String> licences = Collections.synchronizedList(new ArrayList<>());

    private ContentApiServer(int port, Path dataFile) {
        try {
            this.data = JSON.readTree(dataFile.toFile());
            this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        index();
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-api-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The number of event batches posted to the events endpoint. */
    public static int eventsReceived(String baseUrl) {
        ContentApiServer server = RUNNING.get(baseUrl);
        return server == null ? 0 : server.eventsReceived.get();
    }

    /** The last playback position reported for a video or channel, or null. */
    public static Long reportedPosition(String baseUrl, String kind, String id) {
        ContentApiServer server = RUNNING.get(baseUrl);
        return server == null ? null : server.progress.get(key(kind, id));
    }

    /** The ad beacons called (their paths under beacons/), in order. */
    public static List<String> beacons(String baseUrl) {
        ContentApiServer server = RUNNING.get(baseUrl);
        if (server == null) return Collections.emptyList();
        synchronized (server.beacons) {
            return new ArrayList<>(server.beacons);
        }
    }

    /** The DRM tokens of the licence requests made, in order. */
    public static List<String> licences(String baseUrl) {
        ContentApiServer server = RUNNING.get(baseUrl);
        if (server == null) return Collections.emptyList();
        synchronized (server.licences) {
            return new ArrayList<>(server.licences);
        }
    }

    private void index() {
        for (JsonNode node : data.path("resources")) {
            ObjectNode r = (ObjectNode) node;
            String key = key(r.path("type").asText(), r.path("id").asText());
            resources.put(key, r);
            JsonNode attrs = r.path("attributes");
            for (String name : new String[]{"alias", "alternateId"}) {
                if (attrs.hasNonNull(name)) aliases.putIfAbsent(key(r.path("type").asText(), attrs.get(name).asText()), key);
            }
            if ("route".equals(r.path("type").asText())) routes.put(normalizeUrl(attrs.path("url").asText()), key);
        }
        // every relationship must lead somewhere
        for (ObjectNode r : resources.values()) {
            for (String target : relationshipTargets(r)) {
                if (!resources.containsKey(target)) {
                    throw new IllegalStateException("content.json: " + key(r) + " relates to unknown " + target);
                }
            }
        }
        data.path("profiles").fields().forEachRemaining(e -> profiles.put(e.getKey(), ((ObjectNode) e.getValue()).deepCopy()));
    }

    // ---------------------------------------------------------------------------------------
    // HTTP

    /** A failure answered with a JSON:API errors document. */
    private static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String detail) {
            super(detail);
            this.status = status;
            this.code = code;
        }
    }

    private static ApiError notFound(String what) {
        return new ApiError(404, "not.found", what + " not found");
    }

    /** An answer: status, content type and body (null for none). */
    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonNode node) {
            try {
                return new Reply(status, JSON_API, JSON.writeValueAsBytes(node));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        static Reply empty() {
            return new Reply(204, null, null);
        }
    }

    /** The parts of a request the handlers read. */
    private final class Request {
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final String token;
        final String preAuthorization;
        final byte[] body;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            for (String segment : ex.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) path.add(decode(segment));
            }
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            preAuthorization = ex.getRequestHeaders().getFirst("PreAuthorization");
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        boolean signedIn() {
            return token != null && Boolean.TRUE.equals(sessions.get(token));
        }

        String param(String name) {
            return query.get(name);
        }

        Set<String> decorators() {
            String d = query.getOrDefault("decorators", "");
            return new HashSet<>(Arrays.asList(d.split(",")));
        }

        JsonNode json() {
            if (body.length == 0) return NODES.objectNode();
            try {
                return JSON.readTree(body);
            } catch (IOException e) {
                throw new ApiError(400, "invalid.payload", "The body is not JSON");
            }
        }

        /** Path segment i, or null. */
        String at(int i) {
            return i < path.size() ? path.get(i) : null;
        }

        boolean is(String method, String... segments) {
            return this.method.equals(method) && path.equals(Arrays.asList(segments));
        }

        boolean startsWith(String method, int size, String... segments) {
            if (!this.method.equals(method) || path.size() != size) return false;
            for (int i = 0; i < segments.length; i++) {
                if (!segments[i].equals(path.get(i))) return false;
            }
            return true;
        }
    }

    private void handle(HttpExchange ex) {
        Reply reply;
        try {
            reply = route(new Request(ex));
        } catch (ApiError e) {
            reply = Reply.json(e.status, errors(e.status, e.code, e.getMessage()));
        } catch (RuntimeException | IOException e) {
            reply = Reply.json(500, errors(500, "internal.error", String.valueOf(e)));
        }
        try (OutputStream out = ex.getResponseBody()) {
            if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.getResponseHeaders().set("X-disco-id", "stand-in");
            if (reply.body == null || "HEAD".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length);
                out.write(reply.body);
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static ObjectNode errors(int status, String code, String detail) {
        ObjectNode doc = NODES.objectNode();
        ObjectNode error = doc.putArray("errors").addObject();
        error.put("status", String.valueOf(status));
        error.put("code", code);
        error.put("detail", detail);
        return doc;
    }

    private Reply route(Request q) throws IOException {
        // session
        if (q.is("GET", "token") && "legacy_token".equals(q.param("grant_type"))) return legacyToken(q);
        if (q.is("GET", "token")) return Reply.json(200, tokenDocument(false, q.param("realm")));
        if (q.is("POST", "login") || q.is("POST", "users", "registration", "addProvider")) return login(q);
        if (q.is("POST", "logout")) {
            if (q.token != null) sessions.remove(q.token);
            return Reply.json(200, tokenDocument(false, null));
        }
        // user
        if (q.is("GET", "users", "me")) return Reply.json(200, userDocument(q));
        if (q.startsWith("PATCH", 4, "users", "me", "profiles")) return patchProfile(q, q.at(3));
        if (q.startsWith("GET", 4, "users", "me", "profiles")) return Reply.json(200, profileDocument(q.at(3)));
        if (q.path.size() == 4 && "users".equals(q.at(0)) && "me".equals(q.at(1)) && "customAttributes".equals(q.at(2))) {
            return customAttributes(q, q.at(3));
        }
        if (q.is("GET", "users", "me", "entitlementsSummary")) return entitlements(q);
        if (q.is("GET", "users", "me", "partners")) return Reply.json(200, partnersDocument(q));
        if (q.is("GET", "users", "me", "favorites")) return Reply.json(200, favoritesDocument(q));
        if (q.path.size() == 5 && "favorites".equals(q.at(2)) && "me".equals(q.at(1))) return favorite(q, q.at(3), q.at(4));
        // configuration
        if (q.startsWith("GET", 3, "cms", "configs")) return config(q.at(2));
        if (q.is("GET", "realms")) return Reply.json(200, realmsDocument());
        if (q.is("POST", "labs", "api", "v1", "feature-flags", "decisions")) {
            ObjectNode flags = NODES.objectNode();
            flags.putObject("flags");
            return new Reply(200, "application/json", JSON.writeValueAsBytes(flags));
        }
        // pages
        if (q.method.equals("GET") && q.path.size() >= 2 && "cms".equals(q.at(0)) && "routes".equals(q.at(1))) {
            String url = "/" + String.join("/", q.path.subList(2, q.path.size()));
            String route = routes.get(normalizeUrl(url));
            if (route == null) throw notFound("Route " + url);
            return Reply.json(200, document(Collections.singletonList(route), false, q));
        }
        if (q.startsWith("GET", 3, "cms", "pages")) return one("page", q.at(2), q);
        if (q.startsWith("GET", 3, "cms", "links")) return one("link", q.at(2), q);
        if (q.startsWith("GET", 3, "cms", "collections")) return one("collection", q.at(2), q);
        // content
        if (q.startsWith("GET", 2, "content")) return search(q, singular(q.at(1)));
        if (q.startsWith("GET", 3, "content")) return one(singular(q.at(1)), q.at(2), q);
        if (q.method.equals("GET") && q.path.size() == 4 && "shows".equals(q.at(1)) && "activeVideo".equals(q.at(3))) {
            return activeVideo(q, q.at(2));
        }
        // playback
        if (q.startsWith("GET", 3, "playback", "videoPlaybackInfo")) return playback(q, "video", q.at(2), false);
        if (q.startsWith("GET", 3, "playback", "channelPlaybackInfo")) return playback(q, "channel", q.at(2), false);
        if (q.is("POST", "playback", "v3", "videoPlaybackInfo")) return playback(q, "video", q.json().path("videoId").asText(), true);
        if (q.is("POST", "playback", "v3", "channelPlaybackInfo")) return playback(q, "channel", q.json().path("channelId").asText(), true);
        if ((q.method.equals("POST") || q.method.equals("PUT")) && q.path.size() == 4 && "playback".equals(q.at(0))
                && "report".equals(q.at(1))) {
            if (!resources.containsKey(key(q.at(2), q.at(3)))) throw notFound("Content " + q.at(2) + " " + q.at(3));
            progress.put(key(q.at(2), q.at(3)), Long.parseLong(q.param("position")));
            return Reply.empty();
        }
        // the other hosts the configuration names: media, images, licence, events, sign-in pages
        if (q.startsWith("GET", 2, "media")) return media(q);
        if (q.startsWith("GET", 2, "images")) return new Reply(200, "image/png", Mp4Clip.png(q.at(1).hashCode()));
        if (q.is("POST", "drm", "license")) {
            licences.add(String.valueOf(q.preAuthorization));
            return licence();
        }
        if (q.is("POST", "events")) {
            eventsReceived.incrementAndGet();
            return Reply.empty();
        }
        if (q.method.equals("GET") && q.path.size() > 1 && "beacons".equals(q.at(0))) {
            beacons.add(String.join("/", q.path.subList(1, q.path.size())));
            return Reply.empty();
        }
        if (q.is("GET", "auth", "login")) return signInPage(q);
        if (q.startsWith("GET", 3, "auth", "code")) return codePage(q.at(2));
        throw notFound(q.method + " /" + String.join("/", q.path));
    }

    // ---------------------------------------------------------------------------------------
    // session and user

    private ObjectNode tokenDocument(boolean signedIn, String realm) {
        // shaped as a JWT, as the app reads its "anonymous" claim from the second part; unsigned
        String claims = "{\"anonymous\":" + !signedIn + ",\"jti\":\"" + UUID.randomUUID() + "\"}";
        String token = "eyJhbGciOiJub25lIn0." + Base64.getEncoder().encodeToString(claims.getBytes(StandardCharsets.UTF_8))
                + ".";
        sessions.put(token, signedIn);
        ObjectNode attrs = NODES.objectNode();
        attrs.put("token", token);
        attrs.put("realm", realm != null ? realm : data.path("site").path("id").asText());
        attrs.put("loggedIn", signedIn);
        return single(resource("token", token, attrs));
    }

    /**
     * Signs in: any credentials are taken, except a sign-in code ({@code credentials.gauthToken}
     * or {@code code}) that the sign-in page has not confirmed.
     */
    private Reply login(Request q) {
        JsonNode body = q.json();
        String code = body.path("credentials").path("gauthToken").asText(body.path("code").asText(""));
        if (!code.isEmpty() && !confirmedCodes.contains(code)) {
            throw new ApiError(401, "invalid.token", "Unknown sign-in code");
        }
        if (q.token != null) sessions.remove(q.token);
        return Reply.json(200, tokenDocument(true, null));
    }

    /**
     * The sign-in host's legacy exchange: the session cookie of a login to the app's former version
     * ({@code AUTHSESSIONID=...} as the bearer), if {@code users.legacySessions} holds it, becomes a
     * sign-in code that {@code login} takes, with the device id the session was issued for.
     */
    private Reply legacyToken(Request q) throws IOException {
        String session = q.token == null ? "" : q.token.replaceAll(".*AUTHSESSIONID=([^;]*).*", "$1");
        JsonNode deviceId = data.path("users").path("legacySessions").get(session);
        if (deviceId == null) throw new ApiError(401, "invalid.token", "Unknown legacy session");
        String code = UUID.randomUUID().toString();
        confirmedCodes.add(code);
        ObjectNode token = NODES.objectNode();
        token.put("token", code);
        token.put("device_id", deviceId.asText());
        return new Reply(200, "application/json", JSON.writeValueAsBytes(token));
    }

    private ObjectNode userDocument(Request q) {
        boolean signedIn = q.signedIn();
        ObjectNode attrs = ((ObjectNode) data.path("users").path(signedIn ? "signedIn" : "anonymous")).deepCopy();
        // the languages follow the selected profile's preferred ones, once it has some
        ObjectNode profile = profiles.get(attrs.path("selectedProfileId").asText());
        if (profile != null && profile.path("preferredLanguageTags").size() > 0) {
            attrs.set("derivedLanguageTags", profile.get("preferredLanguageTags").deepCopy());
        }
        return single(resource("user", signedIn ? "user-signed-in" : "user-anonymous", attrs));
    }

    private ObjectNode profileDocument(String id) {
        ObjectNode attrs = profiles.get(id);
        if (attrs == null) throw notFound("Profile " + id);
        return single(resource("profile", id, attrs.deepCopy()));
    }

    private Reply patchProfile(Request q, String id) {
        ObjectNode attrs = profiles.get(id);
        if (attrs == null) throw notFound("Profile " + id);
        JsonNode patch = q.json().path("data").path("attributes");
        if (patch.isObject()) attrs.setAll((ObjectNode) patch);
        return Reply.json(200, profileDocument(id));
    }

    /** Player preferences: 404 until a namespace has some; PUT sets them, PATCH changes them. */
    private Reply customAttributes(Request q, String namespace) {
        switch (q.method) {
            case "GET":
                break;
            case "PUT": {
                JsonNode attrs = q.json().path("data").path("attributes");
                customAttributes.put(namespace, attrs.isObject() ? ((ObjectNode) attrs).deepCopy() : NODES.objectNode());
                break;
            }
            case "PATCH": {
                ObjectNode current = customAttributes.computeIfAbsent(namespace, n -> NODES.objectNode());
                JsonNode patch = q.json().path("data").path("attributes");
                patch.fields().forEachRemaining(e -> {
                    if (e.getValue().isObject() && current.path(e.getKey()).isObject()) {
                        ((ObjectNode) current.get(e.getKey())).setAll((ObjectNode) e.getValue());
                    } else {
                        current.set(e.getKey(), e.getValue());
                    }
                });
                break;
            }
            default:
                throw new ApiError(405, "invalid.method", q.method + " not allowed here");
        }
        ObjectNode attrs = customAttributes.get(namespace);
        if (attrs == null) throw notFound("Attributes " + namespace);
        return Reply.json(200, single(resource("userCustomAttributes", namespace, attrs.deepCopy())));
    }

    /** The TV providers a signed-in user is linked through; none for an anonymous one. */
    private ObjectNode partnersDocument(Request q) {
        ObjectNode doc = NODES.objectNode();
        ArrayNode list = doc.putArray("data");
        if (q.signedIn()) {
            for (JsonNode p : data.path("partners")) {
                ObjectNode attrs = ((ObjectNode) p).deepCopy();
                attrs.remove("id");
                list.add(resource("partner", p.path("id").asText(), (ObjectNode) withBase(attrs)));
            }
        }
        doc.set("meta", meta());
        return doc;
    }

    private Reply entitlements(Request q) {
        ObjectNode attrs = NODES.objectNode();
        // no purchase is ever made here: the user holds no acquired capability
        attrs.put("hasActiveAcquiredCapabilities", false);
        attrs.put("hasExpiredAcquiredCapabilities", false);
        return Reply.json(200, single(resource("userEntitlementsSummary", "entitlements", attrs)));
    }

    // ---------------------------------------------------------------------------------------
    // favourites

    private ObjectNode favoritesDocument(Request q) {
        ObjectNode list = resource("favorites-list", "favorites", NODES.objectNode());
        ArrayNode refs = list.putObject("relationships").putObject("favorites").putArray("data");
        List<String> keys;
        synchronized (favorites) {
            keys = new ArrayList<>(favorites);
        }
        for (String k : keys) refs.add(identifier(k));
        Context ctx = new Context(q);
        ObjectNode doc = NODES.objectNode();
        doc.set("data", list);
        doc.set("included", included(ctx, keys, Collections.emptySet()));
        doc.set("meta", meta());
        return doc;
    }

    private Reply favorite(Request q, String kind, String id) {
        String key = find(singular(kind), id);
        switch (q.method) {
            case "POST":
            case "PUT":
                favorites.add(key);
                return Reply.empty();
            case "DELETE":
                if (!favorites.remove(key)) throw notFound("Favourite " + key);
                return Reply.empty();
            default:
                throw new ApiError(405, "invalid.method", q.method + " not allowed here");
        }
    }

    // ---------------------------------------------------------------------------------------
    // configuration

    private Reply config(String name) {
        JsonNode config = data.path("configs").get(name);
        if (config == null) throw notFound("Config " + name);
        // The configuration is served in the site's territories only; elsewhere (where the client is:
        // the system property contentapi.territory, else the site's main territory) it is a 404.
        JsonNode site = data.path("site");
        String territory = System.getProperty("contentapi.territory", site.path("mainTerritoryCode").asText());
        boolean served = false;
        for (JsonNode t : site.path("territories")) served |= t.asText().equals(territory);
        if (!served) {
            throw new ApiError(404, "access.denied.geoblocked", "Config " + name + " is not served in " + territory);
        }
        ObjectNode attrs = NODES.objectNode();
        attrs.put("alias", name);
        attrs.put("name", name);
        attrs.put("state", "published");
        attrs.put("revision", 1);
        attrs.put("published", "2024-01-01T00:00:00Z");
        attrs.set("config", withBase(config));
        return Reply.json(200, single(resource("config", name, attrs)));
    }

    private ObjectNode realmsDocument() {
        ObjectNode doc = NODES.objectNode();
        ArrayNode list = doc.putArray("data");
        for (JsonNode realm : data.path("realms")) {
            ObjectNode attrs = ((ObjectNode) realm).deepCopy();
            String id = attrs.remove("id").asText();
            attrs.put("sonicBaseUrl", baseUrl);
            list.add(resource("realm", id, attrs));
        }
        doc.set("meta", meta());
        return doc;
    }

    // ---------------------------------------------------------------------------------------
    // content

    private Reply one(String type, String idOrAlias, Request q) {
        return Reply.json(200, document(Collections.singletonList(find(type, idOrAlias)), false, q));
    }

    /** "type:id" of the resource with this id, alias or alternate id; 404 when there is none. */
    private String find(String type, String idOrAlias) {
        String key = key(type, idOrAlias);
        if (resources.containsKey(key)) return key;
        String aliased = aliases.get(key);
        if (aliased != null) return aliased;
        throw notFound(type + " " + idOrAlias);
    }

    /**
     * A list of one type: {@code query} matches names and descriptions (and the show's name),
     * each {@code filter[attribute]} an attribute ({@code filter[show.id]} the show, by id or alias), and
     * {@code sort} orders by attributes ("-" first for descending).
     */
    private Reply search(Request q, String type) {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, ObjectNode> e : resources.entrySet()) {
            if (type.equals(e.getValue().path("type").asText()) && matches(e.getValue(), q.query)) found.add(e.getKey());
        }
        String sort = q.param("sort");
        if (sort != null && !sort.isEmpty()) {
            Comparator<String> order = null;
            for (String s : sort.split(",")) {
                boolean desc = s.startsWith("-");
                String attr = desc ? s.substring(1) : s;
                Comparator<String> c = Comparator.comparing(k -> resources.get(k).path("attributes").path(attr),
                        ContentApiServer::compareValues);
                if (desc) c = c.reversed();
                order = order == null ? c : order.thenComparing(c);
            }
            found.sort(order);
        }
        List<String> page = page(found, q.query, "page[number]", "page[size]");
        ObjectNode doc = document(page, true, q);
        ObjectNode meta = (ObjectNode) doc.get("meta");
        meta.put("totalPages", totalPages(found.size(), q.query, "page[size]"));
        return Reply.json(200, doc);
    }

    private static int compareValues(JsonNode a, JsonNode b) {
        if (a.isNumber() && b.isNumber()) return Double.compare(a.asDouble(), b.asDouble());
        return a.asText().compareTo(b.asText());
    }

    /** Whether a resource passes the query and the filter[...] parameters. */
    private boolean matches(ObjectNode r, Map<String, String> params) {
        JsonNode attrs = r.path("attributes");
        String text = queryOf(params);
        if (text != null && !text.isEmpty()) {
            String needle = text.toLowerCase(Locale.ROOT);
            StringBuilder hay = new StringBuilder();
            for (String f : new String[]{"name", "title", "description", "longDescription", "alternateId"}) {
                hay.append(attrs.path(f).asText("")).append(' ');
            }
            String show = relationshipTarget(r, "show");
            if (show != null) hay.append(resources.get(show).path("attributes").path("name").asText(""));
            if (!hay.toString().toLowerCase(Locale.ROOT).contains(needle)) return false;
        }
        for (Map.Entry<String, String> p : params.entrySet()) {
            String name = p.getKey();
            if (!name.startsWith("filter[") || !name.endsWith("]") || name.equals("filter[query]")) continue;
            String field = name.substring(7, name.length() - 1);
            Set<String> wanted = new HashSet<>(Arrays.asList(p.getValue().split(",")));
            String actual;
            if (field.endsWith(".id")) {
                String rel = field.substring(0, field.length() - 3);
                String target = relationshipTarget(r, rel);
                // a video's channel is its primary channel
                if (target == null) target = relationshipTarget(r, "primary" + Character.toUpperCase(rel.charAt(0)) + rel.substring(1));
                actual = target == null ? null : target.substring(target.indexOf(':') + 1);
                // the target may be named by its alias
                for (String w : wanted) if (target != null && target.equals(aliases.get(key(target.substring(0, target.indexOf(':')), w)))) actual = w;
            } else {
                JsonNode v = attrs.get(field);
                actual = v == null || v.isNull() ? null : v.asText();
            }
            if (actual == null || !wanted.contains(actual)) return false;
        }
        return true;
    }

    private static String queryOf(Map<String, String> params) {
        for (String name : new String[]{"query", "filter[query]", "contentFilter[query]", "q"}) {
            String v = params.get(name);
            if (v != null) return v;
        }
        return null;
    }

    /** The show's first episode by season and episode number. */
    private Reply activeVideo(Request q, String showIdOrAlias) {
        String show = find("show", showIdOrAlias);
        String best = null;
        for (Map.Entry<String, ObjectNode> e : resources.entrySet()) {
            ObjectNode r = e.getValue();
            if (!"video".equals(r.path("type").asText()) || !show.equals(relationshipTarget(r, "show"))) continue;
            if (best == null || episodeOrder(r) < episodeOrder(resources.get(best))) best = e.getKey();
        }
        if (best == null) throw notFound("Active video of " + show);
        return Reply.json(200, document(Collections.singletonList(best), false, q));
    }

    private static int episodeOrder(ObjectNode video) {
        JsonNode a = video.path("attributes");
        return a.path("seasonNumber").asInt(0) * 1000 + a.path("episodeNumber").asInt(0);
    }

    // ---------------------------------------------------------------------------------------
    // playback

    /**
     * Playback info for a video or channel: the stream is the generated clip. A video answers 403
     * to a user who holds none of its packages (the anonymous user holds only the free one). The v3 form lists the streams; the older one has
     * one slot per format, and the clip (an MP4) sits in the hls slot.
     */
    private Reply playback(Request q, String type, String id, boolean v3) {
        String key = find(type, id);
        ObjectNode r = resources.get(key);
        if (!entitled(r, q)) {
            throw new ApiError(403, "access.denied.missingpackage", q.signedIn()
                    ? "Your packages don't include this" : "Sign in with a TV provider to watch this");
        }
        JsonNode pb = data.path("playback");
        // a video whose drmEnabled is set gets a stream that declares its protection (see media)
        boolean drm = r.path("attributes").path("drmEnabled").asBoolean(false);
        String url = withBase(pb.path("video".equals(type) ? "vod" : "live")).asText() + (drm ? "&drm=widevine" : "");
        ObjectNode protection = NODES.objectNode();
        protection.put("drmEnabled", drm);
        protection.put("clearkeyEnabled", false);
        protection.put("drmToken", "drm-" + id);
        protection.putObject("schemes").putObject("widevine").put("licenseUrl", withBase(pb.path("licenseUrl")).asText());
        ObjectNode attrs = NODES.objectNode();
        attrs.put("reportProgressInterval", pb.path("reportProgressInterval").asLong(60));
        if (v3) {
            ObjectNode stream = attrs.putArray("streaming").addObject();
            stream.put("url", url);
            stream.put("type", "hls");
            stream.put("provider", r.path("_server").path("ssaiProvider").asText("stand-in"));
            stream.put("cdn", "local");
            stream.put("fallback", false);
            stream.set("protection", protection);
        } else {
            attrs.putObject("streaming").putObject("hls").put("url", url);
            attrs.set("protection", protection);
        }
        if ("video".equals(type)) {
            ObjectNode markers = attrs.putObject("markers");
            markers.put(v3 ? "videoAboutToEnd" : "videoAboutToEndMs", pb.path("videoAboutToEndMs").asLong(1000));
            ObjectNode history = attrs.putObject("viewingHistory");
            history.put("viewed", false);
            history.put("completed", false);
            history.put("position", 0);
        }
        // the ad response of a stream with server-side ads (v3 only): its breaks, timeline and beacons
        if (v3 && r.path("_server").has("ssaiInfo")) attrs.set("ssaiInfo", withBase(r.path("_server").path("ssaiInfo")));
        ObjectNode userInfo = attrs.putObject("userInfo");
        userInfo.set("packages", packagesOf(q));
        String resourceType = "video".equals(type) ? "videoPlaybackInfo" : "channelPlaybackInfo";
        return Reply.json(200, single(resource(resourceType, id, attrs)));
    }

    private JsonNode packagesOf(Request q) {
        return data.path("users").path(q.signedIn() ? "signedIn" : "anonymous").path("packages");
    }

    /** Whether the user of {@code q} holds one of the packages {@code r} names; one that names none is open to all. */
    private boolean entitled(JsonNode r, Request q) {
        JsonNode needs = r.path("attributes").path("packages");
        if (needs.size() == 0) return true;
        for (JsonNode p : needs) for (JsonNode held : packagesOf(q)) if (p.asText().equals(held.asText())) return true;
        return false;
    }

    private Reply media(Request q) {
        String name = q.at(1);
        int seconds = 2;
        String s = q.param("seconds");
        if (s != null) seconds = Math.max(1, Math.min(60, Integer.parseInt(s)));
        if (name.endsWith(".mp4")) return new Reply(200, "video/mp4", Mp4Clip.mp4(seconds));
        if (name.endsWith(".m4s")) return new Reply(200, "video/mp4", Mp4Clip.fragmentedMp4(seconds));
        if (name.endsWith(".vtt")) return new Reply(200, "text/vtt", captions(seconds));
        if (name.endsWith(".aac")) return new Reply(200, "audio/aac", audio(seconds));
        if (!name.endsWith(".m3u8")) throw notFound("Media " + name);
        String clip = name.substring(0, name.indexOf('.'));
        String playlist = "#EXTM3U\n#EXT-X-VERSION:7\n";
        boolean drm = "widevine".equals(q.param("drm"));
        if (name.endsWith(".media.m3u8") || name.endsWith(".vtt.m3u8") || name.endsWith(".aac.m3u8")) {
            // a stream of one segment: the clip as a fragmented MP4, its captions, or its sound
            String segment = clip + name.substring(name.indexOf('.'), name.length() - 5).replace(".media", ".m4s") + "?seconds=" + seconds;
            // a protected stream declares its Widevine key (CENC, its PSSH box as a data URI); the clip
            // itself stays clear, so the key the licence gives is never used
            if (drm && name.endsWith(".media.m3u8")) {
                playlist += "#EXT-X-KEY:METHOD=SAMPLE-AES-CTR,KEYFORMAT=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\","
                        + "KEYFORMATVERSIONS=\"1\",URI=\"data:text/plain;base64," + Base64.getEncoder().encodeToString(pssh()) + "\"\n";
            }
            playlist += "#EXT-X-TARGETDURATION:" + seconds + "\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                    + "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:" + seconds + ".0,\n" + segment + "\n#EXT-X-ENDLIST\n";
        } else {
            // the master playlist: the clip's one variant, its sound in English and Spanish (AAC) and its
            // English captions (WebVTT)
            for (String[] lang : new String[][]{{"en", "English", "YES"}, {"es", "Spanish", "NO"}}) {
                playlist += "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",NAME=\"" + lang[1] + "\",LANGUAGE=\"" + lang[0]
                        + "\",DEFAULT=" + lang[2] + ",AUTOSELECT=YES,URI=\"" + clip + ".aac.m3u8?seconds=" + seconds + "\"\n";
            }
            playlist += "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"English\",LANGUAGE=\"en\",AUTOSELECT=YES,URI=\""
                    + clip + ".vtt.m3u8?seconds=" + seconds + "\"\n#EXT-X-STREAM-INF:BANDWIDTH=200000,AUDIO=\"audio\",SUBTITLES=\"subs\"\n"
                    + clip + ".media.m3u8?seconds=" + seconds + (drm ? "&drm=widevine" : "") + "\n";
        }
        return new Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
    }

    /** The clip's captions: a WebVTT cue a second, telling the second. */
    private static byte[] captions(int seconds) {
        StringBuilder vtt = new StringBuilder("WEBVTT\n");
        for (int i = 0; i < seconds; i++) {
            vtt.append(String.format("\n00:%02d:%02d.000 --> 00:%02d:%02d.000\nSecond %d\n",
                    i / 60, i % 60, (i + 1) / 60, (i + 1) % 60, i + 1));
        }
        return vtt.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The clip's sound: silent AAC frames in ADTS (44.1 kHz stereo, 1024 samples a frame). */
    private static byte[] audio(int seconds) {
        byte[] silence = {0x21, 0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80};
        int length = 7 + silence.length, frames = seconds * 44100 / 1024;
        byte[] out = new byte[frames * length];
        for (int f = 0; f < frames; f++) {
            int o = f * length;
            byte[] header = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x80 | length >> 11), (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC};
            System.arraycopy(header, 0, out, o, 7);
            System.arraycopy(silence, 0, out, o + 7, silence.length);
        }
        return out;
    }

    /** A Widevine PSSH box (version 0) whose data names the licence's key id. */
    private static byte[] pssh() {
        byte[] kid = Base64.getUrlDecoder().decode("c3RhbmQtaW4ta2V5LWlkMQ");
        java.nio.ByteBuffer box = java.nio.ByteBuffer.allocate(32 + 2 + kid.length);
        box.putInt(box.capacity()).put("pssh".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        box.putLong(0xedef8ba979d64aceL).putLong(0xa3c827dcd51d21edL);
        box.putInt(2 + kid.length).put((byte) 0x12).put((byte) kid.length).put(kid);
        return box.array();
    }

    /** A ClearKey licence (JSON); the clip is not encrypted, so its key is never used. */
    private Reply licence() throws IOException {
        ObjectNode licence = NODES.objectNode();
        ObjectNode key = licence.putArray("keys").addObject();
        key.put("kty", "oct");
        key.put("kid", "c3RhbmQtaW4ta2V5LWlkMQ");
        key.put("k", "c3RhbmQtaW4tY29udGVudA");
        licence.put("type", "temporary");
        return new Reply(200, "application/json", JSON.writeValueAsBytes(licence));
    }

    /**
     * The TV-provider sign-in page: "sign in" confirms a code and goes back to the app through the
     * {@code redirectToMobileApp} address with {@code ?code=}.
     */
    private Reply signInPage(Request q) {
        String code = "ok-" + UUID.randomUUID();
        confirmedCodes.add(code);
        String back = q.param("redirectToMobileApp");
        String target = (back == null ? "diy-go-app://app-redirect" : back) + "?code=" + code;
        return html("<h1>Sign in with your TV provider</h1><p><a id=\"sign-in\" href=\"" + target
                + "\">Sign in</a></p>");
    }

    /**
     * The page the app opens with the code the sign-in page gave: for a code it gave, the page hands
     * the app a signed-in token through the app's script bridge; for any other code, the error.
     */
    private Reply codePage(String code) {
        String call = confirmedCodes.remove(code)
                ? "completedWithSuccess('" + tokenDocument(true, null).path("data").path("id").asText() + "')"
                : "completedWithError('invalid.code')";
        return html("<p>Linking your TV provider...</p><script>Android." + call + ";</script>");
    }

    private static Reply html(String body) {
        String page = "<!doctype html><html><head><meta charset=\"utf-8\"><title>TV provider</title></head><body>"
                + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------
    // JSON:API documents

    /** What a document is rendered for: the request's parameters and user. */
    private final class Context {
        final Request request;
        final Set<String> decorators;
        /** Resources made for this document only (e.g. favourite and search result items). */
        final Map<String, ObjectNode> made = new LinkedHashMap<>();

        Context(Request request) {
            this.request = request;
            this.decorators = request.decorators();
        }

        ObjectNode get(String key) {
            ObjectNode r = made.get(key);
            return r != null ? r : resources.get(key);
        }
    }

    /** A document whose primary data is the given resources (one, or a list when {@code many}). */
    private ObjectNode document(List<String> keys, boolean many, Request q) {
        Context ctx = new Context(q);
        ObjectNode doc = NODES.objectNode();
        if (many) {
            ArrayNode list = doc.putArray("data");
            for (String k : keys) list.add(render(ctx, k, true));
        } else {
            doc.set("data", render(ctx, keys.get(0), true));
        }
        doc.set("included", included(ctx, keys, new HashSet<>(keys)));
        doc.set("meta", meta());
        return doc;
    }

    /**
     * Every resource reachable from the primary ones, once each; a route reached on the way is
     * included without the page it leads to, and one asked for is named by none of them, so that
     * the document has no cycle.
     */
    private ArrayNode included(Context ctx, List<String> primary, Set<String> primarySet) {
        ArrayNode out = NODES.arrayNode();
        Set<String> seen = new HashSet<>(primary);
        Deque<String> queue = new ArrayDeque<>(primary);
        Map<String, ObjectNode> rendered = new LinkedHashMap<>();
        while (!queue.isEmpty()) {
            String k = queue.poll();
            ObjectNode r = rendered.computeIfAbsent(k, key -> render(ctx, key, primarySet.contains(key)));
            if (r == null) continue;
            if (!primarySet.contains(k)) {
                for (JsonNode rel : r.path("relationships")) {
                    JsonNode d = rel.path("data");
                    for (Iterator<JsonNode> ids = d.elements(); d.isArray() && ids.hasNext(); ) {
                        JsonNode id = ids.next();
                        if ("route".equals(id.path("type").asText()) && primarySet.contains(key("route", id.path("id").asText()))) ids.remove();
                    }
                }
                out.add(r);
            }
            boolean followTargets = !"route".equals(r.path("type").asText()) || primarySet.contains(k);
            JsonNode rels = r.path("relationships");
            for (Iterator<Map.Entry<String, JsonNode>> it = rels.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> rel = it.next();
                if (!followTargets && "target".equals(rel.getKey())) continue;
                JsonNode d = rel.getValue().path("data");
                List<JsonNode> ids = new ArrayList<>();
                if (d.isArray()) d.forEach(ids::add); else ids.add(d);
                for (JsonNode id : ids) {
                    if (!id.isObject()) continue;
                    String target = key(id.path("type").asText(), id.path("id").asText());
                    if (seen.add(target)) queue.add(target);
                }
            }
        }
        return out;
    }

    /**
     * A resource as sent: "{base}" resolved, server keys dropped, relationships as identifiers,
     * decorators applied, and for a collection its items worked out (favourites, search results,
     * filters, paging) when it is the resource asked for.
     */
    private ObjectNode render(Context ctx, String key, boolean primary) {
        ObjectNode source = ctx.get(key);
        if (source == null) return null;
        String type = source.path("type").asText();
        ObjectNode out = resource(type, source.path("id").asText(), (ObjectNode) withBase(source.path("attributes")));
        Map<String, List<String>> rels = relationships(source);
        JsonNode server = source.path("_server");
        Map<String, String> params = ctx.request.query;

        if ("collection".equals(type)) {
            List<String> items = collectionItems(ctx, key, server, rels.getOrDefault("items", Collections.emptyList()));
            if (primary) {
                List<String> filtered = new ArrayList<>();
                for (String item : items) {
                    String target = firstTarget(ctx.get(item));
                    if (target == null || matchesFilters(ctx.get(target), params)) filtered.add(item);
                }
                items = page(filtered, params, "page[items.number]", "page[items.size]");
                ObjectNode meta = out.putObject("meta");
                int size = pageSize(params, "page[items.size]", filtered.size());
                meta.put("itemsCurrentPage", pageNumber(params, "page[items.number]"));
                meta.put("itemsPageSize", size);
                meta.put("itemsTotalPages", totalPages(filtered.size(), params, "page[items.size]"));
            }
            rels.put("items", items);
            String text = queryOf(params);
            if ("search".equals(server.path("source").asText("")) && text != null && !text.isEmpty()) {
                // search results are refetched with the query they were found by
                JsonNode component = out.get("attributes").get("component");
                if (component instanceof ObjectNode) ((ObjectNode) component).put("mandatoryParams", "contentFilter[query]=" + text);
            }
        } else if ("page".equals(type)) {
            rels.put("items", page(rels.getOrDefault("items", Collections.emptyList()), params,
                    "page[items.number]", "page[items.size]"));
        }

        ObjectNode attrs = (ObjectNode) out.get("attributes");
        if (ctx.decorators.contains("isFavorite") && isFavorable(type)) attrs.put("isFavorite", favorites.contains(key));
        if (ctx.decorators.contains("playbackAllowed") && ("video".equals(type) || "channel".equals(type))) {
            attrs.put("playbackAllowed", entitled(source, ctx.request));
        }
        if (ctx.decorators.contains("viewingHistory") && "video".equals(type)) {
            ObjectNode history = attrs.putObject("viewingHistory");
            history.put("viewed", false);
            history.put("completed", false);
            history.put("position", 0);
        }
        if (!rels.isEmpty()) {
            ObjectNode relsOut = out.putObject("relationships");
            for (Map.Entry<String, List<String>> rel : rels.entrySet()) {
                JsonNode value = source.path("relationships").path(rel.getKey());
                boolean toOne = value.isTextual() && !"items".equals(rel.getKey());
                if (toOne) {
                    relsOut.putObject(rel.getKey()).set("data", identifier(rel.getValue().get(0)));
                } else {
                    ArrayNode list = relsOut.putObject(rel.getKey()).putArray("data");
                    for (String t : rel.getValue()) list.add(identifier(t));
                }
            }
        }
        return out;
    }

    private static boolean isFavorable(String type) {
        return "video".equals(type) || "show".equals(type) || "channel".equals(type) || "link".equals(type)
                || "taxonomyNode".equals(type);
    }

    /** The items of a collection; favourites and search results are worked out per request. */
    private List<String> collectionItems(Context ctx, String collection, JsonNode server, List<String> listed) {
        String source = server.path("source").asText("");
        List<String> targets = new ArrayList<>();
        if ("favorites".equals(source)) {
            synchronized (favorites) {
                targets.addAll(favorites);
            }
        } else if ("search".equals(source)) {
            String text = queryOf(ctx.request.query);
            if (text == null || text.isEmpty()) return Collections.emptyList();
            Set<String> types = new HashSet<>();
            for (JsonNode t : server.path("types")) types.add(t.asText());
            Map<String, String> onlyQuery = Collections.singletonMap("query", text);
            for (Map.Entry<String, ObjectNode> e : resources.entrySet()) {
                if (types.contains(e.getValue().path("type").asText()) && matches(e.getValue(), onlyQuery)) {
                    targets.add(e.getKey());
                }
            }
        } else {
            return listed;
        }
        List<String> items = new ArrayList<>();
        String prefix = collection.substring(collection.indexOf(':') + 1);
        for (String target : targets) {
            String type = target.substring(0, target.indexOf(':'));
            String id = prefix + "-" + target.replace(':', '-');
            ObjectNode item = resource("collectionItem", id, NODES.objectNode());
            item.putObject("relationships").put(type, target);
            String itemKey = key("collectionItem", id);
            ctx.made.put(itemKey, item);
            items.add(itemKey);
        }
        return items;
    }

    /**
     * Only the filter[...] parameters, or contentFilter[...] as a component's picked filter sends them
     * (a collection's items by their target's attributes).
     */
    private boolean matchesFilters(ObjectNode target, Map<String, String> params) {
        if (target == null) return true;
        Map<String, String> filters = new LinkedHashMap<>();
        for (Map.Entry<String, String> p : params.entrySet()) {
            String name = p.getKey().startsWith("contentFilter[") ? "filter[" + p.getKey().substring(14) : p.getKey();
            if (name.startsWith("filter[") && !name.equals("filter[query]")) filters.put(name, p.getValue());
        }
        return matches(target, filters);
    }

    private static String firstTarget(ObjectNode item) {
        if (item == null) return null;
        for (Iterator<JsonNode> it = item.path("relationships").elements(); it.hasNext(); ) {
            JsonNode v = it.next();
            if (v.isTextual()) return v.asText();
        }
        return null;
    }

    private static List<String> page(List<String> all, Map<String, String> params, String numberParam, String sizeParam) {
        if (!params.containsKey(sizeParam) && !params.containsKey(numberParam)) return all;
        int size = pageSize(params, sizeParam, all.size());
        int from = (pageNumber(params, numberParam) - 1) * size;
        if (size <= 0 || from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int pageNumber(Map<String, String> params, String name) {
        try {
            return Math.max(1, Integer.parseInt(params.getOrDefault(name, "1")));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalid.parameter", name + " is not a number");
        }
    }

    private static int pageSize(Map<String, String> params, String name, int all) {
        if (!params.containsKey(name)) return all;
        try {
            return Math.max(1, Integer.parseInt(params.get(name)));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalid.parameter", name + " is not a number");
        }
    }

    private static int totalPages(int count, Map<String, String> params, String sizeParam) {
        int size = pageSize(params, sizeParam, Math.max(count, 1));
        return Math.max(1, (count + size - 1) / size);
    }

    /** The meta every document carries: the site, read by the app for its territory and language. */
    private ObjectNode meta() {
        ObjectNode meta = NODES.objectNode();
        JsonNode s = data.path("site");
        ObjectNode site = meta.putObject("site");
        site.put("id", s.path("id").asText());
        ObjectNode attrs = site.putObject("attributes");
        attrs.put("defaultLanguageTag", s.path("defaultLanguageTag").asText());
        attrs.put("mainTerritoryCode", s.path("mainTerritoryCode").asText());
        return meta;
    }

    private ObjectNode single(ObjectNode resource) {
        ObjectNode doc = NODES.objectNode();
        doc.set("data", resource);
        doc.set("meta", meta());
        return doc;
    }

    private static ObjectNode resource(String type, String id, ObjectNode attributes) {
        ObjectNode r = NODES.objectNode();
        r.put("type", type);
        r.put("id", id);
        r.set("attributes", attributes);
        return r;
    }

    private static ObjectNode identifier(String key) {
        int colon = key.indexOf(':');
        ObjectNode id = NODES.objectNode();
        id.put("type", key.substring(0, colon));
        id.put("id", key.substring(colon + 1));
        return id;
    }

    /** A copy with "{base}" replaced by the base URL in every string, and "{now+Nm}" by that time (to the minute). */
    private JsonNode withBase(JsonNode node) {
        if (node.isTextual()) {
            Matcher now = NOW.matcher(node.asText());
            if (now.matches()) return TextNode.valueOf(Instant.now().truncatedTo(ChronoUnit.MINUTES).plus(Long.parseLong(now.group(1)), ChronoUnit.MINUTES).toString());
            return TextNode.valueOf(node.asText().replace("{base}", baseUrl));
        }
        if (node.isObject()) {
            ObjectNode copy = NODES.objectNode();
            node.fields().forEachRemaining(e -> copy.set(e.getKey(), withBase(e.getValue())));
            return copy;
        }
        if (node.isArray()) {
            ArrayNode copy = NODES.arrayNode();
            for (JsonNode e : node) copy.add(withBase(e));
            return copy;
        }
        return node.isMissingNode() ? NODES.objectNode() : node.deepCopy();
    }

    /** Relationship name to "type:id" targets, as the data file gives them. */
    private static Map<String, List<String>> relationships(ObjectNode r) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        r.path("relationships").fields().forEachRemaining(e -> {
            List<String> targets = new ArrayList<>();
            if (e.getValue().isArray()) {
                for (JsonNode t : e.getValue()) targets.add(t.asText());
            } else {
                targets.add(e.getValue().asText());
            }
            out.put(e.getKey(), targets);
        });
        return out;
    }

    private static List<String> relationshipTargets(ObjectNode r) {
        List<String> all = new ArrayList<>();
        for (List<String> t : relationships(r).values()) all.addAll(t);
        return all;
    }

    private static String relationshipTarget(ObjectNode r, String name) {
        JsonNode v = r.path("relationships").path(name);
        return v.isTextual() ? v.asText() : null;
    }

    private static String key(String type, String id) {
        return type + ":" + id;
    }

    private static String key(ObjectNode r) {
        return key(r.path("type").asText(), r.path("id").asText());
    }

    /** "videos" -> "video", "taxonomyNodes" -> "taxonomyNode". */
    private static String singular(String kind) {
        return kind.endsWith("s") ? kind.substring(0, kind.length() - 1) : kind;
    }

    /** "/home/", "home" and "//home" are all "/home". */
    private static String normalizeUrl(String url) {
        String trimmed = url.replaceAll("/+", "/");
        if (!trimmed.startsWith("/")) trimmed = "/" + trimmed;
        if (trimmed.length() > 1 && trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        return trimmed;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
