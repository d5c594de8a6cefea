/*
 * Converts a fen amount string to yuan text; BigDecimal throws on null or non-numeric input.
 */
package com.belrivo.qingmozhai.util;

import java.math.BigDecimal;

/**
 * 金额换算
 */
public class AmountUtils {

    /**
     * 分转元，如 "600" → "6"，"650" → "6.5"
     */
    public static String changeF2Y(String fen) {
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
