/*
 * Performs an unchecked generic cast. A type mismatch surfaces only where the result is used as
 * `T`.
 */
package com.jaldatec.assist.wraps;

import com.jaldatec.assist.global.exception.FzyRuntimeException;

public class CastWrap
{
    public static <T> T cast(Object obj) throws FzyRuntimeException {
        @SuppressWarnings("unchecked")
        T t = (T) obj;
        return t;
    }
}
