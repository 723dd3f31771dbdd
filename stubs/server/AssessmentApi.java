// Stand-in for the school's backend server (stubs/server, see HznServer): its assessment forms endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Assessment forms: data().assessmentFields holds each category's fields (HealthFiedValue's wire
 * names). Class/7 answers a category's fields; Class/8 takes the filled fields (JSON list of
 * {id = tableId + fieldId, fieldValue}), refuses an empty required one and keeps the record in
 * data().assessments.
 */
final class AssessmentApi {
    private AssessmentApi() {}

    static void register(HznServer s) {
        s.route("Class/7", call -> {
            JsonElement fields = s.data().getAsJsonObject("assessmentFields").get(call.param("category"));
            if (fields == null) return HznServer.answer(1, "没有该类别的表单", null);
            JsonObject data = new JsonObject();
            data.add("fields", fields);
            return HznServer.answer(0, "", data);
        });
        s.route("Class/8", call -> {
            JsonElement fields = s.data().getAsJsonObject("assessmentFields").get(call.param("category"));
            if (fields == null) return HznServer.answer(1, "没有该类别的表单", null);
            JsonObject sent = new JsonObject(), values = new JsonObject();
            for (JsonElement e : JsonParser.parseString(call.param("fields")).getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                sent.add(f.get("id").getAsString(), f.get("fieldValue"));
            }
            for (JsonElement e : (JsonArray) fields) {
                JsonObject f = e.getAsJsonObject();
                String id = f.get("tableId").getAsString() + f.get("fieldId").getAsString();
                String value = sent.has(id) ? sent.get(id).getAsString() : "";
                if (value.isEmpty() && f.get("fieldRequire").getAsString().equals("1")) {
                    return HznServer.answer(1, f.get("fieldName").getAsString() + "为必填", null);
                }
                values.addProperty(id, value);
            }
            JsonObject record = new JsonObject();
            record.addProperty("key", s.newKey());
            record.addProperty("relkey", call.param("relkey"));
            record.addProperty("category", call.param("category"));
            record.add("values", values);
            s.data().getAsJsonArray("assessments").add(record);
            return HznServer.answer(0, "新增成功", record);
        });
    }
}
