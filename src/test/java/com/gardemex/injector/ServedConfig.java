/*
 * Base for the app's Robolectric tests. One HTTP server answers every path with the status and
 * body last passed to serve. IApp's fetch at application start reaches this server, and each test
 * begins once IApp.dataIsLoaded leaves 0. After each test the reply and the flag are reset, so the
 * next application start fetches again. waitFor is the shared way to let main-looper work run.
 */
package com.gardemex.injector;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Serves stubs/jsons/ata_is_2.json, or what a test sets, on the port of the tests' JSONURL, and lets
 * IApp's fetch at start finish before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServedConfig {

    /**
     * Text of stubs/jsons/ata_is_2.json, which tests serve as it is or alter.
     */
    static String CONFIG;
    private static HttpServer server;
    /**
     * status and body are read on the server's thread at each request, so serve can change the
     * reply between requests.
     */
    private static int status;
    private static String body;

    @BeforeClass
    public static void startServer() throws IOException {
        CONFIG = new String(Files.readAllBytes(Paths.get("stubs/jsons/ata_is_2.json")), "UTF-8");
        serve(200, CONFIG);
        // A server is created only while none exists, since its port can be bound just once. The
        // port comes from BuildConfig.JSONURL so that IApp's requests reach it.
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", new URL(BuildConfig.JSONURL).getPort()), 0);
            server.createContext("/", exchange -> {
                byte[] bytes = body.getBytes("UTF-8");
                // The content length is the byte count of the UTF-8 body, not its character count.
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
        }
    }

    static void serve(int status, String body) {
        ServedConfig.status = status;
        ServedConfig.body = body;
    }

    @Before
    public void loadConfig() throws InterruptedException {
        // Registers Picasso's provider so that screens loading images can call Picasso.get().
        Robolectric.setupContentProvider(PicassoProvider.class, "com.gardemex.injector.com.squareup.picasso");
        waitFor(() -> IApp.dataIsLoaded != 0);
    }

    @After
    public void resetConfig() {
        serve(200, CONFIG);
        // Zero makes the next loadConfig wait for a fresh fetch.
        IApp.dataIsLoaded = 0;
    }

    /** Runs the main looper, where Volley delivers responses, until done holds, for 5 s at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give the 5 s limit. Sleeping lets the network thread progress, and
        // idling delivers what it posted. On a timeout, the assert below fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
