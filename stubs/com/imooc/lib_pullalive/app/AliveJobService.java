// Stand-in for lib_pullalive's AliveJobService (com.imooc.lib_pullalive.app): a periodic job that wakes the app; scheduled only when the manifest declares it.
package com.imooc.lib_pullalive.app;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class AliveJobService extends JobService {

    public static final int JOB_ID = 0x1a11e;

    private static final long PERIOD_MS = 15 * 60 * 1000L;

    public static void start(Context context) {
        ComponentName component = new ComponentName(context, AliveJobService.class);
        try {
            context.getPackageManager().getServiceInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Not declared in the manifest: there is nothing to schedule.
            return;
        }
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.schedule(new JobInfo.Builder(JOB_ID, component).setPeriodic(PERIOD_MS).build());
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Being started is the whole job: the process is up again.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
