// Stand-in for the school's backend server (stubs/server, see HznServer): its school inspections endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * School inspections: SchoolInspect/12 gives the dormitory tree (data().dormitories {codeName,
 * building [{floorName, chamber [{title, key}]}]}); Check/0 adds an inspection report to
 * data().checks, the inspector's signature being the first file and the photos the others. A
 * "ROOM" report names a room (roomKey); the others an address and a target (checkId: a teacher,
 * student, unit or class), who becomes the record's reciver.
 */
final class SchoolInspectApi {
    private SchoolInspectApi() {}

    static void register(HznServer s) {
        s.route("SchoolInspect/12", call -> {
            JsonObject data = new JsonObject();
            data.add("list", s.data().get("dormitories"));
            return HznServer.answer(0, "", data);
        });
        s.route("Check/0", call -> {
            if (call.files.isEmpty()) return HznServer.answer(1, "签名不能为空", null);
            if (call.param("content").isEmpty()) return HznServer.answer(1, "请填写完整信息", null);
            JsonObject user = s.data().getAsJsonObject("user");
            if (!user.get("relKey").getAsString().equals(call.param("relkey"))) return HznServer.answer(1, "用户不存在", null);
            String target;
            if (call.param("mode").equals("ROOM")) {
                target = room(s, call.param("roomKey"));
                if (target == null) return HznServer.answer(1, "请选择寝室", null);
            } else {
                target = name(s, call.param("checkId"));
                if (call.param("address").isEmpty()) return HznServer.answer(1, "请填写完整信息", null);
                if (target == null && !call.param("checkId").isEmpty()) return HznServer.answer(1, "请选择接收目标", null);
            }
            JsonObject check = new JsonObject();
            check.addProperty("key", s.newKey());
            for (String f : new String[]{"content", "address", "type", "mode", "roomKey"}) check.addProperty(f, call.param(f));
            check.add("checker", user.get("teaKey"));
            check.add("checkerName", user.get("teaName"));
            check.addProperty("checkTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            check.addProperty("reciver", call.param("checkId"));
            check.addProperty("reciverName", target);
            check.addProperty("reciverSign", "");
            check.addProperty("sign", call.files.get(0).url);
            JsonArray images = new JsonArray();
            for (int i = 1; i < call.files.size(); i++) images.add(call.files.get(i).url);
            check.add("image", images);
            check.add("dealImage", new JsonArray());
            s.data().getAsJsonArray("checks").add(check);
            return HznServer.answer(0, "提交成功", check);
        });
    }

    /** "<building> <floor> <room>" of a room key, or null. */
    private static String room(HznServer s, String key) {
        for (JsonElement b : s.data().getAsJsonArray("dormitories")) {
            for (JsonElement f : b.getAsJsonObject().getAsJsonArray("building")) {
                for (JsonElement r : f.getAsJsonObject().getAsJsonArray("chamber")) {
                    if (r.getAsJsonObject().get("key").getAsString().equals(key)) {
                        return b.getAsJsonObject().get("codeName").getAsString() + " " + f.getAsJsonObject().get("floorName").getAsString()
                                + " " + r.getAsJsonObject().get("title").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /** The name of a teacher, student, unit or class by its key, or null. */
    private static String name(HznServer s, String key) {
        for (String[] kind : new String[][]{{"teachers", "JHXKEYA", "A01003"}, {"students", "JHXKEYA", "A01003"},
                {"orgs", "codeALLID", "codeName"}, {"classes", "codeALLID", "codeName"}}) {
            for (JsonElement e : s.data().getAsJsonArray(kind[0])) {
                if (e.getAsJsonObject().get(kind[1]).getAsString().equals(key)) return e.getAsJsonObject().get(kind[2]).getAsString();
            }
        }
        return null;
    }
}
