/*
 * Callback contract that takes any arguments and may throw any exception.
 */
package com.jaldatec.assist.define;

public interface ICallback {

	void execute(Object... args) throws Exception;

}
