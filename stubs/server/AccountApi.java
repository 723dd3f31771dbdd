// Stand-in for the school's backend server (stubs/server, see HznServer): its accounts and permission groups endpoints.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Accounts (data().accounts: username, password as the app encrypts it, name, userkey, groupkey and
 * groupname joined with ",", data = the account's bindings {UserKey, UserName, EnterpriseName,
 * TeaName, RelKey, TeaKey}) and the school's permission groups (data().groups {GroupKey, GroupName}).
 * api/QueryUsername answers the account under "user" beside data; api/ModifyPass sets a password
 * when the old one matches; api/GetGroups lists the groups to a bound relation; api/UpdateUserGroups
 * sets a binding's account's groups.
 */
final class AccountApi {
    private AccountApi() {}

    static void register(HznServer s) {
        s.route("api/QueryUsername", call -> {
            JsonObject account = account(s, "username", call.param("UserName"));
            if (account == null) return HznServer.v1("1", "账号不存在", null);
            JsonObject out = HznServer.v1("0", "", account);
            out.add("user", account);
            return out;
        });
        s.route("api/ModifyPass", call -> {
            JsonObject account = account(s, "username", call.param("UserID"));
            if (account == null || !account.get("password").getAsString().equals(call.param("OldPassword"))) {
                return HznServer.v1("1", "原密码不正确", null);
            }
            if (call.param("NewPassword").isEmpty()) return HznServer.v1("1", "新密码不能为空", null);
            account.addProperty("password", call.param("NewPassword"));
            return HznServer.v1("0", "重置密码成功", null);
        });
        s.route("api/GetGroups", call -> account(s, "RelKey", call.param("RelKey")) == null
                ? HznServer.v1("1", "未绑定关系", null) : HznServer.v1("0", "", s.data().get("groups")));
        s.route("api/UpdateUserGroups", call -> {
            JsonObject account = account(s, "RelKey", call.param("RelKey"));
            if (account == null || !account.get("userkey").getAsString().equals(call.param("UserKey"))) {
                return HznServer.v1("1", "账号不存在", null);
            }
            for (String key : call.param("GroupKeys").split(",")) {
                boolean known = false;
                for (JsonElement g : s.data().getAsJsonArray("groups")) known |= g.getAsJsonObject().get("GroupKey").getAsString().equals(key);
                if (!known) return HznServer.v1("1", "权限组不存在", null);
            }
            account.addProperty("groupkey", call.param("GroupKeys"));
            account.addProperty("groupname", call.param("GroupNames"));
            return HznServer.v1("0", "修改成功", account);
        });
    }

    /** The account whose own field (username) or one of whose bindings' field (RelKey) has the value. */
    private static JsonObject account(HznServer s, String field, String value) {
        for (JsonElement e : s.data().getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.has(field) && account.get(field).getAsString().equals(value)) return account;
            for (JsonElement b : account.getAsJsonArray("data")) {
                if (b.getAsJsonObject().has(field) && b.getAsJsonObject().get(field).getAsString().equals(value)) return account;
            }
        }
        return null;
    }
}
