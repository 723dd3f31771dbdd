// Stand-in for the school's backend server (stubs/server, see HznServer): its posts with images endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * Posts with images, each kept with the addresses of its stored files under "images":
 * Dynamic/0 (data().dynamics, files attached), api/AddClassDynamic + api/AddClassDynamicSource
 * (classDynamics), api/AddWorkLog + api/AddWorkLogImages (workLogs), WorkOrder/0 (workOrders),
 * Check/1 signs off a record of data().checks (reciverSign: the first file, the signature;
 * dealImage: the others) and api/RealAuthentication (realNames). An OkHttpNetWork add answers the
 * new key as message; its images come as Base64 text and are added under that key.
 */
final class PostApi {
    private PostApi() {}

    static void register(HznServer s) {
        s.route("Dynamic/0", call -> {
            if (call.param("content").isEmpty()) return HznServer.answer(1, "发布文字不能为空", null);
            return HznServer.answer(0, "发布成功", add(s, "dynamics", call, "relkey", "content"));
        });
        s.route("api/AddClassDynamic", call -> {
            if (call.param("Content").isEmpty()) return HznServer.v1("1", "发布文字不能为空", null);
            JsonObject item = add(s, "classDynamics", call, "ModuleKey", "RelKey", "ClassCode", "Content");
            return HznServer.v1("0", item.get("key").getAsString(), item);
        });
        s.route("api/AddClassDynamicSource", call -> addImage(s, "classDynamics", call.param("DynamicKey"), call.param("Source")));
        s.route("api/AddWorkLog", call -> {
            if (call.param("Title").isEmpty() || call.param("Content").isEmpty()) return HznServer.v1("1", "请填写完整内容", null);
            JsonObject item = add(s, "workLogs", call, "ModuleKey", "RelKey", "Title", "Content");
            return HznServer.v1("0", item.get("key").getAsString(), item);
        });
        s.route("api/AddWorkLogImages", call -> addImage(s, "workLogs", call.param("LogKey"), call.param("Image")));
        s.route("WorkOrder/0", call -> {
            if (call.param("content").isEmpty() || call.param("receiver").isEmpty() || call.param("type").isEmpty()) {
                return HznServer.answer(1, "请填写完整工单", null);
            }
            return HznServer.answer(0, "提交成功", add(s, "workOrders", call, "relkey", "state", "receiver", "content", "memo", "type"));
        });
        s.route("Check/1", call -> {
            JsonObject check = find(s, "checks", call.param("key"));
            if (check == null) return HznServer.answer(1, "记录不存在", null);
            if (call.files.isEmpty()) return HznServer.answer(1, "签名不能为空", null);
            JsonArray deal = new JsonArray();
            for (int i = 1; i < call.files.size(); i++) deal.add(call.files.get(i).url);
            check.addProperty("reciverSign", call.files.get(0).url);
            check.add("dealImage", deal);
            check.addProperty("signTime", now());
            return HznServer.answer(0, "签收成功", check);
        });
        s.route("api/RealAuthentication", call -> {
            String[] images = {"IDFront", "IDBack", "Portrait"};
            for (String f : new String[]{"UserKey", "Name", "IDNumber", "IDFront", "IDBack", "Portrait"}) {
                if (call.param(f).isEmpty()) return HznServer.v1("1", "请填写完整信息，并提交相应照片", null);
            }
            JsonObject item = add(s, "realNames", call, "UserKey", "Name", "IDNumber");
            for (String f : images) item.getAsJsonArray("images").add(s.store(f + ".jpg", Base64.getMimeDecoder().decode(call.param(f))));
            item.addProperty("state", "审核中");
            return HznServer.v1("0", "提交成功，我们尽快审核", item);
        });
    }

    /** A new record of data().<array>: the named fields, the time and the uploaded files. */
    static JsonObject add(HznServer s, String array, HznServer.Call call, String... fields) {
        JsonObject item = new JsonObject();
        item.addProperty("key", s.newKey());
        for (String f : fields) item.addProperty(f, call.param(f));
        item.addProperty("time", now());
        JsonArray images = new JsonArray();
        for (HznServer.Upload u : call.files) images.add(u.url);
        item.add("images", images);
        s.data().getAsJsonArray(array).add(item);
        return item;
    }

    static JsonObject addImage(HznServer s, String array, String key, String base64) throws Exception {
        JsonObject item = find(s, array, key);
        if (item == null) return HznServer.v1("1", "记录不存在", null);
        if (base64.isEmpty()) return HznServer.v1("1", "图片不能为空", null);
        String url = s.store("image.jpg", Base64.getMimeDecoder().decode(base64));
        item.getAsJsonArray("images").add(url);
        return HznServer.v1("0", "上传成功", url);
    }

    static JsonObject find(HznServer s, String array, String key) {
        for (JsonElement e : s.data().getAsJsonArray(array)) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
