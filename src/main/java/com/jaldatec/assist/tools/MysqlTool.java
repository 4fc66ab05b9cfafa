/*
 * Plain data holders that describe a table and its columns for model generation; Lombok's @Data
 * gives them the getters and setters callers use to fill them.
 */
package com.jaldatec.assist.tools;

import java.util.List;

import lombok.Data;

/**
 * Table metadata that ModelTool reads; the caller fills it.
 */
public class MysqlTool
{

    @Data
    public static class TableInfo
    {
        private String tableName;
        private String beanName;
        private String humpTableName;
        private String lowerTableName;
        private List<ColumnInfo> columnInfoList;
    }

    @Data
    public static class ColumnInfo
    {
        private String columnName;
        private String remarks;
        private String typeName;
    }
}
