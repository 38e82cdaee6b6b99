/*
 * MerchantServer: a stand-in for the merchant server behind retrofit/APIService, for running and
 * testing the app on this machine. It is not the real server. It serves every APIService path on
 * 127.0.0.1 only, keeps its state in memory, seeded at start from stubs/server/merchant-data.json
 * (or the file named by the system property zxtb.stubData), and prints SMS codes on its console.
 *
 * Start it by itself: mvn -q test-compile exec:java -Dexec.mainClass=com.elrenor.zxtb.stub.MerchantServer
 *   -Dexec.classpathScope=test -Dexec.args=8090      (port 8090 is the default)
 * In a test: MerchantServer s = MerchantServer.start(0); then set System property zxtb.baseUrl to
 * "http://127.0.0.1:" + s.getPort(); s.stop() at the end.
 */
package com.elrenor.zxtb.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class MerchantServer {

    static final int PAGE_SIZE = 10; // Constant.LOAD_COUNT_PER_PAGE
    static final int MAX_CARDS = 3;  // Constant.BIND_CARD_MAX_NUM
    static final String RELOGIN = "请重新登录";
    static final String BAD_CODE = "验证码错误"; // FindPswModel compares retInfo with this text

    // ---- seed data shapes (field names as in merchant-data.json) ----
    static class Merchant { String merchantId, loginName, password, shopName, avgPrice, phoneNum, balance, turnover, inviteCode, image; }
    static class Order { String merchantId, orderNum, orderName, orderStatus, time, nickName, phoneNum, buyNumber, allPrice; }
    static class Card { String merchantId, cardId, cardBank, name, idCard; }
    static class Withdraw { String merchantId, date, balance, state, comments; }
    static class Comment { String merchantId, nickName, time, comment, star, image; }
    static class Favourite { String merchantId, nickName, phoneNum, time, image; }
    static class Person { String inviterMerchantId, inviterPhone, nickName, phoneNum, time, image; }
    static class Message { String merchantId, contact, message, time; }
    static class Coupon { String merchantId, code; boolean used; }
    static class Version { String version, isCompel, updateInfo; }
    static class Data {
        List<Merchant> merchants; List<Order> orders; List<Card> bankCards; List<Withdraw> withdraws;
        List<Comment> comments; List<Favourite> favourites; List<Person> invitees; List<Message> messages;
        List<Coupon> coupons; Map<String, String> bankPrefixes; Map<String, Version> versions;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data d;
    private final Map<String, String> tokens = new HashMap<String, String>();   // token -> merchantId
    private final Map<String, String> codes = new HashMap<String, String>();    // mobile -> latest SMS code
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private String spoilNext; // test hook: "fail" or "empty" for the next call

    private MerchantServer(Data d) { this.d = d; }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) with fresh state from the data file. */
    public static MerchantServer start(int port) {
        try {
            File f = dataFile();
            Data d = new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Data.class);
            MerchantServer s = new MerchantServer(d);
            s.resolveDates();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", ex -> s.handle(ex));
            s.http.start();
            System.out.println("[MerchantServer] stand-in merchant server on http://127.0.0.1:" + s.getPort() + " (data " + f + ")");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("MerchantServer could not start: " + e, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8090);
        Thread.currentThread().join(); // keep running until killed
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Test hook: the latest SMS code sent to this mobile (also printed on the console), or null. */
    public synchronized String lastCode(String mobile) { return codes.get(mobile); }

    /** Test hook: sets the latest app version getUpdate compares with for this appType. */
    public synchronized void setLatestVersion(String appType, String version, String isCompel, String updateInfo) {
        Version v = new Version();
        v.version = version; v.isCompel = isCompel; v.updateInfo = updateInfo;
        d.versions.put(appType, v);
    }

    /** Test hook: the next call fails (HTTP 500), or with empty its list comes back with no rows. */
    public synchronized void spoilNext(boolean empty) { spoilNext = empty ? "empty" : "fail"; }

    // ---- data file ----
    static File dataFile() throws IOException {
        String p = System.getProperty("zxtb.stubData");
        if (p != null && !p.isEmpty()) return new File(p);
        String rel = "stubs/server/merchant-data.json";
        List<File> starts = new ArrayList<File>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(MerchantServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) { }
        for (File dir : starts)
            for (File x = dir; x != null; x = x.getParentFile())
                if (new File(x, rel).isFile()) return new File(x, rel);
        throw new IOException(rel + " not found (set -Dzxtb.stubData=path)");
    }

    /** Seed times may read "today HH:mm" or "today-N HH:mm"; they become real dates at start. */
    private void resolveDates() {
        for (Order o : d.orders) o.time = date(o.time);
        for (Withdraw w : d.withdraws) w.date = date(w.date);
        for (Comment c : d.comments) c.time = date(c.time);
        for (Favourite f : d.favourites) f.time = date(f.time);
        for (Person p : d.invitees) p.time = date(p.time);
        for (Message m : d.messages) m.time = date(m.time);
    }

    private static String date(String t) {
        Matcher m = Pattern.compile("^today(?:-(\\d+))?(.*)$").matcher(t == null ? "" : t);
        if (!m.matches()) return t;
        Calendar c = Calendar.getInstance();
        if (m.group(1) != null) c.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(m.group(1)));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + m.group(2);
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) { send(ex, 200, "image/png", png(path)); return; }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject body = new JsonObject();
            if ("POST".equals(ex.getRequestMethod())) {
                String s = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                if (!s.isEmpty()) {
                    JsonElement e = gson.fromJson(s, JsonElement.class);
                    if (e != null && e.isJsonObject()) body = e.getAsJsonObject();
                }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host);
            Object[] r;
            synchronized (this) {
                r = route(ex.getRequestMethod(), path, q, body, ex.getRequestHeaders().getFirst("token"),
                        ex.getRequestHeaders().getFirst("version"), base);
                if ("fail".equals(spoilNext)) r = new Object[]{500, answer("1", "服务器错误", null)};
                if ("empty".equals(spoilNext)) ((Map<String, Object>) ((Map<String, Object>) r[1]).get("data")).put("dataList", new ArrayList<Object>());
                spoilNext = null;
            }
            int status = (Integer) r[0];
            send(ex, status, "application/json;charset=UTF-8", gson.toJson(r[1]).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", gson.toJson(answer("1", "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        OutputStream o = ex.getResponseBody();
        o.write(b);
        o.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) q.put(URLDecoder.decode(kv, "UTF-8"), "");
            else q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static Map<String, Object> answer(String success, String retInfo, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("success", success);
        m.put("retInfo", retInfo);
        m.put("data", data == null ? new LinkedHashMap<String, Object>() : data);
        return m;
    }

    private static Object[] ok(Object data) { return new Object[]{200, answer("0", "成功", data)}; }

    private static Object[] no(String why) { return new Object[]{200, answer("1", why, null)}; }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page (1-based, Constant.LOAD_COUNT_PER_PAGE rows) of the list, with total = page count. */
    private static Map<String, Object> page(List<Map<String, Object>> all, String pageParam) {
        int p = 1;
        try { p = Math.max(1, Integer.parseInt(pageParam.trim())); } catch (Exception ignored) { }
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        return row("total", String.valueOf((all.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "dataList", new ArrayList<Map<String, Object>>(all.subList(from, to)));
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String nz(String s) { return s == null ? "" : s; }

    private static String url(String base, String image) {
        if (image == null || image.isEmpty()) return "";
        return base + (image.startsWith("/") ? image : "/img/" + image);
    }

    private static final Pattern ROUTE = Pattern.compile("^/(merchant|user)/(\\w+)\\.do$");

    private Object[] route(String method, String path, Map<String, String> q, JsonObject b,
                           String token, String version, String base) {
        Matcher rm = ROUTE.matcher(path);
        if (!rm.matches()) return new Object[]{404, answer("1", "没有这个接口: " + path, null)};
        String op = rm.group(2);
        boolean post = op.startsWith("post");
        if ("user".equals(rm.group(1)) != "getUpdate".equals(op)) return new Object[]{404, answer("1", "没有这个接口: " + path, null)};
        if (!method.equals(post ? "POST" : "GET")) return new Object[]{405, answer("1", "请求方法不对: " + method, null)};

        // ---- calls made before logging in ----
        if (op.equals("getLoginForSeller")) return login(q.get("loginName"), q.get("loginPassword"), base);
        if (op.equals("getMobileCode")) return sendCode(nz(q.get("mobile")).trim());
        if (op.equals("getCheckCode"))
            return codeOk(q.get("mobile"), q.get("code")) ? ok(null) : no(BAD_CODE);
        if (op.equals("getBoundShop")) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Merchant m : d.merchants)
                if (m.phoneNum.equals(nz(q.get("phone")).trim())) l.add(row("merchantId", m.merchantId, "storeName", m.shopName));
            return ok(page(l, "1"));
        }
        if (op.equals("postForgetPasswordForSeller")) {
            String phone = str(b, "phoneNum");
            if (!codeOk(phone, str(b, "code"))) return no(BAD_CODE);
            Merchant m = merchant(str(b, "merchantId"));
            if (m == null || !m.phoneNum.equals(phone)) return no("该手机号未绑定这个门店");
            if (str(b, "newPassword").isEmpty()) return no("新密码不能为空");
            m.password = str(b, "newPassword").toLowerCase();
            codes.remove(phone);
            return ok(null);
        }
        if (op.equals("getUpdate")) {
            Version v = d.versions.get(nz(q.get("appType")).trim());
            boolean older = v != null && compare(nz(version), v.version) < 0;
            return ok(row("isUpdate", older ? "1" : "0", "isCompel", older ? nz(v.isCompel) : "0",
                    "updateInfo", older ? nz(v.updateInfo) : ""));
        }

        // ---- calls made inside a merchant's session ----
        String mid = token == null ? null : tokens.get(token);
        Merchant me = mid == null ? null : merchant(mid);
        if (me == null) return no(RELOGIN);

        if (op.equals("postLoginOutForSeller")) { tokens.remove(token); return ok(null); }
        if (op.equals("getIndexData"))
            return ok(row("balance", me.balance, "turnover", turnover(me), "order", String.valueOf(todayOrders(me))));
        if (op.equals("getMyBalance")) return ok(row("balance", me.balance));
        if (op.equals("getUnFinishOrderForSeller") || op.equals("getFinishedOrderForSeller")) {
            boolean unfinished = op.startsWith("getUnFinish");
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Order o : d.orders)
                if (o.merchantId.equals(me.merchantId) && unfinished == isUnfinished(o))
                    l.add(row("orderNum", o.orderNum, "orderName", o.orderName, "orderStatus", o.orderStatus,
                            "time", o.time, "nickName", o.nickName, "phoneNum", o.phoneNum,
                            "buyNumber", o.buyNumber, "allPrice", o.allPrice));
            Collections.sort(l, new Comparator<Map<String, Object>>() { // newest first
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return ((String) b.get("time")).compareTo((String) a.get("time"));
                }
            });
            return ok(page(l, nz(q.get("page"))));
        }
        if (op.equals("postReturnMoneyForSeller") || op.equals("postColseMoneyForSeller")) {
            Order o = null;
            for (Order x : d.orders)
                if (x.merchantId.equals(me.merchantId) && x.orderNum.equals(str(b, "orderNum"))) o = x;
            if (o == null) return no("订单不存在");
            if (!isUnfinished(o)) return no("订单已完成，不能再操作");
            o.orderStatus = op.startsWith("postReturn") ? "3" : "5";
            return ok(null);
        }
        if (op.equals("getBoundBankCardForSeller")) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Card c : cards(me)) l.add(row("cardId", c.cardId, "cardBank", c.cardBank, "name", c.name));
            return ok(page(l, "1"));
        }
        if (op.equals("postBoundCardForSeller")) {
            String phone = str(b, "phoneNum"), cardNum = str(b, "cardNum").replace(" ", "");
            if (!codeOk(phone, str(b, "identifying"))) return no(BAD_CODE);
            if (cards(me).size() >= MAX_CARDS) return no("最多只能绑定" + MAX_CARDS + "张银行卡");
            if (!cardNum.matches("\\d{16,19}")) return no("银行卡号格式错误");
            if (str(b, "realName").isEmpty() || str(b, "idCradNum").isEmpty()) return no("请填写持卡人姓名和身份证号");
            for (Card c : cards(me)) if (c.cardId.equals(cardNum)) return no("该银行卡已绑定");
            String prefix = "";
            for (String k : d.bankPrefixes.keySet())
                if (cardNum.startsWith(k) && k.length() > prefix.length()) prefix = k; // longest prefix wins
            if (prefix.isEmpty()) return no("无法识别该银行卡所属银行");
            Card c = new Card();
            c.merchantId = me.merchantId; c.cardId = cardNum; c.name = str(b, "realName");
            c.idCard = str(b, "idCradNum"); c.cardBank = d.bankPrefixes.get(prefix);
            d.bankCards.add(c);
            codes.remove(phone);
            return ok(null);
        }
        if (op.equals("postDeleteBankCardForSeller")) {
            for (Iterator<Card> it = d.bankCards.iterator(); it.hasNext(); ) {
                Card c = it.next();
                if (c.merchantId.equals(me.merchantId) && c.cardId.equals(str(b, "cardId"))) { it.remove(); return ok(null); }
            }
            return no("该银行卡未绑定");
        }
        if (op.equals("postWithDrawForSeller")) {
            Card card = null;
            for (Card c : cards(me)) if (c.cardId.equals(str(b, "cardId"))) card = c;
            if (card == null) return no("该银行卡未绑定");
            BigDecimal amount;
            try { amount = new BigDecimal(str(b, "amount")).setScale(2, RoundingMode.HALF_UP); }
            catch (Exception e) { return no("提现金额格式错误"); }
            BigDecimal balance = new BigDecimal(me.balance);
            if (amount.signum() <= 0) return no("提现金额必须大于0");
            if (amount.compareTo(balance) > 0) return no("余额不足");
            me.balance = balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
            Withdraw w = new Withdraw();
            w.merchantId = me.merchantId; w.balance = amount.toPlainString(); w.state = "0";
            w.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            w.comments = "提现到" + card.cardBank + "(尾号" + card.cardId.substring(card.cardId.length() - 4) + ")";
            d.withdraws.add(0, w);
            return ok(row("balance", me.balance));
        }
        if (op.equals("getDrawDetailForSeller")) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Withdraw w : d.withdraws)
                if (w.merchantId.equals(me.merchantId))
                    l.add(row("date", w.date, "balance", w.balance, "state", w.state, "comments", w.comments));
            return ok(page(l, nz(q.get("page"))));
        }
        if (op.equals("postCheckCodeForSeller")) {
            for (Coupon c : d.coupons)
                if (c.merchantId.equals(me.merchantId) && c.code.equals(str(b, "code"))) {
                    if (c.used) return no("该券码已使用");
                    c.used = true;
                    return ok(null);
                }
            return no("券码不存在");
        }
        if (op.equals("postSelfStoreForSeller")) {
            if (str(b, "storeName").isEmpty()) return no("店铺名称不能为空");
            me.shopName = str(b, "storeName");
            return ok(null);
        }
        if (op.equals("postSelfSpendForSeller")) {
            try { if (new BigDecimal(str(b, "avgPrice")).signum() < 0) return no("人均消费不能为负"); }
            catch (Exception e) { return no("人均消费格式错误"); }
            me.avgPrice = str(b, "avgPrice");
            return ok(null);
        }
        if (op.equals("postChangePhoneForSeller")) {
            String phone = str(b, "phoneNum");
            if (!codeOk(phone, str(b, "checkCode"))) return no(BAD_CODE);
            me.phoneNum = phone;
            codes.remove(phone);
            return ok(null);
        }
        if (op.equals("postChangePasswordForSeller")) {
            if (!me.password.equalsIgnoreCase(str(b, "oldPassword"))) return no("原密码错误");
            if (str(b, "newPassword").isEmpty()) return no("新密码不能为空");
            me.password = str(b, "newPassword").toLowerCase();
            return ok(null);
        }
        if (op.equals("getCommentMesForSeller")) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Comment c : d.comments)
                if (c.merchantId.equals(me.merchantId))
                    l.add(row("portrait", url(base, c.image), "nickName", c.nickName, "time", c.time,
                            "comment", c.comment, "star", c.star));
            return ok(page(l, nz(q.get("page"))));
        }
        if (op.equals("getFavoriteMeForSeller")) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Favourite f : d.favourites)
                if (f.merchantId.equals(me.merchantId))
                    l.add(row("imageUrl", url(base, f.image), "nickName", f.nickName, "phoneNum", f.phoneNum, "time", f.time));
            return ok(page(l, nz(q.get("page"))));
        }
        if (op.equals("getMyDirectContactsForSeller")) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Person p : direct(me))
                l.add(row("imageUrl", url(base, p.image), "nickName", p.nickName, "phoneNum", p.phoneNum,
                        "time", p.time, "num", String.valueOf(invitedBy(p.phoneNum).size())));
            return ok(page(l, nz(q.get("page"))));
        }
        if (op.equals("getMyIndirectContactsForSeller")) {
            String phone = nz(q.get("phone")).trim();
            boolean mine = false;
            for (Person p : direct(me)) mine |= p.phoneNum.equals(phone);
            if (!mine) return no("该用户不是您直接邀请的用户");
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Person p : invitedBy(phone))
                l.add(row("imageUrl", url(base, p.image), "nickName", p.nickName, "phoneNum", p.phoneNum, "time", p.time));
            return ok(page(l, nz(q.get("page"))));
        }
        if (op.equals("getMyContactsNumberForSeller")) {
            int two = 0;
            for (Person p : direct(me)) two += invitedBy(p.phoneNum).size();
            return ok(row("oneContact", String.valueOf(direct(me).size()), "twoContact", String.valueOf(two)));
        }
        if (op.equals("getMyMessageForSeller")) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Message m : d.messages)
                if (m.merchantId.equals(me.merchantId))
                    l.add(row("contact", m.contact, "message", m.message, "time", m.time));
            return ok(page(l, nz(q.get("page"))));
        }
        return new Object[]{404, answer("1", "没有这个接口: " + path, null)};
    }

    // ---- operations and derived values ----
    private Object[] login(String name, String md5, String base) {
        name = nz(name).trim();
        md5 = nz(md5).trim();
        for (Merchant m : d.merchants)
            if ((name.equals(m.loginName) || name.equals(m.phoneNum)) && m.password.equalsIgnoreCase(md5)) {
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, m.merchantId);
                int eva = 0, fav = 0;
                for (Comment c : d.comments) if (c.merchantId.equals(m.merchantId)) eva++;
                for (Favourite f : d.favourites) if (f.merchantId.equals(m.merchantId)) fav++;
                return ok(row("token", t, "shopName", m.shopName, "phoneNum", m.phoneNum,
                        "avgPrice", m.avgPrice, "balance", m.balance, "turnover", turnover(m),
                        "order", String.valueOf(todayOrders(m)), "bankCardNum", String.valueOf(cards(m).size()),
                        "imageUrl", url(base, m.image), "evaluate", String.valueOf(eva), "follow", String.valueOf(fav),
                        "inviteCode", m.inviteCode));
            }
        return no("用户名或密码错误");
    }

    private Object[] sendCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) return no("手机号格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[MerchantServer] SMS to " + mobile + ": 验证码 " + code);
        return ok(null);
    }

    private boolean codeOk(String mobile, String code) {
        String c = codes.get(nz(mobile).trim());
        return c != null && c.equals(nz(code).trim());
    }

    private Merchant merchant(String id) {
        for (Merchant m : d.merchants) if (m.merchantId.equals(id)) return m;
        return null;
    }

    private List<Card> cards(Merchant m) {
        List<Card> l = new ArrayList<Card>();
        for (Card c : d.bankCards) if (c.merchantId.equals(m.merchantId)) l.add(c);
        return l;
    }

    private List<Person> direct(Merchant m) {
        List<Person> l = new ArrayList<Person>();
        for (Person p : d.invitees) if (m.merchantId.equals(p.inviterMerchantId)) l.add(p);
        return l;
    }

    private List<Person> invitedBy(String phone) {
        List<Person> l = new ArrayList<Person>();
        for (Person p : d.invitees) if (phone.equals(p.inviterPhone)) l.add(p);
        return l;
    }

    private static boolean isUnfinished(Order o) { return "0".equals(o.orderStatus) || "1".equals(o.orderStatus); }

    /** Today's paid orders: status 1 (to use), 2 (to evaluate), 4 (finished), dated today. */
    private List<Order> paidToday(Merchant m) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Order> l = new ArrayList<Order>();
        for (Order o : d.orders)
            if (o.merchantId.equals(m.merchantId) && o.time.startsWith(today)
                    && ("1".equals(o.orderStatus) || "2".equals(o.orderStatus) || "4".equals(o.orderStatus))) l.add(o);
        return l;
    }

    private int todayOrders(Merchant m) { return paidToday(m).size(); }

    /** Today's turnover: the seed's turnover (takings outside the order list) plus today's paid orders. */
    private String turnover(Merchant m) {
        BigDecimal t = new BigDecimal(m.turnover == null || m.turnover.isEmpty() ? "0" : m.turnover);
        for (Order o : paidToday(m)) t = t.add(new BigDecimal(o.allPrice));
        return t.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Compares dotted version numbers numerically ("1.10" > "1.9"); missing parts count as 0. */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? num(x[i]) : 0, r = i < y.length ? num(y[i]) : 0;
            if (p != r) return p < r ? -1 : 1;
        }
        return 0;
    }

    private static long num(String s) {
        String digits = s.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // ---- placeholder image: a 48x48 PNG in a colour taken from the path ----
    private static byte[] png(String path) throws IOException {
        int w = 48, h = 48, rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                boolean border = x < 3 || y < 3 || x >= w - 3 || y >= h - 3;
                int c = border ? 0xffffff : rgb;
                raw[i++] = (byte) (c >> 16); raw[i++] = (byte) (c >> 8); raw[i++] = (byte) c;
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) { return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}; }
}
