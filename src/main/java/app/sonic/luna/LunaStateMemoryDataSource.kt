package app.sonic.luna

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps in memory whether Luna has been initialized in this process: [onInitialized] signals it
 * once LunaInitializer.init has run its steps.
 */
class LunaStateMemoryDataSource {
    /**
     * Created once per data source, so every subscriber of one data source shares it. It holds a
     * value only after [onInitialized].
     */
    val initializedSubject: BehaviorSubject<Unit> = BehaviorSubject.create<Unit>()

    /**
     * Emits each initialized signal; a late subscriber gets the last one.
     */
    val stateStream: Observable<Unit> get() = initializedSubject.hide()

    /**
     * The stored state: [LunaStore.get] is null until Luna is initialized.
     */
    val lunaStore = LunaStore()

    fun onInitialized() {
        initializedSubject.onNext(Unit)
    }

    inner class LunaStore {
        fun get(): Unit? = initializedSubject.value
    }
}
