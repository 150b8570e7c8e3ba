/*
 * Relay setting screen. A switch records the chosen state in openFlag, and the OK button asks for
 * confirmation in a dialog before passing that state and the host from the intent to
 * SmsConstants.setJdqChangeMsg. Toggling the switch sends nothing; only the dialog's confirm
 * button sends.
 */
package com.dorvorix.gateopener.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.base.BaseActivity;
import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.utils.SmsConstants;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.dorvorix.gateopener.widgets.NormalTitleBar;
import com.suke.widget.SwitchButton;

/**
 * 继电器操作提示
 */
public class SettingJdqChangeActivity extends BaseActivity {


    @Bind(R.id.normal_bar)
    NormalTitleBar normalBar;
    @Bind(R.id.switch_button)
    SwitchButton switchButton;

    /**
     * Changed only by the switch listener. It stays false until the user toggles the switch and is
     * read when the confirm button runs.
     */
    private boolean openFlag = false;//开关状态

    /**
     * Read from the "smsHost" intent extra in initView; it is null if the extra is missing.
     */
    private SmsHost smsHost;

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_jdq_change;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        smsHost = (SmsHost) getIntent().getSerializableExtra("smsHost");
        normalBar.setTitleText(getString(R.string.str_relay));
        normalBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                openFlag = isChecked;
            }
        });
    }


    @OnClick(R.id.btn_ok)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_ok://提交设置
                // dialog is final so both button callbacks can dismiss it. The prompt is built as
                // the confirm prefix, a space, the relay label and a question mark.
                final MaterialDialog dialog = new MaterialDialog(mContext);
                String tips = getString(R.string.confirm_prefix) + " " + getString(R.string.str_relay) + "?";
                dialog.content(tips)
                        .title(getString(R.string.info))
                        .btnText(getString(R.string.str_cancel), getString(R.string.str_sure)
                        )
                        .show();
                // The first listener belongs to the cancel button and the second to the confirm
                // button, matching the order of the labels passed to btnText above.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // openFlag is read when confirm is pressed, not when the dialog
                                // opened, so the switch value at that moment is what gets sent.
                                SmsConstants.setJdqChangeMsg(mContext, openFlag, smsHost);
                                dialog.dismiss();
                                ToastUitl.showShort(getString(R.string.str_success));
                            }
                        }
                );
                // Together these stop back presses and outside taps from closing the dialog, so
                // the user must pick one of its two buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                break;
        }
    }


}
