/*
 * Lists the hosts stored as the "SMS_HOST" JSON array in ACache, parsing it with Gson into SmsHost
 * objects shown by a CommonRecycleViewAdapter. Tapping a row opens SmsControlActivity with the
 * host under "sms_host"; swiping reveals a delete action that rewrites the cached array without
 * that index. The title bar's right text opens HostAddActivity for result, and a RESULT_OK reply
 * triggers a reload. mOpenedSil is shared by the swipe callbacks, the scroll listener and the
 * delete handler, so opening another row or scrolling closes rows left open.
 */
package com.dorvorix.gateopener.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvorix.gateopener.R;
import com.dorvorix.gateopener.base.BaseActivity;
import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.irecyclerview.IRecyclerView;
import com.dorvorix.gateopener.irecyclerview.universaladapter.ViewHolderHelper;
import com.dorvorix.gateopener.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.dorvorix.gateopener.utils.ACache;
import com.dorvorix.gateopener.utils.FormatUtil;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.dorvorix.gateopener.widgets.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostListActivity extends BaseActivity {
    @Bind(R.id.irec)
    IRecyclerView irec;
    @Bind(R.id.empty_icon)
    ImageView emptyIcon;
    @Bind(R.id.tv_msg_empty)
    TextView tvMsgEmpty;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.normal_bar)
    NormalTitleBar normalBar;
    private CommonRecycleViewAdapter<SmsHost> adapter;
    /**
     * loadHostList replaces this field, so after each reload the adapter is refilled with clear
     * and addAll.
     */
    private List<SmsHost> smsHostList = new ArrayList<>();
    private SmsHost delItem;
    /**
     * Swipe rows currently open; closeOpenedSwipeItemLayoutWithAnim closes and empties it.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_host_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        normalBar.setTitleText("Gate Opener");
        normalBar.setTvLeftVisiable(false);
        normalBar.setRightTitleVisibility(true);
        normalBar.setRightTitle(getString(R.string.str_add_host));
        normalBar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(HostAddActivity.class, 0);
            }
        });
        normalBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before the adapter is built, because the adapter receives smsHostList here and
        // loadHostList replaces that field.
        loadHostList();
        adapter = new CommonRecycleViewAdapter<SmsHost>(this, R.layout.item_setting, smsHostList) {
            @Override
            public void convert(final ViewHolderHelper helper, final SmsHost item) {
                helper.setText(R.id.tv_left_text, item.getName());
                final BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);
                // Opening or starting to open a row first closes every tracked row, and a fully
                // opened row is then recorded, so the newest row is the one left open.
                swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                    @Override
                    public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                        closeOpenedSwipeItemLayoutWithAnim();
                        mOpenedSil.add(swipeItemLayout);
                    }

                    @Override
                    public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                        mOpenedSil.remove(swipeItemLayout);
                    }

                    @Override
                    public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                        closeOpenedSwipeItemLayoutWithAnim();
                    }
                });
                helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // putSerializable requires SmsHost to implement Serializable.
                        bundle.putSerializable("sms_host", item);
                        startActivity(SmsControlActivity.class, bundle);
                    }
                });
                helper.setOnClickListener(R.id.ll_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion is by index: the adapter position is matched to the cached
                        // array index, which lines up because loadHostList parses that array in
                        // order. E.g. with 3 stored hosts, deleting position 1 copies entries 0
                        // and 2 into resutArr.
                        ACache aCache = ACache.get(mContext);
                        JSONArray hostArr = aCache.getAsJSONArray("SMS_HOST");
                        JSONArray resutArr = new JSONArray();
                        int length = hostArr.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONObject jsonObject = hostArr.getJSONObject(i);
                                if (helper.getmPosition() != i) {
                                    resutArr.put(jsonObject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Open rows are closed before the rebuild, then the shortened array is
                        // saved and reloaded so the list, the cache and the empty view agree.
                        closeOpenedSwipeItemLayoutWithAnim();
                        aCache.put("SMS_HOST", resutArr);
                        loadHostList();
                        adapter.clear();
                        adapter.addAll(smsHostList);
                        if (FormatUtil.isEmpty(smsHostList)) {
                            tvMsgEmpty.setText(getString(R.string.host_empty));
                            viewEmpty.setVisibility(View.VISIBLE);
                        } else {
                            viewEmpty.setVisibility(View.GONE);
                        }
                        ToastUitl.showShort(getString(R.string.str_success));
                    }
                });
            }

        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        irec.setAnimation(new AlphaAnimation(0, 2));
        irec.setLayoutManager(linearLayoutManager);
        irec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging the list closes any open swipe row so a revealed delete action does not
                // scroll away still open.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            }
        });
        irec.setAdapter(adapter);
    }

    /**
     * Closes each tracked row with animation and then empties the list, whether or not the close
     * callbacks have removed them.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    /**
     * Reads the cached array and parses it into a new list; a missing or empty array, or any parse
     * failure, gives an empty list, and the empty view is shown or hidden to match. Views must be
     * bound first.
     */
    private void loadHostList() {
        ACache aCache = ACache.get(this);
        JSONArray hostArr = aCache.getAsJSONArray("SMS_HOST");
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
        if (FormatUtil.isEmpty(smsHostList)) {
            viewEmpty.setVisibility(View.VISIBLE);
            tvMsgEmpty.setText(getString(R.string.host_empty));
        } else {
            viewEmpty.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within 2000 ms to exit: a press at 10000 ms with exitTime 0
        // shows the hint and stores 10000; a second press at 11500 ms (gap 1500) finishes and ends
        // the process.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showShortToast(getString(R.string.exit_tip));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish is skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call on the title bar; HostAddActivity
        // sets RESULT_OK when it saves a third or later host.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadHostList();
            adapter.clear();
            adapter.addAll(smsHostList);
        }
    }
}
