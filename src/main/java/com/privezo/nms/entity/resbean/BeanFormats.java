package com.privezo.nms.entity.resbean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Display formats shared by the beans' getXxxStr/getXxxPrice helpers (package-private).
 * Prices: "￥" + yuan with two decimals (the sign the order screens use). Distances: metres below
 * 1000 as "850m", otherwise kilometres with one decimal, "1.2km".
 */
final class BeanFormats {

    static final String YUAN = "￥";

    private BeanFormats() {
    }

    /** "￥12.50" for 1250 cents; "" for null. */
    static String cents(Integer cents) {
        if (cents == null) {
            return "";
        }
        return yuan(BigDecimal.valueOf(cents.longValue()).movePointLeft(2));
    }

    /** "￥12.50" for 12.5 yuan; "" for null. */
    static String yuan(BigDecimal yuan) {
        if (yuan == null) {
            return "";
        }
        return YUAN + yuan.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "850m" / "1.2km" for a distance in metres; "" for null or negative. */
    static String distance(Double metres) {
        if (metres == null || metres < 0 || metres.isNaN()) {
            return "";
        }
        long rounded = Math.round(metres);
        if (rounded < 1000) {
            return rounded + "m";
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000d);
    }
}
