package com.torsato.zhaopin.server;

/**
 * Part of the stand-in backend (see StubServer): the version check and the package download.
 */
class AppApi {

    static void register(final StubServer server) {
    }
}
