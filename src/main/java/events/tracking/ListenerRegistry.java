/*
 * Lazily created singleton that maps event names to lists of tasks and runs those tasks
 * synchronously on the calling thread.
 */
package events.tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ListenerRegistry {

    public static ListenerRegistry instance;
    public HashMap<String, ArrayList<Runnable>> listeners = new HashMap();

    public static synchronized ListenerRegistry getInstance() {
        if (ListenerRegistry.instance == null) {
            ListenerRegistry.instance = new ListenerRegistry();
        }
        return ListenerRegistry.instance;
    }

    public synchronized void dispatch(EventData event) {
        ArrayList<Runnable> list = (ArrayList) this.listeners.get(event.eventName);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Lists must hold EventDispatchTask instances; each task is reused, so its event
                // field is overwritten before every run, all under this registry's lock.
                EventDispatchTask task = (EventDispatchTask) ((Runnable) it.next());
                task.event = event;
                task.run();
            }
        }
    }
}
