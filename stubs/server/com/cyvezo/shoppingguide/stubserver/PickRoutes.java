// Part of the stand-in API server (see GuideServer): the home pager's goods. "home/pick" pages the pick goods;
// "home/goods" pages the goods of one channel (param channel), ordered by param sort (0 as listed, 1 sales, 2 price).
package com.cyvezo.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class PickRoutes {

    static final int PAGE_SIZE = 20;

    static void register(Map<String, GuideServer.Route> routes) {
        routes.put("home/pick", new GuideServer.Route() {
            @Override
            public Object answer(Map<String, String> params, GuideServer server) {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonElement item : server.data().getAsJsonObject("pick").getAsJsonArray("goods")) {
                    goods.add(item.getAsJsonObject());
                }
                return page(goods, params);
            }
        });
        routes.put("home/goods", new GuideServer.Route() {
            @Override
            public Object answer(Map<String, String> params, GuideServer server) {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonElement item : server.data().getAsJsonObject("pick").getAsJsonArray("channel_goods")) {
                    if (item.getAsJsonObject().get("channel").getAsString().equals(params.get("channel"))) {
                        goods.add(item.getAsJsonObject());
                    }
                }
                if ("1".equals(params.get("sort"))) {
                    goods.sort(Comparator.comparingInt((JsonObject item) -> item.get("sales").getAsInt()).reversed());
                } else if ("2".equals(params.get("sort"))) {
                    goods.sort(Comparator.comparingDouble((JsonObject item) -> item.get("price").getAsDouble()));
                }
                return page(goods, params);
            }
        });
    }

    private static JsonArray page(List<JsonObject> goods, Map<String, String> params) {
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(goods.size(), page * PAGE_SIZE); i++) {
            answer.add(goods.get(i));
        }
        return answer;
    }
}
