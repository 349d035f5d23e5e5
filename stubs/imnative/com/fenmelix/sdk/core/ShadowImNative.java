// Stand-in for the IM SDK's native transport "native-lib" behind com.fenmelix.sdk.core.ImNative (Robolectric shadow): a TCP connection with length-prefixed frames, each frame read handed to the registered Java callback.
package com.fenmelix.sdk.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;

/**
 * The frame is the IM stand-in server's (com.calnovan.server.ImSocketServer): a 4-byte big-endian length, then the
 * bytes. What the library reports goes to {@code callback(event, info, bytes)} as ImNative reads it: EVENT_CONNECT
 * with 0 (connected) or 1 (failed), EVENT_STATE_CHANGE with a SocketState ordinal when the server closes the link,
 * EVENT_SEND with 0 or 1 and the bytes sent, EVENT_MESSAGE with each frame the server sent.
 */
@Implements(ImNative.class)
public class ShadowImNative {
    private static final int CONNECT_TIMEOUT_MILLIS = 10000;
    /**
     * The transports started, each by the process (the Application) it started in. The native library's connections
     * end with its process; under Robolectric each test is a new process, so the transports of an earlier one end when
     * one starts in a later one. Else an earlier test's core would go on reconnecting and, through the SDK's one chat
     * manager, log its user in on a later test's connection (which the server then kicks out as a second log in).
     */
    private static final Map<ShadowImNative, Object> PROCESSES = new WeakHashMap<>();

    private final Object lock = new Object();
    private volatile boolean initialized;
    private volatile Object target;
    private volatile Method callback;
    private Socket socket;
    private DataOutputStream out;
    /** Counts connect and disConnect calls, so that a connection begun before the latest one is dropped. */
    private int generation;
    /** Its process has ended: it connects no more and reports nothing. */
    private volatile boolean ended;

    @Implementation
    protected boolean initialize() {
        Object process = RuntimeEnvironment.getApplication();
        List<ShadowImNative> earlier = new ArrayList<>();
        synchronized (PROCESSES) {
            PROCESSES.forEach((each, itsProcess) -> {
                if (itsProcess != process) earlier.add(each);
            });
            earlier.forEach(PROCESSES::remove);
            PROCESSES.put(this, process);
        }
        for (ShadowImNative each : earlier) {
            each.ended = true;
            each.callback = null;
            each.disConnect();
        }
        initialized = true;
        return true;
    }

    @Implementation
    protected boolean isInitialized() {
        return initialized;
    }

    /** Connects on a thread of its own, as the native library does, and then reads the server's frames there. */
    @Implementation
    protected void connect(String host, int port) {
        if (ended) return;
        int mine;
        synchronized (lock) {
            mine = ++generation;
        }
        close();
        Thread thread = new Thread(() -> run(host, port, mine), "im-native-" + host + ":" + port);
        thread.setDaemon(true);
        thread.start();
    }

    @Implementation
    protected void disConnect() {
        synchronized (lock) {
            generation++;
        }
        close();
    }

    @Implementation
    protected void shutdown() {
        disConnect();
        initialized = false;
    }

    /** Writes one frame; 0 when it went out, -1 when there is no connection or the write failed. */
    @Implementation
    protected int sendMessage(byte[] bytes) {
        boolean sent = false;
        synchronized (lock) {
            if (out != null) {
                try {
                    out.writeInt(bytes.length);
                    out.write(bytes);
                    out.flush();
                    sent = true;
                } catch (IOException e) {
                    sent = false;
                }
            }
        }
        report(EventType.EVENT_SEND, sent ? 0 : 1, bytes);
        return sent ? 0 : -1;
    }

    /** Looks the method up by name and JNI signature, as GetMethodID would; false when the target has none. */
    @Implementation
    protected boolean setCallback(Object target, String name, String signature) {
        Method method = find(target.getClass(), name, signature);
        if (method == null) return false;
        method.setAccessible(true);
        this.target = target;
        this.callback = method;
        return true;
    }

    private void run(String host, int port, int mine) {
        Socket connection = new Socket();
        DataInputStream in;
        try {
            connection.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MILLIS);
            connection.setTcpNoDelay(true);
            in = new DataInputStream(connection.getInputStream());
            synchronized (lock) {
                if (mine != generation) {
                    connection.close();
                    return;
                }
                socket = connection;
                out = new DataOutputStream(connection.getOutputStream());
            }
        } catch (IOException e) {
            boolean current;
            synchronized (lock) {
                current = mine == generation;
            }
            if (current) report(EventType.EVENT_CONNECT, 1, null);
            return;
        }
        report(EventType.EVENT_CONNECT, 0, null);
        try {
            while (true) {
                int length = in.readInt();
                if (length < 0) throw new IOException("bad frame length " + length);
                byte[] frame = new byte[length];
                in.readFully(frame);
                report(EventType.EVENT_MESSAGE, 0, frame);
            }
        } catch (IOException e) {
            // the server closed the link; a link closed here (disConnect) is not reported
            boolean current;
            synchronized (lock) {
                current = socket == connection;
                if (current) {
                    socket = null;
                    out = null;
                }
            }
            if (current) report(EventType.EVENT_STATE_CHANGE, SocketState.UnconnectedState.ordinal(), null);
        }
    }

    private void close() {
        Socket old;
        synchronized (lock) {
            old = socket;
            socket = null;
            out = null;
        }
        if (old != null) {
            try {
                old.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** One callback at a time, as the native library calls back from its one thread. */
    private void report(EventType event, int info, byte[] bytes) {
        Method method = callback;
        if (method == null) return;
        synchronized (method) {
            try {
                method.invoke(target, event.ordinal(), info, bytes);
            } catch (ReflectiveOperationException e) {
                System.err.println("ShadowImNative: callback failed: " + e.getCause());
            }
        }
    }

    private static Method find(Class<?> type, String name, String signature) {
        List<Class<?>> parameters;
        try {
            parameters = parameters(signature, type.getClassLoader());
        } catch (ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
        for (Class<?> each = type; each != null; each = each.getSuperclass()) {
            try {
                return each.getDeclaredMethod(name, parameters.toArray(new Class<?>[0]));
            } catch (NoSuchMethodException ignored) {
                // the superclass may declare it
            }
        }
        return null;
    }

    /** The parameter types of a JNI method signature such as "(II[B)V". */
    private static List<Class<?>> parameters(String signature, ClassLoader loader) throws ClassNotFoundException {
        if (!signature.startsWith("(") || signature.indexOf(')') < 0) throw new IllegalArgumentException(signature);
        List<Class<?>> types = new ArrayList<>();
        int i = 1;
        while (signature.charAt(i) != ')') {
            int dimensions = 0;
            while (signature.charAt(i) == '[') {
                dimensions++;
                i++;
            }
            Class<?> type;
            char code = signature.charAt(i);
            if (code == 'L') {
                int end = signature.indexOf(';', i);
                type = Class.forName(signature.substring(i + 1, end).replace('/', '.'), false, loader);
                i = end + 1;
            } else {
                type = primitive(code);
                i++;
            }
            for (int d = 0; d < dimensions; d++) type = Array.newInstance(type, 0).getClass();
            types.add(type);
        }
        return types;
    }

    private static Class<?> primitive(char code) {
        switch (code) {
            case 'Z': return boolean.class;
            case 'B': return byte.class;
            case 'C': return char.class;
            case 'S': return short.class;
            case 'I': return int.class;
            case 'J': return long.class;
            case 'F': return float.class;
            case 'D': return double.class;
            default: throw new IllegalArgumentException("JNI type " + code);
        }
    }
}
