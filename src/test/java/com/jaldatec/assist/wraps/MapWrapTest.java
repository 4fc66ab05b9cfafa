/*
 * Checks that MapWrap builds a map from a bean's getters, renames its keys between camel case and
 * snake case in both directions, and reads the parameters of the request bound to the current
 * thread.
 */
package com.jaldatec.assist.wraps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class MapWrapTest {

    @AfterEach
    void unbindRequest() {
        RequestContextHolder.resetRequestAttributes();
    }

    /**
     * Its getters getUserName and getUserAge produce the keys userName and userAge.
     */
    public static class User {
        public String getUserName() {
            return "tom";
        }

        public int getUserAge() {
            return 7;
        }
    }

    @Test
    void translatesKeysOfBeanMap() {
        Map<String, Object> map = MapWrap.toMap(new User());
        Map<String, Object> expected = new HashMap<>();
        expected.put("userName", "tom");
        expected.put("userAge", 7);
        assertEquals(expected, map);

        Map<String, Object> line = MapWrap.translateLine(map);
        assertEquals("tom", line.get("user_name"));
        assertEquals(7, line.get("user_age"));
        assertEquals(expected, MapWrap.translateHump(line));
        // A null map gives an empty map, not null.
        assertEquals(Collections.emptyMap(), MapWrap.translate(null, MapWrap.HUMP));
    }

    @Test
    void translatesParametersOfCurrentRequest() {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/users");
        request.addParameter("user_name", "tom");
        // A parameter with two values stays a String[] after its key is renamed to role_id.
        request.addParameter("roleId", "1", "2");
        // The FromRequest methods read this thread-bound request, which the @AfterEach removes
        // again.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));

        Map<String, Object> hump = MapWrap.translateHumpFromRequest();
        assertEquals("tom", hump.get("userName"));
        Map<String, Object> line = MapWrap.translateLineFromRequest();
        assertEquals("tom", line.get("user_name"));
        assertEquals(2, ((String[]) line.get("role_id")).length);
    }
}
