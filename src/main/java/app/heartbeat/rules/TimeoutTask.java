/*
 * On each timer tick, moves every task whose expiry time has passed out of the scheduler's list
 * under its lock. It stops the timer if the list is then empty, and afterwards runs the expired
 * actions with a null context.
 */
package app.heartbeat.rules;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimerTask;

public class TimeoutTask extends TimerTask {

	public final TaskScheduler scheduler;

	public TimeoutTask(TaskScheduler scheduler) {
		super();
		this.scheduler = scheduler;
	}

	@Override
	public void run() {
		Date now = new Date();
		long currentTime = now.getTime();
		ArrayList<TaskScheduler.ScheduledTask> expired = new ArrayList<TaskScheduler.ScheduledTask>();
		// Collect and remove the expired tasks; stop the timer once none are left
		synchronized (this.scheduler.lock) {
			int index = 0;
			while (index < this.scheduler.tasks.size()) {
				TaskScheduler.ScheduledTask task = this.scheduler.tasks.get(index);
				if (currentTime >= task.expiryTime) {
					expired.add(task);
					this.scheduler.tasks.remove(index);
					// The index is not incremented here because the removal shifts the next task
					// into this index.
					continue;
				}
				index++;
			}
			if (this.scheduler.tasks.size() == 0) this.scheduler.stopTimer();
		}
		for (TaskScheduler.ScheduledTask task : expired) task.action.execute(null);
	}

}
