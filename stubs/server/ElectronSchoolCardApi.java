// Stand-in for the school's backend server (stubs/server, see HznServer): its electronic school cards endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Electronic school cards, kept in data().schoolCards {key, student, model, name, imei, type
 * ("01".."05"), sim, card, remindWhenClose ("1"/"0"), sos [{number}], family [{serialNo "1".."3",
 * familyName, familyNumber}], whiteList [{name, number}]}. ElectronSchoolCard/1 lists a student's
 * cards; /0 binds a card to a student, or changes the one under "key"; /19 unbinds; /10 and /2 read
 * and set the SOS and family numbers of the card with "imei"; /3 sets its remindWhenClose; /4 and /5
 * list and add to its white list.
 */
final class ElectronSchoolCardApi {
    private static final List<String> TYPES = Arrays.asList("01", "02", "03", "04", "05");

    private ElectronSchoolCardApi() {}

    static void register(HznServer s) {
        s.route("ElectronSchoolCard/1", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : cards(s)) {
                if (e.getAsJsonObject().get("student").getAsString().equals(call.param("student"))) list.add(e);
            }
            return list(list);
        });
        s.route("ElectronSchoolCard/0", call -> {
            for (String f : new String[]{"name", "imei", "type", "sim"}) {
                if (call.param(f).isEmpty()) return HznServer.answer(1, "请填写完整信息", null);
            }
            if (!TYPES.contains(call.param("type"))) return HznServer.answer(1, "校牌类型不正确", null);
            JsonObject card = card(s, "key", call.param("key"));
            if (card == null && !call.param("key").isEmpty()) return HznServer.answer(1, "校牌不存在", null);
            JsonObject same = card(s, "imei", call.param("imei"));
            if (same != null && same != card) return HznServer.answer(1, "该校牌已被绑定", null);
            if (card == null) {
                boolean known = false;
                for (JsonElement e : s.data().getAsJsonArray("students")) {
                    known |= e.getAsJsonObject().get("JHXKEYA").getAsString().equals(call.param("student"));
                }
                if (!known) return HznServer.answer(1, "学生不存在", null);
                card = new JsonObject();
                card.addProperty("key", s.newKey());
                card.addProperty("student", call.param("student"));
                card.addProperty("remindWhenClose", "0");
                card.add("sos", new JsonArray());
                card.add("family", new JsonArray());
                card.add("whiteList", new JsonArray());
                cards(s).add(card);
            }
            for (String f : new String[]{"model", "name", "imei", "type", "sim"}) card.addProperty(f, call.param(f));
            card.addProperty("card", call.param("iccard"));
            return HznServer.answer(0, call.param("key").isEmpty() ? "绑定成功" : "修改成功", card);
        });
        s.route("ElectronSchoolCard/19", call -> {
            JsonObject card = card(s, "key", call.param("key"));
            if (card == null) return HznServer.answer(1, "校牌不存在", null);
            cards(s).remove(card);
            return HznServer.answer(0, "解绑成功", new JsonObject());
        });
        s.route("ElectronSchoolCard/10", call -> {
            JsonObject card = card(s, "imei", call.param("imei"));
            if (card == null) return HznServer.answer(1, "校牌不存在", null);
            JsonObject data = new JsonObject();
            data.add("sos", card.get("sos"));
            data.add("family", card.get("family"));
            return HznServer.answer(0, "", data);
        });
        // The given SOS numbers replace the card's; each given family number replaces its slot.
        s.route("ElectronSchoolCard/2", call -> {
            JsonObject card = card(s, "imei", call.param("imei"));
            if (card == null) return HznServer.answer(1, "校牌不存在", null);
            JsonArray sos = call.json.getAsJsonArray("sosNumberList"), given = call.json.getAsJsonArray("familyNumberList");
            for (JsonElement e : sos) {
                if (text(e, "number").isEmpty()) return HznServer.answer(1, "号码不能为空", null);
            }
            for (JsonElement e : given) {
                if (!Arrays.asList("1", "2", "3").contains(text(e, "serialNo"))) return HznServer.answer(1, "亲情号码序号不正确", null);
                if (text(e, "familyName").isEmpty() || text(e, "familyNumber").isEmpty()) return HznServer.answer(1, "名称和号码不能为空", null);
            }
            if (!sos.isEmpty()) card.add("sos", sos);
            JsonArray family = card.getAsJsonArray("family");
            for (JsonElement e : given) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                entry.addProperty("serialNo", text(e, "serialNo"));
                for (int i = family.size() - 1; i >= 0; i--) {
                    if (text(family.get(i), "serialNo").equals(text(e, "serialNo"))) family.remove(i);
                }
                family.add(entry);
            }
            return HznServer.answer(0, "设置成功", new JsonObject());
        });
        s.route("ElectronSchoolCard/3", call -> {
            JsonObject card = card(s, "imei", call.param("imei"));
            if (card == null) return HznServer.answer(1, "校牌不存在", null);
            if (!Arrays.asList("0", "1").contains(call.param("remindWhenClose"))) return HznServer.answer(1, "设置不正确", null);
            card.addProperty("remindWhenClose", call.param("remindWhenClose"));
            return HznServer.answer(0, "设置成功", card);
        });
        s.route("ElectronSchoolCard/4", call -> {
            JsonObject card = card(s, "imei", call.param("imei"));
            return card == null ? HznServer.answer(1, "校牌不存在", null) : list(card.getAsJsonArray("whiteList"));
        });
        s.route("ElectronSchoolCard/5", call -> {
            JsonObject card = card(s, "imei", call.param("imei"));
            if (card == null) return HznServer.answer(1, "校牌不存在", null);
            if (call.param("name").isEmpty() || call.param("number").isEmpty()) return HznServer.answer(1, "名称和号码不能为空", null);
            JsonObject entry = new JsonObject();
            entry.addProperty("name", call.param("name"));
            entry.addProperty("number", call.param("number"));
            card.getAsJsonArray("whiteList").add(entry);
            return list(card.getAsJsonArray("whiteList"));
        });
    }

    private static JsonArray cards(HznServer s) {
        return s.data().getAsJsonArray("schoolCards");
    }

    /** The card whose field has the value; null for "" or none. */
    private static JsonObject card(HznServer s, String field, String value) {
        for (JsonElement e : cards(s)) {
            if (!value.isEmpty() && e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonElement e, String field) {
        JsonElement v = e.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject list(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return HznServer.answer(0, "", data);
    }
}
