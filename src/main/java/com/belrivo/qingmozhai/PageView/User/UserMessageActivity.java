/*
 * Shows the user's messages as a paged list on top of ListActivity. Refresh and load-more ask the
 * presenter for page mPageNo, and the presenter reports back through showMessageList or
 * showMsgListErrorMsg. mPageNo advances only when a page succeeds, so after an error the next
 * load-more asks for the same page again. Tapping an unread row marks it read with a request and
 * also locally.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belrivo.framework.utils.FormatUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ListActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.bean.MsgInfo;
import com.belrivo.qingmozhai.mvp.present.UserMessagePresent;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 页面名称：我的消息。分页列出消息，点开一条即标为已读
 */
public class UserMessageActivity extends ListActivity<MsgInfo, UserMessagePresent> {

    /**
     * 下一次请求的页码，刷新时回到 1
     */
    private int mPageNo = 1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserMessageActivity.class);
        UiKitUtil.startShareFloatActivity(context, intent);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgInfo info = mInfoAdapter.getItem(position);
                // Only unread rows trigger a request. The local flag and row redraw happen at once
                // without waiting for the server answer, so tapping the same row again sends
                // nothing.
                if (!"1".equals(info.getIsread())) {
                    getP().updateMessageInfo(info.getId(), "1");
                    info.setIsread("1");
                    mInfoAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void requestRefresh() {
        mPageNo = 1;
        getP().getMessageList(mPageNo);
    }

    @Override
    public void requestLoadMore() {
        getP().getMessageList(mPageNo);
    }

    public void showMessageList(List<MsgInfo> data) {
        // Read before the increment, so the first answer after a refresh sees 1 and replaces the
        // list while later answers append. More pages are offered only while a page comes back
        // non-empty, so a null or empty page ends paging.
        boolean isRefresh = mPageNo == 1;
        mPageNo++;
        resetList(isRefresh, data != null && !data.isEmpty(), data);
    }

    public void showMsgListErrorMsg(String msg) {
        onError(mPageNo == 1, getString(R.string.data_error));
    }

    @Override
    public BaseQuickAdapter<MsgInfo, BaseViewHolder> getBaseAdapter() {
        return new BaseQuickAdapter<MsgInfo, BaseViewHolder>(R.layout.item_user_message) {
            @Override
            protected void convert(BaseViewHolder helper, MsgInfo item) {
                helper.setText(R.id.message_title, item.getTitle());
                helper.setText(R.id.message_content, item.getContent());
                helper.setText(R.id.message_time, FormatUtils.getFormatIntTimeToString(item.getTime()));
                // The unread dot shows for any isread value other than "1", null included.
                helper.setVisible(R.id.message_unread, !"1".equals(item.getIsread()));
            }
        };
    }

    @Override
    public String getPageName() {
        return PageEnum.MESSAGE_LIST.getValue();
    }

    @Override
    public UserMessagePresent newP() {
        return new UserMessagePresent();
    }
}
