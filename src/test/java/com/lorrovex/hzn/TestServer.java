package com.lorrovex.hzn;

import java.io.IOException;

import server.HznServer;

/** The backend stand-in, started once in-process on a free loopback port; every client reads its address from hzn.server (FileApiService from hzn.fileServer). */
public final class TestServer {
    private static HznServer server;

    private TestServer() {}

    public static synchronized HznServer get() {
        if (server == null) {
            try {
                server = HznServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("hzn.server", server.url());
            System.setProperty("hzn.fileServer", server.url());
        }
        return server;
    }
}
