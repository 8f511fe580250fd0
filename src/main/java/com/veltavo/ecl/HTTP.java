/*
 * Turns an HTTP.Request into an OkHttp call and sends it synchronously on one shared client. The
 * URL is parsed and the query appended, then the headers are copied. A Content-Type header decides
 * whether the body goes out as a form or as JSON. The reply status and full body text come back in
 * an HTTP.Response. headers() gives callers a default JSON header map, with the device id from
 * Gestalt added when asked. That map is usually put into a Request before execute.
 */
package com.veltavo.ecl;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Runs the requests API builds, one blocking call each, and returns every failure as an
 * ECL.Result error instead of throwing.
 */
public final class HTTP {
    private HTTP() {
    }

    private static final String JSON_TYPE = "application/json";
    private static final String FORM_TYPE = "application/x-www-form-urlencoded";

    /**
     * Every call shares this client and its connection pool. A connect or read that takes longer
     * than 15 seconds surfaces as an IOException, which becomes UNAVAILABLE.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * A fresh, mutable header map for one request. With device set, the device id is added for
     * the calls that carry no token of their own; it is UNAVAILABLE while the device is unknown.
     */
    public static ECL.Result headers(boolean device) {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", JSON_TYPE);
        headers.put("Content-Type", JSON_TYPE);
        if (device) {
            final ECL.Device current = Gestalt.device();
            // The device id exists only after Gestalt was bootstrapped; an empty id counts as
            // unknown.
            if (current == null || current.id == null || current.id.isEmpty()) {
                return new ECL.Result<>(null, ECL.Error.UNAVAILABLE);
            }
            headers.put("X-Device-Id", current.id);
        }
        // The Result is raw, so callers cast success to the Map.
        return new ECL.Result<>(headers, null);
    }

    /**
     * Sends the request. Any answer from the host, whatever its status, is a success holding the
     * Response; a malformed URL, an unreadable body or a failed connection is UNAVAILABLE.
     */
    public static ECL.Result execute(Request request) {
        final HttpUrl base = HttpUrl.parse(request.url);
        // parse returns null for malformed or non-http(s) URLs.
        if (base == null) return new ECL.Result<>(null, ECL.Error.UNAVAILABLE);

        final HttpUrl.Builder url = base.newBuilder();
        if (request.query != null) {
            for (Map.Entry<String, Object> entry : request.query.entrySet()) {
                // A null value adds the name alone, so {"a":1,"b":null} gives ?a=1&b.
                url.addQueryParameter(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }

        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url.build());
        // JSON unless a Content-Type header overrides it. "application/x-www-form-urlencoded;
        // charset=utf-8" still starts with FORM_TYPE, so it is sent as a form.
        String contentType = JSON_TYPE;
        if (request.headers != null) {
            for (Map.Entry<String, Object> entry : request.headers.entrySet()) {
                // Null header values are dropped entirely, so they also cannot change the content
                // type.
                if (entry.getValue() == null) continue;
                if (entry.getKey().equalsIgnoreCase("Content-Type")) {
                    contentType = String.valueOf(entry.getValue());
                }
                // header() replaces any earlier value of the same name.
                builder.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        final RequestBody body;
        if (request.body == null) {
            // OkHttp requires a body for POST and PUT and rejects one for GET, hence an empty body
            // only for those two methods.
            body = request.method.equals("POST") || request.method.equals("PUT")
                    ? RequestBody.create(new byte[0], MediaType.parse(contentType))
                    : null;
        } else if (contentType.startsWith(FORM_TYPE)) {
            final FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
            for (Map.Entry<String, Object> entry : request.body.entrySet()) {
                // Unlike in the query, a null form value is still sent, as an empty string.
                form.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
            body = form.build();
        } else {
            final String encoded = JSON.encode(request.body);
            // An encoding failure is reported as UNHANDLED rather than UNAVAILABLE.
            if (encoded == null) return new ECL.Result<>(null, ECL.Error.UNHANDLED);
            body = RequestBody.create(encoded, MediaType.parse(contentType));
        }
        builder.method(request.method, body);

        // try-with-resources closes the response, which frees the connection once string() has
        // read the whole body.
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            final String text = response.body() == null ? "" : response.body().string();
            // Every status, 4xx and 5xx included, counts as success here; callers must check
            // Response.status.
            return new ECL.Result<>(new Response(response.code(), text), null);
        } catch (IOException | IllegalArgumentException e) {
            String.format(Locale.ROOT, "request <%s> failed (%s)", request, e);
            return new ECL.Result<>(null, ECL.Error.UNAVAILABLE);
        }
    }

    /**
     * The raw maps are stored unchecked and by reference. execute turns their values into strings
     * with String.valueOf.
     */
    public static final class Request {
        public final String method;
        public final String url;
        public final Map<String, Object> headers;
        public final Map<String, Object> query;
        public final Map<String, Object> body;

        public Request(String method, String url, Map headers, Map query, Map body) {
            this.method = method;
            this.url = url;
            this.headers = headers;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            // Headers and body are left out of this text.
            return String.format(Locale.ROOT, "%s %s, query <%s>", method, url, query);
        }
    }

    /**
     * body is never null; it is empty when the reply carried none.
     */
    public static final class Response {
        public final int status;
        public final String body;

        public Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "status <%d>, body <%s>", status, body);
        }
    }
}
