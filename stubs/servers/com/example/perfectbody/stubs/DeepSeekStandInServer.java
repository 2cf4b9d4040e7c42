/*
 * STAND-IN for the DeepSeek chat completion API (https://api.deepseek.com/, POST chat/completions).
 * Why: that API is a hosted language model that no served package provides, and no run or test may
 * call the real server. This plain server on loopback speaks the request and response shape of
 * DeepSeekApiService and builds each reply from the request: where the prompt gives a JSON plan
 * format (a {...} template) and asks for a plan, it answers with a plan in that format made from
 * the exercises and the day count the prompt names; otherwise with a short reply to the question.
 * Point the app at it with -Dperfectbody.deepseek.baseUrl=<baseUrl()> (see DeepSeekModule).
 */
package com.example.perfectbody.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * handle joins the system messages, keeps one user message, passes both to reply and wraps its
 * text in a chat.completion body; reply fills the best-matching JSON template found in the prompt
 * through Plan, or falls back to textReply.
 */
public final class DeepSeekStandInServer {
    private final HttpServer server;

    private DeepSeekStandInServer(HttpServer server) { this.server = server; }

    /** Starts on a free loopback port. */
    public static DeepSeekStandInServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        DeepSeekStandInServer stub = new DeepSeekStandInServer(server);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    /** Base URL for Retrofit, ending in a slash. */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    /**
     * No header is read, so a request without an API key is answered, where the DeepSeek API
     * rejects one without a valid key.
     */
    private void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !ex.getRequestURI().getPath().endsWith("/chat/completions")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        // Only messages and model are read; stream, temperature and max_tokens are ignored, so a
        // streaming request still gets one JSON body, not server-sent events.
        JsonObject req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        StringBuilder system = new StringBuilder();
        String user = "";
        // Only the last user message survives and assistant turns are skipped, so unlike the
        // hosted model the reply never depends on earlier conversation.
        for (JsonElement m : req.getAsJsonArray("messages")) {
            JsonObject msg = m.getAsJsonObject();
            String content = msg.has("content") ? msg.get("content").getAsString() : "";
            if ("system".equals(msg.get("role").getAsString())) system.append(content).append('\n');
            else if ("user".equals(msg.get("role").getAsString())) user = content;
        }
        String content = reply(system.toString(), user);

        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", content);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        // There is always exactly one choice ending in stop; the reply is never cut short,
        // whatever max_tokens asks.
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        // Token counts are a quarter of the character count, not the model's tokenizer: 400
        // characters of prompt give 100 prompt_tokens.
        int promptTokens = (system.length() + user.length()) / 4, completionTokens = content.length() / 4;
        JsonObject usage = new JsonObject();
        usage.addProperty("prompt_tokens", promptTokens);
        usage.addProperty("completion_tokens", completionTokens);
        usage.addProperty("total_tokens", promptTokens + completionTokens);
        JsonObject resp = new JsonObject();
        resp.addProperty("id", "standin-" + System.nanoTime());
        resp.addProperty("object", "chat.completion");
        resp.addProperty("model", req.has("model") ? req.get("model").getAsString() : "deepseek-chat");
        resp.add("choices", choices);
        resp.add("usage", usage);

        byte[] body = new Gson().toJson(resp).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // ---- reply building ----

    private static final Pattern PLAN_ASK = Pattern.compile("(?iu)план|программ|расписани|рацион|меню|\\bplan|\\bprogram");
    private static final Pattern ONLY_JSON = Pattern.compile("(?iu)только\\s+json|строго\\s+в\\s+формате\\s+json|only\\s+json");
    private static final Pattern DIET = Pattern.compile("(?iu)питани|диет|рацион|меню|калори|\\bmeal|\\bdiet|\\bfood");
    private static final Pattern MARKER = Pattern.compile("\\s*(```\\w*|\\[/?[\\p{L}_ ]+\\]|</?[\\p{L}_]+>)\\s*");

    static String reply(String system, String user) {
        String prompt = system + "\n" + user;
        List<int[]> spans = templateSpans(prompt);
        boolean onlyJson = ONLY_JSON.matcher(prompt).find();
        if (spans.isEmpty() || !(onlyJson || PLAN_ASK.matcher(user).find())) return textReply(user);

        int[] span = spans.get(0);
        boolean diet = DIET.matcher(user).find();
        for (int[] s : spans) {
            String t = prompt.substring(s[0], s[1]);
            boolean dietTemplate = DIET.matcher(t).find() && !t.toLowerCase().contains("exercise");
            if (dietTemplate == diet) { span = s; break; }
        }
        JsonObject template = parseLenient(prompt.substring(span[0], span[1])).getAsJsonObject();
        Plan plan = new Plan(prompt, user);
        String json = new Gson().newBuilder().setPrettyPrinting().create().toJson(plan.fill(template, "", -1, null));

        // Keep the wrapper (```json fence, [TAG] or <tag>) that surrounds the template in the prompt.
        int lineStart = prompt.lastIndexOf('\n', span[0] - 1) + 1, lineEnd = prompt.indexOf('\n', span[1]);
        String before = lineStart < 2 ? "" : prompt.substring(prompt.lastIndexOf('\n', lineStart - 2) + 1, lineStart - 1);
        String after = lineEnd < 0 ? "" : prompt.substring(lineEnd + 1, prompt.indexOf('\n', lineEnd + 1) < 0 ? prompt.length() : prompt.indexOf('\n', lineEnd + 1));
        if (MARKER.matcher(before).matches() && MARKER.matcher(after).matches()) json = before.trim() + "\n" + json + "\n" + after.trim();
        else if (prompt.contains("```json")) json = "```json\n" + json + "\n```";
        return onlyJson ? json : "Готово! Вот ваш план:\n\n" + json;
    }

    private static String textReply(String user) {
        String q = user.trim().replaceAll("\\s+", " ");
        if (q.length() > 120) q = q.substring(0, 117) + "...";
        String l = q.toLowerCase();
        String advice;
        if (l.matches("(?su).*(анализ|кров|гемоглоб|холестер|глюкоз|витамин|ферритин|гормон).*"))
            advice = "Показатели стоит сравнить с референсными значениями лаборатории; отклонения обсудите с врачом и пересдайте анализ через 2–3 месяца.";
        else if (DIET.matcher(l).find())
            advice = "Держите белок 1,6–2 г на кг веса, ешьте больше овощей и следите за общей калорийностью.";
        else if (l.matches("(?su).*(трениров|упражнен|мышц|пресс|жим|присед|тяг|бег|кардио).*"))
            advice = "Тренируйтесь регулярно, увеличивайте нагрузку постепенно и давайте мышцам 48 часов на восстановление.";
        else
            advice = "Главное — регулярность, сон 7–9 часов и постепенный прогресс нагрузки.";
        return (q.isEmpty() ? "" : "Вы спрашиваете: «" + q + "». ") + advice;
    }

    /** Top-level {...} blocks of the prompt that parse (leniently) as JSON objects with a key. */
    private static List<int[]> templateSpans(String s) {
        List<int[]> spans = new ArrayList<>();
        for (int i = s.indexOf('{'); i >= 0; i = s.indexOf('{', i + 1)) {
            int depth = 0, end = -1;
            for (int j = i; j < s.length() && end < 0; j++) {
                if (s.charAt(j) == '{') depth++;
                else if (s.charAt(j) == '}' && --depth == 0) end = j + 1;
            }
            if (end < 0) break;
            try {
                JsonElement e = parseLenient(s.substring(i, end));
                if (e.isJsonObject() && e.getAsJsonObject().size() > 1) { spans.add(new int[] {i, end}); i = end - 1; }
            } catch (RuntimeException notJson) { /* plain braces in the text */ }
        }
        return spans;
    }

    private static JsonElement parseLenient(String s) {
        JsonReader reader = new JsonReader(new StringReader(s));
        reader.setStrictness(Strictness.LENIENT);
        return JsonParser.parseReader(reader);
    }

    /** The day count, goal and exercises the prompt names, and the template filled from them. */
    private static final class Plan {
        private static final Pattern DAYS = Pattern.compile("(?iu)(?:дней|дня|день|раз|тренировок|days?)\\s+(?:в|per|a)\\s+(?:неделю|week)\\s*[:=—-]?\\s*(\\d+)|(\\d+)\\s*(?:дн\\p{L}*|раз\\p{L}*|тренировк\\p{L}*|days?)\\s+(?:в|per|a)\\s+(?:неделю|week)");
        private static final Pattern DAYS_LOOSE = Pattern.compile("(?iu)(\\d+)\\s*-?\\s*(?:х\\s*)?(?:дн\\p{L}*|день|days?)");
        private static final Pattern GOAL = Pattern.compile("(?iu)(?:цель|goal)[^:\\n]{0,12}:[ \\t]*([^\\n]+)");
        private static final Pattern EX_LINE = Pattern.compile("(?iu)(?:упражнени|exercises)[^\\n]*:\\s*\\n?([^\\n]*\\([^\\n]*)");
        private static final Pattern EX_ITEM = Pattern.compile("\\s*([^,]+?)\\s*\\(([^(),]+)\\)\\s*(?=,|$)");
        private static final String DEFAULTS = "Приседания со штангой (Ноги), Жим штанги лёжа (Грудь), Тяга штанги в наклоне (Спина), "
                + "Армейский жим (Плечи), Подъём штанги на бицепс (Бицепс), Французский жим (Трицепс), Румынская тяга (Ноги), "
                + "Подтягивания (Спина), Отжимания на брусьях (Грудь), Скручивания (Пресс)";

        private static String last(Pattern p, String s) {
            String found = null;
            for (Matcher m = p.matcher(s); m.find(); ) found = m.group(1) != null ? m.group(1) : m.group(m.groupCount());
            return found;
        }

        final int days;
        final String goal;
        final List<String[]> exercises = new ArrayList<>();
        final int perDay;

        Plan(String prompt, String user) {
            // The ask itself first, else the last "N days a week" of the prompt (the asked-for
            // parameters follow the profile there), else three.
            String n = last(DAYS, user);
            if (n == null) n = last(DAYS_LOOSE, user);
            if (n == null) n = last(DAYS, prompt);
            days = n == null ? 3 : Math.max(1, Math.min(7, Integer.parseInt(n)));
            String g = last(GOAL, prompt);
            goal = g == null ? "" : g.trim();
            Matcher line = EX_LINE.matcher(prompt);
            Matcher item = EX_ITEM.matcher(line.find() ? line.group(1) : DEFAULTS);
            while (item.find()) exercises.add(new String[] {item.group(1).trim(), item.group(2).trim()});
            if (exercises.isEmpty()) { item = EX_ITEM.matcher(DEFAULTS); while (item.find()) exercises.add(new String[] {item.group(1), item.group(2)}); }
            perDay = Math.min(5, exercises.size());
        }

        String[] exercise(int day, int j) { return exercises.get((day * perDay + j) % exercises.size()); }

        String dayName(int day) {
            LinkedHashSet<String> groups = new LinkedHashSet<>();
            for (int j = 0; j < perDay; j++) groups.add(exercise(day, j)[1]);
            return "День " + (day + 1) + ": " + String.join(" + ", groups);
        }

        /** Copies the template, repeating day items per day and exercise items per exercise. */
        JsonElement fill(JsonElement t, String key, int day, String[] ex) {
            String k = key.toLowerCase();
            if (t.isJsonObject()) {
                JsonObject out = new JsonObject();
                for (String name : t.getAsJsonObject().keySet()) out.add(name, fill(t.getAsJsonObject().get(name), name, day, ex));
                return out;
            }
            if (t.isJsonArray()) {
                JsonArray in = t.getAsJsonArray(), out = new JsonArray();
                boolean items = in.size() > 0 && in.get(0).isJsonObject();
                if (items && day < 0 && k.matches(".*(day|дн|schedule|workouts|week).*")) {
                    for (int d = 0; d < days; d++) out.add(fill(in.get(0), "", d, null));
                } else if (items && ex == null && k.matches(".*(exercis|упражн).*")) {
                    for (int j = 0; j < perDay; j++) out.add(fill(in.get(0), "", Math.max(day, 0), exercise(Math.max(day, 0), j)));
                } else for (JsonElement e : in) out.add(fill(e, key, day, ex));
                return out;
            }
            if (!t.isJsonPrimitive()) return t;
            JsonPrimitive p = t.getAsJsonPrimitive();
            if (p.isNumber() && day >= 0 && ex == null && k.matches("day|daynumber|dayindex|number|index")) return new JsonPrimitive(day + 1);
            if (!p.isString()) return p;
            boolean isName = k.matches("name|title|exercise|exercisename|dayname");
            if (ex != null && isName) return new JsonPrimitive(ex[0]);
            if (ex != null && k.matches(".*(muscle|group|групп).*")) return new JsonPrimitive(ex[1]);
            if (day >= 0 && isName) return new JsonPrimitive(dayName(day));
            if (day >= 0 && k.matches(".*(focus|muscle|group).*")) return new JsonPrimitive(dayName(day).replaceFirst("^[^:]+: ", ""));
            if (k.matches("planname|name|title|programname")) return new JsonPrimitive(goal.isEmpty() ? "Персональный план на " + days + " дн." : "План: " + goal);
            if (k.equals("description")) return new JsonPrimitive("Сплит на " + days + " дн. в неделю по " + perDay + " упражнений" + (goal.isEmpty() ? "" : ", цель: " + goal));
            return p;
        }
    }
}
