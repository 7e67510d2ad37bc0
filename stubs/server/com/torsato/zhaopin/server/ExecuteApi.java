package com.torsato.zhaopin.server;

/**
 * Part of the stand-in backend (see StubServer): order execution step by step and its costs.
 */
class ExecuteApi {

    static void register(final StubServer server) {
    }
}
