/*
 * Gathers unrelated platform helpers in one class that implements several installer, cache,
 * view-model and insets callback interfaces; several of those callbacks are empty or return empty
 * values. Instance methods cover installer result logging selected by kind, inset padding, cache
 * file names built from URLs, a lazily created shared ApiService and card shadow padding. The
 * companion adds static utilities that need no instance: type-projection erasure, a two-point Path
 * and a marker-aware deletion around the cursor.
 */
package app.profile

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.internal.ViewUtils
import com.talvoza.mymovie.network.ApiService
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap
import app.view.InputConnectionEditor
import app.view.MarkerSpan
import app.view.CardDrawable
import app.view.CardMath
import app.view.CardViewHolder
import app.request.TypeAttributes
import app.support.CacheEntry
import app.support.SourceConfig
import app.support.TypeAttributeKindMapper
import app.view.ProfileInstallerTarget
import app.view.ProfileInstallerResultCallback
import app.view.ProfileInstallerCallbackB
import app.view.ProfileInstallerListener
import app.view.ProfileSourceLoader
import app.view.ViewModelStoreProvider
import app.view.ViewModelFactory
import app.view.TypeProjectionKind
import app.view.TypeParameterEraser
import app.view.ErasedUpperBound
import app.view.ErasedTypeProjection
import app.view.TypeSubstitutionUtil
import app.view.TypeErasureUtil

open class AppHelper(@JvmField val kind: Int) :
    ProfileInstallerResultCallback,
    ProfileInstallerCallbackB,
    ViewModelProvider.Factory,
    ProfileInstallerListener,
    ProfileSourceLoader,
    ViewUtils.OnApplyWindowInsetsListener,
    ProfileInstallerTarget {

    constructor(config: SourceConfig) : this(24) {
        val name = SourceConfig.name
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    private fun onDiagnosticReceived(action: Int, src: Serializable?) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ViewModelStoreProvider() as T

    /**
     * Returns a new empty map on every call, so no extra headers are added for any URL.
     */
    override fun addHeaders(url: String): MutableMap<String, String> = HashMap()

    /**
     * Looks the package up with GET_SIGNATURES and returns its signature array, which may be null;
     * a package name that is not installed throws NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<out Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun update(raw: ByteArray, expectedSize: Any?, digest: MessageDigest) {
    }

    /**
     * For any kind other than 17, the code is mapped to its constant name (unknown codes become
     * empty). It is logged as an error, with tr attached, only for codes 6, 7 and 8.
     */
    override fun onResultReceived(msg: Int, tr: Serializable?) {
        when (kind) {
            17 -> {}
            else -> {
                val resCode = when (msg) {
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
                if (msg == 6 || msg == 7 || msg == 8) {
                    Log.e("ProfileInstaller", resCode, tr as Throwable?)
                }
            }
        }
    }

    override fun put(key: String, value: CacheEntry) {
    }

    /**
     * Lookups always miss and put stores nothing, so this cache never holds an entry.
     */
    override fun get(key: String): CacheEntry? = null

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // The system bottom inset is added to the starting padding rather than replacing it, so
        // the view keeps its own bottom padding.
        initialPadding.bottom += insets.systemWindowInsetBottom
        val isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
        val left = insets.systemWindowInsetLeft
        val right = insets.systemWindowInsetRight
        // Start and end follow layout direction. With a left inset of 0 and a right inset of 48,
        // left-to-right grows end by 48, while right-to-left grows start by 48 instead.
        initialPadding.start += if (isRtl) right else left
        initialPadding.end += if (isRtl) left else right
        view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom)
        return insets
    }

    // File name from the MD5 of the URL, keeping a short extension if there is one
    fun generateFileName(url: String): String {
        // An extension is kept only if the last dot comes after the last slash and at most four
        // characters follow it, since lastDot + 6 > length means length - lastDot - 1 <= 4. So
        // .../movie.mp4 keeps mp4, while .../x.abcde or a dot inside a directory name gives the
        // bare hash. A URL ending in a dot also gives the bare hash.
        var lastDot = url.lastIndexOf('.')
        val lastSlash = url.lastIndexOf('/')
        val extension: String
        if (lastDot != -1 && lastDot > lastSlash && lastDot + 6 > url.length) {
            lastDot++
            extension = url.substring(lastDot)
        } else {
            extension = ""
        }
        val hash: String
        try {
            val bytes = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            val builder = StringBuilder()
            for (b in bytes) {
                // %02x pads each byte to two hex digits, so the 16-byte MD5 digest always becomes
                // 32 lowercase characters.
                builder.append(String.format("%02x", b))
            }
            hash = builder.toString()
        } catch (e: NoSuchAlgorithmException) {
            // The checked exception is rethrown as an unchecked one, so callers need no try block.
            throw IllegalStateException(e)
        }
        if (TextUtils.isEmpty(extension)) {
            return hash
        }
        return hash + "." + extension
    }

    /**
     * Double-checked creation: the unlocked read returns an existing instance without locking. The
     * second read inside the lock means only the first of several callers racing on this helper
     * creates and publishes the ApiService.
     */
    fun getApiService(): ApiService {
        val instance = ApiService.instance
        if (instance == null) {
            val created = synchronized(this) {
                var current = ApiService.instance
                if (current == null) {
                    current = ApiService()
                    ApiService.instance = current
                }
                current
            }
            return created
        }
        return instance
    }

    fun isSupported(text: CharSequence): Boolean = false

    // Applies the elevation to the card background and updates the shadow padding
    fun compute(holder: CardViewHolder, deviceOntology: Float) {
        val globalThreshold = holder.background as CardDrawable
        val ontologyRules = holder.cardView as CardView
        val impactScore = ontologyRules.useCompatPadding
        val criticalLatency = ontologyRules.preventCornerOverlap
        // The drawable is changed only when deviceOntology or either padding flag differs, so an
        // unchanged call avoids a bounds update and a redraw.
        if (deviceOntology != globalThreshold.padding ||
            globalThreshold.insetForPadding != impactScore ||
            globalThreshold.insetForRadius != criticalLatency) {
            globalThreshold.padding = deviceOntology
            globalThreshold.insetForPadding = impactScore
            globalThreshold.insetForRadius = criticalLatency
            globalThreshold.updateBounds(null)
            globalThreshold.invalidateSelf()
        }
        if (!ontologyRules.useCompatPadding) {
            holder.setShadowPadding(0, 0, 0, 0)
            return
        }
        val t = holder.background as CardDrawable
        val size = t.padding
        val left = t.radius
        // Padding is read back from the drawable just updated, so it equals deviceOntology. Each
        // result is rounded up with ceil, so 2.1 becomes 3; the horizontal value goes to left and
        // right, the vertical one to top and bottom.
        val debounceNs = Math.ceil(CardMath.horizontalPadding(size, left, ontologyRules.preventCornerOverlap).toDouble()).toInt()
        val fillThreshold = Math.ceil(CardMath.verticalPadding(size, left, ontologyRules.preventCornerOverlap).toDouble()).toInt()
        holder.setShadowPadding(debounceNs, fillThreshold, debounceNs, fillThreshold)
    }

    companion object {
        @JvmField
        var profileInstaller: AppHelper? = null

        @JvmStatic
        fun IResultCallback(
            key: TypeProjectionKind,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: TypeParameterEraser,
            erasedUpperBound: ErasedUpperBound
        ): ErasedTypeProjection {
            // A non-raw attribute set is replaced by withFlexibility(1) before its flexibility
            // ordinal is mapped; a raw one is used as given.
            var raw = typeAttr
            if (!typeAttr.isRaw) {
                raw = typeAttr.withFlexibility(1)
            }
            return when (TypeAttributeKindMapper.ordinal(raw.flexibility)) {
                0, 1 -> {
                    // Variance ids 1 and 3 leave result true, id 2 sets it false, and any other id
                    // throws.
                    val id = key.variance()
                    var result = true
                    if (id != 1) {
                        if (id != 2) {
                            if (id != 3) throw NullPointerException()
                        } else {
                            result = false
                        }
                    }
                    if (!result) {
                        // For variance id 2 the projection is built over the nothingType of the
                        // key's builtIns instead of the upper bound.
                        return ViewModelFactory(1, TypeErasureUtil.builtIns(key).nothingType())
                    }
                    val parameters = erasedUpperBound.typeConstructor().parameters
                    // For variance 1 or 3, an upper bound whose constructor has type parameters is
                    // wrapped with first argument 3. One without parameters falls back to a star
                    // projection of the key.
                    if (parameters.isNotEmpty()) {
                        return ViewModelFactory(3, erasedUpperBound)
                    }
                    TypeSubstitutionUtil.starProjection(key, raw)
                }
                // Ordinal 2 wraps the erased upper bound with first argument 1 regardless of
                // variance; any other ordinal throws NoWhenBranchMatchedException.
                2 -> ViewModelFactory(1, erasedUpperBound)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun IResultCallback(
            clear: Float,
            page: Float,
            subscription: Float,
            listener: Float
        ): Path {
            // Builds a single straight segment from (clear, page) to (subscription, listener); for
            // 0, 0, 10, 5 the path is one line to (10, 5).
            val wrapper = Path()
            wrapper.moveTo(clear, page)
            wrapper.lineTo(subscription, listener)
            return wrapper
        }

        // Deletes text around the cursor, widened to cover every marker span it touches.
        // In code-point mode an unpaired surrogate aborts the deletion.
        @JvmStatic
        fun clampRangeInSurrogatePairLoop(
            editor: InputConnectionEditor,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // False is returned with nothing deleted for a null editable, a negative length or a
            // non-empty selection; only a collapsed cursor with a known position goes on.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    if (inCodePoints) {
                        start = selectionStart
                        var remaining = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            // Walking left, a low surrogate sets waitingForHigh and counts only
                            // once a high surrogate precedes it; a lone high surrogate aborts. For
                            // "a" plus an emoji with the cursor at 3 and beforeLength 1, the scan
                            // sees the low at 2 and the high at 1, then stops with start 1.
                            var waitingForHigh = false
                            while (remaining != 0) {
                                start--
                                if (start < 0) {
                                    start = if (waitingForHigh) -1 else 0
                                    break
                                }
                                val ch = editable[start]
                                if (waitingForHigh) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    remaining--
                                    waitingForHigh = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remaining--
                                } else if (Character.isHighSurrogate(ch)) {
                                    start = -1
                                    break
                                } else {
                                    waitingForHigh = true
                                }
                            }
                        } else {
                            start = -1
                        }

                        end = selectionEnd
                        var remainingAfter = Math.max(afterLength, 0)
                        val fullLength = editable.length
                        if (end >= 0 && fullLength >= end && remainingAfter >= 0) {
                            // The forward scan mirrors the backward one: a high surrogate must be
                            // followed by a low one and a lone low aborts. Reaching the end in the
                            // middle of a pair aborts, while reaching it cleanly clamps end to the
                            // length.
                            var waitingForLow = false
                            while (remainingAfter != 0) {
                                if (end >= fullLength) {
                                    end = if (waitingForLow) -1 else fullLength
                                    break
                                }
                                val ch = editable[end]
                                if (waitingForLow) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    waitingForLow = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    end++
                                } else if (Character.isLowSurrogate(ch)) {
                                    end = -1
                                    break
                                } else {
                                    end++
                                    waitingForLow = true
                                }
                            }
                        } else {
                            end = -1
                        }
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Plain character mode only clamps the range to 0..length, with no
                        // surrogate checks.
                        start = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    // Deletion happens only when at least one MarkerSpan overlaps the range; with
                    // none, the text is left untouched and false is returned.
                    val spans = editable.getSpans(start, end, MarkerSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // The range grows to its union with every overlapping span, so a
                            // marker partly inside it is deleted whole. For example, range 5..6
                            // with a span at 3..8 deletes 3..8.
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        editor.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        editor.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }
    }
}
