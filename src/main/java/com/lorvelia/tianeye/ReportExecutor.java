/*
 * Stores analytics events and uploads them on a timer in batches of limited size. add() writes
 * events on the disk executor and arms a delayed Handler message. When the message fires,
 * ReportHandler runs a job on the network executor: it reads the stored count, pulls batches from
 * the DAO, sends each through execute() and forNetStack(), then re-arms the timer. mTimeTaskStatus
 * stops a second message from being armed while one is pending or its job is running. retryCounter
 * is reset to 1 by add() and by each successful send, rises with each failure, and halts the cycle
 * at 3 until the next add(). realReport bypasses the store and sends one event at once.
 */
package com.lorvelia.tianeye;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.tianeye.event.AppEventWrap;
import com.lorvelia.tianeye.event.Event;
import com.lorvelia.tianeye.util.Utils;
import com.lorvelia.tianeye.watchdog.DataMonitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件分发器
 */
class ReportExecutor {

    /**
     * Default send data to server use OkHttp.
     */
    private final List<NetStack> mNetStacks;

    /**
     * 事件数据库访问
     */
    private final TianEyeEventDao mEventDao;

    /**
     * Supplies the timer delay and the batch size; when it is null, both add methods do nothing.
     */
    private final ReportPolicy mReportPolicy;

    /**
     * 任务执行器
     */
    private final JobExecutors mExecutors;

    private static final String TAG = ReportExecutor.class.getName();

    /**
     * True from the moment a report message is armed until its job finishes or bails out. It is
     * volatile because the network thread clears it while callers of startDelayTask read it.
     */
    private volatile boolean mTimeTaskStatus = false;

    /**
     * The cycle stops once retryCounter reaches this value, so starting from 1, two failed sends
     * in a row (1→2→3) are enough.
     */
    private static final int RETRY_COUNTER = 3;

    private final AtomicInteger retryCounter = new AtomicInteger(1);
    /**
     * Handler() binds to the Looper of the thread that constructs this executor and throws if that
     * thread has none.
     */
    private ReportHandler handler = new ReportHandler(this);


    /**
     * @param reportPolicy    上报策略
     */
    ReportExecutor(List<NetStack> netStackList, TianEyeEventDao princeEventDao, ReportPolicy reportPolicy) {
        mNetStacks = netStackList;
        mEventDao = princeEventDao;
        mReportPolicy = reportPolicy;
        mExecutors = new JobExecutors();
    }


    private boolean hasNetwork() {
        return Utils.isConnected();
    }


    /**
     * 添加事件
     *
     * @param events 事件列表
     */
    public void add(final List<Event> events) {
        // Resetting retryCounter lets a cycle stopped by failures resume with new data. The write
        // runs asynchronously, so the timer can be armed before the rows are stored.
        if (mReportPolicy == null) {
            return;
        }
        retryCounter.set(1);
        Runnable writeTask = new Runnable() {
            @Override
            public void run() {
                // A null or empty list stores nothing, but the timer is still armed.
                if (events != null && !events.isEmpty()) {
                    List<JSONObject> cntValuesList = new ArrayList<JSONObject>(events.size());
                    for (Event event : events) {
                        cntValuesList.add(event.getJSONObject());
                    }
                    mEventDao.putEvents(cntValuesList, false);
                }
            }
        };
        mExecutors.diskIO().execute(writeTask);
        startDelayTask(handler, mReportPolicy.getReportInterval());
    }


    /**
     * 添加事件
     *
     * @param event 事件
     */
    public void add(final Event event) {
        if (mReportPolicy == null) {
            return;
        }
        retryCounter.set(1);
        Runnable writeTask = new Runnable() {
            @Override
            public void run() {
                // The event is serialized on the disk thread, not at the time of the call.
                mEventDao.putEvent(event.getJSONObject());
            }
        };
        mExecutors.diskIO().execute(writeTask);
        startDelayTask(handler, mReportPolicy.getReportInterval());
    }


    /**
     * 实时的上报数据
     *
     * @param event 事件
     */
    public void realReport(final Event event) {
        // The JSON is built on the caller's thread and only the send runs on the network executor.
        // The event never enters the store unless OkHttpStack writes its group back after a failed
        // send.
        final JSONObject jsonObject = event.getJSONObject();
        Runnable realRunnable = new Runnable() {
            @Override
            public void run() {
                // Any failure while wrapping or sending is swallowed.
                try {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    AppEventWrap appEventWrap = new AppEventWrap(jsonArray);
                    PublishEvent mPublishEvent = new PublishEvent(appEventWrap);
                    String eventValues = mPublishEvent.getJSONObject().toString();
                    forNetStack(eventValues);
                } catch (Exception ignored) {
                }
            }
        };
        mExecutors.networkIO().execute(realRunnable);
        if (TianEye.isDebugEnabled()) {
            Utils.logd(TAG, String.format("Real Report app event  %s, %d", event.toString(), 1));
            // Debug mode also pushes the event to DataMonitor for live inspection.
            DataMonitor.getInstance().notifyDataChange(event.getJSONObject());
        }
    }


    /**
     * Splits the array into chunks of getReportSize(). With size 20 and 60 events, splitSize is 3
     * and j runs 0..3, sending 0-19, 20-39 and 40-59, then the empty fourth chunk breaks the loop.
     * 45 events give chunks of 20, 20 and 5, and 20 or fewer go as one payload.
     */
    private void execute(AppEventWrap appEventWrap) {
        JSONArray array = appEventWrap.getJSONArray();

        if (array != null && array.length() > 0) {
            int size = array.length();
            int count = mReportPolicy.getReportSize();
            if (size > count) {
                int splitSize = 0;
                splitSize = size / count;
                for (int j = 0; j < splitSize + 1; j++) {

                    JSONArray splitArray = new JSONArray();
                    for (int i = j * count; i < (j + 1) * count && i < size; i++) {
                        try {
                            splitArray.put(array.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // 数据量恰好整除时最后一组为空，不上报
                    if (splitArray.length() == 0) {
                        break;
                    }
                    AppEventWrap splitEventWrap = new AppEventWrap(splitArray);
                    PublishEvent splitEvent = new PublishEvent(splitEventWrap);
                    String eventValues = splitEvent.getJSONObject().toString();
                    forNetStack(eventValues);
                }
            } else {
                AppEventWrap appEventWraps = new AppEventWrap(array);
                PublishEvent mPublishEvent = new PublishEvent(appEventWraps);
                String eventValues = mPublishEvent.getJSONObject().toString();
                forNetStack(eventValues);
            }
        }
    }



    /**
     * Every stack whose canRequest passes gets the same payload, and each result moves the shared
     * counter. With one stack succeeding and one failing, the counter is reset to 1 and then
     * raised to 2.
     */
    private void forNetStack(String eventValues) {
        for (int i = 0; i < mNetStacks.size(); i++) {
            NetStack netStack = mNetStacks.get(i);
            if (netStack.canRequest(eventValues)) {
                boolean result = netStack.performRequest(eventValues);
                if (result) {
                    setRetryCounter(1);
                } else {
                    retryCounter.getAndIncrement();
                }
                if (TianEye.isDebugEnabled()) {
                    Utils.logd(TAG, "NetStack result =" + result);
                }
            }
        }
    }


    private int getRetryCounter() {
        return retryCounter.get();
    }


    public final void setRetryCounter(int value) {
        retryCounter.set(value);
    }


    /**
     * Fetches a batch of the policy's size; returns null only when there is no DAO.
     */
    private AppEventWrap getEventsForDb() {
        if (mEventDao == null) {
            Utils.logd(TAG, "TianEyeEventDao is Null");
            return null;
        }
        //从数据库中取出数据
        JSONArray eventValues = mEventDao.getEvents(mReportPolicy.getReportSize());
        //填充APPEventWrap
        return new AppEventWrap(eventValues);
    }

    /**
     * The handler loop treats a null or empty result as nothing left and stops fetching.
     */
    private AppEventWrap getEventsForDb(int reportSize) {
        if (mEventDao == null) {
            Utils.logd(TAG, "TianEyeEventDao is Null");
            return null;
        }
        //从数据库中取出数据
        JSONArray eventValues = mEventDao.getEvents(reportSize);
        //填充APPEventWrap
        return new AppEventWrap(eventValues);
    }


    static class ReportHandler extends Handler {

        /**
         * Held weakly so pending messages don't keep the executor alive; once it is collected,
         * messages are ignored.
         */
        private WeakReference<ReportExecutor> mRef;

        ReportHandler(ReportExecutor executor) {
            mRef = new WeakReference<>(executor);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ReportExecutor executor = mRef.get();
            if (executor == null) {
                return;
            }

            Runnable command = new Runnable() {
                @Override
                public void run() {
                    try {
                        // These early returns skip the re-arm at the end, so the timer stays off
                        // until the next add().
                        if (!executor.hasNetwork()) {
                            executor.mTimeTaskStatus = false;
                            return;
                        }
                        if (executor.getRetryCounter() >= RETRY_COUNTER) {
                            Utils.logd(TAG, String.format("retryCounter = %d ReportHandler stopDelayTask", executor.getRetryCounter()));
                            executor.mTimeTaskStatus = false;
                            return;
                        }
                        Utils.logd(TAG, "ReportHandler startDelayTask");
                        int count = executor.mEventDao.getEventNum();
                        if (TianEye.isDebugEnabled()){
                            Utils.logd(TAG,String.format("DataReport count is %d",count));
                        }
                        int reportSize = ensureReportSizeInternal(executor.mReportPolicy.getReportSize(), count);
                        // A count of -1 is treated as exactly one batch of reportSize.
                        if (count == -1) {
                            count = reportSize;
                        }
                        // Ceiling division: count 70 with reportSize 60 gives 1 plus a remainder
                        // of 10, so 2 fetches.
                        int reportCount = count / reportSize;
                        boolean hasRemainder = (count % reportSize) != 0;
                        reportCount = reportCount + (hasRemainder ? 1 : 0);
                        // A count of 0 ends the cycle without re-arming.
                        if (reportCount == 0) {
                            executor.mTimeTaskStatus = false;
                            return;
                        }
                        for (int i = 0; i < reportCount; i++) {
                            // Network and retry limit are checked again before each batch, because
                            // a send in the previous pass may have failed.
                            if (!(executor.hasNetwork())) {
                                executor.mTimeTaskStatus = false;
                                return;
                            }
                            if (executor.getRetryCounter() >= RETRY_COUNTER) {
                                Utils.logd(TAG, String.format("report retryCounter = %d ReportHandler stopDelayTask", executor.getRetryCounter()));
                                executor.mTimeTaskStatus = false;
                                return;
                            }
                            AppEventWrap eventWrap = executor.getEventsForDb(reportSize);
                            //数据出错，不上报
                            if (eventWrap == null) {
                                break;
                            }
                            if (eventWrap.getEventSize() == 0) {
                                break;
                            }
                            if (TianEye.isDebugEnabled()) {
                                Utils.logd(TAG, "report size: " + eventWrap.getEventSize());
                            }
                            //上报本批数据
                            executor.execute(eventWrap);
                        }
                        Utils.logd(TAG, "ReportHandler stopDelayTask");
                    } catch (Throwable ignore) {
                    }
                    // Reached after the loop or after any Throwable. The flag is cleared first
                    // because startDelayTask arms only when it is false.
                    executor.mTimeTaskStatus = false;
                    executor.startDelayTask(ReportHandler.this, executor.mReportPolicy.getReportInterval());
                }

                //检查需要上报的数据大小，单次成批上报
                private int ensureReportSizeInternal(int config, int counter) {
                    // Picks the largest of 3×, 2× or 1× the configured size that the stored count
                    // reaches. With config 20, a count of 70 gives 60, 45 gives 40, and 30 or -1
                    // gives 20.
                    if (counter == -1) {
                        return config;
                    }
                    final int[] times = {3, 2};
                    final int timesSize = times.length;
                    for (int i = 0; i < timesSize; i++) {
                        int result = config * times[i];
                        if (counter >= result) {
                            return result;
                        }
                    }
                    return config;
                }
            };
            try {
                // If the executor throws instead of accepting the job, the flag is cleared and the
                // timer re-armed here.
                executor.getExecutors().networkIO().execute(command);
            } catch (Throwable e) {
                executor.mTimeTaskStatus = false;
                executor.startDelayTask(ReportHandler.this, executor.mReportPolicy.getReportInterval());
            }

        }
    }


    /**
     * synchronized makes the check-and-set of mTimeTaskStatus atomic between add() callers and the
     * network thread. Nothing is armed while offline, and handleMessage does not inspect msg.what.
     */
    private synchronized void startDelayTask(Handler handler, long duration) {
        if (!mTimeTaskStatus && hasNetwork()) {
            Utils.logd(TAG, "startDelayTask");
            mTimeTaskStatus = true;
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessageDelayed(msg, duration);
        }
    }


    private JobExecutors getExecutors() {
        return mExecutors;
    }
}
