/*
 * STAND-IN for the subscription backend (payments, promo codes, subscription status and device
 * registration: SubscriptionViewModel's SUBSCRIPTION_API_BASE and SubscriptionManager.BASE_URL).
 * Why: that backend is billing and licensing that can't be had here, and no run or test may call it.
 * This plain server on loopback answers the four endpoints the app calls, always UNPAID:
 *   POST /v1/payment/create          -> 200 {"payment_url": "<baseUrl>pay/<id>"}, a page of its own
 *                                       (GET /pay/<id> says no payment is taken); nothing becomes paid;
 *   GET  /v1/pb/subscription/status  -> 200 {"tier": "free"};
 *   POST /v1/pb/promo/activate       -> 403 {"error": ...}, whatever the code;
 *   POST /api/pb/register            -> 200 {"status": "ok"}.
 * There is no key or code that passes it. Point the app at it with
 * -Dperfectbody.subscription.apiBase=<apiBase()> and -Dperfectbody.subscription.baseUrl=<apiBase()>.
 */
package com.example.perfectbody.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SubscriptionStandInServer {
    /** The message promo/activate always answers with. */
    public static final String PROMO_REFUSED = "Промокод не принят: сервер подписок здесь заменён заглушкой, промокоды не активируются";

    private final HttpServer server;
    private final AtomicInteger payments = new AtomicInteger();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private SubscriptionStandInServer(HttpServer server) { this.server = server; }

    /** Starts on a free loopback port. */
    public static SubscriptionStandInServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SubscriptionStandInServer stub = new SubscriptionStandInServer(server);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    /** Base URL ending in a slash. */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** Base URL without the trailing slash, as the app joins it ("$BASE/v1/..."). */
    public String apiBase() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    /** "METHOD /path" of every request received, in order. */
    public List<String> requests() { return requests; }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        requests.add(method + " " + path);
        JsonObject out = new JsonObject();
        int code;
        if ("POST".equals(method) && path.equals("/v1/payment/create")) {
            JsonObject req = body(ex);
            String plan = req != null && req.has("plan") ? req.get("plan").getAsString() : "";
            if (plan.matches("pb_(basic|advanced|ultimate)")) {
                code = 200;
                out.addProperty("payment_url", baseUrl() + "pay/" + plan + "-" + payments.incrementAndGet());
            } else {
                code = 400;
                out.addProperty("error", "Неизвестный тариф: " + plan);
            }
        } else if ("GET".equals(method) && path.equals("/v1/pb/subscription/status")) {
            code = 200;
            out.addProperty("tier", "free");
        } else if ("POST".equals(method) && path.equals("/v1/pb/promo/activate")) {
            code = 403;
            out.addProperty("error", PROMO_REFUSED);
        } else if ("POST".equals(method) && path.equals("/api/pb/register")) {
            code = 200;
            out.addProperty("status", "ok");
        } else if ("GET".equals(method) && path.startsWith("/pay/")) {
            byte[] page = ("<!doctype html><meta charset=\"utf-8\"><title>Оплата</title>"
                    + "<p>Заглушка платёжной страницы: оплата здесь не принимается, тариф не меняется.</p>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(page); }
            return;
        } else {
            code = 404;
            out.addProperty("error", "Not found");
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
    }

    private static JsonObject body(HttpExchange ex) {
        try {
            return JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return null;
        }
    }
}
