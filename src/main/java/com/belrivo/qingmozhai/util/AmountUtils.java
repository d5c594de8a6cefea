package com.belrivo.qingmozhai.util;

public class AmountUtils {
    // Shell: written by user work.

    public static String changeF2Y(String fen) {
        return null;
    }
}
