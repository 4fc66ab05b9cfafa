/*
 * Checks that Assist's guard methods and its Validate helpers throw FzyBusinessException with the
 * expected message, status and code, and stay silent when the condition does not hold. Messages
 * are either format strings filled with arguments or are built from a field name and the bound
 * that was broken.
 */
package com.jaldatec.assist.define;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jaldatec.assist.define.Assist.Validate;
import com.jaldatec.assist.global.exception.ErrCodeConstant;
import com.jaldatec.assist.global.exception.FzyBusinessException;
import com.jaldatec.assist.global.exception.FzyRuntimeException;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.http.HttpStatus;

class AssistTest {

    /**
     * Asserts both the exception type and its exact message in one call.
     */
    private static void assertMessage(String expected, Executable executable) {
        assertEquals(expected, assertThrows(FzyBusinessException.class, executable).getMessage());
    }

    @Test
    void guardsThrowFormattedBusinessException() {
        // Without an explicit status the exception carries 500.
        FzyBusinessException e = assertThrows(FzyBusinessException.class, () -> Assist.threw("user %s not found", "tom"));
        assertEquals("user tom not found", e.getMessage());
        assertEquals(500, e.getStatus());
        assertEquals("", e.getCode());

        e = assertThrows(FzyBusinessException.class,
                () -> Assist.threwCode(true, HttpStatus.BAD_REQUEST, ErrCodeConstant.PARAM_ERROR, "bad %d", 7));
        assertEquals(HttpStatus.BAD_REQUEST, e.getHttpStatus());
        assertEquals(400, e.getStatus());
        assertEquals("20006", e.getCode());
        assertEquals("bad 7", e.getMessage());

        assertMessage("name is required", () -> Assist.notNull(null, "%s is required", "name"));
        // With no arguments the message is used as is, so a lone % does not break formatting the
        // way String.format would.
        assertMessage("100%", () -> Assist.threw("100%"));
        assertDoesNotThrow(() -> Assist.threw(false, "never %s", "x"));
        assertDoesNotThrow(() -> Assist.notNull("x", "missing"));
    }

    @Test
    void givenExceptionIsThrownUnchanged() {
        FzyRuntimeException given = new FzyRuntimeException("boom");
        // A ready-made exception is thrown as the same instance, not wrapped.
        assertSame(given, assertThrows(FzyRuntimeException.class, () -> Assist.threw(true, given)));
        assertSame(given, assertThrows(FzyRuntimeException.class, () -> Assist.notNull(null, given)));
    }

    @Test
    void validateBuildsMessagesFromFieldName() {
        assertMessage("name is blank", () -> Validate.notBlank(" ", "%s is blank", "name"));
        // A null value fails with the empty-value message even when the minimum is 0.
        assertMessage("名称不能为空", () -> Validate.minLength(null, 0, "名称"));
        assertMessage("名称长度不能小于3位", () -> Validate.minLength("ab", 3, "名称"));
        assertMessage("名称长度不能大于2位", () -> Validate.maxLength("abc", 2, "名称"));
        // Numbers are measured by their text, so -50 counts three characters, the minus sign
        // included, and exceeds 2, while 12 below passes.
        assertMessage("年龄长度不能大于2位", () -> Validate.rangeLength(-50, 1, 2, "年龄"));
        assertMessage("年龄不能为空", () -> Validate.rangeInteger(null, 1, 9, "年龄"));
        assertMessage("年龄不能小于1", () -> Validate.rangeInteger(0, 1, 9, "年龄"));
        assertMessage("年龄不能大于9", () -> Validate.rangeInteger(10, 1, 9, "年龄"));
        assertMessage("金额不能小于0", () -> Validate.rangeDecimal(new BigDecimal("-0.01"), BigDecimal.ZERO, new BigDecimal("1.50"), "金额"));
        // The bound is printed with its own scale, 1.50.
        assertMessage("金额不能大于1.50", () -> Validate.rangeDecimal(new BigDecimal("1.51"), BigDecimal.ZERO, new BigDecimal("1.50"), "金额"));
        // matcher uses the given text as the whole message rather than building one from a field
        // name.
        assertMessage("手机号格式错误", () -> Validate.matcher("12a", "^\\d+$", "手机号格式错误"));
        assertDoesNotThrow(() -> {
            Validate.rangeLength(12, 1, 2, "年龄");
            Validate.rangeInteger(9, 1, 9, "年龄");
            // 1.500 passes against 1.50, so decimals are compared by value, not by scale.
            Validate.rangeDecimal(new BigDecimal("1.500"), BigDecimal.ZERO, new BigDecimal("1.50"), "金额");
            Validate.matcher("138", "^\\d+$", "手机号格式错误");
        });
    }
}
