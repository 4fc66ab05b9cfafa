/*
 * Unchecked exception for business-rule failures, and the type the Assist helpers build
 * themselves. It reuses the parent's constructors and defaults, such as status 500 when none is
 * given, but reports itself as a business exception. toString lists its fields by reflection in
 * multi-line style.
 */
package com.jaldatec.assist.global.exception;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.springframework.http.HttpStatus;

public class FzyBusinessException extends AbstractFzyException {

    /**
     * Equality and hash look only at the business flag, which is always true here, so any two
     * instances are equal and share the hash 1 * 59 + 79 = 138.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FzyBusinessException)) return false;
        final FzyBusinessException other = (FzyBusinessException) o;
        if (!other.canEqual(this)) return false;
        if (this.isBusinessException() != other.isBusinessException()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FzyBusinessException;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.isBusinessException() ? 79 : 97);
        return result;
    }

    /**
     * This shadows the parent's field of the same name, which stays false. The flag must be read
     * through isBusinessException, as toSimpleJson does.
     */
    protected final boolean businessException = true;

    @Override
    public boolean isBusinessException() {
        return this.businessException;
    }


    public FzyBusinessException(HttpStatus httpStatus, String code, String message) {
        super(httpStatus, code, message);
    }


    public FzyBusinessException(HttpStatus httpStatus, String message) {
        super(httpStatus, message);
    }

    public FzyBusinessException(String code, String message) {
        super(code, message);
    }

    public FzyBusinessException(String message) {
        super(message);
    }

    public FzyBusinessException() {
        super();
    }

    public FzyBusinessException(Throwable e) {
        super(e);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
