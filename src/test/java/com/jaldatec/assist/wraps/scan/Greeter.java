/*
 * Provides one interface and two nested implementations, Hello and Hi, which the package scan in
 * WrapsTest must find and instantiate.
 */
package com.jaldatec.assist.wraps.scan;

/**
 * An interface and two implementations for ClassWrap's package scan.
 */
public interface Greeter {

    String greet();

    class Hello implements Greeter {
        @Override
        public String greet() {
            return "hello";
        }
    }

    class Hi implements Greeter {
        @Override
        public String greet() {
            return "hi";
        }
    }
}
