/*
 * Robolectric test of the reading history. It logs in and sends two read requests, 1003 then 1005,
 * through the API client. It then opens the history screen from a plain host activity. It checks
 * that the book read last heads the list and that tapping a row starts the book detail with that
 * row's book id.
 */
package com.belrivo.qingmozhai.PageView.BookView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.HistoryBook;
import com.belrivo.qingmozhai.net.ApiMangerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BookListActivityTest {

    /** Reading history, latest first; a book opens its detail. */
    @Test
    public void readingHistory() {
        TestSupport.login();
        ApiMangerClient.startReadRequest("1003").blockingFirst(); // as opening a book in the reader does
        ApiMangerClient.startReadRequest("1005").blockingFirst();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UiKitUtil.startBookListActivity(home);
        // The history screen is built from the intent the launch helper just started, so it gets
        // the extras a real launch would give it.
        BookListActivity history = Robolectric.buildActivity(BookListActivity.class, StoreHost.started()).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals("雾港谜案", ((HistoryBook) StoreHost.items(list, 2).getData().get(0)).getBookname());
        // Row 1 is the older read, 1003, because 1005 was read last and sits at row 0.
        StoreHost.tap(list, 1);
        assertEquals("1003", StoreHost.started().getStringExtra("bookid"));
    }
}
