/*
 * Routes WeChat callbacks to the Umeng WXCallbackActivity, adding nothing.
 */
package com.belrivo.qingmozhai.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
