// Stand-in for the app's backend server (NOT the real server): the small HTML pages the app's
// web views open, built from the server's State. Links call the bridge the app registers as
// "android" (copyMsg, refreshPage, toBindPhoneActivity, toInvCodeImageActivity, toWebDetailActivity).
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Pages {

    static final class Page {
        final int status;
        final String html;

        Page(int status, String title, String body) {
            this.status = status;
            this.html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body>"
                    + body + "</body></html>";
        }
    }

    private final StubServer server;
    private final State state;

    Pages(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    /** user: the owner of the request's token header, or null. */
    Page render(String path, String rawQuery, State.User user) {
        Map<String, String> q = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        switch (path) {
            case "/article/view": return article(state.article(StubServer.nz(q.get("artid"))));
            case "/page/join": return join(state.userByCode(StubServer.nz(q.get("code"))));
            case "/page/agreement": return new Page(200, "用户协议", "<p>用户协议（本地替身服务器的占位页面）</p>");
            case "/page/about": return new Page(200, "关于我们", "<p>关于我们（本地替身服务器的占位页面）</p>");
        }
        if (!path.startsWith("/page/")) return new Page(404, "页面不存在", "<p>页面不存在</p>");
        if (user == null) return new Page(401, "登录已过期", "<p>登录已过期，请重新登录</p>");
        switch (path) {
            case "/page/invite": return invite(user);
            case "/page/pupils": return pupils(user);
            case "/page/withdraw": return withdraw(user);
            case "/page/withdraw/history": return history(user);
            case "/page/reward": return reward(user);
            default: return new Page(404, "页面不存在", "<p>页面不存在</p>");
        }
    }

    private Page article(State.Article a) {
        if (a == null) return new Page(404, "文章不存在", "<p>文章不存在</p>");
        StringBuilder b = new StringBuilder("<h2>").append(esc(a.title)).append("</h2>");
        for (String i : a.images) b.append("<img width=\"100%\" src=\"").append(esc(server.img(i))).append("\">");
        b.append("<p>").append(esc(a.content)).append("</p>");
        if (a.sourceUrl != null) b.append("<p><a href=\"").append(esc(a.sourceUrl)).append("\">阅读原文</a></p>");
        // related articles: the same channel (the first channel for uploads), each opening the app's detail screen
        int typeid = a.typeid != 0 || state.channels.isEmpty() ? a.typeid : state.channels.get(0).typeid;
        String requestId = server.nextRequestId();
        b.append("<h3>相关文章</h3><ul>");
        int n = 0;
        for (State.Article o : state.articles) {
            if (o == a || o.typeid != typeid || n++ >= 5) continue;
            String call = "android.toWebDetailActivity(" + js(o.artId) + "," + o.typeid + "," + o.classify + ","
                    + js(requestId) + "," + js(server.ctxData(o)) + ",'wz')";
            b.append("<li><a class=\"related\" data-artid=\"").append(esc(o.artId)).append("\" href=\"javascript:void(0)\"")
                    .append(" onclick=\"").append(esc(call)).append("\">").append(esc(o.title)).append("</a></li>");
        }
        return new Page(200, a.title, b.append("</ul>").toString());
    }

    private Page join(State.User u) {
        if (u == null) return new Page(404, "邀请码不存在", "<p>邀请码不存在</p>");
        return new Page(200, "邀请你加入", "<p>" + esc(u.name) + " 邀请你加入</p><p>邀请码：<b id=\"code\">"
                + esc(u.inviteCode) + "</b></p><p>安装应用后填写邀请码即可成为徒弟。</p>");
    }

    private Page invite(State.User u) {
        String body = "<p>我的邀请码：<b id=\"code\">" + esc(u.inviteCode) + "</b> "
                + button("copy", "复制邀请码", "android.copyMsg(" + js(u.inviteCode) + ")") + "</p>"
                + "<p>已邀请徒弟 " + state.pupils(u).size() + " 人，徒孙 " + state.secondPupils(u).size() + " 人</p>"
                + "<p>" + button("poster", "生成邀请海报", "android.toInvCodeImageActivity()") + "</p>"
                + (u.phone.isEmpty() ? "<p>还没有绑定手机号 "
                + button("bindphone", "去绑定", "android.toBindPhoneActivity('', '')") + "</p>" : "")
                + "<p>" + button("refresh", "刷新", "android.refreshPage()") + "</p>";
        return new Page(200, "邀请徒弟", body);
    }

    private Page pupils(State.User u) {
        StringBuilder b = new StringBuilder("<p>徒弟 ").append(state.pupils(u).size()).append(" 人，徒孙 ")
                .append(state.secondPupils(u).size()).append(" 人</p><ul>");
        for (State.User p : state.pupils(u)) {
            b.append("<li class=\"pupil\">").append(esc(p.name)).append("（邀请码 ").append(esc(p.inviteCode))
                    .append("，徒弟 ").append(state.pupils(p).size()).append(" 人）</li>");
        }
        if (state.pupils(u).isEmpty()) b.append("<li>还没有徒弟，快去邀请吧</li>");
        b.append("</ul><p>").append(button("refresh", "刷新", "android.refreshPage()")).append("</p>");
        return new Page(200, "我的徒弟", b.toString());
    }

    private Page withdraw(State.User u) {
        long total = 0;
        for (State.Withdrawal w : state.withdrawals) if (w.userId.equals(u.id)) total += w.cents;
        return new Page(200, "提现", "<p>可提现余额：<b id=\"balance\">" + StubServer.money(u.balance)
                + "</b> 元</p><p>累计已提现：" + StubServer.money(total) + " 元</p><p>本地替身服务器不处理提现申请。</p>");
    }

    private Page history(State.User u) {
        StringBuilder b = new StringBuilder();
        for (State.Withdrawal w : state.withdrawals) {
            if (w.userId.equals(u.id)) b.append(li(w.time + " 提现 " + StubServer.money(w.cents) + " 元 " + w.status));
        }
        return new Page(200, "提现记录", b.length() == 0 ? "<p>还没有提现记录</p>" : "<ul>" + b + "</ul>");
    }

    private Page reward(State.User u) {
        StringBuilder b = new StringBuilder();
        List<State.Reward> rewards = state.rewards;
        for (int i = rewards.size() - 1; i >= 0; i--) {
            State.Reward w = rewards.get(i);
            if (w.userId.equals(u.id)) b.append(li(w.time + " 转发《" + w.title + "》 +" + StubServer.money(w.cents) + " 元"));
        }
        return new Page(200, "收益记录", "<p>余额：" + StubServer.money(u.balance) + " 元</p>"
                + (b.length() == 0 ? "<p>还没有收益记录</p>" : "<ul>" + b + "</ul>"));
    }

    private static String li(String text) {
        return "<li>" + esc(text) + "</li>";
    }

    private static String button(String id, String text, String call) {
        return "<button id=\"" + id + "\" onclick=\"" + esc(call) + "\">" + esc(text) + "</button>";
    }

    private static String js(String s) {
        return "'" + StubServer.nz(s).replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    private static String esc(String s) {
        return StubServer.nz(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
