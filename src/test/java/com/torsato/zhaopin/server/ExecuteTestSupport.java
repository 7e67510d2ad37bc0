package com.torsato.zhaopin.server;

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
