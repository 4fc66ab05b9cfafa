package com.jaldatec.assist.global.exception;

import com.alibaba.fastjson.JSON;

import org.springframework.http.HttpStatus;

/**
 * Common view of the project's exceptions. toSimpleJson returns a fastjson JSON value.
 */
public interface IFzyException  {
	/**
	 * HTTP 协议响状态码
	 * @return
	 */
	HttpStatus getHttpStatus();

	/**
	 * 自定义状态码
	 * @return
	 */
	String getCode();

	/**
	 * 错误信息
	 * @return
	 */
	String getMessage();


	/**
	 * 是否是业务异常
	 * @return
	 */
	boolean isBusinessException();



	/**
	 * 输入精简的 json 异常
	 * @return
	 */
	JSON toSimpleJson();
}
