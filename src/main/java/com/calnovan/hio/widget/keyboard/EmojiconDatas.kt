/*
 * Holds the fixed emoji set: 92 text entries and 92 drawable ids in two parallel arrays.
 * createData pairs them by index into Emojicon objects once, when the object is first initialized.
 * getData then returns that same array on every call. The array order is the order handed to the
 * keyboard's page set. The pairing depends only on position, not on the matching numbers in the
 * names.
 */
package com.calnovan.hio.widget.keyboard

import com.calnovan.hio.R

object EmojiconDatas {
    /**
     * Each constant is the emojiText paired with the drawable at the same index. Private const
     * values are compile-time constants inlined into emojis, so their place in the file does not
     * affect initialization order.
     */
    private const val ic_face_001 = "\uD83D\uDE42"
    /**
     * Entries in square brackets are plain ASCII tokens rather than Unicode escapes. They are
     * stored and passed to EmojiconUtils.getSmiledText the same way as the escaped ones.
     */
    private const val ic_face_002 = "[):]"
    private const val ic_face_003 = "\uD83D\uDE00"
    private const val ic_face_004 = "\uD83D\uDE02"
    private const val ic_face_005 = "\uD83E\uDD23"
    private const val ic_face_006 = "\uD83D\uDE1B"
    private const val ic_face_007 = "\uD83D\uDE1D"
    private const val ic_face_008 = "[:p]"
    private const val ic_face_009 = "[^o)]"
    private const val ic_face_010 = "[(H)]"
    private const val ic_face_011 = "\uD83D\uDE0C"
    private const val ic_face_012 = "\uD83D\uDE18"
    private const val ic_face_013 = "[({)]"
    private const val ic_face_014 = "\uD83D\uDE05"
    private const val ic_face_015 = "\uD83D\uDE13"
    private const val ic_face_016 = "\uD83E\uDD11"
    /**
     * This entry is four UTF-16 code units long, as are entries 051 to 056 and 092. Across the
     * set, lengths run from 1 (e.g. 047) to 5 (most bracketed tokens), so length-based handling
     * cannot assume a fixed size per entry.
     */
    private const val ic_face_017 = "\uD83D\uDE4B\u200D\u2642"
    private const val ic_face_018 = "\uD83D\uDE4B"
    private const val ic_face_019 = "[(D)]"
    private const val ic_face_020 = "\uD83D\uDC4C"
    private const val ic_face_021 = "\uD83D\uDC4F"
    private const val ic_face_022 = "\uD83E\uDD1D"
    private const val ic_face_023 = "\uD83D\uDCAA"
    private const val ic_face_024 = "\uD83E\uDD14"
    private const val ic_face_025 = "\uD83D\uDE36"
    private const val ic_face_026 = "[:$]"
    private const val ic_face_027 = "[8-)]"
    private const val ic_face_028 = "[:-o]"
    private const val ic_face_029 = "[8o|]"
    private const val ic_face_030 = "\uD83D\uDE35"
    private const val ic_face_031 = "[+o(]"
    private const val ic_face_032 = "\uD83D\uDE12"
    private const val ic_face_033 = "\uD83D\uDE44"
    private const val ic_face_034 = "\uD83D\uDE41"
    private const val ic_face_035 = "\uD83D\uDE24"
    private const val ic_face_036 = "[:@]"
    private const val ic_face_037 = "\uD83D\uDE14"
    private const val ic_face_038 = "[:s]"
    private const val ic_face_039 = "[:'(]"
    private const val ic_face_040 = "\uD83D\uDE2A"
    private const val ic_face_041 = "[:-#]"
    private const val ic_face_042 = "\uD83D\uDC80"
    private const val ic_face_043 = "\uD83D\uDE08"
    private const val ic_face_044 = "\uD83C\uDF1A"
    private const val ic_face_045 = "\uD83C\uDF1D"
    private const val ic_face_046 = "\uD83D\uDC7B"
    /**
     * This entry is a single escape with length 1, the shortest in the set.
     */
    private const val ic_face_047 = "\u261D"
    private const val ic_face_048 = "\u270C"
    private const val ic_face_049 = "\uD83E\uDD18"
    private const val ic_face_050 = "\uD83D\uDE4F"
    private const val ic_face_051 = "\uD83E\uDD37\u200D\u2642"
    private const val ic_face_052 = "\uD83E\uDD37\u200D\u2640"
    private const val ic_face_053 = "\uD83D\uDE47\u200D\u2642"
    private const val ic_face_054 = "\uD83D\uDE47\u200D\u2640"
    private const val ic_face_055 = "\uD83D\uDE45\u200D\u2642"
    private const val ic_face_056 = "\uD83D\uDE45\u200D\u2640"
    private const val ic_face_057 = "\uD83D\uDE48"
    private const val ic_face_058 = "\uD83D\uDE49"
    private const val ic_face_059 = "\uD83D\uDE4A"
    private const val ic_face_060 = "\uD83D\uDC35"
    private const val ic_face_061 = "\uD83D\uDC36"
    private const val ic_face_062 = "\uD83D\uDC37"
    private const val ic_face_063 = "\uD83D\uDC3C"
    private const val ic_face_064 = "\uD83D\uDC38"
    private const val ic_face_065 = "\uD83D\uDE38"
    private const val ic_face_066 = "\uD83D\uDC25"
    private const val ic_face_067 = "\uD83D\uDC1B"
    private const val ic_face_068 = "\uD83D\uDC7D"
    private const val ic_face_069 = "\uD83D\uDCA9"
    private const val ic_face_070 = "\uD83D\uDC40"
    private const val ic_face_071 = "[(k)]"
    private const val ic_face_072 = "\u2764"
    private const val ic_face_073 = "[(F)]"
    private const val ic_face_074 = "\uD83C\uDF82"
    private const val ic_face_075 = "\uD83C\uDF81"
    private const val ic_face_076 = "\uD83C\uDF89"
    private const val ic_face_077 = "\uD83C\uDF88"
    private const val ic_face_078 = "\uD83C\uDF84"
    private const val ic_face_079 = "\uD83C\uDF83"
    private const val ic_face_080 = "\uD83E\uDD42"
    private const val ic_face_081 = "\uD83C\uDF7B"
    private const val ic_face_082 = "\uD83C\uDF77"
    private const val ic_face_083 = "\u2615"
    private const val ic_face_084 = "\uD83C\uDF75"
    private const val ic_face_085 = "\uD83C\uDF5A"
    private const val ic_face_086 = "\uD83C\uDF57"
    private const val ic_face_087 = "\uD83C\uDF4C"
    private const val ic_face_088 = "\uD83C\uDFC6"
    private const val ic_face_089 = "\uD83C\uDFC0"
    private const val ic_face_090 = "\uD83C\uDFD3"
    private const val ic_face_091 = "\uD83D\uDD25"
    /**
     * This last entry, at index 91, is made of two surrogate pairs, for a length of 4.
     */
    private const val ic_face_092 = "\uD83C\uDDE8\uD83C\uDDF3"

    /**
     * Index i here must match index i in icons, so a new emoji has to be added to both arrays at
     * the same position. The array holds 92 entries.
     */
    private val emojis = arrayOf(
            ic_face_001, ic_face_002, ic_face_003, ic_face_004, ic_face_005, ic_face_006, ic_face_007, ic_face_008, ic_face_009,
            ic_face_010, ic_face_011, ic_face_012, ic_face_013, ic_face_014, ic_face_015, ic_face_016, ic_face_017, ic_face_018,
            ic_face_019, ic_face_020, ic_face_021, ic_face_022, ic_face_023, ic_face_024, ic_face_025, ic_face_026, ic_face_027,
            ic_face_028, ic_face_029, ic_face_030, ic_face_031, ic_face_032, ic_face_033, ic_face_034, ic_face_035, ic_face_036,
            ic_face_037, ic_face_038, ic_face_039, ic_face_040, ic_face_041, ic_face_042, ic_face_043, ic_face_044, ic_face_045,
            ic_face_046, ic_face_047, ic_face_048, ic_face_049, ic_face_050, ic_face_051, ic_face_052, ic_face_053, ic_face_054,
            ic_face_055, ic_face_056, ic_face_057, ic_face_058, ic_face_059, ic_face_060, ic_face_061, ic_face_062, ic_face_063,
            ic_face_064, ic_face_065, ic_face_066, ic_face_067, ic_face_068, ic_face_069, ic_face_070, ic_face_071, ic_face_072,
            ic_face_073, ic_face_074, ic_face_075, ic_face_076, ic_face_077, ic_face_078, ic_face_079, ic_face_080, ic_face_081,
            ic_face_082, ic_face_083, ic_face_084, ic_face_085, ic_face_086, ic_face_087, ic_face_088, ic_face_089, ic_face_090,
            ic_face_091, ic_face_092
    )
    /**
     * Holds the drawables in the same order as emojis. Its size, 92, sets how many Emojicon
     * entries createData builds.
     */
    private val icons = intArrayOf(
            R.drawable.ic_face_001,
            R.drawable.ic_face_002,
            R.drawable.ic_face_003,
            R.drawable.ic_face_004,
            R.drawable.ic_face_005,
            R.drawable.ic_face_006,
            R.drawable.ic_face_007,
            R.drawable.ic_face_008,
            R.drawable.ic_face_009,
            R.drawable.ic_face_010,
            R.drawable.ic_face_011,
            R.drawable.ic_face_012,
            R.drawable.ic_face_013,
            R.drawable.ic_face_014,
            R.drawable.ic_face_015,
            R.drawable.ic_face_016,
            R.drawable.ic_face_017,
            R.drawable.ic_face_018,
            R.drawable.ic_face_019,
            R.drawable.ic_face_020,
            R.drawable.ic_face_021,
            R.drawable.ic_face_022,
            R.drawable.ic_face_023,
            R.drawable.ic_face_024,
            R.drawable.ic_face_025,
            R.drawable.ic_face_026,
            R.drawable.ic_face_027,
            R.drawable.ic_face_028,
            R.drawable.ic_face_029,
            R.drawable.ic_face_030,
            R.drawable.ic_face_031,
            R.drawable.ic_face_032,
            R.drawable.ic_face_033,
            R.drawable.ic_face_034,
            R.drawable.ic_face_035,
            R.drawable.ic_face_036,
            R.drawable.ic_face_037,
            R.drawable.ic_face_038,
            R.drawable.ic_face_039,
            R.drawable.ic_face_040,
            R.drawable.ic_face_041,
            R.drawable.ic_face_042,
            R.drawable.ic_face_043,
            R.drawable.ic_face_044,
            R.drawable.ic_face_045,
            R.drawable.ic_face_046,
            R.drawable.ic_face_047,
            R.drawable.ic_face_048,
            R.drawable.ic_face_049,
            R.drawable.ic_face_050,
            R.drawable.ic_face_051,
            R.drawable.ic_face_052,
            R.drawable.ic_face_053,
            R.drawable.ic_face_054,
            R.drawable.ic_face_055,
            R.drawable.ic_face_056,
            R.drawable.ic_face_057,
            R.drawable.ic_face_058,
            R.drawable.ic_face_059,
            R.drawable.ic_face_060,
            R.drawable.ic_face_061,
            R.drawable.ic_face_062,
            R.drawable.ic_face_063,
            R.drawable.ic_face_064,
            R.drawable.ic_face_065,
            R.drawable.ic_face_066,
            R.drawable.ic_face_067,
            R.drawable.ic_face_068,
            R.drawable.ic_face_069,
            R.drawable.ic_face_070,
            R.drawable.ic_face_071,
            R.drawable.ic_face_072,
            R.drawable.ic_face_073,
            R.drawable.ic_face_074,
            R.drawable.ic_face_075,
            R.drawable.ic_face_076,
            R.drawable.ic_face_077,
            R.drawable.ic_face_078,
            R.drawable.ic_face_079,
            R.drawable.ic_face_080,
            R.drawable.ic_face_081,
            R.drawable.ic_face_082,
            R.drawable.ic_face_083,
            R.drawable.ic_face_084,
            R.drawable.ic_face_085,
            R.drawable.ic_face_086,
            R.drawable.ic_face_087,
            R.drawable.ic_face_088,
            R.drawable.ic_face_089,
            R.drawable.ic_face_090,
            R.drawable.ic_face_091,
            R.drawable.ic_face_092
    )

    /**
     * This line must stay below emojis and icons, because an object's non-const properties are
     * initialized in declaration order. Calling createData earlier would read arrays that are
     * still null and throw.
     */
    private val DATA = createData()

    /**
     * Builds one Emojicon per icon, pairing icons[i] with emojis[i]; for example, i = 0 gives
     * Emojicon(R.drawable.ic_face_001, ic_face_001). The size comes from icons, so an emojis array
     * shorter than icons throws ArrayIndexOutOfBoundsException during initialization. Extra emojis
     * entries are left out.
     */
    private fun createData() = Array(icons.size, { i ->
        Emojicon(icons[i], emojis[i])
    })

    /**
     * Returns the single array built at initialization, not a copy. Emojicon fields are var, so a
     * change to an element is seen by every later caller. EmojiCommonUtils copies only the array,
     * not its elements.
     */
    fun getData() = DATA
}
