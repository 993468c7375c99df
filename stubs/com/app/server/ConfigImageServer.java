/*
 * Stand-in for the app's config and image server (the code's http://203.0.113.10/api/config and
 * the wallpaper image host), which can't be had here. It answers GET /api/config with the settings
 * JSON it is given, and GET [...]/<width>x<height>/<id>.<ext> with a one-colour image of that size. It
 * also takes requests sent to it as an HTTP proxy (absolute URLs), so runs and tests point
 * http.proxyHost/http.proxyPort at it and no request leaves this machine.
 *
 * Run: java stubs/com/app/server/ConfigImageServer.java [port] [config.json]
 */
package com.app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ConfigImageServer {
    private static final Pattern IMAGE = Pattern.compile(".*/(\\d+)x(\\d+)/([^/]+)\\.(\\w+)");

    /** Starts the server on 127.0.0.1:port, answering /api/config with configJson. */
    public static HttpServer start(int port, final String configJson) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Matcher image = IMAGE.matcher(path);
                if (path.equals("/api/config")) {
                    send(exchange, 200, "application/json", configJson.getBytes(StandardCharsets.UTF_8));
                } else if (image.matches()) {
                    send(exchange, 200, "image/" + image.group(4), image(Integer.parseInt(image.group(1)),
                            Integer.parseInt(image.group(2)), image.group(3), image.group(4)));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        return server;
    }

    /** One colour per id, in the format the extension names (PNG when ImageIO has no writer for it). */
    static byte[] image(int width, int height, String id, String ext) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(img, ext, out)) {
            ImageIO.write(img, "png", out);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18931;
        String config = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : "{}";
        start(port, config);
        System.out.println("config and image server on 127.0.0.1:" + port);
    }
}
