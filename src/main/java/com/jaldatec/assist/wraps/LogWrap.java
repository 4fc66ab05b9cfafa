/*
 * Returns the SLF4J logger for a given class through LoggerFactory.
 */
package com.jaldatec.assist.wraps;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogWrap {
    public static Logger getLogger(Class clazz){
        return LoggerFactory.getLogger(clazz);
    }
}
