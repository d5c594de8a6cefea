/*
 * Tests the master detail screen for master "m2" with a logged-in user. It starts the activity
 * through its static starter and rebuilds it from the started intent. It then checks the book
 * list, the title, the like label going from 0 to 1, the share dialog, and a book click on a row
 * that first has to be scrolled into view.
 */
package com.belrivo.qingmozhai.PageView.feature;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.StoreHost;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.dialog.SharePopBottomDialog;
import com.belrivo.qingmozhai.mvp.bean.PortletBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.belrivo.qingmozhai.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MasterDetailActivityTest {

    /** A master's page: who he is, his books, like (counted once), share; a book opens detail. */
    @Test
    public void masterBooksLikeAndShare() {
        TestSupport.login();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MasterDetailActivity.startActivity(home, "m2");
        MasterDetailActivity master = Robolectric.buildActivity(MasterDetailActivity.class, StoreHost.started()).setup().get();
        RecyclerView list = master.findViewById(R.id.recyclerView);
        assertEquals("1003", ((PortletBook) StoreHost.items(list, 3).getData().get(0)).getBookid());
        assertEquals("夏听雨", ((TextView) master.findViewById(R.id.toolbar_title)).getText().toString());
        TextView like = master.findViewById(R.id.master_like);
        assertEquals("喜欢 0", like.getText().toString());
        like.performClick();
        // Awaited rather than asserted at once, because the label changes only after the like
        // request returns.
        idleUntil(() -> like.getText().toString().equals("已喜欢 1"));

        master.findViewById(R.id.master_share).performClick();
        // ShadowDialog.getLatestDialog reports the most recently shown dialog, so the share dialog
        // must already be shown when performClick returns.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SharePopBottomDialog);
        // Position 2 is scrolled into view first so that a view exists for it when it is clicked.
        list.scrollToPosition(2);
        StoreHost.click(list, 2);
        assertEquals("1006", StoreHost.started().getStringExtra("bookid"));
    }
}
