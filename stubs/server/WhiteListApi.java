// Stand-in for the school's backend server (stubs/server, see HznServer): its vehicle white list endpoints.
package server;

import com.google.gson.JsonObject;

/** The vehicle white list, kept in data().whiteList: api/AddWhiteList adds an entry and answers its key as message. */
final class WhiteListApi {
    private static final String[] FIELDS = {"RelKey", "CarNumber", "Name", "Type", "StopType", "StartTime", "EndTime"};

    private WhiteListApi() {}

    static void register(HznServer s) {
        s.route("api/AddWhiteList", call -> {
            for (int i = 0; i < 5; i++) {
                if (call.param(FIELDS[i]).isEmpty()) return HznServer.v1("1", "请填写完整信息", null);
            }
            // StopType "0" is permanent; "1" is parked between the two dates.
            if (call.param("StopType").equals("1") && (call.param("StartTime").isEmpty() || call.param("EndTime").isEmpty()
                    || call.param("StartTime").compareTo(call.param("EndTime")) > 0)) {
                return HznServer.v1("1", "停放日期不正确", null);
            }
            JsonObject item = new JsonObject();
            item.addProperty("key", s.newKey());
            for (String f : FIELDS) item.addProperty(f, call.param(f));
            s.data().getAsJsonArray("whiteList").add(item);
            return HznServer.v1("0", item.get("key").getAsString(), item);
        });
    }
}
