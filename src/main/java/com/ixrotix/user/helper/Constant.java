/*
 * Database file name and schema version read by MySqliteHelper; raising VERSION triggers
 * onUpgrade.
 */
package com.ixrotix.user.helper;

public class Constant {

    public static final int VERSION = 4; // 版本1-初始 版本2：新增用户操作日志表和最新权限表 版本3：COORDINATES等表新增字段weatherDate、weather等 版本4：COORDINATES等表新增字段temperature
    public static final String DBNAME = "tripList.db";

}
