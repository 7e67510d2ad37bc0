package com.torsato.zhaopin.server;

/**
 * Part of the stand-in backend (see StubServer): recruitment ads and used trucks.
 */
class PlacardApi {

    static void register(final StubServer server) {
    }
}
