/*
 * Checks the auto-buy screen reached from settings. It turns auto-buy on for two books through the
 * client call, opens the screen and waits for both rows. It then taps the first row's switch and
 * waits until the server's record for that book reads off and the row redraws with the off image,
 * while the other book stays on.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.TestSupport;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoPayActivityTest {

    /** The books with auto-buy on; the switch turns a book's auto-buy off on the server. */
    @Test
    public void switchTurnsAutoBuyOff() {
        UserSettingActivity settings = UserSettingActivityTest.openSettings();
        User user = TestSupport.server().store().user(LoginUtil.getInstance().getUserId());
        // Clearing first makes the two books set below the only entries, so the row count is
        // exactly 2 whatever earlier tests left for this user.
        user.autoPay.clear();
        // blockingFirst waits for each reply, so both books are on before the screen asks for its
        // list.
        ApiMangerClient.setAutoPay("1002", "1").blockingFirst();
        ApiMangerClient.setAutoPay("1005", "1").blockingFirst();
        AutoPayActivity activity = UserSettingActivityTest.open(settings, R.id.setting_auto_pay, AutoPayActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting for the holder at position 1 means both rows are laid out; the adapter count
        // alone can be right before any holder exists.
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is book 1002, the one whose server value the tap below is expected to change.
        assertEquals("星海拾光", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book_name)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_button).performClick();
        // The server's map changes only once the request lands, so this waits instead of asserting
        // right after the click.
        TestSupport.idleUntil(() -> "0".equals(user.autoPay.get("1002")));
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null && shadowOf(((ImageView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.switch_button)).getDrawable()).getCreatedFromResId() == R.mipmap.off_setting);
        // Only the tapped book changes; 1005 keeps its on value.
        assertEquals("1", user.autoPay.get("1005"));
    }
}
