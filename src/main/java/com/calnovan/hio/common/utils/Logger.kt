/*
 * Turns Chinese text into toneless pinyin by two routes. getLowerPinyin runs convertToPinyin,
 * which replaces each character in U+4E00–U+9FFF with its first reading, or only that reading's
 * first letter, keeps every other character, and lowercases the result. getPinyinCombinations
 * collects every distinct reading per position, a spelled-out word for a digit, or else the
 * character itself, and combinePinyin joins those lists into every possible string. The shared
 * pinyinFormat is made toneless in init and serves convertToPinyin and getUpperPinyin;
 * getPinyinCombinations builds its own lowercase format with v for ü.
 */
package com.calnovan.hio.common.utils

import java.util.Arrays
import java.util.regex.Pattern

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

object Logger {
  private val pinyinFormat = HanyuPinyinOutputFormat()

  init {
    this.pinyinFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE
  }

  private fun convertToPinyin(chinese: String?, isSimple: Boolean): String {
    val pybf = StringBuffer()
    if (chinese != null) {
      var end = chinese.length - 1
      var first = 0
      // buggyFirst flips to 1 at the first non-blank from the left, then end walks back over
      // trailing blanks; any char up to ' ', controls included, counts as blank.
      var buggyFirst = 0
      // trim leading and trailing blanks
      while (first <= end) {
        val ch = if (buggyFirst == 0) chinese[first] else chinese[end]
        val blank = ch <= ' '
        if (buggyFirst == 0) {
          if (!blank) {
            buggyFirst = 1
          } else {
            ++first
          }
        } else {
          if (!blank) {
            break
          }
          --end
        }
      }
      // The trimmed text only decides whether anything is left: the loop below walks the untrimmed
      // string, so surrounding blanks are copied into the output.
      if ("" == chinese.subSequence(first, end + 1).toString()) {
        return ""
      }
      val length = chinese.length
      for (i in 0 until length) {
        val c = chinese[i]
        val str = c.toString()
        // Only a char in U+4E00–U+9FFF is converted; digits, Latin letters, punctuation and other
        // scripts are appended unchanged.
        if (matchesRegex(str, "^[\u4e00-\u9fff]+\$")) {
          val pinyinArray = getFullPinyin(c)
          // isSimple true appends the whole reading, false only its first char, so a reading zhong
          // gives zhong or z. An empty reading adds nothing either way.
          if (isSimple) {
            pybf.append(pinyinArray)
          } else if (pinyinArray.isNotEmpty()) {
            pybf.append(pinyinArray[0])
          }
        } else {
          pybf.append(c)
        }
      }
    }
    return pybf.toString()
  }

  /**
   * Keeps only the first of a character's readings; when the library returns nothing for the char,
   * the [0] index throws and the catch gives back an empty string.
   */
  private fun getFullPinyin(c: Char): String {
    val pybf = StringBuffer()
    try {
      val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c, this.pinyinFormat)
      pybf.append(pinyinArray[0])
    } catch (e: Exception) {
      e.printStackTrace()
      return ""
    }
    return pybf.toString()
  }

  private fun isChineseChar(str: Char): Boolean {
    val ub = Character.UnicodeBlock.of(str)
    return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
        || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
        || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
        || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
        || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
        || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
        || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION
  }

  private fun matchesRegex(input: String, regex: String): Boolean {
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(input)
    return matcher.find()
  }

  fun getPinyinCombinations(inputString: String): List<String>? {
    val format = HanyuPinyinOutputFormat()
    format.caseType = HanyuPinyinCaseType.LOWERCASE
    format.toneType = HanyuPinyinToneType.WITHOUT_TONE
    format.vCharType = HanyuPinyinVCharType.WITH_V
    var first = 0
    var last = inputString.length - 1
    var started = 0
    // trim leading and trailing blanks
    while (first <= last) {
      val ch = if (started == 0) inputString[first] else inputString[last]
      val blank = ch <= ' '
      if (started == 0) {
        if (!blank) {
          started = 1
        } else {
          ++first
        }
      } else {
        if (!blank) {
          break
        }
        --last
      }
    }
    val str = inputString.subSequence(first, last + 1).toString()
    val charArray = str.toCharArray()
    // Keyed by char index; the insertion order that LinkedHashMap keeps is the order in which
    // combinePinyin joins readings.
    val result: MutableMap<Int, List<String>> = LinkedHashMap()
    try {
      val length = charArray.size
      for (i in 0 until length) {
        if (isChineseChar(charArray[i])) {
          val pinyinArray =
              PinyinHelper.toHanyuPinyinStringArray(charArray[i], format)
          // A null array leaves that position without an entry, so its character is dropped from
          // every combination.
          if (pinyinArray != null) {
            // The HashSet merges readings that come out identical once tones are removed, but it
            // leaves their order unspecified.
            val pinyinList: MutableList<String> =
                ArrayList(HashSet(Arrays.asList(*pinyinArray)))
            result[i] = pinyinList
          }
        } else {
          val s = charArray[i].toString()
          // Each char is tested alone, so this is a digit check; digits are spelled one by one, so
          // "12" gives "yier".
          if (s.matches(Regex("[0-9]{1,}"))) {
            val list = ArrayList<String>()
            list.add(digitToPinyin(charArray[i]))
            result[i] = list
          } else {
            val list = ArrayList<String>()
            list.add(charArray[i].toString())
            result[i] = list
          }
        }
      }
    } catch (e: BadHanyuPinyinOutputFormatCombination) {
      e.printStackTrace()
    }

    // An input that is empty after trimming yields null, not an empty list.
    return if (result.size > 0) {
      combinePinyin(result)
    } else null
  }

  private fun digitToPinyin(digit: Char): String {
    var pinyin = digit.toString()
    when (digit) {
      '0' -> pinyin = "ling"
      '1' -> pinyin = "yi"
      '2' -> pinyin = "er"
      '3' -> pinyin = "san"
      '4' -> pinyin = "si"
      '5' -> pinyin = "wu"
      '6' -> pinyin = "liu"
      '7' -> pinyin = "qi"
      '8' -> pinyin = "ba"
      '9' -> pinyin = "jiu"
    }
    return pinyin
  }

  /**
   * Cartesian product in map order: lists [a, b] then [c] give ac and bc. The count is the product
   * of the list sizes.
   */
  private fun combinePinyin(pinyinMap: Map<Int, List<String>>): List<String>? {
    var result: MutableList<String>? = null
    for (pinyinList in pinyinMap.values) {
      if (result == null) {
        result = ArrayList()
        result.addAll(pinyinList)
      } else {
        val temp = ArrayList<String>()
        for (existingCombination in result) {
          for (pinyin in pinyinList) {
            temp.add(existingCombination + pinyin)
          }
        }
        result = temp
      }
    }
    return result
  }

  /**
   * A char for which the library returns null comes back as is; otherwise the first toneless
   * reading is returned, uppercased in the default locale.
   */
  fun getUpperPinyin(inputChar: Char): String {
    val singleCharPinyin = PinyinHelper.toHanyuPinyinStringArray(inputChar, this.pinyinFormat)
    return if (singleCharPinyin != null) {
      singleCharPinyin[0].toUpperCase()
    } else inputChar.toString()
  }

  fun getLowerPinyin(chinese: String, isSimple: Boolean): String {
    val firstLetter = convertToPinyin(chinese, isSimple)
    return firstLetter.toLowerCase()
  }

  /** The same reading as getLowerPinyin, under the name the Realm helpers use. */
  fun getPinyin(chinese: String, isSimple: Boolean): String = getLowerPinyin(chinese, isSimple)

  /** The combinations of readings, under the name the contact search uses. */
  fun toPinyinList(inputString: String): List<String>? = getPinyinCombinations(inputString)
}
