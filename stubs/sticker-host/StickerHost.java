/*
 * Stand-in for the hosts that serve the sticker images and thumbnails (cdn.example, assets.example and
 * storage.googleapis.com), which these machines cannot reach. Run with the JDK's single-file launcher:
 *
 *     java StickerHost.java <port> <key store> <password>
 *
 * It listens on the loopback address as an HTTPS proxy. It answers CONNECT for those three hosts only,
 * speaks TLS on the tunnel with the key store's key (made by the build, see pom.xml), and answers a GET for
 * a path that the app builds with a PNG: one solid disc whose colour comes from the sticker's name in the
 * path. Any other path is 404. The build starts it before the tests and points their JVM at it.
 */

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class StickerHost {
    /** Each host's paths, as the app builds them; the group is the sticker's name. */
    private static final Map<String, Pattern> PATHS = Map.of(
            "cdn.example", Pattern.compile("/stickers/(?:thumbnails/)?([^/]+)\\.png"),
            "assets.example", Pattern.compile("/stickers/thumbnails/([^/]+)\\.png"),
            "storage.googleapis.com", Pattern.compile("/emoji-app-asset-bucket/stickers/thumbnails/([^/]+)\\.png"));

    public static void main(String[] args) throws Exception {
        char[] password = args[2].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
            while (true) {
                Socket client = server.accept();
                new Thread(() -> serve(client, tls.getSocketFactory())).start();
            }
        }
    }

    /** One proxy connection: a CONNECT for a known host, then its requests over TLS until the client closes. */
    private static void serve(Socket client, SSLSocketFactory tls) {
        try (client) {
            String[] connect = readRequest(client.getInputStream());
            // A CONNECT to any port but 443 keeps its port and so is refused.
            String host = connect != null && connect[0].equals("CONNECT") ? connect[1].replaceFirst(":443$", "") : null;
            OutputStream out = client.getOutputStream();
            if (host == null || !PATHS.containsKey(host)) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket tunnel = (SSLSocket) tls.createSocket(client, host, 443, true);
            tunnel.setUseClientMode(false);
            String[] get;
            while ((get = readRequest(tunnel.getInputStream())) != null) {
                Matcher sticker = PATHS.get(host).matcher(get[1]);
                // Any method but GET gets a 404, even on a sticker path.
                byte[] png = get[0].equals("GET") && sticker.matches() ? png(sticker.group(1)) : new byte[0];
                String status = png.length > 0 ? "200 OK\r\nContent-Type: image/png" : "404 Not Found";
                OutputStream response = tunnel.getOutputStream();
                response.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + png.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                response.write(png);
                response.flush();
            }
        } catch (IOException e) {
            System.err.println("StickerHost: " + e);
        }
    }

    /** The request line's method and target, with the headers read past; null at the end of the stream. */
    private static String[] readRequest(InputStream in) throws IOException {
        String line = readLine(in);
        // Headers are dropped unread, so a request body would be read as the next request.
        for (String header = line; header != null && !header.isEmpty(); ) {
            header = readLine(in);
        }
        String[] parts = line == null ? null : line.split(" ");
        return parts == null || parts.length < 2 ? null : parts;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return line.length() == 0 ? null : line.toString();
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    /** The placeholder art: a disc of one colour, its hue taken from the sticker's name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor(((name.hashCode() * 0x9E3779B1) >>> 16) / 65536f, 0.8f, 0.9f));
        graphics.fillOval(8, 8, 112, 112);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
