/*
 * A started, unbound service that shows a draggable console window over other apps. On its first
 * start it inflates the console layout and registers a Watchdog with TianEye that appends each
 * received object's text to a ConsoleBuffer and redraws the TextView. It then wires the stop
 * button and adds the window through WindowManager. Dragging moves the window by subtracting the
 * touch-down offset inside the view from the raw screen position, and onDestroy removes the
 * window.
 */
package com.lorvelia.tianeye.watchdog;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lorvelia.tianeye.R;
import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.util.Utils;

import java.util.Observable;

public class WatchdogService extends Service {

    private static final String LOG_TAG = "TianEye-WatchdogService";

    private WindowManager windowManager = null;
    private View viFloatingWindow;
    private TextView txtConsole;

    private float mTouchStartX, mTouchStartY;
    private WindowManager.LayoutParams wmParams;
    private float x;
    private float y;

    private boolean isFloating;
    private boolean isServiceStop = false;//悬浮窗口是否停止
    private int statusBarHeight;//状态栏高度

    public static final String SERVICE_ACTION = "com.lorvelia.tianeye.watchdog.WatchdogService";
    public static boolean  isStop;

    @Override
    public void onCreate() {
        Utils.logd(LOG_TAG, "service onCreate");
        super.onCreate();
        // Read once here because every touch event subtracts it from the raw y.
        statusBarHeight = getStatusBarHeight();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utils.logd(LOG_TAG, "service onStart");
        // onStartCommand runs on each startService call. isFloating is never reset, so the view,
        // watchdog and window are created at most once per service instance.
        if(!isFloating){
            isFloating = true;
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent because the view is added straight to WindowManager with
            // wmParams as its layout.
            viFloatingWindow = inflater.inflate(R.layout.floating_watch_console, null);
            txtConsole = viFloatingWindow.findViewById(R.id.tv_console);
            // Lets the TextView scroll its own text without a ScrollView around it.
            txtConsole.setMovementMethod(ScrollingMovementMethod.getInstance());
            Button button = viFloatingWindow.findViewById(R.id.stop);
            // Declared final so the anonymous Watchdog can capture it. The buffer lives as long as
            // that watchdog.
            final ConsoleBuffer consoleBuffer = new ConsoleBuffer();
            TianEye.getInstance().addWatchdog(new Watchdog() {
                @Override
                public void update(Observable o, Object arg) {
                    consoleBuffer.append(arg.toString());
                    // Each update appends one line and then re-sets the whole buffer on the
                    // TextView, so the console shows at most the newest 65,536 characters.
                    consoleBuffer.printTo(txtConsole);
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(WatchdogService.this,"hhhhhh",Toast.LENGTH_SHORT).show();
                    // The broadcast carries action SERVICE_ACTION and isServiceStop=true so
                    // receivers learn the console was closed. stopSelf then leads to onDestroy,
                    // which removes the window.
                    Intent intent = new Intent();
                    intent.putExtra("isServiceStop",true);
                    intent.setAction(SERVICE_ACTION);
                    sendBroadcast(intent);
                    stopSelf();
                }
            });
            createFloatingWindow();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * The window and its touch listener are created once per service instance and the window is
     * removed in onDestroy.
     */
    private void createFloatingWindow(){
        //获取的是WindowManager
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        //创建一个LayoutParam实例
        wmParams = new WindowManager.LayoutParams();
        // With FLAG_NOT_FOCUSABLE the overlay does not take key focus, so the window underneath
        // keeps keyboard input.
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // TYPE_TOAST lets an app add a floating view without a host activity; Android 8 and later
        // use TYPE_APPLICATION_OVERLAY instead.
        wmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_TOAST;
        wmParams.gravity = Gravity.TOP;   // 调整悬浮窗口到top
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;  //悬浮窗口LayoutParams.MATCH_PARENT
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;  //悬浮窗口LayoutParams.WRAP_CONTENT
        wmParams.format = PixelFormat.RGBA_8888;  //透明
        windowManager.addView(viFloatingWindow, wmParams);

        //添加监听事件
        viFloatingWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: touch down at getY()=40 inside the view, then move to rawY=500 with a
                // 75 px status bar. wmParams.y becomes 500 - 75 - 40 = 385, so the grabbed point
                // stays under the finger.
                x = event.getRawX();
                y = event.getRawY() - statusBarHeight;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取初始位置
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updateViewPosition();
                        break;
                    case MotionEvent.ACTION_UP:
                        updateViewPosition();
                        // Offsets are cleared on release and set again by the next ACTION_DOWN.
                        mTouchStartX = mTouchStartY = 0;
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is what makes the later MOVE and UP
                // events of the gesture arrive here.
                return true;
            }

        });

    }

    //状态栏的高度
    public int getStatusBarHeight(){
        //获得这个view当前显示的所有的内容展示到哪个位置，上移会跟顶端重复，所以要减去准确的状态栏高度
        int statusBarHeight = 25;//默认为25
        // getIdentifier returns 0 when the framework dimen is not found, and then the 25 px
        // default stays. That default is raw pixels, not dp.
        @SuppressLint("InternalInsetResource")
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    //刷新可瘦窗口显示
    private void updateViewPosition() {
        //更新浮动窗口位置参数
        wmParams.x = (int) (x - mTouchStartX);//相对与屏幕左上角的位置
        wmParams.y = (int) (y - mTouchStartY);//微调,相对于屏幕左上角的位置
        // viFloatingWindow is set to null in onDestroy, so no layout update is made after removal.
        if (viFloatingWindow != null) {
            //刷新显示
            windowManager.updateViewLayout(viFloatingWindow, wmParams);
        }
    }

    @Override
    public void onDestroy() {
        // Both are null if the service is destroyed before onStartCommand ever created the window,
        // so nothing is removed.
        if (windowManager != null && viFloatingWindow != null) {
            windowManager.removeView(viFloatingWindow);
            viFloatingWindow = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service runs only through startService.
        return null;
    }
}
