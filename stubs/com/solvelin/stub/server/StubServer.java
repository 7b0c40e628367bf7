/*
 * All state is kept only in this object's memory and start reloads it from the seed, so nothing
 * posted survives a new instance; each request is routed while holding the instance lock, so no
 * two handlers change the state at once.
 */
package com.solvelin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Stand-in for the app's server (the real one is not available): a JDK HttpServer on 127.0.0.1
 * answering every endpoint of the {@code com.solvelin.common.net.*ApiService} interfaces from
 * in-memory state seeded from {@code seed.json} beside this class. It stores what is posted and
 * answers from what is stored, in the envelope {"code":200,"msg":"...","data":...}; a refused
 * request gets another code (400, 404) and a message. Calls that name no user act for the seed's
 * signed-in user ({@code currentUserId}). Pages are one-based.
 */
public class StubServer {
    private JsonObject state;
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private String baseUrl;
    private int nextId = 1000;

    /** Starts on a free port with the seed data; returns the base URL, e.g. "http://127.0.0.1:40123/". */
    public String start() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The stored state under a seed key, e.g. "connectInfos", "actionRecords", "users". */
    public synchronized JsonElement get(String key) {
        return state.get(key).deepCopy();
    }

    /** The verification code last sent to phone and not yet used, or null. */
    public synchronized String codeSentTo(String phone) {
        JsonElement code = state.getAsJsonObject("codes").get(phone);
        return code == null ? null : code.getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object answer;
            synchronized (this) {
                answer = route(request);
            }
            if (answer instanceof Raw) {
                type = ((Raw) answer).type;
                out = ((Raw) answer).bytes;
            } else {
                out = envelope(200, "成功", (JsonElement) answer);
            }
        } catch (Fail fail) {
            if (fail.code == 0) {
                status = 404;
                out = fail.getMessage().getBytes(StandardCharsets.UTF_8);
            } else {
                out = envelope(fail.code, fail.getMessage(), JsonNull.INSTANCE);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private Object route(Request r) throws Fail {
        String me = state.get("currentUserId").getAsString();
        // profile and avatar
        if (r.is("GET", "users/by-phone")) {
            return new JsonPrimitive(userByPhone(r.query.get("phone")).get("id").getAsString());
        }
        if (r.is("POST", "users/avatar")) {
            return uploadAvatar(r, me);
        }
        if (r.is("GET", "avatars/*")) {
            byte[] file = avatars.get(r.seg(1));
            if (file == null) {
                throw new Fail(0, "头像不存在");
            }
            return new Raw("application/octet-stream", file);
        }
        if (r.is("GET", "users/*/devices")) {
            user(r.seg(1));
            return filter("devices", "userId", r.seg(1));
        }
        if (r.is("GET", "users/*")) {
            JsonObject profile = user(r.seg(1)).deepCopy();
            profile.remove("password");
            return profile;
        }
        if (r.is("PUT", "users/*")) {
            JsonObject user = user(r.seg(1));
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("password")) {
                    user.add(e.getKey(), e.getValue());
                }
            }
            return JsonNull.INSTANCE;
        }
        // follows
        if (r.is("GET", "follows/me")) {
            return page(list(filter("follows", "followedUserId", me)), r.intQuery("current"), r.intQuery("size"));
        }
        if (r.is("PUT", "follows/*")) {
            JsonObject follow = find("follows", "id", r.seg(1));
            if (follow == null || !follow.get("followedUserId").getAsString().equals(me)) {
                throw new Fail(404, "关注不存在");
            }
            follow.add("status", r.json().get("status"));
            return JsonNull.INSTANCE;
        }
        if (r.is("POST", "follows")) {
            JsonObject body = r.json();
            String followed = user(body.get("followedUserId").getAsString()).get("id").getAsString();
            for (JsonObject f : list(filter("follows", "userId", me))) {
                if (f.get("followedUserId").getAsString().equals(followed)) {
                    throw new Fail(400, "已关注该用户");
                }
            }
            JsonObject follow = body.deepCopy();
            follow.addProperty("id", "f" + nextId++);
            follow.addProperty("userId", me);
            follow.add("nickName", user(me).get("nickName"));
            follow.addProperty("status", 1);
            state.getAsJsonArray("follows").add(follow);
            return follow.get("id");
        }
        // doctor
        if (r.is("POST", "users/*/doctor")) {
            String userId = user(r.seg(1)).get("id").getAsString();
            JsonObject doctor = find("doctors", "username", r.json().get("inviteCode").getAsString());
            if (doctor == null) {
                throw new Fail(404, "没有该邀请码的医生");
            }
            state.getAsJsonObject("doctorSigns").add(userId, doctor.get("username"));
            return JsonNull.INSTANCE;
        }
        if (r.is("GET", "doctor")) {
            JsonElement signed = state.getAsJsonObject("doctorSigns").get(me);
            return signed == null ? JsonNull.INSTANCE : find("doctors", "username", signed.getAsString()).deepCopy();
        }
        if (r.is("DELETE", "doctor/*")) {
            JsonElement signed = state.getAsJsonObject("doctorSigns").get(me);
            if (signed == null || !signed.getAsString().equals(r.seg(1))) {
                throw new Fail(400, "未与该医生签约");
            }
            state.getAsJsonObject("doctorSigns").remove(me);
            return new JsonPrimitive(true);
        }
        // reports
        if (r.is("GET", "reports")) {
            return page(list(filter("reports", "userId", r.query.get("userId"))), r.intQuery("current"), r.intQuery("size"));
        }
        if (r.is("GET", "reports/*/url")) {
            report(r.seg(1));
            return new JsonPrimitive(baseUrl + "reports/" + r.seg(1) + "/view");
        }
        if (r.is("GET", "reports/*/view")) {
            // The page served for a report holds only the report's name in a heading, whatever
            // else the stored report has.
            String html = "<html><body><h1>" + report(r.seg(1)).get("reportName").getAsString() + "</h1></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        // settings, dictionaries, life events, family
        if (r.is("GET", "app/versions/latest")) {
            JsonObject newest = null;
            for (JsonObject v : list(filter("appVersions", "appCode", r.query.get("appCode")))) {
                if (v.get("platform").getAsInt() == r.intQuery("platform")
                        && (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                    newest = v;
                }
            }
            boolean newer = newest != null && newest.get("versionCode").getAsInt() > r.intQuery("versionCode");
            return newer ? newest.deepCopy() : JsonNull.INSTANCE;
        }
        if (r.is("GET", "dicts/*")) {
            return filter("dicts", "dictType", r.seg(1));
        }
        if (r.is("GET", "life-events")) {
            List<JsonObject> events = list(filter("lifeEvents", "userId", r.query.get("userId")));
            String memberId = r.query.get("memberId");
            if (memberId != null && !memberId.isEmpty() && !memberId.equals(r.query.get("userId"))) {
                events.clear();
            }
            return page(events, r.intQuery("current"), r.intQuery("size"));
        }
        if (r.is("GET", "family/qrcode")) {
            JsonElement qr = state.getAsJsonObject("familyQr").get(me);
            if (qr == null) {
                throw new Fail(404, "没有家属二维码");
            }
            return qr;
        }
        // account
        if (r.is("POST", "connect-info")) {
            JsonObject info = r.json();
            info.addProperty("userId", me);
            state.getAsJsonArray("connectInfos").add(info);
            return JsonNull.INSTANCE;
        }
        if (r.is("POST", "sms/code")) {
            String phone = userByPhone(r.form().get("phone")).get("phone").getAsString();
            // No message is sent anywhere: a random six-digit code is only stored under the phone,
            // where codeSentTo reads it, and a later request for the same phone replaces it.
            state.getAsJsonObject("codes").addProperty(phone, String.format("%06d", random.nextInt(1000000)));
            return JsonNull.INSTANCE;
        }
        if (r.is("POST", "password")) {
            Map<String, String> form = r.form();
            JsonObject user = userByPhone(form.get("phone"));
            JsonElement code = state.getAsJsonObject("codes").get(form.get("phone"));
            if (code == null || !code.getAsString().equals(form.get("code"))) {
                throw new Fail(400, "验证码错误");
            }
            String password = form.get("password");
            if (password == null || password.isEmpty()) {
                throw new Fail(400, "密码为空");
            }
            user.addProperty("password", password);
            state.getAsJsonObject("codes").remove(form.get("phone"));
            return JsonNull.INSTANCE;
        }
        // monitoring
        if (r.is("POST", "action-records")) {
            return uploadActionRecord(r.json());
        }
        if (r.is("GET", "drugs")) {
            String content = r.query.getOrDefault("content", "").toLowerCase();
            List<JsonObject> drugs = new ArrayList<>();
            for (JsonObject d : list(filter("drugs", "type", r.query.get("type")))) {
                if (d.get("name").getAsString().toLowerCase().contains(content)) {
                    drugs.add(d);
                }
            }
            return page(drugs, r.intQuery("current"), r.intQuery("size"));
        }
        throw new Fail(0, "没有该接口：" + r.method + " " + r.path);
    }

    private Object uploadAvatar(Request r, String me) throws Fail {
        String boundary = r.type.substring(r.type.indexOf("boundary=") + 9);
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"");
        if (nameAt < 0) {
            throw new Fail(400, "没有文件");
        }
        String fileName = text.substring(nameAt + 10, text.indexOf('"', nameAt + 10));
        int start = text.indexOf("\r\n\r\n", nameAt) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        String name = me + "-" + nextId++ + "-" + fileName;
        avatars.put(name, Arrays.copyOfRange(r.body, start, end));
        String url = baseUrl + "avatars/" + name;
        user(me).addProperty("avatar", url);
        return new JsonPrimitive(url);
    }

    /** Adds the record, or with isClock replaces the stored one of the same user, type and start time. */
    private JsonElement uploadActionRecord(JsonObject body) throws Fail {
        if (!body.has("record")) {
            throw new Fail(400, "没有记录");
        }
        JsonObject record = body.getAsJsonObject("record").deepCopy();
        user(record.get("userId").getAsString());
        record.add("deviceSn", body.get("deviceSn"));
        record.add("imageUrls", body.get("imageUrls"));
        boolean isClock = body.has("isClock") && body.get("isClock").getAsBoolean();
        record.addProperty("isClock", isClock);
        JsonArray records = state.getAsJsonArray("actionRecords");
        for (int i = 0; isClock && i < records.size(); i++) {
            JsonObject old = records.get(i).getAsJsonObject();
            if (Objects.equals(old.get("userId"), record.get("userId")) && Objects.equals(old.get("type"), record.get("type"))
                    && Objects.equals(old.get("startTime"), record.get("startTime"))) {
                record.add("serverId", old.get("serverId"));
                records.set(i, record);
                return record.get("serverId");
            }
        }
        record.addProperty("serverId", "r" + nextId++);
        records.add(record);
        return record.get("serverId");
    }

    private JsonObject user(String id) throws Fail {
        JsonObject user = id == null ? null : find("users", "id", id);
        if (user == null) {
            throw new Fail(404, "用户不存在");
        }
        return user;
    }

    private JsonObject userByPhone(String phone) throws Fail {
        JsonObject user = phone == null ? null : find("users", "phone", phone);
        if (user == null) {
            throw new Fail(404, "没有该手机号的用户");
        }
        return user;
    }

    private JsonObject report(String id) throws Fail {
        JsonObject report = find("reports", "id", id);
        if (report == null) {
            throw new Fail(404, "报告不存在");
        }
        return report;
    }

    private JsonObject find(String key, String field, String value) {
        List<JsonObject> found = list(filter(key, field, value));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The stored objects under key whose field equals value. */
    private JsonArray filter(String key, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement e : state.getAsJsonArray(key)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                result.add(e);
            }
        }
        return result;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject page(List<JsonObject> all, int current, int size) {
        JsonArray records = new JsonArray();
        int from = (current - 1) * size;
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            records.add(all.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.add("records", records);
        return page;
    }

    private static byte[] envelope(int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        return envelope.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** One HTTP request: method, path without the leading slash, query, body and its type. */
    private static final class Request {
        final String method;
        final String path;
        final String[] segments;
        final Map<String, String> query;
        final byte[] body;
        final String type;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().substring(1);
            segments = path.split("/");
            query = parse(exchange.getRequestURI().getRawQuery());
            body = exchange.getRequestBody().readAllBytes();
            type = exchange.getRequestHeaders().getFirst("Content-Type");
        }

        /** Whether this is method on pattern, where "*" stands for one path segment. */
        boolean is(String method, String pattern) {
            String[] parts = pattern.split("/");
            if (!this.method.equals(method) || parts.length != segments.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (!parts[i].equals("*") && !parts[i].equals(segments[i])) {
                    return false;
                }
            }
            return true;
        }

        String seg(int i) {
            return segments[i];
        }

        int intQuery(String name) {
            return Integer.parseInt(query.get(name));
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        Map<String, String> form() {
            return parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Fail extends Exception {
        /** The envelope's code; 0 means no such route (HTTP 404). */
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
