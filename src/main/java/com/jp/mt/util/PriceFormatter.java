package com.jp.mt.util;

import java.util.Locale;

/**
 * Amounts shown with two decimals, and amounts read from server text.
 */
public class PriceFormatter {

    public static String format(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /**
     * The amount in s; text that is not a number counts as 0.
     */
    public static float parseAmount(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
