/*
 * Wraps the OkHttpUtils request builder to send GET or POST requests; the response string goes to
 * the caller's StringCallback. Each method first drops any url that does not begin with "http",
 * which lets "https" through. A dropped url returns without sending a request and without calling
 * the callback. Every request carries the cookie string from CookieUtil.getAllCookie. The token
 * POST and the GET also add the UC00OOIIll11 header from getUCCookie.
 */
package com.jalnorio.wtyvideoplayerkit.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Description : Http 请求
 */
public class HttpUtil {
    /**
     * Description:带token的POST请求
     *
     * @param token 放入请求头的token
     * @param url 请求的地址
     * @param params 请求参数
     * @param stringCallback 请求的回调
     */
    public static void OkPostVideoUrl(String token, String url, Map<String, String> params, StringCallback stringCallback) {
        //过滤掉不是http开头的地址
        if (!url.startsWith("http")) return;
        //添加进头部的有Cookie方便服务器识别请求来自哪个用户
        OkHttpUtils.post()//
                .url(url)//
                .params(params)
                .addHeader("Cookie", CookieUtil.getAllCookie())
                .addHeader("UC00OOIIll11", CookieUtil.getUCCookie())
                .addHeader("token", token)
                .build()
                .execute(stringCallback);
    }

    /**
     * Description: OKHTTP POST 请求
     */
    public static void OkPost(String url, Map<String, String> params, StringCallback stringCallback) {
        //过滤掉不是http开头的地址
        if (!url.startsWith("http")) return;

        // The map's entries are sent as separate form fields. Only the Cookie header is added
        // here, not the UC00OOIIll11 one.
        OkHttpUtils.post()//
                .url(url)//
                .params(params)
                .addHeader("Cookie", CookieUtil.getAllCookie())
                .build()
                .execute(stringCallback);
    }

    /**
     * OKHTPP POST请求,参数合并成一个后传过去
     */
    public static void OkPost(String url, String params, StringCallback stringCallback) {
        //过滤掉不是http开头的地址
        if (!url.startsWith("http")) return;

        // The whole params string goes into a single form field named "entity", so the server must
        // read its payload from that one field.
        OkHttpUtils.post()//
                .url(url)//
                .addParams("entity", params)
                .addHeader("Cookie", CookieUtil.getAllCookie())
                .build()
                .execute(stringCallback);
    }


    /**
     * Description:okhttp GET请求
     */
    public static void OkGet(String url, StringCallback stringCallback) {
        //过滤掉不是http开头的地址
        if (!url.startsWith("http")) return;

        // There is no params argument, so any query values must already be in the url.
        OkHttpUtils.get()//
                .url(url)//
                .addHeader("Cookie", CookieUtil.getAllCookie())
                .addHeader("UC00OOIIll11", CookieUtil.getUCCookie())
                .build()
                .execute(stringCallback);
    }

}
