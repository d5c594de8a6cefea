/*
 * Shows a position's banners in a BannerPopDialog, at most once per interval. The first banner's
 * interval in seconds is checked against the time of the last popup, which is stored in shared
 * preferences under POP_BANNER_TIME_ followed by mBannerType. After the dialog is shown, the
 * current time in seconds is saved for the next check.
 */
package com.belrivo.qingmozhai.banner;

import android.app.Activity;

import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.qingmozhai.dialog.BannerPopDialog;
import com.belrivo.qingmozhai.mvp.bean.Banner;

import java.util.List;

public class PopBannerView extends BannerView{
    private static final String POP_BANNER_TIME_PREFIX = "POP_BANNER_TIME_";

    public PopBannerView(Activity activity) {
        super(activity);
    }


    @Override
    public void show(List<Banner> list) {
        mAdList = list;
        if (mAdList == null || mAdList.size() <= 0)  return;
        // Only the first banner's interval governs the whole list.
        if (!checkPopTime(mAdList.get(0))) return;

        BannerPopDialog dialog = new BannerPopDialog(mActivity, mAdList, this);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        SharedPreferencesUtil.getInstance().putHexObject(POP_BANNER_TIME_PREFIX + mBannerType,
                System.currentTimeMillis() / 1000L
        );
    }

    private boolean checkPopTime(Banner adBanner) {
        // A banner with no interval is never held back.
        if (adBanner.getIntervalseconds() == null) return true;

        Long popTime = (Long) SharedPreferencesUtil.getInstance().getHexObject(POP_BANNER_TIME_PREFIX + mBannerType);
        if (popTime == null) {
            return true;
        }
        // Worked case: the last popup was at 1000 and the interval is 600. At now 1500, secs is
        // 500, which is not greater, so this returns false; at 1601 it returns true. Exactly 600
        // also returns false.
        Long now = System.currentTimeMillis() / 1000;
        Long secs = now - popTime;
        if (secs > adBanner.getIntervalseconds()) {
            return true;
        } else {
            return false;
        }
    }
}
