package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.mvp.bean.CardInfo;
import com.belrivo.qingmozhai.mvp.bean.MsgSummary;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import com.belrivo.qingmozhai.net.entity.AppConfig;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import java.util.List;

/**
 * Reply of login: the user, settings, pay modes, the AES-encrypted token and alert summaries.
 */
public class LoginResponse {

    public static class Body {
        public UserInfo userInfo;
        public AppConfig appcfg;
        public List<PayMode> paymodes;
        public String token;
        public CardInfo cardinfo;
        public MsgSummary msginfo;
    }
}
