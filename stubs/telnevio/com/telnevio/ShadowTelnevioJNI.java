// Stand-in for the native meeting engine behind telnevioJNI (Robolectric shadow): hands out the main object and its logger, which prints; creates conferences from the join key "confId:userId" (the IM stand-in's), joins them, makes their services and reports members; its document service keeps each meeting's shared documents (id, name, pages, current page) and reports shares, page turns and closes to the service's sinks, drawing nothing; it answers on the main looper as the engine's thread would; every other native call answers 0, false or null.
package com.telnevio;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** The documents shared in meetings, by id (which is also their instance's address). */
    private static final Map<Long, Doc> DOCS = new ConcurrentHashMap<>();
    private static final Pattern PDF_PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    /** A conference object: its sink, the meeting it joins, the member it joins as and its services (id to type). */
    static final class Conf {
        final long address = ADDRESSES.incrementAndGet();
        final IHioConferenceSink sink;
        final long confId;
        final Member self;
        final Map<Integer, Integer> services = new ConcurrentHashMap<>();
        boolean joined;
        /** Its document service's address and the sink that service was given. */
        long docService;
        IHioDocShareServiceSink docSink;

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

    /** A shared document: each page's address is the shared file's (the stand-in draws no pages). */
    static final class Doc {
        final long id = ADDRESSES.incrementAndGet();
        final long confId;
        final String name;
        final String file;
        final int pages;
        int page = 1;

        Doc(long confId, String name, String file) {
            this.confId = confId;
            this.name = name;
            this.file = file;
            this.pages = pages(file);
        }
    }

    /** A PDF has as many pages as page objects; any other file, or one that is not on this machine, has one. */
    static int pages(String file) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.ISO_8859_1);
            int pages = 0;
            for (Matcher page = PDF_PAGE.matcher(text); text.startsWith("%PDF") && page.find(); ) pages++;
            return Math.max(pages, 1);
        } catch (IOException | InvalidPathException e) {
            return 1;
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
        if (type == HioServiceType.HIO_SERVICE_DOCUMENT.swigValue()) conf.docService = service;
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

    /** A service and a document instance are their own base objects. */
    @Implementation
    protected static long IHioBaseService_SWIGUpcast(long address) {
        return address;
    }

    @Implementation
    protected static long IHioDocShareService_SWIGUpcast(long address) {
        return address;
    }

    @Implementation
    protected static long IHioDocInstance_SWIGUpcast(long address) {
        return address;
    }

    @Implementation
    protected static void IHioBaseService_setServiceCallback(long address, IHioBaseService service, long sinkAddress, IHioBaseServiceSink sink) {
        for (Conf conf : CONFS.values()) {
            if (conf.docService == address && sink instanceof IHioDocShareServiceSink) conf.docSink = (IHioDocShareServiceSink) sink;
        }
    }

    /** Calls each document sink of the meeting, the sharer's too, with the document's instance. */
    private static void toMeeting(Doc doc, BiConsumer<IHioDocShareServiceSink, IHioDocInstance> call) {
        later(() -> {
            for (Conf conf : CONFS.values()) {
                if (conf.joined && conf.confId == doc.confId && conf.docSink != null) call.accept(conf.docSink, new IHioDocInstance(doc.id, false));
            }
        });
    }

    /** Shares a file of this machine: everyone in the meeting hears of it, gets the focus on it, then its pages' data one by one. */
    @Implementation
    protected static int IHioDocShareService_shareDoc(long address, IHioDocShareService service, String path, String password) {
        return share(address, path == null ? null : path.substring(path.lastIndexOf('/') + 1), path);
    }

    /** Shares a file of the cloud disk by its address. */
    @Implementation
    protected static int IHioDocShareService_shareCloudStorageDoc(long address, IHioDocShareService service, String url, String name, String cover) {
        return share(address, name, url);
    }

    private static int share(long service, String name, String file) {
        Conf conf = null;
        for (Conf each : CONFS.values()) if (each.joined && each.docService == service) conf = each;
        if (conf == null || file == null || file.isEmpty()) return -1;
        Doc doc = new Doc(conf.confId, name, file);
        DOCS.put(doc.id, doc);
        toMeeting(doc, (sink, instance) -> {
            sink.onDocShared(instance);
            sink.onFocusIn(instance);
            for (int page = 1; page <= doc.pages; page++) sink.onPageDataReady(page, page, doc.pages, 0, instance);
        });
        return 0;
    }

    /** Pages count from 1; everyone in the meeting hears the new CurrentPageID. */
    @Implementation
    protected static int IHioDocShareService_turnToPage(long address, IHioDocShareService service, int page, long docId) {
        Doc doc = DOCS.get(docId);
        if (doc == null || page < 1 || page > doc.pages) return -1;
        int old = doc.page;
        doc.page = page;
        toMeeting(doc, (sink, instance) -> sink.onDocInstancePropertyChanged("CurrentPageID", new CHioVariant((long) old), new CHioVariant((long) page), instance));
        return 0;
    }

    @Implementation
    protected static int IHioDocShareService_getCurentPage(long address, IHioDocShareService service, long docId) {
        Doc doc = DOCS.get(docId);
        return doc == null ? 0 : doc.page;
    }

    @Implementation
    protected static int IHioDocShareService_closeDoc(long address, IHioDocShareService service, long docId) {
        Doc doc = DOCS.remove(docId);
        if (doc == null) return -1;
        toMeeting(doc, IHioDocShareServiceSink::onDocClosed);
        return 0;
    }

    @Implementation
    protected static long IHioDocInstance_getID(long address, IHioDocInstance instance) {
        return address;
    }

    @Implementation
    protected static String IHioDocInstance_getDocName(long address, IHioDocInstance instance) {
        Doc doc = DOCS.get(address);
        return doc == null ? null : doc.name;
    }

    @Implementation
    protected static String IHioDocInstance_getPageUrl(long address, IHioDocInstance instance, int page) {
        Doc doc = DOCS.get(address);
        return doc == null || page < 1 || page > doc.pages ? null : doc.file;
    }

    /** A shared document's PageCount; a closed one has no properties. */
    @Implementation
    protected static int IHioProperty_getPropertyValue(long address, IHioProperty property, String name, long variant, CHioVariant out) {
        Doc doc = DOCS.get(address);
        Variant value = VARIANTS.get(variant);
        if (doc == null || value == null || !"PageCount".equals(name)) return -1;
        value.uint = doc.pages;
        return 0;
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
