// Stand-in for the school's backend server (stubs/server, see HznServer): its appeals' messages endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Appeals' messages (data().appealChats, PunimentChatInfor's wire names plus appeal, its key): Appeal/0 answers an appeal's, Appeal/1 adds the user's text reply. */
final class AppealApi {
    private AppealApi() {}

    static void register(HznServer s) {
        s.route("Appeal/0", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("appealChats")) {
                if (e.getAsJsonObject().get("appeal").getAsString().equals(call.param("key"))) list.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return HznServer.answer(0, "", data);
        });
        s.route("Appeal/1", call -> {
            if (call.param("content").trim().isEmpty()) return HznServer.answer(1, "请填写回复内容", null);
            JsonObject chat = new JsonObject();
            chat.addProperty("appeal", call.param("key"));
            chat.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            chat.addProperty("content", call.param("content"));
            chat.addProperty("fromName", s.data().getAsJsonObject("user").get("teaName").getAsString());
            chat.add("files", new JsonArray());
            s.data().getAsJsonArray("appealChats").add(chat);
            return HznServer.answer(0, "回复成功", chat);
        });
    }
}
