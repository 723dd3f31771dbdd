package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/** Packages (套餐) of a school, kept in data().orderTypes: Order/5 adds one, or changes the one under "key". */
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
    }
}
