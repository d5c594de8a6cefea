/*
 * Tests that the reader settings dialog writes to ReadSettingManager and shows the stored values
 * when reopened. setUp clears the read-setting preferences, so the first dialog starts with the
 * default font checked and volume paging off. showDialog builds a fresh page view and loader for a
 * book "b1" each time, so the second dialog can only show persisted state. The test turns volume
 * paging on, steps the text size up and picks cover mode. It then checks the manager, reopens the
 * dialog to check its controls, and rechecks the default-font box.
 */
package com.belrivo.qingmozhai.PageView.read.dialog;

import android.app.Activity;
import android.content.Context;

import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.readveiw.manager.ReadSettingManager;
import com.belrivo.qingmozhai.readveiw.page.PageMode;
import com.belrivo.qingmozhai.readveiw.page.PageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReadSettingDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        // commit clears synchronously before the dialog reads any setting.
        RuntimeEnvironment.getApplication().getSharedPreferences("read_setting", Context.MODE_PRIVATE).edit().clear().commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ReadSettingDialog showDialog() {
        PageView pageView = new PageView(activity);
        ReadSettingDialog dialog = new ReadSettingDialog(activity, pageView.getPageLoader(new CollBookBean("b1")));
        dialog.show();
        return dialog;
    }

    @Test
    public void settingsPersistAndShowAgain() {
        ReadSettingManager settings = ReadSettingManager.getInstance();
        ReadSettingDialog dialog = showDialog();
        assertTrue(dialog.mCbFontDefault.isChecked());
        assertFalse(dialog.cbVolume.isChecked());

        dialog.cbVolume.performClick();
        // One step up leaves the size at 14 sp: stored in pixels via spToPxInt, and shown as "14".
        dialog.findViewById(R.id.view_text_up).performClick();
        dialog.mRbCover.performClick();
        // The assertions run after dismiss, so the values are read back from the manager.
        dialog.dismiss();

        assertTrue(settings.isVolumeTurnPage());
        assertEquals(ScreenUtils.spToPxInt(14), settings.getTextSize());
        assertFalse(settings.isDefaultTextSize());
        assertEquals(PageMode.COVER, settings.getPageMode());

        ReadSettingDialog again = showDialog();
        assertTrue(again.cbVolume.isChecked());
        assertFalse(again.mCbFontDefault.isChecked());
        assertEquals("14", again.textSizeView.getText().toString());
        assertTrue(again.mRbCover.isChecked());

        // Checking the default-font box again turns the default-size flag back on.
        again.mCbFontDefault.performClick();
        assertTrue(settings.isDefaultTextSize());
    }
}
