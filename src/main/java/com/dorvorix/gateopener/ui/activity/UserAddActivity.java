/*
 * Form for adding a user, made of a serial number and a phone number, to a host. It checks that
 * both fields are filled, normalizes the serial through SmsConstants and rejects an entry whose
 * serial or phone is already in the cached USER_LIST. On success it appends the entry to the
 * cache, passes it to SmsConstants.addUser together with the host from the intent, and finishes
 * with RESULT_OK.
 */
package com.dorvorix.gateopener.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.base.BaseActivity;
import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.utils.ACache;
import com.dorvorix.gateopener.utils.FormatUtil;
import com.dorvorix.gateopener.utils.SmsConstants;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.dorvorix.gateopener.widgets.NormalTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAddActivity extends BaseActivity {
    @Bind(R.id.normal_bar)
    NormalTitleBar normalBar;
    @Bind(R.id.met_serial_numer)
    MaterialEditText metSerialNumer;
    @Bind(R.id.met_user_phone)
    MaterialEditText metUserPhone;
    @Bind(R.id.btn_ok)
    Button btnOk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_add;
    }

    private SmsHost smsHost;

    @Override
    public void initView(Bundle savedInstanceState) {
        normalBar.setTitleText(getString(R.string.str_add_host));
        normalBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read under the key "smsHost" and passed unchanged to addUser. It is null if the caller
        // sets no such extra.
        smsHost = (SmsHost) getIntent().getSerializableExtra("smsHost");
    }


    @OnClick(R.id.btn_ok)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                String userPhone = metUserPhone.getText().toString();
                String serialNum = metSerialNumer.getText().toString();
                if (FormatUtil.isEmpty(serialNum)) {
                    ToastUitl.showShort(getString(R.string.str_enter_serial));

                    ToastUitl.showShort("序列号不能为空");
                    return;
                }
                // The serial is normalized before the duplicate check, so it is compared against
                // stored series in the same normalized form.
                serialNum = SmsConstants.dealSerialNumer(serialNum);
                // The phone is not normalized and is compared exactly as typed.
                if (FormatUtil.isEmpty(userPhone)) {
                    ToastUitl.showShort(getString(R.string.str_enter_simcard));
                    return;
                }



                JSONArray userArr = ACache.get(mContext).getAsJSONArray("USER_LIST");
                // Each cached entry is checked serial first, then phone, and the first match stops
                // with its own toast. An entry missing either key throws a JSONException, which is
                // printed, and that entry is skipped.
                if (userArr != null && userArr.length() > 0) {
                    //判断序列号和电话号重复的Host添加不了。
                    for (int i = 0; i < userArr.length(); i++) {
                        try {
                            if (userArr.getJSONObject(i).get("series").equals(serialNum)) {
                                ToastUitl.showShort(getString(R.string.str_serial_exists));
                                return;
                            } else if (userArr.getJSONObject(i).get("phone").equals(userPhone)) {
                                ToastUitl.showShort(getString(R.string.str_simcard_exists));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                addUserToLocal(serialNum, userPhone);
                break;
        }
    }

    /**
     * Reads USER_LIST again, appends the new object and writes the whole array back. If the cache
     * is empty, it starts a new array. Then it calls addUser, reports RESULT_OK to the starting
     * activity and closes.
     */
    private void addUserToLocal(String serialNum, String userPhone) {
        ACache cache = ACache.get(this);
        JSONObject userJson = new JSONObject();
        try {
            userJson.put("series", serialNum);
            userJson.put("phone", userPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray userArr = cache.getAsJSONArray("USER_LIST");
        if (userArr == null)
            userArr = new JSONArray();
        userArr.put(userJson);
        cache.put("USER_LIST", userArr);
        SmsConstants.addUser(mContext,serialNum,userPhone,smsHost);
        setResult(RESULT_OK);
        finish();
    }
}
