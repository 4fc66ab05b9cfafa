/*
 * Generates a Java model source file from a MySQL table description by filling `${key}`
 * placeholders in a template. `generalModelTable` drives the flow: it resolves the output path,
 * derives the package from it through `JavaBeanPath`, and builds one field block per column with
 * `resolveFieldList`. It then reads the template through `readModelTemplate`, substitutes every
 * value with `resolveReplacer`, and writes the result with `saveModel`. The parameter map is
 * filled in stages, and each stage depends on values added by the one before it. Templates are
 * cached in a static map for reuse across calls.
 */
package com.jaldatec.assist.tools;

import com.jaldatec.assist.define.Assist;
import com.jaldatec.assist.wraps.FileWrap;
import com.jaldatec.assist.wraps.ResourceWrap;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

public class ModelTool
{


    /**
     * Plain placeholder delimiters; `resolveReplacer` uses them only as a quick check before
     * running the regex.
     */
    private static final String REPLACER_PRE                 = "${";
    private static final String REPLACER_CLO                 = "}";

    private static final String REPLACER_PRE_PATTERN         = "\\$\\{";
    private static final String REPLACER_CLO_PATTERN         = "\\}";

    /**
     * Per-column block filled once per column; e.g. column `user_id` yields a constant `USER_ID =
     * "user_id"` preceded by its remarks and type name.
     */
    private static final String REPLACER_FIELD               = "\t/**\n" +
            "\t * ${remarks}\n" +
            "\t * ${typeName}\n" +
            "\t */\n" +
            "\tString ${columnNameUpper} = \"${columnName}\";";

    /**
     * Keyed by the template path string. An entry is never removed, so a template edited after its
     * first read is not reloaded in this JVM.
     */
    private static Map<String, String>                    modelTemplateMap       = new HashMap<>();

    /**
     * The order matters: the table keys must be present before `filePath` is resolved, and the
     * package is parsed from the resolved path. `fieldList` must be in the map before the template
     * is substituted.
     */
    public static void generalModelTable(MysqlTool.TableInfo tableInfo, String filePath, String modelTemplatePath) throws IOException
    {
        Map<String, String> replacerParams = new HashMap<>();
        // 设置表相关信息
        replacerParams.put("tableName", tableInfo.getTableName());
        replacerParams.put("beanName", tableInfo.getBeanName());
        replacerParams.put("humpTableName", tableInfo.getHumpTableName());
        replacerParams.put("lowerTableName", tableInfo.getLowerTableName());

        // e.g. `/proj/src/main/java/com/x/${beanName}.java` with beanName `User` becomes
        // `/proj/src/main/java/com/x/User.java`, giving package `com.x`.
        String modelFilePath = resolveReplacer(filePath, replacerParams);
        JavaBeanPath beanPath = JavaBeanPath.resolve(modelFilePath);
        // 设置包名
        replacerParams.put("packageName", beanPath.getPackageName());
        replacerParams.put("javaPackage", "package " + beanPath.getPackageName() + ";");

        // 设置列字段列表
        replacerParams.put("fieldList", resolveFieldList(tableInfo.getColumnInfoList()));

        // 获取模板，并进行替换内容
        String modelTemplate = readModelTemplate(modelTemplatePath);
        String modelResult = resolveReplacer(modelTemplate, replacerParams);

        // 保存model文件
        saveModel(modelResult, modelFilePath);
    }


    /**
     * Paths starting with `http` (including `https`) are read as a remote resource, and all others
     * as a local file. Either result is cached under the path.
     */
    public static String readModelTemplate(String modelTemplatePath) throws IOException
    {
        if (!modelTemplateMap.containsKey(modelTemplatePath))
        {
            if (StringUtils.startsWith(modelTemplatePath, "http"))
            {
                modelTemplateMap.put(modelTemplatePath, ResourceWrap.readAsString(modelTemplatePath));
            }
            else
            {
                modelTemplateMap.put(modelTemplatePath, FileWrap.getFileContent(modelTemplatePath));
            }
        }
        return modelTemplateMap.get(modelTemplatePath);
    }

    public static void saveModel(String content, String filePath) throws IOException
    {
        Assist.threw(StringUtils.isBlank(filePath), "model存储文件地址不能为空");
        File file = new File(filePath);
        if (!file.exists())
        {
            // Parent directories are created only when the target file does not exist yet. The
            // call throws if they are missing and cannot be created.
            Assist.threw(!file.getParentFile().exists() && !file.getParentFile().mkdirs(), "创建model文件失败");
        }
        FileWrap.writeToFile(filePath, content);
    }

    /**
     * Returns the input unchanged when it is blank, when no params are given, or when it lacks
     * either `${` or `}`. Only letter and digit keys match, so `${table_name}` stays literal. A
     * key absent from the map becomes an empty string, and `quoteReplacement` keeps any `$` or `\`
     * in values literal.
     */
    public static String resolveReplacer(String replacer, Map<String, String> replacerParams)
    {
        if (StringUtils.isBlank(replacer) || replacerParams == null || replacerParams.size() == 0)
        {
            return replacer;
        }
        if (!replacer.contains(REPLACER_PRE) || !replacer.contains(REPLACER_CLO)){
            return replacer;
        }
        Pattern pattern = Pattern.compile("(\\$\\{([a-zA-Z0-9]+)\\})");
        Matcher matcher = pattern.matcher(replacer);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()){
            String key = matcher.group(2);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacerParams.getOrDefault(key, "")));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private static String resolveFieldList(List<MysqlTool.ColumnInfo> columnInfoList)
    {
        // Returns an empty string for a null or empty list. Otherwise it returns one template
        // block per column, each followed by a newline.
        StringBuilder sb = new StringBuilder();
        if (columnInfoList != null && columnInfoList.size() > 0)
        {
            // One map is reused for every column; this works because all four keys are overwritten
            // on each pass.
            Map<String, String> replacerParams = new HashMap<>();
            for (MysqlTool.ColumnInfo columnInfo : columnInfoList)
            {
                replacerParams.put("columnName", columnInfo.getColumnName());
                replacerParams.put("columnNameUpper", StringUtils.upperCase(columnInfo.getColumnName()));
                replacerParams.put("remarks", columnInfo.getRemarks());
                replacerParams.put("typeName", columnInfo.getTypeName());

                sb.append(resolveReplacer(REPLACER_FIELD, replacerParams)).append("\n");
            }
        }
        return sb.toString();
    }

    private static String getReplacer(String name) throws IOException
    {
        return REPLACER_PRE + name + REPLACER_CLO;
    }

    @Data
    private static class JavaBeanPath{
        private String javaDir;
        private String packageName;
        private String beanName;

        private final static String JAVA_PATH = "src/main/java";

        public void setJavaDir(String javaDir)
        {
            this.javaDir = javaDir;
        }

        public void setPackageName(String packageName)
        {
            this.packageName = packageName;
        }

        public void setBeanName(String beanName)
        {
            this.beanName = beanName;
        }

        public String getJavaDir()
        {
            return javaDir;
        }

        public String getPackageName()
        {
            return packageName;
        }

        public String getBeanName()
        {
            return beanName;
        }

        /**
         * e.g. `/proj/src/main/java/com/x/User.java` splits into `/proj/` and `/com/x/User.java`.
         * That gives javaDir `/proj/src/main/java`; blank segments are dropped, the last one
         * becomes bean `User` without `.java`, and the rest join into package `com.x`.
         */
        public static JavaBeanPath resolve(String filePath){
            Assist.threw(StringUtils.isBlank(filePath), "路径不能为空");
            Assist.threw(!StringUtils.contains(filePath, JAVA_PATH), "错误的java文件路径");
            JavaBeanPath beanPath = new JavaBeanPath();
            String[] javaPaths = filePath.split(JAVA_PATH);
            beanPath.setJavaDir(javaPaths[0] + JAVA_PATH);

            if (javaPaths[1].contains("/")){
                List<String> nameList = Arrays.stream(javaPaths[1].split("/"))
                        .filter(name -> !StringUtils.isBlank(name))
                        .collect(Collectors.toList());
                String fileName = nameList.remove(nameList.size() - 1);
                beanPath.setBeanName(fileName.replace(".java", ""));
                beanPath.setPackageName(String.join(".", nameList));
            }else {
                // With no slash after the marker, the remainder is used as the bean name as is,
                // and no package name is set.
                beanPath.setBeanName(javaPaths[1]);
            }
            return beanPath;
        }
    }


}
