// Stand-in for the school's backend server (stubs/server, see HznServer): its students' leave endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Students' leave (data().leaves, StudentDeleteInfor's wire names plus orgKey, the class's code).
 * Student/16 lists the open ones ("请假中") in a unit (a class or a grade above it), on a date
 * (yyyy-MM-dd between start and end) and with a name containing the given one, page "index" of
 * "size" rows; Student/17 closes one (销假) with a reason.
 */
final class LeaveApi {
    private static final String OPEN = "请假中";

    private LeaveApi() {}

    static void register(HznServer s) {
        s.route("Student/16", call -> {
            String org = call.param("org"), date = call.param("date");
            int size = Integer.parseInt(call.param("size")), skip = Integer.parseInt(call.param("index")) * size;
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("leaves")) {
                JsonObject leave = e.getAsJsonObject();
                if (!leave.get("state").getAsString().equals(OPEN) || !leave.get("name").getAsString().contains(call.param("name"))
                        || !org.isEmpty() && !within(s, leave.get("orgKey").getAsString(), org)
                        || !date.isEmpty() && (date.compareTo(leave.get("start").getAsString().substring(0, 10)) < 0
                        || date.compareTo(leave.get("end").getAsString().substring(0, 10)) > 0)) continue;
                if (skip-- <= 0 && list.size() < size) list.add(leave);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return HznServer.answer(0, "", data);
        });
        s.route("Student/17", call -> {
            if (call.param("reason").isEmpty()) return HznServer.answer(1, "请填写销假原因", null);
            for (JsonElement e : s.data().getAsJsonArray("leaves")) {
                JsonObject leave = e.getAsJsonObject();
                if (!leave.get("key").getAsString().equals(call.param("key"))) continue;
                if (!leave.get("state").getAsString().equals(OPEN)) return HznServer.answer(1, "该请假已销假", null);
                leave.addProperty("state", "已销假");
                leave.addProperty("closeReason", call.param("reason"));
                return HznServer.answer(0, "操作成功", leave);
            }
            return HznServer.answer(1, "请假记录不存在", null);
        });
    }

    /** Whether the class is the unit or lies under it in data().classes. */
    private static boolean within(HznServer s, String unit, String org) {
        while (!unit.isEmpty()) {
            if (unit.equals(org)) return true;
            String parent = "";
            for (JsonElement e : s.data().getAsJsonArray("classes")) {
                if (e.getAsJsonObject().get("codeALLID").getAsString().equals(unit)) parent = e.getAsJsonObject().get("prtCode").getAsString();
            }
            unit = parent;
        }
        return false;
    }
}
