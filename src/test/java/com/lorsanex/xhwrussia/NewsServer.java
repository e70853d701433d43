package com.lorsanex.xhwrussia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.foundao.library.http.HttpManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in news server (stubs/news-server) on a free port for one test, with fresh data, and points the
 * app's HttpManager at it.
 */
public class NewsServer extends ExternalResource {
    public int port;
    private Process process;
    private HttpServer failing;

    @Override
    protected void before() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        process = new ProcessBuilder("python3", "stubs/news-server/server.py", "--port", String.valueOf(port))
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/news-server.log")))
                .start();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(50);
            }
        }
        HttpManager.init(url(""));
    }

    @Override
    protected void after() {
        // ButterKnife re-enables clicks through a posted message: run it before Robolectric drops the queue
        shadowOf(Looper.getMainLooper()).idle();
        process.destroy();
        if (failing != null) failing.stop(0);
    }

    /** Points the app at a server that answers every request with the envelope code 500, until {@link #restore()}. */
    public void fail() throws IOException {
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"code\":500,\"message\":\"server error\",\"data\":null}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        HttpManager.init("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
    }

    public void restore() {
        HttpManager.init(url(""));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    /** Runs the main looper until the condition holds (requests run on IO threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
