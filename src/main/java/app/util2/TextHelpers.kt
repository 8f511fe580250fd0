/*
 * Gathers one-line helpers that either build strings with StringBuilder or string concatenation,
 * wrap a single Android, Koin or rule-engine call, or run the Kotlin null checks on a value and
 * hand it back. The append helpers write into the builder the caller passes in, so that builder
 * keeps growing across calls and the returned String is only a snapshot of it. The new-builder
 * helpers start a fresh builder each time. The rule and Koin helpers change the collections or
 * containers they are given. No helper keeps any state between calls.
 */
package app.util2

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Pair
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.content.model.PageErrorModel
import app.tracking.browse.ErrorStateBuilder
import ads.vast.common.Instant
import app.core.Event
import app.heartbeat.core.Action
import app.heartbeat.rules.Condition
import app.heartbeat.rules.RegisteredRule
import app.heartbeat.rules.Rule
import app.heartbeat.rules.RuleEngine
import com.veltavo.tve.ui.components.views.player.ATVEPlayerErrorView
import com.google.android.exoplayer2.util.Log
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.zzfu
import org.koin.core.definition.Options
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.xmlpull.v1.XmlPullParser

/**
 * Small text, parcel and builder helpers, called as TextHelpers.name.
 */
object TextHelpers {

    /**
     * The Kotlin runtime check throws if the flag read comes back null, and the expression text
     * goes into the exception message.
     */
    fun getBooleanFlag(field: Flags.BooleanFlagField, index: Int, expression: String): Boolean {
        val value = field.get(index)
        Intrinsics.checkNotNullExpressionValue(value, expression)
        return value
    }

    /**
     * Kotlin's nullable plus writes a null operand as the text "null", so concat(null, "a") yields
     * "nulla".
     */
    fun concat(first: String?, second: String?) = first + second

    /**
     * The string is resolved through the view's own context, so it follows that context's locale
     * and configuration.
     */
    fun getViewString(view: ATVEPlayerErrorView, resId: Int, expression: String): String {
        val string = view.context.getString(resId)
        Intrinsics.checkNotNullExpressionValue(string, expression)
        return string
    }

    fun newHashMap(key: String, value: String) = hashMapOf(key to value)

    /**
     * SparseArray.put replaces any pair already stored under key.
     */
    fun putPair(first: String, second: String, array: SparseArray<Pair<String, String>>, key: Int) {
        array.put(key, Pair(first, second))
    }

    /**
     * Int arithmetic wraps on overflow, so large hash codes can give negative results.
     */
    fun <T> hashList(list: List<T>, offset: Int, multiplier: Int) = (list.hashCode() + offset) * multiplier

    /**
     * The element count is written first and the iterator is handed back so the caller writes each
     * element next. A reader has to take the count before the elements, in the same order.
     */
    fun <T> writeSizeAndIterate(list: List<T>, parcel: Parcel) = with(list) {
        parcel.writeInt(size)
        iterator()
    }

    /**
     * An index outside the sequence throws before function is called.
     */
    fun <T> invokeCharAt(sequence: CharSequence, index: Int, function: (Char) -> T) =
        function.invoke(sequence[index])

    /**
     * Same pattern for the unsigned arrays: the element at index goes to function, and a bad index
     * throws first.
     */
    fun <T> invokeUByte(bytes: UByteArray, index: Int, function: (UByte) -> T) =
        function.invoke(bytes[index])

    fun <T> invokeUShort(shorts: UShortArray, index: Int, function: (UShort) -> T) =
        function.invoke(shorts[index])

    fun <T> invokeUInt(ints: UIntArray, index: Int, function: (UInt) -> T) =
        function.invoke(ints[index])

    fun <T> invokeULong(longs: ULongArray, index: Int, function: (ULong) -> T) =
        function.invoke(longs[index])

    /**
     * Each call appends a new, separate empty list.
     */
    fun addNewList(list: MutableList<ArrayList<Any?>>) {
        list.add(arrayListOf())
    }

    /**
     * Any list already stored under key is replaced. The new list is returned so the caller can
     * fill it in place.
     */
    fun <T> putNewList(map: LinkedHashMap<T, ArrayList<Any?>>, key: T) =
        arrayListOf<Any?>().also { map[key] = it }

    /**
     * logInfo and logError below follow the same chain. Only the middle call differs (zzk here,
     * zzb and zze there).
     */
    fun logWarn(measurement: zzfu, message: String) {
        measurement.zzau().zzk().zza(message)
    }

    /**
     * A Boolean appends as "true" or "false". The builder keeps the text after the String is
     * returned.
     */
    fun appendBooleanChar(builder: StringBuilder, flag: Boolean, suffix: Char) =
        builder.append(flag).append(suffix).toString()

    fun appendBooleanString(builder: StringBuilder, flag: Boolean, suffix: String): String =
        builder.append(flag).append(suffix).toString()

    /**
     * Returns nothing, so the caller reads the result from the builder it passed in.
     */
    fun appendStringCharString(
        builder: StringBuilder,
        first: String,
        separator: Char,
        second: String
    ) {
        builder.append(first).append(separator).append(second)
    }

    fun appendStringChar(builder: StringBuilder, text: String, suffix: Char) =
        builder.append(text).append(suffix).toString()

    fun appendStrings3(builder: StringBuilder, first: String, second: String,
                               third: String) {
        builder.append(first).append(second).append(third)
    }

    fun appendStringString(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()

    fun appendThreeStrings(builder: StringBuilder, first: String, second: String,
                           third: String) =
        builder.append(first).append(second).append(third).toString()

    fun appendFourStrings(builder: StringBuilder, first: String, second: String,
                                  third: String, fourth: String) {
        builder.append(first).append(second).append(third).append(fourth)
    }

    fun appendLongChar(builder: StringBuilder, value: Long, suffix: Char) =
        builder.append(value).append(suffix).toString()

    fun appendIntString(builder: StringBuilder, value: Int, suffix: String) =
        builder.append(value).append(suffix).toString()

    fun appendObjectChar(
        builder: StringBuilder,
        instant: Instant,
        suffix: Char
    ) =
        builder.append(instant).append(suffix).toString()

    fun appendListChar(builder: StringBuilder, list: List<*>, suffix: Char): String =
        builder.append(list).append(suffix).toString()

    fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char) =
        builder.append(value).append(suffix).toString()

    /**
     * positionDescription comes from the parser's current state, so the text depends on how far
     * parsing has gone.
     */
    fun appendParserPosition(
        parser: XmlPullParser,
        builder: StringBuilder,
        suffix: String
    ): String = builder.append(parser.positionDescription).append(suffix).toString()

    fun appendClassNameReturn(type: Class<*>, builder: StringBuilder, suffix: String): String =
        builder.append(type.name).append(suffix).toString()

    /**
     * javaClass.name is the JVM binary name, in which a nested class shows up as Outer$Inner.
     */
    fun appendObjectClassName(value: Any, builder: StringBuilder, suffix: String) =
        builder.append(value.javaClass.name).append(suffix).toString()

    /**
     * Checks run in order, so the first null argument throws and the later ones go unchecked.
     */
    fun checkNotNullPairs(
        first: String?,
        firstName: String,
        second: String?,
        secondName: String,
        third: String?,
        thirdName: String
    ) {
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        Intrinsics.checkNotNullParameter(third, thirdName)
    }

    /**
     * The two checks run before the lookup. A null scope or parameters throws with the given name
     * before get is reached.
     */
    fun invokeWithClass(
        scope: org.koin.core.scope.Scope?,
        scopeName: String,
        parameters: org.koin.core.parameter.DefinitionParameters?,
        parametersName: String,
        type: Class<*>,
        qualifier: org.koin.core.qualifier.Qualifier?,
        function: (() -> org.koin.core.parameter.DefinitionParameters)?
    ): Any? {
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(parameters, parametersName)
        return scope!!.get(type.kotlin, qualifier, function)
    }

    /**
     * Once both checks pass, the first component of parameters is returned.
     */
    fun invokeProvider(scope: org.koin.core.scope.Scope?, scopeName: String, parameters: org.koin.core.parameter.DefinitionParameters?, parametersName: String): Any? {
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(parameters, parametersName)
        return parameters!!.component1()
    }

    /**
     * The resolved string goes into the third constructor slot, after first and second.
     */
    fun createResourceItem(context: Context, resId: Int, expression: String, errorStateBuilder: ErrorStateBuilder, first: String, second: String): PageErrorModel {
        val string = context.resources.getString(resId)
        Intrinsics.checkNotNullExpressionValue(string, expression)
        return PageErrorModel(first, second, string)
    }

    /**
     * toInt reinterprets the bits, so UInt.MAX_VALUE becomes -1; addUnsigned(4294967295u, 1) gives
     * 0.
     */
    fun addUnsigned(value: UInt, increment: Int) =
        increment + value.toInt()

    /**
     * Each mask bit forces one flag to false. Bit 1 is for first and bit 2 is for second. With
     * mask 0 both pass through, mask 1 clears first only, and mask 3 clears both.
     */
    fun dispatchNewConfig(first: Boolean, second: Boolean, mask: Int, target: org.koin.core.module.Module, definition: org.koin.core.definition.BeanDefinition<*>) {
        target.declareDefinition(definition, Options(if (mask and 1 != 0) false else first, if (mask and 2 != 0) false else second))
    }

    // head and positiveMod are internals of ArrayDeque, read here by reflection: the compiler can't
    // reach them from another file
    fun wrapIndex(deque: ArrayDeque<*>, offset: Int, target: ArrayDeque<*>): Int {
        // The head is read from deque and the array length from target, then one wrap is applied.
        // With head 6, offset 3 and length 8, the index is 9 and the result is 1.
        val index = ArrayDeque::class.java.getDeclaredField("head").apply { isAccessible = true }.getInt(deque) + offset
        val size = (ArrayDeque::class.java.getDeclaredField("elementData").apply { isAccessible = true }.get(target) as Array<*>).size
        // Only one length is subtracted, so the result stays in range only while head plus offset
        // is below twice the length. A missing field makes getDeclaredField throw.
        return if (index >= size) index - size else index
    }

    /**
     * Same hash pattern as hashList, with the object's own hashCode.
     */
    fun hashObject(instant: Instant, offset: Int, multiplier: Int) =
        (instant.hashCode() + offset) * multiplier

    /**
     * The containment check runs after the declare, so it sees the container as changed by that
     * call.
     */
    fun addThenContains(container: org.koin.dsl.ScopeSet, definition: org.koin.core.definition.BeanDefinition<*>, options: Options, candidate: org.koin.core.definition.BeanDefinition<*>): Boolean {
        container.declareDefinition(definition, options)
        return container.definitions.contains(candidate)
    }

    fun addFourToSet(
        set: HashSet<String>,
        first: String,
        second: String,
        third: String,
        fourth: String
    ) {
        set.add(first)
        set.add(second)
        set.add(third)
        set.add(fourth)
    }

    fun addEntry(condition: Condition, flag: Boolean, name: String, list: ArrayList<Rule>) {
        list.add(Rule(condition, flag, name))
    }

    /**
     * The Rule goes into list, and a new empty list is returned instead of list.
     */
    fun addNewEntry(
        condition: Condition,
        flag: Boolean,
        name: String,
        list: ArrayList<Rule>
    ): ArrayList<Rule> {
        list.add(Rule(condition, flag, name))
        return arrayListOf()
    }

    fun logInfo(measurement: zzfu, message: String) {
        measurement.zzau().zzb()
            .zza(message)
    }

    fun logError(measurement: zzfu, message: String) {
        measurement.zzau().zze()
            .zza(message)
    }

    /**
     * The message is built on every call, before Preconditions.checkState tests the condition.
     */
    fun checkStateBuilt(capacity: Int, prefix: String, value: Int, condition: Boolean) {
        Preconditions.checkState(condition, StringBuilder(capacity).append(prefix).append(value).toString())
    }

    fun buildStringFive(capacity: Int, prefix: String, first: Int,
                                           separator: String, second: Int) = StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString()

    fun logWarningBuilt(capacity: Int, prefix: String, value: Int, tag: String) {
        Log.w(tag, StringBuilder(capacity).append(prefix).append(value).toString())
    }

    /**
     * capacity is only the starting size. The builder grows past it, and a negative value throws
     * when the builder is created.
     */
    fun buildString(capacity: Int, prefix: String, value: Int) = StringBuilder(capacity).append(prefix).append(value).toString()

    fun buildStringTwo(capacity: Int, first: String, second: String) = StringBuilder(capacity).append(first).append(second).toString()

    fun buildStringThree(capacity: Int, first: String, second: String, third: String) =
        StringBuilder(capacity).append(first).append(second).append(third).toString()

    fun buildStringFour(capacity: Int, first: String, second: String, third: String,
                                          fourth: String) = StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString()

    fun buildStringMore(capacity: Int, prefix: String, value: Int, suffix: String): String =
        StringBuilder(capacity).append(prefix).append(value).append(suffix).toString()

    /**
     * The qualifier is appended through its toString, or as "null" when it is absent.
     */
    fun appendContainerValue(container: org.koin.dsl.ScopeSet, builder: StringBuilder, suffix: String): String {
        builder.append(container.qualifier)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * The unchecked casts do not inspect elements, so a wrong element type only fails once the
     * rule's lists are read as Rule or Action.
     */
    fun addRegisteredRule(
        engine: RuleEngine,
        id: Int,
        name: String,
        first: ArrayList<*>,
        second: ArrayList<*>
    ): ArrayList<Any?> {
        @Suppress("UNCHECKED_CAST")
        engine.rules.add(RegisteredRule(id, name, first as List<Rule>, second as List<Action>))
        return arrayListOf()
    }

    /**
     * The Uri is appended through toString, and either operand being null appears as "null".
     */
    fun concatUri(prefix: String?, uri: Uri?) = prefix + uri

    fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?) = prefix + fragment + suffix

    fun concatThree(first: String?, second: String?, third: String?) = first + second + third

    /**
     * Locale.getDefault is read on each call, so the result depends on the device locale. Under
     * Turkish, for example, "I" lowercases to a dotless i.
     */
    fun lowercaseDefault(value: String?, valueName: String, localeExpression: String, resultExpression: String): String {
        Intrinsics.checkNotNullParameter(value, valueName)
        val locale = Locale.getDefault()
        Intrinsics.checkNotNullExpressionValue(locale, localeExpression)
        val lowered = value!!.lowercase(locale)
        Intrinsics.checkNotNullExpressionValue(lowered, resultExpression)
        return lowered
    }

    /**
     * A null text counts as "null", so lengthPlus(null, 2) returns 6.
     */
    fun lengthPlus(text: String?, extra: Int) = text.toString().length + extra

    /**
     * The cast picks the Any overload of append. A null text still appends "null".
     */
    fun appendStringAsObjectChar(builder: StringBuilder, text: String?, suffix: Char): String {
        builder.append(text as Any?)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * String hash codes are fixed by the JVM: "a" hashes to 97, so hashString("a", 1, 31) is 98
     * times 31, which is 3038.
     */
    fun hashString(text: String, offset: Int, multiplier: Int) = (text.hashCode() + offset) * multiplier

    fun newBuilderWithChar(first: Char): StringBuilder = StringBuilder().append(first)

    fun newSizedBuilderIntStringInt(capacity: Int, prefix: String?, first: Int, separator: String?, second: Int): StringBuilder =
        StringBuilder(capacity).append(prefix).append(first).append(separator).append(second)

    fun newSizedBuilderStrings(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): StringBuilder =
        StringBuilder(capacity).append(first).append(second).append(third).append(fourth)

    @JvmStatic
    fun newBuilder(first: String?): StringBuilder = StringBuilder().append(first)

    fun newBuilderStringIntString(prefix: String?, value: Int, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)

    fun newBuilderStringLongString(prefix: String?, value: Long, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)

    /**
     * scaleAndOffset(5f, 1f, 2f, 10f) takes 4, doubles it to 8 and adds 10, giving 18.
     */
    fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float) = (value - origin) * scale + offset

    fun newBuilderTwoStrings(first: String?, second: String?): StringBuilder =
        StringBuilder().append(first).append(second)

    /**
     * Integer division truncates after the multiply: mulDivAdd(7, 3, 2, 1) is 21 / 2 = 10, plus 1,
     * giving 11. The product can overflow before the division, and a zero divisor throws.
     */
    fun mulDivAdd(value: Int, multiplier: Int, divisor: Int, offset: Int) = value * multiplier / divisor + offset

    fun newBuilderThreeStrings(first: String?, second: String?, third: String?): StringBuilder =
        StringBuilder().append(first).append(second).append(third)

    /**
     * The definition is appended through its toString, or as "null".
     */
    fun newBuilderWithDefinition(prefix: String?, definition: org.koin.core.definition.BeanDefinition<*>?, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(definition).append(suffix)

    /**
     * Works like putNewList but accepts any MutableMap. An existing entry under key is
     * overwritten.
     */
    fun <T> putNewListInMap(map: MutableMap<T, ArrayList<Any?>>, key: T) =
        arrayListOf<Any?>().also { map[key] = it }

    /**
     * Returns the advanced index so a read loop can use it as its next position.
     */
    fun <T> readParcelable(creator: Parcelable.Creator<T>, parcel: Parcel, list: ArrayList<T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel))
        return index + step
    }

    fun getResourceString(context: Context, resId: Int, expression: String): String {
        val string = context.resources.getString(resId)
        Intrinsics.checkNotNullExpressionValue(string, expression)
        return string
    }

    fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String) {
        builder.append(type.name)
        builder.append(suffix)
    }

    /**
     * String concatenation writes the Int in decimal, and a null prefix appears as "null".
     */
    fun concatInt(prefix: String?, value: Int) = prefix + value

    fun concatIntString(prefix: String?, value: Int, suffix: String?) = prefix + value + suffix

    fun concatIntStringInt(prefix: String?, first: Int, separator: String?, second: Int) = prefix + first + separator + second

    fun concatLong(prefix: String?, value: Long) = prefix + value
}
