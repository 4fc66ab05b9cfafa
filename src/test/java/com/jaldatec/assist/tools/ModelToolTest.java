/*
 * Checks that ModelTool fills a template from table metadata and writes the result, once with a
 * template file on disk and once with a template served over HTTP by a throwaway local server. The
 * package line is derived from the part of the output path after src/main/java.
 */
package com.jaldatec.assist.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModelToolTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards.
     */
    @TempDir
    Path dir;

    private static MysqlTool.TableInfo userTable() {
        MysqlTool.ColumnInfo id = new MysqlTool.ColumnInfo();
        id.setColumnName("user_id");
        id.setRemarks("编号");
        id.setTypeName("BIGINT");
        MysqlTool.ColumnInfo name = new MysqlTool.ColumnInfo();
        name.setColumnName("user_name");
        name.setRemarks("名称");
        name.setTypeName("VARCHAR");
        MysqlTool.TableInfo table = new MysqlTool.TableInfo();
        table.setTableName("t_user");
        table.setBeanName("UserModel");
        table.setColumnInfoList(Arrays.asList(id, name));
        return table;
    }

    @Test
    void writesModelFromLocalTemplate() throws Exception {
        Path template = Files.write(dir.resolve("model.tpl"),
                "${javaPackage}\n\npublic interface ${beanName} {\n${fieldList}}\n".getBytes(StandardCharsets.UTF_8));
        // ${beanName} in the output path is replaced by UserModel, and the directories under dir
        // do not exist beforehand, so generation creates them.
        ModelTool.generalModelTable(userTable(), dir + "/src/main/java/com/demo/model/${beanName}.java", template.toString());

        String model = new String(Files.readAllBytes(dir.resolve("src/main/java/com/demo/model/UserModel.java")), StandardCharsets.UTF_8);
        assertTrue(model.startsWith("package com.demo.model;\n\npublic interface UserModel {\n"));
        // Each column becomes a tab-indented doc comment holding its remarks and type, followed by
        // a String constant named after the upper-cased column and holding the column name,
        // whatever the SQL type.
        assertTrue(model.contains("\t * 编号\n\t * BIGINT\n\t */\n\tString USER_ID = \"user_id\";\n"));
        assertTrue(model.contains("\tString USER_NAME = \"user_name\";\n"));
    }

    @Test
    void readsTemplateOverHttp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/model.tpl", exchange -> {
            byte[] body = "${javaPackage} // ${tableName}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/model.tpl";
            ModelTool.generalModelTable(userTable(), dir + "/src/main/java/demo/User.java", url);
            // Exact equality shows that nothing is added to the filled template, not even a
            // newline.
            assertEquals("package demo; // t_user", new String(Files.readAllBytes(dir.resolve("src/main/java/demo/User.java")), StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }
}
