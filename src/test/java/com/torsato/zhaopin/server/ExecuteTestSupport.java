package com.torsato.zhaopin.server;

import java.util.concurrent.CountDownLatch;

/**
 * Test-side access to the stub server for the order execution tests.
 */
public final class ExecuteTestSupport {
    private ExecuteTestSupport() {
    }

    /** Runs the action while the server has no route for the path (it answers HTTP 404). */
    public static void withoutRoute(StubServer server, String path, Runnable action) {
        withRoute(server, path, null, action);
    }

    /**
     * Runs the action while the requests to the path wait (the server answers one request at a
     * time, so those after them wait too); they are answered when it ends.
     */
    public static void held(StubServer server, String path, Runnable action) {
        StubServer.Route route = server.routes.get(path);
        CountDownLatch end = new CountDownLatch(1);
        withRoute(server, path, call -> {
            try {
                end.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return route.handle(call);
        }, () -> {
            try {
                action.run();
            } finally {
                end.countDown();
            }
        });
    }

    /** Runs the action while the path is answered by the route instead (a byte[] reply is sent as it is). */
    public static void withRoute(StubServer server, String path, StubServer.Route route, Runnable action) {
        StubServer.Route old = server.routes.put(path, route);
        try {
            action.run();
        } finally {
            server.routes.put(path, old);
        }
    }
}
