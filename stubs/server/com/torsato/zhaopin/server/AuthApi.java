package com.torsato.zhaopin.server;

/**
 * Part of the stand-in backend (see StubServer): authentication, drivers and vehicles.
 */
class AuthApi {

    static void register(final StubServer server) {
    }
}
