// Stand-in for the unserved AndroidFire common module: number formatting for amounts and mobile-number check.
package com.jaydenxiao.common.commonutils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class FormatUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Two decimals, e.g. 12.5f gives "12.50". */
    public static String formatFloat(float value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** Two decimals of a numeric text, e.g. "3" gives "3.00". */
    public static String formatFloat(String value) {
        return formatFloat(Float.parseFloat(value));
    }

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }
}
