package com.torsato.zhaopin;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.utils.SharedPfUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

/** The tests' own requests to the stub server, past the app's screens, and a network the app can't reach or whose replies fail. */
public final class ServerCalls {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private ServerCalls() {
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + TestMyApplication.server.port() + "/dp1907/api/" + path;
    }

    /** Sends the body (a GET when it is null) to the API path with the token and gives the JSON reply. */
    public static JsonObject send(String path, String token, RequestBody body) throws IOException {
        Request.Builder req = new Request.Builder().url(url(path)).addHeader("token", token);
        if (body != null) {
            req.post(body);
        }
        try (Response rsp = HTTP.newCall(req.build()).execute()) {
            return JsonParser.parseString(rsp.body().string()).getAsJsonObject();
        }
    }

    /** POSTs json (or GETs when json is null) with the token and gives the reply, which must have Code 0. */
    public static JsonObject call(String path, String token, String json) throws IOException {
        JsonObject body = send(path, token,
                json == null ? null : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        assertEquals(body.toString(), 0, body.get("Code").getAsInt());
        return body;
    }

    /** GETs an API path with the stored login's token, as the app does. */
    public static JsonObject get(String path) {
        String login = SharedPfUtil.getLoginName(RuntimeEnvironment.getApplication());
        try {
            return send(path, SharedPfUtil.getToken(RuntimeEnvironment.getApplication(), login), null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes served at the address, e.g. a stored photo. */
    public static byte[] fetch(String url) throws IOException {
        try (Response rsp = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            return rsp.body().bytes();
        }
    }

    /** Runs the body while every request of the app fails as when the network can't be reached. */
    public static void unreachable(Runnable body) {
        intercepted(chain -> {
            throw new IOException("unreachable");
        }, body);
    }

    /** Runs the body while every request of the app is answered 200 with a page that is not JSON, as a proxy's. */
    public static void garbled(Runnable body) {
        answered(() -> ResponseBody.create(MediaType.parse("text/html"), "<html>Bad gateway</html>"), body);
    }

    /** Runs the body while every request of the app is answered 200 with a body that breaks off, as on a dropped connection. */
    public static void broken(Runnable body) {
        answered(() -> ResponseBody.create(MediaType.parse("application/json"), 64, Okio.buffer(Okio.source(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        }))), body);
    }

    private static void answered(Supplier<ResponseBody> reply, Runnable body) {
        intercepted(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(reply.get()).build(), body);
    }

    /** Runs the body while the requests the app sends wait; they go on when it ends. */
    public static void held(Runnable body) {
        CountDownLatch end = new CountDownLatch(1);
        try {
            intercepted(chain -> {
                try {
                    end.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return chain.proceed(chain.request());
            }, body);
        } finally {
            end.countDown();
        }
    }

    private static void intercepted(Interceptor interceptor, Runnable body) {
        try {
            Field field = NetApi.class.getDeclaredField("client");
            field.setAccessible(true);
            NetApi api = NetApi.newInstance();
            OkHttpClient client = (OkHttpClient) field.get(api);
            field.set(api, client.newBuilder().addInterceptor(interceptor).build());
            try {
                body.run();
            } finally {
                field.set(api, client);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
