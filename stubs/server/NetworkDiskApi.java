// Stand-in for the school's backend server (stubs/server, see HznServer): its network disk endpoints.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The network disk of FileApiService (base URL hzn.fileServer), kept in data().networkDisk as {space, path, name, url}: a personal
 * space is named by "userKey", the school's public one by "enterpriseKey". api/Upload and api/Upload/Directory store the multipart
 * "file" parts in folder "path"; api/Upload/Down and api/Upload/DirectoryDown answer the address of file "name" in "path" as plain
 * text ("" when there is none); api/Upload/CopyFile copies it to "targetPath", or moves it when "shear" is true. Uploads, copies
 * and moves answer true or false.
 */
final class NetworkDiskApi {
    private NetworkDiskApi() {}

    static void register(HznServer s) {
        s.route("api/Upload", call -> upload(s, call, "userKey"));
        s.route("api/Upload/Directory", call -> upload(s, call, "enterpriseKey"));
        s.route("api/Upload/Down", call -> address(s, call, "userKey"));
        s.route("api/Upload/DirectoryDown", call -> address(s, call, "enterpriseKey"));
        s.route("api/Upload/CopyFile", call -> {
            String space = call.param("userKey").isEmpty() ? call.param("enterpriseKey") : call.param("userKey");
            JsonObject file = find(s, space, folder(call.param("path")), call.param("name"));
            if (file == null || call.param("targetPath").isEmpty()) return "false";
            JsonObject copy = file.deepCopy();
            copy.addProperty("path", folder(call.param("targetPath")));
            put(s, copy);
            if (Boolean.parseBoolean(call.param("shear")) && !file.get("path").equals(copy.get("path"))) s.data().getAsJsonArray("networkDisk").remove(file);
            return "true";
        });
    }

    private static String upload(HznServer s, HznServer.Call call, String spaceField) {
        if (call.param(spaceField).isEmpty() || call.files.isEmpty()) return "false";
        for (HznServer.Upload u : call.files) {
            JsonObject file = new JsonObject();
            file.addProperty("space", call.param(spaceField));
            file.addProperty("path", folder(call.param("path")));
            file.addProperty("name", u.fileName);
            file.addProperty("url", u.url);
            put(s, file);
        }
        return "true";
    }

    private static String address(HznServer s, HznServer.Call call, String spaceField) {
        JsonObject file = find(s, call.param(spaceField), folder(call.param("path")), call.param("name"));
        return file == null ? "" : file.get("url").getAsString();
    }

    /** A folder path as stored: "/" for the root, "/a/b" otherwise. */
    private static String folder(String path) {
        return "/" + path.replaceAll("^/+|/+$", "");
    }

    private static JsonObject find(HznServer s, String space, String path, String name) {
        for (JsonElement e : s.data().getAsJsonArray("networkDisk")) {
            JsonObject f = e.getAsJsonObject();
            if (!space.isEmpty() && f.get("space").getAsString().equals(space) && f.get("path").getAsString().equals(path)
                    && f.get("name").getAsString().equals(name)) return f;
        }
        return null;
    }

    /** Stores a file record, replacing one of the same name in the same folder. */
    private static void put(HznServer s, JsonObject file) {
        JsonObject old = find(s, file.get("space").getAsString(), file.get("path").getAsString(), file.get("name").getAsString());
        if (old != null) s.data().getAsJsonArray("networkDisk").remove(old);
        s.data().getAsJsonArray("networkDisk").add(file);
    }
}
