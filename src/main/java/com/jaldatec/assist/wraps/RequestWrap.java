/*
 * Gives access to the servlet request bound to the current thread and flattens a request's
 * parameters into a map.
 */
package com.jaldatec.assist.wraps;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前请求处理
 */
public class RequestWrap {

    /**
     * 当前线程绑定的请求，不在请求中时抛出 IllegalStateException
     */
    public static HttpServletRequest getRequest() {
        // The cast fails with ClassCastException if the bound attributes are not
        // ServletRequestAttributes.
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }

    /**
     * 请求参数，单个值的参数为字符串，多个值的参数为字符串数组
     */
    public static Map<String, Object> getRequestMap(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            String[] values = request.getParameterValues(name);
            // A repeated parameter keeps all its values, so roleId=1&roleId=2 maps to a
            // two-element String[] while name=tom maps to the String tom; callers must check the
            // type.
            map.put(name, values.length == 1 ? values[0] : values);
        }
        return map;
    }
}
