package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import javax.net.ServerSocketFactory;

/**
 * Stand-in for the IM server's chat socket, the one MKIMService's Client opens: plain TCP carrying
 * the framed packets of com.torderio.message.core.protocol.Packet (int size without itself, short
 * version, int op, short flag, int correlation id, body). It shares the stand-in's port (the host
 * of ApiConfig's setting): a connection whose first byte is 0 (the high byte of a packet size)
 * is a chat client, anything else goes on to the HTTP server.
 * <p>
 * It answers what the client speaks: the handshake (body {"token": t}, a token the device
 * registration issued) with a handshake reply ({"code":0,"heartbeat":s}, or {"code":-1,"error":…}
 * for an unknown token, which the client reads as an invalid token), and each heartbeat with a
 * heartbeat reply. A message published through the HTTP API ({@link #deliver}) is pushed as an
 * OpMessage whose body is the message's JSON to every connected subscriber of its topic.
 */
public class ImSocket {

    static final int OP_HANDSHAKE = 1;
    static final int OP_HANDSHAKE_REPLY = 2;
    static final int OP_HEARTBEAT = 3;
    static final int OP_HEARTBEAT_REPLY = 4;
    static final int OP_MESSAGE = 5;
    /** Seconds between the client's heartbeats, sent in the handshake reply. */
    static final int HEARTBEAT = 30;

    private static final Map<Store, ImSocket> SERVING = new WeakHashMap<>();

    private final Store store;
    private final List<Session> sessions = new ArrayList<>();
    private final Gson gson = new Gson();

    ImSocket(Store store) {
        this.store = store;
    }

    /** The factory of the stand-in's listening socket: HTTP connections are accepted as usual. */
    public static ServerSocketFactory factory(Store store) {
        final ImSocket im = new ImSocket(store);
        synchronized (SERVING) {
            SERVING.put(store, im);
        }
        return new ServerSocketFactory() {
            @Override
            public ServerSocket createServerSocket() throws IOException {
                return im.new Listener();
            }

            @Override
            public ServerSocket createServerSocket(int port) throws IOException {
                throw new UnsupportedOperationException();
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog) throws IOException {
                throw new UnsupportedOperationException();
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog, InetAddress address) throws IOException {
                throw new UnsupportedOperationException();
            }
        };
    }

    /** Pushes a stored IM message to the connected subscribers of its topic. */
    public static void deliver(Store store, JsonObject message) {
        ImSocket im;
        synchronized (SERVING) {
            im = SERVING.get(store);
        }
        if (im != null) {
            im.push(message);
        }
    }

    void push(JsonObject message) {
        List<JsonObject> topics = store.where("imTopics", "name", Store.str(message, "topic"));
        JsonObject topic = topics.isEmpty() ? null : topics.get(0);
        byte[] body = gson.toJson(message).getBytes(StandardCharsets.UTF_8);
        List<Session> to;
        synchronized (sessions) {
            to = new ArrayList<>(sessions);
        }
        for (Session s : to) {
            if (topic != null && Store.matches(topic, "subs", s.userId)) {
                s.send(OP_MESSAGE, new Random().nextInt(), body);
            }
        }
    }

    /** The listening socket: peeks at each connection's first byte and keeps the chat clients. */
    class Listener extends ServerSocket {

        Listener() throws IOException {
            super();
        }

        @Override
        public Socket accept() throws IOException {
            while (true) {
                Peeked socket = new Peeked();
                implAccept(socket);
                int first;
                try {
                    socket.setSoTimeout(5000);
                    first = socket.peek();
                    socket.setSoTimeout(0);
                } catch (SocketTimeoutException e) {
                    socket.setSoTimeout(0);
                    return socket;
                } catch (IOException e) {
                    socket.close();
                    continue;
                }
                if (first != 0) {
                    return socket;
                }
                final Session session = new Session(socket);
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        session.serve();
                    }
                }, "ImSocket");
                t.setDaemon(true);
                t.start();
            }
        }

        @Override
        public void close() throws IOException {
            super.close();
            List<Session> open;
            synchronized (sessions) {
                open = new ArrayList<>(sessions);
                sessions.clear();
            }
            for (Session s : open) {
                s.close();
            }
        }
    }

    /** An accepted socket whose first byte has been read ahead and is read again. */
    static class Peeked extends Socket {
        private PushbackInputStream in;

        @Override
        public synchronized InputStream getInputStream() throws IOException {
            if (in == null) {
                in = new PushbackInputStream(super.getInputStream(), 1);
            }
            return in;
        }

        int peek() throws IOException {
            PushbackInputStream stream = (PushbackInputStream) getInputStream();
            int b = stream.read();
            if (b >= 0) {
                stream.unread(b);
            }
            return b;
        }
    }

    /** One chat client: its handshake, then heartbeats until it goes away. */
    class Session {
        final Socket socket;
        DataOutputStream out;
        String userId;

        Session(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = new DataOutputStream(socket.getOutputStream());
                int[] header = new int[2];
                byte[] body = read(in, header);
                if (header[0] != OP_HANDSHAKE) {
                    close();
                    return;
                }
                String token = null;
                try {
                    token = Store.str(new JsonParser().parse(new String(body, StandardCharsets.UTF_8))
                            .getAsJsonObject(), "token");
                } catch (RuntimeException e) {
                    // no JSON body: no token
                }
                JsonObject user = store.userByAccessToken(token);
                JsonObject reply = new JsonObject();
                if (user == null) {
                    reply.addProperty("code", -1);
                    reply.addProperty("error", "token invalid");
                    send(OP_HANDSHAKE_REPLY, header[1], reply.toString().getBytes(StandardCharsets.UTF_8));
                    close();
                    return;
                }
                userId = Store.str(user, "id");
                reply.addProperty("code", 0);
                reply.addProperty("heartbeat", HEARTBEAT);
                synchronized (sessions) {
                    sessions.add(this);
                }
                send(OP_HANDSHAKE_REPLY, header[1], reply.toString().getBytes(StandardCharsets.UTF_8));
                while (true) {
                    read(in, header);
                    if (header[0] == OP_HEARTBEAT) {
                        send(OP_HEARTBEAT_REPLY, header[1], null);
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                synchronized (sessions) {
                    sessions.remove(this);
                }
                close();
            }
        }

        /** Reads one packet: header[0] gets its op, header[1] its correlation id. */
        private byte[] read(DataInputStream in, int[] header) throws IOException {
            int size = in.readInt();
            if (size < 12 || size > 1048576) {
                throw new IOException("bad packet size " + size);
            }
            in.readShort();
            header[0] = in.readInt();
            in.readShort();
            header[1] = in.readInt();
            byte[] body = new byte[size - 12];
            in.readFully(body);
            return body;
        }

        synchronized void send(int op, int correlationId, byte[] body) {
            try {
                int length = body == null ? 0 : body.length;
                out.writeInt(12 + length);
                out.writeShort(1);
                out.writeInt(op);
                out.writeShort(1);
                out.writeInt(correlationId);
                if (body != null) {
                    out.write(body);
                }
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
