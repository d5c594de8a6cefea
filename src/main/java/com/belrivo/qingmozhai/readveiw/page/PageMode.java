package com.belrivo.qingmozhai.readveiw.page;

/**
 * 翻页模式。PageView 对 NONE 直接换页，其余模式都以平移动画换页。
 */
public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
