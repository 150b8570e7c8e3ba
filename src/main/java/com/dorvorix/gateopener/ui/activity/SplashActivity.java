/*
 * Startup screen. It loads the saved hosts from the cache, waits 2 seconds, then opens the host
 * list when there are none or several, or opens the control screen directly when there is exactly
 * one. When an existing task is only brought to the front, onCreate finishes the activity before
 * anything is routed.
 */
package com.dorvorix.gateopener.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.base.BaseActivity;
import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.utils.ACache;
import com.dorvorix.gateopener.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SplashActivity extends BaseActivity {
    List<SmsHost> smsHostList = new ArrayList<>();
    private final Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 已有实例被带到前台时，直接关闭当前启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
            return;// finish()之后该活动会继续执行后面的代码,需要return回去
        }
    }



    @Override
    public void initView(Bundle savedInstanceState) {


        // If the JSON under SMS_HOST is missing, empty or cannot be parsed, the result is an empty
        // list, so smsHostList is never null after this block.
        JSONArray hostArr = ACache.get(this).getAsJSONArray("SMS_HOST");
        try {
            if (hostArr != null && hostArr.length() > 0) {
                Gson gson = new Gson();
                smsHostList = gson.fromJson(hostArr.toString(), new TypeToken<List<SmsHost>>() {
                }.getType());
            } else {
                smsHostList = new ArrayList<>();
            }

        } catch (Exception e) {
            smsHostList = new ArrayList<>();
        }


        // The route is chosen only after 2000 ms. onDestroy removes the pending runnable if the
        // splash ends first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Zero hosts or two or more open HostListActivity. Exactly one passes that host as
                // sms_host, with one_host=true, to SmsControlActivity. For example, a cache
                // holding 3 hosts goes to the list.
                if (FormatUtil.isEmpty(smsHostList) || (smsHostList != null && smsHostList.size() > 1)) {
                    startActivity(HostListActivity.class);
                    SplashActivity.this.finish();
                } else if(smsHostList != null && smsHostList.size() ==1){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sms_host",smsHostList.get(0));
                    bundle.putSerializable("one_host",true);
                    startActivity(SmsControlActivity.class, bundle);
                    SplashActivity.this.finish();

                }



            }
        }, 2000);


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left or finished within the 2 s opens nothing later.
        mHandler.removeCallbacksAndMessages(null);
        getWindow().setBackgroundDrawable(null);
    }

}
