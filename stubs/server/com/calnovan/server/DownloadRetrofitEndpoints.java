// Stand-in for the IM SDK's file download (com.fenmelix.sdk.core.chat.file.DownloadRetrofit, on the IM rest server http://im.example/): the chat attachments FileRetrofitEndpoints keeps.
package com.calnovan.server;

final class DownloadRetrofitEndpoints {
    private DownloadRetrofitEndpoints() {
    }

    static void register(StubServer server) {
        // the bytes of the file id in "fileUrl"; "fileName" is only the name the client saves it under
        server.route(FileRetrofitEndpoints.HOSTS, "GET", "/disk/fs/fileOperation/downloadByFileId", call -> {
            byte[] file = FileRetrofitEndpoints.FILES.get(String.valueOf(call.query("fileUrl")));
            if (file == null) return Reply.json(404, FileRetrofitEndpoints.answer(404, "file not found", null));
            return new Reply(200, "application/octet-stream", file);
        });
    }
}
