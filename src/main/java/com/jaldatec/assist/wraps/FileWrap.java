/*
 * Reads a whole file into a string and writes a string to a file, both as UTF-8.
 */
package com.jaldatec.assist.wraps;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件读写，内容按 UTF-8 处理
 */
public class FileWrap {

    public static String getFileContent(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /**
     * 写入文件，已存在的文件会被覆盖
     */
    public static void writeToFile(String path, String content) throws IOException {
        // Files.write with no options creates or truncates the file but not its parent
        // directories, which must already exist.
        Files.write(Paths.get(path), content.getBytes(StandardCharsets.UTF_8));
    }
}
