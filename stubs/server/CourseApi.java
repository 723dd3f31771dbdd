// Stand-in for the school's backend server (stubs/server, see HznServer): its course evaluations endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Course evaluations (data().evaluations, CommentListinfor's fields with the names of the class,
 * subject and teacher, and scores [{A02003 item, A02003Text, A02004 score}] of the PKZB items):
 * api/InsertExecisesCourse keeps one from "item|score*item|score" and answers its key as message;
 * api/GetDetailByExecises answers its scores.
 */
final class CourseApi {
    private CourseApi() {}

    static void register(HznServer s) {
        s.route("api/InsertExecisesCourse", call -> {
            JsonObject codes = s.data().getAsJsonObject("codes"), evaluation = new JsonObject();
            evaluation.addProperty("JHXKEYA", s.newKey());
            for (String f : new String[]{"A01001", "A01002", "A01003", "A01004", "A01005"}) evaluation.addProperty(f, call.param(f));
            evaluation.addProperty("A01001Text", name(s.data().getAsJsonArray("classes"), "codeALLID", call.param("A01001"), "codeAllName"));
            evaluation.addProperty("A01002Text", name(codes.getAsJsonArray("KM"), "codeALLID", call.param("A01002"), "codeAllName"));
            evaluation.addProperty("A01005Text", name(s.data().getAsJsonArray("teachers"), "JHXKEYA", call.param("A01005"), "A01003"));
            evaluation.addProperty("content", call.param("Content"));
            JsonArray scores = new JsonArray();
            for (String pair : call.param("Scores").split("\\*")) {
                String[] item = pair.split("\\|");
                JsonObject score = new JsonObject();
                score.addProperty("A02003", item[0]);
                score.addProperty("A02003Text", name(codes.getAsJsonArray("PKZB"), "codeALLID", item[0], "codeAllName"));
                score.addProperty("A02004", item[1]);
                scores.add(score);
            }
            evaluation.add("scores", scores);
            s.data().getAsJsonArray("evaluations").add(evaluation);
            return HznServer.v1("0", evaluation.get("JHXKEYA").getAsString(), evaluation);
        });
        s.route("api/GetDetailByExecises", call -> {
            for (JsonElement e : s.data().getAsJsonArray("evaluations")) {
                if (e.getAsJsonObject().get("JHXKEYA").getAsString().equals(call.param("ExecisesKey"))) {
                    return HznServer.v1("0", "", e.getAsJsonObject().get("scores"));
                }
            }
            return HznServer.v1("1", "评价不存在", null);
        });
    }

    /** The nameField of the row of rows whose idField is id; "" when there is none. */
    private static String name(JsonArray rows, String idField, String id, String nameField) {
        for (JsonElement r : rows) {
            if (r.getAsJsonObject().get(idField).getAsString().equals(id)) return r.getAsJsonObject().get(nameField).getAsString();
        }
        return "";
    }
}
