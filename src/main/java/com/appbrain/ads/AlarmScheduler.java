/*
 * Schedules the background service to run after a delay, through AlarmManager below API 24 or when
 * the "forcealm" config value is 1, and through JobScheduler otherwise; it also decodes Base64
 * proto strings. scheduleBackgroundWork picks the mechanism. scheduleJobs first cancels pending
 * jobs for AppBrainJobService, then calls tryScheduleJob, which returns any failure instead of
 * throwing, so scheduleJobs can retry with other settings. A negative interval only cancels.
 */
package com.appbrain.ads;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.MiscHelpers;
import com.appbrain.core.PackageHelper;
import com.appbrain.proto.ProtoMessage;
import com.appbrain.proto.ProtoMessage.EventParser;

/**
 * Schedules the AppBrain background service, using either a JobScheduler job or an alarm.
 */
public abstract class AlarmScheduler {
    public static final MiscHelpers DEFAULT_CONFIG = new MiscHelpers(0);

    public static Exception tryScheduleJob(JobScheduler scheduler, long intervalMs,
            boolean persisted) {
        Context context = CoreUtils.getAppContext();
        try {
            // Use the configured job id, or a fixed default.
            ServiceConfig config = ServiceConfig.getInstance();
            Integer configuredId = (Integer) config.jobId;
            // A configured id that is null or zero falls back to the fixed default id.
            int jobId = configuredId != null && configuredId != 0 ? configuredId : 1205629301;
            JobInfo.Builder builder = new JobInfo.Builder(jobId,
                    new ComponentName(context, AppBrainJobService.class));
            builder.setPersisted(persisted);
            builder.setMinimumLatency(intervalMs);
            // Deadline is 110% of the interval plus one second, so 60000 ms gives a run window of
            // 60000 to 67000 ms.
            builder.setOverrideDeadline((long) (intervalMs * 1.1 + 1000));
            JobInfo job = builder.build();

            int result = scheduler.schedule(job);
            if (result != JobScheduler.RESULT_SUCCESS) {
                // A non-success result becomes an exception, so the single catch below returns
                // every failure the same way.
                throw new IllegalStateException("JobScheduler failed: " + String.valueOf(result));
            }
            return null;
        } catch (Exception e) {
            e.getMessage();
            // Null means the job was scheduled, and a non-null value is the failure; scheduleJobs
            // uses this to decide whether to retry.
            return e;
        }
    }

    public static void scheduleAlarm(long intervalMs) {
        Context context = CoreUtils.getAppContext();
        // The same request code and intent are used each time, so cancel() matches any alarm set
        // earlier and at most one stays pending.
        PendingIntent pi = PendingIntent.getService(
                context, 0, new Intent(context, AppBrainService.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pi);
        // A negative interval leaves the alarm cancelled; zero fires at once.
        if (intervalMs >= 0) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + intervalMs, pi);
        }
    }

    public static void scheduleJobs(long intervalMs) {
        Context context = CoreUtils.getAppContext();

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Cancel existing jobs.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            ComponentName comp = job.getService();
            // Only jobs for AppBrainJobService are cancelled; jobs of other components in the app
            // are kept.
            if (TextUtils.equals(comp.getClassName(), AppBrainJobService.class.getName())) {
                scheduler.cancel(job.getId());
            }
        }

        if (intervalMs < 0) {
            // negative value means don't schedule jobs.
            return;
        }
        // Persisting a job across reboots needs RECEIVE_BOOT_COMPLETED, so persistence is
        // requested only when that permission is granted.
        boolean persisted = PackageHelper.getPackageManager().checkPermission(
                        Manifest.permission.RECEIVE_BOOT_COMPLETED, context.getPackageName()) ==
                        PackageManager.PERMISSION_GRANTED;
        Exception e = tryScheduleJob(scheduler, intervalMs, persisted);
        if (e != null) {
            // Retries go in this order: persisted, then not persisted, then the same two with a
            // clamped interval.
            if (persisted) {
                e = tryScheduleJob(scheduler, intervalMs, false);
                if (e == null) {
                    return;
                }
            }
            // If intervalMs == 0, use 1 ms; if it is more than 1 week, use 1 week.
            long newIntervalMs = intervalMs;
            // An interval of 0 becomes 1 ms and one above a week becomes 604800000 ms; for example
            // 700000000 is retried as 604800000.
            if (intervalMs == 0 || intervalMs > 604800000) {
                newIntervalMs = intervalMs == 0 ? 1 : 604800000;
                e = tryScheduleJob(scheduler, newIntervalMs, persisted);
                if (e == null) {
                    CoreUtils.logError(
                            "Scheduling job succeeded, but interval had to be changed to " + newIntervalMs);
                    return;
                }
                if (persisted) {
                    e = tryScheduleJob(scheduler, newIntervalMs, false);
                    if (e == null) {
                        CoreUtils.logError(
                                "Scheduling job succeeded, but interval had to be changed to "
                                        + newIntervalMs);
                        return;
                    }
                }
            }
            // Only the last failure is logged.
            CoreUtils.logError("scheduleJob", e);
        }
    }

    /**
     * Schedules the background service to run after intervalMs milliseconds, using a job or,
     * before API 24 or when "forcealm" is set, an alarm.
     * <p>
     * A negative value cancels the scheduled work.
     */
    public static void scheduleBackgroundWork(long intervalMs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || AppConfig.Holder.INSTANCE.getInt("forcealm", 0) == 1) {
            scheduleAlarm(intervalMs);
        } else {
            scheduleJobs(intervalMs);
        }
    }

    public static ProtoMessage decodeProto(EventParser parser, String protoData) {
        // Blank input returns null without reporting an error.
        if (protoData.trim().isEmpty()) {
            // Don't log an error
            return null;
        }
        try {
            // Either a Base64 or a parse failure is reported and returns null.
            return parser.parse(Base64.decode(protoData, Base64.NO_WRAP));
        } catch (Exception e) {
            CoreUtils.reportError(
                    "Couldn't decode proto in preflist " + e.getMessage());
            return null;
        }
    }

}
