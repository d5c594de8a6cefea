// Part of the stand-in for the app's book server (see BookServer): one method per net.ApiMangerClient call.
// Parameters come as a JSON object keyed by the client's parameter names; each method answers the reply body
// (null for the calls the client types DataResponse<Void>) or throws ApiError for a business code.
package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Calls {
    static class ApiError extends RuntimeException {
        final String code;
        final JsonElement body;

        ApiError(String code, String msg) {
            this(code, msg, null);
        }

        ApiError(String code, String msg, JsonElement body) {
            super(msg);
            this.code = code;
            this.body = body;
        }
    }

    private final Store s;
    private final JsonObject d;

    Calls(Store store) {
        this.s = store;
        this.d = store.data;
    }

    JsonElement call(String name, JsonObject p, User u) {
        switch (name) {
            // user, login
            case "login": return login(p);
            case "queryCode": return queryCode(str(p, "phone"));
            case "QueryUserAccountRequestNew": return account(need(u));
            case "QueryMsgInfoRequest": return messages(need(u), num(p, "page"));
            case "UpdateMsgInfoRequest": return updateMessage(need(u), str(p, "msgId"), str(p, "isread"));
            case "UploadFeedbackRequest": return feedback(p.getAsJsonObject("bookFeedBack"));
            case "QueryBookOrderListRequest": return orders(need(u), num(p, "page"));
            // money
            case "QueryCoinHistoryRequest": return coinHistory(need(u), num(p, "page"));
            case "QueryBookCouponRequest": return coupons(need(u), num(p, "page"));
            case "QueryCardCouponRequest": return cards(need(u), num(p, "page"));
            case "QueryCoinProductListRequest": return products();
            case "PayCoinProductRequest": return payCoinProduct(need(u), str(p, "productId"), str(p, "payMode"));
            case "QueryBookChapterPayItemRequest": return payItems(need(u), book(str(p, "bookId")), chapter(str(p, "chapterId")));
            case "PayBookCharpterItemRequest": return payChapters(need(u), book(str(p, "bookId")), chapter(str(p, "chapterId")), str(p, "payItemId"));
            case "setAutoPay": return setAutoPay(need(u), book(str(p, "bookId")), str(p, "autoPay"));
            case "autoPlayList": return autoPayList(need(u), num(p, "page"), str(p, "autoPay"));
            // store, lists
            case "queryadListRequest": return obj("banners", list(d.getAsJsonObject("banners"), String.valueOf(num(p, "positionId"))));
            case "queryPageChannelListRequestNew": return obj("channels", list(d.getAsJsonObject("pageChannels"), str(p, "pageId")));
            case "QueryPortletListRequest": return portlets(num(p, "channelId"));
            case "QueryPortletDetailRequest": return portletDetail(num(p, "portletId"), num(p, "page"));
            case "QuerySpecialBookRecommendRequest": return recommends(num(p, "page"));
            case "QuerySpecialBookListRequest": return bookLists(num(p, "page"));
            case "QuerySpecialBookListDetailRequest": return bookListDetail(num(p, "page"), str(p, "booklistId"));
            case "QueryCategoryListPage": return obj("channelList", d.get("categoryChannels"));
            case "QueryCategoryList": return sonCategories(str(p, "parentCategoryId"));
            case "QueryCategoryBookList": return categoryBooks(p);
            case "QueryMasterCategoryList": return obj("categoryList", d.get("masterCategories"));
            case "QueryMasterListByCategory": return masters(num(p, "categoryId"), num(p, "index"));
            case "QueryBookListByMaster": return masterBooks(u, master(str(p, "reviewerId")), num(p, "index"));
            case "LikeMaster": return like(master(str(p, "reviewerId")), need(u));
            case "masterShare": return obj("shareData", masterShare(master(str(p, "reviewerId"))));
            case "querySearchBookInfo": return search(str(p, "keyword"));
            case "hotSearchList": return obj("hotWords", d.get("hotWords"));
            case "QueryBookHistoryRequest": return history(need(u));
            // books, reading, shelf
            case "queryBookRequest": return obj("book", bookDetail(u, book(str(p, "bookId"))));
            case "queryBookCharpterRequest": return chapterList(book(str(p, "bookId")), num(p, "page"), num(p, "pageSize"), str(p, "order"));
            case "QueryRelationBookRequest": return related(book(str(p, "bookId")));
            case "ShareBookOutRequest": return obj("shareData", bookShare(book(str(p, "bookId"))));
            case "startReadRequest": return startRead(need(u), book(str(p, "bookId")));
            case "QueryBookCharpterContentRequest": return content(u, chapter(str(p, "chapterId")), true);
            case "cacheBookCharpterContentRequest": return content(u, chapter(str(p, "chapterId")), false);
            case "UploadReadEventRequest": return readEvent(need(u), p.getAsJsonObject("pageClickEvent"));
            case "QueryBookShelvesRequest": return shelf(need(u));
            case "UploadShelfEventRequest": return shelfEvent(need(u), p.getAsJsonObject("shelfEvent"), str(p, "type"));
            // the app-update check (appupdate: POST {base}api?appname=&serverVersion=)
            case "": return update(str(p, "serverVersion"));
            default: throw new ApiError("10004", "未知的请求: " + name);
        }
    }

    // ---- user, login

    private JsonElement login(JsonObject p) {
        User u;
        String logintype;
        JsonObject info = p.has("userInfo") && p.get("userInfo").isJsonObject() ? p.getAsJsonObject("userInfo") : null;
        if (info == null) {
            u = s.user(str(p, "userId"));
            if (u == null) {
                throw new ApiError("10002", "用户不存在");
            }
            logintype = u.utype == -1 ? "deviceid" : "phone";
        } else {
            logintype = str(info, "logintype");
            String deviceId = str(info, "deviceid");
            if ("phone".equals(logintype)) {
                String phone = str(info, "phone");
                String code = s.codes.get(phone);
                if (code == null || !code.equals(str(info, "code"))) {
                    throw new ApiError("10003", "验证码错误");
                }
                s.codes.remove(phone);
                u = s.byPhone(phone, deviceId);
            } else {
                u = s.byDevice(deviceId);
            }
        }
        JsonObject b = new JsonObject();
        JsonObject ui = userInfo(u);
        ui.addProperty("logintype", logintype);
        b.add("userInfo", ui);
        b.add("appcfg", d.get("appcfg"));
        b.add("paymodes", d.get("paymodes"));
        b.addProperty("token", aes(s.newToken(u), u.deviceId));
        b.add("cardinfo", obj("lastExpTime", soonest(usable(u.cards))));
        b.add("msginfo", msgSummary(u));
        return b;
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("phone", u.phone);
        o.addProperty("nick", u.nick);
        o.addProperty("headImg", u.headImg);
        o.addProperty("utype", u.utype);
        return o;
    }

    /** AES/ECB/PKCS5Padding with MD5(key) as the key, Base64 out (contracts.md). */
    static String aes(String plain, String key) {
        try {
            byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement queryCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError("10006", "手机号码格式不正确");
        }
        s.sendCode(phone);
        return null;
    }

    private JsonElement account(User u) {
        JsonObject info = new JsonObject();
        info.addProperty("balance", String.valueOf(u.coins));
        JsonArray tickets = new JsonArray();
        tickets.add(ticket("0", usable(u.coupons)));
        tickets.add(ticket("1", usable(u.cards)));
        info.add("tickets", tickets);
        JsonObject b = obj("accountInfo", info);
        b.add("msginfo", msgSummary(u));
        b.add("extItems", d.get("extItems"));
        return b;
    }

    private JsonObject ticket(String categoryId, List<JsonObject> usable) {
        JsonObject t = new JsonObject();
        t.addProperty("categoryId", categoryId);
        t.addProperty("total", usable.size());
        Long soonest = soonest(usable);
        t.addProperty("expiretime", soonest == null ? null : String.valueOf(soonest));
        return t;
    }

    /** Cards or coupons not used and not expired. */
    private static List<JsonObject> usable(List<JsonObject> tickets) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : tickets) {
            if (t.get("status").getAsInt() == 0 && Long.parseLong(t.get("expiretime").getAsString()) > now) {
                l.add(t);
            }
        }
        return l;
    }

    private static Long soonest(List<JsonObject> tickets) {
        Long min = null;
        for (JsonObject t : tickets) {
            long e = Long.parseLong(t.get("expiretime").getAsString());
            min = min == null ? e : Math.min(min, e);
        }
        return min;
    }

    private JsonObject msgSummary(User u) {
        int unread = 0;
        for (JsonElement m : d.getAsJsonArray("messages")) {
            if (!u.readMsgs.contains(m.getAsJsonObject().get("id").getAsString())) {
                unread++;
            }
        }
        return obj("totalNum", unread);
    }

    private JsonElement messages(User u, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("isread", u.readMsgs.contains(m.get("id").getAsString()) ? "1" : "0");
            all.add(m);
        }
        return obj("msgInfos", page(all, page, 10));
    }

    private JsonElement updateMessage(User u, String msgId, String isread) {
        if ("1".equals(isread)) {
            u.readMsgs.add(msgId);
        } else {
            u.readMsgs.remove(msgId);
        }
        return null;
    }

    private JsonElement feedback(JsonObject fb) {
        s.feedback.add(fb);
        return new JsonObject();
    }

    private JsonElement orders(User u, int page) {
        List<JsonObject> l = new ArrayList<>(u.orders);
        Collections.reverse(l);
        JsonObject b = obj("pageNo", page);
        b.addProperty("max", l.size());
        b.add("orders", page(l, page, 10));
        return b;
    }

    // ---- money

    private JsonElement coinHistory(User u, int page) {
        List<JsonObject> l = new ArrayList<>(u.coinHistory);
        Collections.reverse(l);
        JsonObject b = obj("max", l.size());
        b.add("list", page(l, page, 10));
        return b;
    }

    private JsonElement coupons(User u, int page) {
        JsonObject b = obj("totalCount", u.coupons.size());
        b.addProperty("max", pages(u.coupons.size(), 10));
        b.add("list", page(u.coupons, page, 10));
        return b;
    }

    private JsonElement cards(User u, int page) {
        return obj("cards", page(u.cards, page, 10));
    }

    private JsonElement products() {
        JsonObject b = obj("products", d.get("products"));
        b.add("paymodes", d.get("paymodes"));
        return b;
    }

    private JsonElement payCoinProduct(User u, String productId, String payMode) {
        JsonObject order = obj("orderid", s.newOrderId());
        order.addProperty("productid", productId);
        order.addProperty("paymode", payMode);
        u.payOrders.add(order);
        // The payment stand-in never pays: the order stays unpaid and no coins are credited.
        return obj("payResult", obj("orderid", order.get("orderid").getAsString()));
    }

    /** The chapters a pay item buys: from the chapter on, the unbought VIP ones, at most count (0 = all). */
    private List<JsonObject> toBuy(User u, JsonObject book, JsonObject from, int count) {
        List<JsonObject> l = new ArrayList<>();
        int start = from.get("chapterorder").getAsInt();
        for (JsonElement e : book.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("chapterorder").getAsInt() >= start && "1".equals(c.get("vip").getAsString())
                    && !u.bought.contains(c.get("chapterid").getAsString()) && (count == 0 || l.size() < count)) {
                l.add(c);
            }
        }
        return l;
    }

    private static int fee(List<JsonObject> chapters) {
        int f = 0;
        for (JsonObject c : chapters) {
            f += c.get("fee").getAsInt();
        }
        return f;
    }

    private JsonElement payItems(User u, JsonObject book, JsonObject chapter) {
        List<JsonObject> items = new ArrayList<>();
        int next = Integer.MAX_VALUE;
        // from the last (largest discount) item back: an item that buys no fewer chapters than the next is left out
        JsonArray all = d.getAsJsonArray("payItems");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject item = all.get(i).getAsJsonObject();
            List<JsonObject> l = toBuy(u, book, chapter, item.get("count").getAsInt());
            if (l.isEmpty() || l.size() >= next) {
                continue;
            }
            next = l.size();
            int total = fee(l);
            JsonObject o = new JsonObject();
            o.addProperty("id", item.get("id").getAsString());
            o.addProperty("title", item.get("count").getAsInt() == 0 ? "购买剩余" + l.size() + "章" : item.get("title").getAsString());
            o.addProperty("totalFee", total);
            o.addProperty("realFee", total * item.get("discount").getAsInt() / 100);
            o.addProperty("discountIntro", item.get("discountIntro").getAsString());
            items.add(0, o);
        }
        JsonObject b = new JsonObject();
        b.addProperty("chaptername", chapter.get("chaptername").getAsString());
        b.addProperty("balance", String.valueOf(u.coins));
        b.addProperty("coupon", usable(u.coupons).size());
        b.addProperty("autoPay", autoPay(u, book));
        b.add("payItems", page(items, 1, items.size()));
        return b;
    }

    private JsonElement payChapters(User u, JsonObject book, JsonObject chapter, String payItemId) {
        JsonObject item = find(d.getAsJsonArray("payItems"), "id", payItemId);
        if (item == null) {
            throw new ApiError("10010", "购买项不存在");
        }
        List<JsonObject> l = toBuy(u, book, chapter, item.get("count").getAsInt());
        if (l.isEmpty()) {
            throw new ApiError("30006", "章节已购买");
        }
        buy(u, book, l, fee(l) * item.get("discount").getAsInt() / 100);
        return new JsonObject();
    }

    /** Debits the coins and records the chapters, the coin movement and the order; "30005" when short. */
    private void buy(User u, JsonObject book, List<JsonObject> chapters, int price) {
        if (u.coins < price) {
            throw new ApiError("30005", "余额不足");
        }
        u.coins -= price;
        for (JsonObject c : chapters) {
            u.bought.add(c.get("chapterid").getAsString());
        }
        String what = chapters.size() == 1 ? chapters.get(0).get("chaptername").getAsString() : chapters.size() + "章";
        JsonObject h = new JsonObject();
        h.addProperty("title", "购买《" + book.get("bookname").getAsString() + "》" + what);
        h.addProperty("coin", -price);
        h.addProperty("time", now());
        u.coinHistory.add(h);
        JsonObject o = new JsonObject();
        o.addProperty("bookname", book.get("bookname").getAsString());
        o.addProperty("chaptername", what);
        o.addProperty("fee", price);
        o.addProperty("time", now());
        u.orders.add(o);
    }

    private static String autoPay(User u, JsonObject book) {
        String a = u.autoPay.get(book.get("bookid").getAsString());
        return a == null ? "0" : a;
    }

    private JsonElement setAutoPay(User u, JsonObject book, String autoPay) {
        u.autoPay.put(book.get("bookid").getAsString(), "1".equals(autoPay) ? "1" : "0");
        return new JsonObject();
    }

    private JsonElement autoPayList(User u, int page, String autoPay) {
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, String> e : u.autoPay.entrySet()) {
            if (autoPay.equals(e.getValue())) {
                JsonObject o = new JsonObject();
                o.addProperty("bookId", e.getKey());
                o.addProperty("autoPay", e.getValue());
                o.add("bookInfo", bookView(s.books.get(e.getKey())));
                l.add(o);
            }
        }
        return obj("autoPayList", page(l, page, 10));
    }

    // ---- store, lists

    private JsonElement portlets(int channelId) {
        JsonArray l = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("portlets")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("channelId").getAsInt() == channelId) {
                JsonObject o = p.deepCopy();
                // a portlet row shows at most 6 books (style "3": 2 in the list, 4 in the grid)
                o.add("books", books(p.getAsJsonArray("books"), 6));
                l.add(o);
            }
        }
        return obj("portlets", l);
    }

    private JsonElement portletDetail(int portletId, int page) {
        JsonObject p = find(d.getAsJsonArray("portlets"), "id", String.valueOf(portletId));
        if (p == null) {
            throw new ApiError("10011", "栏目不存在");
        }
        return paged(toList(books(p.getAsJsonArray("books"), 0)), page, 6, "books");
    }

    /** A page of a list with the list's size (totalCount) and page count (totalPage). */
    private JsonObject paged(List<JsonObject> all, int page, int size, String key) {
        JsonObject b = obj("totalCount", all.size());
        b.addProperty("totalPage", pages(all.size(), size));
        b.add(key, page(all, page, size));
        return b;
    }

    private JsonElement recommends(int page) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("recommends")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject book = book(r.get("bookid").getAsString());
            JsonObject o = r.deepCopy();
            o.addProperty("bookname", book.get("bookname").getAsString());
            o.addProperty("author", book.get("authorname").getAsString());
            o.add("viewamount", book.get("viewamount"));
            JsonArray pics = new JsonArray();
            pics.add(book.get("bookpic").getAsString());
            o.add("pics", pics);
            l.add(o);
        }
        return paged(l, page, 5, "list");
    }

    private JsonElement bookLists(int page) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("bookLists")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("books", books(o.getAsJsonArray("books"), 0));
            l.add(o);
        }
        return paged(l, page, 5, "list");
    }

    private JsonElement bookListDetail(int page, String id) {
        JsonObject list = find(d.getAsJsonArray("bookLists"), "id", id);
        if (list == null) {
            throw new ApiError("10012", "书单不存在");
        }
        List<JsonObject> all = toList(books(list.getAsJsonArray("books"), 0));
        JsonObject o = list.deepCopy();
        o.add("books", page(all, page, 10));
        JsonObject b = paged(all, page, 10, "books");
        b.remove("books");
        b.add("booklist", o);
        return b;
    }

    /** The parent category (id, cname) with its sub-categories as sons. */
    private JsonElement sonCategories(String parentId) {
        JsonObject c = category(parentId);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("categoryId").getAsInt());
        o.addProperty("cname", c.get("name").getAsString());
        o.add("sons", c.get("sons"));
        JsonArray l = new JsonArray();
        l.add(o);
        return obj("categoryList", l);
    }

    private JsonObject category(String categoryId) {
        for (JsonElement ch : d.getAsJsonArray("categoryChannels")) {
            for (JsonElement porlet : ch.getAsJsonObject().getAsJsonArray("porletList")) {
                JsonObject c = find(porlet.getAsJsonObject().getAsJsonArray("categoryList"), "categoryId", categoryId);
                if (c != null) {
                    return c;
                }
            }
        }
        throw new ApiError("10013", "分类不存在");
    }

    private JsonElement categoryBooks(JsonObject p) {
        String parent = str(p, "parentCategoryId");
        int son = p.has("categoryId") && !p.get("categoryId").isJsonNull() ? p.get("categoryId").getAsInt() : -1;
        String status = str(p, "status");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : s.books.values()) {
            if (b.get("categoryId").getAsString().equals(parent) && (son == -1 || b.get("sonId").getAsInt() == son)
                    && (status == null || status.isEmpty() || status.equals(b.get("status").getAsString()))) {
                l.add(bookView(b));
            }
        }
        // this call's reply names the counts total (books) and max (pages)
        JsonObject b = paged(l, num(p, "page"), 20, "books");
        b.add("total", b.remove("totalCount"));
        b.add("max", b.remove("totalPage"));
        return b;
    }

    private JsonElement masters(int categoryId, int page) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("masters")) {
            if (e.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                l.add(masterView(e.getAsJsonObject()));
            }
        }
        JsonObject b = obj("total", l.size());
        b.add("masterList", page(l, page, 10));
        return b;
    }

    private JsonObject master(String id) {
        JsonObject m = find(d.getAsJsonArray("masters"), "id", id);
        if (m == null) {
            throw new ApiError("10014", "名家不存在");
        }
        return m;
    }

    private static JsonObject masterView(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("books");
        return o;
    }

    private JsonElement masterBooks(User u, JsonObject m, int page) {
        List<JsonObject> all = toList(books(m.getAsJsonArray("books"), 0));
        JsonObject b = obj("master", masterView(m));
        b.addProperty("total", all.size());
        Set<String> likes = likes(m);
        b.addProperty("likes", likes.size());
        b.addProperty("liked", u != null && likes.contains(u.userId));
        b.add("books", page(all, page, 10));
        return b;
    }

    private Set<String> likes(JsonObject m) {
        return s.likes.computeIfAbsent(m.get("id").getAsString(), k -> new HashSet<>());
    }

    /** The user likes the master (once); the like count shows in QueryBookListByMaster. */
    private JsonElement like(JsonObject m, User u) {
        likes(m).add(u.userId);
        return new JsonObject();
    }

    private JsonObject masterShare(JsonObject m) {
        return share(m.get("authorname").getAsString() + "的书单", m.get("intro").getAsString(),
                m.get("icon").getAsString(), "/page/master-" + m.get("id").getAsString());
    }

    private JsonElement search(String keyword) {
        JsonArray l = new JsonArray();
        String k = keyword == null ? "" : keyword.trim();
        for (JsonObject b : s.books.values()) {
            if (!k.isEmpty() && (b.get("bookname").getAsString().contains(k) || b.get("authorname").getAsString().contains(k)
                    || b.get("tag").getAsString().contains(k))) {
                l.add(bookView(b));
            }
        }
        return obj("bookList", l);
    }

    private JsonElement history(User u) {
        List<String> ids = new ArrayList<>(u.lastRead.keySet());
        Collections.reverse(ids);
        JsonArray l = new JsonArray();
        for (String id : ids) {
            l.add(bookView(s.books.get(id)));
        }
        return obj("books", l);
    }

    // ---- books, reading, shelf

    /** The fields every book bean (Book, PortletBook, SearchBook, HistoryBook, RelationBook, ShelfBook) reads. */
    private JsonObject bookView(JsonObject b) {
        JsonObject o = b.deepCopy();
        JsonArray chapters = (JsonArray) o.remove("chapters");
        o.remove("sonId");
        o.addProperty("category", category(b.get("categoryId").getAsString()).get("name").getAsString());
        JsonObject last = chapters.get(chapters.size() - 1).getAsJsonObject();
        o.addProperty("chaptercount", chapters.size());
        o.addProperty("lastChapterName", last.get("chaptername").getAsString());
        o.addProperty("lastChapterOrder", last.get("chapterorder").getAsInt());
        return o;
    }

    private JsonArray books(JsonArray ids, int max) {
        JsonArray l = new JsonArray();
        for (JsonElement id : ids) {
            if (max == 0 || l.size() < max) {
                l.add(bookView(book(id.getAsString())));
            }
        }
        return l;
    }

    private JsonObject bookDetail(User u, JsonObject b) {
        JsonObject o = bookView(b);
        o.addProperty("isCollection", u != null && u.shelf.contains(b.get("bookid").getAsString()) ? "1" : "0");
        return o;
    }

    private JsonElement chapterList(JsonObject b, int page, int pageSize, String order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("content");
            l.add(c);
        }
        if ("desc".equals(order)) {
            Collections.reverse(l);
        }
        return paged(l, page, pageSize, "charpters");
    }

    private JsonElement related(JsonObject b) {
        JsonArray l = new JsonArray();
        for (JsonObject o : s.books.values()) {
            if (o != b && o.get("categoryId").equals(b.get("categoryId"))) {
                l.add(bookView(o));
            }
        }
        // too few in its category: fill up with others
        for (JsonObject o : s.books.values()) {
            if (l.size() < 4 && o != b && !o.get("categoryId").equals(b.get("categoryId"))) {
                l.add(bookView(o));
            }
        }
        return obj("books", l);
    }

    private JsonObject bookShare(JsonObject b) {
        return share(b.get("bookname").getAsString(), b.get("intro").getAsString(), b.get("bookpic").getAsString(),
                "/page/book-" + b.get("bookid").getAsString());
    }

    private static JsonObject share(String title, String desc, String img, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("desc", desc);
        o.addProperty("imgUrl", img);
        o.addProperty("url", url);
        return o;
    }

    private JsonElement startRead(User u, JsonObject b) {
        String id = b.get("bookid").getAsString();
        Integer order = u.lastRead.remove(id);
        u.lastRead.put(id, order == null ? 0 : order);
        return obj("chapterorder", order == null ? 0 : order);
    }

    /**
     * Free chapters and bought ones answer their text. A VIP chapter answers "30002" without a login and
     * "30001" until bought; when reading (not caching) with auto-buy on for the book, it is bought here.
     */
    private JsonElement content(User u, JsonObject c, boolean reading) {
        JsonObject b = new JsonObject();
        b.addProperty("chapterid", c.get("chapterid").getAsString());
        b.addProperty("chaptername", c.get("chaptername").getAsString());
        b.addProperty("chapterorder", c.get("chapterorder").getAsInt());
        b.addProperty("fee", c.get("fee").getAsInt());
        boolean vip = "1".equals(c.get("vip").getAsString());
        if (vip && u == null) {
            throw new ApiError("30002", "请先登录", b);
        }
        if (vip && !u.bought.contains(c.get("chapterid").getAsString())) {
            JsonObject book = s.books.get(c.get("bookid").getAsString());
            if (!reading || !"1".equals(autoPay(u, book)) || u.coins < c.get("fee").getAsInt()) {
                throw new ApiError("30001", "本章需要购买", b);
            }
            buy(u, book, Collections.singletonList(c), c.get("fee").getAsInt());
        }
        b.addProperty("content", c.get("content").getAsString());
        return b;
    }

    private JsonElement readEvent(User u, JsonObject ev) {
        JsonObject c = chapter(str(ev, "chapterid"));
        String bookid = c.get("bookid").getAsString();
        u.lastRead.remove(bookid);
        u.lastRead.put(bookid, c.get("chapterorder").getAsInt());
        return null;
    }

    private JsonElement shelf(User u) {
        JsonArray l = new JsonArray();
        for (String id : u.shelf) {
            JsonObject o = bookView(s.books.get(id));
            Integer order = u.lastRead.get(id);
            JsonObject c = order == null || order == 0 ? null : chapter(id + String.format("%03d", order));
            o.addProperty("isCollection", "1");
            o.addProperty("chaptername", c == null ? null : c.get("chaptername").getAsString());
            l.add(o);
        }
        JsonObject b = obj("background", d.get("shelfBackground"));
        b.add("books", l);
        return b;
    }

    private JsonElement shelfEvent(User u, JsonObject ev, String type) {
        String id = book(str(ev, "bookid")).get("bookid").getAsString();
        if ("Add".equals(type)) {
            if (!u.shelf.contains(id)) {
                u.shelf.add(0, id);
            }
        } else if ("Delete".equals(type)) {
            u.shelf.remove(id);
        } else if ("Move".equals(type)) {
            if (u.shelf.remove(id)) {
                u.shelf.add(Math.max(0, Math.min(u.shelf.size(), num(ev, "newPosition"))), id);
            }
        }
        return null;
    }

    /** The latest version from the data file, with hasUpdate telling whether it is newer than the caller's version. */
    private JsonElement update(String version) {
        JsonObject o = d.getAsJsonObject("update").deepCopy();
        o.addProperty("hasUpdate", version == null || newer(o.get("versionName").getAsString(), version));
        return o;
    }

    /** Dotted version a newer than b ("2.1.0.0" > "2.0.0.0"). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int n = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (m != n) {
                return m > n;
            }
        }
        return false;
    }

    /** Title and text of a web page: the data file's "pages", or "book-<id>" / "master-<id>" (share targets); null if none. */
    JsonObject page(String name) {
        JsonObject b = name.startsWith("book-") ? s.books.get(name.substring(5)) : null;
        JsonObject m = name.startsWith("master-") ? find(d.getAsJsonArray("masters"), "id", name.substring(7)) : null;
        if (b != null || m != null) {
            JsonObject o = obj("title", b != null ? "《" + b.get("bookname").getAsString() + "》" : m.get("authorname").getAsString());
            o.add("text", (b != null ? b : m).get("intro"));
            return o;
        }
        JsonElement p = d.getAsJsonObject("pages").get(name);
        return p == null ? null : p.getAsJsonObject();
    }

    // ---- helpers

    private static User need(User u) {
        if (u == null) {
            throw new ApiError("10001", "请先登录");
        }
        return u;
    }

    private JsonObject book(String id) {
        JsonObject b = id == null ? null : s.books.get(id);
        if (b == null) {
            throw new ApiError("10016", "书籍不存在");
        }
        return b;
    }

    private JsonObject chapter(String id) {
        JsonObject c = id == null ? null : s.chapters.get(id);
        if (c == null) {
            throw new ApiError("10017", "章节不存在");
        }
        return c;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray list(JsonObject map, String key) {
        JsonElement l = map.get(key);
        return l == null ? new JsonArray() : l.getAsJsonArray();
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray a = new JsonArray();
        long from = (long) (Math.max(page, 1) - 1) * size;
        for (long i = from; i < all.size() && i < from + size; i++) {
            a.add(all.get((int) i));
        }
        return a;
    }

    private static int pages(int count, int size) {
        return (int) ((count + (long) size - 1) / size);
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
