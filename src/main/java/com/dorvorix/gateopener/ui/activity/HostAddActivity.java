/*
 * Collects a new SMS-controlled host (type, name, phone, password) and appends it as a JSON object
 * to the "SMS_HOST" array held in ACache. The type row opens a list dialog that fills hostType.
 * The OK button validates the fields, rejects a phone already in the array, then goes through
 * addHostToLocalWithPermission, which on API 23+ saves only when storage write permission is
 * already granted. After saving, the new array length decides which screen comes next.
 */
package com.dorvorix.gateopener.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.base.AppManager;
import com.dorvorix.gateopener.base.BaseActivity;
import com.dorvorix.gateopener.utils.ACache;
import com.dorvorix.gateopener.utils.FormatUtil;
import com.dorvorix.gateopener.utils.SmsConstants;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.dorvorix.gateopener.widgets.NormalTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostAddActivity extends BaseActivity {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_WRITE_STORAGE = 123;
    @Bind(R.id.tv_host_type)
    TextView tvHostType;
    @Bind(R.id.ll_host_type)
    LinearLayout llHostType;
    @Bind(R.id.met_host_name)
    MaterialEditText metHostName;
    @Bind(R.id.met_host_phone)
    MaterialEditText metHostPhone;
    @Bind(R.id.met_host_pwd)
    MaterialEditText metHostPwd;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.normal_bar)
    NormalTitleBar normalBar;
    private boolean oneHost = false;
    /**
     * Set only by the type dialog; if the user never picks a type, the saved host keeps this
     * initial value.
     */
    private String hostType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_host_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        normalBar.setTitleText(getString(R.string.str_add_host));
        normalBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        oneHost = getIntent().getBooleanExtra("one_host", false);
    }

    @OnClick({R.id.ll_host_type, R.id.btn_ok})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_host_type:
                // The dialog rows and the chosen label both come from SmsConstants.HOST_TYPE_LIST,
                // so a row position indexes that same array.
                final NormalListDialog dialog = new NormalListDialog(mContext, SmsConstants.HOST_TYPE_LIST);
                dialog.title("请选择")
                        .layoutAnimation(null)
                        .show();
                // A pick writes the label and hostType from the same index and then closes the
                // dialog.
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvHostType.setText(SmsConstants.HOST_TYPE_LIST[position]);
                        hostType = SmsConstants.HOST_TYPE_LIST[position];
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_ok:
                final String name = metHostName.getText().toString();
                String phone = metHostPhone.getText().toString();
                String pwd = metHostPwd.getText().toString();
                // Checks run in the order name, phone, password and stop at the first empty one;
                // an empty password returns without a toast.
                if (FormatUtil.isEmpty(name)) {
                    ToastUitl.showShort(getString(R.string.str_simcard_empty));
                    return;
                }
                if (FormatUtil.isEmpty(phone)) {
                    ToastUitl.showShort(getString(R.string.str_alarm_numbers_empty));
                    return;
                }
                if (FormatUtil.isEmpty(pwd)) {
                    return;
                }
                ACache aCache = ACache.get(mContext);
                // The array may be missing from the cache, hence the null check; an entry that
                // throws JSONException is logged and skipped, so the scan goes on.
                JSONArray jsonArray = aCache.getAsJSONArray("SMS_HOST");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // Duplicates are matched by phone only: an existing {"phone":"123"}
                            // blocks a new host with phone 123 even if the name differs, and
                            // nothing is saved.
                            if (jsonArray.getJSONObject(i).get("phone").equals(phone)) {
                                ToastUitl.showShort(getString(R.string.str_device_simcard_exists));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                addHostToLocalWithPermission(hostType, name, phone, pwd);
                break;
        }
    }


    /**
     * Builds the host object, re-reads the cached array (starting an empty one if absent), appends
     * and writes it back, then navigates by the new length.
     */
    private void addHostToLocal(String type, String name, String phone, String pwd) {
        ACache aCache = ACache.get(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // HostListActivity later parses this same array into SmsHost objects with Gson, so
            // these keys must stay in step with that parse.
            jsonObject.put("type", type);
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray hostArr = aCache.getAsJSONArray("SMS_HOST");
        if (hostArr == null) {
            hostArr = new JSONArray();
        }
        hostArr.put(jsonObject);
        aCache.put("SMS_HOST", hostArr);
        // Length 1 means this was the first host: open SmsControlActivity and close
        // HostListActivity. Length 2 switches from the single-host control screen to the list.
        // From 3 on, e.g. 2 stored plus 1 new, RESULT_OK tells the HostListActivity that started
        // this screen with request code 0 to reload.
        if (hostArr.length() == 1) {
            startActivity(SmsControlActivity.class);
            AppManager.getAppManager().finishActivity(HostListActivity.class);
            finish();
        } else if (hostArr.length() == 2) {
            startActivity(HostListActivity.class);
            AppManager.getAppManager().finishActivity(SmsControlActivity.class);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * On API 23 and above, saves only if WRITE_EXTERNAL_STORAGE is already granted; otherwise it
     * requests both storage permissions and returns without saving. Below 23 it saves directly.
     */
    public void addHostToLocalWithPermission(String type, String name, String phone, String pwd) {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkStoragePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_WRITE_STORAGE);
                return;
            } else {
                addHostToLocal(type, name, phone, pwd);
            }
        } else {
            addHostToLocal(type, name, phone, pwd);
        }
    }

    /**
     * Only the storage request code is handled here; any other code is forwarded to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_WRITE_STORAGE:
                int grantResult = grantResults[0];
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
