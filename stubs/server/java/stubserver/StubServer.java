// Stand-in for the app's backend server (NOT the real server), which can't be had. It answers
// every path the app posts to, computed from its State (seeded from /stubserver/seed.json), and
// serves the web pages and placeholder images the app opens. It also stands in for the SMS
// gateway (codes go to stdout, see smsCode) and for WeChat's login service (an auth code stands
// for the WeChat identity). Run alone: java stubserver.StubServer [port]  (default 8787).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> NEEDS_LOGIN = Set.of("/login/token", "/login/out", "/mobile/changeWx",
            "/userinfo/changeWx", "/personalCenter/info", "/userinfo/bindTeacher", "/article/isStored",
            "/article/store", "/article/upload", "/article/limit", "/share/info", "/share/stcode", "/share/image");
    private static final Set<String> OPEN = Set.of("/app/upver", "/login/mobile", "/login/wx",
            "/mobile/smscode", "/mobile/bind", "/article/types", "/article/list", "/event/log");

    /** All data; tests may read and change it (synchronize on the server while requests run). */
    public final State state = State.loadSeed();
    /** Paths answered with status 200 and an empty body, as a server may reply; tests fill it. */
    public final Set<String> emptyReplies = Collections.synchronizedSet(new HashSet<>());
    /** Time source for "today" (daily upload limit, today's reward) and for record times. */
    public Clock clock = Clock.systemDefaultZone();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Pages pages = new Pages(this);
    private HttpServer http;
    private ExecutorService pool;
    private int requestSeq;

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The latest SMS code sent to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        for (int i = state.sms.size() - 1; i >= 0; i--) {
            if (state.sms.get(i).mobile.equals(mobile)) return state.sms.get(i).code;
        }
        return null;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && emptyReplies.contains(path)) {
                send(ex, 200, "application/json; charset=utf-8", new byte[0]);
            } else if ("POST".equals(ex.getRequestMethod())) {
                Map<String, Object> reply = api(path, ex.getRequestBody().readAllBytes(), ex.getRequestHeaders());
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                        gson.toJson(reply == null ? fail("未知接口: " + path) : reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/(img|download)/[A-Za-z0-9._-]+")) {
                InputStream in = getClass().getResourceAsStream("/stubserver" + path);
                if (in == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else try (in) {
                    send(ex, 200, path.startsWith("/img/") ? "image/png" : "application/octet-stream", in.readAllBytes());
                }
            } else {
                Pages.Page page;
                synchronized (this) {
                    State.User user = state.userByToken(ex.getRequestHeaders().getFirst("token"));
                    page = pages.render(path, ex.getRequestURI().getRawQuery(), user);
                }
                send(ex, page.status, "text/html; charset=utf-8", page.html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers one POST; null for an unknown path. */
    private synchronized Map<String, Object> api(String path, byte[] body, Headers headers) {
        if (!NEEDS_LOGIN.contains(path) && !OPEN.contains(path)) return null;
        String sppid = headers.getFirst("sppid");
        if (sppid == null || !sppid.equalsIgnoreCase(Crypto.md5Hex(body))) return fail("签名校验失败");
        JsonObject req;
        try {
            req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return fail("请求格式错误");
        }
        String token = str(req, "token");
        if (token.isEmpty()) token = nz(headers.getFirst("token"));
        State.User user = state.userByToken(token);
        boolean ownList = path.equals("/article/list") && !"list".equals(str(req, "sceneType", "list"));
        if (user == null && (NEEDS_LOGIN.contains(path) || ownList)) return fail("登录已过期，请重新登录");
        switch (path) {
            case "/app/upver": return upver();
            case "/login/token": return loginReply(user, token, "登录成功");
            case "/login/mobile": return loginMobile(req);
            case "/login/wx": return loginWx(req);
            case "/login/out": state.sessions.remove(token); return ok("退出登录成功");
            case "/mobile/smscode": return sendSms(req, user);
            case "/mobile/bind": return bindPhone(req, user, token);
            case "/mobile/changeWx": return verifyChangeWx(req, user);
            case "/userinfo/changeWx": return changeWx(req, user);
            case "/personalCenter/info": return mineInfo(user);
            case "/userinfo/bindTeacher": return bindTeacher(req, user);
            case "/article/types": return put(ok("ok"), "types", state.channels);
            case "/article/list": return articleList(req, user);
            case "/article/isStored": return store(req, user, false);
            case "/article/store": return store(req, user, true);
            case "/article/upload": return upload(req, user);
            case "/article/limit": return uploadLimit(user);
            case "/event/log": return eventLog(req, user);
            case "/share/info": return shareInfo(req, user);
            case "/share/stcode": return stCode(req, user);
            default: return imageShare(req, user); // "/share/image"
        }
    }

    // ---- app and login

    private Map<String, Object> upver() {
        State.Settings st = state.settings;
        if (st.upverError != null) return fail(st.upverError);
        return put(ok(st.isupdate == 1 ? "发现新版本" : "当前已经是最新版本"), "aes", st.aes,
                "agreementurl", abs(st.agreementurl), "aboutUsUrl", abs(st.aboutUsUrl), "isupdate", st.isupdate,
                "isforce", st.isforce, "installurl", abs(st.installurl), "installdesc", st.installdesc,
                "pkgName", nz(st.pkgName), "downType", st.downType);
    }

    private Map<String, Object> loginReply(State.User u, String token, String msg) {
        return put(ok(msg), "token", token, "userid", u.id, "usercode", u.inviteCode, "username", u.name,
                "userpic", img(u.icon), "islogin", 1, "isNeedBindPhone", u.phone.isEmpty() ? 1 : 0,
                "agreementurl", abs(state.settings.agreementurl), "shoutuurl", baseUrl() + "/page/invite",
                "shoutuchildurl", baseUrl() + "/page/pupils",
                "packageName", String.join(",", state.settings.sharePackages), "shareSolution", state.settings.shareTip);
    }

    private String newSession(State.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.sessions.put(token, u.id);
        return token;
    }

    private Map<String, Object> loginMobile(JsonObject req) {
        String mobile = str(req, "mobile"), pwd = str(req, "pwd");
        if (mobile.isEmpty() || pwd.isEmpty()) return fail("请输入手机号和密码");
        State.User u = state.userByPhone(mobile);
        if (u == null) return fail("该手机号还没有注册");
        String plain = Crypto.decrypt(pwd, Crypto.APP_DEFAULT_KEY);
        if (plain == null) return fail("密码格式错误");
        if (u.password.isEmpty() || !u.password.equals(plain)) return fail("手机号或密码错误");
        return loginReply(u, newSession(u), "登录成功");
    }

    private Map<String, Object> loginWx(JsonObject req) {
        String wx = str(req, "wxcode");
        if (wx.isEmpty()) return fail("微信授权失败");
        // Unlike WeChat's login service, where an authorization code is short-lived, single-use
        // and exchanged for the user's openid, this stub uses the posted code itself as the
        // identity, so posting the same code again finds the same user instead of failing.
        State.User u = state.userByWx(wx);
        if (u == null) {
            u = state.newUser("微信用户" + Integer.toHexString(wx.hashCode() & 0xffff), now());
            u.wxId = wx;
        }
        return loginReply(u, newSession(u), "登录成功");
    }

    // ---- SMS, phone, WeChat

    private Map<String, Object> sendSms(JsonObject req, State.User user) {
        String mobile = str(req, "mobile"), type = str(req, "codetype");
        if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        State.User owner = state.userByPhone(mobile);
        if (type.equals("1") && user != null && owner != null && owner != user) return fail("该手机号已绑定其他账号");
        if (type.equals("4")) {
            if (user == null) return fail("登录已过期，请重新登录");
            if (user.phone.isEmpty()) return fail("请先绑定手机号");
            if (!user.phone.equals(mobile)) return fail("输入的手机号不是绑定的手机号");
        } else if (!type.equals("1") && !type.equals("2")) {
            return fail("验证码类型错误");
        }
        State.Sms s = new State.Sms(mobile, type, String.format("%06d", random.nextInt(1_000_000)), now());
        state.sms.add(s);
        System.out.println("[stand-in SMS gateway] to " + mobile + " type " + type + " code " + s.code);
        return ok("验证码已发送");
    }

    /** Uses up the latest unused code of these types sent to the mobile, if it matches and is under 10 minutes old. */
    private boolean useCode(String mobile, String code, String... types) {
        for (int i = state.sms.size() - 1; i >= 0; i--) {
            State.Sms s = state.sms.get(i);
            if (!s.mobile.equals(mobile) || s.used || !Arrays.asList(types).contains(s.type)) continue;
            boolean fresh = LocalDateTime.parse(s.time, TIME).plusMinutes(10).isAfter(LocalDateTime.now(clock));
            s.used = fresh && s.code.equals(code);
            return s.used;
        }
        return false;
    }

    private Map<String, Object> bindPhone(JsonObject req, State.User user, String token) {
        String mobile = str(req, "mobile"), code = str(req, "smscode"), pwd = str(req, "pwd");
        if (mobile.isEmpty() || code.isEmpty() || pwd.isEmpty()) return fail("请填写手机号、验证码和密码");
        State.User owner = state.userByPhone(mobile);
        if (user != null && owner != null && owner != user) return fail("该手机号已绑定其他账号");
        if (user != null && !user.phone.isEmpty() && !user.phone.equals(mobile)) return fail("当前账号已绑定其他手机号");
        if (!useCode(mobile, code, "1", "2")) return fail("验证码错误或已失效");
        String msg = user != null ? "绑定成功" : owner != null ? "密码已重置" : "注册成功";
        State.User target = user != null ? user : owner != null ? owner : state.newUser("用户" + mobile.substring(7), now());
        target.phone = mobile;
        target.password = pwd;
        return loginReply(target, user != null ? token : newSession(target), msg);
    }

    private Map<String, Object> verifyChangeWx(JsonObject req, State.User user) {
        String mobile = str(req, "mobile");
        if (user.phone.isEmpty()) return fail("请先绑定手机号");
        if (!user.phone.equals(mobile)) return fail("输入的手机号不是绑定的手机号");
        if (!useCode(mobile, str(req, "smscode"), "4")) return fail("验证码错误或已失效");
        user.wxChangeVerified = true;
        return ok("验证成功");
    }

    private Map<String, Object> changeWx(JsonObject req, State.User user) {
        String wx = str(req, "wxcode");
        if (wx.isEmpty()) return fail("微信授权失败");
        if (!user.wxChangeVerified) return fail("请先完成手机号验证");
        State.User other = state.userByWx(wx);
        if (other != null && other != user) return fail("该微信已绑定其他账号");
        // The posted code is stored as the WeChat identity as it stands, with no exchange for an
        // openid as WeChat's service requires, so a later /login/wx with this same string logs
        // into this user.
        user.wxId = wx;
        user.wxAppId = str(req, "wxappid");
        user.wxChangeVerified = false;
        return ok("更换微信成功");
    }

    // ---- me tab

    private Map<String, Object> mineInfo(State.User u) {
        long today = 0, withdrawn = 0;
        for (State.Reward w : state.rewards) if (w.userId.equals(u.id) && w.time.startsWith(today())) today += w.cents;
        for (State.Withdrawal w : state.withdrawals) if (w.userId.equals(u.id)) withdrawn += w.cents;
        State.User teacher = state.userById(u.teacherId);
        int first = state.pupils(u).size(), second = state.secondPupils(u).size();
        return put(ok("ok"), "userPhone", u.phone, "userIcon", img(u.icon), "userName", u.name,
                "userCode", u.inviteCode, "teacherCode", teacher == null ? "" : teacher.inviteCode,
                "todayReward", money(today), "balance", money(u.balance), "withdrawTotal", money(withdrawn),
                "studentsAll", String.valueOf(first + second), "studentsCount", String.valueOf(first),
                "secondStudentsCount", String.valueOf(second), "withDrawPageUrl", baseUrl() + "/page/withdraw",
                "withDrawHistoryPageUrl", baseUrl() + "/page/withdraw/history", "rewardPageUrl", baseUrl() + "/page/reward");
    }

    private Map<String, Object> bindTeacher(JsonObject req, State.User u) {
        String code = str(req, "upUsercode").trim();
        if (code.isEmpty()) return fail("请输入师傅的邀请码");
        State.User t = state.userByCode(code);
        if (t == null) return fail("邀请码不存在，请检查后重新输入");
        if (t == u) return fail("不能绑定自己的邀请码");
        if (!u.teacherId.isEmpty()) return fail("你已经绑定过师傅了，不能再绑定");
        for (State.User up = t; up != null; up = state.userById(up.teacherId)) {
            if (up == u) return fail("不能绑定自己的徒弟为师傅");
        }
        u.teacherId = t.id;
        return ok("绑定成功");
    }

    // ---- articles

    /** The ArticleModel JSON of an article. */
    Map<String, Object> artModel(State.Article a, String requestId) {
        List<String> urls = new ArrayList<>();
        for (String i : a.images) urls.add(img(i));
        return put(new LinkedHashMap<>(), "artId", a.artId, "artTitle", a.title, "artTypeId", a.typeid,
                "artClassify", a.classify, "imageMode", a.imageMode, "imageUrl", urls, "openUrl", viewUrl(a),
                "ctxData", ctxData(a), "profit", money(a.reward), "recRequestId", requestId, "itemType", "0");
    }

    String viewUrl(State.Article a) {
        return baseUrl() + "/article/view?artid=" + a.artId + "&typeid=" + a.typeid + "&classify=" + a.classify;
    }

    String ctxData(State.Article a) {
        return "art-" + a.artId + "-" + a.typeid;
    }

    String nextRequestId() {
        return "req" + (++requestSeq);
    }

    private Map<String, Object> articleList(JsonObject req, State.User u) {
        String scene = str(req, "sceneType", "list");
        int pageNo = Math.max(1, num(req, "pageNo", 1)), pageSize = num(req, "pageSize", 10);
        if (pageSize <= 0) pageSize = 10;
        List<State.Article> found = new ArrayList<>();
        Map<State.Article, String> shareDates = new HashMap<>();
        if (scene.equals("list")) {
            int typeid = num(req, "typeid", 0);
            for (State.Article a : state.articles) if (typeid != 0 && a.typeid == typeid) found.add(a);
        } else if (scene.equals("uplist")) {
            for (int i = state.uploads.size() - 1; i >= 0; i--) {
                if (state.uploads.get(i).userId.equals(u.id)) found.add(state.article(state.uploads.get(i).artId));
            }
        } else if (scene.equals("store")) {
            for (String id : state.collection(u.id)) found.add(state.article(id));
        } else if (scene.equals("share")) { // each shared article once, latest share first
            for (int i = state.shares.size() - 1; i >= 0; i--) {
                State.Share s = state.shares.get(i);
                State.Article a = state.article(s.shareArtId);
                if (s.userId.equals(u.id) && "article".equals(s.shareType) && a != null && !shareDates.containsKey(a)) {
                    found.add(a);
                    shareDates.put(a, s.time.substring(0, 16));
                }
            }
        } else {
            return fail("未知的列表类型");
        }
        found.removeIf(Objects::isNull);
        String requestId = nextRequestId();
        List<Map<String, Object>> page = new ArrayList<>();
        for (State.Article a : found.subList(Math.min(found.size(), (pageNo - 1) * pageSize),
                Math.min(found.size(), pageNo * pageSize))) {
            Map<String, Object> m = artModel(a, requestId);
            if (shareDates.containsKey(a)) put(m, "shareDate", shareDates.get(a), "showShareDate", true);
            page.add(m);
        }
        return put(ok("ok"), "artlist", page);
    }

    private Map<String, Object> store(JsonObject req, State.User u, boolean toggle) {
        State.Article a = state.article(str(req, "artId"));
        if (a == null) return fail("文章不存在");
        List<String> mine = state.collection(u.id);
        boolean stored = mine.contains(a.artId);
        if (toggle && stored) mine.remove(a.artId);
        if (toggle && !stored) mine.add(0, a.artId);
        stored ^= toggle;
        return put(ok(toggle ? (stored ? "收藏成功" : "已取消收藏") : "ok"), "artId", a.artId, "store", stored ? 1 : 0);
    }

    private int uploadsToday(State.User u) {
        int n = 0;
        for (State.Upload up : state.uploads) if (up.userId.equals(u.id) && up.time.startsWith(today())) n++;
        return n;
    }

    private Map<String, Object> upload(JsonObject req, State.User u) {
        String url = str(req, "arturl").trim();
        if (!url.matches("https?://mp\\.weixin\\.qq\\.com/\\S+")) return fail("只能上传微信公众号文章的链接");
        int limit = state.settings.uploadLimit;
        if (uploadsToday(u) >= limit) return fail("每天最多上传" + limit + "篇文章，今天的次数已用完");
        for (State.Upload up : state.uploads) {
            if (up.userId.equals(u.id) && up.url.equals(url)) return fail("这篇文章已经上传过了");
        }
        State.Article a = new State.Article();
        int n = state.uploads.size() + 1;
        while (state.article("up" + n) != null) n++;
        a.artId = "up" + n;
        a.title = "上传的公众号文章 #" + n;
        a.images.add("upload.png");
        a.content = "原文链接：" + url;
        a.sourceUrl = url;
        state.articles.add(a);
        state.uploads.add(new State.Upload(u.id, a.artId, url, now()));
        return ok("上传成功，可以在“我的上传”里查看");
    }

    private Map<String, Object> uploadLimit(State.User u) {
        int limit = state.settings.uploadLimit, used = uploadsToday(u);
        return put(ok("ok"), "limit", limit, "updesc", String.format(state.settings.uploadTip, used, Math.max(0, limit - used)));
    }

    private Map<String, Object> eventLog(JsonObject req, State.User u) {
        state.events.add(new State.Event(u == null ? "" : u.id, now(), req));
        return ok("已记录");
    }

    // ---- sharing

    /** The share app: the client's package (AES hex with the server key), else the first configured; null if bad. */
    private String sharePackage(JsonObject req) {
        String hex = str(req, "sharePackage");
        if (hex.isEmpty()) return state.settings.sharePackages.isEmpty() ? "" : state.settings.sharePackages.get(0);
        return Crypto.decrypt(hex, state.settings.aes);
    }

    String joinUrl(State.User u) {
        return baseUrl() + "/page/join?code=" + u.inviteCode;
    }

    private Map<String, Object> shareInfo(JsonObject req, State.User u) {
        String type = str(req, "shareType"), target = str(req, "shareTarget"), pkg = sharePackage(req);
        if (!type.equals("article") && !type.equals("st")) return fail("不支持的分享类型");
        if (!target.equals("timegroup") && !target.equals("timeline")) return fail("不支持的分享位置");
        if (pkg == null) return fail("分享参数错误");
        State.Article a = type.equals("article") ? state.article(str(req, "shareArtId")) : null;
        if (type.equals("article") && a == null) return fail("文章不存在");
        State.Share s = gson.fromJson(req, State.Share.class);
        s.userId = u.id;
        s.time = now();
        s.sharePackage = pkg;
        state.shares.add(s);

        Map<String, Object> r = ok("ok");
        String title = a != null ? a.title : state.settings.inviteTitle;
        String url = a != null ? viewUrl(a) + "&uc=" + u.inviteCode : joinUrl(u);
        if (a != null) {
            rewardShare(u, a);
            put(r, "shareType", s.shareCard == 1 ? 3 : 0, "shareCtxdata", ctxData(a),
                    "shareContent", a.content.length() > 40 ? a.content.substring(0, 40) + "…" : a.content,
                    "shareImageUrl", img(a.images.isEmpty() ? "share_invite.png" : a.images.get(0)));
        } else {
            put(r, "shareType", 0, "shareContent", String.format(state.settings.inviteContent, u.inviteCode),
                    "shareImageUrl", img("share_invite.png"));
        }
        put(r, "shareTitle", title, "shareUrl", url, "shareTarget", target, "shareWxAppId", state.settings.shareWxAppId,
                "shareWxPackageName", pkg, "sharePkgname", pkg);
        if (target.equals("timeline")) {
            put(r, "copy_content", title + " " + url, "copy_msg", "标题和链接已复制，发朋友圈时粘贴即可",
                    "popShareDialog", 1, "popShareDialogImage", img(state.settings.shareGuideImage));
        }
        return r;
    }

    /** The first share of an article each day pays the article's reward. */
    private void rewardShare(State.User u, State.Article a) {
        if (a.reward <= 0) return;
        for (State.Reward w : state.rewards) {
            if (w.userId.equals(u.id) && w.artId.equals(a.artId) && w.time.startsWith(today())) return;
        }
        state.rewards.add(new State.Reward(u.id, a.artId, a.title, a.reward, now()));
        u.balance += a.reward;
    }

    private Map<String, Object> stCode(JsonObject req, State.User u) {
        String pkg = sharePackage(req), key = state.settings.aes;
        if (pkg == null) return fail("分享参数错误");
        List<Map<String, Object>> images = new ArrayList<>();
        for (String poster : state.settings.posters) {
            images.add(put(new LinkedHashMap<>(), "bgImgUrl", img(poster), "bgImgName", poster,
                    "codeString", u.inviteCode, "shareUrl", joinUrl(u), "ctxData", "st-" + u.id + "-" + poster,
                    "shareTarget", str(req, "shareTarget"), "shareWxId", Crypto.encrypt(nz(state.settings.shareWxAppId), key),
                    "shareWxPkgName", Crypto.encrypt(pkg, key)));
        }
        return put(ok("ok"), "images", images);
    }

    private Map<String, Object> imageShare(JsonObject req, State.User u) {
        State.ImageShare s = gson.fromJson(req, State.ImageShare.class);
        s.userId = u.id;
        s.time = now();
        state.imageShares.add(s);
        return ok("已记录");
    }

    // ---- helpers

    static Map<String, Object> put(Map<String, Object> m, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg) {
        return put(new LinkedHashMap<>(), "ret_code", 1, "msg_desc", msg);
    }

    static Map<String, Object> fail(String msg) {
        return put(new LinkedHashMap<>(), "ret_code", 0, "msg_desc", msg);
    }

    private static String str(JsonObject o, String name) {
        return str(o, name, "");
    }

    private static String str(JsonObject o, String name, String dflt) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? dflt : e.getAsString();
    }

    private static int num(JsonObject o, String name, int dflt) {
        try {
            return Integer.parseInt(str(o, name, String.valueOf(dflt)).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    String img(String name) {
        return baseUrl() + "/img/" + name;
    }

    String abs(String url) {
        return url != null && url.startsWith("/") ? baseUrl() + url : nz(url);
    }

    String now() {
        return LocalDateTime.now(clock).format(TIME);
    }

    String today() {
        return LocalDate.now(clock).toString();
    }
}
