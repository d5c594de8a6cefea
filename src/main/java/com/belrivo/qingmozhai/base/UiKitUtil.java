/*
 * Gathers the app's screen launches in one place: each method builds an explicit Intent for one
 * target Activity, adds the extras that screen reads under fixed string keys, and starts it. Every
 * method except startListenerActivity goes through startShareFloatActivity or
 * startShareFloatActivityForResult, which only call startActivity or startActivityForResult, so a
 * change to those two reaches almost every launch. The key strings must match what each target
 * activity reads; the chapter list and listening screens both use "recommendBooksBean".
 */
package com.belrivo.qingmozhai.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrivo.qingmozhai.PageView.BookView.BookChapterBayListActivity;
import com.belrivo.qingmozhai.PageView.BookView.BookChapterListActivity;
import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.PageView.BookView.BookListActivity;
import com.belrivo.qingmozhai.PageView.ReChargeActivity;
import com.belrivo.qingmozhai.PageView.SearchActivity;
import com.belrivo.qingmozhai.PageView.StartActivity.HomePageActivity;
import com.belrivo.qingmozhai.PageView.UserRegisterViewActivity;
import com.belrivo.qingmozhai.PageView.WebViewActivity;
import com.belrivo.qingmozhai.PageView.read.ListenerBookActivity;
import com.belrivo.qingmozhai.PageView.read.ReadActivity2;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;

public class UiKitUtil {

    /**
     * 启动登录
     * @param context
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, UserRegisterViewActivity.class);
        startShareFloatActivity(context, intent);
    }

    /**
     * The result comes back to onActivityResult of the given activity, tagged with requestCode.
     */
    public static void startLoginActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserRegisterViewActivity.class);
        startShareFloatActivityForResult(activity, intent, requestCode);
    }

    /**
     * 启动首页
     * @param context
     */
    public static void startHomeActivity(Context context) {
        Intent intent = new Intent(context, HomePageActivity.class);
        startShareFloatActivity(context, intent);
    }

    /**
     * 启动章节列表
     * @param context
     */
    public static void startChapterListActivity(Context context, CollBookBean bookBean) {
        Intent intent = new Intent(context, BookChapterListActivity.class);
        // putExtra only accepts the bean because CollBookBean is Parcelable or Serializable, and
        // the bean reaches the target screen through the Intent.
        intent.putExtra("recommendBooksBean", bookBean);
        startShareFloatActivity(context, intent);
    }

    /**
     * 启动阅读页
     * @param context
     */
    public static void startReadActivity(Context context, CollBookBean book, int startPosition) {
        Intent intent = new Intent(context, ReadActivity2.class);
        intent.putExtra("extra_book", book);
        // The start position goes under "extra_chapter", whereas the listening screen gets its
        // position under "position".
        intent.putExtra("extra_chapter", startPosition);
        startShareFloatActivity(context, intent);
    }

    /**
     * 启动听书页
     * @param context
     */
    public static void startListenerActivity(Context context, CollBookBean bookBean, int pos) {
        Intent intent = new Intent(context, ListenerBookActivity.class);
        intent.putExtra("recommendBooksBean", bookBean);
        intent.putExtra("position", pos);
        // Started directly instead of through startShareFloatActivity, so changes to that method
        // don't reach this launch.
        context.startActivity(intent);
    }

    /**
     * 启动书本详情
     * @param context
     */
    public static void startBookDetailActivity(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailViewActivity.class);
        // The id key is the lowercase "bookid", the same key startBookChapterBayListActivity uses.
        intent.putExtra("bookid", bookId);
        startShareFloatActivity(context, intent);
    }

    /**
     * 启动书城列表
     * @param context
     */
    public static void startBookListActivity(Context context) {
        Intent intent = new Intent(context, BookListActivity.class);
        startShareFloatActivity(context, intent);
    }

    public static void startWebActivity(Context context, String title, String url, int SSO) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // The SSO value is sent unchanged; the three-argument overload leaves this extra out.
        intent.putExtra("SSO", SSO);
        startShareFloatActivity(context, intent);
    }
    public static void startWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startShareFloatActivity(context, intent);
    }

    public static void startWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // This overload puts its argument under "pageName" rather than "url" and sets no title.
        intent.putExtra("pageName", url);
        startShareFloatActivity(context, intent);
    }

    /**
     * 启动充值界面
     * @param context
     */
    public static void startReChargeActivity(Context context) {
        Intent intent = new Intent(context, ReChargeActivity.class);
        startShareFloatActivity(context, intent);
    }
    public static void startReChargeActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ReChargeActivity.class);
        startShareFloatActivityForResult(activity, intent, requestCode);
    }
    /**
     * 启动搜索页
     * @param context
     */
    public static void startSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        startShareFloatActivity(context, intent);
    }

    public static void startBookChapterBayListActivity(Activity activity, String bookid, String chapterid, String chaptername) {
        Intent intent = new Intent(activity, BookChapterBayListActivity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("chapterId", chapterid);
        intent.putExtra("chapterName", chaptername);
        // Fixed request code 10002; the calling activity's onActivityResult has to check for that
        // value.
        startShareFloatActivityForResult(activity, intent, 10002);
    }




    /**
     * Central entry for plain launches; flags or transitions added here apply to every caller that
     * uses it.
     */
    public static void startShareFloatActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
    public static void startShareFloatActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
