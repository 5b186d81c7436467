/*
 * Builds signed query maps for Api. encodeRoute turns a route into the r value, and sign copies
 * the caller's params into a sorted map, adds the user id when logged in, and appends a sign value
 * from signature. signature hashes every other pair in name order, joined with the secret.
 */
package com.cyvezo.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import com.cyvezo.shoppingguide.util.common.LoginChecker;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：路由编码，加上登录用户，按参数名排序后与密钥一起取 MD5
 */
public class RequestSigner {

    /**
     * Appended last in signature, after all sorted pairs.
     */
    private static final String SECRET = "guide-app-key";

    public static String encodeRoute(String route) {
        // Uses the URL-safe alphabet with no line breaks so the route fits in one query value.
        return Base64.encodeToString(route.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static Map<String, String> sign(Map<String, Object> params, Context context) {
        // The TreeMap keeps keys in name order, the same order that signature walks.
        Map<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values become strings through String.valueOf, so a null value is sent as the text
            // null.
            signed.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        String userId = LoginChecker.getUserId(context);
        // Logged-out requests carry no uid; when logged in, any uid the caller supplied is
        // overwritten.
        if (userId != null) {
            signed.put("uid", userId);
        }
        // The signature covers every other parameter, including r and uid.
        signed.put("sign", signature(signed));
        return signed;
    }

    /**
     * 除 sign 外的参数按名排序拼接后与密钥取 MD5
     */
    public static String signature(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Skipping sign means a map that is already signed gives the same result when hashed
            // again.
            if (!"sign".equals(entry.getKey())) {
                // Example: r=x and ids=1,2 produce "ids=1,2&r=x&", followed by the secret.
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append(SECRET);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // Each byte yields two lowercase hex digits, 32 digits in all for MD5.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected.
            throw new IllegalStateException(e);
        }
    }
}
