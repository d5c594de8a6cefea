/*
 * Robolectric tests of the search screen against the test server. Each test starts with an emptied
 * search history and a screen opened through the launch helper. One follows a hot word from its
 * category row into the results and then into a book. One rebinds a result row to a book without a
 * cover and checks that the old bitmap is gone. One checks the history list's order, its handling
 * of a repeated word, a re-search by tap, and clearing from its last row.
 */
package com.belrivo.qingmozhai.PageView;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.belrivo.qingmozhai.Adapter.SearchAdapter.SearchAdapter;
import com.belrivo.qingmozhai.PageView.BookView.BookDetailViewActivity;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.greendaot.bean.HistorySearchBean;
import com.belrivo.qingmozhai.greendaot.local.SearchRecordRepository;
import com.belrivo.qingmozhai.mvp.bean.SearchBook;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The screen under test, built again before every test by setUp.
     */
    private SearchActivity search;

    @Before
    public void setUp() {
        TestSupport.server();
        // Emptying the stored history first keeps one test's searches out of the next test's
        // history assertions.
        SearchRecordRepository.getInstance().deleteAllHistorySearch();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UiKitUtil.startSearchActivity(home);
        search = Robolectric.buildActivity(SearchActivity.class, StoreHost.started()).setup().get();
    }

    /** Hot words by category; a hot word searches, a result opens the book. */
    @Test
    public void hotWordSearchOpensBook() {
        RecyclerView hot = search.findViewById(R.id.hot_recyclerView);
        StoreHost.items(hot, 2);
        idleUntil(() -> hot.findViewHolderForAdapterPosition(0) != null);
        // Each hot-word category row holds its own inner list of words; the first word of the
        // first category is used.
        RecyclerView words = hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_recyclerView);
        StoreHost.click(words, 0); // 星海拾光

        RecyclerView results = search.findViewById(R.id.result_recyclerView);
        assertEquals("星海拾光", ((SearchBook) StoreHost.items(results, 1).getData().get(0)).getBookname());
        // search_start_ll holds the hot words and the history; it must be hidden while results are
        // shown.
        assertEquals(View.GONE, search.findViewById(R.id.search_start_ll).getVisibility());
        StoreHost.click(results, 0);
        assertEquals(BookDetailViewActivity.class.getName(), StoreHost.started().getComponent().getClassName());
    }

    /** A result row reused for a book without a picture no longer shows the earlier book's cover. */
    @Test
    public void reusedRowDropsEarlierCover() {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("雾港");
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.result_recyclerView);
        SearchAdapter adapter = (SearchAdapter) StoreHost.items(results, 1);
        idleUntil(() -> results.findViewHolderForAdapterPosition(0) != null);
        BaseViewHolder row = (BaseViewHolder) results.findViewHolderForAdapterPosition(0);
        ImageView icon = row.getView(R.id.Book_icon);
        // The cover arrives asynchronously, so the test waits until the image view holds a bitmap
        // before it swaps the data.
        idleUntil(() -> icon.getDrawable() instanceof BitmapDrawable); // the cover
        // The replacement book has only a name, so it has no picture to load.
        adapter.getData().set(0, new Gson().fromJson("{\"bookname\":\"无图\"}", SearchBook.class));
        adapter.onBindViewHolder(row, 0); // as recycling does
        // Any bitmap still here could only be the first book's cover.
        assertFalse(icon.getDrawable() instanceof BitmapDrawable);
    }

    /** History: newest first, a repeated word kept once, a tapped word searched again, the last row clears all. */
    @Test
    public void historyKeepsEachWordOnceAndClears() {
        EditText edit = search.findViewById(R.id.search_edit);
        RecyclerView results = search.findViewById(R.id.result_recyclerView);
        RecyclerView history = search.findViewById(R.id.history_recyclerView);
        edit.setText("林远舟");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StoreHost.items(results, 2); // both of his books
        edit.setText("雾港");
        // The search button is the second way to start a search; it must add to the history just
        // like the keyboard key.
        search.findViewById(R.id.search_btn).performClick();
        StoreHost.items(results, 1);
        // The trailing null is the last row, which has no name; it is the clear-all row tapped at
        // the end.
        assertEquals("[雾港, 林远舟, null]", names(history));

        edit.setText(""); // back to hot words and history
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_start_ll).getVisibility());
        // Row 1 is the older word. Tapping it fills the box, searches again and moves the word to
        // the top.
        StoreHost.click(history, 1);
        assertEquals("林远舟", edit.getText().toString());
        StoreHost.items(results, 2);
        assertEquals("[林远舟, 雾港, null]", names(history));

        edit.setText("");
        // Row 2 is the clear-all row here because two words are stored.
        StoreHost.click(history, 2);
        // Once everything is cleared, the repository returns null rather than an empty list.
        assertNull(SearchRecordRepository.getInstance().getSearchList());
        assertEquals(View.GONE, search.findViewById(R.id.search_history_ll).getVisibility());
    }

    /**
     * Returns the name of each history row in order, taken from the adapter StoreHost returns for
     * the current item count. The clear-all row gives null.
     */
    private static String names(RecyclerView history) {
        List<String> names = new ArrayList<>();
        for (Object bean : StoreHost.items(history, history.getAdapter().getItemCount()).getData()) {
            names.add(((HistorySearchBean) bean).getName());
        }
        return names.toString();
    }
}
