package com.fenvobex.coloringbooks.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import retrofit2.http.GET;

/**
 * Stand-in for the app-data server, which can't be reached from here: on 127.0.0.1 it serves the
 * app-list JSON file it is given on Service's GET path, and 404 elsewhere.
 */
public class AppDataServer {
    private final HttpServer server;

    public AppDataServer(String jsonFile) throws Exception {
        final byte[] body = Files.readAllBytes(Paths.get(jsonFile));
        final String path = "/" + Service.class.getMethod("getDataApp").getAnnotation(GET.class).value();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean found = exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals(path);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                if (found) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
