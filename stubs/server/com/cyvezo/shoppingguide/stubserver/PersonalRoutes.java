// Part of the stand-in API server (see GuideServer): the routes of the personal centre. The user's name comes from
// "users"; points, earnings ("daysAgo", "amount") and check-in days ("signIns", days ago) from "personal"."accounts"
// keyed by uid; the entries of "personal"."config" marked "login" are for signed-in users only.
package com.cyvezo.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PersonalRoutes {

    static void register(Map<String, GuideServer.Route> routes) {
        routes.put("personal/user", (params, server) -> {
            JsonObject user = server.users().getAsJsonObject(uid(params));
            if (user == null) {
                throw new IllegalArgumentException("unknown user");
            }
            return user;
        });
        routes.put("personal/data", (params, server) -> {
            JsonObject accounts = server.data().getAsJsonObject("personal").getAsJsonObject("accounts");
            JsonObject account = accounts.has(uid(params)) ? accounts.getAsJsonObject(uid(params)) : new JsonObject();
            LocalDate today = LocalDate.now();
            double month = 0;
            double day = 0;
            for (JsonElement e : array(account, "earnings")) {
                int daysAgo = e.getAsJsonObject().get("daysAgo").getAsInt();
                double amount = e.getAsJsonObject().get("amount").getAsDouble();
                LocalDate date = today.minusDays(daysAgo);
                month += date.getYear() == today.getYear() && date.getMonth() == today.getMonth() ? amount : 0;
                day += daysAgo == 0 ? amount : 0;
            }
            Set<Integer> signIns = new HashSet<>();
            for (JsonElement e : array(account, "signIns")) {
                signIns.add(e.getAsInt());
            }
            boolean signed = signIns.contains(0);
            int days = 0;
            while (signIns.contains(days + (signed ? 0 : 1))) {
                days++;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("point", account.has("point") ? account.get("point").getAsInt() : 0);
            data.put("monthEstimate", month);
            data.put("todayEstimate", day);
            data.put("signed", signed);
            data.put("signDays", days);
            return data;
        });
        routes.put("personal/config", (params, server) -> {
            JsonObject config = server.data().getAsJsonObject("personal").getAsJsonObject("config");
            Map<String, Object> data = new HashMap<>();
            data.put("actImage", config.get("actImage").getAsString());
            for (String section : new String[]{"tkTools", "activities", "tools"}) {
                List<String> names = new ArrayList<>();
                for (JsonElement e : array(config, section)) {
                    JsonObject entry = e.getAsJsonObject();
                    if (params.containsKey("uid") || !entry.has("login")) {
                        names.add(entry.get("name").getAsString());
                    }
                }
                data.put(section, names);
            }
            return data;
        });
    }

    private static String uid(Map<String, String> params) {
        String uid = params.get("uid");
        if (uid == null) {
            throw new IllegalArgumentException("not signed in");
        }
        return uid;
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }
}
