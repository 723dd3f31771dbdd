// Stand-in for the school's backend server (stubs/server, see HznServer): its units and their teachers endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The school's units (data().orgs, CodeInfor's fields, prtCode "" at the top) and their teachers
 * (data().teachers: JHXKEYA, A01003, org). A unit answers crtCode = its own code when it holds
 * teachers, else the code of its first child unit.
 */
final class OrgApi {
    private OrgApi() {}

    static void register(HznServer s) {
        s.route("api/GetNoticeCanOrg", call -> HznServer.v1("0", "", units(s, "")));
        s.route("api/GetNoticeCanChildOrg", call -> HznServer.v1("0", "", units(s, call.param("OrgKey"))));
        s.route("api/GetTeacherByOrg", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("teachers")) {
                if (e.getAsJsonObject().get("org").getAsString().equals(call.param("OrgKey"))) out.add(e);
            }
            return HznServer.v1("0", "", out);
        });
    }

    private static JsonArray units(HznServer s, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray("orgs")) {
            JsonObject org = e.getAsJsonObject();
            if (!org.get("prtCode").getAsString().equals(parent)) continue;
            JsonArray children = units(s, org.get("codeALLID").getAsString());
            JsonObject unit = org.deepCopy();
            unit.add("crtCode", children.isEmpty() ? org.get("codeALLID") : children.get(0).getAsJsonObject().get("codeALLID"));
            out.add(unit);
        }
        return out;
    }
}
