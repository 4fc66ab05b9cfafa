/*
 * Runs three library calls end to end: a range check that fails and is printed as JSON, a model
 * source file generated into a temporary directory from a one-line template, and a map whose
 * underscore keys are turned into camel case. The steps are independent; only the temporary
 * directory links the template that is written to the generation that reads it.
 */
import com.jaldatec.assist.define.Assist;
import com.jaldatec.assist.global.exception.FzyBusinessException;
import com.jaldatec.assist.tools.ModelTool;
import com.jaldatec.assist.tools.MysqlTool;
import com.jaldatec.assist.wraps.FileWrap;
import com.jaldatec.assist.wraps.MapWrap;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A short tour of the library: a validation that fails, a model file written from a template, and
 * a map whose keys are translated.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        try {
            // 120 is above the upper bound 99, so this throws, and the catch prints the
            // exception's JSON form.
            Assist.Validate.rangeInteger(120, 0, 99, "age");
        } catch (FzyBusinessException e) {
            System.out.println("validation failed: " + e.toSimpleJson());
        }

        Path dir = Files.createTempDirectory("assist-example");
        Path template = dir.resolve("model.tpl");
        FileWrap.writeToFile(template.toString(), "${javaPackage}\n\npublic interface ${beanName} {\n${fieldList}}\n");
        MysqlTool.ColumnInfo column = new MysqlTool.ColumnInfo();
        column.setColumnName("user_name");
        column.setRemarks("user name");
        column.setTypeName("VARCHAR");
        MysqlTool.TableInfo table = new MysqlTool.TableInfo();
        table.setTableName("t_user");
        table.setBeanName("UserModel");
        table.setColumnInfoList(Arrays.asList(column));
        // The part of this path after src/main/java, com/demo, becomes the package line that
        // replaces ${javaPackage}.
        String modelPath = dir + "/src/main/java/com/demo/UserModel.java";
        ModelTool.generalModelTable(table, modelPath, template.toString());
        System.out.println("model written to " + modelPath + ":\n" + FileWrap.getFileContent(modelPath));

        Map<String, Object> row = new HashMap<>();
        row.put("user_name", "tom");
        row.put("created_at", "2026-12-16");
        // user_name becomes userName and created_at becomes createdAt; a HashMap prints its
        // entries in no fixed order.
        System.out.println("keys in hump style: " + MapWrap.translateHump(row));
    }
}
