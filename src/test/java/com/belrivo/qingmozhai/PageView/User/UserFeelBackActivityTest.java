/*
 * Opens the feedback screen from settings and checks its send button. With no text it shows a
 * toast and the server's feedback list keeps its length. With text and contact filled it stores
 * exactly one new entry, whose content is the text and whose title is the contact.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.widget.EditText;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserFeelBackActivityTest {

    /** Empty text is refused without a request; text and contact are stored as content and title. */
    @Test
    public void refusesEmptyTextAndSendsFeedback() {
        UserSettingActivity settings = UserSettingActivityTest.openSettings();
        List<JsonObject> stored = TestSupport.server().store().feedback;
        // Counting first lets the checks hold whatever feedback earlier tests stored on the shared
        // server.
        int before = stored.size();
        UserFeelBackActivity activity = UserSettingActivityTest.open(settings, R.id.setting_feedback, UserFeelBackActivity.class);

        activity.findViewById(R.id.enter).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Half a second passes so that a request sent despite the toast would have landed before
        // the size check.
        long settled = System.currentTimeMillis() + 500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(before, stored.size());

        ((EditText) activity.findViewById(R.id.feelback_edit)).setText("夜间模式下目录看不清");
        ((EditText) activity.findViewById(R.id.conact_you_edit)).setText("reader@example.com");
        activity.findViewById(R.id.enter).performClick();
        TestSupport.idleUntil(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The new entry is the one at index before, appended after any older ones.
        assertEquals(before + 1, stored.size());
        assertEquals("夜间模式下目录看不清", stored.get(before).get("content").getAsString());
        assertEquals("reader@example.com", stored.get(before).get("title").getAsString());
    }
}
