package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.AccountInfo;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.mvp.bean.MsgSummary;
import java.util.List;

/**
 * Reply of QueryUserAccountRequestNew: account, unread messages and the drawer's extra links.
 */
public class QueryUserAccountResponse {

    public static class Body {
        public AccountInfo accountInfo;
        public MsgSummary msginfo;
        public List<Banner> extItems;
    }
}
