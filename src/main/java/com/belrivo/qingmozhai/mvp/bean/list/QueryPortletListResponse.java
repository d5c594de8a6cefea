/*
 * QueryPortletListRequest parses into Body, which holds the portlets of the requested channel.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.Portlet;
import java.util.List;

/**
 * Reply of QueryPortletListRequest.
 */
public class QueryPortletListResponse {

    public static class Body {
        public List<Portlet> portlets;
    }
}
