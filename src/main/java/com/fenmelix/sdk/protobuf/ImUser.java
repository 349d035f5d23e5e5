/*
 * Defines the im_user protobuf schema in Java: three number-backed enums and the UserRedisSt
 * message, with a Builder for setting its eleven fields. Bytes come in through the static
 * parseFrom methods, pass through PARSER and reach a private constructor that reads the input tag
 * by tag into the fields. writeTo and getSerializedSize turn a message back into bytes and skip
 * every field that still holds its default. Callers create or change values through a Builder,
 * whose build copies its state into a new message. The static block at the end builds the file
 * descriptor, and every getDescriptor method and the reflection accessor table depend on it.
 */
package com.fenmelix.sdk.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder class that is never instantiated. It owns the file descriptor, and every nested enum and
 * message reaches its own descriptor through this class's static state.
 */
public final class ImUser {
  private ImUser() {}
  public static void registerAllExtensions(
          ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so the cast only selects the lite overload
    // below. Both entry points then behave the same.
    registerAllExtensions(
            (ExtensionRegistryLite) registry);
  }
  /**
   * The body is empty because no extension fields are declared in this class, so there is nothing
   * to add to the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code im_user.AndroidTypeEnum}
   */
  public enum AndroidTypeEnum
          implements ProtocolMessageEnum {
    /**
     * <code>UNDEFINED2 = 0;</code>
     */
    UNDEFINED2(0),
    /**
     * <code>HuaWei = 1;</code>
     */
    HuaWei(1),
    /**
     * <code>XiaoMi = 2;</code>
     */
    XiaoMi(2),
    /**
     * <code>MeiZu = 3;</code>
     */
    MeiZu(3),
    /**
     * Stands for any wire number that forNumber does not know. The -1 it holds is never written
     * out, because getNumber throws for this constant before the value can be read.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UNDEFINED2 = 0;</code>
     */
    public static final int UNDEFINED2_VALUE = 0;
    /**
     * <code>HuaWei = 1;</code>
     */
    public static final int HuaWei_VALUE = 1;
    /**
     * <code>XiaoMi = 2;</code>
     */
    public static final int XiaoMi_VALUE = 2;
    /**
     * <code>MeiZu = 3;</code>
     */
    public static final int MeiZu_VALUE = 3;


    /**
     * Returns the wire number for a known constant. UNRECOGNIZED has no real number, so the method
     * throws rather than leak -1 into an encoder.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
                "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static AndroidTypeEnum valueOf(int value) {
      // Kept only for older callers. It gives the same result as forNumber, including null for
      // numbers outside 0..3.
      return forNumber(value);
    }

    /**
     * Maps a wire number to a constant, or returns null when the number is unknown. For example,
     * forNumber(2) gives the third constant and forNumber(7) gives null. The message getters turn
     * that null into UNRECOGNIZED while the raw int stays unchanged.
     */
    public static AndroidTypeEnum forNumber(int value) {
      switch (value) {
        case 0: return UNDEFINED2;
        case 1: return HuaWei;
        case 2: return XiaoMi;
        case 3: return MeiZu;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<AndroidTypeEnum>
    internalGetValueMap() {
      // Hands the protobuf runtime a number-to-constant lookup. The lookup is the shared
      // internalValueMap instance below.
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            AndroidTypeEnum> internalValueMap =
            new Internal.EnumLiteMap<AndroidTypeEnum>() {
              // Delegates to forNumber, so the runtime sees the same null for unknown numbers as
              // direct callers do.
              public AndroidTypeEnum findValueByNumber(int number) {
                return AndroidTypeEnum.forNumber(number);
              }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
      // Looks up the descriptor value by the constant's ordinal. This relies on the constants
      // being declared in the same order as the descriptor's values. UNRECOGNIZED, declared last,
      // has no entry at its ordinal.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      // Takes the third enum type of the file descriptor. Position 2 must match where this enum
      // sits in the descriptor data, or every descriptor lookup here would point at another enum.
      return ImUser.getDescriptor().getEnumTypes().get(2);
    }

    /**
     * Cached once, because values() returns a fresh array on each call and
     * valueOf(EnumValueDescriptor) indexes into it.
     */
    private static final AndroidTypeEnum[] VALUES = values();

    public static AndroidTypeEnum valueOf(
            Descriptors.EnumValueDescriptor desc) {
      // Rejects descriptors from any other enum type. Without this check, an index from a
      // different enum could pick the wrong constant or run past the array.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
      }
      // A descriptor index of -1 marks a value the descriptor does not list, so it maps to
      // UNRECOGNIZED instead of indexing the array.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // The descriptor index and the array index line up only because both follow declaration
      // order.
      return VALUES[desc.getIndex()];
    }

    /**
     * The wire number given in the constructor. It is read only through getNumber.
     */
    private final int value;

    AndroidTypeEnum(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   * 1代表on,2代表off,3代表off at night
   * </pre>
   *
   * Protobuf enum {@code im_user.PushSwitchEnum}
   */
  public enum PushSwitchEnum
          implements ProtocolMessageEnum {
    /**
     * <code>UNDEFINED1 = 0;</code>
     */
    UNDEFINED1(0),
    /**
     * <code>ON = 1;</code>
     */
    ON(1),
    /**
     * <code>OFF = 2;</code>
     */
    OFF(2),
    /**
     * <code>OFF_AT_NIGHT = 3;</code>
     */
    OFF_AT_NIGHT(3),
    /**
     * Catches pushSwitch numbers outside 0..3 that arrive on the wire or through
     * setPushSwitchValue. It has no usable number.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UNDEFINED1 = 0;</code>
     */
    public static final int UNDEFINED1_VALUE = 0;
    /**
     * <code>ON = 1;</code>
     */
    public static final int ON_VALUE = 1;
    /**
     * <code>OFF = 2;</code>
     */
    public static final int OFF_VALUE = 2;
    /**
     * <code>OFF_AT_NIGHT = 3;</code>
     */
    public static final int OFF_AT_NIGHT_VALUE = 3;


    /**
     * Throws for UNRECOGNIZED. Builder.setPushSwitch calls this method, so passing UNRECOGNIZED
     * there fails at this line.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
                "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static PushSwitchEnum valueOf(int value) {
      return forNumber(value);
    }

    /**
     * For example, 3 maps to OFF_AT_NIGHT, while 4 or -1 maps to null. The message getter then
     * turns null into UNRECOGNIZED.
     */
    public static PushSwitchEnum forNumber(int value) {
      switch (value) {
        case 0: return UNDEFINED1;
        case 1: return ON;
        case 2: return OFF;
        case 3: return OFF_AT_NIGHT;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PushSwitchEnum>
    internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * One shared lookup instance for the runtime. It defers to forNumber, so it has the same null
     * result for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            PushSwitchEnum> internalValueMap =
            new Internal.EnumLiteMap<PushSwitchEnum>() {
              public PushSwitchEnum findValueByNumber(int number) {
                return PushSwitchEnum.forNumber(number);
              }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
      // Uses the ordinal as the index into the descriptor's value list, so declaration order must
      // match the descriptor's order.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      // Index 1 is this enum's position among the file's enum types. The three enums use indexes
      // 0, 1 and 2, so each must match its place in the descriptor data.
      return ImUser.getDescriptor().getEnumTypes().get(1);
    }

    private static final PushSwitchEnum[] VALUES = values();

    public static PushSwitchEnum valueOf(
            Descriptors.EnumValueDescriptor desc) {
      // Only descriptor values of this same enum type are accepted. A value from another enum
      // throws here.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
      }
      // A negative index means the descriptor has no listed entry for the value, so UNRECOGNIZED
      // is returned.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    PushSwitchEnum(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   * 用户状态
   * </pre>
   *
   * Protobuf enum {@code im_user.UserStatEnum}
   */
  public enum UserStatEnum
          implements ProtocolMessageEnum {
    /**
     * <code>UNDEFINED = 0;</code>
     */
    UNDEFINED(0),
    /**
     * <code>CONNECT = 1;</code>
     */
    CONNECT(1),
    /**
     * <code>ONLINE = 2;</code>
     */
    ONLINE(2),
    /**
     * <code>OFFLINE = 3;</code>
     */
    OFFLINE(3),
    /**
     * <code>ACTIVEQUIT = 4;</code>
     */
    ACTIVEQUIT(4),
    /**
     * <code>BACKSTAGE = 5;</code>
     */
    BACKSTAGE(5),
    /**
     * Represents userstat numbers above 5 or below 0 that were kept as raw ints. getUserstat
     * returns it while getUserstatValue still returns the real number.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UNDEFINED = 0;</code>
     */
    public static final int UNDEFINED_VALUE = 0;
    /**
     * <code>CONNECT = 1;</code>
     */
    public static final int CONNECT_VALUE = 1;
    /**
     * <code>ONLINE = 2;</code>
     */
    public static final int ONLINE_VALUE = 2;
    /**
     * <code>OFFLINE = 3;</code>
     */
    public static final int OFFLINE_VALUE = 3;
    /**
     * <code>ACTIVEQUIT = 4;</code>
     */
    public static final int ACTIVEQUIT_VALUE = 4;
    /**
     * <code>BACKSTAGE = 5;</code>
     */
    public static final int BACKSTAGE_VALUE = 5;


    /**
     * Throws for UNRECOGNIZED. Any code that maps an enum constant back to its number must handle
     * unknown values before calling this.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
                "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static UserStatEnum valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Covers exactly 0..5. For example, forNumber(4) gives ACTIVEQUIT and forNumber(6) gives null.
     */
    public static UserStatEnum forNumber(int value) {
      switch (value) {
        case 0: return UNDEFINED;
        case 1: return CONNECT;
        case 2: return ONLINE;
        case 3: return OFFLINE;
        case 4: return ACTIVEQUIT;
        case 5: return BACKSTAGE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<UserStatEnum>
    internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Shared lookup used by the runtime. It returns the same results as forNumber.
     */
    private static final Internal.EnumLiteMap<
            UserStatEnum> internalValueMap =
            new Internal.EnumLiteMap<UserStatEnum>() {
              public UserStatEnum findValueByNumber(int number) {
                return UserStatEnum.forNumber(number);
              }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
      // Indexes by ordinal, so the six known constants must stay in descriptor order. Any new
      // constant must be declared before UNRECOGNIZED.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
      // Index 0 is this enum's position among the file's enum types. Reordering the enums in the
      // descriptor data would break this lookup.
      return ImUser.getDescriptor().getEnumTypes().get(0);
    }

    private static final UserStatEnum[] VALUES = values();

    public static UserStatEnum valueOf(
            Descriptors.EnumValueDescriptor desc) {
      // Refuses value descriptors that belong to any other enum type.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
                "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Maps the descriptor's index straight to the constant at that position in declaration
      // order.
      return VALUES[desc.getIndex()];
    }

    private final int value;

    UserStatEnum(int value) {
      this.value = value;
    }
  }

  /**
   * Read-only view shared by UserRedisSt and its Builder. Code that only reads fields can accept
   * either one without calling build.
   */
  public interface UserRedisStOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>.im_user.UserStatEnum userstat = 1;</code>
     */
    int getUserstatValue();
    /**
     * <code>.im_user.UserStatEnum userstat = 1;</code>
     */
    UserStatEnum getUserstat();

    /**
     * <pre>
     * 版本
     * </pre>
     *
     * <code>string version = 2;</code>
     */
    String getVersion();
    /**
     * <pre>
     * 版本
     * </pre>
     *
     * <code>string version = 2;</code>
     */
    ByteString
    getVersionBytes();

    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * <code>.im_util.DeviceTypeEnum deviceType = 3;</code>
     */
    int getDeviceTypeValue();
    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * <code>.im_util.DeviceTypeEnum deviceType = 3;</code>
     */
    ImUtil.DeviceTypeEnum getDeviceType();

    /**
     * <pre>
     * 型号
     * </pre>
     *
     * <code>string deviceModel = 4;</code>
     */
    String getDeviceModel();
    /**
     * <pre>
     * 型号
     * </pre>
     *
     * <code>string deviceModel = 4;</code>
     */
    ByteString
    getDeviceModelBytes();

    /**
     * <pre>
     * 手机唯一Id
     * </pre>
     *
     * <code>string deviceId = 5;</code>
     */
    String getDeviceId();
    /**
     * <pre>
     * 手机唯一Id
     * </pre>
     *
     * <code>string deviceId = 5;</code>
     */
    ByteString
    getDeviceIdBytes();

    /**
     * <pre>
     * 蜈蚣号Id
     * </pre>
     *
     * <code>string millipedeId = 6;</code>
     */
    String getMillipedeId();
    /**
     * <pre>
     * 蜈蚣号Id
     * </pre>
     *
     * <code>string millipedeId = 6;</code>
     */
    ByteString
    getMillipedeIdBytes();

    /**
     * <pre>
     * android渠道标识
     * </pre>
     *
     * <code>.im_user.AndroidTypeEnum androidType = 7;</code>
     */
    int getAndroidTypeValue();
    /**
     * <pre>
     * android渠道标识
     * </pre>
     *
     * <code>.im_user.AndroidTypeEnum androidType = 7;</code>
     */
    AndroidTypeEnum getAndroidType();

    /**
     * <pre>
     * 推送token标识
     * </pre>
     *
     * <code>string pushToken = 8;</code>
     */
    String getPushToken();
    /**
     * <pre>
     * 推送token标识
     * </pre>
     *
     * <code>string pushToken = 8;</code>
     */
    ByteString
    getPushTokenBytes();

    /**
     * <pre>
     * 未读消息数量
     * </pre>
     *
     * <code>int32 unReadNum = 9;</code>
     */
    int getUnReadNum();

    /**
     * <pre>
     * 推送开关
     * </pre>
     *
     * <code>.im_user.PushSwitchEnum pushSwitch = 10;</code>
     */
    int getPushSwitchValue();
    /**
     * <pre>
     * 推送开关
     * </pre>
     *
     * <code>.im_user.PushSwitchEnum pushSwitch = 10;</code>
     */
    PushSwitchEnum getPushSwitch();

    /**
     * <pre>
     * 是否显示推送详情 1： 0不显示
     * </pre>
     *
     * <code>int32 isPushDetail = 11;</code>
     */
    int getIsPushDetail();
  }
  /**
   * <pre>
   * 用户。需要映射到redis的数据表
   * </pre>
   *
   * Protobuf type {@code im_user.UserRedisSt}
   */
  public  static final class UserRedisSt extends
          GeneratedMessageV3 implements
          UserRedisStOrBuilder {
    /**
     * Fixed serial version. Java serialization of this type is left to the GeneratedMessageV3
     * superclass.
     */
    private static final long serialVersionUID = 0L;
    // Use UserRedisSt.newBuilder() to construct.
    private UserRedisSt(GeneratedMessageV3.Builder<?> builder) {
      // Used by Builder.buildPartial, which fills in every field right after this constructor
      // returns.
      super(builder);
    }
    private UserRedisSt() {
      // Sets the defaults of all eleven fields: 0 for the ints and enums, empty strings for the
      // text fields. DEFAULT_INSTANCE is built through this constructor.
      userstat_ = 0;
      version_ = "";
      deviceType_ = 0;
      deviceModel_ = "";
      deviceId_ = "";
      millipedeId_ = "";
      androidType_ = 0;
      pushToken_ = "";
      unReadNum_ = 0;
      pushSwitch_ = 0;
      isPushDetail_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Fields the parser did not recognize, kept so writeTo can emit them again unchanged.
      return this.unknownFields;
    }
    private UserRedisSt(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Starts from all defaults, so any field that is missing from the input reads back as 0 or
      // an empty string.
      this();
      // A null registry is refused at once, even though no extension is read for this message.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects tags this message does not define, so they survive a parse-and-write round trip.
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        // Reads one tag per pass until the input ends or an end-group tag is met.
        while (!done) {
          // A tag is the field number shifted left three bits, combined with the wire type. For
          // example, 8 is field 1 as a varint (1<<3|0), and 18 is field 2 length-delimited
          // (2<<3|2).
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the message normally.
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags are stored in unknownFields. A false return means an end-group tag
              // was read, which also ends this message.
              if (!parseUnknownFieldProto3(
                      input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1 as a varint. The number is stored raw, even when UserStatEnum does not know
            // it, so it can be written back unchanged.
            case 8: {
              int rawValue = input.readEnum();

              // If the same field appears twice, the later value overwrites the earlier one. This
              // holds for every case in this switch.
              userstat_ = rawValue;
              break;
            }
            // Tag 18 is field 2, length-delimited.
            case 18: {
              // Bytes that are not valid UTF-8 cause an InvalidProtocolBufferException instead of
              // a string with replaced characters.
              String s = input.readStringRequireUtf8();

              version_ = s;
              break;
            }
            case 24: {
              // Tag 24 is field 3 as a varint. The number is kept raw, like userstat.
              int rawValue = input.readEnum();

              deviceType_ = rawValue;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              deviceModel_ = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();

              deviceId_ = s;
              break;
            }
            case 50: {
              String s = input.readStringRequireUtf8();

              millipedeId_ = s;
              break;
            }
            // Tag 56 is field 7 (7<<3|0). Numbers outside 0..3 are still stored and later read
            // back as UNRECOGNIZED by getAndroidType.
            case 56: {
              int rawValue = input.readEnum();

              androidType_ = rawValue;
              break;
            }
            // Tag 66 is field 8, length-delimited (8<<3|2).
            case 66: {
              String s = input.readStringRequireUtf8();

              pushToken_ = s;
              break;
            }
            // Tag 72 is field 9 (9<<3|0). Negative counts arrive as ten-byte varints and are still
            // read correctly as int32.
            case 72: {

              unReadNum_ = input.readInt32();
              break;
            }
            // Tag 80 is field 10. As with the other enums, unknown numbers are kept rather than
            // dropped.
            case 80: {
              int rawValue = input.readEnum();

              pushSwitch_ = rawValue;
              break;
            }
            // Tag 88 is field 11 (11<<3|0), a plain int32 with no range check.
            case 88: {

              isPushDetail_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so Builder.mergeFrom can still
        // merge the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped so that callers only need to handle
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even an unfinished message has a usable
        // unknownFields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Points at the static descriptor that the outer class's static block fills in.
      return ImUser.internal_static_im_user_UserRedisSt_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      // Binds the accessor table to this class and its Builder on first use. Reflective get and
      // set calls depend on that binding.
      return ImUser.internal_static_im_user_UserRedisSt_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      UserRedisSt.class, UserRedisSt.Builder.class);
    }

    public static final int USERSTAT_FIELD_NUMBER = 1;
    /**
     * Raw enum number, which may be one UserStatEnum does not know.
     */
    private int userstat_;
    /**
     * <code>.im_user.UserStatEnum userstat = 1;</code>
     */
    public int getUserstatValue() {
      return userstat_;
    }
    /**
     * <code>.im_user.UserStatEnum userstat = 1;</code>
     */
    public UserStatEnum getUserstat() {
      // Converts the raw number to a constant. Any number forNumber rejects becomes UNRECOGNIZED.
      UserStatEnum result = UserStatEnum.valueOf(userstat_);
      return result == null ? UserStatEnum.UNRECOGNIZED : result;
    }

    public static final int VERSION_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. The two getters below convert between them and cache
     * the result. It is volatile so the cached form is seen across threads.
     */
    private volatile Object version_;
    /**
     * <pre>
     * 版本
     * </pre>
     *
     * <code>string version = 2;</code>
     */
    public String getVersion() {
      // Returns the stored String directly when there is one. Otherwise it decodes the ByteString
      // once and caches the String for later calls.
      Object ref = version_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        version_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 版本
     * </pre>
     *
     * <code>string version = 2;</code>
     */
    public ByteString
    getVersionBytes() {
      // The reverse of getVersion. It encodes a String as UTF-8 once and caches the ByteString,
      // which writeTo and getSerializedSize use to test for emptiness.
      Object ref = version_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        version_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DEVICETYPE_FIELD_NUMBER = 3;
    private int deviceType_;
    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * <code>.im_util.DeviceTypeEnum deviceType = 3;</code>
     */
    public int getDeviceTypeValue() {
      return deviceType_;
    }
    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * <code>.im_util.DeviceTypeEnum deviceType = 3;</code>
     */
    public ImUtil.DeviceTypeEnum getDeviceType() {
      // The enum type comes from ImUtil. A number that has no constant there maps to that enum's
      // UNRECOGNIZED.
      ImUtil.DeviceTypeEnum result = ImUtil.DeviceTypeEnum.valueOf(deviceType_);
      return result == null ? ImUtil.DeviceTypeEnum.UNRECOGNIZED : result;
    }

    public static final int DEVICEMODEL_FIELD_NUMBER = 4;
    private volatile Object deviceModel_;
    /**
     * <pre>
     * 型号
     * </pre>
     *
     * <code>string deviceModel = 4;</code>
     */
    public String getDeviceModel() {
      // Lazily decodes and caches the String, the same way getVersion does.
      Object ref = deviceModel_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        deviceModel_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 型号
     * </pre>
     *
     * <code>string deviceModel = 4;</code>
     */
    public ByteString
    getDeviceModelBytes() {
      // Encodes once and caches the bytes. After a serialization, deviceModel_ holds a ByteString
      // until getDeviceModel is called again.
      Object ref = deviceModel_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        deviceModel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DEVICEID_FIELD_NUMBER = 5;
    private volatile Object deviceId_;
    /**
     * <pre>
     * 手机唯一Id
     * </pre>
     *
     * <code>string deviceId = 5;</code>
     */
    public String getDeviceId() {
      // Lazily decodes and caches the String, as the other text fields do.
      Object ref = deviceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        deviceId_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 手机唯一Id
     * </pre>
     *
     * <code>string deviceId = 5;</code>
     */
    public ByteString
    getDeviceIdBytes() {
      // Caches the UTF-8 bytes, which writeTo then checks for emptiness.
      Object ref = deviceId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MILLIPEDEID_FIELD_NUMBER = 6;
    private volatile Object millipedeId_;
    /**
     * <pre>
     * 蜈蚣号Id
     * </pre>
     *
     * <code>string millipedeId = 6;</code>
     */
    public String getMillipedeId() {
      // Returns the cached String, or decodes the stored bytes once and caches the result.
      Object ref = millipedeId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        millipedeId_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 蜈蚣号Id
     * </pre>
     *
     * <code>string millipedeId = 6;</code>
     */
    public ByteString
    getMillipedeIdBytes() {
      // Returns the UTF-8 form, encoding and caching it when the field holds a String.
      Object ref = millipedeId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        millipedeId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ANDROIDTYPE_FIELD_NUMBER = 7;
    private int androidType_;
    /**
     * <pre>
     * android渠道标识
     * </pre>
     *
     * <code>.im_user.AndroidTypeEnum androidType = 7;</code>
     */
    public int getAndroidTypeValue() {
      return androidType_;
    }
    /**
     * <pre>
     * android渠道标识
     * </pre>
     *
     * <code>.im_user.AndroidTypeEnum androidType = 7;</code>
     */
    public AndroidTypeEnum getAndroidType() {
      // A number outside 0..3 becomes UNRECOGNIZED, while getAndroidTypeValue still reports the
      // raw number.
      AndroidTypeEnum result = AndroidTypeEnum.valueOf(androidType_);
      return result == null ? AndroidTypeEnum.UNRECOGNIZED : result;
    }

    public static final int PUSHTOKEN_FIELD_NUMBER = 8;
    private volatile Object pushToken_;
    /**
     * <pre>
     * 推送token标识
     * </pre>
     *
     * <code>string pushToken = 8;</code>
     */
    public String getPushToken() {
      // Lazily decodes and caches the String form of the token.
      Object ref = pushToken_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        pushToken_ = s;
        return s;
      }
    }
    /**
     * <pre>
     * 推送token标识
     * </pre>
     *
     * <code>string pushToken = 8;</code>
     */
    public ByteString
    getPushTokenBytes() {
      // Caches the UTF-8 bytes of the token for the size and write checks.
      Object ref = pushToken_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        pushToken_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int UNREADNUM_FIELD_NUMBER = 9;
    /**
     * A plain int32 with no range check. Zero is the default and is never written out.
     */
    private int unReadNum_;
    /**
     * <pre>
     * 未读消息数量
     * </pre>
     *
     * <code>int32 unReadNum = 9;</code>
     */
    public int getUnReadNum() {
      return unReadNum_;
    }

    public static final int PUSHSWITCH_FIELD_NUMBER = 10;
    private int pushSwitch_;
    /**
     * <pre>
     * 推送开关
     * </pre>
     *
     * <code>.im_user.PushSwitchEnum pushSwitch = 10;</code>
     */
    public int getPushSwitchValue() {
      return pushSwitch_;
    }
    /**
     * <pre>
     * 推送开关
     * </pre>
     *
     * <code>.im_user.PushSwitchEnum pushSwitch = 10;</code>
     */
    public PushSwitchEnum getPushSwitch() {
      // A stored value such as 5 has no constant, so UNRECOGNIZED is returned.
      PushSwitchEnum result = PushSwitchEnum.valueOf(pushSwitch_);
      return result == null ? PushSwitchEnum.UNRECOGNIZED : result;
    }

    public static final int ISPUSHDETAIL_FIELD_NUMBER = 11;
    private int isPushDetail_;
    /**
     * <pre>
     * 是否显示推送详情 1： 0不显示
     * </pre>
     *
     * <code>int32 isPushDetail = 11;</code>
     */
    public int getIsPushDetail() {
      return isPushDetail_;
    }

    /**
     * Caches the isInitialized answer: -1 means not yet checked, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field of this message is required, so the check always succeeds and is stored as 1.
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
      // Proto3 omits fields at their default, so an enum equal to 0 is not written. The default
      // constants are compared through getNumber, whose value here is 0.
      if (userstat_ != UserStatEnum.UNDEFINED.getNumber()) {
        output.writeEnum(1, userstat_);
      }
      // Getting the bytes here also caches the ByteString. writeString then writes whichever form
      // version_ holds.
      if (!getVersionBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, version_);
      }
      // Same default skip as for userstat, using ImUtil's default constant for the comparison.
      if (deviceType_ != ImUtil.DeviceTypeEnum.UNDEFINED.getNumber()) {
        output.writeEnum(3, deviceType_);
      }
      if (!getDeviceModelBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, deviceModel_);
      }
      if (!getDeviceIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, deviceId_);
      }
      if (!getMillipedeIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, millipedeId_);
      }
      if (androidType_ != AndroidTypeEnum.UNDEFINED2.getNumber()) {
        output.writeEnum(7, androidType_);
      }
      if (!getPushTokenBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, pushToken_);
      }
      // A zero count is left off the wire. A reader then sees 0 anyway, because 0 is the default.
      if (unReadNum_ != 0) {
        output.writeInt32(9, unReadNum_);
      }
      if (pushSwitch_ != PushSwitchEnum.UNDEFINED1.getNumber()) {
        output.writeEnum(10, pushSwitch_);
      }
      if (isPushDetail_ != 0) {
        output.writeInt32(11, isPushDetail_);
      }
      // Unknown fields go last, after the known fields in ascending number order.
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // memoizedSize starts at -1 and the message does not change after construction, so the first
      // computed size can be reused.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each branch mirrors the same condition in writeTo. For example, userstat 5 adds
      // computeEnumSize(1, 5) = 1 tag byte + 1 value byte = 2 bytes.
      if (userstat_ != UserStatEnum.UNDEFINED.getNumber()) {
        size += CodedOutputStream
                .computeEnumSize(1, userstat_);
      }
      if (!getVersionBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, version_);
      }
      if (deviceType_ != ImUtil.DeviceTypeEnum.UNDEFINED.getNumber()) {
        size += CodedOutputStream
                .computeEnumSize(3, deviceType_);
      }
      if (!getDeviceModelBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, deviceModel_);
      }
      if (!getDeviceIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, deviceId_);
      }
      if (!getMillipedeIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, millipedeId_);
      }
      if (androidType_ != AndroidTypeEnum.UNDEFINED2.getNumber()) {
        size += CodedOutputStream
                .computeEnumSize(7, androidType_);
      }
      if (!getPushTokenBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, pushToken_);
      }
      // A negative int32 costs ten bytes plus the tag. For example, -1 for field 9 adds 11 bytes.
      if (unReadNum_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(9, unReadNum_);
      }
      if (pushSwitch_ != PushSwitchEnum.UNDEFINED1.getNumber()) {
        size += CodedOutputStream
                .computeEnumSize(10, pushSwitch_);
      }
      if (isPushDetail_ != 0) {
        size += CodedOutputStream
                .computeInt32Size(11, isPushDetail_);
      }
      // Includes the bytes that writeTo will copy from the unknown field set.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity makes the instances equal without comparing any fields.
      if (obj == this) {
        return true;
      }
      // Any other object is handed to the superclass comparison rather than rejected here.
      if (!(obj instanceof UserRedisSt)) {
        return super.equals(obj);
      }
      UserRedisSt other = (UserRedisSt) obj;

      // Enums are compared as raw numbers, so two different unknown numbers make messages unequal
      // even though both read as UNRECOGNIZED.
      if (userstat_ != other.userstat_) return false;
      // Strings are compared as decoded text, so one side holding a String and the other a
      // ByteString with the same content still counts as equal.
      if (!getVersion()
              .equals(other.getVersion())) return false;
      if (deviceType_ != other.deviceType_) return false;
      if (!getDeviceModel()
              .equals(other.getDeviceModel())) return false;
      if (!getDeviceId()
              .equals(other.getDeviceId())) return false;
      if (!getMillipedeId()
              .equals(other.getMillipedeId())) return false;
      if (androidType_ != other.androidType_) return false;
      if (!getPushToken()
              .equals(other.getPushToken())) return false;
      if (getUnReadNum()
              != other.getUnReadNum()) return false;
      if (pushSwitch_ != other.pushSwitch_) return false;
      if (getIsPushDetail()
              != other.getIsPushDetail()) return false;
      // Unknown fields must match too, so messages parsed from inputs with different extra tags
      // are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero means the hash has not been computed. A hash that happens to equal 0 is recomputed on
      // every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes in the descriptor, then each field number and value with fixed primes. For example,
      // the first step gives 19*41 = 779 plus the descriptor's hash.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + USERSTAT_FIELD_NUMBER;
      // Uses the raw enum number, consistent with equals.
      hash = (53 * hash) + userstat_;
      hash = (37 * hash) + VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getVersion().hashCode();
      hash = (37 * hash) + DEVICETYPE_FIELD_NUMBER;
      hash = (53 * hash) + deviceType_;
      hash = (37 * hash) + DEVICEMODEL_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceModel().hashCode();
      hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceId().hashCode();
      hash = (37 * hash) + MILLIPEDEID_FIELD_NUMBER;
      hash = (53 * hash) + getMillipedeId().hashCode();
      hash = (37 * hash) + ANDROIDTYPE_FIELD_NUMBER;
      hash = (53 * hash) + androidType_;
      hash = (37 * hash) + PUSHTOKEN_FIELD_NUMBER;
      hash = (53 * hash) + getPushToken().hashCode();
      hash = (37 * hash) + UNREADNUM_FIELD_NUMBER;
      hash = (53 * hash) + getUnReadNum();
      hash = (37 * hash) + PUSHSWITCH_FIELD_NUMBER;
      hash = (53 * hash) + pushSwitch_;
      hash = (37 * hash) + ISPUSHDETAIL_FIELD_NUMBER;
      hash = (53 * hash) + getIsPushDetail();
      // Unknown fields are included, matching the equals check above.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each byte-source overload delegates to PARSER, which runs the parsing constructor and throws
     * on malformed input.
     */
    public static UserRedisSt parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserRedisSt parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserRedisSt parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserRedisSt parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserRedisSt parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserRedisSt parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads use the superclass helper, which lets a plain IOException from the stream
     * propagate instead of wrapping it.
     */
    public static UserRedisSt parseFrom(InputStream input)
            throws java.io.IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static UserRedisSt parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes. This allows several
     * messages to be read one after another from a single stream.
     */
    public static UserRedisSt parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }
    public static UserRedisSt parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static UserRedisSt parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }
    public static UserRedisSt parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Instance-side access to the same fresh builder that newBuilder returns.
     */
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // The default instance always yields an empty Builder through toBuilder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UserRedisSt prototype) {
      // Starts empty and merges the prototype in. Fields at their default in the prototype are not
      // copied, which leaves the same defaults.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // Copying the default instance would add nothing, so a blank Builder is returned directly.
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
      // Builders created with a parent tell that parent about changes through onChanged.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * <pre>
     * 用户。需要映射到redis的数据表
     * </pre>
     *
     * Protobuf type {@code im_user.UserRedisSt}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            UserRedisStOrBuilder {
      /**
       * Returns the same descriptor as the message class uses.
       */
      public static final Descriptors.Descriptor
      getDescriptor() {
        return ImUser.internal_static_im_user_UserRedisSt_descriptor;
      }

      @Override
      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return ImUser.internal_static_im_user_UserRedisSt_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        UserRedisSt.class, UserRedisSt.Builder.class);
      }

      // Construct using ImUser.UserRedisSt.newBuilder()
      private Builder() {
        // The method has no effect here because this message holds no nested message fields.
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        // The parent receives change notices whenever the setters call onChanged.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every field to its proto3 default. The superclass clear runs first and drops any
       * unknown fields.
       */
      public Builder clear() {
        super.clear();
        userstat_ = 0;

        version_ = "";

        deviceType_ = 0;

        deviceModel_ = "";

        deviceId_ = "";

        millipedeId_ = "";

        androidType_ = 0;

        pushToken_ = "";

        unReadNum_ = 0;

        pushSwitch_ = 0;

        isPushDetail_ = 0;

        return this;
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return ImUser.internal_static_im_user_UserRedisSt_descriptor;
      }

      public UserRedisSt getDefaultInstanceForType() {
        return UserRedisSt.getDefaultInstance();
      }

      /**
       * Builds the message and then checks isInitialized. With no required fields that check
       * always passes, so build behaves like buildPartial here.
       */
      public UserRedisSt build() {
        UserRedisSt result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public UserRedisSt buildPartial() {
        // Hands over the current field values to a new message. String fields share the same
        // String or ByteString object with the builder.
        UserRedisSt result = new UserRedisSt(this);
        result.userstat_ = userstat_;
        result.version_ = version_;
        result.deviceType_ = deviceType_;
        result.deviceModel_ = deviceModel_;
        result.deviceId_ = deviceId_;
        result.millipedeId_ = millipedeId_;
        result.androidType_ = androidType_;
        result.pushToken_ = pushToken_;
        result.unReadNum_ = unReadNum_;
        result.pushSwitch_ = pushSwitch_;
        result.isPushDetail_ = isPushDetail_;
        // Marks the builder as built, which the superclass uses for its parent notification logic.
        onBuilt();
        return result;
      }

      public Builder clone() {
        // Returns a Builder that copies the current field values, narrowed to this type.
        return (Builder) super.clone();
      }
      public Builder setField(
              Descriptors.FieldDescriptor field,
              Object value) {
        // Reflective setter. The accessor table turns the descriptor into a call to the matching
        // typed setter.
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
              Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
              Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
              Descriptors.FieldDescriptor field,
              int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
              Descriptors.FieldDescriptor field,
              Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      /**
       * Uses the typed merge when possible and falls back to the superclass's descriptor-based
       * merge for other message types.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof UserRedisSt) {
          return mergeFrom((UserRedisSt)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies each field of other that is not at its default. A field that is 0 or empty in other
       * never resets a value already set here.
       */
      public Builder mergeFrom(UserRedisSt other) {
        // Merging the default instance changes nothing, so the method returns at once.
        if (other == UserRedisSt.getDefaultInstance()) return this;
        // Compares the raw number, so an unknown nonzero enum number is still copied.
        if (other.userstat_ != 0) {
          setUserstatValue(other.getUserstatValue());
        }
        // An empty string in other counts as unset and is skipped. Otherwise the stored String or
        // ByteString object is shared as it is.
        if (!other.getVersion().isEmpty()) {
          version_ = other.version_;
          onChanged();
        }
        if (other.deviceType_ != 0) {
          setDeviceTypeValue(other.getDeviceTypeValue());
        }
        if (!other.getDeviceModel().isEmpty()) {
          deviceModel_ = other.deviceModel_;
          onChanged();
        }
        if (!other.getDeviceId().isEmpty()) {
          deviceId_ = other.deviceId_;
          onChanged();
        }
        if (!other.getMillipedeId().isEmpty()) {
          millipedeId_ = other.millipedeId_;
          onChanged();
        }
        if (other.androidType_ != 0) {
          setAndroidTypeValue(other.getAndroidTypeValue());
        }
        if (!other.getPushToken().isEmpty()) {
          pushToken_ = other.pushToken_;
          onChanged();
        }
        // For example, merging unReadNum 3 into a builder holding 7 leaves 3, while merging 0
        // leaves 7.
        if (other.getUnReadNum() != 0) {
          setUnReadNum(other.getUnReadNum());
        }
        if (other.pushSwitch_ != 0) {
          setPushSwitchValue(other.getPushSwitchValue());
        }
        if (other.getIsPushDetail() != 0) {
          setIsPushDetail(other.getIsPushDetail());
        }
        // Unknown fields are combined with the builder's own rather than replacing them.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        // The builder holds no required fields, so it is always ready to build.
        return true;
      }

      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
        // Parses a complete separate message first and merges it afterwards, rather than writing
        // into this builder field by field.
        UserRedisSt parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Recovers whatever was parsed before the failure, so it can still be merged in the
          // finally block.
          parsedMessage = (UserRedisSt) e.getUnfinishedMessage();
          // Rethrows the original IOException if one was wrapped, so the stream failure reaches
          // the caller unchanged.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Runs on both paths, so fields read before an error are merged into this builder
            // before the exception leaves.
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Raw enum number, starting at 0.
       */
      private int userstat_ = 0;
      /**
       * <code>.im_user.UserStatEnum userstat = 1;</code>
       */
      public int getUserstatValue() {
        return userstat_;
      }
      /**
       * <code>.im_user.UserStatEnum userstat = 1;</code>
       */
      public Builder setUserstatValue(int value) {
        // Accepts any int without validation. A number such as 9 is stored and later reads back as
        // UNRECOGNIZED through getUserstat.
        userstat_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>.im_user.UserStatEnum userstat = 1;</code>
       */
      public UserStatEnum getUserstat() {
        UserStatEnum result = UserStatEnum.valueOf(userstat_);
        return result == null ? UserStatEnum.UNRECOGNIZED : result;
      }
      /**
       * <code>.im_user.UserStatEnum userstat = 1;</code>
       */
      public Builder setUserstat(UserStatEnum value) {
        // Null is refused. Passing UNRECOGNIZED also throws, from getNumber on the next line.
        if (value == null) {
          throw new NullPointerException();
        }

        userstat_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>.im_user.UserStatEnum userstat = 1;</code>
       */
      public Builder clearUserstat() {

        // Zero is the proto3 default, so a cleared field is not written.
        userstat_ = 0;
        onChanged();
        return this;
      }

      /**
       * Holds a String or a ByteString, like the message field, but without volatile, since a
       * builder is used by one thread at a time.
       */
      private Object version_ = "";
      /**
       * <pre>
       * 版本
       * </pre>
       *
       * <code>string version = 2;</code>
       */
      public String getVersion() {
        Object ref = version_;
        // Decodes and caches when the value is still held as bytes, for example after
        // setVersionBytes or a merge.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          version_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * 版本
       * </pre>
       *
       * <code>string version = 2;</code>
       */
      public ByteString
      getVersionBytes() {
        Object ref = version_;
        // Encodes once and caches the bytes for later calls.
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          version_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * 版本
       * </pre>
       *
       * <code>string version = 2;</code>
       */
      public Builder setVersion(
              String value) {
        // Null is refused. An empty string is accepted and behaves as unset when the message is
        // serialized.
        if (value == null) {
          throw new NullPointerException();
        }

        version_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 版本
       * </pre>
       *
       * <code>string version = 2;</code>
       */
      public Builder clearVersion() {

        // Resets to the default instance's value, which is the empty string.
        version_ = getDefaultInstance().getVersion();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 版本
       * </pre>
       *
       * <code>string version = 2;</code>
       */
      public Builder setVersionBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Rejects byte sequences that are not valid UTF-8 before storing them, so getVersion can
        // always decode the value later.
        checkByteStringIsUtf8(value);

        // Stores the bytes as given. They are decoded only if getVersion is called.
        version_ = value;
        onChanged();
        return this;
      }

      private int deviceType_ = 0;
      /**
       * <pre>
       * 设备类型
       * </pre>
       *
       * <code>.im_util.DeviceTypeEnum deviceType = 3;</code>
       */
      public int getDeviceTypeValue() {
        return deviceType_;
      }
      /**
       * <pre>
       * 设备类型
       * </pre>
       *
       * <code>.im_util.DeviceTypeEnum deviceType = 3;</code>
       */
      public Builder setDeviceTypeValue(int value) {
        // Stores any int. A number ImUtil.DeviceTypeEnum does not define becomes UNRECOGNIZED when
        // read back through getDeviceType.
        deviceType_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备类型
       * </pre>
       *
       * <code>.im_util.DeviceTypeEnum deviceType = 3;</code>
       */
      public ImUtil.DeviceTypeEnum getDeviceType() {
        ImUtil.DeviceTypeEnum result = ImUtil.DeviceTypeEnum.valueOf(deviceType_);
        return result == null ? ImUtil.DeviceTypeEnum.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * 设备类型
       * </pre>
       *
       * <code>.im_util.DeviceTypeEnum deviceType = 3;</code>
       */
      public Builder setDeviceType(ImUtil.DeviceTypeEnum value) {
        if (value == null) {
          throw new NullPointerException();
        }

        // Throws for UNRECOGNIZED, through getNumber on the ImUtil enum.
        deviceType_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 设备类型
       * </pre>
       *
       * <code>.im_util.DeviceTypeEnum deviceType = 3;</code>
       */
      public Builder clearDeviceType() {

        deviceType_ = 0;
        onChanged();
        return this;
      }

      private Object deviceModel_ = "";
      /**
       * <pre>
       * 型号
       * </pre>
       *
       * <code>string deviceModel = 4;</code>
       */
      public String getDeviceModel() {
        Object ref = deviceModel_;
        // Decodes stored bytes on first read and keeps the String.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          deviceModel_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * 型号
       * </pre>
       *
       * <code>string deviceModel = 4;</code>
       */
      public ByteString
      getDeviceModelBytes() {
        Object ref = deviceModel_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          deviceModel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * 型号
       * </pre>
       *
       * <code>string deviceModel = 4;</code>
       */
      public Builder setDeviceModel(
              String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        // Null throws. Any other string, including an empty one, replaces the current value.
        deviceModel_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 型号
       * </pre>
       *
       * <code>string deviceModel = 4;</code>
       */
      public Builder clearDeviceModel() {

        deviceModel_ = getDefaultInstance().getDeviceModel();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 型号
       * </pre>
       *
       * <code>string deviceModel = 4;</code>
       */
      public Builder setDeviceModelBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Validates UTF-8 here so that later decoding cannot fail.
        checkByteStringIsUtf8(value);

        deviceModel_ = value;
        onChanged();
        return this;
      }

      private Object deviceId_ = "";
      /**
       * <pre>
       * 手机唯一Id
       * </pre>
       *
       * <code>string deviceId = 5;</code>
       */
      public String getDeviceId() {
        Object ref = deviceId_;
        // Decodes and caches when the field was set from bytes.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          deviceId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * 手机唯一Id
       * </pre>
       *
       * <code>string deviceId = 5;</code>
       */
      public ByteString
      getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          deviceId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * 手机唯一Id
       * </pre>
       *
       * <code>string deviceId = 5;</code>
       */
      public Builder setDeviceId(
              String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        deviceId_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 手机唯一Id
       * </pre>
       *
       * <code>string deviceId = 5;</code>
       */
      public Builder clearDeviceId() {

        deviceId_ = getDefaultInstance().getDeviceId();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 手机唯一Id
       * </pre>
       *
       * <code>string deviceId = 5;</code>
       */
      public Builder setDeviceIdBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Bytes must be valid UTF-8 to be stored.
        checkByteStringIsUtf8(value);

        deviceId_ = value;
        onChanged();
        return this;
      }

      private Object millipedeId_ = "";
      /**
       * <pre>
       * 蜈蚣号Id
       * </pre>
       *
       * <code>string millipedeId = 6;</code>
       */
      public String getMillipedeId() {
        Object ref = millipedeId_;
        // Converts a stored ByteString to text once and keeps the text.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          millipedeId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * 蜈蚣号Id
       * </pre>
       *
       * <code>string millipedeId = 6;</code>
       */
      public ByteString
      getMillipedeIdBytes() {
        Object ref = millipedeId_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          millipedeId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * 蜈蚣号Id
       * </pre>
       *
       * <code>string millipedeId = 6;</code>
       */
      public Builder setMillipedeId(
              String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        millipedeId_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 蜈蚣号Id
       * </pre>
       *
       * <code>string millipedeId = 6;</code>
       */
      public Builder clearMillipedeId() {

        millipedeId_ = getDefaultInstance().getMillipedeId();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 蜈蚣号Id
       * </pre>
       *
       * <code>string millipedeId = 6;</code>
       */
      public Builder setMillipedeIdBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Checks that the bytes are valid UTF-8 before they replace the field.
        checkByteStringIsUtf8(value);

        millipedeId_ = value;
        onChanged();
        return this;
      }

      private int androidType_ = 0;
      /**
       * <pre>
       * android渠道标识
       * </pre>
       *
       * <code>.im_user.AndroidTypeEnum androidType = 7;</code>
       */
      public int getAndroidTypeValue() {
        return androidType_;
      }
      /**
       * <pre>
       * android渠道标识
       * </pre>
       *
       * <code>.im_user.AndroidTypeEnum androidType = 7;</code>
       */
      public Builder setAndroidTypeValue(int value) {
        // Accepts any number. Values outside 0..3 read back as UNRECOGNIZED.
        androidType_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * android渠道标识
       * </pre>
       *
       * <code>.im_user.AndroidTypeEnum androidType = 7;</code>
       */
      public AndroidTypeEnum getAndroidType() {
        AndroidTypeEnum result = AndroidTypeEnum.valueOf(androidType_);
        return result == null ? AndroidTypeEnum.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * android渠道标识
       * </pre>
       *
       * <code>.im_user.AndroidTypeEnum androidType = 7;</code>
       */
      public Builder setAndroidType(AndroidTypeEnum value) {
        if (value == null) {
          throw new NullPointerException();
        }

        // UNRECOGNIZED throws here, because getNumber refuses it.
        androidType_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * android渠道标识
       * </pre>
       *
       * <code>.im_user.AndroidTypeEnum androidType = 7;</code>
       */
      public Builder clearAndroidType() {

        androidType_ = 0;
        onChanged();
        return this;
      }

      private Object pushToken_ = "";
      /**
       * <pre>
       * 推送token标识
       * </pre>
       *
       * <code>string pushToken = 8;</code>
       */
      public String getPushToken() {
        Object ref = pushToken_;
        // Decodes the token on first read when it is held as bytes.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          pushToken_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * 推送token标识
       * </pre>
       *
       * <code>string pushToken = 8;</code>
       */
      public ByteString
      getPushTokenBytes() {
        Object ref = pushToken_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8(
                          (String) ref);
          pushToken_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <pre>
       * 推送token标识
       * </pre>
       *
       * <code>string pushToken = 8;</code>
       */
      public Builder setPushToken(
              String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        pushToken_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 推送token标识
       * </pre>
       *
       * <code>string pushToken = 8;</code>
       */
      public Builder clearPushToken() {

        pushToken_ = getDefaultInstance().getPushToken();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 推送token标识
       * </pre>
       *
       * <code>string pushToken = 8;</code>
       */
      public Builder setPushTokenBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // The token's bytes must be valid UTF-8.
        checkByteStringIsUtf8(value);

        pushToken_ = value;
        onChanged();
        return this;
      }

      /**
       * Has no initializer, so it starts at Java's default of 0, which matches the proto3 default.
       */
      private int unReadNum_;
      /**
       * <pre>
       * 未读消息数量
       * </pre>
       *
       * <code>int32 unReadNum = 9;</code>
       */
      public int getUnReadNum() {
        return unReadNum_;
      }
      /**
       * <pre>
       * 未读消息数量
       * </pre>
       *
       * <code>int32 unReadNum = 9;</code>
       */
      public Builder setUnReadNum(int value) {

        // Any int is accepted, including negative values, which cost ten bytes on the wire.
        unReadNum_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 未读消息数量
       * </pre>
       *
       * <code>int32 unReadNum = 9;</code>
       */
      public Builder clearUnReadNum() {

        unReadNum_ = 0;
        onChanged();
        return this;
      }

      private int pushSwitch_ = 0;
      /**
       * <pre>
       * 推送开关
       * </pre>
       *
       * <code>.im_user.PushSwitchEnum pushSwitch = 10;</code>
       */
      public int getPushSwitchValue() {
        return pushSwitch_;
      }
      /**
       * <pre>
       * 推送开关
       * </pre>
       *
       * <code>.im_user.PushSwitchEnum pushSwitch = 10;</code>
       */
      public Builder setPushSwitchValue(int value) {
        // Stores the raw number without checking it against PushSwitchEnum.
        pushSwitch_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 推送开关
       * </pre>
       *
       * <code>.im_user.PushSwitchEnum pushSwitch = 10;</code>
       */
      public PushSwitchEnum getPushSwitch() {
        PushSwitchEnum result = PushSwitchEnum.valueOf(pushSwitch_);
        return result == null ? PushSwitchEnum.UNRECOGNIZED : result;
      }
      /**
       * <pre>
       * 推送开关
       * </pre>
       *
       * <code>.im_user.PushSwitchEnum pushSwitch = 10;</code>
       */
      public Builder setPushSwitch(PushSwitchEnum value) {
        if (value == null) {
          throw new NullPointerException();
        }

        // Passing UNRECOGNIZED throws from getNumber, so only known constants reach the field.
        pushSwitch_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 推送开关
       * </pre>
       *
       * <code>.im_user.PushSwitchEnum pushSwitch = 10;</code>
       */
      public Builder clearPushSwitch() {

        pushSwitch_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at 0. No range is enforced, so any int can be stored.
       */
      private int isPushDetail_;
      /**
       * <pre>
       * 是否显示推送详情 1： 0不显示
       * </pre>
       *
       * <code>int32 isPushDetail = 11;</code>
       */
      public int getIsPushDetail() {
        return isPushDetail_;
      }
      /**
       * <pre>
       * 是否显示推送详情 1： 0不显示
       * </pre>
       *
       * <code>int32 isPushDetail = 11;</code>
       */
      public Builder setIsPushDetail(int value) {

        isPushDetail_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * 是否显示推送详情 1： 0不显示
       * </pre>
       *
       * <code>int32 isPushDetail = 11;</code>
       */
      public Builder clearIsPushDetail() {

        isPushDetail_ = 0;
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
              final UnknownFieldSet unknownFields) {
        // Uses the proto3 variant of the superclass setter, replacing this builder's unknown
        // fields.
        return super.setUnknownFieldsProto3(unknownFields);
      }

      public final Builder mergeUnknownFields(
              final UnknownFieldSet unknownFields) {
        // Merges rather than replaces, which is why mergeFrom(UserRedisSt) calls this method.
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared default message with every field at its default. newBuilder and the default-instance
     * checks compare against it by identity.
     */
    private static final UserRedisSt DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UserRedisSt();
    }

    public static UserRedisSt getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<UserRedisSt>
            PARSER = new AbstractParser<UserRedisSt>() {
      public UserRedisSt parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        // Delegates to the private parsing constructor. Errors come back with the unfinished
        // message attached.
        return new UserRedisSt(input, extensionRegistry);
      }
    };

    public static Parser<UserRedisSt> parser() {
      return PARSER;
    }

    @Override
    public Parser<UserRedisSt> getParserForType() {
      return PARSER;
    }

    public UserRedisSt getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Both fields below are filled once by the static block and read by the message and the Builder.
   */
  private static final Descriptors.Descriptor
          internal_static_im_user_UserRedisSt_descriptor;
  private static final
  GeneratedMessageV3.FieldAccessorTable
          internal_static_im_user_UserRedisSt_fieldAccessorTable;

  public static Descriptors.FileDescriptor
  getDescriptor() {
    // Returns the file descriptor that the static block assigned through the assigner callback.
    return descriptor;
  }
  /**
   * Not final, because it is assigned inside the assigner callback rather than directly in the
   * static block.
   */
  private static  Descriptors.FileDescriptor
          descriptor;
  static {
    // The serialized file descriptor, split into string pieces that the runtime joins before
    // parsing.
    String[] descriptorData = {
            "\n\rim_user.proto\022\007im_user\032\rim_util.proto\"\310\002" +
                    "\n\013UserRedisSt\022\'\n\010userstat\030\001 \001(\0162\025.im_" +
                    "user.UserStatEnum\022\017\n\007version\030\002 \001(\t\022+\n\nde" +
                    "viceType\030\003 \001(\0162\027.im_util.DeviceTypeEnum\022" +
                    "\023\n\013deviceModel\030\004 \001(\t\022\020\n\010deviceId\030\005 \001(\t\022\023" +
                    "\n\013millipedeId\030\006 \001(\t\022-\n\013androidType\030\007 \001(\016" +
                    "2\030.im_user.AndroidTypeEnum\022\021\n\tpushToken\030" +
                    "\010 \001(\t\022\021\n\tun",
            "ReadNum\030\t \001(\005\022+\n\npushSwitch\030\n \001(\0162\027.im_us" +
                    "er.PushSwitchEnum\022\024\n\014isPushDetail\030\013 \001(\005" +
                    "*b\n\014UserStatEnum\022\r\n\tUNDEFINED\020\000\022\013\n\007CONNE" +
                    "CT\020\001\022\n\n\006ONLINE\020\002\022\013\n\007OFFLINE\020\003\022\016\n\nACTIVEQ" +
                    "UIT\020\004\022\r\n\tBACKSTAGE\020\005*C\n\016PushSwitchEnum\022\016" +
                    "\n\nUNDEFINED1\020\000\022\006\n\002ON\020\001\022\007\n\003OFF\020\002\022\020\n\014OFF_AT" +
                    "_NIGHT\020\003*D\n\017AndroidTypeEnum\022\016\n\nUNDEFINED2\020\000" +
                    "\022\n\n\006HuaWei\020\001\022\n\n\006XiaoMi\020\002\022\t\n\005MeiZu\020\003b\006proto" +
                    "3"
    };
    // Callback the runtime calls with the built descriptor. It stores the descriptor and returns
    // no extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
              public ExtensionRegistry assignDescriptors(
                      Descriptors.FileDescriptor root) {
                // Must run before the lines that follow, which read the descriptor through
                // getDescriptor.
                descriptor = root;
                return null;
              }
            };
    // Builds the descriptor from the serialized data, with ImUtil's descriptor as its dependency.
    // The enum field that refers to ImUtil's enum needs that dependency to resolve.
    Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new Descriptors.FileDescriptor[] {
                            ImUtil.getDescriptor(),
                    }, assigner);
    // The only message type is at index 0. Its descriptor is bound to the message and Builder
    // classes through the table below.
    internal_static_im_user_UserRedisSt_descriptor =
            getDescriptor().getMessageTypes().get(0);
    // The names are the camel-case field stems used for reflection. They map, in field order, to
    // getX and setX methods such as getUserstat.
    internal_static_im_user_UserRedisSt_fieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internal_static_im_user_UserRedisSt_descriptor,
            new String[] { "Userstat", "Version", "DeviceType", "DeviceModel", "DeviceId", "MillipedeId", "AndroidType", "PushToken", "UnReadNum", "PushSwitch", "IsPushDetail", });
    // Forces ImUtil's descriptor to be initialized once this class's setup is done.
    ImUtil.getDescriptor();
  }
}
