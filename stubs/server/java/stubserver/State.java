// Stand-in for the app's backend server (NOT the real server): the data it keeps.
// Loaded from the classpath resource /stubserver/seed.json; every field is public so tests can
// read and change it. Money is kept in cents; times are "yyyy-MM-dd HH:mm:ss" strings.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class State {

    public static class Settings {
        public String aes;                 // the server's own 16-char AES key, sent by /app/upver
        public String agreementurl;
        public String aboutUsUrl;
        public int isupdate;
        public int isforce;
        public String installurl;          // a leading "/" means a path on this server
        public String installdesc;
        public String pkgName = "";
        public int downType;
        public String upverError;          // when set, /app/upver refuses with this msg_desc
        public int uploadLimit = 5;        // uploads per user and day
        public String uploadTip;           // format for updesc: uploaded today, left today
        public List<String> sharePackages = new ArrayList<>();
        public String shareTip;            // shown when no share app is installed
        public String shareWxAppId;
        public String inviteTitle;
        public String inviteContent;       // format: invite code
        public List<String> posters = new ArrayList<>();  // image names of the invite posters
        public String shareGuideImage;
    }

    public static class Channel {
        public int typeid;
        public String typename;
        public int classify;
        public String artsource;
    }

    public static class Article {
        public String artId;
        public int typeid;                 // 0 = not in any channel (user uploads)
        public int classify;
        public String title;
        public int imageMode;
        public List<String> images = new ArrayList<>();
        public String content;
        public int reward;                 // cents paid for the first share of the day
        public String sourceUrl;           // for uploads: the article link the user sent
    }

    public static class User {
        public String id;
        public String name;
        public String icon;
        public String phone = "";
        public String password = "";
        public String wxId = "";
        public String wxAppId = "";
        public String inviteCode;
        public String teacherId = "";
        public long balance;               // cents
        public boolean wxChangeVerified;   // set by /mobile/changeWx, used by /userinfo/changeWx
        public String created;
    }

    public static class Sms {
        public String mobile, type, code, time;
        public boolean used;

        Sms(String mobile, String type, String code, String time) {
            this.mobile = mobile; this.type = type; this.code = code; this.time = time;
        }
    }

    public static class Upload {
        public String userId, artId, url, time;

        Upload(String userId, String artId, String url, String time) {
            this.userId = userId; this.artId = artId; this.url = url; this.time = time;
        }
    }

    /** A /share/info request as posted (sharePackage decrypted), with who and when. */
    public static class Share {
        public String userId, time, shareArtId, shareType, shareTarget, sharePackage, shareExtra;
        public int shareCard, hasInstall;
    }

    /** A /share/image request as posted, with who and when. */
    public static class ImageShare {
        public String userId, time, shareTarget, shareUrl, bgImgName, ctxData;
    }

    public static class Reward {
        public String userId, artId, title, time;
        public long cents;

        Reward(String userId, String artId, String title, long cents, String time) {
            this.userId = userId; this.artId = artId; this.title = title; this.cents = cents; this.time = time;
        }
    }

    public static class Withdrawal {
        public String userId, time, status;
        public long cents;
    }

    public static class Event {
        public String userId, time;
        public JsonObject data;        // the request as posted

        Event(String userId, String time, JsonObject data) {
            this.userId = userId; this.time = time; this.data = data;
        }
    }

    public Settings settings = new Settings();
    public List<Channel> channels = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public Map<String, String> sessions = new LinkedHashMap<>();          // token -> user id
    public Map<String, List<String>> collections = new LinkedHashMap<>(); // user id -> art ids, newest first
    public List<Upload> uploads = new ArrayList<>();
    public List<Share> shares = new ArrayList<>();
    public List<ImageShare> imageShares = new ArrayList<>();
    public List<Reward> rewards = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Event> events = new ArrayList<>();
    public List<Sms> sms = new ArrayList<>();

    public static State loadSeed() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/stubserver/seed.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, State.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/seed.json", e);
        }
    }

    public User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (!u.phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    public User userByWx(String wxId) {
        for (User u : users) if (!u.wxId.isEmpty() && u.wxId.equals(wxId)) return u;
        return null;
    }

    public User userByCode(String code) {
        for (User u : users) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    public User userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : userById(id);
    }

    public Article article(String artId) {
        for (Article a : articles) if (a.artId.equals(artId)) return a;
        return null;
    }

    public List<User> pupils(User teacher) {
        List<User> out = new ArrayList<>();
        for (User u : users) if (u.teacherId.equals(teacher.id)) out.add(u);
        return out;
    }

    public List<User> secondPupils(User teacher) {
        List<User> out = new ArrayList<>();
        for (User p : pupils(teacher)) out.addAll(pupils(p));
        return out;
    }

    public List<String> collection(String userId) {
        return collections.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Creates a user with the next free id and invite code. */
    public User newUser(String name, String now) {
        int max = 0;
        for (User u : users) {
            try { max = Math.max(max, Integer.parseInt(u.id)); } catch (NumberFormatException ignored) { }
        }
        User u = new User();
        u.id = String.valueOf(max + 1);
        int n = 600000 + max + 1;
        while (userByCode(String.valueOf(n)) != null) n++;
        u.inviteCode = String.valueOf(n);
        u.name = name;
        u.icon = "avatar.png";
        u.created = now;
        users.add(u);
        return u;
    }
}
