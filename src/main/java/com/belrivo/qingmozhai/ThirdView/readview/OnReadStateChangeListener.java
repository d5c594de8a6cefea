package com.belrivo.qingmozhai.ThirdView.readview;

/**
 * 书籍页面改变监听
 */
public interface OnReadStateChangeListener {

    /**
     * This is the only member that returns a value instead of reporting an event.
     */
    boolean isShowBar();

    /**
     * 加载章节失败
     *
     * @param chapter 章节序号
     */
    void onLoadChapterFailure(int chapter);

    /**
     * 章节改变
     */
    void onChapterChanged(int pos);

    /**
     * 页码改变
     *
     * @param pos       当前页
     * @param pageTotal 总页数
     */
    void onPageChanged(int pos, int pageTotal);

    /**
     * 点击中间位置
     */
    void onCenterClick();

    /**
     * 加载页面
     */
    void onFlip();
}
