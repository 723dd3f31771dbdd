// Stand-in for the school's backend server (stubs/server, see HznServer): its attendance records, devices, plans and areas endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Attendance: staff records (data().signRecords, Employee/1) and student records
 * (data().studentRecords, Attendance/0 and the counts by type, Attendance/1), filtered and paged
 * (index from 0, size) newest first; code lists (data().codes by codeType, Data/0); the school's
 * devices (data().attdDevices of data().attdDeviceTypes, api/GetEnpAttdDevice, removed by
 * api/RemoveEnpAttdDevice) and their plans (data().attdPlans, AttdPlan/5, 6 and 7); drawn areas
 * (data().attdAreas, api/UploadAttdArea).
 */
final class AttendanceApi {
    private AttendanceApi() {}

    static void register(HznServer s) {
        s.route("Employee/1", call -> {
            // "01" (or nothing) is every device category; a month is "yyyy-MM".
            String category = call.param("category").equals("01") ? "" : call.param("category");
            return page(call, records(s, "signRecords", r -> is(r, "category", category) && is(r, "teaKey", call.param("person"))
                    && is(r, "groupKey", call.param("group")) && is(r, "signType", call.param("signType"))
                    && text(r, "time").startsWith(call.param("month")) && text(r, "teaName").contains(call.param("name"))));
        });
        s.route("Attendance/0", call -> page(call, students(s, call)));
        s.route("Attendance/1", call -> {
            JsonArray counts = new JsonArray();
            for (JsonObject r : students(s, call)) {
                JsonObject count = null;
                for (JsonElement c : counts) if (text(c.getAsJsonObject(), "type").equals(text(r, "type"))) count = c.getAsJsonObject();
                if (count == null) {
                    count = new JsonObject();
                    count.addProperty("type", text(r, "type"));
                    count.addProperty("count", 0);
                    counts.add(count);
                }
                count.addProperty("count", count.get("count").getAsInt() + 1);
            }
            return HznServer.answer(0, "", list(counts));
        });
        s.route("Data/0", call -> {
            JsonElement codes = s.data().getAsJsonObject("codes").get(call.param("codeType"));
            return HznServer.answer(0, "", list(codes == null ? new JsonArray() : codes));
        });
        s.route("api/GetEnpAttdDevice", call -> {
            JsonObject out = HznServer.v1("0", "", devices(s, call.param("EnterpriseKey")));
            out.add("deviceType", s.data().get("attdDeviceTypes"));
            return out;
        });
        s.route("api/RemoveEnpAttdDevice", call -> {
            JsonObject device = device(s, call.param("AttdDeviceID"));
            if (device == null) return HznServer.v1("1", "设备不存在", null);
            s.data().getAsJsonArray("attdDevices").remove(device);
            return HznServer.v1("0", "删除成功", null);
        });
        s.route("AttdPlan/5", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : devices(s, s.data().getAsJsonObject("user").get("teaEnterpriseKey").getAsString())) {
                JsonObject device = new JsonObject();
                device.addProperty("id", text(d, "attdDeviceID"));
                device.addProperty("key", text(d, "attdDeviceID"));
                device.addProperty("name", text(d, "attdDeviceName"));
                device.addProperty("type", text(d, "attdDeviceType"));
                for (String old : new String[]{"defaultplanName", "goplanName", "liveplanName"}) device.addProperty(old, "");
                JsonArray plans = new JsonArray();
                for (JsonElement key : d.getAsJsonArray("plans")) {
                    JsonObject plan = plan(s, key.getAsString());
                    if (plan != null) plans.add(plan);
                }
                device.add("plans", plans);
                out.add(device);
            }
            return HznServer.answer(0, "", list(out));
        });
        s.route("AttdPlan/6", call -> device(s, call.param("key")) == null ? HznServer.answer(1, "设备不存在", null)
                : HznServer.answer(0, "", list(s.data().getAsJsonArray("attdPlans"))));
        s.route("AttdPlan/7", call -> {
            JsonObject device = device(s, call.param("key"));
            if (device == null) return HznServer.answer(1, "设备不存在", null);
            JsonArray plans = call.json.getAsJsonArray("plans");
            for (JsonElement key : plans) {
                if (key.isJsonNull() || plan(s, key.getAsString()) == null) return HznServer.answer(1, "考勤方案不存在", null);
            }
            device.add("plans", plans);
            return HznServer.answer(0, "修改成功", null);
        });
        s.route("api/UploadAttdArea", call -> {
            if (call.param("AreaName").trim().isEmpty()) return HznServer.v1("1", "请输入区域名称", null);
            if (JsonParser.parseString(call.param("AreaData")).getAsJsonArray().size() < 3) return HznServer.v1("1", "区域至少需要3个点", null);
            JsonObject area = new JsonObject();
            area.addProperty("key", s.newKey());
            area.addProperty("relKey", call.param("RelKey"));
            area.addProperty("type", call.param("Type"));
            area.addProperty("areaName", call.param("AreaName").trim());
            area.addProperty("areaData", call.param("AreaData"));
            s.data().getAsJsonArray("attdAreas").add(area);
            return HznServer.v1("0", text(area, "key"), area);
        });
    }

    /** Student records in a date range ("yyyy-MM-dd", either end may be open) and of a device, class, student, type or name. */
    private static List<JsonObject> students(HznServer s, HznServer.Call call) {
        String start = call.param("start"), end = call.param("end");
        return records(s, "studentRecords", r -> is(r, "device", call.param("device")) && is(r, "orgKey", call.param("org"))
                && is(r, "studentKey", call.param("person")) && is(r, "type", call.param("type"))
                && text(r, "name").contains(call.param("name")) && text(r, "time").compareTo(start) >= 0
                && (end.isEmpty() || text(r, "time").substring(0, 10).compareTo(end) <= 0));
    }

    private static List<JsonObject> records(HznServer s, String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray(table)) if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparing((JsonObject r) -> text(r, "time")).reversed());
        return out;
    }

    /** The page "index" (from 0) of "size" records. */
    private static JsonObject page(HznServer.Call call, List<JsonObject> records) {
        int size = Integer.parseInt(call.param("size")), from = Integer.parseInt(call.param("index")) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(records.size(), from + size); i++) out.add(records.get(i));
        return HznServer.answer(0, "", list(out));
    }

    private static List<JsonObject> devices(HznServer s, String enterpriseKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("attdDevices")) if (text(e.getAsJsonObject(), "enterpriseKey").equals(enterpriseKey)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject device(HznServer s, String id) {
        for (JsonElement e : s.data().getAsJsonArray("attdDevices")) if (text(e.getAsJsonObject(), "attdDeviceID").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject plan(HznServer s, String key) {
        for (JsonElement e : s.data().getAsJsonArray("attdPlans")) if (text(e.getAsJsonObject(), "key").equals(key)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject list(Object items) {
        JsonObject data = new JsonObject();
        data.add("list", HznServer.GSON.toJsonTree(items));
        return data;
    }

    /** An empty wanted value matches every record. */
    private static boolean is(JsonObject r, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(text(r, field));
    }

    private static String text(JsonObject r, String field) {
        return r.has(field) && !r.get(field).isJsonNull() ? r.get(field).getAsString() : "";
    }
}
