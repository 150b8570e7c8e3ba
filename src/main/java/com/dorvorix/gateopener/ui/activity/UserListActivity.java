/*
 * Lists the alarm phone numbers stored in the "USER_LIST" cache entry for the SmsHost passed in
 * the intent, and lets the user add or delete them. Each reload reads the cache into userList and
 * then refills the adapter from it. The Add button opens UserAddActivity for a result, and a
 * successful result triggers a reload. Each row is a swipe layout with a delete action. Deleting
 * rewrites the cached array, reloads, and calls SmsConstants.delUser with the removed entry's
 * series. mOpenedSil records the open swipe rows so that opening, scrolling or deleting closes
 * them.
 */
package com.dorvorix.gateopener.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dorvorix.gateopener.bean.User;
import com.dorvorix.gateopener.irecyclerview.IRecyclerView;
import com.dorvorix.gateopener.irecyclerview.universaladapter.ViewHolderHelper;
import com.dorvorix.gateopener.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.dorvorix.gateopener.utils.ACache;
import com.dorvorix.gateopener.utils.FormatUtil;
import com.dorvorix.gateopener.utils.SmsConstants;
import com.dorvorix.gateopener.utils.ToastUitl;
import com.dorvorix.gateopener.widgets.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListActivity extends BaseActivity {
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

    /**
     * loadUserList replaces this list with a new object, so the adapter has to be cleared and
     * refilled after every reload.
     */
    private List<User> userList = new ArrayList<>();
    /**
     * Built once in initView around the userList object that exists at that moment; later reloads
     * refill it with clear and addAll.
     */
    private CommonRecycleViewAdapter<User> adapter;
    /**
     * Open swipe rows: the opened callback adds one, the closed callback removes one, and
     * closeOpenedSwipeItemLayoutWithAnim empties the list.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();
    /**
     * Read from the "smsHost" extra and passed both to UserAddActivity and to
     * SmsConstants.delUser, so every change targets the same host.
     */
    private SmsHost smsHost;
    /**
     * Holds the user removed by the last delete so its series can be sent after the list has been
     * reloaded.
     */
    private User delItem;

    @Override
    public int getLayoutId() {
        return R.layout.act_host_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        smsHost = (SmsHost) getIntent().getSerializableExtra("smsHost");

        normalBar.setTitleText(getString(R.string.str_alarm_numbers));
        normalBar.setRightTitleVisibility(true);
        normalBar.setRightTitle(getString(R.string.str_add));
        normalBar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("smsHost", smsHost);
                // Request code 0 is the only code onActivityResult accepts.
                startActivityForResult(UserAddActivity.class, bundle, 0);
            }
        });
        normalBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must come before the adapter is built, because the adapter is given userList at
        // construction and would otherwise start from the empty initial list.
        loadUserList();

        adapter = new CommonRecycleViewAdapter<User>(this, R.layout.item_user, userList) {
            @Override
            public void convert(final ViewHolderHelper helper, User user) {
                helper.setText(R.id.tv_series, user.getSeries());
                helper.setText(R.id.tv_phone, user.getPhone());

                BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);

                // A new delegate is set on each bind, so a recycled row never keeps callbacks from
                // its earlier binding.
                swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                    @Override
                    public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                        // Other open rows are closed and the list cleared before this row is
                        // added, so after an open completes the list holds just this row.
                        closeOpenedSwipeItemLayoutWithAnim();
                        mOpenedSil.add(swipeItemLayout);
                    }

                    @Override
                    public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                        mOpenedSil.remove(swipeItemLayout);
                    }

                    @Override
                    public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                        // Closing at the start of a drag means a second row is never open while
                        // this one slides out.
                        closeOpenedSwipeItemLayoutWithAnim();
                    }
                });

                helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                helper.setOnClickListener(R.id.ll_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cache indices match userList positions because both come from the
                        // same "USER_LIST" array. The entry at this row's position is dropped and
                        // remembered in delItem.
                        ACache cache = ACache.get(mContext);
                        JSONArray userArr = cache.getAsJSONArray("USER_LIST");
                        JSONArray resutArr = new JSONArray();
                        int length = userArr.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                JSONObject jsonObject = userArr.getJSONObject(i);
                                // With four cached entries and a row at position 2, entries 0, 1
                                // and 3 go to resutArr and delItem becomes userList.get(2); this
                                // relies on the row position still matching the cache index.
                                if (helper.getmPosition() != i) resutArr.put(jsonObject);
                                else delItem = userList.get(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Open rows are closed before the data changes underneath them.
                        closeOpenedSwipeItemLayoutWithAnim();
                        // Write back the array without the removed entry, then reload so
                        // userList reflects it.
                        cache.put("USER_LIST", resutArr);

                        loadUserList();

                        // The adapter still holds the list from before the reload, so it has to be
                        // cleared and filled from the new userList.
                        adapter.clear();
                        adapter.addAll(userList);
                        if (FormatUtil.isEmpty(userList)) {
                            tvMsgEmpty.setText(getString(R.string.user_phone_empty));
                            viewEmpty.setVisibility(View.VISIBLE);
                        } else {
                            viewEmpty.setVisibility(View.GONE);
                        }

                        // delItem comes from the list that existed before the reload, so it stays
                        // usable here.
                        SmsConstants.delUser(mContext, delItem.getSeries(), smsHost);
                        ToastUitl.showShort(getString(R.string.str_success));
                    }
                });
            }

        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The list is given an alpha animation and a vertical linear layout before the adapter is
        // attached.
        irec.setAnimation(new AlphaAnimation(0, 2));
        irec.setLayoutManager(linearLayoutManager);
        irec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // An open item closes as soon as the user starts dragging the list.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            }
        });
        irec.setAdapter(adapter);
    }

    /**
     * 关闭已经打开的条目
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        // Clearing after the loop leaves no stale entry, whether or not the closed callbacks have
        // already removed their rows.
        mOpenedSil.clear();
    }

    /**
     * Reloads userList from the "USER_LIST" cache entry and shows or hides the empty view. A
     * missing array, an empty one or one Gson cannot parse all give an empty list.
     */
    private void loadUserList() {
        ACache cache = ACache.get(this);
        JSONArray userArr = cache.getAsJSONArray("USER_LIST");
        try {
            // A missing or zero-length array gives a new empty list, so Gson is never asked to
            // parse it.
            if (userArr == null || userArr.length() <= 0) userList = new ArrayList<>();
            else {
                Gson gson = new Gson();
                userList = gson.fromJson(userArr.toString(), new TypeToken<List<User>>() {
                }.getType());
            }
        } catch (Exception e) {
            // A parse failure also yields an empty list instead of keeping the previous one.
            userList = new ArrayList<>();
        }

        // The empty view is updated here, so every caller of loadUserList gets the correct
        // visibility.
        if (FormatUtil.isEmpty(userList)) {
            tvMsgEmpty.setText(getString(R.string.user_phone_empty));
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled add, leaves the list as it is.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadUserList();
            adapter.clear();
            adapter.addAll(userList);
        }
    }

}
