// Part of the stand-in for the app's book server (see BookServer): one reader's account, kept in memory.
// Fields are plain and public so that tests can read them and set the coin balance (the only way to credit coins).
package bookserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class User {
    public final String userId;
    /** -1 guest (made by a device-id login), 0 registered (phone + SMS code). */
    public int utype;
    public String deviceId;
    public String phone;
    public String nick;
    public String headImg;
    public int coins;
    /** Book ids on the shelf, in the reader's order. */
    public final List<String> shelf = new ArrayList<>();
    /** Ids of the VIP chapters bought. */
    public final Set<String> bought = new HashSet<>();
    /** Book id to the order of the chapter read last; iteration order = reading order, latest last. */
    public final Map<String, Integer> lastRead = new LinkedHashMap<>();
    /** Book id to "1" (auto-buy on) or "0". */
    public final Map<String, String> autoPay = new LinkedHashMap<>();
    public final Set<String> readMsgs = new HashSet<>();
    public final List<JsonObject> coinHistory = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> payOrders = new ArrayList<>();
    public final List<JsonObject> cards = new ArrayList<>();
    public final List<JsonObject> coupons = new ArrayList<>();

    User(String userId) {
        this.userId = userId;
    }
}
