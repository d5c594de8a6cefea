package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.MsgInfo;
import java.util.List;

/**
 * Reply of QueryMsgInfoRequest (max = number of messages).
 */
public class QueryMsgInfoResponse {

    public static class Body {
        public int max;
        public List<MsgInfo> msgInfos;
    }
}
