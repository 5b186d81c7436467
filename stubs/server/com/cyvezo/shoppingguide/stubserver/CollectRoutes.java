// Part of the stand-in API server (see GuideServer): the routes of the favourites tab. Each user's favourites live in
// "collect"."favourites" keyed by uid (an entry marked "invalid" is no longer valid); a delete removes them there.
package com.cyvezo.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CollectRoutes {

    static void register(Map<String, GuideServer.Route> routes) {
        routes.put("collect/list", (params, server) -> favourites(params, server));
        // ids: the comma-separated goods ids to delete; answers the favourites left
        routes.put("collect/delete", (params, server) -> {
            JsonArray list = favourites(params, server);
            List<String> ids = Arrays.asList(params.get("ids").split(","));
            for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getAsJsonObject().get("id").getAsString())) {
                    it.remove();
                }
            }
            return list;
        });
    }

    /** The requesting user's favourites as kept in the data (empty when signed out or unknown). */
    private static JsonArray favourites(Map<String, String> params, GuideServer server) {
        JsonObject all = server.data().getAsJsonObject("collect").getAsJsonObject("favourites");
        String uid = params.get("uid");
        return uid != null && all.has(uid) ? all.getAsJsonArray(uid) : new JsonArray();
    }
}
