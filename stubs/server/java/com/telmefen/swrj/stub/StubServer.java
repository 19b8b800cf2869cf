/*
 * Stand-in for the app's HTTP server, which is outside this project. It serves the calls the app
 * makes (pages, the points account and its records, fans, goods, the auto-send queue, images)
 * from one small data file, stubdata.json, held in memory and changed by the calls.
 */
package com.telmefen.swrj.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer {

    private static final Pattern IMG = Pattern.compile("/img/(\\w+)_(\\d+)x(\\d+)\\.png");

    private final HttpServer server;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> sendQueue = new ArrayList<>();

    /** Starts on the loopback address; port 0 takes a free one. */
    public StubServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        String json = new String(StubServer.class.getResourceAsStream("/stubdata.json").readAllBytes(), StandardCharsets.UTF_8);
        data = new Gson().fromJson(json.replace("{server}", url()), new TypeToken<Map<String, Object>>() { }.getType());
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        Matcher img = IMG.matcher(path);
        if (img.matches()) {
            send(exchange, "image/png", png(img.group(1), Integer.parseInt(img.group(2)), Integer.parseInt(img.group(3))));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            answer.put("data", answer(path, exchange.getRequestMethod(), params));
            answer.put("code", 0);
            answer.put("msg", "ok");
        } catch (IllegalArgumentException e) {
            answer.put("code", 1);
            answer.put("msg", e.getMessage());
        }
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String path, String method, Map<String, String> params) {
        switch (path) {
            case "/autopage": {
                Object page = map("pages").get(params.getOrDefault("id", "home"));
                if (page == null) {
                    throw new IllegalArgumentException("页面不存在");
                }
                return one("content", new Gson().toJson(page));
            }
            case "/user/extract":
                if ("POST".equals(method)) {
                    extract(params);
                }
                return extractInfo();
            case "/user/records":
                return one("list", map("records").get(params.get("type")));
            case "/user/fans":
                return fans(params.getOrDefault("type", "1"), params.getOrDefault("keyword", ""));
            case "/goods/share": {
                Object goods = map("goods").get(params.get("id"));
                if (goods == null) {
                    throw new IllegalArgumentException("商品不存在");
                }
                return goods;
            }
            case "/goods/autosend":
                return autoSend(params);
            default:
                throw new IllegalArgumentException("未知接口 " + path);
        }
    }

    private Map<String, Object> extractInfo() {
        Map<String, Object> extract = map("extract");
        Map<String, Object> info = new LinkedHashMap<>(extract);
        for (String key : new String[]{"jifenbao", "ketixian", "tixianzhong"}) {
            info.put(key, money(number(extract.get(key))));
        }
        return info;
    }

    /** Moves amount from what can be withdrawn to what is being withdrawn, and records it. */
    private void extract(Map<String, String> params) {
        Map<String, Object> extract = map("extract");
        double amount;
        try {
            amount = Double.parseDouble(params.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("金额格式不正确");
        }
        double ketixian = number(extract.get("ketixian"));
        if (amount <= 0 || amount > ketixian) {
            throw new IllegalArgumentException("可提现金额不足");
        }
        extract.put("ketixian", ketixian - amount);
        extract.put("tixianzhong", number(extract.get("tixianzhong")) + amount);
        String account = "";
        for (Object item : (List) extract.get("accounts")) {
            if (((Map) item).get("type").equals(params.get("type"))) {
                account = String.valueOf(((Map) item).get("name"));
            }
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        record("2", "提现到" + account, time, money(amount), "审核中");
        record("1", "提现", time, "-" + money(amount), "已扣除");
    }

    private void record(String type, String title, String time, String money, String status) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("title", title);
        entry.put("time", time);
        entry.put("money", money);
        entry.put("status", status);
        ((List<Object>) map("records").get(type)).add(0, entry);
    }

    /** Fans of a type (1 today, 2 yesterday, 3 direct, 4 their subordinates, 5 all, 6 direct agents, 7 fission). */
    private Map<String, Object> fans(String type, String keyword) {
        Map<String, Object> fans = map("fans");
        Map<String, Object> counts = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        for (int t = 1; t <= 7; t++) {
            counts.put(String.valueOf(t), 0);
        }
        for (Object item : (List) fans.get("list")) {
            Map fan = (Map) item;
            for (Object t : (List) fan.get("types")) {
                counts.put((String) t, (Integer) counts.get(t) + 1);
            }
            boolean matches = String.valueOf(fan.get("nickname")).contains(keyword) || String.valueOf(fan.get("phone")).contains(keyword);
            if (((List) fan.get("types")).contains(type) && matches) {
                list.add(fan);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user", fans.get("user"));
        if (fans.get("tjr") != null) {
            answer.put("tjr", fans.get("tjr"));
        }
        answer.put("counts", counts);
        answer.put("list", list);
        return answer;
    }

    /** paidui appends to the queue, chadui puts first, pyq appends a Moments post. */
    private Map<String, Object> autoSend(Map<String, String> params) {
        String mode = params.get("mode");
        if (!"paidui".equals(mode) && !"chadui".equals(mode) && !"pyq".equals(mode)) {
            throw new IllegalArgumentException("未知发送方式");
        }
        Map<String, Object> post = new LinkedHashMap<>(params);
        int position;
        if ("chadui".equals(mode)) {
            sendQueue.add(0, post);
            position = 1;
        } else {
            sendQueue.add(post);
            position = sendQueue.size();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("position", position);
        answer.put("size", sendQueue.size());
        return answer;
    }

    private Map<String, Object> map(String key) {
        return (Map<String, Object>) data.get(key);
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static double number(Object value) {
        return ((Number) value).doubleValue();
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    /** A solid-colour PNG, its colour taken from the name. */
    private static byte[] png(String name, int width, int height) throws java.io.IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
