/*
 * Checks how the exception family reports itself: the chained setters, the JSON summary with and
 * without a bound HTTP request, the business flag for each type, and how constructors with a cause
 * fill the status fields.
 */
package com.jaldatec.assist.global.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class ExceptionTest {

    @AfterEach
    void unbindRequest() {
        // The request holder is thread-bound, so a request set by one test would otherwise leak
        // into the next.
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void settersShowInSimpleJsonWithoutHttpOutsideRequest() {
        // Each setter returns the exception, so the calls chain; setStatus(404) also yields
        // HttpStatus.NOT_FOUND under http_status, and setMessage replaces the constructor's m.
        AbstractFzyException e = new FzyBusinessException("m").setStatus(404).setCode(ErrCodeConstant.NOT_FOUND)
                .setMessage("gone").setType("route").setData("id", 1);
        JSONObject json = (JSONObject) e.toSimpleJson();
        assertEquals(HttpStatus.NOT_FOUND, json.get("http_status"));
        assertEquals(404, json.get("status"));
        assertEquals(true, json.get("business_exception"));
        assertEquals("gone", json.get("message"));
        assertEquals("20001", json.get("code"));
        // No request is bound here, so the http block is left out.
        assertFalse(json.containsKey("http"));
    }

    @Test
    void simpleJsonInsideRequestHasHttpBlock() {
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest("GET", "/users")));
        JSONObject http = ((JSONObject) new FzyRuntimeException("x").toSimpleJson()).getJSONObject("http");
        // MockHttpServletRequest defaults to host localhost on port 80, which yields this URL; the
        // method appears in lower case.
        assertEquals("http://localhost/users", http.get("url").toString());
        assertEquals("get", http.get("method"));
    }

    @Test
    void typeDecidesBusinessFlagAndCauseLeavesStatusEmpty() {
        assertTrue(new FzyBusinessException().isBusinessException());
        assertFalse(new FzyDefaultException(HttpStatus.CONFLICT, ErrCodeConstant.OTHER_ERROR, "m").isBusinessException());
        assertFalse(new FzyRuntimeException().isBusinessException());

        IllegalStateException cause = new IllegalStateException("io");
        FzyRuntimeException wrapped = new FzyRuntimeException(HttpStatus.BAD_GATEWAY, "m", cause);
        assertSame(cause, wrapped.getCause());
        // This constructor sets only the HttpStatus, so the integer status stays null.
        assertNull(wrapped.getStatus());
        assertEquals(HttpStatus.BAD_GATEWAY, wrapped.getHttpStatus());
        assertSame(cause, new FzyBusinessException(cause).getCause());

        // 999 has no matching HTTP status and is rejected.
        assertThrows(IllegalArgumentException.class, () -> new FzyBusinessException().setStatus(999));
    }
}
