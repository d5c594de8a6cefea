/*
 * Defines a fixed set of app screens, each tied to a lowercase, hyphen-separated string key given
 * in its declaration. Callers pick a constant and read its key through getValue, so that string is
 * the form used wherever the screen must be named as text.
 */
package com.belrivo.qingmozhai.umeng;

public enum PageEnum {

    /**
     * 闪屏页
     */
    SPLASH_PAGE("splash-page"),

    /**
     * 引导页
     */
    GUIDE("guide"),


    //=================================== 底部TAB ==================================================
    /**
     * 精选页
     */
    CHOICENESS("choiceness"),

    /**
     * 专栏列表
     */
    SPECIALLIST("speciallist"),

    /**
     * 书架
     */
    SHELF("shelf"),

    /**
     * 排行
     */
    RANK("rank"),

    /**
     * 分类
     */
    STACKS("stacks"),

    /**
     * 游戏
     */
    GAME("game"),

    /**
     * 大神
     */
    MASTER("master"),
    //=================================== 精选栏目 ==================================================

    /**
     * 推荐
     */
    RECOMMEND("recommend"),

    /**
     * 书单
     */
    BOOK_LIST("book-list"),

    //==========================================================================================

    /**
     * 搜索
     */
    SEARCH("search"),

    /**
     * 最近阅读
     */
    HISTORY("history"),

    /**
     * 个人中心
     */
    PERSONAL("personal"),

    /**
     * 充值中心
     */
    RECHARGE("recharge"),

    /**
     * 自动购买设置
     */
    AUTO_PAY("auto-pay"),

    /**
     * 更多书单
     */
    BOOK_LIST_MORE("book-list-more"),

    /**
     * 批量购买
     */
    BATCH_PAY("batch-pay"),

    /**
     * 目录
     */
    ALL_CHAPTER_LIST("all-chapter-list"),

    /**
     * 书籍信息页
     */
    BOOK_DETAIL("book-detail"),

    /**
     * 主页-分类-分类书架
     */
    STACK_CATEGORY_LIST("stack-category-list"),

    /**
     * 主页-分类-大神
     */
    MASTER_DETAIL("master-detail"),

    /**
     * 精选-分类列表
     */
    CHOICENESS_CATEGORY_LIST("choiceness-category-list"),

    /**
     * 游戏中心
     */
    GAME_CENTER("game-center"),
    /**
     * 看书
     */
    BOOK_READ("book-read"),
    /**
     * 金币收入
     */
    ACCOUNT_COIN("account-coin"),

    /**
     * 优惠券收入
     */
    ACCOUNT_COUPON("account-coupon"),

    /**
     * 点赞卡收入
     */
    ACCOUNT_CARD("account-card"),

    /**
     * 意见反馈
     */
    FEED_BACK("feelback"),

    /**
     * 消息列表
     */
    MESSAGE_LIST("message-list"),


    /**
     * 系统设置
     */
    SETTINGS("settings"),

    /**
     * 登录
     */
    LOGIN("login");



    /**
     * Enum constructors run once per constant when the type is loaded, storing the literal from
     * each declaration; for example LOGIN keeps "login".
     */
    PageEnum(String value) {
        this.value = value;
    }

    /**
     * Set only by the constructor and never reassigned here, so each constant's key stays the same
     * for the life of the program, though the field is not declared final.
     */
    private String value;

    /**
     * Returns the stored key rather than name(); for SEARCH this gives "search", while name()
     * would give "SEARCH".
     */
    public String getValue() {
        return value;
    }
}
