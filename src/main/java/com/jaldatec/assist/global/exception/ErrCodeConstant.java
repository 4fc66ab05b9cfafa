/*
 * String error codes grouped by leading digit: 2xxxx for HTTP request failures, such as a missing
 * route, an unsupported method, bad parameters or rate limiting, and 3xxxx for general,
 * null-pointer, business-logic and MySQL failures.
 */
package com.jaldatec.assist.global.exception;

public interface ErrCodeConstant {
    /** 20000 HTTP请求异常 **/

    /** 请求路由不存在异常码 **/
    String NOT_FOUND = "20001";
    /** 请求方式不支持异常码 **/
    String METHOD_NOT_SUPPORT = "20002";
    /** 参数不正确异常码 **/
    String PARAM_NOT_RIGHT = "20003";
    /** HTTP通用异常码 **/
    String REQUEST_ERROR = "20004";
    String NOT_AUTH_FAIL = "20005";
    String PARAM_ERROR = "20006";
    /** 速率限制异常码 **/
    String RATE_LIMITER = "20007";

    /** 30000 编程异常~ **/

    /** 其它Exception异常拦截异码 **/
    String OTHER_ERROR = "30001";
    /** NullPointException空指针异常码 **/
    String NULL_POINTER = "30002";
    /** 通用业务逻辑异常码 **/
    String BUSINESS_LOGIC_FAIL = "30003";
    /** Mysql异常 **/
    String MYSQL_FAIL = "30004";

  


}
