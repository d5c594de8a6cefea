/*
 * Plain message object; receivers read its single public field directly.
 */
package com.belrivo.qingmozhai.event;

/**
 * 请求首页打开（isOpen 为 true）或关闭侧边栏
 */
public class HomeDrawerEvent {
    public boolean isOpen;

    public HomeDrawerEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
