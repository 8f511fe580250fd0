/*
 * Runs actions once after a delay by storing absolute expiry times in a list that a 250 ms Timer,
 * ticking TimeoutTask, drains. Adding the first task starts the timer and emptying the list stops
 * it. List access happens under lock, and the returned task is the handle that cancelTask takes.
 */
package app.heartbeat.rules;

import app.heartbeat.core.Action;
import app.heartbeat.core.DebugLogger;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public class TaskScheduler {

	public class ScheduledTask {

		public Action action;
		public long expiryTime;

		public ScheduledTask(Action action, long expiryTime) {
			this.action = action;
			this.expiryTime = expiryTime;
		}

	}

	public String tag;
	public DebugLogger logger;
	public Object lock;

	public Timer timer;
	public ArrayList<ScheduledTask> tasks;


	// OBJECT HANDLING
	public TaskScheduler(DebugLogger logger) {
		if (logger == null) {
			throw new Error("Reference to the logger cannot be NULL.");
		}
		this.logger = logger;

		this.tag = TaskScheduler.class.getSimpleName();
		this.tasks = new ArrayList<ScheduledTask>();
		this.lock = new Object();
	}


	// TIMER
	private void startTimer() {
		this.logger.debug(this.tag, "#startTimer()");
		this.timer = new Timer();
		this.timer.schedule(new TimeoutTask(this), 250, 250);
	}

	public final void stopTimer() {
		if (this.timer != null) {
			this.logger.debug(this.tag, "#stopTimer()");
			this.timer.cancel();
			this.timer = null;
		}
	}


	// TASK MANAGEMENT
	public Object scheduleTask(Action action, long delay) {
		this.logger.debug(this.tag, "#scheduleTask()");
		Date now = new Date();
		long time = now.getTime();
		time += delay;
		// Expiry is now + delay - 1, so delay 500 at time 1000 gives 1499, and the task runs on
		// the first tick at or after 1499.
		time--;
		ScheduledTask task = new ScheduledTask(action, time);
		synchronized (this.lock) {
			this.tasks.add(task);
			if (this.tasks.size() == 1) this.startTimer();
		}
		return task;
	}

	public void cancelTask(Object handle) {
		this.logger.debug(this.tag, "#cancelTask()");
		synchronized (this.lock) {
			// A handle that is not in the list, such as a task that already fired, is simply not
			// removed.
			this.tasks.remove(handle);
			if (this.tasks.size() == 0) this.stopTimer();
		}
	}

}
