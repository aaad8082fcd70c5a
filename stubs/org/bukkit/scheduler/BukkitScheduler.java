// Stand-in for the Bukkit API of a Minecraft server: tasks run on the server's ticks, after their delay,
// and again every period for repeating ones, until cancelled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    private static class Task {
        final int id;
        final Runnable runnable;
        final long period;
        long next;

        Task(int id, Runnable runnable, long next, long period) {
            this.id = id;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    /**
     * The plugin is ignored here. Bukkit refuses tasks from a disabled plugin.
     */
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period));
    }

    private int schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(++lastId, runnable, currentTick + Math.max(0, delay), period));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.removeIf(task -> task.id == id);
    }

    /** The tasks still to run: repeating ones stay until cancelled. */
    public List<Runnable> getPendingTasks() {
        // This gives the runnables, not BukkitTask objects as Bukkit does.
        return tasks.stream().map(task -> task.runnable).toList();
    }

    /** One server tick: runs the tasks that are due; a task scheduled during the tick runs on a later one. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next > currentTick) {
                continue;
            }
            if (task.period == 0) {
                tasks.remove(task);
            } else {
                task.next += task.period;
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getLogger().log(Level.WARNING, "A scheduled task failed", e);
            }
        }
    }
}
