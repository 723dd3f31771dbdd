// Stand-in for the school's backend server (stubs/server, see HznServer): its students' growth records endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Students' growth records (data().growRecords, ListBeanX's wire names plus student): Student/18 answers a student's, pictures as this server's file addresses. */
final class GrowApi {
    private GrowApi() {}

    static void register(HznServer s) {
        s.route("Student/18", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("growRecords")) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                if (!record.get("student").getAsString().equals(call.param("key"))) continue;
                JsonArray images = new JsonArray();
                for (JsonElement name : record.getAsJsonArray("images")) images.add(s.url() + "files/" + name.getAsString());
                record.add("images", images);
                list.add(record);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return HznServer.answer(0, "", data);
        });
    }
}
