package com.privezo.nms.entity.resbean;

import com.privezo.nms.utils.DecimalFormatUtil;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Display formats shared by the beans' getXxxStr/getXxxPrice helpers (package-private).
 * Prices: "￥" + yuan with two decimals (the sign the order screens use). Distances: metres below
 * 1000 as "850m", otherwise kilometres with one decimal, "1.2km".
 */
final class BeanFormats {

    private static final String YUAN = "￥";

    private BeanFormats() {
    }

    /** "￥12.50" for 1250 cents; "" for null. */
    static String cents(Integer cents) {
        if (cents == null) {
            return "";
        }
        return YUAN + DecimalFormatUtil.getInstance().formatHalf("0.00", cents / 100d);
    }

    /** "￥12.50" for 12.5 yuan; "" for null. */
    static String yuan(BigDecimal yuan) {
        if (yuan == null) {
            return "";
        }
        return YUAN + DecimalFormatUtil.getInstance().formatHalf("0.00", yuan.doubleValue());
    }

    /** "850m" / "1.2km" for a distance in metres; "" for null. */
    static String distance(Double metres) {
        if (metres == null) {
            return "";
        }
        long rounded = Math.round(metres);
        if (rounded < 1000) {
            return rounded + "m";
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000d);
    }
}
