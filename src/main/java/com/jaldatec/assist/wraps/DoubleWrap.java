/*
 * Static helpers that do decimal arithmetic on doubles. Each operand goes through Double.toString
 * into a BigDecimal, so the short decimal text of the double is what gets computed, not its binary
 * expansion. The result is rounded half-up to a scale and turned back into a double. Overloads
 * without a scale pass the class's default scales to the scaled versions, and round reuses div
 * with a divisor of 1. The format helpers turn amounts into strings, either with a NumberFormat or
 * with a DecimalFormat pattern.
 */
package com.jaldatec.assist.wraps;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DoubleWrap {
    /**
     * 格式化货币 金额
     */
    public static final NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(Locale.CHINA);
    /**
     * Pattern for format(double): always at least one integer digit and exactly two decimals, e.g.
     * 0.5 becomes "0.50".
     */
    public static final String FORMAT = "0.00";
    /**
     * 默认加法运算精度
     */
    public static final int DEFAULT_ADD_SCALE = 2;

    /**
     * 默认减法运算精度
     */
    public static final int DEFAULT_SUB_SCALE = 2;

    /**
     * 默认除法运算精度
     */
    public static final int DEFAULT_DIV_SCALE = 10;

    /**
     * 默认四舍五入精度
     */
    public static final int DEFAULT_ROUND_SCALE = 2;

    /**
     * 提供（相对）精确的加法运算。 *
     *
     * @param value1 被加数
     * @param value2 加数
     * @return 两个参数的和
     */
    public static double add(double value1, double value2) {
        return add(value1, value2, DEFAULT_ADD_SCALE);
    }

    /**
     * 提供（相对）精确的加法运算
     *
     * @param value1 被加数
     * @param value2 加数
     * @param scale  小数点后保留几位
     * @return 两个参数的和
     */
    public static double add(double value1, double value2, int scale) {
        // Double.toString gives the shortest decimal that names the double, e.g. 0.1 becomes
        // "0.1", whereas new BigDecimal(0.1) would carry the full binary expansion into the sum.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // Example: add(0.1, 0.2) gives exactly 0.30 before doubleValue, and add(1.005, 0, 2) gives
        // 1.01 because the decimal 1.005 is rounded half-up.
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 提供（相对）精确的减法运算。
     *
     * @param value1 被减数
     * @param value2 减数
     * @return 两个参数的差
     */
    public static double sub(double value1, double value2) {
        return sub(value1, value2, DEFAULT_SUB_SCALE);
    }
    /**
     * 提供（相对）精确的减法运算。
     *
     * @param value1 被减数
     * @param value2 减数
     * @param scale  小数点后保留几位
     * @return 两个参数的差
     */
    public static double sub(double value1, double value2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // Same conversion and rounding as add; e.g. sub(1.0, 0.425) is 0.575, which rounds half-up
        // to 0.58 at the default scale of 2.
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param value1 被乘数
     * @param value2 乘数
     * @return 两个参数的积
     */
    public static double mul(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // Unlike add and sub, no scale is set and nothing is rounded here, so the exact decimal
        // product is rounded only by the final doubleValue conversion.
        return b1.multiply(b2).doubleValue();
    }
    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param value1 被除数
     * @param value2 除数
     * @return 两个参数的商
     */
    public static double div(double value1, double value2) {
        return div(value1, value2, DEFAULT_DIV_SCALE);
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double value1, double value2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // A scale must be given to divide, because a quotient like 1/3 has no finite decimal form;
        // div(1, 3) gives 0.3333333333 at the default scale 10. A zero divisor makes BigDecimal
        // throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 提供（相对）精确的小数位四舍五入处理。
     *
     * @param v 需要四舍五入的数字
     * @return 四舍五入后的结果
     */
    public static double round(double v) {
        return round(v, DEFAULT_ROUND_SCALE);
    }
    /**
     * 提供（相对）精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        // Dividing by 1 leaves the value unchanged and only applies the scale with half-up
        // rounding, e.g. round(2.345) gives 2.35.
        return div(v, 1, scale);
    }

    /**
     * 将金额 double 转成特定格式 string
     * 如：
     * formatCurrency(12345.126, NumberFormat.getCurrencyInstance(Locale.CHINA)) == ￥12,345.13
     * formatCurrency(12.126, NumberFormat.getCurrencyInstance(Locale.CHINA)) == ￥12.13
     * formatCurrency(12, NumberFormat.getCurrencyInstance(Locale.CHINA)) == ￥12.00
     */
    public static String formatCurrency(double money, NumberFormat format){
        // The value goes in through its Double.toString form, so the formatter rounds the decimal
        // digits shown rather than the binary value.
        BigDecimal decimal = new BigDecimal(Double.toString(money));
        return format.format(decimal);
    }
    /**
     * 将金额 double 转成CURRENCY_FORMAT
     */
    public static String formatCurrency(double money){
        // NumberFormat is not thread-safe, so each call formats with its own clone and the shared
        // CURRENCY_FORMAT is never used directly.
        return formatCurrency(money, (NumberFormat) CURRENCY_FORMAT.clone());
    }

    /**
     * 将double按指定格式格式化为String
     */
    public static String format(double data, String format) {
        // A new DecimalFormat is built on every call from the caller's pattern; an invalid pattern
        // throws IllegalArgumentException.
        DecimalFormat df = new DecimalFormat(format);
        // Unlike formatCurrency, the double itself is formatted here, not its Double.toString
        // form, using DecimalFormat's default rounding.
        return df.format(data);
    }

    /**
     * 将double格式化为String：保留两位小数
     */
    public static String format(double data) {
        return format(data, FORMAT);
    }

}
