/*
 * Drives the network-disk endpoints through the Retrofit service that FileNetWorkManager builds,
 * against the in-process test server. Results are checked both in the replies and in the server's
 * stored data. Each test signs in first, so the user key it sends exists on the server. One test
 * takes a file through upload, address lookup, a streamed download with a progress listener, copy
 * and move. The other sends requests that name nothing and checks how each endpoint refuses.
 */
package com.example.skapplication.Network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

/** The network disk through FileNetWorkManager's Retrofit service, against the stand-in (hzn.fileServer). */
@RunWith(RobolectricTestRunner.class)
public class FileNetWorkManagerTest {

    /**
     * Builds a JSON body from alternating key/value arguments, so json("a", "1", "b", "2") gives
     * {"a":"1","b":"2"}; arguments come in pairs, and every value, "true" included, is added as a
     * JSON string.
     */
    private static RequestBody json(String... fields) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) body.addProperty(fields[i], fields[i + 1]);
        return RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"));
    }

    /** The folders of the user's files called name, as the stand-in holds them. */
    private static List<String> folders(String userKey, String name) {
        // Reads the server's data directly rather than through an endpoint, so the assertion sees
        // what was stored; folders come back in the order of the networkDisk array.
        List<String> out = new ArrayList<>();
        for (JsonElement e : TestServer.get().data().getAsJsonArray("networkDisk")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("space").getAsString().equals(userKey) && f.get("name").getAsString().equals(name)) out.add(f.get("path").getAsString());
        }
        return out;
    }

    @Test
    public void uploadsDownloadsWithProgressCopiesAndMoves() throws Exception {
        String userKey = SignIn.signIn().getUserKey();
        FileApiService disk = new FileNetWorkManager().getRequest();
        byte[] content = "第三周 作业安排".getBytes(StandardCharsets.UTF_8);
        // A multipart form carrying the owner's key, the target folder and a file part named
        // week3.txt; the server answers true once the file is stored.
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userKey", userKey)
                .addFormDataPart("path", "/作业").addFormDataPart("file", "week3.txt", RequestBody.create(content, MediaType.get("text/plain"))).build();
        assertTrue(disk.uploadNetworkDiskFile(upload).blockingFirst());

        // The lookup answers with an address to fetch the file from, not its bytes; that address
        // is handed to the streaming service below.
        String address = disk.downLoadNetworkDiskFolderOrFile(json("userKey", userKey, "path", "/作业", "name", "week3.txt")).blockingFirst();
        File saved = File.createTempFile("week3", ".txt");
        List<long[]> progress = new ArrayList<>();
        // A second manager built with a listener and the local path; the listener checks that it
        // is told that same path and records each (read, total, done) report.
        FileApiService download = new FileNetWorkManager((path, read, total, done) -> {
            assertEquals(saved.getPath(), path);
            progress.add(new long[]{read, total, done ? 1 : 0});
        }, saved.getPath()).getRequest();
        // A streamed body is read while the call is still subscribed.
        download.getNetworkDiskFile(address).blockingForEach(body -> Files.write(saved.toPath(), body.bytes()));
        // The written bytes equal the uploaded ones, so the UTF-8 text survived the round trip.
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        // Only the last report is checked: it must show every byte read out of the full length
        // with done set, here {22, 22, 1} for the 22-byte UTF-8 text.
        assertArrayEquals(new long[]{content.length, content.length, 1}, progress.get(progress.size() - 1));

        // A copy leaves the original in /作业 and adds one in the target folder.
        assertTrue(disk.copyNetworkDiskFile(json("userKey", userKey, "path", "/作业", "name", "week3.txt", "targetPath", "/备份")).blockingFirst());
        // The move removes the file from /作业, so afterwards only the copy and the moved file
        // remain under this name.
        assertTrue(disk.shearNetworkDiskFile(json("userKey", userKey, "path", "/作业", "name", "week3.txt", "targetPath", "/归档", "shear", "true")).blockingFirst());
        assertEquals(List.of("/备份", "/归档"), folders(userKey, "week3.txt"));
    }

    @Test
    public void aTransferOfNothingFails() throws Exception {
        String userKey = SignIn.signIn().getUserKey();
        FileApiService disk = new FileNetWorkManager().getRequest();
        // A form with no file part, so there is nothing to upload.
        RequestBody noFile = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userKey", userKey).addFormDataPart("path", "/").build();
        // Each endpoint refuses in its own way: upload and copy answer false, the address lookup
        // answers an empty address, and fetching an unknown address throws.
        assertFalse(disk.uploadNetworkDiskFile(noFile).blockingFirst());
        assertFalse(disk.copyNetworkDiskFile(json("userKey", userKey, "path", "/", "name", "missing.txt", "targetPath", "/备份")).blockingFirst());
        assertEquals("", disk.downLoadNetworkDiskFolderOrFile(json("userKey", userKey, "path", "/", "name", "missing.txt")).blockingFirst());
        // Retrofit turns the 404 reply into an HttpException thrown from blockingFirst, which
        // carries the HTTP status.
        HttpException e = assertThrows(HttpException.class, () -> disk.getNetworkDiskFile(TestServer.get().url() + "files/missing.txt").blockingFirst());
        assertEquals(404, e.code());
    }
}
