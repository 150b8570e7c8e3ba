/*
 * Shows the extended control menu for one SMS-driven host device, and each row turns into a
 * command for that host. Commands that need a yes or no are asked through a confirmation dialog,
 * and only its confirm button calls the matching SmsConstants method. Password and reset changes
 * are also written into the cached host list under "SMS_HOST", found by phone number. Settings
 * that need their own screen start an activity and pass the host under the key "smsHost". A switch
 * shows or hides the advanced-settings block.
 */
package com.dorvorix.gateopener.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.base.BaseFragment;
import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.ui.dialog.DialogSettingPwd;
import com.dorvorix.gateopener.utils.ACache;
import com.dorvorix.gateopener.utils.JsonUtils;
import com.dorvorix.gateopener.utils.SmsConstants;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.suke.widget.SwitchButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsMoreControlFragment extends BaseFragment{

    @Bind(R.id.ll_recover)
    LinearLayout llRecover;
    @Bind(R.id.ll_setting_user_pwd)
    LinearLayout llSettingUserPwd;
    @Bind(R.id.ll_setting_user_phone)
    LinearLayout llSettingUserPhone;
    @Bind(R.id.ll_setting_user_call_auth)
    LinearLayout llSettingUserCallAuth;
    @Bind(R.id.ll_setting_jdx_close_time)
    LinearLayout llSettingJdxCloseTime;
    @Bind(R.id.ll_search_signal)
    LinearLayout llSearchSignal;
    @Bind(R.id.ll_setting_jdq_change_msg)
    LinearLayout llSettingJdqChangeMsg;
    @Bind(R.id.switch_button)
    SwitchButton switchButton;
    @Bind(R.id.ll_guard)
    LinearLayout llGuard;
    @Bind(R.id.ll_advance_setting)
    LinearLayout llAdvanceSetting;
    @Bind(R.id.ll_setting_alert_msg)
    LinearLayout llSettingAlertMsg;
    @Bind(R.id.ll_cancel_guard)
    LinearLayout llCancelGuard;

    /**
     * The device every command and cache update acts on; handlers change its password in place
     * before it is serialized back into the cache.
     */
    private SmsHost smsHost;

    /**
     * The host is stored on the field, so every handler below acts on this same instance, and in
     * the arguments, from which initView takes it again when the system recreates the fragment.
     */
    public static SmsMoreControlFragment getInstance(SmsHost smsHost){
        SmsMoreControlFragment sf = new SmsMoreControlFragment();
        sf.smsHost = smsHost;
        Bundle args = new Bundle();
        args.putSerializable("sms_host", smsHost);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_more_control;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The host is read from the arguments that getInstance wrote, so a fragment built any
        // other way has null arguments and fails here.
        smsHost = (SmsHost) getArguments().getSerializable("sms_host");
        // The switch only toggles the advanced block; its starting visibility comes from the
        // layout until the first change.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                llAdvanceSetting.setVisibility(isChecked? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * These ten ids match the views that the binder wires to click; the switch and the advanced
     * container are not listed and never reach this method.
     */
    @OnClick({R.id.ll_cancel_guard, R.id.ll_recover, R.id.ll_setting_user_pwd
            , R.id.ll_setting_user_phone, R.id.ll_setting_user_call_auth, R.id.ll_setting_jdx_close_time, R.id.ll_search_signal
            , R.id.ll_setting_jdq_change_msg ,R.id.ll_guard, R.id.ll_setting_alert_msg})
    public void click(View view){
        // Declared once and rebuilt in each activity-launching case, so one case's extras never
        // carry over to another.
        Bundle bundle;
        switch (view.getId()){
            case R.id.ll_recover:
                // Confirmation pattern shared by reset, arm, disarm and signal query: the prompt
                // is the confirm prefix, the action name and a question mark, the left button
                // cancels and the right one issues the command.
                final MaterialDialog resetDialog = new MaterialDialog(mContext);
                String resetTips = getString(R.string.confirm_prefix) + getString(R.string.str_reset) + "?";
                resetDialog.content(resetTips)
                        .title(getString(R.string.info))
                        .btnText(getString(R.string.str_cancel),getString(R.string.str_sure))
                        .show();
                // The first listener belongs to the cancel button and only dismisses; the second
                // belongs to the confirm button.
                resetDialog.setOnBtnClickL(new OnBtnClickL() {
                                               @Override
                                               public void onBtnClick() {
                                                   resetDialog.dismiss();
                                               }
                                           },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The reset command is sent first, and then the local record is
                                // brought in line with it.
                                SmsConstants.resetHost(mContext,smsHost);
                                resetDialog.dismiss();
                                ACache cache = ACache.get(mContext);
                                JSONArray hostArr = cache.getAsJSONArray("SMS_HOST");
                                // The fixed password is set on the host object before it is
                                // serialized, so the rewritten cache entry holds it.
                                smsHost.setPassword("1234");
                                // Each cached entry whose phone equals this host's phone is
                                // replaced by a fresh serialization of the host. A JSONException
                                // on one entry is printed and the loop goes on to the next.
                                for(int i = 0; i < hostArr.length(); i++){
                                    JSONObject jsonObject = null;
                                    try {
                                        if(hostArr.getJSONObject(i).get("phone").equals(smsHost.getPhone())){
                                            jsonObject  = new JSONObject(JsonUtils.toJson(smsHost));
                                            hostArr.put(i, jsonObject);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The changed array is written back under the same key it was read
                                // from.
                                cache.put("SMS_HOST",hostArr);
                                ToastUitl.showShort(getString(R.string.str_success));
                            }
                        });
                // With back-press and outside taps disabled, the dialog closes only through one of
                // its two buttons.
                resetDialog.setCancelable(false);
                resetDialog.setCanceledOnTouchOutside(false);
                break;
            // Same confirmation flow as reset, but confirming sends the arm command and leaves the
            // cache untouched.
            case R.id.ll_guard:
                final MaterialDialog guardDialog = new MaterialDialog(mContext);
                String guardTips = getString(R.string.confirm_prefix) + getString(R.string.str_arm) + "?";
                guardDialog.content(guardTips)
                        .title(getString(R.string.info))
                        .btnText(getString(R.string.str_cancel),getString(R.string.str_sure))
                        .show();
                guardDialog.setOnBtnClickL(new OnBtnClickL() {
                                               @Override
                                               public void onBtnClick() {
                                                   guardDialog.dismiss();
                                               }
                                           },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                SmsConstants.guard(mContext,smsHost);
                                guardDialog.dismiss();
                                ToastUitl.showShort(getString(R.string.str_success));
                            }
                        });
                guardDialog.setCancelable(false);
                guardDialog.setCanceledOnTouchOutside(false);
                break;
            // Disarm follows the arm flow exactly, calling cancelGuard instead.
            case R.id.ll_cancel_guard:
                final MaterialDialog cancelGuardDialog = new MaterialDialog(mContext);
                String cancelGuardTips = getString(R.string.confirm_prefix) + getString(R.string.str_disarm) + "?";
                cancelGuardDialog.content(cancelGuardTips)
                        .title(getString(R.string.info))
                        .btnText(getString(R.string.str_cancel),getString(R.string.str_sure))
                        .show();
                cancelGuardDialog.setOnBtnClickL(new OnBtnClickL() {
                                               @Override
                                               public void onBtnClick() {
                                                   cancelGuardDialog.dismiss();
                                               }
                                           },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                SmsConstants.cancelGuard(mContext,smsHost);
                                cancelGuardDialog.dismiss();
                                ToastUitl.showShort(getString(R.string.str_success));
                            }
                        });
                cancelGuardDialog.setCancelable(false);
                cancelGuardDialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.ll_setting_user_pwd:
                // The dialog gets the host and calls submit with the old and new passwords. The
                // change command is sent with both, and then the cache entry is rewritten with the
                // new one.
                DialogSettingPwd settingPwd = new DialogSettingPwd(mContext, smsHost, new DialogSettingPwd.OnSubmitListener() {
                    @Override
                    public void submit(String oldPwd, String newPwd) {
                        SmsConstants.modifyPwd(mContext,smsHost,oldPwd,newPwd);
                        ACache cache = ACache.get(mContext);
                        JSONArray hostArr = cache.getAsJSONArray("SMS_HOST");
                        // The new password is stored locally as soon as the command call returns,
                        // the same way the reset case stores its fixed value.
                        smsHost.setPassword(newPwd);
                        for(int i = 0; i < hostArr.length(); i++){
                            try {
                                if(hostArr.getJSONObject(i).get("phone").equals(smsHost.getPhone())){
                                    JSONObject jsonObject  = new JSONObject(JsonUtils.toJson(smsHost));
                                    hostArr.put(i, jsonObject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        cache.put("SMS_HOST",hostArr);
                        ToastUitl.showShort(getString(R.string.str_success));
                    }
                });
                settingPwd.setCancelable(false);
                settingPwd.setCanceledOnTouchOutside(false);
                settingPwd.show();
                break;
            // These screens get the host under "smsHost", a different key from the "sms_host"
            // argument this fragment reads.
            case R.id.ll_setting_user_phone:
                bundle = new Bundle();
                bundle.putSerializable("smsHost",smsHost);
                startActivity(UserListActivity.class,bundle);
                break;
            case R.id.ll_setting_user_call_auth:
                // The order of these labels sets the mapping: index 0 allows all numbers, index 1
                // allows only authorized numbers.
                final String [] CALL_AUTH = {getString(R.string.str_allow_all_numbers),getString(R.string.str_allow_authorized_numbers)};
                final ActionSheetDialog callAuthDialog = new ActionSheetDialog(mContext, CALL_AUTH,null);
                callAuthDialog.title(getString(R.string.str_select)).cancelText(getString(R.string.str_cancel)).
                        titleTextSize_SP(14.5f).show();
                callAuthDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Any position other than 0 is treated as the authorized-numbers choice,
                        // so adding a third label would also pick that branch.
                        if(position == 0){
                            SmsConstants.setSmsControlJdqAll(mContext,smsHost);
                        }else{
                            SmsConstants.setSmsControlJdqPhone(mContext,smsHost);
                        }
                        callAuthDialog.dismiss();
                    }
                });
                break;
            // Relay close time is set on its own screen, which gets the same host extra.
            case R.id.ll_setting_jdx_close_time:
                bundle = new Bundle();
                bundle.putSerializable("smsHost",smsHost);
                startActivity(SettingJdqTimeActivity.class,bundle);
                break;
            // Signal query uses the standard confirmation flow, and confirming sends the query
            // command for this host.
            case R.id.ll_search_signal:
                final MaterialDialog searchDialog = new MaterialDialog(mContext);
                String searchTips = getString(R.string.confirm_prefix) + getString(R.string.str_signal_enquiry) +"?";
                searchDialog.content(searchTips)
                        .title(getString(R.string.info))
                        .btnText(getString(R.string.str_cancel),getString(R.string.str_sure))
                        .show();
                searchDialog.setOnBtnClickL(new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                    searchDialog.dismiss();
                                                }
                                            },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                SmsConstants.searchSignal(mContext,smsHost);
                                searchDialog.dismiss();
                                ToastUitl.showShort(getString(R.string.str_success));
                            }
                        });
                searchDialog.setCancelable(false);
                searchDialog.setCanceledOnTouchOutside(false);
                break;
            // Relay change message and alert message are each edited in their own activity, which
            // gets the host under "smsHost".
            case R.id.ll_setting_jdq_change_msg:
                bundle = new Bundle();
                bundle.putSerializable("smsHost",smsHost);
                startActivity(SettingJdqChangeActivity.class,bundle);
                break;
            case R.id.ll_setting_alert_msg:
                bundle = new Bundle();
                bundle.putSerializable("smsHost", smsHost);
                startActivity(SettingAlertMsgActivity.class,bundle);
                break;
        }
    }
}
