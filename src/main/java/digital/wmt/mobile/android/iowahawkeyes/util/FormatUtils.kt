/*
 * Turns sport events and timestamps into display text, and turns sign-in exceptions into messages.
 * Every function sits in a companion object, keeps no state and builds its formatter on each call,
 * so they can be called in any order. The event functions branch on the raw `game_state` string.
 * Result text maps a win, lose or tie word to a letter and puts it before the trimmed
 * `result_text`, while the status functions work out W or L from the home and opponent scores when
 * no explicit result is set. Any branch that shows a clock time goes through `getTime`, and the
 * date helpers use fixed US patterns.
 */
package digital.wmt.mobile.android.iowahawkeyes.util

import android.content.Context
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import digital.wmt.mobile.android.iowahawkeyes.R
import digital.wmt.mobile.android.iowahawkeyes.data.EventWithCategory
import digital.wmt.mobile.android.iowahawkeyes.data.SportEvent
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * The companion object lets callers use `FormatUtils.getTime(...)` and the rest without creating
 * an instance.
 */
class FormatUtils {
    companion object {

        /**
         * Get a time, TBA or result text for the event depending on its game state.
         * @param event to get text for.
         * @return String time, TBA or scores for given event.
         */
        fun getTimeOrResultTextForEvent(event: SportEvent): String {
            // Stays empty, and is returned as is, when `game_state` is null or unrecognised, or
            // when a results state has no `result_text`.
            var text = ""
            event.game_state?.let { state ->
                when (state) {
                    "set_game_time" -> {
                        // `is_all_day` is a nullable Boolean, so null counts as not all day; a
                        // null `time` then gives an empty string.
                        text = if (event.is_all_day == true) {
                            "All Day"
                        } else {
                            event.time?.let {
                                 getTime(it)
                            } ?: run {
                                ""
                            }
                        }
                    }
                    "set_game_results" -> {
                        // A cancel word is matched after trimming and without regard to case, so
                        // both "Cancelled" and " canceled " show as "Canceled".
                        event.result_text?.let { result ->
                            if (result.trim().equals("canceled", ignoreCase = true) || result.trim().equals("cancelled", ignoreCase = true)) {
                                text = "Canceled"
                            } else {
                                // This match is case-sensitive after trimming, so "Win" maps to
                                // "". Example: result " win" and result_text " 21-14 " give "W
                                // 21-14".
                                var resultDisplay = event.result?.let {
                                    when (it.trim()) {
                                        "win" -> "W"
                                        "lose" -> "L"
                                        "tie" -> "T"
                                        else -> ""
                                    }
                                } ?: run {
                                    ""
                                }
                                // The space is added only when there is a letter, so an unknown
                                // result shows the bare result text with no leading space.
                                if (resultDisplay.isNotEmpty()) {
                                    resultDisplay += " "
                                }
                                text = "$resultDisplay${result.trim()}"
                            }
                        }
                    }
                    "tba" -> text = "TBA"
                    "canceled" -> text = "Canceled"
                    "postponed" -> text = "Postponed"
                    else -> {}
                }
            }
            return text
        }

        /**
         * Repeats the result branch of `getTimeOrResultTextForEvent`; any `game_state` other than
         * "set_game_results" returns "".
         */
        fun getResultTextForEvent(event: SportEvent): String {
            var text = ""
            if (event.game_state == "set_game_results") {
                event.result_text?.let { result ->
                    if (result.trim().equals("canceled", ignoreCase = true) || result.trim().equals("cancelled", ignoreCase = true)) {
                        text = "Canceled"
                    } else {
                        var resultDisplay = event.result?.let {
                            when (it.trim()) {
                                "win" -> "W"
                                "lose" -> "L"
                                "tie" -> "T"
                                else -> ""
                            }
                        } ?: run {
                            ""
                        }
                        if (resultDisplay.isNotEmpty()) {
                            resultDisplay += " "
                        }
                        text = "$resultDisplay${result.trim()}"
                    }
                }
            }
            return text
        }

        /**
         * Like `getTimeOrResultTextForEvent`, except that a finished game shows its scheduled time
         * instead of its score.
         */
        fun getTimeTextForEvent(event: SportEvent): String {
            var text = ""
            event.game_state?.let { state ->
                when (state) {
                    "set_game_time" -> {
                        text = if (event.is_all_day == true) {
                            "All Day"
                        } else {
                            event.time?.let {
                                getTime(it)
                            } ?: run {
                                ""
                            }
                        }
                    }
                    "set_game_results" -> {
                        // This branch skips the all-day check and formats `time` whenever it is
                        // present; otherwise the text stays empty.
                        event.time?.let {
                            text = getTime(it)
                        }
                    }
                    "tba" -> text = "TBA"
                    "canceled" -> text = "Canceled"
                    "postponed" -> text = "Postponed"
                    else -> {}
                }
            }
            return text
        }

        /**
         * Get game status text to display from event
         * @return status string
         * */
        fun getEventStatusText(event: SportEvent): String {
            // Only a results state or `is_tba == true` produces text; any other event returns "".
            var eventStatus = ""
            if (event.game_state == "set_game_results") {
                // get game result
                var resultChar = ""
                // Lowercased with Locale.US, so "WIN" and "Win" both match here, unlike the
                // case-sensitive mapping in the earlier functions.
                val result: String = event.result?.trim()?.lowercase(Locale.US) ?: ""
                val resultText: String = event.result_text?.trim() ?: ""
                val homeResult: String = event.home_result?.trim() ?: ""
                val oppResult: String = event.opponent_result?.trim() ?: ""
                // An explicit win or lose takes priority over the scores; "tie" is not mapped, so
                // a tie falls through to the score comparison.
                resultChar = if (result == "win" || result == "lose") {
                    if (result == "win") "W" else "L"
                } else {
                    // no explicit result, derive it from the scores
                    if (homeResult != "" && oppResult != "") {
                        // Example: home "3", opponent "1" give "W", and equal scores give no
                        // letter. A non-numeric score such as "21 OT" makes `toInt` throw, and the
                        // catch leaves the letter empty.
                        try {
                            val homeScore = homeResult.toInt()
                            val oppScore = oppResult.toInt()
                            if (homeScore > oppScore) "W"
                            else if (homeScore < oppScore) "L"
                            else ""
                        } catch (exc: Exception) {
                            ""
                        }
                    } else ""
                }

                // get game result text
                var resultTxt = ""
                // Both numeric: the parsed integers are shown, so " 03" and "1" become "3 - 1".
                if (homeResult != "" && oppResult != "") {
                    try {
                        val homeScore = homeResult.toInt()
                        val oppScore = oppResult.toInt()
                        resultTxt = "$homeScore - $oppScore"
                    } catch (exc: Exception) {
                        // Scores that are present but not numeric are shown raw, joined by a
                        // space, only when `result_text` is empty; otherwise `result_text` wins.
                        if (resultText == "") {
                            resultTxt = "$homeResult $oppResult"
                            resultTxt = resultTxt.trim()
                        } else {
                            resultTxt = resultText
                        }
                    }
                } else if (resultText != "") {
                    // With one score or both missing, `result_text` alone is used, if present.
                    resultTxt = resultText
                }
                // The space is always inserted, so a missing letter gives a leading space (" 2 -
                // 2"), and a missing letter and text give " ".
                eventStatus = "$resultChar $resultTxt"
            } else if (event.is_tba == true) {
                // TBA is read only from the `is_tba` flag, not from a `game_state` of "tba".
                eventStatus = "TBA"
            }
            return eventStatus
        }

        /**
         * Get game status text to display from event, or its time when there is no result and it is not TBA
         * @return status string
         * */
        fun getEventStatusText(eventWithCategory: EventWithCategory): String {
            // Same result and TBA logic as the `SportEvent` overload, applied to the wrapped
            // event, plus a fallback to its time.
            val event = eventWithCategory.event
            var eventStatus = ""
            if (event.game_state == "set_game_results") {
                // get game result
                var resultChar = ""
                val result: String = event.result?.trim()?.lowercase(Locale.US) ?: ""
                val resultText: String = event.result_text?.trim() ?: ""
                val homeResult: String = event.home_result?.trim() ?: ""
                val oppResult: String = event.opponent_result?.trim() ?: ""
                resultChar = if (result == "win" || result == "lose") {
                    if (result == "win") "W" else "L"
                } else {
                    // no explicit result, derive it from the scores
                    if (homeResult != "" && oppResult != "") {
                        try {
                            val homeScore = homeResult.toInt()
                            val oppScore = oppResult.toInt()
                            if (homeScore > oppScore) "W"
                            else if (homeScore < oppScore) "L"
                            else ""
                        } catch (exc: Exception) {
                            ""
                        }
                    } else ""
                }

                // get game result text
                var resultTxt = ""
                if (homeResult != "" && oppResult != "") {
                    try {
                        val homeScore = homeResult.toInt()
                        val oppScore = oppResult.toInt()
                        resultTxt = "$homeScore - $oppScore"
                    } catch (exc: Exception) {
                        if (resultText == "") {
                            resultTxt = "$homeResult $oppResult"
                            resultTxt = resultTxt.trim()
                        } else {
                            resultTxt = resultText
                        }
                    }
                } else if (resultText != "") {
                    resultTxt = resultText
                }
                eventStatus = "$resultChar $resultTxt"
            } else if (event.is_tba == true) {
                eventStatus = "TBA"
            } else {
                // Neither a result nor TBA: shows the formatted start time, or "" when `time` is
                // null.
                event.time?.let {
                    eventStatus = getTime(it)
                }
            }
            return eventStatus
        }


        /**
         * Get game status text to display, or the event time when there is no result and it is not TBA
         * @return status string
         * */
        fun getEventStatusTextWithTime(event: SportEvent): String {
            // Same output as the `EventWithCategory` overload, but takes the event directly.
            var eventStatus = ""
            if (event.game_state == "set_game_results") {
                // get game result
                var resultChar = ""
                val result: String = event.result?.trim()?.lowercase(Locale.US) ?: ""
                val resultText: String = event.result_text?.trim() ?: ""
                val homeResult: String = event.home_result?.trim() ?: ""
                val oppResult: String = event.opponent_result?.trim() ?: ""
                resultChar = if (result == "win" || result == "lose") {
                    if (result == "win") "W" else "L"
                } else {
                    // no explicit result, derive it from the scores
                    if (homeResult != "" && oppResult != "") {
                        try {
                            val homeScore = homeResult.toInt()
                            val oppScore = oppResult.toInt()
                            if (homeScore > oppScore) "W"
                            else if (homeScore < oppScore) "L"
                            else ""
                        } catch (exc: Exception) {
                            ""
                        }
                    } else ""
                }

                // get game result text
                var resultTxt = ""
                if (homeResult != "" && oppResult != "") {
                    try {
                        val homeScore = homeResult.toInt()
                        val oppScore = oppResult.toInt()
                        resultTxt = "$homeScore - $oppScore"
                    } catch (exc: Exception) {
                        if (resultText == "") {
                            resultTxt = "$homeResult $oppResult"
                            resultTxt = resultTxt.trim()
                        } else {
                            resultTxt = resultText
                        }
                    }
                } else if (resultText != "") {
                    resultTxt = resultText
                }
                eventStatus = "$resultChar $resultTxt"
            } else if (event.is_tba == true) {
                eventStatus = "TBA"
            } else {
                event.time?.let {
                    eventStatus = getTime(it)
                }
            }
            return eventStatus
        }
        /**
         * Gives a short age for a past timestamp, measured against the device clock in its default
         * zone.
         */
        fun getTwitDateTime(date: LocalDateTime): String {
            val currentDate = LocalDateTime.now()
            // `until` counts whole elapsed units, dropping any remainder. Example: 90 minutes ago
            // gives hours 1, minutes 90, so "1h"; 30 minutes ago gives "30 min"; under one minute
            // gives "Just now".
            val hours = date.until(currentDate, ChronoUnit.HOURS)
            return if (hours < 24) {
                val minutes = date.until(currentDate, ChronoUnit.MINUTES)
                if (minutes == 0L) {
                    "Just now"
                } else if (minutes < 60) {
                    "$minutes min"
                } else {
                    "${hours}h"
                }
            } else {
                // At 24 or more whole hours, switches from a relative age to a calendar date.
                getShortDate(date)
            }
        }
        fun getShortDate(date: LocalDateTime): String {
            val currentDate = LocalDate.now()
            // The year is left out for dates in the current year, judged by `LocalDate.now()`.
            val formatPattern = if (date.year == currentDate.year) "MMM d" else "MMM d, yyyy"
            // Locale.US fixes English month abbreviations whatever the device language.
            val formatter = DateTimeFormatter.ofPattern(formatPattern, Locale.US)
            return formatter.format(date)
        }
        fun getDate(date: LocalDate?): String {
            // "MMM d, yyyy"
            val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
            // A null date yields an empty string instead of throwing.
            return date?.let { formatter.format(it) } ?: run { "" }
        }
        fun getFullDate(date: LocalDate): String {
            // "MMMM" prints the full month name, unlike the abbreviated "MMM" used by `getDate`.
            val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)
            return formatter.format(date)
        }
        fun getTime(time: LocalTime): String {
            // "h:mma"
            val formatter = DateTimeFormatter.ofPattern("h:mma", Locale.US)
            // "h:mma" gives a 12-hour time with no leading zero and the marker joined on, such as
            // "7:30PM"; Locale.US fixes the AM/PM text.
            return  formatter.format(time)
        }
        fun getDateForQuery(date: LocalDate): String {
            // Zero-padded year-month-day; Locale.US keeps the output in plain ASCII digits.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
            return  formatter.format(date)
        }

        /**
         * Get a user friendly message from firebase auth exceptions.
         * @param e: auth exception.
         * @param context: to use get res.
         * @return user friendly message.
         */
        fun getAuthUserFriendlyMessage(e: Exception, context: Context? = null): String {
            // Takes the localized string from resources when a context is given, otherwise a fixed
            // English fallback.
            val defaultMsg = context?.getString(R.string.unknown_error) ?: "Unknown error"
            return when (e) {
                is FirebaseAuthException -> {
                    // Only these four auth subclasses pass Firebase's own message through; other
                    // auth exceptions, and every non-Firebase exception, get the default.
                    when (e) {
                        is FirebaseAuthWeakPasswordException -> {
                            // A null message from the exception falls back to the default text.
                            e.message ?: defaultMsg
                        }
                        is FirebaseAuthInvalidCredentialsException -> {
                            e.message ?: defaultMsg
                        }
                        is FirebaseAuthUserCollisionException -> {
                            e.message ?: defaultMsg
                        }
                        is FirebaseAuthInvalidUserException -> {
                            e.message ?: defaultMsg
                        }
                        else -> {
                            defaultMsg
                        }
                    }
                }
                else -> {
                    defaultMsg
                }
            }
        }
    }
}
