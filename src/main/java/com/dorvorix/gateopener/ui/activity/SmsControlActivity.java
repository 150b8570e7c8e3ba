/*
 * Main screen for controlling a gate host over SMS. initView loads the saved host list from the
 * cache and picks the host to show: the only saved host, or otherwise the host passed in the
 * intent. It then builds a two-page pager for that host, with a quick-control page and a
 * more-control page, plus a row of dots marking the current page. A page listener keeps the title
 * bar and dots in step with the selected page. With exactly one saved host, the title bar offers
 * adding a host and onKeyDown requires two back presses to leave.
 */
package com.dorvorix.gateopener.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.base.BaseActivity;
import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.utils.ACache;
import com.dorvorix.gateopener.widgets.MyFragmentPagerAdapter;
import com.dorvorix.gateopener.widgets.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 短信控制门禁主页面
 */
public class SmsControlActivity extends BaseActivity {

    @Bind(R.id.normal_bar)
    NormalTitleBar normalBar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Index of the page on screen. It starts at 0 to match setCurrentItem(0) and the first
     * selected dot, then follows onPageSelected.
     */
    private int mCurrentIndex = 0;

    private boolean oneHost = false;

    List<SmsHost> smsHostList = null;
    Fragment f1 = null;
    Fragment f2 = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }


    private ArrayList<Fragment> listfragment;

    /**
     * Reads the "SMS_HOST" JSON array from the cache and converts it into SmsHost objects with
     * Gson. A missing or empty array, or any parse failure, leaves an empty list, so the size()
     * calls made later never see null.
     */
    private void loadHostList() {
        JSONArray hostArr = ACache.get(this).getAsJSONArray("SMS_HOST");
        try {
            if (hostArr != null && hostArr.length() > 0) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<SmsHost> type, so Gson
                // builds SmsHost elements.
                smsHostList = gson.fromJson(hostArr.toString(), new TypeToken<List<SmsHost>>() {
                }.getType());
            } else {
                smsHostList = new ArrayList<>();
            }
        } catch (Exception e) {

            smsHostList = new ArrayList<>();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadHostList();
        if (smsHostList.size() < 2) {
            oneHost = true;
        }
        SmsHost smsHost = null;
        // Only a size of exactly 1 takes this branch. With 0 hosts, as with 2 or more, the host
        // comes from the "sms_host" intent extra and the bar shows a back button.
        if (smsHostList.size() == 1) {//只有一个主机，那么右上角显示添加主机按钮
            smsHost = smsHostList.get(0);
            normalBar.setTvLeftVisiable(false);
            normalBar.setBackGroundColor(R.color.main_color);
            normalBar.setTitleText("Gate Opener");
            normalBar.setRightTitleVisibility(true);
            normalBar.setRightTitle(getString(R.string.str_add_host));
            normalBar.setOnRightTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("one_host", true);
                    // Starts HostAddActivity with "one_host" set to true in the bundle and request
                    // code 0.
                    startActivityForResult(HostAddActivity.class, bundle, 0);
                }
            });
        } else {//返回按钮
            smsHost = (SmsHost) getIntent().getSerializableExtra("sms_host");
            normalBar.setTvLeftVisiable(true);
            normalBar.setTitleText("Gate Opener");
            normalBar.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            normalBar.setBackGroundColor(R.color.main_color);
        }
        listfragment = new ArrayList<>();
        // Both pages get the same host. Adding the quick page first makes page 0 quick control and
        // page 1 more control, and onPageSelected depends on that order.
        Fragment moreControlFragment = SmsMoreControlFragment.getInstance(smsHost);
        Fragment quickControlFragment = SmsQuickControlFragment.getInstance(smsHost);
        listfragment.add(quickControlFragment);
        listfragment.add(moreControlFragment);

        // Adds one dot per page, so the loop count of 2 must match the size of listfragment. Every
        // dot after the first gets a 50 px left margin, so the first dot sits flush and gaps
        // appear only between dots.
        for (int i = 0; i < 2; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.dot_selector);
            if (i == mCurrentIndex) {
                dot.setSelected(true);
            } else {
                dot.setSelected(false);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {//第一个不添加

                params.leftMargin = 50;
            }
            dot.setLayoutParams(params);
            llContainer.addView(dot);
        }
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter mfpa = new MyFragmentPagerAdapter(fm, listfragment);
        viewpager.setAdapter(mfpa);
        viewpager.setCurrentItem(0);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
                if (position == 1) {
                    normalBar.setBackGroundColor(R.color.main_color);
                    normalBar.setTitleText(getString(R.string.str_commands_set));
                    normalBar.setRightTitleVisibility(false);
                } else {
                    normalBar.setBackGroundColor(R.color.main_color);
                    normalBar.setTitleText("Gate Opener");
                    // Only the single-host bar sets up its add-host button.
                    normalBar.setRightTitleVisibility(smsHostList.size() == 1);
                }
                // Selects only the dot whose index equals the new page and clears the rest.
                for (int i = 0; i < llContainer.getChildCount(); i++) {
                    ImageView im = (ImageView) llContainer.getChildAt(i);
                    if (i == position)
                        im.setSelected(true);
                    else im.setSelected(false);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });

    }

    //点击两次返回键退出应用
    private long exitTime = 0;

    /**
     * With a single saved host, a back press shows a tip and stores the time in exitTime, and a
     * second press within 2000 ms finishes and calls System.exit(0). For example, presses at t=0
     * and t=1500 exit, while presses at t=0 and t=2500 just show the tip again and restart the
     * window. exitTime starts at 0, so the first press always shows the tip. Returning true
     * consumes the key; in every other case, including lists of any other size, the base class
     * handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (smsHostList.size() == 1) {//单主机情况下才拦截返回键
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - exitTime) > 2000)
                {
                    showShortToast(getString(R.string.exit_tip));
                    exitTime = System.currentTimeMillis();
                } else {

                    finish();
                    System.exit(0);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
