package com.belrivo.qingmozhai.mvp.bean;

/**
 * One purchase option of the pay dialog: count chapters from the chapter asked for; fees in coins.
 */
public class ChapterPayItem {
    private String id;
    private String title;
    private int count;
    private int totalFee;
    private int realFee;
    private String discountIntro;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public int getRealFee() {
        return realFee;
    }

    public String getDiscountIntro() {
        return discountIntro;
    }
}
