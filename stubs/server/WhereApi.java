// Stand-in for the school's backend server (stubs/server, see HznServer): its staff whereabouts endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Staff whereabouts (data().wheres, StaffInfor's fields): api/AddWhere keeps a record of the signed-in
 * user (type: the name of its RYQXLX code) and answers its key as message; api/AddWhereSource adds a
 * photo (Base64) to it; api/GetSelfAllWhere pages a person's records, newest first (Index from 0).
 */
final class WhereApi {
    private WhereApi() {}

    static void register(HznServer s) {
        s.route("api/AddWhere", call -> {
            JsonObject user = s.data().getAsJsonObject("user");
            JsonObject where = PostApi.add(s, "wheres", call);
            where.add("keyb", user.get("teaKey"));
            where.add("name", user.get("teaName"));
            where.addProperty("imgUrl", "");
            where.addProperty("type", call.param("Type"));
            for (JsonElement c : s.data().getAsJsonObject("codes").getAsJsonArray("RYQXLX")) {
                if (c.getAsJsonObject().get("codeALLID").getAsString().equals(call.param("Type"))) where.add("type", c.getAsJsonObject().get("codeAllName"));
            }
            where.addProperty("address", call.param("Address"));
            where.addProperty("reason", call.param("Reason"));
            where.addProperty("location", call.param("Location"));
            where.addProperty("endTime", call.param("EndTime"));
            return HznServer.v1("0", where.get("key").getAsString(), where);
        });
        s.route("api/AddWhereSource", call -> PostApi.addImage(s, "wheres", call.param("WhereKey"), call.param("Image")));
        s.route("api/GetSelfAllWhere", call -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : s.data().getAsJsonArray("wheres")) {
                if (e.getAsJsonObject().get("keyb").getAsString().equals(call.param("PersonKey"))) mine.add(0, e);
            }
            int size = Integer.parseInt(call.param("Size")), from = Integer.parseInt(call.param("Index")) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < mine.size() && i < from + size; i++) page.add(mine.get(i));
            return HznServer.v1("0", "", page);
        });
    }
}
