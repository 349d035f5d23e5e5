/*
 * Maps the numeric error codes of the im_err.ErrEnum protobuf type to Java enum constants and
 * back, and builds the protobuf file descriptor those constants are tied to. A static initializer
 * parses the embedded serialized descriptor once, when the outer class initializes, and stores the
 * result in a static field through a callback. The enum's descriptor methods read that field by
 * position, so constant order and descriptor order must agree. Numeric lookups go through
 * forNumber, which returns null for numbers it does not know, while descriptor lookups go through
 * valueOf, which maps an index of -1 to UNRECOGNIZED.
 */
package com.fenmelix.sdk.protobuf;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class ImErr {
    /**
     * Private so the holder is never instantiated; every member is static.
     */
    private ImErr() {
    }

    /**
     * Leaves the registry unchanged because the body is empty, so calling it any number of times
     * has no effect.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Accepts the full ExtensionRegistry and forwards to the lite overload, so both registry kinds
     * get the same empty registration.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // The cast selects the ExtensionRegistryLite overload at compile time; without it the call
        // would resolve to this same method and recurse until the stack overflows.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Protobuf enum {@code im_err.ErrEnum}
     */
    public enum ErrEnum
            implements ProtocolMessageEnum {
        /**
         * <code>NoErr = 0;</code>
         */
        NoErr(0),
        /**
         * <code>General = 1;</code>
         */
        General(1),
        /**
         * <code>NetworkUnavailable = 2;</code>
         */
        NetworkUnavailable(2),
        /**
         * <code>DatabaseOperationFailed = 3;</code>
         */
        DatabaseOperationFailed(3),
        /**
         * <pre>
         * im服务请求超出限制调用
         * </pre>
         *
         * <code>ExceedServiceLimit = 4;</code>
         */
        ExceedServiceLimit(4),
        /**
         * <code>InvalidAppkey = 100;</code>
         */
        InvalidAppkey(100),
        /**
         * <code>InvalidUsername = 101;</code>
         */
        InvalidUsername(101),
        /**
         * <code>InvalidPassword = 102;</code>
         */
        InvalidPassword(102),
        /**
         * <pre>
         * 连接的IM服务器地址无效
         * </pre>
         *
         * <code>InvalidURL = 103;</code>
         */
        InvalidURL(103),
        /**
         * <pre>
         * token已经失效，尝试重新获取token
         * </pre>
         *
         * <code>InvalidToken = 104;</code>
         */
        InvalidToken(104),
        /**
         * <pre>
         * 用户已经登录
         * </pre>
         *
         * <code>UserAlreadyLogin = 200;</code>
         */
        UserAlreadyLogin(200),
        /**
         * <pre>
         * 用户未登录（Server）
         * </pre>
         *
         * <code>UserNotLogin = 201;</code>
         */
        UserNotLogin(201),
        /**
         * <pre>
         * 用户认证失败
         * </pre>
         *
         * <code>UserAuthenticationFailed = 202;</code>
         */
        UserAuthenticationFailed(202),
        /**
         * <pre>
         * 用户已存在（注册）
         * </pre>
         *
         * <code>UserAlreadyExist = 203;</code>
         */
        UserAlreadyExist(203),
        /**
         * <code>UserNotFound = 204;</code>
         */
        UserNotFound(204),
        /**
         * <code>UserIllegalArgument = 205;</code>
         */
        UserIllegalArgument(205),
        /**
         * <code>UserLoginOnAnotherDevice = 206;</code>
         */
        UserLoginOnAnotherDevice(206),
        /**
         * <code>UserRemoved = 207;</code>
         */
        UserRemoved(207),
        /**
         * <code>UserRegisterFailed = 208;</code>
         */
        UserRegisterFailed(208),
        /**
         * <code>UpdateApnsConfigsFailed = 209;</code>
         */
        UpdateApnsConfigsFailed(209),
        /**
         * <code>UserPermissionDenied = 210;</code>
         */
        UserPermissionDenied(210),
        /**
         * <code>UserBindDeviceTokenFailed = 211;</code>
         */
        UserBindDeviceTokenFailed(211),
        /**
         * <code>UserUnbindDeviceTokenFailed = 212;</code>
         */
        UserUnbindDeviceTokenFailed(212),
        /**
         * <code>UserBindAnotherDevice = 213;</code>
         */
        UserBindAnotherDevice(213),
        /**
         * <code>UserLoginTooManyDevices = 214;</code>
         */
        UserLoginTooManyDevices(214),
        /**
         * <code>UserMuted = 215;</code>
         */
        UserMuted(215),
        /**
         * <code>UserKickedByChangePassword = 216;</code>
         */
        UserKickedByChangePassword(216),
        /**
         * <code>UserKickedByOtherDevice = 217;</code>
         */
        UserKickedByOtherDevice(217),
        /**
         * <code>UserAutoLoginFailedByMaxTimes = 218;</code>
         */
        UserAutoLoginFailedByMaxTimes(218),
        /**
         * <code>ServerNotReachable = 300;</code>
         */
        ServerNotReachable(300),
        /**
         * <code>ServerTimeout = 301;</code>
         */
        ServerTimeout(301),
        /**
         * <code>ServerBusy = 302;</code>
         */
        ServerBusy(302),
        /**
         * <code>ServerUnknownError = 303;</code>
         */
        ServerUnknownError(303),
        /**
         * <code>ServerGetDNSConfigFailed = 304;</code>
         */
        ServerGetDNSConfigFailed(304),
        /**
         * <pre>
         * 服务器禁止服务
         * </pre>
         *
         * <code>ServerServingForbidden = 305;</code>
         */
        ServerServingForbidden(305),
        /**
         * <code>FileNotFound = 400;</code>
         */
        FileNotFound(400),
        /**
         * <code>FileInvalid = 401;</code>
         */
        FileInvalid(401),
        /**
         * <code>FileUploadFailed = 402;</code>
         */
        FileUploadFailed(402),
        /**
         * <code>FileDownloadFailed = 403;</code>
         */
        FileDownloadFailed(403),
        /**
         * <code>FileDeleteFailed = 404;</code>
         */
        FileDeleteFailed(404),
        /**
         * <code>FileTooLarge = 405;</code>
         */
        FileTooLarge(405),
        /**
         * <pre>
         * 消息相关
         * </pre>
         *
         * <code>MsgInvalid = 500;</code>
         */
        MsgInvalid(500),
        /**
         * <code>MsgIncludeIllegalContent = 501;</code>
         */
        MsgIncludeIllegalContent(501),
        /**
         * <code>MsgTrafficLimit = 502;</code>
         */
        MsgTrafficLimit(502),
        /**
         * <code>MsgEncryption = 503;</code>
         */
        MsgEncryption(503),
        /**
         * <code>MsgRecallTimeLimit = 504;</code>
         */
        MsgRecallTimeLimit(504),
        /**
         * <pre>
         * 群相关
         * </pre>
         *
         * <code>GroupInvalidId = 600;</code>
         */
        GroupInvalidId(600),
        /**
         * <code>GroupAlreadyJoined = 601;</code>
         */
        GroupAlreadyJoined(601),
        /**
         * <code>GroupNotJoined = 602;</code>
         */
        GroupNotJoined(602),
        /**
         * <code>GroupPermissionDenied = 603;</code>
         */
        GroupPermissionDenied(603),
        /**
         * <code>GroupMembersFull = 604;</code>
         */
        GroupMembersFull(604),
        /**
         * <code>GroupNotExist = 605;</code>
         */
        GroupNotExist(605),
        /**
         * <code>GroupSharedFileInvalidId = 606;</code>
         */
        GroupSharedFileInvalidId(606),
        /**
         * <code>GroupMembersSame = 607;</code>
         */
        GroupMembersSame(607),
        /**
         * <pre>
         * 聊天室相关
         * </pre>
         *
         * <code>ChatroomInvalidId = 700;</code>
         */
        ChatroomInvalidId(700),
        /**
         * <code>ChatroomAlreadyJoined = 701;</code>
         */
        ChatroomAlreadyJoined(701),
        /**
         * <code>ChatroomNotJoined = 702;</code>
         */
        ChatroomNotJoined(702),
        /**
         * <code>ChatroomPermissionDenied = 703;</code>
         */
        ChatroomPermissionDenied(703),
        /**
         * <code>ChatroomMembersFull = 704;</code>
         */
        ChatroomMembersFull(704),
        /**
         * <code>ChatroomNotExist = 705;</code>
         */
        ChatroomNotExist(705),
        /**
         * Represents a number matching none of the constants above; its -1 is never handed out,
         * since getNumber throws for it and forNumber(-1) returns null. It is declared last so the
         * 60 named constants keep ordinals 0 to 59, the positions getValueDescriptor and valueOf
         * use as descriptor indexes; moving it or inserting constants out of order shifts those
         * positions.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NoErr = 0;</code>
         */
        public static final int NoErr_VALUE = 0;
        /**
         * <code>General = 1;</code>
         */
        public static final int General_VALUE = 1;
        /**
         * <code>NetworkUnavailable = 2;</code>
         */
        public static final int NetworkUnavailable_VALUE = 2;
        /**
         * <code>DatabaseOperationFailed = 3;</code>
         */
        public static final int DatabaseOperationFailed_VALUE = 3;
        /**
         * <pre>
         * im服务请求超出限制调用
         * </pre>
         *
         * <code>ExceedServiceLimit = 4;</code>
         */
        public static final int ExceedServiceLimit_VALUE = 4;
        /**
         * <code>InvalidAppkey = 100;</code>
         */
        public static final int InvalidAppkey_VALUE = 100;
        /**
         * <code>InvalidUsername = 101;</code>
         */
        public static final int InvalidUsername_VALUE = 101;
        /**
         * <code>InvalidPassword = 102;</code>
         */
        public static final int InvalidPassword_VALUE = 102;
        /**
         * <pre>
         * 连接的IM服务器地址无效
         * </pre>
         *
         * <code>InvalidURL = 103;</code>
         */
        public static final int InvalidURL_VALUE = 103;
        /**
         * <pre>
         * token已经失效，尝试重新获取token
         * </pre>
         *
         * <code>InvalidToken = 104;</code>
         */
        public static final int InvalidToken_VALUE = 104;
        /**
         * <pre>
         * 用户已经登录
         * </pre>
         *
         * <code>UserAlreadyLogin = 200;</code>
         */
        public static final int UserAlreadyLogin_VALUE = 200;
        /**
         * <pre>
         * 用户未登录（Server）
         * </pre>
         *
         * <code>UserNotLogin = 201;</code>
         */
        public static final int UserNotLogin_VALUE = 201;
        /**
         * <pre>
         * 用户认证失败
         * </pre>
         *
         * <code>UserAuthenticationFailed = 202;</code>
         */
        public static final int UserAuthenticationFailed_VALUE = 202;
        /**
         * <pre>
         * 用户已存在（注册）
         * </pre>
         *
         * <code>UserAlreadyExist = 203;</code>
         */
        public static final int UserAlreadyExist_VALUE = 203;
        /**
         * <code>UserNotFound = 204;</code>
         */
        public static final int UserNotFound_VALUE = 204;
        /**
         * <code>UserIllegalArgument = 205;</code>
         */
        public static final int UserIllegalArgument_VALUE = 205;
        /**
         * <code>UserLoginOnAnotherDevice = 206;</code>
         */
        public static final int UserLoginOnAnotherDevice_VALUE = 206;
        /**
         * <code>UserRemoved = 207;</code>
         */
        public static final int UserRemoved_VALUE = 207;
        /**
         * <code>UserRegisterFailed = 208;</code>
         */
        public static final int UserRegisterFailed_VALUE = 208;
        /**
         * <code>UpdateApnsConfigsFailed = 209;</code>
         */
        public static final int UpdateApnsConfigsFailed_VALUE = 209;
        /**
         * <code>UserPermissionDenied = 210;</code>
         */
        public static final int UserPermissionDenied_VALUE = 210;
        /**
         * <code>UserBindDeviceTokenFailed = 211;</code>
         */
        public static final int UserBindDeviceTokenFailed_VALUE = 211;
        /**
         * <code>UserUnbindDeviceTokenFailed = 212;</code>
         */
        public static final int UserUnbindDeviceTokenFailed_VALUE = 212;
        /**
         * <code>UserBindAnotherDevice = 213;</code>
         */
        public static final int UserBindAnotherDevice_VALUE = 213;
        /**
         * <code>UserLoginTooManyDevices = 214;</code>
         */
        public static final int UserLoginTooManyDevices_VALUE = 214;
        /**
         * <code>UserMuted = 215;</code>
         */
        public static final int UserMuted_VALUE = 215;
        /**
         * <code>UserKickedByChangePassword = 216;</code>
         */
        public static final int UserKickedByChangePassword_VALUE = 216;
        /**
         * <code>UserKickedByOtherDevice = 217;</code>
         */
        public static final int UserKickedByOtherDevice_VALUE = 217;
        /**
         * <code>UserAutoLoginFailedByMaxTimes = 218;</code>
         */
        public static final int UserAutoLoginFailedByMaxTimes_VALUE = 218;
        /**
         * <code>ServerNotReachable = 300;</code>
         */
        public static final int ServerNotReachable_VALUE = 300;
        /**
         * <code>ServerTimeout = 301;</code>
         */
        public static final int ServerTimeout_VALUE = 301;
        /**
         * <code>ServerBusy = 302;</code>
         */
        public static final int ServerBusy_VALUE = 302;
        /**
         * <code>ServerUnknownError = 303;</code>
         */
        public static final int ServerUnknownError_VALUE = 303;
        /**
         * <code>ServerGetDNSConfigFailed = 304;</code>
         */
        public static final int ServerGetDNSConfigFailed_VALUE = 304;
        /**
         * <pre>
         * 服务器禁止服务
         * </pre>
         *
         * <code>ServerServingForbidden = 305;</code>
         */
        public static final int ServerServingForbidden_VALUE = 305;
        /**
         * <code>FileNotFound = 400;</code>
         */
        public static final int FileNotFound_VALUE = 400;
        /**
         * <code>FileInvalid = 401;</code>
         */
        public static final int FileInvalid_VALUE = 401;
        /**
         * <code>FileUploadFailed = 402;</code>
         */
        public static final int FileUploadFailed_VALUE = 402;
        /**
         * <code>FileDownloadFailed = 403;</code>
         */
        public static final int FileDownloadFailed_VALUE = 403;
        /**
         * <code>FileDeleteFailed = 404;</code>
         */
        public static final int FileDeleteFailed_VALUE = 404;
        /**
         * <code>FileTooLarge = 405;</code>
         */
        public static final int FileTooLarge_VALUE = 405;
        /**
         * <pre>
         * 消息相关
         * </pre>
         *
         * <code>MsgInvalid = 500;</code>
         */
        public static final int MsgInvalid_VALUE = 500;
        /**
         * <code>MsgIncludeIllegalContent = 501;</code>
         */
        public static final int MsgIncludeIllegalContent_VALUE = 501;
        /**
         * <code>MsgTrafficLimit = 502;</code>
         */
        public static final int MsgTrafficLimit_VALUE = 502;
        /**
         * <code>MsgEncryption = 503;</code>
         */
        public static final int MsgEncryption_VALUE = 503;
        /**
         * <code>MsgRecallTimeLimit = 504;</code>
         */
        public static final int MsgRecallTimeLimit_VALUE = 504;
        /**
         * <pre>
         * 群相关
         * </pre>
         *
         * <code>GroupInvalidId = 600;</code>
         */
        public static final int GroupInvalidId_VALUE = 600;
        /**
         * <code>GroupAlreadyJoined = 601;</code>
         */
        public static final int GroupAlreadyJoined_VALUE = 601;
        /**
         * <code>GroupNotJoined = 602;</code>
         */
        public static final int GroupNotJoined_VALUE = 602;
        /**
         * <code>GroupPermissionDenied = 603;</code>
         */
        public static final int GroupPermissionDenied_VALUE = 603;
        /**
         * <code>GroupMembersFull = 604;</code>
         */
        public static final int GroupMembersFull_VALUE = 604;
        /**
         * <code>GroupNotExist = 605;</code>
         */
        public static final int GroupNotExist_VALUE = 605;
        /**
         * <code>GroupSharedFileInvalidId = 606;</code>
         */
        public static final int GroupSharedFileInvalidId_VALUE = 606;
        /**
         * <code>GroupMembersSame = 607;</code>
         */
        public static final int GroupMembersSame_VALUE = 607;
        /**
         * <pre>
         * 聊天室相关
         * </pre>
         *
         * <code>ChatroomInvalidId = 700;</code>
         */
        public static final int ChatroomInvalidId_VALUE = 700;
        /**
         * <code>ChatroomAlreadyJoined = 701;</code>
         */
        public static final int ChatroomAlreadyJoined_VALUE = 701;
        /**
         * <code>ChatroomNotJoined = 702;</code>
         */
        public static final int ChatroomNotJoined_VALUE = 702;
        /**
         * <code>ChatroomPermissionDenied = 703;</code>
         */
        public static final int ChatroomPermissionDenied_VALUE = 703;
        /**
         * <code>ChatroomMembersFull = 704;</code>
         */
        public static final int ChatroomMembersFull_VALUE = 704;
        /**
         * <code>ChatroomNotExist = 705;</code>
         */
        public static final int ChatroomNotExist_VALUE = 705;


        /**
         * Returns the wire number of a known constant, for example 302 for ServerBusy or 0 for
         * NoErr.
         */
        public final int getNumber() {
            // UNRECOGNIZED has no real number, so asking for one throws IllegalArgumentException
            // instead of returning its -1.
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static ErrEnum valueOf(int value) {
            // Same lookup as forNumber, null result included; it is marked deprecated so new code
            // calls forNumber directly.
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant through a switch over the 60 known codes; numbers
         * between blocks, negatives and anything above 705 fall to the default. Example: 104
         * returns InvalidToken, while 105, the next number, returns null because the following
         * block starts at 200.
         */
        public static ErrEnum forNumber(int value) {
            // Codes come in blocks that each start at a multiple of 100: 0-4, 100-104, 200-218,
            // 300-305, 400-405, 500-504, 600-607 and 700-705. A new code needs both a constant
            // with its number and a case here, or forNumber will return null for it.
            switch (value) {
                // Zero maps to NoErr, so a default int field of 0 reads as the no-error constant
                // rather than as null.
                case 0:
                    return NoErr;
                case 1:
                    return General;
                case 2:
                    return NetworkUnavailable;
                case 3:
                    return DatabaseOperationFailed;
                case 4:
                    return ExceedServiceLimit;
                // Start of the 100 block, five consecutive codes from InvalidAppkey through
                // InvalidToken at 104.
                case 100:
                    return InvalidAppkey;
                case 101:
                    return InvalidUsername;
                case 102:
                    return InvalidPassword;
                case 103:
                    return InvalidURL;
                case 104:
                    return InvalidToken;
                // The 200 block is the longest, 19 consecutive codes from 200 to 218;
                // UpdateApnsConfigsFailed at 209 sits inside it even though it lacks the User
                // prefix shared by the rest.
                case 200:
                    return UserAlreadyLogin;
                case 201:
                    return UserNotLogin;
                case 202:
                    return UserAuthenticationFailed;
                case 203:
                    return UserAlreadyExist;
                case 204:
                    return UserNotFound;
                case 205:
                    return UserIllegalArgument;
                case 206:
                    return UserLoginOnAnotherDevice;
                case 207:
                    return UserRemoved;
                case 208:
                    return UserRegisterFailed;
                case 209:
                    return UpdateApnsConfigsFailed;
                case 210:
                    return UserPermissionDenied;
                case 211:
                    return UserBindDeviceTokenFailed;
                case 212:
                    return UserUnbindDeviceTokenFailed;
                case 213:
                    return UserBindAnotherDevice;
                case 214:
                    return UserLoginTooManyDevices;
                case 215:
                    return UserMuted;
                case 216:
                    return UserKickedByChangePassword;
                case 217:
                    return UserKickedByOtherDevice;
                case 218:
                    return UserAutoLoginFailedByMaxTimes;
                // The 300 block holds six codes, 300 to 305, all with the Server prefix.
                case 300:
                    return ServerNotReachable;
                case 301:
                    return ServerTimeout;
                case 302:
                    return ServerBusy;
                case 303:
                    return ServerUnknownError;
                case 304:
                    return ServerGetDNSConfigFailed;
                case 305:
                    return ServerServingForbidden;
                // The 400 block holds six codes, 400 to 405, all with the File prefix; 406 and
                // above return null.
                case 400:
                    return FileNotFound;
                case 401:
                    return FileInvalid;
                case 402:
                    return FileUploadFailed;
                case 403:
                    return FileDownloadFailed;
                case 404:
                    return FileDeleteFailed;
                case 405:
                    return FileTooLarge;
                // The 500 block holds five codes, 500 to 504, all with the Msg prefix.
                case 500:
                    return MsgInvalid;
                case 501:
                    return MsgIncludeIllegalContent;
                case 502:
                    return MsgTrafficLimit;
                case 503:
                    return MsgEncryption;
                case 504:
                    return MsgRecallTimeLimit;
                // The 600 block holds eight codes, 600 to 607, all with the Group prefix.
                case 600:
                    return GroupInvalidId;
                case 601:
                    return GroupAlreadyJoined;
                case 602:
                    return GroupNotJoined;
                case 603:
                    return GroupPermissionDenied;
                case 604:
                    return GroupMembersFull;
                case 605:
                    return GroupNotExist;
                case 606:
                    return GroupSharedFileInvalidId;
                case 607:
                    return GroupMembersSame;
                // The 700 block holds six codes, 700 to 705, the highest numbers this switch
                // knows.
                case 700:
                    return ChatroomInvalidId;
                case 701:
                    return ChatroomAlreadyJoined;
                case 702:
                    return ChatroomNotJoined;
                case 703:
                    return ChatroomPermissionDenied;
                case 704:
                    return ChatroomMembersFull;
                case 705:
                    return ChatroomNotExist;
                // Reached for every number not listed, for example 5, 219, 306, 706 or -1.
                default:
                    // Returns null rather than UNRECOGNIZED, so callers that need a non-null
                    // constant must test for null and pick UNRECOGNIZED or another default
                    // themselves.
                    return null;
            }
        }

        /**
         * Exposes the shared lookup object; every call returns the same instance, whose lookups
         * all end in forNumber.
         */
        public static Internal.EnumLiteMap<ErrEnum>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Adapts forNumber to the Internal.EnumLiteMap interface; it is created once when the enum
         * class initializes and holds no state of its own.
         */
        private static final Internal.EnumLiteMap<
                ErrEnum> internalValueMap =
                new Internal.EnumLiteMap<ErrEnum>() {
                    public ErrEnum findValueByNumber(int number) {
                        // Unknown numbers come back as null here too, exactly as from forNumber.
                        return ErrEnum.forNumber(number);
                    }
                };

        /**
         * Finds this constant's descriptor by position: ordinal() indexes the descriptor's value
         * list, so the declaration order of the constants must match the value order in the
         * descriptor. Example: InvalidAppkey is the sixth constant, ordinal 5, so it maps to
         * getValues().get(5).
         */
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        /**
         * Every constant returns the same type descriptor, taken from the static getDescriptor.
         */
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * Takes the first enum type declared in the file descriptor; index 0 picks ErrEnum only
         * while it is the first enum type there.
         */
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // Calling ImErr.getDescriptor() forces the outer class's static initializer to run
            // first, so the descriptor field is set before getEnumTypes() is read.
            return com.fenmelix.sdk.protobuf.ImErr.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Caches values() once, because each values() call returns a new copy of the array;
         * valueOf indexes into this single copy.
         */
        private static final ErrEnum[] VALUES = values();

        /**
         * Converts a value descriptor back to a constant by its index in the descriptor's value
         * list, the reverse of getValueDescriptor.
         */
        public static ErrEnum valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Identity comparison: the descriptor must belong to this exact enum type object, or
            // its index would point into a different value list and pick an unrelated constant.
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // The code treats an index of -1 as a value with no position in the descriptor and
            // maps it to UNRECOGNIZED instead of indexing the array, which would throw.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Otherwise the index is used as is; for example index 10 gives UserAlreadyLogin, the
            // eleventh constant, after the five codes 0-4 and the five codes 100-104.
            return VALUES[desc.getIndex()];
        }

        /**
         * Wire number of the constant, -1 for UNRECOGNIZED; outside the enum it is reachable only
         * through getNumber.
         */
        private final int value;

        private ErrEnum(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:im_err.ErrEnum)
    }


    /**
     * Returns the parsed im_err file descriptor, which the static initializer below sets once when
     * the class initializes.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned from inside the assigner callback rather than directly in
     * the initializer; nothing else writes it.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Holds the serialized descriptor as escaped string pieces joined with +; the escapes must
        // stay exact, since the bytes are parsed as they stand and any change alters or breaks the
        // descriptor and the enum lookups built on it.
        java.lang.String[] descriptorData = {
                "\n\014im_err.proto\022\006im_err*\255\013\n\007ErrEnum\022\t\n\005N" +
                        "oErr\020\000\022\013\n\007General\020\001\022\026\n\022NetworkUnavailab" +
                        "le\020\002\022\033\n\027DatabaseOperationFailed\020\003\022\026\n\022Exc" +
                        "eedServiceLimit\020\004\022\021\n\rInvalidAppkey\020d\022\023\n\017" +
                        "InvalidUsername\020e\022\023\n\017InvalidPassword\020f\022\016" +
                        "\n\nInvalidURL\020g\022\020\n\014InvalidToken\020h\022\025\n\020User" +
                        "AlreadyLogin\020\310\001\022\021\n\014UserNotLogin\020\311\001\022\035\n\030U" +
                        "serAuthenticationFailed\020\312\001\022\025\n\020UserAlread" +
                        "yExist\020\313\001\022\021\n\014UserNotFound\020\314\001\022\030\n\023UserIlle" +
                        "galArgument\020\315\001\022\035\n\030UserLoginOnAnotherDevi" +
                        "ce\020\316\001\022\020\n\013UserRemoved\020\317\001\022\027\n\022UserRegisterF" +
                        "ailed\020\320\001\022\034\n\027UpdateApnsConfigsFailed\020\321\001\022\031" +
                        "\n\024UserPermissionDenied\020\322\001\022\036\n\031UserBindDev" +
                        "iceTokenFailed\020\323\001\022 \n\033UserUnbindDeviceTok" +
                        "enFailed\020\324\001\022\032\n\025UserBindAnotherDevice\020\325\001\022" +
                        "\034\n\027UserLoginTooManyDevices\020\326\001\022\016\n\tUserMute" +
                        "d\020\327\001\022\037\n\032UserKickedByChangePassword\020\330\001\022\034\n" +
                        "\027UserKickedByOtherDevice\020\331\001\022\"\n\035UserAutoL" +
                        "oginFailedByMaxTimes\020\332\001\022\027\n\022ServerNotReac" +
                        "hable\020\254\002\022\022\n\rServerTimeout\020\255\002\022\017\n\nServerBu" +
                        "sy\020\256\002\022\027\n\022ServerUnknownError\020\257\002\022\035\n\030Server" +
                        "GetDNSConfigFailed\020\260\002\022\033\n\026ServerServingFo" +
                        "rbidden\020\261\002\022\021\n\014FileNotFound\020\220\003\022\020\n\013FileInv" +
                        "alid\020\221\003\022\025\n\020FileUploadFailed\020\222\003\022\027\n\022FileDo" +
                        "wnloadFailed\020\223\003\022\025\n\020FileDeleteFailed\020\224\003\022\021" +
                        "\n\014FileTooLarge\020\225\003\022\017\n\nMsgInvalid\020\364\003\022\035\n\030Ms" +
                        "gIncludeIllegalContent\020\365\003\022\024\n\017MsgTrafficL" +
                        "imit\020\366\003\022\022\n\rMsgEncryption\020\367\003\022\027\n\022MsgRecall" +
                        "TimeLimit\020\370\003\022\023\n\016GroupInvalidId\020\330\004\022\027\n\022Gro" +
                        "upAlreadyJoined\020\331\004\022\023\n\016GroupNotJoined\020\332\004\022\032" +
                        "\n\025GroupPermissionDenied\020\333\004\022\025\n\020GroupMember" +
                        "sFull\020\334\004\022\022\n\rGroupNotExist\020\335\004\022\035\n\030GroupShar" +
                        "edFileInvalidId\020\336\004\022\025\n\020GroupMembersSame\020\337" +
                        "\004\022\026\n\021ChatroomInvalidId\020\274\005\022\032\n\025ChatroomAlre" +
                        "adyJoined\020\275\005\022\026\n\021ChatroomNotJoined\020\276\005\022\035\n\030C" +
                        "hatroomPermissionDenied\020\277\005\022\030\n\023ChatroomMem" +
                        "bersFull\020\300\005\022\025\n\020ChatroomNotExist\020\301\005b\006proto" +
                        "3"
        };
        // Callback that receives the built descriptor; it stores it and returns null, so no
        // extension registry is supplied for this file.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        // This assignment is the only write to descriptor, and the enum's
                        // getDescriptor depends on it having happened.
                        descriptor = root;
                        return null;
                    }
                };
        // Parses descriptorData with an empty dependency array, so the file is built without
        // reference to any other descriptor file, then passes the result to the assigner before
        // the initializer finishes.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        }, assigner);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
