// Part of the stand-in for the app's book server (see BookServer): the catalogue read from data.json and the
// readers' state (users, login tokens, SMS codes, feedback, likes), all in memory for the life of the process.
package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public class Store {
    private static final Logger LOG = Logger.getLogger("bookserver");

    /** The whole data file. */
    final JsonObject data;
    /** Book id to book; each book's "chapters" get chapterid, bookid, chapterorder and vip here. */
    final Map<String, JsonObject> books = new LinkedHashMap<>();
    /** Chapter id to chapter. */
    final Map<String, JsonObject> chapters = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** Phone number to the last SMS code sent to it. */
    final Map<String, String> codes = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Master id to the ids of the users who like it. */
    final Map<String, Set<String>> likes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 100001;
    private int nextOrderId = 1;

    Store(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject();
            String bookid = book.get("bookid").getAsString();
            JsonArray list = book.getAsJsonArray("chapters");
            for (int i = 0; i < list.size(); i++) {
                JsonObject c = list.get(i).getAsJsonObject();
                c.addProperty("bookid", bookid);
                c.addProperty("chapterid", bookid + String.format("%03d", i + 1));
                c.addProperty("chapterorder", i + 1);
                c.addProperty("vip", c.get("fee").getAsInt() > 0 ? "1" : "0");
                chapters.put(c.get("chapterid").getAsString(), c);
            }
            books.put(bookid, book);
        }
    }

    /** The user with this id, or null. */
    public synchronized User user(String userId) {
        return users.get(userId);
    }

    /** The SMS code last sent to this phone number, or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    synchronized User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized User byDevice(String deviceId) {
        for (User u : users.values()) {
            if (u.utype == -1 && deviceId.equals(u.deviceId)) {
                return u;
            }
        }
        User u = newUser(-1);
        u.deviceId = deviceId;
        u.nick = "游客" + u.userId.substring(u.userId.length() - 4);
        return u;
    }

    synchronized User byPhone(String phone, String deviceId) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                u.deviceId = deviceId; // the token is encrypted with the device the reader logs in from
                return u;
            }
        }
        User u = newUser(0);
        u.phone = phone;
        u.deviceId = deviceId;
        u.nick = "书友" + phone.substring(Math.max(0, phone.length() - 4));
        return u;
    }

    private User newUser(int utype) {
        User u = new User(String.valueOf(nextUserId++));
        u.utype = utype;
        u.headImg = "/img/avatar.png";
        u.cards.addAll(tickets("cards"));
        u.coupons.addAll(tickets("coupons"));
        // a new reader's shelf starts with the data file's picks
        for (JsonElement e : data.getAsJsonArray("shelf")) {
            u.shelf.add(e.getAsString());
        }
        users.put(u.userId, u);
        return u;
    }

    /** The user's own copies of the data file's cards or coupons; "expireDays" (from now) becomes "expiretime" (epoch seconds). */
    private List<JsonObject> tickets(String key) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("expiretime", String.valueOf(now + (long) (t.remove("expireDays").getAsDouble() * 86400)));
            l.add(t);
        }
        return l;
    }

    /** Makes a 6-digit code for the phone; the "SMS" is this log line. */
    synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        LOG.info("SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    synchronized String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        tokens.put(sb.toString(), u);
        return sb.toString();
    }

    synchronized String newOrderId() {
        return String.format("%s%05d", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), nextOrderId++);
    }
}
