/*
 * Converts names between snake case and camel case with two regular expressions, rebuilding the
 * string one match at a time.
 */
package com.jaldatec.assist.wraps;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串命名方式转换
 */
public class StringWrap {
    /**
     * \w also matches digits and underscores, so a_1 becomes a1 and a__b collapses to a_b.
     */
    private static final Pattern LINE_PATTERN = Pattern.compile("_(\\w)");
    private static final Pattern HUMP_PATTERN = Pattern.compile("[A-Z]");

    /**
     * 下划线转驼峰，如 user_name 转成 userName
     */
    public static String lineToHump(String str) {
        Matcher matcher = LINE_PATTERN.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, matcher.group(1).toUpperCase());
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 驼峰转下划线，如 userName 转成 user_name
     */
    public static String humpToLine(String str) {
        Matcher matcher = HUMP_PATTERN.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Every uppercase letter gets an underscore, a leading one included, so UserName gives
            // _user_name; the replacement never holds the $ or \ that appendReplacement treats
            // specially.
            matcher.appendReplacement(sb, "_" + matcher.group().toLowerCase());
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
