// Stand-in for the school's backend server (stubs/server, see HznServer): its choice lists and the org tree endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Choice lists: code lists by type (data().codes), the school's teachers, subjects or classes, and
 * the tree of a school's units and people for the org pickers. Units are data().orgs (teachers'
 * units, data().teachers) and data().classes (grades and classes, data().students), CodeInfor's
 * fields with prtCode "" at the top; people are {JHXKEYA, A01003, org}. The seed holds one school.
 */
final class CodeApi {
    private CodeApi() {}

    static void register(HznServer s) {
        s.route("api/GetCodeData", call -> {
            JsonElement codes = s.data().getAsJsonObject("codes").get(call.param("CodeType"));
            return codes == null ? HznServer.v1("1", "没有该类型的代码", null) : HznServer.v1("0", "", codes);
        });
        s.route("api/GetSchoolTeacher", call -> school(s).equals(call.param("EnterpriseKey"))
                ? HznServer.v1("0", "", s.data().get("teachers")) : HznServer.v1("1", "学校不存在", null));
        // Type "2": the subjects; otherwise the classes (the units of data().classes under no other).
        s.route("api/GetKMOrClass", call -> {
            if (call.param("Type").equals("2")) return HznServer.v1("0", "", s.data().getAsJsonObject("codes").get("KM"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("classes")) {
                if (units(s, "classes", e.getAsJsonObject().get("codeALLID").getAsString(), null).isEmpty()) out.add(e);
            }
            return HznServer.v1("0", "", out);
        });
        // orgtype "S": grades, classes and students; "T": teachers' units and teachers; "G": those units
        // alone; "TS", "all" or none: both. People come as codeBS "USER", units as "ORG" with crtCode = own code.
        s.route("Org/0", call -> {
            if (!school(s).equals(call.param("enterpriseNO"))) return HznServer.answer(1, "学校不存在", null);
            String type = call.param("orgtype");
            JsonArray list = new JsonArray();
            if (!type.equals("S")) list.addAll(units(s, "orgs", "", type.equals("G") ? null : "teachers"));
            if (type.equals("S") || type.equals("TS") || type.equals("all") || type.isEmpty()) list.addAll(units(s, "classes", "", "students"));
            JsonObject data = new JsonObject();
            data.add("list", list);
            return HznServer.answer(0, "", data);
        });
    }

    static String school(HznServer s) {
        return s.data().getAsJsonObject("enterprise").get("enterpriseNO").getAsString();
    }

    /** The units under parent, each with its sub-units and then its people (from data().<people>, none when null). */
    private static JsonArray units(HznServer s, String kind, String parent, String people) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray(kind)) {
            JsonObject unit = e.getAsJsonObject().deepCopy();
            String code = unit.get("codeALLID").getAsString();
            if (!unit.get("prtCode").getAsString().equals(parent)) continue;
            unit.addProperty("codeBS", "ORG");
            unit.addProperty("crtCode", code);
            JsonArray children = units(s, kind, code, people);
            for (JsonElement p : people == null ? new JsonArray() : s.data().getAsJsonArray(people)) {
                JsonObject person = p.getAsJsonObject();
                if (!person.get("org").getAsString().equals(code)) continue;
                JsonObject node = new JsonObject();
                node.add("codeALLID", person.get("JHXKEYA"));
                node.add("codeName", person.get("A01003"));
                node.add("codeAllName", person.get("A01003"));
                node.addProperty("codeBS", "USER");
                node.addProperty("prtCode", code);
                children.add(node);
            }
            unit.add("children", children);
            out.add(unit);
        }
        return out;
    }
}
