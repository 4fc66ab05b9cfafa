/*
 * Static guard helpers that end a check by throwing FzyBusinessException, or an exception the
 * caller built, so a caller can validate in one line and let the exception carry HTTP status, code
 * and message upward. The plain threw and threwCode methods throw at once. The overloads that take
 * a boolean first throw only when it is true, and notNull throws only on null. Varargs overloads
 * pass the message through String.format, while fixed-arity ones use it verbatim. The nested
 * Validate class adds blank, length, numeric range and regex checks that build messages by
 * appending a fixed suffix to the field name passed in.
 */
package com.jaldatec.assist.define;

import com.jaldatec.assist.global.exception.AbstractFzyException;
import com.jaldatec.assist.global.exception.FzyBusinessException;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;

public class Assist {


    /**
     * Declared void but never returns normally, so the compiler still treats code after a call as
     * reachable; a method that needs a return value must still return or throw after calling it.
     */
    public static void threwCode(HttpStatus httpStatus, String code, String message) throws FzyBusinessException {
        throw new FzyBusinessException(httpStatus, code, message);
    }

    /**
     * With no status given, the parent constructor sets INTERNAL_SERVER_ERROR (500).
     */
    public static void threwCode(String code, String message) throws FzyBusinessException {
        throw new FzyBusinessException(code, message);
    }

    /**
     * Java picks this fixed-arity overload over the varargs one when only a message is passed, so
     * threw("100%") throws that text unchanged, without running String.format.
     */
    public static void threw(String message) throws FzyBusinessException {
        throw new FzyBusinessException(message);
    }

    /**
     * The caller builds the exception before the flag is checked. Any AbstractFzyException
     * subclass can be passed, because all of them are unchecked, even though the signature names
     * FzyBusinessException.
     */
    public static void threw(boolean shouldThrew, AbstractFzyException exception) throws FzyBusinessException {
        if (shouldThrew) {
            throw exception;
        }
    }


    /**
     * Throws the caller's own instance as is, so an instance that is stored and reused is thrown
     * again with its earlier state.
     */
    public static void notNull(Object o, AbstractFzyException exception) throws FzyBusinessException {
        if (o == null) {
            throw exception;
        }
    }

    public static void notNull(Object o, String message) throws FzyBusinessException {
        if (o == null) {
            throw new FzyBusinessException(message);

        }
    }

    /**
     * 抛出异常
     */
    public static void threw(HttpStatus httpStatus, String message, Object... args) throws FzyBusinessException {
        // The message is a format pattern: threw(BAD_REQUEST, "id %s missing", 7) gives "id 7
        // missing". A literal percent sign must be written as %%, or String.format throws instead
        // of this exception.
        throw new FzyBusinessException(httpStatus, String.format(message, args));
    }

    /**
     * 抛出异常
     */
    public static void threwCode(String code, String message, Object... args) throws FzyBusinessException {
        throw new FzyBusinessException(code, String.format(message, args));
    }

    /**
     * 抛出异常
     */
    public static void threw(String message, Object... args) throws FzyBusinessException {
        throw new FzyBusinessException(String.format(message, args));
    }

    /**
     * @param shouldThrew 是否抛出异常
     * @param httpStatus 状态码 e
     * @param message 异常描述
     * @param args 描述中的参数占位符，使用String.format()格式化描述
     */
    public static void threw(boolean shouldThrew, HttpStatus httpStatus, String message, Object... args) throws FzyBusinessException {
        // The arguments are evaluated even when the flag is false; formatting happens only when
        // the exception is about to be thrown.
        if (shouldThrew) {
            throw new FzyBusinessException(httpStatus, String.format(message, args));
        }
    }


    /**
     * @param shouldThrew 是否抛出异常
     * @param httpStatus 状态码 e
     * @param message 异常描述
     * @param args 描述中的参数占位符，使用String.format()格式化描述
     */
    public static void threwCode(boolean shouldThrew, HttpStatus httpStatus, String code, String message, Object... args) throws FzyBusinessException {
        if (shouldThrew) {
            throw new FzyBusinessException(httpStatus, code, String.format(message, args));
        }
    }


    /**
     * @param shouldThrew 是否抛出异常
     * @param code 错误码
     * @param message 异常描述
     * @param args 描述中的参数占位符，使用String.format()格式化描述
     */
    public static void threwCode(boolean shouldThrew, String code, String message, Object... args) throws FzyBusinessException {
        if (shouldThrew) {
            throw new FzyBusinessException(code, String.format(message, args));
        }
    }


    /**
     * @param shouldThrew 是否抛出异常
     * @param message 异常描述
     * @param args 描述中的参数占位符，使用String.format()格式化描述
     */
    public static void threw(boolean shouldThrew, String message, Object... args) throws FzyBusinessException {
        if (shouldThrew) {
            throw new FzyBusinessException(String.format(message, args));
        }
    }


    /**
     * @param o 需要判空的对象
     * @param message 异常描述
     * @param args 描述中的参数占位符，使用String.format()格式化描述
     */
    public static void notNull(Object o, String message, Object... args) throws FzyBusinessException {
        if (o == null) {
            throw new FzyBusinessException(String.format(message, args));
        }
    }

    public static class Validate {
        private static String validateCode = "VALIDATE_ERROR";

        /**
         * @param o 需要判空的对象
         * @param message 异常描述
         * @param args 描述中的参数占位符，使用String.format()格式化描述
         */
        public static void notBlank(Object o, String message, Object... args) throws FzyBusinessException {
            // The check uses toString(), so a number or any object whose text has a non-whitespace
            // character passes, while "" or "  " fails.
            if (o == null || StringUtils.isBlank(o.toString())) {
                throw new FzyBusinessException(String.format(message, args));
            }
        }

        /**
         * A null or blank value fails with the empty-value message before the length is checked.
         * Length counts the characters of toString().
         */
        public static void minLength(Object o, int length, String message) throws FzyBusinessException {
            if (o == null || StringUtils.isBlank(o.toString())) {
                throw new FzyBusinessException(message + "不能为空");
            }
            if (o.toString().length() < length) {

                throw new FzyBusinessException(message + "长度不能小于" + length + "位");
            }
        }


        public static void maxLength(Object o, int length, String message) throws FzyBusinessException {
            // A blank value is rejected here too, so maxLength alone also makes the value
            // required.
            if (o == null || StringUtils.isBlank(o.toString())) {
                throw new FzyBusinessException(message + "不能为空");
            }
            if (o.toString().length() > length) {
                throw new FzyBusinessException(message + "长度不能大于" + length + "位");
            }
        }


        /**
         * Checks the length of the Integer's decimal text, not its value. For example, -5 has
         * length 2, and 1234 with the range 2..3 fails on the maximum because "1234" has 4
         * characters.
         */
        public static void rangeLength(Integer o, int minValue, int maxValue, String message) throws FzyBusinessException {
            minLength(o, minValue, message);
            maxLength(o, maxValue, message);
        }


        public static void maxInteger(Integer o, int value, String message) throws FzyBusinessException {
            if (o == null) {
                throw new FzyBusinessException(message + "不能为空");
            }
            // The bound is inclusive: a value equal to the limit passes. The same holds for
            // minInteger below.
            if (o > value) {
                throw new FzyBusinessException(message + "不能大于" + value);
            }
        }


        public static void minInteger(Integer o, int value, String message) throws FzyBusinessException {
            if (o == null) {
                throw new FzyBusinessException(message + "不能为空");
            }
            if (o < value) {
                throw new FzyBusinessException(message + "不能小于" + value);
            }
        }

        /**
         * @param o 数字
         * @param minValue 最小值
         * @param maxValue 最大值
         * @param message 对应的名称
         */
        public static void rangeInteger(Integer o, int minValue, int maxValue, String message) throws FzyBusinessException {
            // A null value is reported by the minimum check. Both bounds are inclusive, so
            // rangeInteger(5, 1, 5, name) passes.
            minInteger(o, minValue, message);
            maxInteger(o, maxValue, message);
        }

        /**
         * @param o 数字
         * @param value 最大值
         * @param message 对应的名称
         */
        public static void maxDecimal(BigDecimal o, BigDecimal value, String message) throws FzyBusinessException {
            if (o == null) {
                throw new FzyBusinessException(message + "不能为空");
            }
            // compareTo ignores scale, so 2.50 against a maximum of 2.5 counts as equal and
            // passes. The limit must be non-null, or compareTo throws NullPointerException.
            if (o.compareTo(value) > 0) {
                throw new FzyBusinessException(message + "不能大于" + value);
            }
        }


        /**
         * @param o 数字
         * @param value 最小值
         * @param message 对应的名称
         */
        public static void minDecimal(BigDecimal o, BigDecimal value, String message) throws FzyBusinessException {
            if (o == null) {
                throw new FzyBusinessException(message + "不能为空");
            }
            if (o.compareTo(value) < 0) {
                throw new FzyBusinessException(message + "不能小于" + value);
            }
        }

        /**
         * @param o 数字
         * @param minValue 最小值
         * @param maxValue 最大值
         * @param message 对应的名称
         */
        public static void rangeDecimal(BigDecimal o, BigDecimal minValue, BigDecimal maxValue, String message) throws FzyBusinessException {
            // Both bounds are inclusive, and the minimum is checked first, so a null value gets
            // the minimum check's empty-value message.
            minDecimal(o, minValue, message);
            maxDecimal(o, maxValue, message);
        }


        /**
         * @param o 需要匹配的对象
         * @param regular 正则匹配表达式
         * @param message 匹配失败异常
         */
        public static void matcher(String o, String regular, String message) throws FzyBusinessException {
            // The message passes through String.format with no arguments in the blank case, while
            // a failed match below uses the same message verbatim.
            notBlank(o, message, (Object[]) null);
            // The pattern is compiled again on every call.
            Pattern pattern = Pattern.compile(regular);
            // find() succeeds on any partial match, so "\\d+" accepts "a1"; anchor the expression
            // with ^ and $ to require the whole string to match.
            if (!pattern.matcher(o).find()) {
                throw new FzyBusinessException(message);
            }
        }
    }


}
