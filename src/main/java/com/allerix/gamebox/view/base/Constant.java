/*
 * Process-wide static string holder; it is null until setMessageNum is first called.
 */
package com.allerix.gamebox.view.base;

/**
 * 未读消息数
 */
public class Constant {
    private static String messageNum;

    public static String getMessageNum() {
        return messageNum;
    }

    public static void setMessageNum(String messageNum) {
        Constant.messageNum = messageNum;
    }
}
