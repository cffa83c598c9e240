/*
 * Stand-in for the sticker server, which can't be had here: a small file server on loopback that
 * serves the placeholder PNGs of stubs/server/files under /mydata/Stickers/.
 */
package stickerserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StickerServer {
    private static final String FOLDER = "/mydata/Stickers/";
    private final HttpServer server;

    /** Starts serving on a free loopback port. */
    public StickerServer() throws IOException {
        File files = new File("stubs/server/files").getAbsoluteFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(FOLDER, exchange -> {
            // getPath() is decoded: "tray%20duas.png" names the file "tray duas.png"
            File file = new File(files, exchange.getRequestURI().getPath().substring(FOLDER.length()));
            boolean found = file.isFile() && file.getParentFile().equals(files);
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address of the sticker folder, for MainActivity.stickerServer. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + FOLDER;
    }
}
