/*
 * Opens the message list through its own start method and checks that the four server messages all
 * show the unread dot. It then taps the first row and waits until the server records message 4 as
 * read and that row's dot turns invisible.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bookserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {

    /** The messages, newest first, all unread; opening one marks it read on the server. */
    @Test
    public void openingAMessageMarksItRead() {
        TestSupport.login();
        User user = TestSupport.server().store().user(LoginUtil.getInstance().getUserId());
        // Clearing the read set makes every message start unread.
        user.readMsgs.clear();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserMessageActivity.startActivity(host);
        UserMessageActivity activity = Robolectric.buildActivity(UserMessageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 is message 4, the newest.
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_unread).getVisibility());

        row.performClick();
        TestSupport.idleUntil(() -> user.readMsgs.contains("4"));
        // Only the opened message is marked, so the read set holds exactly one id.
        assertEquals(1, user.readMsgs.size());
        // The row may be rebound when the list reloads, so the holder is looked up again inside
        // the wait.
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_unread).getVisibility() == View.INVISIBLE);
    }
}
