// Part of the stand-in API server (see GuideServer): the category tab's route: the level-1 categories in their order,
// each with the level-2 categories whose parent it is; a level-1 category with no level-2 category is left out.
package com.cyvezo.shoppingguide.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class CategoryRoutes {

    static void register(Map<String, GuideServer.Route> routes) {
        routes.put("list/cates", new GuideServer.Route() {
            @Override
            public Object answer(Map<String, String> params, GuideServer server) {
                JsonObject categories = server.data().getAsJsonObject("categories");
                JsonArray answer = new JsonArray();
                for (JsonElement element : categories.getAsJsonArray("level1")) {
                    JsonObject level1 = element.getAsJsonObject();
                    JsonArray children = new JsonArray();
                    for (JsonElement level2 : categories.getAsJsonArray("level2")) {
                        if (level2.getAsJsonObject().get("parent").equals(level1.get("id"))) {
                            JsonObject child = new JsonObject();
                            child.add("name", level2.getAsJsonObject().get("name"));
                            children.add(child);
                        }
                    }
                    if (children.size() > 0) {
                        JsonObject item = new JsonObject();
                        item.add("name", level1.get("name"));
                        if (level1.has("image")) {
                            item.add("image", level1.get("image"));
                        }
                        item.add("children", children);
                        answer.add(item);
                    }
                }
                return answer;
            }
        });
    }
}
