// Stand-in for the school's backend server (stubs/server, see HznServer): its meetings and notices endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;
import java.util.regex.Pattern;

/**
 * Meetings and notices. Meeting/0 keeps a meeting with its images (data().meetings; topics and
 * persons as JSON). File/0 and File/1 store the uploaded files and answer their addresses in order
 * ({"data":[url ...]}). Notice/14: the school's devices by type and the time slots (data().noticeTimes)
 * a notice may be pushed with; Notice/1 publishes a notice (data().notices; orgs and devices as JSON).
 * The older notice calls (api/...): AddNotice keeps a notice whose Fields and Values are joined by
 * "[*JHX|]" and answers its key as message and rtnStr; the images of notices are data().noticeImages
 * {ImageKey, ImageUrl, NoticeKey}: AddNoticeImage (Base64), GetNoticeByKey (the notice and its
 * images), RemoveNoticeByKey (the notice alone), RemoveNoticeImgByKey ("k1,k2"),
 * UpdateNoticeImgByKeyB (moves the images of OldNoticeKey to NoticeKey).
 */
final class NoticeApi {
    private static final String JOIN = Pattern.quote("[*JHX|]");

    private NoticeApi() {}

    static void register(HznServer s) {
        s.route("Meeting/0", call -> {
            JsonObject meeting = PostApi.add(s, "meetings", call, "relkey", "title", "start", "end", "address", "host", "outperson", "memo");
            meeting.add("topics", JsonParser.parseString(call.param("topics")));
            meeting.add("persons", JsonParser.parseString(call.param("persons")));
            return HznServer.answer(0, "发布成功", meeting);
        });
        HznServer.Endpoint upload = call -> {
            if (call.files.isEmpty()) return HznServer.answer(1, "请选择文件", null);
            JsonArray urls = new JsonArray();
            for (HznServer.Upload u : call.files) urls.add(u.url);
            JsonObject data = new JsonObject();
            data.add("data", urls);
            return HznServer.answer(0, "上传成功", data);
        };
        s.route("File/0", upload);
        s.route("File/1", upload);
        s.route("Notice/14", call -> {
            String school = s.data().getAsJsonObject("user").get("teaEnterpriseKey").getAsString();
            JsonArray groups = new JsonArray();
            for (JsonElement t : s.data().getAsJsonArray("attdDeviceTypes")) {
                JsonObject group = new JsonObject(), type = t.getAsJsonObject();
                JsonArray devices = new JsonArray();
                for (JsonElement d : s.data().getAsJsonArray("attdDevices")) {
                    JsonObject device = d.getAsJsonObject(), out = new JsonObject();
                    if (!device.get("enterpriseKey").getAsString().equals(school) || !device.get("attdDeviceType").equals(type.get("codeALLID"))) continue;
                    out.add("id", device.get("attdDeviceID"));
                    out.add("type", type.get("codeALLID"));
                    out.add("name", device.get("attdDeviceName"));
                    out.add("getui", device.get("attdDeviceID"));
                    out.add("key", device.get("attdDeviceID"));
                    devices.add(out);
                }
                group.add("name", type.get("codeAllName"));
                group.add("type", type.get("codeALLID"));
                group.add("devices", devices);
                groups.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("list", groups);
            data.add("times", s.data().get("noticeTimes"));
            return HznServer.answer(0, "", data);
        });
        s.route("Notice/1", call -> {
            JsonObject notice = PostApi.add(s, "notices", call, "relkey", "title", "text", "html", "type", "times", "module");
            notice.add("orgs", JsonParser.parseString(call.param("orgs")));
            notice.add("devices", JsonParser.parseString(call.param("devices")));
            return HznServer.answer(0, "发布成功", notice);
        });
        s.route("api/AddNotice", call -> {
            JsonObject notice = PostApi.add(s, "notices", call, "ModuleKey", "RelKey");
            String[] fields = call.param("Fields").split(JOIN), values = call.param("Values").split(JOIN, -1);
            for (int i = 0; i < fields.length && i < values.length; i++) notice.addProperty(fields[i], values[i]);
            JsonObject out = HznServer.v1("0", notice.get("key").getAsString(), notice);
            out.add("rtnStr", notice.get("key"));
            return out;
        });
        s.route("api/AddNoticeImage", call -> {
            if (PostApi.find(s, "notices", call.param("NoticeKey")) == null) return HznServer.v1("1", "通知不存在", null);
            JsonObject image = new JsonObject();
            image.addProperty("ImageKey", s.newKey());
            image.addProperty("ImageUrl", s.store("notice.jpg", Base64.getMimeDecoder().decode(call.param("Image"))));
            image.addProperty("NoticeKey", call.param("NoticeKey"));
            s.data().getAsJsonArray("noticeImages").add(image);
            return HznServer.v1("0", "上传成功", image);
        });
        s.route("api/GetNoticeByKey", call -> {
            JsonObject notice = PostApi.find(s, "notices", call.param("NoticeKey"));
            if (notice == null) return HznServer.v1("1", "通知不存在", null);
            JsonArray images = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("noticeImages")) {
                if (e.getAsJsonObject().get("NoticeKey").getAsString().equals(call.param("NoticeKey"))) images.add(e);
            }
            JsonObject out = HznServer.v1("0", "", notice);
            out.add("images", images);
            return out;
        });
        s.route("api/RemoveNoticeByKey", call -> {
            JsonObject notice = PostApi.find(s, "notices", call.param("NoticeKey"));
            if (notice == null) return HznServer.v1("1", "通知不存在", null);
            s.data().getAsJsonArray("notices").remove(notice);
            return HznServer.v1("0", "删除成功", null);
        });
        s.route("api/RemoveNoticeImgByKey", call -> {
            JsonArray images = s.data().getAsJsonArray("noticeImages");
            for (String key : call.param("ImageKeys").split(",")) {
                for (int i = images.size() - 1; i >= 0; i--) {
                    if (images.get(i).getAsJsonObject().get("ImageKey").getAsString().equals(key)) images.remove(i);
                }
            }
            return HznServer.v1("0", "删除成功", null);
        });
        s.route("api/UpdateNoticeImgByKeyB", call -> {
            for (JsonElement e : s.data().getAsJsonArray("noticeImages")) {
                JsonObject image = e.getAsJsonObject();
                if (image.get("NoticeKey").getAsString().equals(call.param("OldNoticeKey"))) image.addProperty("NoticeKey", call.param("NoticeKey"));
            }
            return HznServer.v1("0", "修改成功", null);
        });
    }
}
