/*
 * Settings screen for two channels of alarm text messages. Each channel has a main switch that
 * shows or hides its action row, a second switch for SMS notification, and two text fields. The
 * switches only record their state in flags or toggle visibility, and nothing is sent until a send
 * button is pressed. click then reads the fields or flags for that button and passes them, with
 * the SmsHost taken from the intent, to SmsConstants.setAlertMsg. initView must run before any
 * click, since it loads smsHost and installs the listeners that keep the flags current.
 */
package com.dorvorix.gateopener.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.base.BaseActivity;
import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.utils.FormatUtil;
import com.dorvorix.gateopener.utils.SmsConstants;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.dorvorix.gateopener.widgets.NormalTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.suke.widget.SwitchButton;

/**
 * 报警信息相关页面
 */
public class SettingAlertMsgActivity extends BaseActivity {


    /**
     * Read from the "smsHost" intent extra in initView and passed unchanged to every setAlertMsg
     * call; it stays null if the extra is absent.
     */
    private SmsHost smsHost;
    @Bind(R.id.normal_bar)
    NormalTitleBar normalBar;
    @Bind(R.id.switch_button1)
    SwitchButton switchButton1;
    @Bind(R.id.met_msg1)
    MaterialEditText metMsg1;

    @Bind(R.id.switch_button11)
    SwitchButton switchButton11;

    @Bind(R.id.ll_action)
    LinearLayout llAction;

    @Bind(R.id.switch_button2)
    SwitchButton switchButton2;
    @Bind(R.id.met_msg2)
    MaterialEditText metMsg2;

    @Bind(R.id.switch_button22)
    SwitchButton switchButton22;

    @Bind(R.id.ll_action2)
    LinearLayout llAction2;

    @Bind(R.id.met_msg11)
    MaterialEditText metMsg11;

    @Bind(R.id.met_msg22)
    MaterialEditText metMsg22;

    @Bind(R.id.btn_send1)
    Button btnSend1;
    @Bind(R.id.btn_send2)
    Button btnSend2;

    @Bind(R.id.btn_send11)
    Button btnSend11;
    @Bind(R.id.btn_send22)
    Button btnSend22;

    private boolean openFlag1 = false;
    /**
     * These flags are changed only by the switch listeners set in initView. The notification send
     * buttons submit their values exactly as stored.
     */
    private boolean openFlag11 = false;

    private boolean openFlag2 = false;
    private boolean openFlag22 = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_alert_msg;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        smsHost = (SmsHost) getIntent().getSerializableExtra("smsHost");
        normalBar.setTitleText(getString(R.string.str_set_alarm_sms));
        normalBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Turning a main switch off hides its action row with GONE, so the row takes no layout
        // space. Turning it on shows the row again.
        switchButton1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                openFlag1 = isChecked;
                llAction.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        switchButton2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                openFlag2 = isChecked;
                llAction2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Unlike the main switches, these only store their state. The value takes effect only when
        // btn_send11 or btn_send22 is pressed.
        switchButton11.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                openFlag11 = isChecked;
            }
        });
        switchButton22.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                openFlag22 = isChecked;
            }
        });
    }


    @OnClick({R.id.btn_send1, R.id.btn_send11, R.id.btn_send2, R.id.btn_send22})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_send1:
                // The only rejected case is when both fields are empty. The early return also
                // skips the success toast.
                if (FormatUtil.isEmpty(metMsg1.getText().toString()) && FormatUtil.isEmpty(metMsg11.getText().toString())) {
                    showShortToast(getString(R.string.str_pls_enter_sms));
                    return;
                }
                if (!FormatUtil.isEmpty(metMsg1.getText().toString()))
                    SmsConstants.setAlertMsg(mContext, "TEXT1O", metMsg1.getText().toString(), smsHost);
                if (!FormatUtil.isEmpty(metMsg11.getText().toString()))
                    SmsConstants.setAlertMsg(mContext, "TEXT1C", metMsg11.getText().toString(), smsHost);
                ToastUitl.showShort(getString(R.string.str_success));
                break;
            // Sends the stored notification flag for channel one with no check of the text fields.
            case R.id.btn_send11://短信通知开关
                SmsConstants.setAlertMsg(mContext, openFlag11, smsHost);
                ToastUitl.showShort(getString(R.string.str_success));
                break;
            case R.id.btn_send2:
                if (FormatUtil.isEmpty(metMsg2.getText().toString()) && FormatUtil.isEmpty(metMsg22.getText().toString())) {
                    showShortToast(getString(R.string.str_pls_enter_sms));
                    return;
                }
                if (!FormatUtil.isEmpty(metMsg2.getText().toString()))
                SmsConstants.setAlertMsg(mContext, "TEXT2O", metMsg2.getText().toString(), smsHost);
                if (!FormatUtil.isEmpty(metMsg22.getText().toString()))
                    SmsConstants.setAlertMsg(mContext, "TEXT2C", metMsg22.getText().toString(), smsHost);
                ToastUitl.showShort(getString(R.string.str_success));
                break;
            // Works like btn_send11, but sends the second channel's notification flag.
            case R.id.btn_send22://短信通知开关
                SmsConstants.setAlertMsg(mContext, openFlag22, smsHost);
                ToastUitl.showShort(getString(R.string.str_success));
                break;
        }
    }


}
