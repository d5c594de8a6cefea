/*
 * queryPageChannelListRequestNew parses its reply into Body, one PageChannel per tab.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.PageChannel;
import java.util.List;

/**
 * Reply of queryPageChannelListRequestNew.
 */
public class QueryPageChannelResponse {

    public static class Body {
        public List<PageChannel> channels;
    }
}
