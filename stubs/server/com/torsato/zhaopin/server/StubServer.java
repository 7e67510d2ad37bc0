package com.torsato.zhaopin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the app's backend server, which can't be had: a small working replacement on the
 * JDK's HTTP server with Gson that keeps everything in memory. It answers the contract the app's
 * code sets: HTTP 200 with Code, Msg and CurTime, Code 0 for success and the ErrorShow codes for
 * failures; POST bodies come as GBK JSON, images as raw bodies. The business API lives under
 * /dp1907/api/, the version service under /logic/ and stored images under /img/; each area of the
 * API registers its routes from its own class.
 */
public class StubServer {
    /** ErrorShow codes */
    public static final int USER_NOT_EXIST = 1003;
    public static final int USER_EXIST = 1004;
    public static final int PWD_ERROR = 1005;
    public static final int TOKEN_TIMEOUT = 1007;

    final Gson gson = new Gson();
    final Map<String, Route> routes = new HashMap<>();
    /** accounts by their account string (country code:phone) */
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Account> tokens = new ConcurrentHashMap<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** truck orders by OrderNum, each as the OrderInfo JSON the app reads */
    public final Map<String, JsonObject> orders = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    /** vehicles by Gid, each as the VehicleInfo JSON the app reads */
    public final Map<String, JsonObject> cars = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    private final HttpServer http;
    private int nextUserId = 1;

    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    public static class Account {
        public int userId;
        public String phone;
        public String pwd;
        public String name;
        public int uType;
        public int authStatus;
        /** the server's time of the account's last login (the last token issued), "" before any */
        public String lastLoginTime = "";

        /** whether the user id, as a map of owners gives it (null for none), is this account's */
        boolean is(Integer id) {
            return Integer.valueOf(userId).equals(id);
        }
    }

    /** A business failure, answered with its Code and Msg. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its query, its body and the account its token names. */
    public class Call {
        final HttpExchange exchange;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            body = out.toByteArray();
        }

        public String query(String name) {
            return query.get(name);
        }

        /** the JSON body, decoded with the charset the request names (the app sends GBK) */
        public <T> T json(Class<T> cls) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Charset charset = StandardCharsets.UTF_8;
            if (type != null && type.contains("charset=")) {
                charset = Charset.forName(type.substring(type.indexOf("charset=") + 8).trim());
            }
            return gson.fromJson(new String(body, charset), cls);
        }

        /** the account of the request's token; an unknown token answers TOKEN_TIMEOUT */
        public Account user() throws ApiError {
            Account account = tokens.get(String.valueOf(token()));
            if (account == null) {
                throw new ApiError(TOKEN_TIMEOUT, "登录已过期，请重新登录");
            }
            return account;
        }

        public String token() {
            return exchange.getRequestHeaders().getFirst("token");
        }

        /** stores the raw body as an image and gives its web address */
        public String saveImage() {
            String name = UUID.randomUUID() + ".jpg";
            images.put(name, body);
            return "http://127.0.0.1:" + port() + "/img/" + name;
        }
    }

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/dp1907/api/", this::answer);
        http.createContext("/logic/", this::answer);
        http.createContext("/img/", ex -> {
            byte[] img = images.get(ex.getRequestURI().getPath().substring(5));
            send(ex, img == null ? 404 : 200, "image/jpeg", img == null ? new byte[0] : img);
        });
        AccountApi.register(this);
        PlacardApi.register(this);
        AppApi.register(this);
        AuthApi.register(this);
        OrderApi.register(this);
        ExecuteApi.register(this);
    }

    /** Starts a server on a free loopback port when port is 0. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    public synchronized Account newAccount(String phone, String pwd, String name, int uType) {
        Account account = new Account();
        account.userId = nextUserId++;
        account.phone = phone;
        account.pwd = pwd;
        account.name = name;
        account.uType = uType;
        accounts.put(phone, account);
        return account;
    }

    public String newToken(Account account) {
        String token = UUID.randomUUID().toString();
        account.lastLoginTime = now();
        tokens.put(token, account);
        return token;
    }

    private void answer(HttpExchange ex) throws IOException {
        Route route = routes.get(ex.getRequestURI().getPath());
        if (route == null) {
            send(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject result;
        try {
            Object reply = route.handle(new Call(ex));
            if (reply instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) reply);
                return;
            }
            JsonElement tree = reply == null ? null : gson.toJsonTree(reply);
            result = tree == null || !tree.isJsonObject() ? new JsonObject() : tree.getAsJsonObject();
            result.addProperty("Code", 0);
            result.addProperty("Msg", "");
        } catch (ApiError e) {
            result = new JsonObject();
            result.addProperty("Code", e.code);
            result.addProperty("Msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = new JsonObject();
            result.addProperty("Code", AuthApi.SERVICE_ERROR);
            result.addProperty("Msg", "服务异常");
        }
        result.addProperty("CurTime", now());
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    /** the server's time as its replies give it */
    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    /** a reply body of one member */
    static JsonObject reply(String key, JsonElement value) {
        JsonObject rsp = new JsonObject();
        rsp.add(key, value);
        return rsp;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
