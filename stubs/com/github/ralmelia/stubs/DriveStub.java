/*
 * Stand-in for the cloud drive and its share API that DriveClient and the spiders call; it is not
 * the real service. A small HTTP server on this machine serves a folder as a drive: each
 * sub-folder is a share (its name the share id, its files the share's files, their ids the paths
 * under the folder), and copies go to the sub-folder ".user", the user's own drive.
 *   POST /token    refresh_token                   a token for any non-empty refresh token, else 401
 *   GET  /share/ID                                 the share's title and files
 *   GET  /download, /preview   share_id, file_id   the file's url (Bearer token)
 *   GET  /file     share_id, file_id               the file's bytes, with Range (Bearer token)
 *   POST /copy     share_id, file_id, recursive, depth   the id of the copy (Bearer token)
 *   POST /form     any fields                      the fields, as JSON
 * Start it: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *     -Dexec.mainClass=com.github.ralmelia.stubs.DriveStub -Dexec.args="FOLDER [PORT]"
 */
package com.github.ralmelia.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class DriveStub {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private final Path root;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public DriveStub(Path root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        DriveStub stub = new DriveStub(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Drive stand-in serving " + args[0] + " at " + stub.address());
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> fields = form(query);
        fields.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (path.equals("/form")) {
            send(exchange, 200, fields);
        } else if (path.equals("/token")) {
            if (fields.getOrDefault("refresh_token", "").isEmpty()) {
                send(exchange, 401, Map.of("msg", "refresh token required"));
            } else {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                send(exchange, 200, Map.of("access_token", token, "expires_in", 7200));
            }
        } else if (path.startsWith("/share/")) {
            share(exchange, path.substring("/share/".length()));
        } else if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", ""))) {
            send(exchange, 401, Map.of("msg", "sign in first"));
        } else {
            String id = fields.getOrDefault("file_id", "");
            Path file = root.resolve(id);
            if (!(id.startsWith(fields.get("share_id") + "/") || id.startsWith(".user/")) || !Files.exists(file)) {
                send(exchange, 404, Map.of("msg", "no such file in the share: " + id));
            } else if (path.equals("/download")) {
                send(exchange, 200, Map.of("url", address() + "/file?" + query));
            } else if (path.equals("/preview")) {
                send(exchange, 200, Map.of("file_id", id, "url", address() + "/file?" + query + "&preview=1"));
            } else if (path.equals("/copy")) {
                String copy = ".user/" + file.getFileName();
                Files.createDirectories(root.resolve(".user"));
                copy(file, root.resolve(copy), Boolean.parseBoolean(fields.get("recursive")) ? Integer.parseInt(fields.get("depth")) : 0);
                send(exchange, 200, Map.of("file_id", copy));
            } else {
                file(exchange, file);
            }
        }
    }

    private void share(HttpExchange exchange, String id) throws IOException {
        Path share = root.resolve(id);
        if (!Files.isDirectory(share)) {
            send(exchange, 404, Map.of("msg", "no such share: " + id));
            return;
        }
        List<Map<String, Object>> files = new ArrayList<>();
        try (Stream<Path> paths = Files.walk(share)) {
            for (Path file : (Iterable<Path>) paths.filter(Files::isRegularFile).sorted()::iterator) {
                files.add(Map.of("file_id", root.relativize(file).toString().replace('\\', '/'),
                        "name", file.getFileName().toString(), "size", Files.size(file)));
            }
        }
        send(exchange, 200, Map.of("share_id", id, "title", id, "files", files));
    }

    private void copy(Path from, Path to, int depth) throws IOException {
        if (!Files.isDirectory(from)) {
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        Files.createDirectories(to);
        if (depth > 0) {
            try (Stream<Path> children = Files.list(from)) {
                for (Path child : (Iterable<Path>) children::iterator) {
                    copy(child, to.resolve(child.getFileName().toString()), depth - 1);
                }
            }
        }
    }

    private void file(HttpExchange exchange, Path file) throws IOException {
        byte[] data = Files.readAllBytes(file);
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (range.matches()) {
            from = Integer.parseInt(range.group(1));
            to = range.group(2).isEmpty() ? to : Math.min(Integer.parseInt(range.group(2)), to);
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        exchange.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, to - from + 1);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] json = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
