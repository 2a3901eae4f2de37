/*
 * Keeps a database table name as a public constant.
 */
package com.whatyplugin.imooc.logic.db;

public class MoocContentProvider {
    //学习记录表名,与LearnRecordOpenHelper.onCreate建的表一致
    public static final String HOMEWORK_LearnRecord_NAME = "learnrecord";
}
