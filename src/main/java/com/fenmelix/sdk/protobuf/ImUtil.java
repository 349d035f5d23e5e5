/*
 * Maps the device-type numbers 0 to 5 of the im_util.DeviceTypeEnum protobuf type to Java enum
 * constants and back. A static initializer parses an embedded serialized descriptor and stores it
 * in a static field through a callback, and the enum reads its type descriptor from that field by
 * index. forNumber returns null for unknown numbers, while descriptor lookups map an index of -1
 * to UNRECOGNIZED.
 */
package com.fenmelix.sdk.protobuf;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class ImUtil {
    private ImUtil() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // The cast picks the ExtensionRegistryLite overload; without it the call would resolve to
        // this same method and recurse without end.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * <pre>
     * 设备类型
     * </pre>
     * <p>
     * Protobuf enum {@code im_util.DeviceTypeEnum}
     */
    public enum DeviceTypeEnum
            implements ProtocolMessageEnum {
        /**
         * <code>UNDEFINED = 0;</code>
         */
        UNDEFINED(0),
        /**
         * <code>ANDROID = 1;</code>
         */
        ANDROID(1),
        /**
         * <code>IOS = 2;</code>
         */
        IOS(2),
        /**
         * <code>WIN = 3;</code>
         */
        WIN(3),
        /**
         * <code>MAC = 4;</code>
         */
        MAC(4),
        /**
         * <code>ALL = 5;</code>
         */
        ALL(5),
        /**
         * Declared last so the six named constants keep ordinals 0 to 5, which here equal their
         * numbers; getNumber throws for it and forNumber never returns it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNDEFINED = 0;</code>
         */
        public static final int UNDEFINED_VALUE = 0;
        /**
         * <code>ANDROID = 1;</code>
         */
        public static final int ANDROID_VALUE = 1;
        /**
         * <code>IOS = 2;</code>
         */
        public static final int IOS_VALUE = 2;
        /**
         * <code>WIN = 3;</code>
         */
        public static final int WIN_VALUE = 3;
        /**
         * <code>MAC = 4;</code>
         */
        public static final int MAC_VALUE = 4;
        /**
         * <code>ALL = 5;</code>
         */
        public static final int ALL_VALUE = 5;


        public final int getNumber() {
            // UNRECOGNIZED has no real number, so this throws instead of returning its -1.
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
        public static DeviceTypeEnum valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Known numbers are contiguous from 0 to 5, so 3 gives WIN, while 6 or -1 falls to the
         * default and gives null.
         */
        public static DeviceTypeEnum forNumber(int value) {
            switch (value) {
                case 0:
                    // Zero maps to UNDEFINED, so an unset int field of 0 reads as that constant
                    // rather than null.
                    return UNDEFINED;
                case 1:
                    return ANDROID;
                case 2:
                    return IOS;
                case 3:
                    return WIN;
                case 4:
                    return MAC;
                case 5:
                    return ALL;
                default:
                    // Returns null, not UNRECOGNIZED; callers must handle the null themselves.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DeviceTypeEnum>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                DeviceTypeEnum> internalValueMap =
                new Internal.EnumLiteMap<DeviceTypeEnum>() {
                    public DeviceTypeEnum findValueByNumber(int number) {
                        return DeviceTypeEnum.forNumber(number);
                    }
                };

        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // ordinal() indexes the descriptor's value list, so MAC, ordinal 4, maps to
            // getValues().get(4); constant order must match descriptor order.
            return getDescriptor().getValues().get(ordinal());
        }

        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // Takes the first enum type in the file; calling ImUtil.getDescriptor() forces the
            // outer static initializer to run first.
            return com.fenmelix.sdk.protobuf.ImUtil.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached once, since every values() call returns a new copy of the array.
         */
        private static final DeviceTypeEnum[] VALUES = values();

        public static DeviceTypeEnum valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Identity check, so a descriptor from another enum type is rejected before its index
            // is used.
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Otherwise the index is used directly, for example index 2 gives IOS.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private DeviceTypeEnum(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:im_util.DeviceTypeEnum)
    }


    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        java.lang.String[] descriptorData = {
                "\n\rim_util.proto\022\007im_util*P\n\016DeviceTypeEn" +
                        "um\022\r\n\tUNDEFINED\020\000\022\013\n\007ANDROID\020\001\022\007\n\003IOS\020\002\022" +
                        "\007\n\003WIN\020\003\022\007\n\003MAC\020\004\022\007\n\003ALL\020\005b\006proto3"
        };
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        // The only write to descriptor.
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file with an empty dependency array and passes the result to the assigner.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        }, assigner);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
