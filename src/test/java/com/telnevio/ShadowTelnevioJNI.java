// Stand-in for the native meeting engine behind telnevioJNI (Robolectric shadow): hands out the main object and its logger, which prints; creates conferences from the join key "confId:userId" (the IM stand-in's), joins them, makes their services and reports members, answering on the main looper as the engine's thread would; every other native call answers 0, false or null.
package com.telnevio;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

@Implements(telnevioJNI.class)
public class ShadowTelnevioJNI {
    private static final long MAIN = 1;
    private static final long LOGGER = 2;
    /** Every native object gets its own address. */
    private static final AtomicLong ADDRESSES = new AtomicLong(1000);
    private static final Map<Long, Conf> CONFS = new ConcurrentHashMap<>();
    private static final Map<Long, Member> MEMBERS = new ConcurrentHashMap<>();
    private static final Map<Long, Variant> VARIANTS = new ConcurrentHashMap<>();
    /** Who is in each meeting (by conference id), over all conference objects. */
    private static final Map<Long, List<Member>> ROOMS = new ConcurrentHashMap<>();

    /** A conference object: its sink, the meeting it joins, the member it joins as and its services (id to type). */
    static final class Conf {
        final long address = ADDRESSES.incrementAndGet();
        final IHioConferenceSink sink;
        final long confId;
        final Member self;
        final Map<Integer, Integer> services = new ConcurrentHashMap<>();
        boolean joined;

        Conf(IHioConferenceSink sink, long confId, Member self) {
            this.sink = sink;
            this.confId = confId;
            this.self = self;
        }
    }

    static final class Member {
        final long address = ADDRESSES.incrementAndGet();
        final long userId;
        final String imUserId;
        long roles;

        Member(long userId, String imUserId) {
            this.userId = userId;
            this.imUserId = imUserId;
        }
    }

    static final class Variant {
        String text;
        long uint;
    }

    private static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static long variant(String text, long uint) {
        Variant variant = new Variant();
        variant.text = text;
        variant.uint = uint;
        long address = ADDRESSES.incrementAndGet();
        VARIANTS.put(address, variant);
        return address;
    }

    /** Member roles are bit flags: host 1, presenter 2 (both 3), guest 4. */
    @Implementation
    protected static int HIOUSERROLE_HOST_get() {
        return 1;
    }

    @Implementation
    protected static int HIOUSERROLE_PRESENTER_get() {
        return 2;
    }

    @Implementation
    protected static int HIOUSERROLE_PRESENTERHOST_get() {
        return 3;
    }

    @Implementation
    protected static int HIOUSERROLE_GUEST_get() {
        return 4;
    }

    @Implementation
    protected static long getHioMain() {
        return MAIN;
    }

    @Implementation
    protected static long IHioMain_getLogger(long main, IHioMain self) {
        return LOGGER;
    }

    @Implementation
    protected static void IHioLogger_info(long logger, IHioLogger self, String log) {
        System.out.println(log);
    }

    /** The key names the meeting and the user ("confId:userId"); a key it cannot read makes no conference. */
    @Implementation
    protected static long createHioConference(String key, long sinkAddress, IHioConferenceSink sink) {
        String[] parts = key == null ? new String[0] : key.split(":", 2);
        if (parts.length != 2 || !parts[0].matches("\\d+")) return 0;
        Conf conf = new Conf(sink, Long.parseLong(parts[0]), new Member(ADDRESSES.incrementAndGet(), parts[1]));
        MEMBERS.put(conf.self.address, conf.self);
        CONFS.put(conf.address, conf);
        return conf.address;
    }

    @Implementation
    protected static int deleteHioConference(long address, IHioConference conference) {
        Conf conf = CONFS.remove(address);
        if (conf != null && conf.joined) leave(conf);
        return 0;
    }

    @Implementation
    protected static long IHioConference_SWIGUpcast(long address) {
        return address;
    }

    @Implementation
    protected static String IHioConference_getHioVersion(long address, IHioConference conference) {
        return "stand-in";
    }

    @Implementation
    protected static long IHioConference_getConfID(long address, IHioConference conference) {
        Conf conf = CONFS.get(address);
        return conf == null ? 0 : conf.confId;
    }

    /** Joins the meeting: the first member hosts and presents it; the sink hears the join, then everyone in the room, and those already in hear of the newcomer. */
    @Implementation
    protected static int IHioConference_joinConf(long address, IHioConference conference) {
        Conf conf = CONFS.get(address);
        if (conf == null) return -1;
        List<Member> room = ROOMS.computeIfAbsent(conf.confId, id -> new CopyOnWriteArrayList<>());
        conf.self.roles = room.isEmpty() ? 3 : 4;
        room.add(conf.self);
        conf.joined = true;
        later(() -> {
            conf.sink.onConfJoined(HIO_JOINCONF_STATUS.JOINCONFSTATUS_SUCCEEDED.swigValue());
            for (Member member : room) telnevioJNI.SwigDirector_IHioConferenceSink_onUserAdded(conf.sink, member.address);
            for (Conf other : CONFS.values()) {
                if (other != conf && other.joined && other.confId == conf.confId) {
                    telnevioJNI.SwigDirector_IHioConferenceSink_onUserAdded(other.sink, conf.self.address);
                }
            }
        });
        return 0;
    }

    /** Leaving (or ending, for everyone) the meeting. */
    @Implementation
    protected static int IHioConference_leaveConf(long address, IHioConference conference, boolean end) {
        Conf conf = CONFS.get(address);
        if (conf == null || !conf.joined) return -1;
        HIO_LEFTCONF_REASON reason = end ? HIO_LEFTCONF_REASON.LEFTCONFREASON_HOSTENDMEETING : HIO_LEFTCONF_REASON.LEFTCONFREASON_SELFLEFT;
        List<Conf> left = new ArrayList<>();
        for (Conf other : CONFS.values()) {
            if (other.joined && other.confId == conf.confId && (end || other == conf)) left.add(other);
        }
        for (Conf each : left) leave(each);
        later(() -> {
            for (Conf each : left) each.sink.onConfLeft(reason.swigValue());
        });
        return 0;
    }

    private static void leave(Conf conf) {
        conf.joined = false;
        List<Member> room = ROOMS.get(conf.confId);
        if (room == null) return;
        room.remove(conf.self);
        for (Conf other : CONFS.values()) {
            if (other.joined && other.confId == conf.confId) {
                later(() -> telnevioJNI.SwigDirector_IHioConferenceSink_onUserRemoved(other.sink, conf.self.address));
            }
        }
    }

    @Implementation
    protected static int IHioConference_createService(long address, IHioConference conference, int type) {
        Conf conf = CONFS.get(address);
        if (conf == null || !conf.joined) return 0;
        int id = (int) ADDRESSES.incrementAndGet();
        conf.services.put(id, type);
        long service = ADDRESSES.incrementAndGet();
        later(() -> telnevioJNI.SwigDirector_IHioConferenceSink_onServiceCreated(conf.sink, type, service, id));
        return id;
    }

    @Implementation
    protected static int IHioConference_closeService(long address, IHioConference conference, int id) {
        Conf conf = CONFS.get(address);
        Integer type = conf == null ? null : conf.services.remove(id);
        if (type == null) return -1;
        later(() -> telnevioJNI.SwigDirector_IHioConferenceSink_onServiceClosed(conf.sink, type, id));
        return 0;
    }

    @Implementation
    protected static int IHioConference_getPropertyValue(long address, IHioConference conference, String name, long variant, CHioVariant out) {
        Variant value = VARIANTS.get(variant);
        if (value == null || !"confStartTime".equals(name)) return -1;
        value.uint = System.currentTimeMillis() / 1000;
        return 0;
    }

    @Implementation
    protected static long IHioUserList_getMyself(long address, IHioUserList list) {
        Conf conf = CONFS.get(address);
        return conf == null || !conf.joined ? 0 : conf.self.address;
    }

    @Implementation
    protected static long IHioUserList_getUserCount(long address, IHioUserList list) {
        Conf conf = CONFS.get(address);
        List<Member> room = conf == null ? null : ROOMS.get(conf.confId);
        return room == null ? 0 : room.size();
    }

    @Implementation
    protected static long IHioUserList_getUserByIndex(long address, IHioUserList list, long index) {
        Conf conf = CONFS.get(address);
        List<Member> room = conf == null ? null : ROOMS.get(conf.confId);
        return room == null || index < 0 || index >= room.size() ? 0 : room.get((int) index).address;
    }

    @Implementation
    protected static long IHioUserList_getUserByID(long address, IHioUserList list, long userId) {
        Conf conf = CONFS.get(address);
        List<Member> room = conf == null ? null : ROOMS.get(conf.confId);
        if (room != null) {
            for (Member member : room) if (member.userId == userId) return member.address;
        }
        return 0;
    }

    @Implementation
    protected static long IHioUser_getUserID(long address, IHioUser user) {
        Member member = MEMBERS.get(address);
        return member == null ? 0 : member.userId;
    }

    @Implementation
    protected static String IHioUser_getUserName(long address, IHioUser user) {
        Member member = MEMBERS.get(address);
        return member == null ? null : member.imUserId;
    }

    @Implementation
    protected static long IHioUser_getRoles(long address, IHioUser user) {
        Member member = MEMBERS.get(address);
        return member == null ? 0 : member.roles;
    }

    /** userCustomStr is the app's own user id; clientType 2 is a phone. */
    @Implementation
    protected static long IHioUser_getProperty(long address, IHioUser user, String name) {
        Member member = MEMBERS.get(address);
        if (member == null) return 0;
        return "userCustomStr".equals(name) ? variant(member.imUserId, 0) : variant(null, "clientType".equals(name) ? 2 : 0);
    }

    @Implementation
    protected static long new_CHioVariant__SWIG_1() {
        return variant(null, 0);
    }

    @Implementation
    protected static long new_CHioVariant__SWIG_2(String text) {
        return variant(text, 0);
    }

    @Implementation
    protected static long new_CHioVariant__SWIG_7(long uint) {
        return variant(null, uint);
    }

    @Implementation
    protected static void delete_CHioVariant(long address) {
        VARIANTS.remove(address);
    }

    @Implementation
    protected static String CHioVariant_pUtf8Val_get(long address, CHioVariant variant) {
        Variant value = VARIANTS.get(address);
        return value == null ? null : value.text;
    }

    @Implementation
    protected static long CHioVariant_uintVal_get(long address, CHioVariant variant) {
        Variant value = VARIANTS.get(address);
        return value == null ? 0 : value.uint;
    }
}
