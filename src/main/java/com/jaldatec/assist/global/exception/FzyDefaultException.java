/*
 * Package-private concrete exception that uses the parent's standard fields, constructors and
 * defaults unchanged. It keeps the parent's business flag of false and prints its fields by
 * reflection in multi-line style.
 */
package com.jaldatec.assist.global.exception;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.springframework.http.HttpStatus;

/**
 * 一套标准的异常格式定义
 */
class FzyDefaultException extends AbstractFzyException {

    public FzyDefaultException(HttpStatus httpStatus, String code, String message) {
        super(httpStatus, code, message);
    }

    public FzyDefaultException(HttpStatus httpStatus, String message) {
        super(httpStatus, message);
    }

    public FzyDefaultException(String code, String message) {
        super(code, message);
    }

    public FzyDefaultException(String message) {
        super(message);
    }

    public FzyDefaultException() {
        super();
    }

    public FzyDefaultException(Throwable e) {
        super(e);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
