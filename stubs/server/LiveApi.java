// Stand-in for the school's backend server (stubs/server, see HznServer): its live streams endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Live streams of a school, kept in data().lives: Live/3 lists the stream of a key, Live/11 records a viewer watching ("1") or leaving ("0"). */
final class LiveApi {
    private LiveApi() {}

    static void register(HznServer s) {
        s.route("Live/3", call -> {
            if (call.param("enterpriseKey").isEmpty() || call.param("key").isEmpty()) return HznServer.answer(1, "请选择直播", null);
            JsonArray out = new JsonArray();
            JsonObject live = find(s, call.param("key"));
            if (live != null && live.get("enterpriseKey").getAsString().equals(call.param("enterpriseKey"))) {
                JsonObject item = new JsonObject();
                item.add("liveTitle", live.get("liveTitle"));
                item.add("livePlay", live.get("livePlay"));
                out.add(item);
            }
            return HznServer.answer(0, out.isEmpty() ? "暂无直播" : "获取成功", out);
        });
        s.route("Live/11", call -> {
            JsonObject live = find(s, call.param("key"));
            if (live == null) return HznServer.answer(1, "直播不存在", null);
            if (call.param("teaKey").isEmpty() || !call.param("state").matches("[01]")) return HznServer.answer(1, "观看状态不正确", null);
            JsonArray viewers = live.getAsJsonArray("viewers");
            JsonObject viewer = null;
            for (JsonElement e : viewers) {
                if (e.getAsJsonObject().get("teaKey").getAsString().equals(call.param("teaKey"))) viewer = e.getAsJsonObject();
            }
            if (viewer == null) {
                viewer = new JsonObject();
                viewer.addProperty("teaKey", call.param("teaKey"));
                viewers.add(viewer);
            }
            viewer.addProperty("teaName", call.param("teaName"));
            viewer.addProperty("state", call.param("state"));
            return HznServer.answer(0, "ok", null);
        });
    }

    private static JsonObject find(HznServer s, String key) {
        for (JsonElement e : s.data().getAsJsonArray("lives")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) return e.getAsJsonObject();
        }
        return null;
    }
}
