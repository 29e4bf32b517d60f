/*
 * Eagerly created singleton whose only check reports logged in when EMClient's current user is
 * non-null.
 */
package com.example.administrator.hua_young.easechat;

import com.hyphenate.chat.EMClient;

/**
 * 环信聊天的登录状态
 */
public class DemoHelper {

    private static DemoHelper instance = new DemoHelper();

    public static DemoHelper getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().getCurrentUser() != null;
    }
}
