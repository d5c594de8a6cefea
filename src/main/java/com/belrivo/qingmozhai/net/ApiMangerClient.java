/*
 * Turns each named server call into a POST through one shared Retrofit service and returns an
 * RxJava Flowable of a typed DataResponse. Every public method forwards to post(). post() builds a
 * parameter map from alternating names and values and sends it through ApiService under the name
 * of the call. It then converts the raw JSON body into that call's response Body class with a
 * shared Gson. service() builds the service lazily on first use and keeps it in a static field, so
 * the base URL and header interceptor are fixed after that first call.
 */
package com.belrivo.qingmozhai.net;

import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.mvp.bean.BookFeedBack;
import com.belrivo.qingmozhai.mvp.bean.PageClickEvent;
import com.belrivo.qingmozhai.mvp.bean.ShelfEvent;
import com.belrivo.qingmozhai.mvp.bean.list.AutoPayListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.AutoPaySetResponse;
import com.belrivo.qingmozhai.mvp.bean.list.HotSearchListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.LikeMasterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.LoginResponse;
import com.belrivo.qingmozhai.mvp.bean.list.PayBookCharpterItemResponse;
import com.belrivo.qingmozhai.mvp.bean.list.PayCoinProductResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBannersResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookChapterPayItemResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterContentResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCouponResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookHistoryResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookListByMasterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookOrderListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookShelvesResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCardCouponResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCategoryListPageResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCategorySearchPageResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCoinHistoryResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryCoinProductListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryMasterCategoryListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryMasterListByCategoryResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryMsgInfoResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPageChannelResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletDetailResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryPortletListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryRelationBookResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QuerySpecialBookListDetailResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QuerySpecialBookListResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QuerySpecialBookRecommendResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryUserAccountResponse;
import com.belrivo.qingmozhai.mvp.bean.list.SearchBookResponse;
import com.belrivo.qingmozhai.mvp.bean.list.ShareBookOutResponse;
import com.belrivo.qingmozhai.mvp.bean.list.StartReadResponse;
import com.belrivo.qingmozhai.mvp.bean.list.UploadFeedbackResponse;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.Interceptor;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The server calls: each posts its parameters as a JSON object keyed by the parameter names to
 * {base}api/{method name}, with the user's token and the channel as headers.
 */
public class ApiMangerClient {

    /**
     * A single generic endpoint. The method name fills the path segment and the body stays a raw
     * JsonElement, so one interface method serves every call, and post() applies the type
     * afterwards.
     */
    interface ApiService {
        @POST("api/{name}")
        Flowable<DataResponse<JsonElement>> post(@Path("name") String name, @Body Map<String, Object> params);
    }

    /**
     * Shared by every reply conversion; one Gson instance can be reused across threads.
     */
    private static final Gson GSON = new Gson();
    /**
     * Built once by service() and reused for every later call. It is read and written only inside
     * that synchronized method.
     */
    private static ApiService sService;

    /**
     * synchronized so that two first calls on different threads cannot both build a Retrofit
     * instance. After the first call it only returns the cached service.
     */
    private static synchronized ApiService service() {
        if (sService == null) {
            UUBookApplication app = UUBookApplication.getInstance();
            // The lambda looks up the token and channel each time a request is sent, not when the
            // service is built. A token stored later is therefore picked up by later requests
            // without rebuilding the service. header() replaces any earlier value of the same name
            // instead of adding a second header.
            Interceptor headers = chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", UUBookApplication.getInstance().getToken())
                    .header("channel", UUBookApplication.getChannelCode())
                    .build());
            // The base URL is read from a string resource only on this first build. Changing the
            // resource afterwards has no effect on the cached service.
            sService = XApi.getRetrofit(app.getString(R.string.api_base_url), headers).create(ApiService.class);
        }
        return sService;
    }

    /**
     * Posts keysAndValues (name, value, name, value...) to api/name and reads the body as bodyClass
     * (Void: no body).
     */
    private static <T> Flowable<DataResponse<T>> post(String name, final Class<T> bodyClass, Object... keysAndValues) {
        // LinkedHashMap iterates in the order the caller listed the pairs. If a name is repeated,
        // the entry keeps its first position but takes the last value.
        Map<String, Object> params = new LinkedHashMap<>();
        // Steps two at a time: even slots are names and odd slots are their values. For example,
        // post("setAutoPay", ..., "bookId", "b1", "autoPay", "1") puts bookId, then autoPay, and
        // stops at i = 4. An odd count makes the last name read past the array and throw
        // ArrayIndexOutOfBoundsException. A non-String name throws ClassCastException. Both happen
        // at call time, before any request exists.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // The map runs on each reply. An exception thrown here, such as a Gson JsonSyntaxException
        // for a body that does not fit bodyClass, ends the Flowable with onError instead of
        // emitting a result.
        return service().post(name, params).map(response -> {
            // A fresh DataResponse is needed because the raw one is typed to JsonElement. code and
            // errMsg are copied unchanged, and post() does no check on code, so a failing code
            // still arrives as a normal item.
            DataResponse<T> result = new DataResponse<>();
            result.code = response.code;
            result.errMsg = response.errMsg;
            // A Void call or a missing body leaves result.body null, so callers must allow a null
            // body even when code reports success.
            if (bodyClass != Void.class && response.body != null) {
                // fromJson fills the public fields of bodyClass by name. Keys the class lacks are
                // ignored, and fields the JSON lacks keep their defaults (null, 0 or false).
                result.body = GSON.fromJson(response.body, bodyClass);
            }
            return result;
        });
    }

    /**
     * userInfo goes into the map as a whole object nested under the "userInfo" key, not as
     * flattened fields.
     */
    public static Flowable<DataResponse<LoginResponse.Body>> login(String userId, UserInfo userInfo) {
        return post("login", LoginResponse.Body.class, "userId", userId, "userInfo", userInfo);
    }

    /**
     * Only code and errMsg matter here; Void makes post() drop any body the server sends.
     */
    public static Flowable<DataResponse<Void>> queryCode(String phone) {
        return post("queryCode", Void.class, "phone", phone);
    }

    /**
     * Passes no pairs, so the posted map is empty and the headers carry the only per-user data.
     */
    public static Flowable<DataResponse<QueryUserAccountResponse.Body>> QueryUserAccountRequestNew() {
        return post("QueryUserAccountRequestNew", QueryUserAccountResponse.Body.class);
    }

    /**
     * The varargs box page to Integer. The order, coin-history and coupon calls below follow the
     * same one-page-parameter pattern.
     */
    public static Flowable<DataResponse<QueryMsgInfoResponse.Body>> QueryMsgInfoRequest(int page) {
        return post("QueryMsgInfoRequest", QueryMsgInfoResponse.Body.class, "page", page);
    }

    /**
     * isread is sent exactly as given. MsgInfo holds it as the strings "1" or "0".
     */
    public static Flowable<DataResponse<Void>> UpdateMsgInfoRequest(String msgId, String isread) {
        return post("UpdateMsgInfoRequest", Void.class, "msgId", msgId, "isread", isread);
    }

    public static Flowable<DataResponse<UploadFeedbackResponse.Body>> UploadFeedbackRequest(BookFeedBack bookFeedBack) {
        return post("UploadFeedbackRequest", UploadFeedbackResponse.Body.class, "bookFeedBack", bookFeedBack);
    }

    public static Flowable<DataResponse<QueryBookOrderListResponse.Body>> QueryBookOrderListRequest(int page) {
        return post("QueryBookOrderListRequest", QueryBookOrderListResponse.Body.class, "page", page);
    }

    public static Flowable<DataResponse<QueryCoinHistoryResponse.Body>> QueryCoinHistoryRequest(int page) {
        return post("QueryCoinHistoryRequest", QueryCoinHistoryResponse.Body.class, "page", page);
    }

    public static Flowable<DataResponse<QueryBookCouponResponse.Body>> QueryBookCouponRequest(int page) {
        return post("QueryBookCouponRequest", QueryBookCouponResponse.Body.class, "page", page);
    }

    public static Flowable<DataResponse<QueryCardCouponResponse.Body>> QueryCardCouponRequest(int page) {
        return post("QueryCardCouponRequest", QueryCardCouponResponse.Body.class, "page", page);
    }

    /**
     * type is passed through unchanged. The reply brings both the product list and the pay modes.
     */
    public static Flowable<DataResponse<QueryCoinProductListResponse.Body>> QueryCoinProductListRequest(String type) {
        return post("QueryCoinProductListRequest", QueryCoinProductListResponse.Body.class, "type", type);
    }

    /**
     * The order comes back in payResult and is null if the reply lacks that key.
     */
    public static Flowable<DataResponse<PayCoinProductResponse.Body>> PayCoinProductRequest(String productId, String payMode) {
        return post("PayCoinProductRequest", PayCoinProductResponse.Body.class, "productId", productId, "payMode", payMode);
    }

    /**
     * bookId comes before chapterId here, which is the reverse of the chapter content calls below.
     */
    public static Flowable<DataResponse<QueryBookChapterPayItemResponse.Body>> QueryBookChapterPayItemRequest(String bookId, String chapterId) {
        return post("QueryBookChapterPayItemRequest", QueryBookChapterPayItemResponse.Body.class, "bookId", bookId, "chapterId", chapterId);
    }

    /**
     * The three ids go in the order bookId, chapterId, payItemId. The reply holds only the balance
     * left, as a String.
     */
    public static Flowable<DataResponse<PayBookCharpterItemResponse.Body>> PayBookCharpterItemRequest(String bookId, String chapterId, String payItemId) {
        return post("PayBookCharpterItemRequest", PayBookCharpterItemResponse.Body.class, "bookId", bookId, "chapterId", chapterId, "payItemId", payItemId);
    }

    /**
     * The reply echoes the autoPay flag now set, as a String.
     */
    public static Flowable<DataResponse<AutoPaySetResponse.Body>> setAutoPay(String bookId, String autoPay) {
        return post("setAutoPay", AutoPaySetResponse.Body.class, "bookId", bookId, "autoPay", autoPay);
    }

    public static Flowable<DataResponse<AutoPayListResponse.Body>> autoPlayList(int page, String autoPay) {
        return post("autoPlayList", AutoPayListResponse.Body.class, "page", page, "autoPay", autoPay);
    }

    /**
     * positionId is an Integer, so a null passes into the map as a null value.
     */
    public static Flowable<DataResponse<QueryBannersResponse.Body>> queryadListRequest(Integer positionId) {
        return post("queryadListRequest", QueryBannersResponse.Body.class, "positionId", positionId);
    }

    public static Flowable<DataResponse<QueryPageChannelResponse.Body>> queryPageChannelListRequestNew(String pageId) {
        return post("queryPageChannelListRequestNew", QueryPageChannelResponse.Body.class, "pageId", pageId);
    }

    public static Flowable<DataResponse<QueryPortletListResponse.Body>> QueryPortletListRequest(int channelId) {
        return post("QueryPortletListRequest", QueryPortletListResponse.Body.class, "channelId", channelId);
    }

    /**
     * Shares QueryPortletDetailResponse.Body with QueryCategoryBookList. This call uses totalCount
     * and totalPage, the other uses total and max, and fields a reply lacks stay 0.
     */
    public static Flowable<DataResponse<QueryPortletDetailResponse.Body>> QueryPortletDetailRequest(int portletId, int page) {
        return post("QueryPortletDetailRequest", QueryPortletDetailResponse.Body.class, "portletId", portletId, "page", page);
    }

    public static Flowable<DataResponse<QuerySpecialBookRecommendResponse.Body>> QuerySpecialBookRecommendRequest(int page) {
        return post("QuerySpecialBookRecommendRequest", QuerySpecialBookRecommendResponse.Body.class, "page", page);
    }

    public static Flowable<DataResponse<QuerySpecialBookListResponse.Body>> QuerySpecialBookListRequest(int page) {
        return post("QuerySpecialBookListRequest", QuerySpecialBookListResponse.Body.class, "page", page);
    }

    public static Flowable<DataResponse<QuerySpecialBookListDetailResponse.Body>> QuerySpecialBookListDetailRequest(int page, String booklistId) {
        return post("QuerySpecialBookListDetailRequest", QuerySpecialBookListDetailResponse.Body.class, "page", page, "booklistId", booklistId);
    }

    public static Flowable<DataResponse<QueryCategoryListPageResponse.Body>> QueryCategoryListPage() {
        return post("QueryCategoryListPage", QueryCategoryListPageResponse.Body.class);
    }

    public static Flowable<DataResponse<QueryCategorySearchPageResponse.Body>> QueryCategoryList(String parentCategoryId) {
        return post("QueryCategoryList", QueryCategorySearchPageResponse.Body.class, "parentCategoryId", parentCategoryId);
    }

    /**
     * Every parameter except status is boxed, so callers may pass null for filters they do not
     * use. The five pairs go in the order channelId, categoryId, parentCategoryId, status, page.
     */
    public static Flowable<DataResponse<QueryPortletDetailResponse.Body>> QueryCategoryBookList(Integer channelId, Integer categoryId, Integer parentCategoryId, String status, Integer page) {
        return post("QueryCategoryBookList", QueryPortletDetailResponse.Body.class, "channelId", channelId, "categoryId", categoryId,
                "parentCategoryId", parentCategoryId, "status", status, "page", page);
    }

    public static Flowable<DataResponse<QueryMasterCategoryListResponse.Body>> QueryMasterCategoryList() {
        return post("QueryMasterCategoryList", QueryMasterCategoryListResponse.Body.class);
    }

    /**
     * Pages by index rather than page, and QueryBookListByMaster does the same.
     */
    public static Flowable<DataResponse<QueryMasterListByCategoryResponse.Body>> QueryMasterListByCategory(Integer categoryId, int index) {
        return post("QueryMasterListByCategory", QueryMasterListByCategoryResponse.Body.class, "categoryId", categoryId, "index", index);
    }

    public static Flowable<DataResponse<QueryBookListByMasterResponse.Body>> QueryBookListByMaster(String reviewerId, int index) {
        return post("QueryBookListByMaster", QueryBookListByMasterResponse.Body.class, "reviewerId", reviewerId, "index", index);
    }

    /**
     * LikeMaster and masterShare share LikeMasterResponse.Body. This call fills likes and leaves
     * shareData null when the reply omits it.
     */
    public static Flowable<DataResponse<LikeMasterResponse.Body>> LikeMaster(String reviewerId) {
        return post("LikeMaster", LikeMasterResponse.Body.class, "reviewerId", reviewerId);
    }

    /**
     * Fills shareData. likes stays 0 when the reply omits it.
     */
    public static Flowable<DataResponse<LikeMasterResponse.Body>> masterShare(String reviewerId) {
        return post("masterShare", LikeMasterResponse.Body.class, "reviewerId", reviewerId);
    }

    public static Flowable<DataResponse<SearchBookResponse.Body>> querySearchBookInfo(String keyword) {
        return post("querySearchBookInfo", SearchBookResponse.Body.class, "keyword", keyword);
    }

    public static Flowable<DataResponse<HotSearchListResponse.Body>> hotSearchList() {
        return post("hotSearchList", HotSearchListResponse.Body.class);
    }

    public static Flowable<DataResponse<QueryBookHistoryResponse.Body>> QueryBookHistoryRequest() {
        return post("QueryBookHistoryRequest", QueryBookHistoryResponse.Body.class);
    }

    public static Flowable<DataResponse<QueryBookResponse.Body>> queryBookRequest(String bookId) {
        return post("queryBookRequest", QueryBookResponse.Body.class, "bookId", bookId);
    }

    /**
     * The four pairs go in the order bookId, page, pageSize, order, and order is sent as the given
     * string.
     */
    public static Flowable<DataResponse<QueryBookCharpterResponse.Body>> queryBookCharpterRequest(String bookId, int page, int pageSize, String order) {
        return post("queryBookCharpterRequest", QueryBookCharpterResponse.Body.class, "bookId", bookId, "page", page, "pageSize", pageSize, "order", order);
    }

    public static Flowable<DataResponse<QueryRelationBookResponse.Body>> QueryRelationBookRequest(String bookId) {
        return post("QueryRelationBookRequest", QueryRelationBookResponse.Body.class, "bookId", bookId);
    }

    public static Flowable<DataResponse<ShareBookOutResponse.Body>> ShareBookOutRequest(String bookId) {
        return post("ShareBookOutRequest", ShareBookOutResponse.Body.class, "bookId", bookId);
    }

    public static Flowable<DataResponse<StartReadResponse.Body>> startReadRequest(String bookId) {
        return post("startReadRequest", StartReadResponse.Body.class, "bookId", bookId);
    }

    /**
     * chapterId comes before bookId. Swapping the two arguments still compiles because both are
     * Strings.
     */
    public static Flowable<DataResponse<QueryBookCharpterContentResponse.Body>> QueryBookCharpterContentRequest(String chapterId, String bookId) {
        return post("QueryBookCharpterContentRequest", QueryBookCharpterContentResponse.Body.class, "chapterId", chapterId, "bookId", bookId);
    }

    /**
     * Same parameters, order and reply type as QueryBookCharpterContentRequest; only the endpoint
     * name differs.
     */
    public static Flowable<DataResponse<QueryBookCharpterContentResponse.Body>> cacheBookCharpterContentRequest(String chapterId, String bookId) {
        return post("cacheBookCharpterContentRequest", QueryBookCharpterContentResponse.Body.class, "chapterId", chapterId, "bookId", bookId);
    }

    /**
     * The PageClickEvent is nested under the "pageClickEvent" key, and Void drops any reply body.
     */
    public static Flowable<DataResponse<Void>> UploadReadEventRequest(PageClickEvent pageClickEvent) {
        return post("UploadReadEventRequest", Void.class, "pageClickEvent", pageClickEvent);
    }

    public static Flowable<DataResponse<QueryBookShelvesResponse.Body>> QueryBookShelvesRequest() {
        return post("QueryBookShelvesRequest", QueryBookShelvesResponse.Body.class);
    }

    /**
     * ShelfEvent holds public fields set directly by app code. Per its own comment, the positions
     * matter only when type is "Move".
     */
    public static Flowable<DataResponse<Void>> UploadShelfEventRequest(ShelfEvent shelfEvent, String type) {
        return post("UploadShelfEventRequest", Void.class, "shelfEvent", shelfEvent, "type", type);
    }
}
