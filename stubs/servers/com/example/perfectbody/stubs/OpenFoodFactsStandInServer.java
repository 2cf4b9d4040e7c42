/*
 * STAND-IN for the Open Food Facts product API (https://world.openfoodfacts.org/,
 * GET api/v0/product/{barcode}.json), the food database the barcode lookup asks (OpenFoodFactsApi).
 * Why: that database is a server that can't be had here, and no run or test may call it. This plain
 * server on loopback looks the barcode up in a small data file of real products
 * (openfoodfacts-products.tsv next to this file: real barcodes, per-100 g values from the packs) and
 * answers in the shape ProductResponse reads: {"code", "status": 1, "product": {product_name,
 * product_name_ru, brands, code, nutriments {energy-kcal_100g, proteins_100g, fat_100g,
 * carbohydrates_100g}}}, or {"code", "status": 0, "status_verbose": "product not found"} when unknown.
 * Point the app at it with -Dperfectbody.openfoodfacts.baseUrl=<baseUrl()> (see OpenFoodFactsApi).
 */
package com.example.perfectbody.stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OpenFoodFactsStandInServer {
    /** The data file, relative to the project root (the tests' working directory). */
    public static final Path DATA_FILE = Path.of("stubs/servers/com/example/perfectbody/stubs/openfoodfacts-products.tsv");

    private static final Pattern PRODUCT = Pattern.compile("/api/v0/product/([^/]+)\\.json");
    private static final Set<String> NUTRIMENTS = Set.of("energy-kcal_100g", "proteins_100g", "fat_100g", "carbohydrates_100g");

    private final HttpServer server;
    private final Map<String, JsonObject> products;

    private OpenFoodFactsStandInServer(HttpServer server, Map<String, JsonObject> products) {
        this.server = server;
        this.products = products;
    }

    /** Starts on a free loopback port, serving DATA_FILE. */
    public static OpenFoodFactsStandInServer start() throws IOException { return start(DATA_FILE); }

    public static OpenFoodFactsStandInServer start(Path dataFile) throws IOException {
        Map<String, JsonObject> products = read(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        OpenFoodFactsStandInServer stub = new OpenFoodFactsStandInServer(server, products);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    /** Base URL for Retrofit, ending in a slash. */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    /** code -> product object, from the tab-separated file (header line first, # comments). */
    private static Map<String, JsonObject> read(Path file) throws IOException {
        Map<String, JsonObject> products = new LinkedHashMap<>();
        String[] header = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (header == null) { header = f; continue; }
            JsonObject product = new JsonObject(), nutriments = new JsonObject();
            for (int i = 0; i < header.length && i < f.length; i++) {
                if (f[i].isEmpty()) continue;
                if (NUTRIMENTS.contains(header[i])) nutriments.addProperty(header[i], Double.parseDouble(f[i]));
                else product.addProperty(header[i], f[i]);
            }
            product.add("nutriments", nutriments);
            products.put(product.get("code").getAsString(), product);
        }
        return products;
    }

    private void handle(HttpExchange ex) throws IOException {
        Matcher m = PRODUCT.matcher(ex.getRequestURI().getPath());
        if (!"GET".equals(ex.getRequestMethod()) || !m.matches()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String code = m.group(1);
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        JsonObject product = products.get(code);
        if (product != null) {
            resp.addProperty("status", 1);
            resp.addProperty("status_verbose", "product found");
            resp.add("product", product);
        } else {
            resp.addProperty("status", 0);
            resp.addProperty("status_verbose", "product not found");
        }
        byte[] body = resp.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
