/*
 * Read-only model of one recharge product, filled by Gson from the QueryCoinProductListRequest
 * reply. It has no setters, so each field keeps what the server sent, or null and 0 when a key is
 * missing.
 */
package com.belrivo.qingmozhai.mvp.bean;

/**
 * A recharge product: price in fen, coin the coins it gives.
 */
public class CoinProduct {
    private String productid;
    private int price;
    private int coin;
    private String award_desc;
    private String special_desc;
    private String descs;

    public String getProductid() {
        return productid;
    }

    public int getPrice() {
        return price;
    }

    public int getCoin() {
        return coin;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public String getSpecial_desc() {
        return special_desc;
    }

    public String getDescs() {
        return descs;
    }
}
