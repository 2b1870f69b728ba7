/*
 * Stands in for the device's local (UNIX-domain) sockets, which Robolectric does not provide:
 * android.net.LocalSocket and LocalServerSocket run on the JVM's UNIX-domain socket channels, a
 * socket name being a file in a directory of this test run.
 */
package com.alnevex.nutil.gcipush;

import android.net.LocalSocketAddress;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Robolectric matches this shadow by class name, because `LocalSocketImpl` is not part of the
 * public SDK.
 */
@Implements(className = "android.net.LocalSocketImpl", isInAndroidSdk = false)
public class ShadowLocalSocketImpl {
    /**
     * Created once on first use and shared by every socket in the process. Each socket name
     * resolves to a file inside it.
     */
    private static Path directory;
    /**
     * Counts accepted connections per server name. It is a concurrent map because `accept` runs on
     * server threads while the test polls it.
     */
    private static final Map<String, Integer> accepted = new ConcurrentHashMap<>();

    private SocketChannel channel;
    private ServerSocketChannel server;
    private String name;

    /** How many connections the server socket of that name has accepted. */
    public static int accepted(String name) {
        return accepted.getOrDefault(name, 0);
    }

    /**
     * Synchronized so that two sockets opened at the same time create only one directory.
     * `deleteOnExit` removes paths in reverse order of registration, so socket files registered
     * later go before the directory, which can only be deleted once it is empty.
     */
    private static synchronized UnixDomainSocketAddress address(String name) throws IOException {
        if (directory == null) {
            directory = Files.createTempDirectory("local-sockets");
            directory.toFile().deleteOnExit();
        }
        return UnixDomainSocketAddress.of(directory.resolve(name));
    }

    /**
     * Nothing is opened here. The channel comes from `connect`, or from the server side in
     * `accept`.
     */
    @Implementation
    protected void create(int sockType) {
    }

    /**
     * The timeout is not used. A failed connect leaves the channel null, so the streams then
     * report "not connected".
     */
    @Implementation
    protected void connect(LocalSocketAddress address, int timeout) throws IOException {
        channel = SocketChannel.open(StandardProtocolFamily.UNIX);
        try {
            channel.connect(address(address.getName()));
        } catch (IOException e) {
            channel.close();
            channel = null;
            throw e;
        }
    }

    @Implementation
    protected void bind(LocalSocketAddress address) throws IOException {
        // The name is kept so that `accept` can count connections under it.
        name = address.getName();
        server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        UnixDomainSocketAddress socketFile = address(name);
        server.bind(socketFile);
        socketFile.getPath().toFile().deleteOnExit();
    }

    /**
     * The channel already listens once it is bound, with its default backlog.
     */
    @Implementation
    protected void listen(int backlog) {
    }

    /**
     * Blocks until a client connects. The accepted channel is handed to the shadow of the socket
     * impl that `LocalServerSocket` passes in, and the count is raised only after that, so a
     * positive count means the socket is usable.
     */
    @Implementation
    protected void accept(@ClassName("android.net.LocalSocketImpl") Object socket) throws IOException {
        SocketChannel client = server.accept();
        ShadowLocalSocketImpl other = Shadow.extract(socket);
        other.channel = client;
        accepted.merge(name, 1, Integer::sum);
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        if (channel == null) {
            throw new IOException("not connected");
        }
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] b = new byte[1];
                // `& 0xFF` maps a byte to 0–255, so a 0xFF byte is not mistaken for end of stream
                // (-1).
                return read(b, 0, 1) < 0 ? -1 : b[0] & 0xFF;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // A zero-length read returns 0 without touching the channel. Otherwise the
                // blocking channel returns at least one byte, or -1 at end of stream.
                return len == 0 ? 0 : channel.read(ByteBuffer.wrap(b, off, len));
            }
        };
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        if (channel == null) {
            throw new IOException("not connected");
        }
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                ByteBuffer buffer = ByteBuffer.wrap(b, off, len);
                // A single channel write may take only part of the buffer, so writing repeats
                // until all bytes are sent.
                while (buffer.hasRemaining()) {
                    channel.write(buffer);
                }
            }
        };
    }

    @Implementation
    protected void shutdownInput() throws IOException {
        channel.shutdownInput();
    }

    @Implementation
    protected void shutdownOutput() throws IOException {
        channel.shutdownOutput();
    }

    /**
     * An impl holds either a client channel or a server channel, so each is closed only if
     * present.
     */
    @Implementation
    public void close() throws IOException {
        if (channel != null) {
            channel.close();
        }
        if (server != null) {
            server.close();
        }
    }
}
