// Part of the server stand-in: sign-up, login, SMS codes, passwords and the agreement pages.
package com.example.administrator.hua_young.server;

import java.util.List;
import java.util.Map;

import static com.example.administrator.hua_young.server.StubServer.fail;
import static com.example.administrator.hua_young.server.StubServer.ok;

class AccountApi {

    AccountApi(StubServer server) {
        Store store = server.store;
        server.route("user/login", req -> {
            Map<String, Object> user = store.userByPhone(req.get("phone"));
            if (user == null || "".equals(user.get("password")) || !user.get("password").equals(req.get("password"))) {
                return fail("账号或密码错误");
            }
            return ok("登录成功", user);
        });
        server.route("user/QQ", req -> loginByAccount(store, req, "qq"));
        server.route("user/weixin", req -> loginByAccount(store, req, "weixin"));
        server.route("user/registerphone", req -> store.userByPhone(req.get("phone")) != null
                ? fail("该手机号已注册") : ok("可以注册", null));
        server.route("user/yzm", req -> ok("成功", store.newCode(req.get("phone"))));
        server.route("user/whetheryzm", req -> store.codes.containsValue(req.get("yzm"))
                ? ok("验证码正确", null) : fail("验证码错误"));
        server.route("user/judgeyzm", req -> store.checkCode(req.get("phone"), req.get("yzm"))
                ? ok("验证码正确", null) : fail("验证码错误"));
        server.route("user/yzmlogin", req -> loginByCode(store, req, "登录成功"));
        server.route("user/boundphone", req -> loginByCode(store, req, "绑定成功"));
        server.route("user/register", req -> {
            if (store.userByPhone(req.get("phone")) != null) {
                return fail("该手机号已注册");
            }
            return ok("注册成功", store.addUser(req.get("phone"), req.get("password")));
        });
        server.route("user/updatemessage", req -> {
            Map<String, Object> user = store.user(req.id("userid"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (req.get("pad") != null && !req.get("pad").equals(user.get("password"))) {
                return fail("当前密码不正确");
            }
            for (Map.Entry<String, List<String>> field : req.params.entrySet()) {
                if (!field.getKey().equals("userid") && !field.getKey().equals("pad")) {
                    user.put(field.getKey(), field.getValue().get(0));
                }
            }
            return ok("修改成功", null);
        });
        server.route("user/updatepassword", req -> {
            Map<String, Object> user = store.userByPhone(req.get("phone"));
            if (user == null || !store.checkCode(req.get("phone"), req.get("yzm"))) {
                return fail("验证码错误");
            }
            user.put("password", req.get("password"));
            return ok("修改成功", null);
        });
        server.route("user/updatephone", req -> {
            if (!store.checkCode(req.get("phone"), req.get("yzm"))) {
                return fail("验证码错误");
            }
            store.user(req.id("userid")).put("phone", req.get("phone"));
            return ok("修改成功", null);
        });
        server.route("user/agreement", req -> {
            Map<?, ?> agreements = (Map<?, ?>) server.seed.get("agreement");
            return ok("成功", agreements.get(req.get("agreement")));
        });
    }

    /** QQ and WeChat login: the user whose account field holds what was given, else bind a phone */
    private static Map<String, Object> loginByAccount(Store store, StubServer.Req req, String field) {
        for (Map<String, Object> user : store.users) {
            if (req.get("postDatas").equals(user.get(field))) {
                return ok("登录成功", user);
            }
        }
        return fail("请绑定手机号");
    }

    /** code login and binding a phone: the code must match; the phone's user is made on first use */
    private static Map<String, Object> loginByCode(Store store, StubServer.Req req, String msg) {
        String phone = req.get("phone");
        if (!store.checkCode(phone, req.get("yzm"))) {
            return fail("验证码错误");
        }
        Map<String, Object> user = store.userByPhone(phone);
        return ok(msg, user != null ? user : store.addUser(phone, ""));
    }
}
