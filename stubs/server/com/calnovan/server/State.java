// Stand-in servers' in-memory state shared by every API: users, SMS and picture codes, sessions and their tokens.
package com.calnovan.server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The account rules every API shares. Endpoints refuse with {@link Refused}, each in its API's wrapper. */
public final class State {
    /** The app key handed out at login: the IM SDK splits it at '#' into company id and app name. */
    public static final String APP_KEY = "calnovan#hio";
    /** The tenant the app sends as mainSiteId and asks for after login; every user belongs to it. */
    public static final String MAIN_TENANT = "hio_tend2";
    /** Wrong passwords in a row after which a login needs the picture code (error 40001). */
    public static final int CAPTCHA_AFTER_FAILURES = 3;

    public static final int WRONG_PASSWORD = 40000;
    public static final int CAPTCHA_REQUIRED = 40001;
    public static final int WRONG_SMS_CODE = 40002;
    public static final int MOBILE_TAKEN = 40003;
    public static final int TOKEN_EXPIRED = 2900;
    public static final int LOGIN_INVALID = 2901;
    public static final int REFRESH_INVALID = 2904;

    /** The log files clients uploaded, by the uploader's id (tenant_device_account): the file's name. */
    public final Map<String, String> uploadedLogs = new ConcurrentHashMap<>();
    /** How long an access token lasts; the system property stub.server.token.ttl (ms) sets it at start. */
    public volatile long tokenTtlMillis = Long.getLong("stub.server.token.ttl", 2 * 3600 * 1000L);
    /** How long a refresh token lasts. */
    public volatile long refreshTtlMillis = 30 * 24 * 3600 * 1000L;
    public volatile long smsCodeTtlMillis = 5 * 60 * 1000L;

    public static final class User {
        public final String id;
        public volatile String mobile;
        /** As the app sends it: the MD5 hex of the password. */
        public volatile String password;
        public volatile String name;
        public final String imPassword;
        public volatile String email;
        public volatile String signature;
        public volatile String birthday;
        public volatile String avatarUrl;
        public volatile Integer sex;
        public volatile String address;
        /** Privacy switches by type (1 company look-up, 2 colleagues see the mobile): 1 on, 0 off. */
        public final Map<Integer, Integer> secretSwitches = new java.util.concurrent.ConcurrentHashMap<>();
        /** The key of the user's own QR code (createQRCodeKey), null until one is made. */
        public volatile String qrKey;

        User(String id, String mobile, String password, String imPassword) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
            this.imPassword = imPassword;
        }
    }

    public static final class Session {
        public final User user;
        public final String accessToken;
        public final String refreshToken;
        public final long expiresAt;
        final long refreshExpiresAt;

        Session(User user, String accessToken, String refreshToken, long expiresAt, long refreshExpiresAt) {
            this.user = user;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAt = expiresAt;
            this.refreshExpiresAt = refreshExpiresAt;
        }
    }

    /** One side of a friendship: what a user keeps about the friend (friend and organization APIs share it). */
    public static final class Friend {
        public final User user;
        public volatile String alias;
        public volatile boolean star;
        /** 1 when the friend may see this user's mobile. */
        public volatile int sharePhone;

        Friend(User user, int sharePhone) {
            this.user = user;
            this.sharePhone = sharePhone;
        }
    }

    /** A request the rules refuse: the status code and the message the app shows. */
    public static final class Refused extends Exception {
        public final int status;

        public Refused(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    private static final class Code {
        final String value;
        final long expiresAt;

        Code(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(10000);
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Code> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> pictureCodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, Session> byAccess = new ConcurrentHashMap<>();
    private final Map<String, Session> byRefresh = new ConcurrentHashMap<>();
    private final Map<String, User> imTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Friend>> friends = new ConcurrentHashMap<>();

    /** A user found by mobile or by id, or null. */
    public User user(String mobileOrId) {
        if (mobileOrId == null) return null;
        User user = users.get(mobileOrId);
        if (user != null) return user;
        for (User each : users.values()) if (mobileOrId.equals(each.mobile)) return each;
        return null;
    }

    /** Hands out an SMS code for the mobile (printed, as the text message it would be) and returns it. */
    public String sendSmsCode(String mobile) throws Refused {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Refused(1003, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new Code(code, System.currentTimeMillis() + smsCodeTtlMillis));
        System.out.println("stub server: SMS to " + mobile + ": " + code);
        return code;
    }

    /** The last SMS code handed out to the mobile, while it is valid (what the phone would show). */
    public String smsCode(String mobile) {
        Code code = smsCodes.get(mobile);
        return code == null || code.expiresAt < System.currentTimeMillis() ? null : code.value;
    }

    public void checkSmsCode(String mobile, String code) throws Refused {
        String valid = smsCode(mobile);
        if (valid == null || !valid.equals(code)) throw new Refused(WRONG_SMS_CODE, "验证码错误或已过期");
    }

    public synchronized User register(String mobile, String smsCode, String password) throws Refused {
        if (password == null || password.isEmpty()) throw new Refused(1003, "密码不能为空");
        checkSmsCode(mobile, smsCode);
        if (user(mobile) != null) throw new Refused(MOBILE_TAKEN, "该手机号已注册");
        smsCodes.remove(mobile);
        return addUser(mobile, password);
    }

    /** The account of the old mobile moves to the new one, each proven by the SMS code handed out to it; the password stays. */
    public synchronized void changeMobile(String oldMobile, String oldCode, String newMobile, String newCode) throws Refused {
        User user = user(oldMobile);
        if (user == null) throw new Refused(WRONG_PASSWORD, "该手机号未注册");
        checkSmsCode(oldMobile, oldCode);
        changeMobile(user, newMobile, newCode);
        smsCodes.remove(oldMobile);
    }

    /** The user's mobile becomes the new one, proven by the SMS code handed out to it; the password stays. */
    public synchronized void changeMobile(User user, String newMobile, String code) throws Refused {
        checkSmsCode(newMobile, code);
        if (user(newMobile) != null) throw new Refused(MOBILE_TAKEN, "该手机号已注册");
        smsCodes.remove(newMobile);
        user.mobile = newMobile;
    }

    /** A user as registering makes one; password as the app sends it (MD5 hex). */
    public User addUser(String mobile, String password) {
        User user = new User(String.valueOf(ids.incrementAndGet()), mobile, password, token(8));
        user.name = mobile;
        users.put(user.id, user);
        return user;
    }

    /** A new password for the mobile, with the SMS code handed out to it. */
    public synchronized void resetPassword(String mobile, String smsCode, String password) throws Refused {
        checkSmsCode(mobile, smsCode);
        User user = user(mobile);
        if (user == null) throw new Refused(WRONG_PASSWORD, "该手机号未注册");
        smsCodes.remove(mobile);
        user.password = password;
        failures.remove(mobile);
    }

    /**
     * Mobile and password (MD5 hex); after {@link #CAPTCHA_AFTER_FAILURES} wrong ones in a row the picture code
     * handed out by {@link #newPictureCode} is needed too.
     */
    public synchronized Session login(String mobile, String password, String pictureCode) throws Refused {
        int failed = failures.getOrDefault(mobile, 0);
        if (failed >= CAPTCHA_AFTER_FAILURES) {
            String expected = pictureCodes.remove(mobile);
            if (expected == null || !expected.equalsIgnoreCase(pictureCode)) {
                throw new Refused(CAPTCHA_REQUIRED, "请输入正确的图形验证码");
            }
        }
        User user = user(mobile);
        if (user == null || !user.mobile.equals(mobile) || !user.password.equals(password)) {
            failures.put(mobile, failed + 1);
            throw new Refused(WRONG_PASSWORD, "账号或密码错误");
        }
        failures.remove(mobile);
        return newSession(user);
    }

    /** A new picture code for the mobile's next login. */
    public String newPictureCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        pictureCodes.put(mobile == null ? "" : mobile, code);
        return code;
    }

    /** The session of a valid access token; refuses an unknown one (2901) and an expired one (2900). */
    public Session authorize(String accessToken) throws Refused {
        Session session = accessToken == null ? null : byAccess.get(accessToken);
        if (session == null) throw new Refused(LOGIN_INVALID, "登录已失效，请重新登录");
        if (session.expiresAt < System.currentTimeMillis()) throw new Refused(TOKEN_EXPIRED, "token已过期");
        return session;
    }

    /** New tokens for a refresh token that has not expired; the old pair stops working. */
    public synchronized Session refresh(String refreshToken) throws Refused {
        Session old = refreshToken == null ? null : byRefresh.remove(refreshToken);
        if (old == null || old.refreshExpiresAt < System.currentTimeMillis()) throw new Refused(REFRESH_INVALID, "登录已失效，请重新登录");
        byAccess.remove(old.accessToken);
        return newSession(old.user);
    }

    public void logout(Session session) {
        byAccess.remove(session.accessToken);
        byRefresh.remove(session.refreshToken);
    }

    /** The IM server's login with the user id and IM password the platform login handed out; returns an IM token. */
    public String imLogin(String userId, String imPassword) throws Refused {
        User user = users.get(userId == null ? "" : userId);
        if (user == null || !user.imPassword.equals(imPassword)) throw new Refused(403, "用户名或密码错误");
        String token = token(16);
        imTokens.put(token, user);
        return token;
    }

    /**
     * The IM socket's log in: a user the HTTP IM login handed a token, with their IM password (what the SDK sends)
     * or that token.
     */
    public User imSocketLogin(String userId, String secret) throws Refused {
        User user = users.get(userId == null ? "" : userId);
        if (user == null || !imTokens.containsValue(user)) throw new Refused(403, "未登录");
        if (!user.imPassword.equals(secret) && imTokens.get(secret == null ? "" : secret) != user) {
            throw new Refused(403, "用户名或密码错误");
        }
        return user;
    }

    /** The user of an IM token (the "token" header of the IM API's calls), or null. */
    public User imUser(String imToken) {
        return imToken == null ? null : imTokens.get(imToken);
    }

    /** The user's friends by friend id (live, in the order they became friends). */
    public Map<String, Friend> friends(User user) {
        return friends.computeIfAbsent(user.id, id -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
    }

    /** Makes the two users friends of each other; each shares the mobile as they chose. */
    public synchronized void befriend(User a, int aShares, User b, int bShares) {
        friends(a).put(b.id, new Friend(b, bShares));
        friends(b).put(a.id, new Friend(a, aShares));
    }

    /** Ends the friendship on both sides; false when there was none. */
    public synchronized boolean unfriend(User a, User b) {
        boolean was = friends(a).remove(b.id) != null;
        friends(b).remove(a.id);
        return was;
    }

    private Session newSession(User user) {
        Session session = new Session(user, token(24), token(24), System.currentTimeMillis() + tokenTtlMillis,
                System.currentTimeMillis() + refreshTtlMillis);
        byAccess.put(session.accessToken, session);
        byRefresh.put(session.refreshToken, session);
        return session;
    }

    public String token(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, data));
    }

    /** The MD5 hex the app sends for a password. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
