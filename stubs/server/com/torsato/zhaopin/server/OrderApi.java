package com.torsato.zhaopin.server;

/**
 * Part of the stand-in backend (see StubServer): truck orders and their execution.
 */
class OrderApi {

    static void register(final StubServer server) {
    }
}
