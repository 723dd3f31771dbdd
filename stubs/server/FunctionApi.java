// Stand-in for the school's backend server (stubs/server, see HznServer): its function modules endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * The signed-in user's function modules: User/0 answers data().functionGroups, each with its
 * "managers", the data().functions whose comma list groupKey names the group (relkey: the user's).
 */
final class FunctionApi {
    private FunctionApi() {}

    static void register(HznServer s) {
        s.route("User/0", call -> {
            if (!s.data().getAsJsonObject("user").get("relKey").getAsString().equals(call.param("relkey"))) {
                return HznServer.answer(1, "用户不存在", null);
            }
            JsonArray list = new JsonArray();
            for (JsonElement g : s.data().getAsJsonArray("functionGroups")) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                JsonArray managers = new JsonArray();
                for (JsonElement f : s.data().getAsJsonArray("functions")) {
                    if (Arrays.asList(f.getAsJsonObject().get("groupKey").getAsString().split(",")).contains(group.get("groupKey").getAsString())) {
                        managers.add(f);
                    }
                }
                group.add("managers", managers);
                list.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return HznServer.answer(0, "", data);
        });
    }
}
