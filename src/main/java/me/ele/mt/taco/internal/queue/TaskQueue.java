/*
 * Runs tasks on a background executor and keeps persistent ones in SharedPreferences so they
 * survive restarts. The constructor restores saved tasks asynchronously and opens a latch when it
 * is done. enqueue waits on that latch, then ignores a task whose key is already stored unless the
 * task is enforced; otherwise it cancels pending tasks of the task's exclusive types, saves the
 * task and schedules it. Task.finish either rewrites the entry with a finished flag, so the task
 * is restored but not rerun, or removes it. DelegatingSerializer appends that flag to the caller's
 * serialization.
 */
package me.ele.mt.taco.internal.queue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import me.ele.common.GsonFactory;
import me.ele.storage.SpFactory;
import me.ele.mt.taco.internal.TacoConnector;

/**
 * 轻量级任务队列
 * <p><i>支持持久化</i></p>
 */
public class TaskQueue {
  /**
   * Opened once restore finishes. enqueue blocks on it so that a restored task and a newly
   * enqueued task with the same key are not both started.
   */
  private final CountDownLatch restoredLatch = new CountDownLatch(1);
  /**
   * Tasks known to the queue; enqueue and removal synchronize on this set. A finished task stays
   * here until it is removed.
   */
  private final Collection<Task> pending = new HashSet<>();
  private final SharedPreferences prefs;
  private final DelegatingSerializer serializer;
  private Executor executor = GsonFactory.getExecutor();

  public TaskQueue(Context context, TaskSerializer serializer) {
    prefs = SpFactory.getPrefs(context, PREF_NAME, Context.MODE_PRIVATE);
    this.serializer = new DelegatingSerializer(serializer);
    executor.execute(new Runnable() {
      @Override
      public void run() {
        final SharedPreferences.Editor editor = prefs.edit();
        // Each stored entry is parsed back. An entry the serializer rejects is deleted, and a
        // restored task that had already finished is kept in pending but not run again.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
          //noinspection ConstantConditions
          Task task = TaskQueue.this.serializer.deserialize(entry.getKey(),
            entry.getValue() == null ? null : entry.getValue().toString());
          if (task == null) {
            editor.remove(entry.getKey());
          } else {
            task.attach(TaskQueue.this);
            pending.add(task);
            if (!task.finished) {
              scheduleRun(task);
            }
          }
        }
        editor.apply();
        restoredLatch.countDown();
      }
    });
  }

  private static final String PREF_NAME = "taco_task_queue";

  private void scheduleRun(final Task task) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        task.run();
      }
    });
  }

  public Task enqueue(Task task) {
    if (task == null) throw new NullPointerException();
    task.attach(this);

    enqueueBlocking(task);

    return task;
  }

  private void enqueueBlocking(Task task) {
    // An interrupt does not end the wait: the loop retries await, so enqueue returns only after
    // restore has completed.
    while (true) {
      // 队列确定前是不能运行的, 如果之前 restore 过程未完成成,
      // 则可能同一任务被重复加载, 因为恢复了的任务具有相同的 key
      try {
        restoredLatch.await();
      } catch (InterruptedException ignored) {
        continue;
      }
      break;
    }
    // A non-enforced task whose key is already stored is ignored and not run. A non-persistent
    // task is never stored, so enqueuing it again with the same key runs it again.
    if (task.isEnforced() || !prefs.contains(task.getKey())) { // 执行 task!
      // 实现 task 间排他性
      cancelTypes(task.getExclusiveTypes());

      persist(task);

      synchronized (pending) {
        pending.add(task);
      }

      scheduleRun(task);
    }
  }

  /**
   * Only persistent tasks are written. The value includes the finished flag, so calling this after
   * finish records that the task is done.
   */
  void persist(Task task) {
    if (task.isPersistent()) {
      prefs.edit().putString(task.getKey(), serializer.serialize(task)).apply();
    }
  }

  /**
   * Tasks are collected under the lock but cancelled outside it, so onCancel code does not run
   * while pending is locked. They are then dropped from pending and from storage.
   */
  private void cancelTypes(Set<Integer> types) {
    List<Task> toRemoved = new ArrayList<>();
    synchronized (pending) {
      for (Task task : pending) {
        if (types.contains(task.getType())) {
          toRemoved.add(task);
        }
      }
    }
    for (Task task : toRemoved) {
      task.onComplete();
    }

    removeTasks(toRemoved);
  }

  private void removeTasks(List<Task> toRemoved) {
    final SharedPreferences.Editor editor = prefs.edit();
    synchronized (pending) {
      for (Task e : toRemoved) {
        pending.remove(e);
        editor.remove(e.getKey());
      }
    }
    editor.apply();
  }

  public interface TaskSerializer {
    String serialize(Task task);

    @Nullable
    Task deserialize(String key, @Nullable String src);
  }

  static class DelegatingSerializer implements TaskSerializer {
    private TaskSerializer delegate;

    public DelegatingSerializer(TaskSerializer delegate) {
      this.delegate = delegate;
    }

    @Override
    public String serialize(Task task) {
      // The stored format is the delegate's text, a comma, and 0 or 1 for finished. For example,
      // "abc" for an unfinished task becomes "abc,0".
      return delegate.serialize(task) + ',' + (task.finished ? '1' : '0');
    }

    @Override
    public Task deserialize(String key, @Nullable String src) {
      Task result;

      if (src == null) {
        result = null;
      } else {
        // The last comma must be the second-to-last character so that exactly one flag character
        // follows; the delegate's text may itself contain commas. Example: "a,b,1" passes "a,b" to
        // the delegate with finished set to true, while "abc,10" and "abc" are rejected as null.
        final int last = src.lastIndexOf(',');
        if (last != (src.length() - 2)) {
          result = null;
        } else {
          result = delegate.deserialize(key, src.substring(0, last));
          result = result == null ? null : populateFinish(result, src);
        }
      }

      return result;
    }

    private Task populateFinish(Task task, String src) {
      final char c = src.charAt(src.length() - 1);
      if (c == '0' || c == '1') {
        task.finished = (c == '1');
      } else {
        task = null;
      }
      return task;
    }
  }

  /**
   * A unit of work that also serves as a Completion, whose onComplete cancels it. type drives
   * exclusivity, key identifies the stored entry, and the flags decide storage and re-running.
   */
  public static abstract class Task implements Runnable, TacoConnector.Completion {
    private int type;
    private String key;

    private boolean finished = false;
    private boolean cancelled = false;
    private boolean enforced = false;
    private boolean persistent = true;

    private Map<String, String> params;

    private TaskQueue queue;

    public Task(int type, String key, Map<String, String> params) {
      this.type = type;
      this.key = key;

      // A null map becomes an empty immutable map, so getParams never returns null.
      this.params = (params == null ? Collections.<String, String>emptyMap() : params);
    }

    public Map<String, String> getParams() {
      return params;
    }

    public void setEnforced(boolean enforced) {
      this.enforced = enforced;
    }

    public void setPersistent(boolean persistent) {
      this.persistent = persistent;
    }

    public boolean isPersistent() {
      return persistent;
    }

    public boolean isEnforced() {
      return enforced;
    }

    public int getType() {
      return type;
    }

    public String getKey() {
      return key;
    }

    /**
     * Cancels at most once. onCancel runs only if the task had not finished, and a cancelled task
     * can no longer be finished.
     */
    @Override
    public final synchronized void onComplete() {
      if (!cancelled) {
        cancelled = true;

        if (!finished) {
          onCancel();
        }
      }
    }

    protected void onCancel() {
    }

    /**
     * The task must have been enqueued (attached) first. Repeated calls, or a call after
     * cancellation, do nothing. persist true rewrites the stored entry with the finished flag;
     * persist false removes the task from the queue and from storage.
     */
    public final synchronized void finish(boolean persist) {
      /* 保证频繁调用对环境无 side-effect */
      if (queue == null) throw new IllegalStateException("need enqueue first");
      if (!cancelled && !finished) {
        finished = true;
        if (persist) {
          queue.persist(this);
        } else {
          queue.removeTasks(Collections.singletonList(this));
        }
      }
    }

    /* friendly 修饰 */
    void attach(TaskQueue queue) {
      this.queue = queue;
    }

    @Override
    public abstract void run();

    /**
     * Types whose pending tasks are cancelled and removed just before this task is added. The task
     * itself is not pending yet at that point, so listing its own type replaces any earlier task
     * of that type.
     */
    public abstract Set<Integer> getExclusiveTypes();

    @Override
    public String toString() {
      return "Task{" +
        "type=" + type +
        ", key='" + key + '\'' +
        ", finish=" + finished +
        ", cancel=" + cancelled +
        ", enforce=" + enforced +
        ", persistent=" + persistent +
        ", queue=" + queue +
        '}';
    }
  }
}
