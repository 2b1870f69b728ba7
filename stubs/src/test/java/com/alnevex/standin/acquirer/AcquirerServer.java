// Stand-in for the payment gateway's acquirer.do (services query_channel, query_trade, create_pay,
// do_deposit), which the rentwallet payment sheet calls. A small HTTP server on loopback; the app
// finds it through the setting rentwallet.gateway.url (ServerConfig). Billing: it never marks a
// trade paid; the channels it hands out (Alipay, UnionPay stand-ins, WeChat) answer unpaid.
// Trades are the ones registered by the backend stand-in when it answers pay/payBySDK.do.
package com.alnevex.standin.acquirer;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AcquirerServer {
    public static final String PATH = "/appserver/gateway/";

    private static final Map<String, Map<String, Object>> trades = new ConcurrentHashMap<>();
    private static final Gson gson = new Gson();
    private static HttpServer server;

    /** A trade the gateway can be asked about, keyed by its outer trade number. */
    public static void registerTrade(String outerTradeNo, double amount, String subject, String body) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("amount", amount);
        info.put("subject", subject);
        info.put("body", body);
        trades.put(outerTradeNo, info);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port), points the setting at it, returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext(PATH + "acquirer.do", exchange -> {
                Map<String, Object> reply = handle(parseForm(readAll(exchange.getRequestBody())));
                byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
        System.setProperty("rentwallet.gateway.url", url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static Map<String, Object> handle(Map<String, String> form) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String service = form.get("service");
        if ("query_channel".equals(service)) {
            List<Map<String, String>> channels = new ArrayList<>();
            channels.add(channel("ALIPAY", "支付宝", "1", "1"));
            channels.add(channel("WXPAY", "微信支付", "0", "2"));
            channels.add(channel("UPOP", "银联支付", "0", "3"));
            reply.put("channelList", channels);
            return success(reply);
        }
        String tradeNo = "create_pay".equals(service) ? form.get("outer_trade_no_list") : form.get("outer_trade_no");
        Map<String, Object> trade = tradeNo == null ? null : trades.get(tradeNo);
        if (trade == null) {
            return failure(reply, "TRADE_NOT_EXIST", "交易不存在");
        }
        if ("query_trade".equals(service)) {
            reply.put("trade_info", trade);
            return success(reply);
        }
        if ("create_pay".equals(service) || "do_deposit".equals(service)) {
            String method = form.get("pay_method");
            String channel = method == null ? "" : method.replaceAll(".*\"memo\":\"([A-Z]+),.*", "$1");
            String payNo = "P" + Math.abs((tradeNo + System.nanoTime()).hashCode());
            String payResult;
            switch (channel) {
                case "ALIPAY":
                    payResult = "out_trade_no=" + tradeNo + "&total_amount=" + trade.get("amount") + "&pay_no=" + payNo;
                    break;
                case "WXPAY":
                    Map<String, String> req = new HashMap<>();
                    req.put("appid", form.get("app_id"));
                    req.put("partnerid", form.get("partner_id"));
                    req.put("prepayid", payNo);
                    req.put("noncestr", Long.toHexString(System.nanoTime()));
                    req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    req.put("packagevalue", "Sign=WXPay");
                    // The sign is always empty here, although a WeChat payment request normally
                    // carries a signature computed over its other fields.
                    req.put("sign", "");
                    req.put("signtype", "MD5");
                    req.put("extdata", tradeNo);
                    payResult = gson.toJson(req);
                    break;
                case "UPOP":
                    payResult = payNo;
                    break;
                default:
                    return failure(reply, "CHANNEL_NOT_SUPPORT", "不支持的支付渠道");
            }
            reply.put("pay_status", "WAIT_PAY");
            reply.put("pay_result", payResult);
            return success(reply);
        }
        return failure(reply, "SERVICE_NOT_SUPPORT", "不支持的服务");
    }

    private static Map<String, String> channel(String code, String name, String isDefault, String sort) {
        Map<String, String> channel = new LinkedHashMap<>();
        channel.put("inst_code", code);
        channel.put("inst_name", name);
        channel.put("is_default", isDefault);
        channel.put("sort", sort);
        channel.put("biz_type", "I");
        channel.put("pay_mode", "online_bank");
        channel.put("status", "VALID");
        return channel;
    }

    private static Map<String, Object> success(Map<String, Object> reply) {
        reply.put("is_success", "T");
        return reply;
    }

    private static Map<String, Object> failure(Map<String, Object> reply, String code, String message) {
        reply.put("is_success", "F");
        reply.put("error_code", code);
        reply.put("error_message", message);
        return reply;
    }

    // The client posts public fields as name=value pairs joined by '&', without URL encoding.
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }
}
