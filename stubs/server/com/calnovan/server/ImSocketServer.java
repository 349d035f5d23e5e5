// Stand-in for the IM socket server (im.example:5222) that com.fenmelix.sdk.core.ImNative talks to: log in, acks, 1:1 and group delivery, offline store, kickout, group changes, conference pushes, and the platform's notices and command messages.
package com.calnovan.server;

import com.calnovan.server.State.Refused;
import com.fenmelix.sdk.protobuf.ImComm.AckCodeEnum;
import com.fenmelix.sdk.protobuf.ImComm.BatchMsgs;
import com.fenmelix.sdk.protobuf.ImComm.ChatMsgSt;
import com.fenmelix.sdk.protobuf.ImComm.CmdContentSt;
import com.fenmelix.sdk.protobuf.ImComm.ConfMsgSt;
import com.fenmelix.sdk.protobuf.ImComm.ContentTypeEnum;
import com.fenmelix.sdk.protobuf.ImComm.GroupChangeMsgSt;
import com.fenmelix.sdk.protobuf.ImComm.KickTypeEnum;
import com.fenmelix.sdk.protobuf.ImComm.KickoutMsgSt;
import com.fenmelix.sdk.protobuf.ImComm.MsgSt;
import com.fenmelix.sdk.protobuf.ImComm.MsgTypeEnum;
import com.fenmelix.sdk.protobuf.ImComm.Server2ClientAckMsgSt;
import com.fenmelix.sdk.protobuf.ImComm.ServerSendMsgs;
import com.google.protobuf.ByteString;
import java.nio.charset.StandardCharsets;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The frame both sides use (the native library cannot be had, so the frame is the stand-in's): a 4-byte big-endian
 * length, then that many bytes. A client frame is one {@code MsgSt}, or a {@code BatchMsgs} (its first byte is field
 * 1 length-delimited, 0x0a, which a MsgSt never starts with); a server frame is one {@code ServerSendMsgs}.
 * Ids on the wire: the log in names "tenant_app_user", chat targets "tenant_device_user"; the user is the part after
 * the last '_' (EMSDKUtils.getId). Delivered messages carry the bare ids of sender and receiver (or group).
 */
public final class ImSocketServer {
    /** MessageUtil.getMsgTime's epoch: a server message id is (ms since it) << 13 | a sequence. */
    static final long TIME_OFFSET = 1528236366000L;
    /** The largest frame taken; a longer length means the peer does not speak this frame. */
    static final int MAX_FRAME = 16 << 20;

    /** A group as the IM API keeps it: members in order of joining, the owner first. */
    public static final class Group {
        public final String id;
        public volatile String name;
        public volatile String owner;
        public volatile String avatar = "";
        public volatile String description = "";
        public volatile String announcement = "";
        public volatile String ext = "";
        public volatile int maxUsers;
        public final long createTime = System.currentTimeMillis();
        public final Set<String> members = Collections.synchronizedSet(new LinkedHashSet<>());

        Group(String id, String name, String owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }
    }

    private final State state;
    private final AtomicInteger sequence = new AtomicInteger();
    private final AtomicInteger groupIds = new AtomicInteger(50000);
    private final Map<String, Connection> online = new ConcurrentHashMap<>();
    /** Per user: what was sent to them and not acknowledged yet, in order; sent again at their next log in. */
    private final Map<String, Map<Long, MsgSt>> unacked = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private ServerSocket socket;

    ImSocketServer(State state) {
        this.state = state;
    }

    void bind(InetAddress address, int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(address, port), 64);
        Thread acceptor = new Thread(this::accept, "im-stub-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    void stop() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        for (Connection connection : online.values()) connection.close();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Connection connection = new Connection(socket.accept());
                Thread reader = new Thread(connection::read, "im-stub-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (!socket.isClosed()) System.err.println("im stub server: " + e);
            }
        }
    }

    /** A new server message id: its upper bits are the time the client shows (MessageUtil.getMsgTime). */
    long nextId() {
        return ((System.currentTimeMillis() - TIME_OFFSET) << 13) | (sequence.incrementAndGet() & 0x1FFF);
    }

    static String bareId(String wireId) {
        return wireId.substring(wireId.lastIndexOf('_') + 1);
    }

    /** The tenant's prefix on user and group ids in group changes (GroupManager2 strips up to the first '_'). */
    static String prefixed(String id) {
        return State.APP_KEY.split("#")[0] + "_" + id;
    }

    public Group createGroup(String name, String owner, Collection<String> members) {
        Group group = new Group(String.valueOf(groupIds.incrementAndGet()), name, owner);
        group.members.add(owner);
        group.members.addAll(members);
        groups.put(group.id, group);
        return group;
    }

    /** The groups the user is a member of. */
    public List<Group> groupsOf(String userId) {
        List<Group> found = new ArrayList<>();
        for (Group group : groups.values()) if (group.members.contains(userId)) found.add(group);
        return found;
    }

    /** A group by its bare or prefixed id, or null. */
    public Group group(String id) {
        return id == null ? null : groups.get(bareId(id));
    }

    public void removeGroup(Group group) {
        groups.remove(group.id);
    }

    /** Pushes a group change to each user named (stored for those offline). */
    public void pushGroupChange(Collection<String> userIds, GroupChangeMsgSt change) {
        long id = nextId();
        for (String userId : userIds) {
            deliver(userId, MsgSt.newBuilder().setMsgType(MsgTypeEnum.GROUPCHANGE).setServerMsgId(id)
                    .setToId(userId).setGroupChangeMsg(change).build());
        }
    }

    /** Pushes a conference message (invite, accept, refuse, hang up, command) to each user named. */
    public void pushConference(Collection<String> userIds, String fromId, ConfMsgSt conf) {
        long id = nextId();
        for (String userId : userIds) {
            deliver(userId, MsgSt.newBuilder().setMsgType(MsgTypeEnum.CONFMSG).setServerMsgId(id)
                    .setFromId(fromId).setToId(userId).setConfMsg(conf).build());
        }
    }

    /**
     * A notice of a platform account (an id such as cchiowork or cchiosys, no user's) to each user named, as the
     * platform sends them: a text whose ext (the JSON of the message's attributes) carries the card the app shows.
     */
    public void pushNotice(String fromId, Collection<String> userIds, String text, Map<String, Object> ext) {
        pushChat(fromId, userIds, ChatMsgSt.newBuilder().setContentType(ContentTypeEnum.TXT).setTxtContent(text)
                .setExt(ByteString.copyFrom(Json.GSON.toJson(ext), StandardCharsets.UTF_8)).build());
    }

    /** A command message (CMDCONT) of that action to each user named; the app acts on it by its action, reading the ext's attributes. */
    public void pushCommand(String fromId, Collection<String> userIds, String action, Map<String, Object> ext) {
        pushChat(fromId, userIds, ChatMsgSt.newBuilder().setContentType(ContentTypeEnum.CMDCONT)
                .setCmdContent(CmdContentSt.newBuilder().setAction(action))
                .setExt(ByteString.copyFrom(Json.GSON.toJson(ext), StandardCharsets.UTF_8)).build());
    }

    private void pushChat(String fromId, Collection<String> userIds, ChatMsgSt chat) {
        long id = nextId();
        for (String userId : userIds) {
            deliver(userId, MsgSt.newBuilder().setMsgType(MsgTypeEnum.PRICHAT).setServerMsgId(id)
                    .setFromId(fromId).setToId(userId).setChatMsg(chat).build());
        }
    }

    /** Keeps the message until the user acknowledges it and sends it now when they are logged in. */
    private void deliver(String userId, MsgSt msg) {
        unacked.computeIfAbsent(userId, u -> Collections.synchronizedMap(new LinkedHashMap<>())).put(msg.getServerMsgId(), msg);
        Connection connection = online.get(userId);
        if (connection != null) connection.send(Collections.singletonList(msg));
    }

    private static MsgSt ack(MsgTypeEnum type, AckCodeEnum code, long clientMsgId, long serverMsgId) {
        return MsgSt.newBuilder().setMsgType(MsgTypeEnum.ACK).setServerMsgId(serverMsgId)
                .setSer2CliAckMsg(Server2ClientAckMsgSt.newBuilder().setMsgType(type).setCode(code).setClientMsgId(clientMsgId))
                .build();
    }

    /** One client's socket: its frames are read on a thread of their own. */
    final class Connection {
        private final Socket client;
        private final DataOutputStream out;
        private volatile String userId;

        Connection(Socket client) throws IOException {
            this.client = client;
            this.out = new DataOutputStream(client.getOutputStream());
        }

        void read() {
            try (DataInputStream in = new DataInputStream(client.getInputStream())) {
                while (true) {
                    int length = in.readInt();
                    if (length < 0 || length > MAX_FRAME) throw new IOException("bad frame length " + length);
                    byte[] frame = new byte[length];
                    in.readFully(frame);
                    if (length > 0 && frame[0] == 0x0a) {
                        for (MsgSt msg : BatchMsgs.parseFrom(frame).getMsgContentList()) handle(msg);
                    } else {
                        handle(MsgSt.parseFrom(frame));
                    }
                }
            } catch (IOException e) {
                // the client closed the connection or sent what is no frame
            } finally {
                close();
            }
        }

        synchronized void send(List<MsgSt> msgs) {
            if (msgs.isEmpty() || client.isClosed()) return;
            try {
                byte[] bytes = ServerSendMsgs.newBuilder().addAllMsgContent(msgs).build().toByteArray();
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            String user = userId;
            if (user != null) online.remove(user, this);
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }

        private void handle(MsgSt msg) {
            switch (msg.getMsgType()) {
                case HEARTBEAT:
                    send(Collections.singletonList(MsgSt.newBuilder().setMsgType(MsgTypeEnum.HEARTBEAT).build()));
                    break;
                case LOGIN:
                    login(msg);
                    break;
                case LOGOUT:
                    send(Collections.singletonList(ack(MsgTypeEnum.LOGOUT, AckCodeEnum.OK, msg.getClientMsgId(), 0)));
                    String user = userId;
                    if (user != null) online.remove(user, this);
                    userId = null;
                    break;
                case ACK:
                    Map<Long, MsgSt> waiting = userId == null ? null : unacked.get(userId);
                    if (waiting != null) {
                        for (Long id : msg.getCli2SerAckMsg().getServerMsgIdList()) waiting.remove(id);
                    }
                    break;
                case PRICHAT:
                case GROUPCHAT:
                    chat(msg);
                    break;
                default:
                    break;
            }
        }

        /** Checks the IM password (or token) of a user the HTTP IM login handed a token; an older login is kicked out. */
        private void login(MsgSt msg) {
            String user = bareId(msg.getFromId());
            try {
                state.imSocketLogin(user, msg.getLoginMsg().getPwd());
            } catch (Refused refused) {
                send(Collections.singletonList(ack(MsgTypeEnum.LOGIN, AckCodeEnum.FAILED, msg.getClientMsgId(), 0)));
                return;
            }
            boolean again = user.equals(userId);
            userId = user;
            Connection older = online.put(user, this);
            if (older != null && older != this) {
                older.send(Collections.singletonList(MsgSt.newBuilder().setMsgType(MsgTypeEnum.KICKOUT)
                        .setToId(user).setKickoutMsg(KickoutMsgSt.newBuilder().setKickType(KickTypeEnum.SAMEITEMLOGIN)).build()));
                older.userId = null;
                older.close();
            }
            send(Collections.singletonList(ack(MsgTypeEnum.LOGIN, AckCodeEnum.OK, msg.getClientMsgId(), 0)));
            // A repeated log in on the same connection already has what it missed.
            Map<Long, MsgSt> waiting = again ? null : unacked.get(user);
            if (waiting != null) {
                List<MsgSt> missed;
                synchronized (waiting) {
                    missed = new ArrayList<>(waiting.values());
                }
                send(missed);
            }
        }

        /**
         * A chat message, read receipt or recall: acknowledged to the sender with a new server id (the client's
         * id in the ack), and delivered to the receiver or to every other member of the group.
         */
        private void chat(MsgSt msg) {
            String sender = userId;
            String target = bareId(msg.getToId());
            List<String> receivers = new ArrayList<>();
            boolean accepted = false;
            if (sender != null && msg.getMsgType() == MsgTypeEnum.PRICHAT && state.user(target) != null) {
                accepted = receivers.add(target);
            } else if (sender != null && msg.getMsgType() == MsgTypeEnum.GROUPCHAT) {
                Group group = groups.get(target);
                if (group != null && group.members.contains(sender)) {
                    synchronized (group.members) {
                        receivers.addAll(group.members);
                    }
                    receivers.remove(sender);
                    accepted = true;
                }
            }
            if (!accepted) {
                AckCodeEnum code = sender == null ? AckCodeEnum.FORBIDDEN : AckCodeEnum.FAILED;
                send(Collections.singletonList(ack(msg.getMsgType(), code, msg.getClientMsgId(), 0)));
                return;
            }
            long id = nextId();
            MsgSt delivered = msg.toBuilder().setFromId(sender).setToId(target).setServerMsgId(id).build();
            send(Collections.singletonList(ack(msg.getMsgType(), AckCodeEnum.OK, msg.getClientMsgId(), id)));
            for (String receiver : receivers) deliver(receiver, delivered);
        }
    }
}
