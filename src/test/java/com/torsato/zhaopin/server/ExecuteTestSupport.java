package com.torsato.zhaopin.server;

/**
 * Test-side access to the stub server for the order execution tests.
 */
public final class ExecuteTestSupport {
    private ExecuteTestSupport() {
    }

    /** Runs the action while the server has no route for the path (it answers HTTP 404). */
    public static void withoutRoute(StubServer server, String path, Runnable action) {
        StubServer.Route route = server.routes.remove(path);
        try {
            action.run();
        } finally {
            server.routes.put(path, route);
        }
    }
}
