// Stand-in for the school's backend server (stubs/server, see HznServer): its packages and orders endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;

/**
 * Packages (套餐) of a school, kept in data().orderTypes: Order/5 adds one, or changes the one under
 * "key"; Order/7 lists a school's. Orders, kept in data().orders: Order/1 adds one for a student of
 * the school with one of its packages; it ends the package's months after its start.
 */
final class OrderApi {
    /** Months of a package by its type ("0", "1", "2"). */
    private static final String[] MONTHS = {"1", "6", "12"};
    private static final String[] FIELDS = {"enterpriseNO", "type", "oldMoney", "money", "memo", "allow_update_time"};

    private OrderApi() {}

    static void register(HznServer s) {
        s.route("Order/5", call -> {
            for (String f : FIELDS) {
                if (call.param(f).isEmpty()) return HznServer.answer(1, "请填写完整数据", null);
            }
            int type = Arrays.asList("0", "1", "2").indexOf(call.param("type"));
            if (type < 0) return HznServer.answer(1, "套餐类型不正确", null);
            JsonArray types = s.data().getAsJsonArray("orderTypes");
            JsonObject item = null;
            for (JsonElement e : types) {
                if (e.getAsJsonObject().get("key").getAsString().equals(call.param("key"))) item = e.getAsJsonObject();
            }
            if (item == null && !call.param("key").isEmpty()) return HznServer.answer(1, "套餐不存在", null);
            if (item == null) {
                item = new JsonObject();
                item.addProperty("key", s.newKey());
                types.add(item);
            }
            for (String f : FIELDS) item.addProperty(f, call.param(f));
            item.addProperty("month", MONTHS[type]);
            return HznServer.answer(0, "设置成功", item);
        });
        s.route("Order/7", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("orderTypes")) {
                if (e.getAsJsonObject().get("enterpriseNO").getAsString().equals(call.param("enterpriseNO"))) list.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return HznServer.answer(0, "", data);
        });
        s.route("Order/1", call -> {
            JsonObject type = null, student = null;
            for (JsonElement e : s.data().getAsJsonArray("orderTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("key").getAsString().equals(call.param("typeKey"))
                        && t.get("enterpriseNO").getAsString().equals(call.param("enterpriseNO"))) type = t;
            }
            for (JsonElement e : s.data().getAsJsonArray("students")) {
                if (e.getAsJsonObject().get("JHXKEYA").getAsString().equals(call.param("student"))) student = e.getAsJsonObject();
            }
            if (type == null) return HznServer.answer(1, "套餐不存在", null);
            if (student == null || !CodeApi.school(s).equals(call.param("enterpriseNO"))) return HznServer.answer(1, "学生不存在", null);
            String end = call.param("end");
            try {
                if (end.isEmpty()) end = LocalDate.parse(call.param("start")).plusMonths(type.get("month").getAsLong()).toString();
            } catch (DateTimeParseException e) {
                return HznServer.answer(1, "开始日期不正确", null);
            }
            JsonObject order = new JsonObject();
            order.addProperty("key", s.newKey());
            for (String f : new String[]{"enterpriseNO", "student", "typeKey", "start", "money"}) order.addProperty(f, call.param(f));
            order.add("studentName", student.get("A01003"));
            order.addProperty("end", end);
            s.data().getAsJsonArray("orders").add(order);
            return HznServer.answer(0, "提交成功", order);
        });
    }
}
