/*
 * Sends authentication requests to three configured services and decodes their JSON replies into
 * token objects. bootstrap stores one static API holding the brand ID and the gauth, sonic and
 * login base URLs; every request method reads that instance, so bootstrap must run first. Each
 * request method gets base headers from HTTP.headers, adds its own, builds parameter maps from
 * Parameter keys, appends an Endpoint path to a base URL, runs HTTP.execute and decodes the
 * response. Failures from headers or execution are returned unchanged, a failed decode becomes a
 * method-specific ECL.Error, and success wraps a token, a decoded response, a status or an empty
 * string.
 */
package com.veltavo.ecl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class API {
    /**
     * Copies the four configuration values once. Reassigning fields of the Configuration
     * afterwards does not affect requests, which read only these copies.
     */
    public API(ECL.Configuration configuration) {
        this.brand = configuration.brandID;
        this.gauth = configuration.gauthURL;
        this.sonic = configuration.sonicURL;
        this.login = configuration.loginURL;
    }

    /**
     * Replaces any earlier instance, so a second call moves all later requests to the new URLs and
     * brand. It always returns null, meaning no error.
     */
    public static ECL.Error bootstrap(ECL.Configuration configuration) {
        instance = new API(configuration);
        return null;
    }

    /**
     * Gets a gauth token through the adobe_sso grant. Success carries only the token string, which
     * the decoder has already checked is non-empty; migrateLegacy, by contrast, returns the whole
     * GauthTokenResponse.
     */
    public static ECL.Result authenticateSso() {

        /* header */

        final ECL.Result headersResult = HTTP.headers(true);
        // A headers failure ends the call early with that same Result, so the caller sees the HTTP
        // layer's error and not an ECL.Error chosen here. The same pattern repeats in every
        // request method below.
        if (headersResult.error != null) return headersResult;
        Map headers = (Map) headersResult.success;

        /* query */

        final Map<String, Object> body = new HashMap<>();
        // grant_type=adobe_sso and brand_id go into the fourth constructor argument, the slot the
        // other GET calls here fill with their query map. No body is sent.
        body.put(Parameter.grantType, Parameter.adobeSso);
        body.put(Parameter.brandId, instance.brand);

        /* method */

        final String method = "GET";

        /* rest/http request object */

        final HTTP.Request request = new HTTP.Request(
            method,
            new StringBuilder().append(instance.gauth).append(Endpoint.token).toString(),
            headers,
            body,
            null);

        /* execute */

        final ECL.Result httpResult = HTTP.execute(request);
        // Transport or execution failures pass through unchanged; only a response that actually
        // arrived is decoded.
        if (httpResult.error != null) return httpResult;
        final HTTP.Response response = (HTTP.Response) httpResult.success;
        String.format(Locale.ROOT, "received response <%s>", response);

        /* decode */

        final GauthTokenResponse responseDecoded = decodeGauthToken(response);
        // decodeGauthToken returns null for a non-200 status, unparsable JSON, or a missing or
        // empty token, and all three cases collapse into UNAVAILABLE.
        if (responseDecoded == null) return new ECL.Result<>(null, ECL.Error.UNAVAILABLE);

        /* extract */

        final String token = responseDecoded.token;

        /* done */

        return new ECL.Result<>(token, null);
    }

    /**
     * Exchanges a bearer token plus a gauth token for a sonic login with a POST to sonic + /login.
     * Success carries the whole SonicTokenResponse, not just its token string as
     * authenticateAnonymous returns.
     */
    public static ECL.Result authenticateGauth(String token, String gauth) {

        /* headers */

        final ECL.Result headersResult = HTTP.headers(false);
        if (headersResult.error != null) return headersResult;
        // The headers come back as a raw Map, which this method then changes by adding
        // Authorization.
        Map headers = (Map) headersResult.success;

        // The header is added unconditionally, so a null token produces the literal text Bearer
        // null.
        headers.put("Authorization", new StringBuilder().append("Bearer ").append(token).toString());

        /* body */

        final Map<String, String> credentials = new HashMap<>();
        credentials.put(Parameter.provider, Parameter.gauth);
        credentials.put(Parameter.gauthToken, gauth);

        final Map<String, Object> body = new HashMap();
        // The body nests the credentials map under the key credentials: provider holds the
        // constant gauth, and gauthToken holds the caller's gauth argument.
        body.put(Parameter.credentials, credentials);

        /* method */

        final String method = "POST";

        /* rest/http request object */

        final HTTP.Request request = new HTTP.Request(
            method,
            new StringBuilder().append(instance.sonic).append(Endpoint.login).toString(),
            headers,
            null,
            body
        );

        /* execute */

        final ECL.Result httpResult = HTTP.execute(request);
        if (httpResult.error != null) return httpResult;
        final HTTP.Response response = (HTTP.Response) httpResult.success;
        String.format(Locale.ROOT, "received response <%s>", response);

        /* decode */

        final SonicTokenResponse responseDecoded = decodeSonicTokenResponse(response);
        // A non-200 reply or a body lacking data.attributes.token is reported as
        // SONIC_LOGIN_UNAVAILABLE, not UNAVAILABLE.
        if (responseDecoded == null) return new ECL.Result<>(null, ECL.Error.SONIC_LOGIN_UNAVAILABLE);

        return new ECL.Result(responseDecoded, null);
    }

    /**
     * Registers gauth as a provider with a POST to sonic + /users/registration/addProvider. The
     * credentials have the same shape as in authenticateGauth, plus the bearer token itself under
     * the key token.
     */
    public static ECL.Result authenticateProvider(String token, String gauth) {

        /* headers */

        final ECL.Result headersResult = HTTP.headers(false);
        if (headersResult.error != null) return headersResult;
        Map headers = (Map) headersResult.success;

        headers.put("Authorization", new StringBuilder().append("Bearer ").append(token).toString());

        /* body */

        final Map<String, String> credentials = new HashMap<>();
        credentials.put(Parameter.token, token);
        credentials.put(Parameter.gauthToken, gauth);
        credentials.put(Parameter.provider, Parameter.gauth);

        final Map<String, Object> body = new HashMap();
        body.put(Parameter.credentials, credentials);

        /* method */

        final String method = "POST";

        /* rest/http request object */

        final HTTP.Request request = new HTTP.Request(
                method,
                new StringBuilder().append(instance.sonic).append(Endpoint.provider).toString(),
                headers,
                null,
                body
        );

        /* execute */

        final ECL.Result httpResult = HTTP.execute(request);
        if (httpResult.error != null) return httpResult;
        final HTTP.Response response = (HTTP.Response) httpResult.success;
        String.format(Locale.ROOT, "received response <%s>", response);

        // The response status and body are not inspected here; once HTTP.execute reports no error,
        // success carries an empty string.
        return new ECL.Result("", null);
    }

    /**
     * Refreshes a session with a POST to login + /token. grant_type=refresh_token is sent in both
     * the query and the body, and the body also carries the refresh token itself.
     */
    public static ECL.Result authenticateWithToken(String refreshToken) {

        /* headers */

        final ECL.Result headersResult = HTTP.headers(false);
        if (headersResult.error != null) return headersResult;
        Map headers = (Map) headersResult.success;

        // A null or empty refresh token skips the bearer header. The body still gets the key
        // refresh_token, with a null value when the argument is null.
        if (refreshToken != null && !refreshToken.isEmpty()) {
            headers.put("Authorization", new StringBuilder().append("Bearer ").append(refreshToken).toString());
        }

        /* body */

        final Map<String, Object> body = new HashMap();
        body.put(Parameter.grantType, Parameter.refreshToken);
        body.put(Parameter.refreshToken, refreshToken);

        /* query */

        final Map<String, Object> query = new HashMap<>();
        query.put(Parameter.grantType, Parameter.refreshToken);

        /* method */

        final String method = "POST";

        /* rest/http request object */

        final HTTP.Request request = new HTTP.Request(
                method,
                new StringBuilder().append(instance.login).append(Endpoint.token).toString(),
                headers,
                query,
                body
        );

        /* execute */

        final ECL.Result httpResult = HTTP.execute(request);
        if (httpResult.error != null) return httpResult;
        final HTTP.Response response = (HTTP.Response) httpResult.success;
        String.format(Locale.ROOT, "received response <%s>", response);

        /* decode */

        final TveTokenResponse responseDecoded = decodeTveTokenResponse(response);
        // decodeTveTokenResponse requires a 200 status and a non-empty access_token and
        // refresh_token; anything else becomes SONIC_LOGIN_UNAVAILABLE.
        if (responseDecoded == null) return new ECL.Result<>(null, ECL.Error.SONIC_LOGIN_UNAVAILABLE);

        return new ECL.Result(responseDecoded, null);
    }

    /**
     * Fetches an anonymous token from sonic + /token for the realm given by Gestalt.realm(),
     * sending an existing token as bearer only when one is supplied.
     */
    public static ECL.Result authenticateAnonymous(String token) {

        /* headers */

        final ECL.Result headersResult = HTTP.headers(false);
        if (headersResult.error != null) return headersResult;
        Map headers = (Map) headersResult.success;

        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", new StringBuilder().append("Bearer ").append(token).toString());
        }

        /* query */

        final Map<String, Object> query = new HashMap<>();
        // Only the realm goes in the query; this GET sends no body.
        query.put(Parameter.realm, Gestalt.realm());

        /* method */

        final String method = "GET";

        /* rest/http request object */

        final HTTP.Request request = new HTTP.Request(
                method,
                new StringBuilder().append(instance.sonic).append(Endpoint.token).toString(),
                headers,
                query,
                null);

        /* execute */

        final ECL.Result httpResult = HTTP.execute(request);
        if (httpResult.error != null) return httpResult;
        final HTTP.Response response = (HTTP.Response) httpResult.success;
        String.format(Locale.ROOT, "received response <%s>", response);

        /* decode */

        final SonicTokenResponse responseDecoded = decodeSonicTokenResponse(response);

        // A non-null decode guarantees that data, attributes and token are all non-null and the
        // token is non-empty, so the chained read below cannot hit null.
        if (responseDecoded == null) return new ECL.Result<>(null, ECL.Error.UNAVAILABLE);

        /* extract */

        final String anonymousToken = responseDecoded.data.attributes.token;

        /* done */

        return new ECL.Result<>(anonymousToken, null);
    }

    /**
     * Ends the gauth session with a DELETE to gauth + /token. grant_type=adobe_sso goes in the
     * slot used for query maps.
     */
    public static ECL.Result logout() {

        /* header */

        final ECL.Result headersResult = HTTP.headers(true);
        if (headersResult.error != null) return headersResult;
        Map headers = (Map) headersResult.success;

        /* query */

        final Map<String, Object> body = new HashMap<>();
        body.put(Parameter.grantType, Parameter.adobeSso);

        /* method */

        final String method = "DELETE";

        /* rest/http request object */

        final HTTP.Request request = new HTTP.Request(
                method,
                new StringBuilder().append(instance.gauth).append(Endpoint.token).toString(),
                headers,
                body,
                null);

        /* execute */

        final ECL.Result httpResult = HTTP.execute(request);
        if (httpResult.error != null) return httpResult;
        final HTTP.Response response = (HTTP.Response) httpResult.success;
        String.format(Locale.ROOT, "received response <%s>", response);

        /* decode */

        if (response.status != 200) {
            // Any status other than 200, including another 2xx such as 204, is reported as
            // UNAVAILABLE. A successful result's value is therefore always the Integer 200.
            return new ECL.Result<>(null, ECL.Error.UNAVAILABLE);
        }

        /* result */

        return new ECL.Result<>(response.status,  null);
    }

    /**
     * Trades a legacy token, sent as a bearer header, for a gauth token with a GET to gauth +
     * /token. Success carries the whole GauthTokenResponse, not only its token.
     */
    public static ECL.Result migrateLegacy(String legacy) {
        /* headers */

        final ECL.Result headersResult = HTTP.headers(false);
        if (headersResult.error != null) return headersResult;
        Map headers = (Map) headersResult.success;

        headers.put("Authorization", new StringBuilder().append("Bearer ").append(legacy).toString());

        /* query */

        final Map<String, Object> query = new HashMap<>();
        // The grant is named legacy_token, and brand_id ties the exchange to the configured brand.
        query.put(Parameter.grantType, Parameter.legacyToken);
        query.put(Parameter.brandId, instance.brand);

        /* method */

        final String method = "GET";

        /* rest/http request object */

        final HTTP.Request request = new HTTP.Request(
                method,
                new StringBuilder().append(instance.gauth).append(Endpoint.token).toString(),
                headers,
                query,
                null);

        /* execute */

        final ECL.Result httpResult = HTTP.execute(request);
        if (httpResult.error != null) return httpResult;
        final HTTP.Response response = (HTTP.Response) httpResult.success;
        String.format(Locale.ROOT, "received response <%s>", response);

        /* decode */

        final GauthTokenResponse responseDecoded = decodeGauthToken(response);
        if (responseDecoded == null) return new ECL.Result<>(null, ECL.Error.UNAVAILABLE);

        /* result */

        return new ECL.Result<>(responseDecoded, null);
    }

    /**
     * Trades a cookie for a TveTokenResponse with a POST to login + /token. Decode failures map to
     * SONIC_LOGIN_UNAVAILABLE, as in authenticateWithToken.
     */
    public static ECL.Result authenticateLegacy(String cookie) {
        /* headers */

        final ECL.Result headersResult = HTTP.headers(false);
        if (headersResult.error != null) return headersResult;
        Map headers = (Map) headersResult.success;

        // The only request here that sets Content-Type itself; grant_type=cookie and the cookie
        // value then appear in both the query and the body.
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        /* query */

        final Map<String, Object> query = new HashMap<>();
        query.put(Parameter.grantType, Parameter.cookie);
        query.put(Parameter.cookie, cookie);

        /* body */

        final Map<String, Object> body = new HashMap<>();
        body.put(Parameter.grantType, Parameter.cookie);
        body.put(Parameter.cookie, cookie);

        /* method */

        final String method = "POST";

        /* rest/http request object */

        final HTTP.Request request = new HTTP.Request(
                method,
                new StringBuilder().append(instance.login).append(Endpoint.token).toString(),
                headers,
                query,
                body);

        /* execute */

        final ECL.Result httpResult = HTTP.execute(request);
        if (httpResult.error != null) return httpResult;
        final HTTP.Response response = (HTTP.Response) httpResult.success;
        String.format(Locale.ROOT, "received response <%s>", response);

        /* decode */

        final TveTokenResponse responseDecoded = decodeTveTokenResponse(response);
        if (responseDecoded == null) return new ECL.Result<>(null, ECL.Error.SONIC_LOGIN_UNAVAILABLE);

        return new ECL.Result(responseDecoded, null);
    }

    /* decoder */

    public static GauthTokenResponse decodeGauthToken(HTTP.Response response) {

        /* validate */

        if (response.status != 200) {
            String.format(Locale.ROOT, "unexpected HTTP status <%d>", response.status);
            return null;
        }

        /* parse */

        final GauthTokenResponse responseDecoded = new GauthTokenResponse();
        // A fresh GauthTokenResponse is the target that JSON.parse fills. A non-null returned
        // error means the body could not be decoded, and the method gives null.
        final ECL.Error error = JSON.parse(response.body, responseDecoded);

        if (error != null) {
            String.format(Locale.ROOT, "cannot decode GauthTokenResponse (%s)", error);
            return null;
        }

        // A null or empty token counts as a failed decode, so a 200 reply that carries only
        // expires is treated like a bad status.
        if (responseDecoded.token == null || responseDecoded.token.isEmpty()) {
            return null;
        }

        /* done */

        String.format(Locale.ROOT, "received gauth token <%s>", responseDecoded);

        return responseDecoded;
    }

    /**
     * Returns null on a non-200 status, on a parse error, or on any missing link in
     * data.attributes.token. Callers rely on a non-null result having a non-empty token.
     */
    public static SonicTokenResponse decodeSonicTokenResponse(HTTP.Response response) {

        /* validate */

        if (response.status != 200) {
            String.format(Locale.ROOT, "unexpected HTTP status <%d>", response.status);
            return null;
        }

        /* parse */

        final SonicTokenResponse responseDecoded = new SonicTokenResponse();
        final ECL.Error error = JSON.parse(response.body, responseDecoded);

        if (error != null) {
            String.format(Locale.ROOT, "cannot decode SonicTokenResponse (%s)", error);
            return null;
        }

        // Each level is checked in order, so the chain stops at the first null before reading a
        // field of it. An empty token string fails the same way as a missing one.
        if (responseDecoded.data == null
            || responseDecoded.data.attributes == null
            || responseDecoded.data.attributes.token == null
            || responseDecoded.data.attributes.token.isEmpty()) {
            String.format(Locale.ROOT, "received invalid SonicTokenResponse <%s>", responseDecoded);
            return null;
        }

        /* done */

        String.format(Locale.ROOT, "received SonicTokenResponse <%s>", responseDecoded);

        return responseDecoded;
    }

    /**
     * Unlike the token decoders, this makes no status check. The body decodes to a FailureResponse
     * only if its response field is exactly the string failure; otherwise it returns null.
     */
    public static FailureResponse decodeFailureResponse(HTTP.Response response) {

        /* parse */

        final FailureResponse responseDecoded = new FailureResponse();
        final ECL.Error error = JSON.parse(response.body, responseDecoded);

        if (error != null) {
            String.format(Locale.ROOT, "cannot decode FailureResponse (%s)", error);
            return null;
        }

        if (responseDecoded.response == null || !responseDecoded.response.equals("failure")) {
            return null;
        }

        /* done */

        return responseDecoded;
    }

    /**
     * Returns null on a non-200 status, on a parse error, or on a null or empty access_token or
     * refresh_token. expires_in and the affiliate fields are not checked.
     */
    public static TveTokenResponse decodeTveTokenResponse(HTTP.Response response) {

        /* validate */

        if (response.status != 200) {
            String.format(Locale.ROOT, "unexpected HTTP status <%d>", response.status);
            return null;
        }

        /* parse */

        final TveTokenResponse responseDecoded = new TveTokenResponse();
        final ECL.Error error = JSON.parse(response.body, responseDecoded);

        if (error != null) {
            String.format(Locale.ROOT, "cannot decode TveTokenResponse (%s)", error);
            return null;
        }

        // Both null checks come before the isEmpty calls in the || chain, so a missing token
        // short-circuits before any method is called on null.
        if (responseDecoded.access_token == null
                || responseDecoded.refresh_token == null
                || responseDecoded.access_token.isEmpty()
                || responseDecoded.refresh_token.isEmpty()) {
            String.format(Locale.ROOT, "received invalid TveTokenResponse <%s>", responseDecoded);
            return null;
        }

        /* done */

        String.format(Locale.ROOT, "received TveTokenResponse <%s>", responseDecoded);

        return responseDecoded;
    }

    /**
     * Paths appended to the gauth, sonic or login base URL. token serves several bases, so gauth +
     * token and login + token reach different services.
     */
    public static final class Endpoint {
        public static final String token = "/token";
        public static final String realms = "/realms";
        public static final String provider = "/users/registration/addProvider";
        public static final String login = "/login";
    }

    /**
     * Keys and fixed values for parameter maps. refreshToken is both the grant_type value and the
     * key for the token itself, and cookie is used the same way.
     */
    public static final class Parameter {
        public static final String grantType = "grant_type";
        public static final String cookie = "cookie";
        public static final String legacyToken = "legacy_token";
        public static final String authSessionId = "AUTHSESSIONID";
        public static final String adobeSso = "adobe_sso";
        public static final String brandId = "brand_id";
        public static final String realm = "realm";
        public static final String credentials = "credentials";
        public static final String gauthToken = "gauthToken";
        public static final String gauth = "gauth";
        public static final String provider = "provider";
        public static final String token = "token";
        public static final String refreshToken = "refresh_token";
    }

    /**
     * Decoding target for an error body. Absent fields stay null, and toString prints a null code
     * or status as null because String.format accepts null for %d.
     */
    public static class FailureResponse {
        public String response;
        public Integer code;
        public Integer status;
        public String detail;
        public String locale;
        public String title;
        public Action action = new Action();

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "response <%s>, code <%d>, status <%d>, detail <%s>, locale <%s>, title <%s>, action <%s>",
                    response, code, status, detail, locale, title, action);
        }

        /**
         * A non-static inner class, so each Action belongs to an enclosing FailureResponse. The
         * field initializer gives every new FailureResponse a non-null action.
         */
        public class Action {
            public String title;
            public String command;

            @Override
            public String toString() {
                return String.format(Locale.ROOT, "title <%s>, command <%s>", title, command);
            }
        }
    }

    /**
     * Decoded gauth reply. Only token is validated; expires is an Integer and stays null if the
     * reply omits it.
     */
    public static final class GauthTokenResponse {
        public String device_id;
        public Integer expires;
        public String partner_id;
        public String token;

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "device ID <%s>, expires <%d>, partner ID <%s>, token <%s>", device_id, expires, partner_id, token);
        }
    }

    /**
     * Decoding target shaped as data.attributes.token. The nested objects are created up front, so
     * the object graph exists before parsing starts.
     */
    public static final class SonicTokenResponse {
        public Data data = new Data();

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "data <%s>", data);
        }

        public static class Data {
            public String id;
            public String type;
            public Attributes attributes = new Attributes();

            @Override
            public String toString() {
                return String.format(Locale.ROOT, "id <%s>, type <%s>, attributes <%s>", id, type, attributes);
            }
        }
        public static class Attributes {
            public String token;
            public String realm;

            @Override
            public String toString() {
                return String.format(Locale.ROOT, "token <%s>, realm <%s>", token, realm);
            }
        }
    }

    /**
     * decodeTveTokenResponse accepts this only when both access_token and refresh_token are
     * non-empty; the remaining fields are carried unchecked.
     */
    public static final class TveTokenResponse {

        public String access_token;
        public Integer expires_in;
        public String refresh_token;
        public String api_uuid;
        public String affiliate_id;
        public String affiliate_idp;

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "access token <%s>, expires <%d>, refresh token <%s>, api uuid <%s>, affiliate id <%s>, affiliate idp <%s>", access_token, expires_in, refresh_token, api_uuid, affiliate_id, affiliate_idp);
        }
    }

    /* storage */

    public String brand;
    /**
     * Base URLs copied from the configuration. Each request appends an Endpoint path, for example
     * sonic followed by /login.
     */
    public String gauth;
    public String sonic;
    public String login;
    /**
     * Set only by bootstrap. Every static request method dereferences it, so it must be non-null
     * before the first call.
     */
    public static API instance;
}
