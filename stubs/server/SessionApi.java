/*
 * Stand-in for the school server's sign-in (a sign-in service is not rebuilt): "login" answers the
 * seeded user and its school when the posted account and password are the seed's "login", and
 * refuses otherwise. Answer: {"code":0,"message":...,"data":{"user":{UserInfor},"enterprise":{EnterpriseInfor}}}.
 */
package server;

import com.google.gson.JsonObject;

final class SessionApi {
    private SessionApi() {}

    static void register(HznServer s) {
        s.route("login", call -> {
            JsonObject seed = s.data(), login = seed.getAsJsonObject("login"), out = new JsonObject();
            if (!call.param("account").equals(login.get("account").getAsString())
                    || !call.param("password").equals(login.get("password").getAsString())) {
                out.addProperty("code", 1);
                out.addProperty("message", "账号或密码错误");
                return out;
            }
            JsonObject data = new JsonObject();
            data.add("user", seed.get("user"));
            data.add("enterprise", seed.get("enterprise"));
            out.addProperty("code", 0);
            out.addProperty("message", "登录成功");
            out.add("data", data);
            return out;
        });
    }
}
