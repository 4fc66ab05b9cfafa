/*
 * Loads any Spring resource location fully into a UTF-8 string.
 */
package com.jaldatec.assist.wraps;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.util.StreamUtils;

/**
 * 资源读取，位置可以是 http 地址、file: 或 classpath: 路径
 */
public class ResourceWrap {

    public static String readAsString(String location) throws IOException {
        // try-with-resources closes the stream even when reading fails; DefaultResourceLoader
        // looks up a location on the classpath when it has no prefix and is not a URL.
        try (InputStream in = new DefaultResourceLoader().getResource(location).getInputStream()) {
            return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
        }
    }
}
