package com.privezo.nms.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting with DecimalFormat patterns (e.g. "0.00" for prices in yuan). Symbols are
 * those of Locale.US, so the decimal separator is always '.' and digits are ASCII (UpdateUtils
 * parses the result of format("0", ...) with Integer.parseInt).
 */
public class DecimalFormatUtil {

    private static final DecimalFormatUtil INSTANCE = new DecimalFormatUtil();

    private DecimalFormatUtil() {
    }

    public static DecimalFormatUtil getInstance() {
        return INSTANCE;
    }

    /** Formats with the pattern, rounding half up: formatHalf("0.00", 1.005) gives "1.01". */
    public String formatHalf(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Through BigDecimal's string form so that 1.005 is rounded as written, not as 1.00499...
        return format.format(new BigDecimal(Double.toString(value)));
    }

    /**
     * Formats with the pattern, dropping the digits beyond it (rounding down): a download at
     * 99.7 percent reads "99", and "100" only when it is complete.
     */
    public String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(new BigDecimal(Double.toString(value)));
    }
}
