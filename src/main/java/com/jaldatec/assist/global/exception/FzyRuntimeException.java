/*
 * Unchecked exception for failures that are not business rules. It has the parent's fields and
 * constructor defaults, reports false for the business flag, and adds a constructor that keeps a
 * wrapped cause. toString lists fields by reflection in multi-line style.
 */
package com.jaldatec.assist.global.exception;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.springframework.http.HttpStatus;

/**
 * 运行时异常
 */
public class FzyRuntimeException extends AbstractFzyException {

    /**
     * As in FzyBusinessException, only the business flag is compared. Here it is false, so any two
     * instances are equal and share the hash 1 * 59 + 97 = 156.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FzyRuntimeException)) return false;
        final FzyRuntimeException other = (FzyRuntimeException) o;
        if (!other.canEqual(this)) return false;
        if (this.isBusinessException() != other.isBusinessException()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FzyRuntimeException;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isBusinessException() ? 79 : 97);
        return result;
    }

    /**
     * This shadows the parent's field of the same name; both are false, and the flag is read
     * through isBusinessException.
     */
    protected final boolean businessException = false;

    @Override
    public boolean isBusinessException() {
        return businessException;
    }

    public FzyRuntimeException(HttpStatus httpStatus, String code, String message) {
        super(httpStatus, code, message);
    }


    public FzyRuntimeException(HttpStatus httpStatus, String message) {
        super(httpStatus, message);
    }

    /**
     * This is the only constructor here that keeps a cause. As in the parent constructor it calls,
     * status and code stay null.
     */
    public FzyRuntimeException(HttpStatus httpStatus, String message, Throwable cause) {
        super(httpStatus, message, cause);
    }

    public FzyRuntimeException(String code, String message) {
        super(code, message);
    }

    public FzyRuntimeException(String message) {
        super(message);
    }

    public FzyRuntimeException() {
        super();
    }

    public FzyRuntimeException(Throwable e) {
        super(e);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
