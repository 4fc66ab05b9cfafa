/*
 * Base unchecked exception that carries an HTTP status (as the enum and as an int), a custom code,
 * a message, a type and optional extra data, and reports them through IFzyException. Most
 * constructors funnel into the (status, code, message) one and default to 500 with an empty code.
 * Fluent setters return the instance so fields can be adjusted in a chain before throwing.
 * toSimpleJson turns the state into a fastjson object and tries to add details of the current HTTP
 * request.
 */
package com.jaldatec.assist.global.exception;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldatec.assist.wraps.RequestWrap;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.MDC;
import org.springframework.http.HttpStatus;

public abstract class AbstractFzyException extends RuntimeException implements IFzyException {
	/**
	 * HTTP 协议响状态码
	 */
	protected HttpStatus httpStatus;

	/**
	 * Integer copy of httpStatus. Constructors and setters keep it in step, except the cause
	 * constructor, which leaves it null.
	 */
	protected Integer status;

	/**
	 * 自定义状态码
	 */
	protected String code;
	/**
	 * 错误信息
	 */
	protected String message;


	/**
	 * 是否是业务异常
	 */
	protected boolean businessException = false;

	/**
	 * 错误类型
	 */
	protected String type;

	/**
	 * 额外的数据最终
	 */
	@JsonIgnore
	protected Map<String, Object> data;

	public Integer getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	/**
	 * httpStatus must be non-null because value() is called on it. No message goes to super, but
	 * getMessage is overridden to return the field.
	 */
	public AbstractFzyException(HttpStatus httpStatus, String code, String message) {
		this.httpStatus = httpStatus;
		this.status = httpStatus.value();
		this.code = code;
		this.message = message;
	}

	public AbstractFzyException(HttpStatus httpStatus, String message) {
		this(httpStatus, "", message);

	}

	/**
	 * Passes the message and cause to Throwable, but leaves status and code null, so toSimpleJson
	 * reports null for both.
	 */
	public AbstractFzyException(HttpStatus httpStatus, String message, Throwable cause) {
		super(message, cause);
		this.httpStatus = httpStatus;
		this.message = message;
	}

	public AbstractFzyException(String code, String message) {
		this(HttpStatus.INTERNAL_SERVER_ERROR, code, message);
	}

	public AbstractFzyException(String message) {
		this(HttpStatus.INTERNAL_SERVER_ERROR, "", message);
	}

	public AbstractFzyException() {
		this(HttpStatus.INTERNAL_SERVER_ERROR, "", "");
	}

	/**
	 * The cause's own message may be null, and it becomes this exception's message.
	 */
	public AbstractFzyException(Throwable e) {
		this(HttpStatus.INTERNAL_SERVER_ERROR, e.getMessage(), e);
	}

	@Override
	public HttpStatus getHttpStatus() {
		return httpStatus;
	}

	@Override
	public String getCode() {
		return code;
	}

	/**
	 * Returns the field set by the constructors or setMessage, not Throwable's stored detail
	 * message.
	 */
	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public boolean isBusinessException() {
		return businessException;
	}

	///////////////////////////////////////////////////////////////////////////
	// ===============================setter======================
	///////////////////////////////////////////////////////////////////////////



	public AbstractFzyException setHttpStatus(HttpStatus httpStatus) {
		this.httpStatus = httpStatus;
		status = httpStatus.value();
		return this;
	}

	/**
	 * HttpStatus.valueOf throws IllegalArgumentException for a number with no matching constant,
	 * such as 999, and then neither field changes.
	 */
	public AbstractFzyException setStatus(int status) {
		this.httpStatus = HttpStatus.valueOf(status);
		this.status = status;
		return this;
	}

	public AbstractFzyException setCode(String code) {
		this.code = code;
		return this;
	}

	public AbstractFzyException setMessage(String message) {
		this.message = message;
		return this;
	}

	public AbstractFzyException setType(String type) {
		this.type = type;
		return this;
	}


	///////////////////////////////////////////////////////////////////////////
	// ==============================extra===============================
	///////////////////////////////////////////////////////////////////////////


	public AbstractFzyException setData(String key, Object value) {
		// The map is created on first use. A repeated key overwrites the earlier value. The field
		// is marked JsonIgnore and toSimpleJson does not include it.
		if (data == null) {
			data = new HashMap<>();
		}
		data.put(key, value);
		return this;
	}


	@Override
	public JSON toSimpleJson() {
		// 准备一个 json 对象用来存储信息
		JSONObject exceptionInfo = new JSONObject();
		exceptionInfo.put("http_status", getHttpStatus());
		exceptionInfo.put("status",getStatus());
		exceptionInfo.put("business_exception", isBusinessException());
		exceptionInfo.put("message", getMessage());
		exceptionInfo.put("code", getCode());

		// 记录 HTTP 请求相关
		try {
			// Any exception thrown while reading the request is swallowed and drops only the
			// "http" block; the core fields are already in place.
			HttpServletRequest request = RequestWrap.getRequest();
			// http json
			JSONObject http = new JSONObject();
			http.put("url", request.getRequestURL());
			http.put("method", request.getMethod().toLowerCase());
			// Reads requestId from the logging MDC of the current thread; it is null if nothing
			// was stored under that key.
			http.put("request_id", MDC.get("requestId"));

			exceptionInfo.put("http", http);
		} catch (Exception ignored) {

		}
		return exceptionInfo;
	}
}
