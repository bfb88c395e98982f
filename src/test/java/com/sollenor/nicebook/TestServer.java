package com.sollenor.nicebook;

import java.io.File;
import java.io.IOException;

import nicebook.server.StandInServer;

/**
 * Starts the server stand-in (stubs/server) once per test JVM on 127.0.0.1 and points the app at it
 * through the settings XmInternet and XmBaseUrl read. It stays up until the JVM ends, since
 * XmBaseUrl.XM_DAT keeps the address it first read.
 */
public final class TestServer {
    private TestServer() {
    }

    public static String ensure() throws IOException {
        if (System.getProperty("nicebook.base") == null) {
            File data = new File(System.getProperty("basedir", "."), "stubs/server/data");
            StandInServer server = StandInServer.start(0, data);
            String base = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("nicebook.dat", base + "xmdats/");
            System.setProperty("nicebook.base", base);
        }
        return System.getProperty("nicebook.base");
    }
}
