package app.sonic.events

/**
 * Holds a subject that emits [Unit] signals to its subscribers.
 */
class SignalBus {
    /**
     * Created once per bus, so every subscriber of one bus shares it.
     */
    val subject: io.reactivex.subjects.BehaviorSubject<Unit> = io.reactivex.subjects.BehaviorSubject.create<Unit>()
}
