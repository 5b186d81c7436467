// Part of the stand-in API server (see GuideServer): the flash-sale ("ddq") rounds of the day, the current one being
// the last that has started by the data's "now" (the clock when absent), and the goods of the round asked for.
package com.cyvezo.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class DdqRoutes {

    static void register(Map<String, GuideServer.Route> routes) {
        routes.put("ddq/rounds", new GuideServer.Route() {
            @Override
            public Object answer(Map<String, String> params, GuideServer server) {
                JsonObject ddq = server.data().getAsJsonObject("ddq");
                String now = ddq.has("now") ? ddq.get("now").getAsString() : new SimpleDateFormat("HH:mm").format(new Date());
                JsonArray rounds = new JsonArray();
                int current = 0;
                for (JsonElement time : ddq.getAsJsonArray("rounds")) {
                    if (time.getAsString().compareTo(now) <= 0) {
                        current = rounds.size();
                    }
                    JsonObject round = new JsonObject();
                    round.addProperty("round_show", time.getAsString());
                    round.addProperty("current", false);
                    rounds.add(round);
                }
                if (rounds.size() > 0) {
                    rounds.get(current).getAsJsonObject().addProperty("current", true);
                }
                return rounds;
            }
        });
        // round: the round's start time, as round_show
        routes.put("ddq/goods", new GuideServer.Route() {
            @Override
            public Object answer(Map<String, String> params, GuideServer server) {
                JsonArray goods = new JsonArray();
                for (JsonElement item : server.data().getAsJsonObject("ddq").getAsJsonArray("goods")) {
                    if (item.getAsJsonObject().get("round").getAsString().equals(params.get("round"))) {
                        goods.add(item);
                    }
                }
                return goods;
            }
        });
    }
}
