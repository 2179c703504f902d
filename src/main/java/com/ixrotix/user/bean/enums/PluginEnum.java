/*
 * Declares three constants with no codes, fields or conversion methods, so only their name and
 * ordinal identify them.
 */
package com.ixrotix.user.bean.enums;

public enum PluginEnum {

    UN_HMS_CORE,
    ALL,
    UN_GMS

}
