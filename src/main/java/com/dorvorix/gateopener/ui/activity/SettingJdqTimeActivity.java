/*
 * Screen where the user enters the relay close time for one host. initView takes the host from the
 * "smsHost" extra and sets the title and the back action. Tapping OK checks that the field is not
 * empty and asks for confirmation. Only the confirming button hands the typed text and the host to
 * SmsConstants.setJdqTime and shows a success toast.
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
import com.dorvorix.gateopener.utils.FormatUtil;
import com.dorvorix.gateopener.utils.SmsConstants;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.dorvorix.gateopener.widgets.NormalTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 继电器动作时间
 */
public class SettingJdqTimeActivity extends BaseActivity {

    @Bind(R.id.normal_bar)
    NormalTitleBar normalBar;
    @Bind(R.id.met_time)
    MaterialEditText metTime;

    private SmsHost smsHost;

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_jdq_time;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Null when the extra is missing; it is handed on as it is.
        smsHost = (SmsHost) getIntent().getSerializableExtra("smsHost");
        normalBar.setTitleText(getString(R.string.str_relay_close_time));
        normalBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_ok://提交设置
                final String time = metTime.getText().toString();
                // Only an empty field is refused; any other text, spaces included, goes on
                // unchanged.
                if (FormatUtil.isEmpty(time)) {
                    ToastUitl.showShort(getString(R.string.str_enter) + " " + getString(R.string.str_relay_close_time));
                    return;
                }
                final MaterialDialog dialog = new MaterialDialog(mContext);
                String tips = getString(R.string.confirm_prefix) + getString(R.string.str_relay_close_time) + "?";
                dialog.content(tips)
                        .title(getString(R.string.info))
                        .btnText(getString(R.string.str_cancel), getString(R.string.str_sure))
                        .show();
                // The first listener answers the left button, labelled cancel, and the second the
                // sure button, following the order given to btnText.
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
                                SmsConstants.setJdqTime(mContext, time, smsHost);
                                dialog.dismiss();
                                // The toast follows the call whatever it did, as setJdqTime
                                // returns nothing.
                                ToastUitl.showShort(getString(R.string.str_success));
                            }
                        }
                );
                // With both off, back and taps outside can't close the dialog, so it ends only
                // through one of its two buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                break;
        }
    }
}
