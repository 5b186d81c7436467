// Part of the stand-in API server (see GuideServer): the nine page's routes nine/index, nine/goods and nine/gather.
package com.cyvezo.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NineRoutes {

    static final int PAGE_SIZE = 10;

    static void register(Map<String, GuideServer.Route> routes) {
        // the nine page: its navigation entries and goods tabs
        routes.put("nine/index", (params, server) -> {
            JsonObject index = new JsonObject();
            index.add("navigations", nine(server).get("navigations"));
            index.add("tabs", nine(server).get("tabs"));
            return index;
        });
        // one page of the goods of tab "tab"
        routes.put("nine/goods", (params, server) -> {
            List<JsonElement> tabGoods = new ArrayList<>();
            for (JsonElement item : nine(server).getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("tab").getAsString().equals(params.get("tab"))) {
                    tabGoods.add(item);
                }
            }
            int from = Math.min((Integer.parseInt(params.get("page")) - 1) * PAGE_SIZE, tabGoods.size());
            return tabGoods.subList(from, Math.min(from + PAGE_SIZE, tabGoods.size()));
        });
        // the goods that carry tag "tag" (the gather lists)
        routes.put("nine/gather", (params, server) -> {
            JsonArray tagged = new JsonArray();
            for (JsonElement item : nine(server).getAsJsonArray("goods")) {
                if (item.getAsJsonObject().getAsJsonArray("tags").contains(new JsonPrimitive(params.get("tag")))) {
                    tagged.add(item);
                }
            }
            return tagged;
        });
    }

    private static JsonObject nine(GuideServer server) {
        return server.data().getAsJsonObject("nine");
    }
}
