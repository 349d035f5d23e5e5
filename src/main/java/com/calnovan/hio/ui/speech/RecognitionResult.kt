package com.calnovan.hio.ui.speech

import org.json.JSONException
import org.json.JSONObject

/**
 * One event of the speech recogniser, read from its JSON parameters: partial or final result,
 * and an error code (0 when none).
 */
class RecognitionResult {
    var origalJson: String? = null
    var resultType: String? = null
    var bestResult: String? = null
    var error: Int = 0
    var desc: String? = null

    fun isFinalResult(): Boolean = "final_result" == resultType

    fun isPartialResult(): Boolean = "partial_result" == resultType

    fun hasError(): Boolean = error != 0

    companion object {
        fun parse(json: String): RecognitionResult {
            val result = RecognitionResult()
            result.origalJson = json
            try {
                val obj = JSONObject(json)
                result.error = obj.optInt("error", 0)
                result.desc = obj.optString("desc", null)
                result.resultType = obj.optString("result_type", null)
                result.bestResult = obj.optString("best_result", null)
            } catch (e: JSONException) {
                result.error = -1
            }
            return result
        }

        /** The best recognised text of a final result, or null when it has none. */
        fun parseBestResult(json: String): String? {
            return try {
                val obj = JSONObject(json)
                val best = obj.optString("best_result", "")
                if (best.isNotEmpty()) best else obj.optJSONArray("results_recognition")?.optString(0)?.takeIf { it.isNotEmpty() }
            } catch (e: JSONException) {
                null
            }
        }
    }
}
