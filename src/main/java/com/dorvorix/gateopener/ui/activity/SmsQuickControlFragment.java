/*
 * Places a phone call to the stored host, either on a tap or when the device is shaken, and asks
 * for confirmation before running the connect or disconnect action through SmsConstants. An
 * accelerometer listener detects the shake. initView registers it, restart registers it again when
 * the page is visible and the switch is on, and stop removes it. On a shake, a worker thread posts
 * three messages half a second apart to mHandler. The handler vibrates, animates the top and
 * bottom halves apart and back together, and then calls onCall. The isShake flag blocks a new
 * sequence until the last message clears it. The host comes from the arguments that getInstance
 * sets.
 */
package com.dorvorix.gateopener.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.base.BaseFragment;
import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.utils.SmsConstants;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.suke.widget.SwitchButton;

public class SmsQuickControlFragment extends BaseFragment implements SensorEventListener {
    /**
     * Message codes for the shake sequence. The thread in onSensorChanged posts them in the order
     * START, AGAIN, END.
     */
    private static final int START_SHAKE = 0x01;
    private static final int AGAIN_SHAKE = 0x02;
    private static final int END_SHAKE = 0x03;
    /**
     * Passed to requestPermissions in onCall and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;
    @Bind(R.id.main_shake_top)
    ImageView mainShakeTop;
    @Bind(R.id.main_shake_top_line)
    ImageView mainShakeTopLine;
    @Bind(R.id.main_linear_top)
    LinearLayout mainLinearTop;
    @Bind(R.id.main_shake_bottom_line)
    ImageView mainShakeBottomLine;
    @Bind(R.id.main_shake_bottom)
    ImageView mainShakeBottom;
    @Bind(R.id.main_linear_bottom)
    LinearLayout mainLinearBottom;
    @Bind(R.id.ll_action_group)
    LinearLayout llActionGroup;
    @Bind(R.id.switch_button)
    SwitchButton switchButton;

    private SensorManager mSensorManager;
    private Vibrator mVibrator;
    private Sensor mAccelerometerSensor;
    private SoundPool mSoundPool;
    /**
     * Set true when a shake crosses the threshold and cleared only by END_SHAKE, so further shakes
     * during the roughly one-second sequence are ignored.
     */
    private boolean isShake = false;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. The
     * view changes in handleMessage depend on that thread being the UI thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_SHAKE:
                    mVibrator.vibrate(300);
                    mainShakeTopLine.setVisibility(View.VISIBLE);
                    mainShakeBottomLine.setVisibility(View.VISIBLE);
                    // Opens the two halves, so each moves half its own height away from the
                    // centre.
                    startAnimation(false);
                    break;
                case AGAIN_SHAKE:
                    mVibrator.vibrate(300);
                    break;
                case END_SHAKE:
                    // Cleared before the halves close and the call starts, so the next shake can
                    // begin a new sequence.
                    isShake = false;
                    startAnimation(true);
                    onCall(smsHost.getPhone());
                    break;

            }
        }
    };

    /**
     * ACTION_CALL dials at once, with no dialer confirmation, and needs CALL_PHONE. onCall checks
     * that permission on API 23 and above before coming here.
     */
    private void callDirectly(String mobile) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_CALL);
        i.setData(Uri.parse("tel:" + mobile));
        mContext.startActivity(i);
    }


    /**
     * The offsets are fractions of each view's own height. Opening moves the top half from 0 to
     * -0.5 (up by half its height) and the bottom half from 0 to 0.5. With isBack the two run from
     * those positions back to 0. Both animations take 200 ms.
     */
    private void startAnimation(boolean isBack) {
        float y0top = 0.0f;
        float y1top = 0.0f;
        float y0bottom = 0.0f;
        float y1bottom = 0.0f;
        if (isBack) {
            y0top = -0.5f;
            y1top = 0.0f;
            y0bottom = 0.5f;
            y1bottom = 0.0f;
        } else {
            y0top = 0.0f;
            y1top = -0.5f;
            y0bottom = 0.0f;
            y1bottom = 0.5f;

        }


        /**
         * 上下两片树叶位移动画
         */
        TranslateAnimation mTranslateAnimationTop = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, y0top,
                Animation.RELATIVE_TO_SELF, y1top);
        // 设置动画执行时间
        mTranslateAnimationTop.setDuration(200);
        // fillAfter keeps each half at its final offset, so the opened halves stay apart until the
        // back animation moves them.
        mTranslateAnimationTop.setFillAfter(true);

        TranslateAnimation mTranslateAnimationBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, y0bottom,
                Animation.RELATIVE_TO_SELF, y1bottom);
        // 设置动画执行时间
        mTranslateAnimationBottom.setDuration(200);
        mTranslateAnimationBottom.setFillAfter(true);

        // Only the closing animation hides the two lines, and only once the halves meet again.
        // Hiding them earlier would show the gap without its edges.
        if (isBack) {
            mTranslateAnimationBottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mainShakeTopLine.setVisibility(View.GONE);
                    mainShakeBottomLine.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
        }
        mainLinearTop.startAnimation(mTranslateAnimationTop);
        mainLinearBottom.startAnimation(mTranslateAnimationBottom);

    }

    /**
     * On API 23 and above without CALL_PHONE, it requests the permission and returns without
     * dialling. The permission result does not place this call, so the user has to tap or shake
     * again.
     */
    public void onCall(String mobile) {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                return;
            } else {//有权限，调用系统打电话
                callDirectly(mobile);
            }
        } else {
            callDirectly(mobile);
            //系统版本小于23
        }


    }


    /**
     * ll_call dials the host straight away. Connect and disconnect each open a two-button dialog:
     * the first button (cancel) only dismisses it, and the second (sure) runs the SmsConstants
     * action for smsHost and then shows a success toast.
     */
    @OnClick({R.id.ll_call, R.id.ll_connect, R.id.ll_disconnect})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_call:
                onCall(smsHost.getPhone());
                break;
            case R.id.ll_connect:
                final MaterialDialog connectDialog = new MaterialDialog(mContext);
                // The prompt is built by joining the confirm prefix, the switch-on text and a
                // question mark.
                String connectTips = getString(R.string.confirm_prefix) + getString(R.string.str_switch_on) + "?";
                connectDialog.content(connectTips)
                        .title(getString(R.string.info))
                        .btnText(getString(R.string.str_cancel), getString(R.string.str_sure))
                        .show();

                connectDialog.setOnBtnClickL(new OnBtnClickL() {
                                           @Override
                                           public void onBtnClick() {
                                               connectDialog.dismiss();
                                           }
                                       },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Runs only after the user confirms, and uses the smsHost field
                                // that getInstance and initView set.
                                SmsConstants.setJdqConnect(mContext, smsHost);
                                connectDialog.dismiss();
                                ToastUitl.showShort(getString(R.string.str_success));
                            }
                        });
                break;
            case R.id.ll_disconnect:
                final MaterialDialog disconnectDialog = new MaterialDialog(mContext);
                String disconnectTips = getString(R.string.confirm_prefix) + getString(R.string.str_switch_off) + "?";
                disconnectDialog.content(disconnectTips)
                        .title(getString(R.string.info))
                        .btnText(getString(R.string.str_cancel), getString(R.string.str_sure))
                        .show();

                disconnectDialog.setOnBtnClickL(new OnBtnClickL() {
                                           @Override
                                           public void onBtnClick() {
                                               disconnectDialog.dismiss();
                                           }
                                       },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The off action mirrors the connect branch and is also run only
                                // after confirmation.
                                SmsConstants.setJdqDiconnect(mContext, smsHost);
                                disconnectDialog.dismiss();
                                ToastUitl.showShort(getString(R.string.str_success));
                            }
                        });

                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // The CALL_PHONE result is read but nothing is done with it. Other request codes
                // go to the superclass.
                int i = grantResults[0];
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * getInstance sets this field, and initView replaces it with the copy from the arguments.
     */
    private SmsHost smsHost;


    /**
     * The host goes on the field and into the arguments; initView takes it from the arguments, so
     * a fragment that the system recreates still has it. The click handlers and END_SHAKE read the
     * field.
     */
    public static SmsQuickControlFragment getInstance(SmsHost smsHost) {
        SmsQuickControlFragment sf = new SmsQuickControlFragment();
        sf.smsHost = smsHost;
        Bundle args = new Bundle();
        args.putSerializable("sms_host", smsHost);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_quick_control;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Needs the arguments that getInstance creates. A fragment built another way has no
        // arguments, and this line fails.
        smsHost = (SmsHost) getArguments().getSerializable("sms_host");
        // A single-stream pool on the system stream, released in onDestroyView.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // The lines stay hidden until a shake opens the halves.
        mainShakeTopLine.setVisibility(View.GONE);
        mainShakeBottomLine.setVisibility(View.GONE);
        mSensorManager = (SensorManager) mContext
                .getSystemService(Context.SENSOR_SERVICE);

        if (mSensorManager != null) {
            // 获取加速度传感器
            mAccelerometerSensor = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                // 注册事件监听器
                mSensorManager.registerListener(this, mAccelerometerSensor,
                        SensorManager.SENSOR_DELAY_UI);
            }
        }


        // Switching on registers the accelerometer again through restart, and switching off
        // removes it through stop. restart also checks that the switch is on.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    restart();
                } else {
                    stop();
                }

            }
        });

    }


    /**
     * Removes only the accelerometer registration. It is called on stop, on hide and when the
     * switch is turned off.
     */
    public void stop() {
        // 取消监听器
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this, mAccelerometerSensor);
        }
    }

    /**
     * The listener is re-registered only if the last visibility hint said this page is shown and
     * the switch is on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userVisiable) {
            restart();
        }
    }

    /**
     * Unregistering here means shakes are not handled while the fragment is stopped. onResume
     * registers again if the page is visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        stop();
    }

    /**
     * The pool is created again in initView, so it lives only as long as the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSoundPool.release();
    }

    /**
     * Holds the last visibility hint. It starts as true, so a fragment that never receives a hint
     * still registers on resume.
     */
    private boolean userVisiable = true;

    /**
     * Registers the listener when the page becomes visible and removes it when the page is hidden.
     * It also stores the flag so that onResume can check it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisiable = isVisibleToUser;
        if (isVisibleToUser) {
            restart();
        } else {
            stop();
        }


    }

    /**
     * Looks the sensor manager up again when it is still null, for example when the hint arrives
     * before initView. Registers nothing while the shake switch is off.
     */
    public void restart() {
        // A null switchButton means the views are not bound yet, and the switch is then treated as
        // on.
        if (getActivity() != null && (switchButton == null || switchButton.isChecked())) {
            if (mSensorManager == null) {
                mSensorManager = (SensorManager) getActivity()
                        .getSystemService(Context.SENSOR_SERVICE);
            }
            if (mSensorManager != null) {

                // 获取加速度传感器
                mAccelerometerSensor = mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (mAccelerometerSensor != null) {

                    // 注册事件监听器
                    mSensorManager.registerListener(this, mAccelerometerSensor,
                            SensorManager.SENSOR_DELAY_UI);

                }
            }
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each axis is tested on its own, in m/s² with gravity included, against a threshold of 30
        // (about three times gravity). For example, x=35 triggers a shake, while x=25, y=20, z=9.8
        // does not, even though the combined magnitude is above 30.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // x轴方向的重力加速度，向右为正
            float x = event.values[0];
            // y轴方向的重力加速度，向前为正
            float y = event.values[1];
            // z轴方向的重力加速度，向上为正
            float z = event.values[2];
            int medumValue = 30;// 摇一摇触发阈值
            if (Math.abs(x) > medumValue || Math.abs(y) > medumValue
                    || Math.abs(z) > medumValue) {
                if (!isShake) {
                    isShake = true;
                    // The sleeps happen on this thread, not the UI thread. START arrives at about
                    // 0 ms, AGAIN at about 500 ms and END at about 1000 ms.
                    Thread thread = new Thread() {

                        @Override
                        public void run() {
                            super.run();
                            try {
                                // 新建一个线程，分三次执行摇一摇的3个动作
                                mHandler.obtainMessage(START_SHAKE)
                                        .sendToTarget(); // 向消息队列中加入START_SHAKE
                                Thread.sleep(500); // 线程暂停0.5秒，单位毫秒
                                mHandler.obtainMessage(AGAIN_SHAKE)
                                        .sendToTarget(); // 向消息队列中加入AGAIN_SHAKE
                                Thread.sleep(500); // 线程暂停0.5秒，单位毫秒
                                mHandler.obtainMessage(END_SHAKE).sendToTarget(); // 向消息队列中加入END_SHAKE
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start(); // 启动线程
                }
            }
        }
    }

    /**
     * Accuracy changes do not affect shake detection.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

}
