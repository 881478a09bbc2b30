/*
 * Implements several callback interfaces whose bodies mostly do nothing or return fixed values,
 * and keeps static helpers in the companion object. The helpers build navigation back stack
 * entries, restore a SavedStateHandle from a Bundle, install dex files, build default settings,
 * convert strings and files to okio paths, and delete text around a cursor without splitting an
 * EmojiSpan. The only shared state is the two nullable instance slots in the companion, and the
 * helpers keep nothing between calls. buildFromJson reuses defaultSettings and fileToPath reuses
 * toPath, so a change to either reaches its caller.
 */
package app.util

import split.DexInstaller
import split.DexInstallStrategy
import crash.SessionData
import app.home.ToEditItem
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavViewModelStoreProvider
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.util.Log
import android.view.inputmethod.InputConnection
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.File
import java.util.UUID
import okio.Path
import okio.Path.Companion.toPath
import org.json.JSONObject

class AppUtils : support.Shutdownable, split.SplitCompatCallback, datastore.CorruptionHandler, support.IdLookup, Continuation<Any?, Any?>, crash.AnalyticsEventLogger, crash.LogStore, crash.SettingsJsonTransform {
    
    companion object {
        // Shared instances
        @JvmField
        var primaryInstance: AppUtils? = null

        @JvmField
        var secondaryInstance: AppUtils? = null
        
        // Static util functions
        /**
         * Builds a ToEditItem for the given GIF uri.
         */
        @JvmStatic
        fun fromGifUri(gifUri: String): ToEditItem {
            return ToEditItem(gifUri, "")
        }

        @JvmStatic
        fun installSecondaryDexes(classLoader: ClassLoader, files: HashSet<File>) {
            // The HashSet is passed on unchanged, and its iteration order is unspecified.
            DexInstaller.install(classLoader, files, DexInstallStrategy(29))
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            navDestination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // Each entry gets a fresh random UUID string as its id. Two entries built for the same
            // destination and arguments still differ by id.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(
                context,
                navDestination, 
                arguments, 
                hostLifecycleState, 
                viewModelStoreProvider, 
                id,
                null)
        }

        /**
         * Restores a SavedStateHandle from the saved "keys"/"values" lists,
         * or builds one from the default arguments when nothing was saved.
         */
        @JvmStatic
        fun createSavedStateHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // With nothing restored, the default arguments are copied key by key into the handle.
            // A null default gives an empty handle.
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    SavedStateHandle(state)
                }
            }
            // The class loader is set on the Bundle before the lists are read, so parcelled values
            // of app classes can be unparcelled.
            val classLoader = SavedStateHandle::class.java.classLoader!!
            restoredState.classLoader = classLoader
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            // keys and values are parallel lists. For example, keys ["a","b"] with values [1]
            // throws here, and so does a missing list.
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            // LinkedHashMap keeps the saved order. If a key repeats, the later value wins, and a
            // key that is not a String throws ClassCastException in the cast.
            val state = LinkedHashMap<String, Any?>()
            for (i in 0 until keys.size) {
                state[keys[i] as String] = values[i]
            }
            return SavedStateHandle(state)
        }

        @JvmStatic
        fun defaultSettings(timeProvider: crash.CurrentTimeProvider): crash.Settings {
            val sessionData = SessionData(8)
            val featureFlags = crash.FeatureFlags(true, false, false)
            // cached for one hour
            val expiresAt = System.currentTimeMillis() + 3600000
            // A new Settings object is built on every call, with an expiry one hour after the
            // moment of the call.
            return crash.Settings(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun findStartDestination(graph: NavGraph): NavDestination {
            // Steps into each nested graph's start destination until there is none.
            return graph.findStartDestination()
        }

        @JvmStatic
        fun toPath(path: String, normalize: Boolean): Path {
            return path.toPath(normalize)
        }

        @JvmStatic
        fun fileToPath(f: File): Path {
            // normalize is false, so "." and ".." segments stay in the path as written.
            return toPath(f.toString(), false)
        }

        /**
         * Deletes text around a collapsed cursor, widening the range so that
         * no EmojiSpan is cut in half. Returns true when it deleted anything.
         */
        @JvmStatic
        fun handleDeleteSurroundingText(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Null arguments or negative lengths delete nothing.
            if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled. A selected range returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            // In this mode the lengths count code points, so a surrogate pair counts as one unit.
            if (inCodePoints) {
                // step back over whole code points; -1 on a broken surrogate pair
                start = run backward@{
                    var index = selectionStart
                    var remaining = Math.max(beforeLength, 0)
                    if (index < 0 || editable.length < index || remaining < 0) {
                        return@backward -1
                    }
                    // waitingForHigh is set after stepping over a low surrogate and means the next
                    // char back must be its high half. Example: text "a" plus one emoji (chars
                    // 0..2), cursor 3, beforeLength 1: index 2 is low, index 1 is high, so start
                    // is 1.
                    var waitingForHigh = false
                    while (remaining > 0) {
                        index--
                        if (index < 0) {
                            // Reaching the start of the text before using up the count clamps to
                            // 0, unless it stops in the middle of a pair.
                            return@backward if (waitingForHigh) -1 else 0
                        }
                        val c = editable[index]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(c)) {
                                return@backward -1
                            }
                            remaining--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(c)) {
                            remaining--
                        } else if (Character.isHighSurrogate(c)) {
                            // A high surrogate with no low half after it is a broken pair.
                            return@backward -1
                        } else {
                            waitingForHigh = true
                        }
                    }
                    index
                }
                // step forward over whole code points; -1 on a broken surrogate pair
                end = run forward@{
                    var index = selectionEnd
                    var remaining = Math.max(afterLength, 0)
                    val length = editable.length
                    if (index < 0 || length < index || remaining < 0) {
                        return@forward -1
                    }
                    // waitingForLow is set after stepping over a high surrogate. The loop ends
                    // with index just past the last whole code point.
                    var waitingForLow = false
                    while (remaining > 0) {
                        if (index >= length) {
                            // Reaching the end of the text clamps to length, unless it stops in
                            // the middle of a pair.
                            return@forward if (waitingForLow) -1 else length
                        }
                        val c = editable[index]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(c)) {
                                return@forward -1
                            }
                            remaining--
                            index++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(c)) {
                            remaining--
                            index++
                        } else if (Character.isLowSurrogate(c)) {
                            return@forward -1
                        } else {
                            index++
                            waitingForLow = true
                        }
                    }
                    index
                }
                // A broken pair on either side cancels the whole call without deleting anything.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Here the lengths count chars and are clamped to the text. Example: cursor 5 with
                // beforeLength 10 gives start 0.
                start = Math.max(selectionStart - beforeLength, 0)
                end = Math.min(selectionEnd + afterLength, editable.length)
            }
            // Text is deleted only when the range touches at least one EmojiSpan. Otherwise nothing
            // changes and false is returned.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // The range grows to cover every touching span whole. Example: a span at 2..4
                    // and a range of 3..6 give 2..6.
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                // The bounds are clamped to the text once more before deleting.
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                // The delete is wrapped in a batch edit, so the editor can hold back its state
                // updates until endBatchEdit.
                inputConnection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                inputConnection.endBatchEdit()
                return true
            }
            return false
        }
    }

    override fun handleCorruption(e: datastore.CorruptionException): Any? {
        // Corruption is rethrown unchanged, so it reaches the caller instead of being replaced by
        // a value.
        throw e
    }

    override fun closeLogFile() {
    }

    /**
     * The log store keeps nothing: writes are dropped, closing does nothing, and the log always
     * reads back as null.
     */
    override fun getLogAsString(): String? {
        return null
    }

    override fun d(name: Any?, processName: File?, guid: File?): Boolean {
        // Returns true for any arguments.
        return true
    }

    override fun e(userId: String?, instanceId: String?): String? {
        // Returns null for any arguments.
        return null
    }

    override fun logEvent(bundle: Bundle?) {
        // The bundle is never read. At most a debug line is written, and only when debug logging
        // is enabled for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun writeToLog(name: String?, timestamp: Long) {
    }

    override fun h(): Boolean {
        return true
    }

    fun i() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun buildFromJson(service: crash.CurrentTimeProvider, id: JSONObject?): crash.Settings {
        // The JSON is ignored, and each call returns fresh default settings.
        return defaultSettings(service)
    }

    override fun then(task: Task<Any?>): Any? {
        // A failure is logged along with its exception. The result is null whether the task
        // succeeded or not.
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    fun l(code: Int, data: Any?) {
        // Codes 9, 12 and any other unmapped code give an empty message.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so their data must be
        // a Throwable or null. Every other code is a debug line. Example: l(7, ioException) logs
        // an error, and l(1, anything) logs "RESULT_INSTALL_SUCCESS".
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
    }

    fun getFilters(filters: Array<InputFilter>): Array<InputFilter> {
        // Returns the same array it was given, unchanged.
        return filters
    }

    override fun shutdown() {
    }

    fun isEnabled(): Boolean {
        // Always false, whatever setEnabled was called with, because the setters below store
        // nothing.
        return false
    }

    fun setAllCaps(allCaps: Boolean) {
    }

    fun setEnabled(enabled: Boolean) {
    }

    fun setActive(active: Boolean) {
    }

    fun setVisible(visible: Boolean) {
    }

    fun update() {
    }

}
