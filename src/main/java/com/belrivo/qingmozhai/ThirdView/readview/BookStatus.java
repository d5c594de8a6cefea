package com.belrivo.qingmozhai.ThirdView.readview;

/**
 * 书籍的阅读状态
 */
public enum BookStatus {
    /**
     * Result of moving to a neighbouring page or loading a chapter.
     */
    NO_PRE_PAGE,  //没有上一页
    NO_NEXT_PAGE,//没有下一页
    PRE_CHAPTER_LOAD_FAILURE,//上一页加载失败
    NEXT_CHAPTER_LOAD_FAILURE,//下一页加载失败
    LOAD_SUCCESS//加载成功
}
