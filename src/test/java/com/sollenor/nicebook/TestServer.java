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

    private static StandInServer server;
    private static int port;

    public static String ensure() throws IOException {
        // Checks the property, not the server field, because the field is null again in each
        // sandbox's copy of this class.
        if (System.getProperty("nicebook.base") == null) {
            File data = new File(System.getProperty("basedir", "."), "stubs/server/data");
            server = StandInServer.start(0, data);
            port = server.port();
            String base = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("nicebook.dat", base + "xmdats/");
            System.setProperty("nicebook.base", base);
            // system properties are JVM-wide, this class is loaded once per Robolectric sandbox
            System.getProperties().put("nicebook.server", server);
        }
        return System.getProperty("nicebook.base");
    }

    /** Takes the stand-in down (connections are refused) until up(). */
    public static void down() throws IOException {
        ensure();
        Object running = System.getProperties().get("nicebook.server");
        try {
            // Called by reflection because the stored server may come from another sandbox's class
            // loader, where a cast to this StandInServer would throw ClassCastException.
            running.getClass().getMethod("stop").invoke(running);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    /** Brings the stand-in back on the port the app keeps. */
    public static void up() throws IOException {
        // Needs ensure() to have run first: without nicebook.base, URI.create throws
        // NullPointerException.
        port = java.net.URI.create(System.getProperty("nicebook.base")).getPort();
        server = StandInServer.start(port, new File(System.getProperty("basedir", "."), "stubs/server/data"));
        System.getProperties().put("nicebook.server", server);
    }
}
