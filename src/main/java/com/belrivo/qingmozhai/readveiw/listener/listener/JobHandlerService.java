/*
 * Tries to keep the listening services running by means of the JobScheduler. A start command
 * schedules a periodic, persisted job for this same class that runs only while charging and idle.
 * onStartJob keeps each run open, and when the system stops a run, onStopJob checks process names.
 * If either check fails, it starts ListenerBookService and RemoteService again. START_STICKY asks
 * the system to recreate this service after it is killed.
 */
package com.belrivo.qingmozhai.readveiw.listener.listener;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.belrivo.framework.utils.LogUtils;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobHandlerService extends JobService {

    private static final String TAG = "JobHandlerService";
    private JobScheduler mJobScheduler;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mJobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            // A fixed job id, so a repeated start command replaces the scheduled job instead of
            // adding another.
            JobInfo.Builder builder = new JobInfo.Builder(1,
                    new ComponentName(getPackageName(), JobHandlerService.class.getName()));
            // The interval is in milliseconds. On Android N and later the platform raises any
            // periodic interval below its minimum up to that minimum.
            builder.setPeriodic(5000);
            builder.setRequiresCharging(true);
            builder.setPersisted(true);
            builder.setRequiresDeviceIdle(true);
            // schedule returns RESULT_FAILURE, which is 0, when the job is rejected, so any
            // non-positive value is logged as a failure.
            if (mJobScheduler.schedule(builder.build()) <= 0) {
                LogUtils.d(TAG, "工作失败");
            } else {
                LogUtils.d(TAG, "工作成功");
            }
        }

        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        LogUtils.d(TAG, "服务启动");
        // Returning true keeps the job running until the system stops it, which calls onStopJob
        // below.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        LogUtils.d(TAG, "服务工作失败");
        //服务不在运行则重新启动听书服务
        if (!isServiceRunning(this, "com.belrivo.main.readveiw.listener.listener.ListenerBookService") || !isServiceRunning(this, "com.belrivo.main.readveiw.listener.listener.RemoteService")) {
            this.startService(new Intent(this, ListenerBookService.class));
            this.startService(new Intent(this, RemoteService.class));
        }
        // Returning false asks the scheduler not to reschedule the run that was stopped.
        return false;
    }

    /**
     * Returns true when the name of any process listed by getRunningAppProcesses equals
     * serviceName, printing each name to standard output while scanning. The loop does not stop at
     * the first match.
     */
    public boolean isServiceRunning(Context context, String serviceName) {
        boolean isWork = false;
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            System.out.println(processInfo.processName);
            if (processInfo.processName.equals(serviceName)) {
                isWork = true;
            }
        }
        return isWork;
    }
}
