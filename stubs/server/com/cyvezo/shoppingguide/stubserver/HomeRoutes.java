// Part of the stand-in API server (see GuideServer): the home frame's routes: the channels that are on, in their
// order; the hot keywords by hits; the requesting user's check-in and unread messages; the first float ad that is on.
package com.cyvezo.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeRoutes {

    static void register(Map<String, GuideServer.Route> routes) {
        routes.put("home/channels", new GuideServer.Route() {
            @Override
            public Object answer(Map<String, String> params, GuideServer server) {
                List<JsonObject> channels = new ArrayList<>();
                for (JsonElement channel : home(server).getAsJsonArray("channels")) {
                    if (channel.getAsJsonObject().get("on").getAsBoolean()) {
                        channels.add(channel.getAsJsonObject());
                    }
                }
                channels.sort(Comparator.comparingInt(channel -> channel.get("sort").getAsInt()));
                JsonArray answer = new JsonArray();
                for (JsonObject channel : channels) {
                    JsonObject item = new JsonObject();
                    item.add("id", channel.get("id"));
                    item.add("name", channel.get("name"));
                    answer.add(item);
                }
                return answer;
            }
        });
        routes.put("home/hot", new GuideServer.Route() {
            @Override
            public Object answer(Map<String, String> params, GuideServer server) {
                List<JsonObject> hot = new ArrayList<>();
                for (JsonElement keyword : home(server).getAsJsonArray("hot")) {
                    hot.add(keyword.getAsJsonObject());
                }
                hot.sort(Comparator.comparingInt((JsonObject keyword) -> keyword.get("hits").getAsInt()).reversed());
                JsonArray answer = new JsonArray();
                for (JsonObject keyword : hot) {
                    JsonObject item = new JsonObject();
                    item.add("name", keyword.get("name"));
                    item.add("assign", keyword.get("assign"));
                    answer.add(item);
                }
                return answer;
            }
        });
        // uid: the signed-in user (absent: signed out, not checked in, no messages)
        routes.put("home/sign", new GuideServer.Route() {
            @Override
            public Object answer(Map<String, String> params, GuideServer server) {
                String uid = params.get("uid");
                JsonObject home = home(server);
                int unread = 0;
                if (uid != null && home.getAsJsonObject("messages").has(uid)) {
                    for (JsonElement message : home.getAsJsonObject("messages").getAsJsonArray(uid)) {
                        if (!message.getAsJsonObject().get("read").getAsBoolean()) {
                            unread++;
                        }
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("signed", uid != null && home.getAsJsonArray("signed").contains(new JsonPrimitive(uid)));
                answer.addProperty("unread", unread);
                return answer;
            }
        });
        routes.put("home/float_ad", new GuideServer.Route() {
            @Override
            public Object answer(Map<String, String> params, GuideServer server) {
                for (JsonElement ad : home(server).getAsJsonArray("float_ads")) {
                    if (ad.getAsJsonObject().get("on").getAsBoolean()) {
                        return ad;
                    }
                }
                return null;
            }
        });
    }

    private static JsonObject home(GuideServer server) {
        return server.data().getAsJsonObject("home");
    }
}
