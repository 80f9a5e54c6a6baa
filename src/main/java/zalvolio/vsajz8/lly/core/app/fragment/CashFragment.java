/*
 * Shows the signed-in user's account page and keeps it in sync with the server. initView looks up
 * the views, sets up the menu rows and makes the fragment the click listener. requestMineInfo
 * posts to "/personalCenter/info", parses the reply into mineInfo, copies phone, avatar and name
 * into the UserSession singleton, then has updateUserInfo redraw the header from that session. The
 * request runs on every resume, on every return to visibility and on pull-to-refresh. onClick
 * opens the withdrawal and income screens only once mineInfo holds a parsed reply, because their
 * URLs come from it.
 */
package zalvolio.vsajz8.lly.core.app.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseFragment;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.me.BindInviteActivity;
import zalvolio.vsajz8.lly.core.app.view.me.BindPhoneActivity;
import zalvolio.vsajz8.lly.core.app.view.me.CashActivity;
import zalvolio.vsajz8.lly.core.app.view.me.CustomServiceActivity;
import zalvolio.vsajz8.lly.core.app.view.me.IncomeRecordActivity;
import zalvolio.vsajz8.lly.core.app.view.me.MyCollectActivity;
import zalvolio.vsajz8.lly.core.app.view.me.MyShareActivity;
import zalvolio.vsajz8.lly.core.app.view.me.SettingActivity;
import zalvolio.vsajz8.lly.core.app.view.me.UserInfoActivity;
import zalvolio.vsajz8.lly.core.app.widget.MeItemLayout;
import zalvolio.vsajz8.lly.core.model.request.BaseRequest;
import zalvolio.vsajz8.lly.core.model.response.main.MineInfoResponse;

import app.http.HttpCallback;
import app.http.HttpClient;

import app.share.ShareHelper;

import app.util.ImageLoader;
import app.util.UserSession;

import app.util2.PhoneMasker;

/**
 * Me
 */
public class CashFragment extends BaseFragment {
    /**
     * Its spinner shows the request state: requestMineInfo turns it on and both callbacks turn it
     * off.
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * 客服
     */
    public TextView customService;
    public TextView mePhone;
    /**
     * 我的邀请码
     */
    public TextView meInvitation;
    /**
     * 绑定师徒
     */
    public TextView meBindSf;
    /**
     * 头像
     */
    public ImageView meHeadImage;
    public TextView meTodayIncome;
    /**
     * 提现
     */
    public TextView extractCash;
    /**
     * 余额
     */
    public TextView balance;
    /**
     * 累计
     */
    public TextView totalCash;
    public LinearLayout balanceLayout;
    public TextView meInviteSum;
    public TextView mePupil;
    public TextView meDisciple;
    public LinearLayout shareWechat;
    public LinearLayout shareFriends;
    public MeItemLayout layoutUserinfo;
    public MeItemLayout layoutCollect;
    public MeItemLayout layoutShare;
    public MeItemLayout layoutSetting;

    /**
     * Last successfully parsed server reply, null until the first one arrives; a failed or empty
     * reply keeps the previous value.
     */
    public MineInfoResponse mineInfo;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cash, null);
    }

    /**
     * getColor(int) on Context needs API 23, hence the M requirement here and in onHiddenChanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // The window is shared with other fragments such as InviteFragment, which set a white bar
        // with dark icons; SYSTEM_UI_FLAG_VISIBLE is 0, so this call clears the light-status-bar
        // flag and icons turn light again on the main color.
        getActivity().getWindow().setStatusBarColor(getActivity().getColor(R.color.color_main));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        customService = view.findViewById(R.id.custom_service);
        mePhone = view.findViewById(R.id.me_phone);
        meInvitation = view.findViewById(R.id.me_invitation);
        meBindSf = view.findViewById(R.id.me_bind_sf);
        meHeadImage = view.findViewById(R.id.me_head_image);
        meTodayIncome = view.findViewById(R.id.me_today_income);
        extractCash = view.findViewById(R.id.extract_cash);
        balance = view.findViewById(R.id.balance);
        totalCash = view.findViewById(R.id.total_cash);
        balanceLayout = view.findViewById(R.id.balance_layout);
        meInviteSum = view.findViewById(R.id.me_invite_sum);
        mePupil = view.findViewById(R.id.me_pupil);
        meDisciple = view.findViewById(R.id.me_disciple);
        shareWechat = view.findViewById(R.id.share_wechat);
        shareFriends = view.findViewById(R.id.share_friends);
        layoutUserinfo = view.findViewById(R.id.layout_userinfo);
        layoutCollect = view.findViewById(R.id.layout_collect);
        layoutShare = view.findViewById(R.id.layout_share);
        layoutSetting = view.findViewById(R.id.layout_setting);


        // setFlags replaces the paint's whole flag set with the underline flag instead of adding
        // to it.
        balance.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        totalCash.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Each row gets its icon and label here; clicks on the rows go to onClick by view id.
        layoutUserinfo.init(R.mipmap.ic_user_m, "个人信息");
        layoutCollect.init(R.mipmap.ic_collection, "我的收藏");
        layoutShare.init(R.mipmap.ic_zf, "我的转发");
        layoutSetting.init(R.mipmap.ic_setting_n, "系统设置");


        //--------------------------- 数据请求 ----------------------
        //下拉刷新
        refreshLayout.setColorSchemeResources(R.color.color_main);
        // Pull-to-refresh runs the same request used on resume; the gesture has already started
        // the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestMineInfo();
            }
        });

        // meBindSf is left out on purpose: requestMineInfo attaches the listener only when no
        // teacher code is bound.
        customService.setOnClickListener(this);
        extractCash.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        shareWechat.setOnClickListener(this);
        shareFriends.setOnClickListener(this);
        layoutCollect.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        layoutUserinfo.setOnClickListener(this);
        layoutSetting.setOnClickListener(this);
    }


    /**
     * Reads the UserSession, not mineInfo, so it can show cached values before any reply. A phone
     * such as "13800001111" (length 11) is masked and made non-clickable. An empty or 3-character
     * value shows the bind prompt and opens BindPhoneActivity on click. Clearing the listener in
     * the first branch removes a bind listener left by an earlier call.
     */
    public final void updateUserInfo() {
        ImageLoader.loadCircleImage(UserSession.getInstance().getUserPic(), meHeadImage);
        String phone = UserSession.getInstance().getUserPhone();
        if (!TextUtils.isEmpty(phone) && phone.length() > 3) {
            mePhone.setOnClickListener(null);
            mePhone.setText("手机号：" + PhoneMasker.mask(UserSession.getInstance().getUserPhone()));
        } else {
            mePhone.setText("手机号：去绑定手机");
            mePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), BindPhoneActivity.class));
                }
            });
        }
        meInvitation.setText("我的邀请码：" + UserSession.getInstance().getUserCode());
    }

    public final void requestMineInfo() {
        // Calls from onResume and onHiddenChanged start the spinner here; a pull gesture has
        // already started it.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        HttpClient.post("/personalCenter/info", new BaseRequest(), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The spinner stops before parsing, so it also stops when the reply parses to
                // null.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Gson returns null for empty text, which leaves mineInfo and every view
                // unchanged.
                MineInfoResponse parsed = new Gson().fromJson(response, MineInfoResponse.class);
                if (parsed != null) {
                    mineInfo = parsed;
                    // The session must be written before updateUserInfo below, which reads these
                    // values back.
                    UserSession.getInstance().setUserPhone(mineInfo.getUserPhone());
                    UserSession.getInstance().setUserPic(mineInfo.getUserIcon());
                    UserSession.getInstance().setUserName(mineInfo.getUserName());
                    // An empty code or one shorter than 3 characters counts as unbound. For
                    // example, "ab" leaves the label as is and a click opens BindInviteActivity.
                    // "A1234" shows "师傅: A1234" and removes the click.
                    if (TextUtils.isEmpty(mineInfo.getTeacherCode()) || mineInfo.getTeacherCode().length() < 3) {
                        meBindSf.setOnClickListener(CashFragment.this);
                    } else {
                        meBindSf.setText("师傅: " + mineInfo.getTeacherCode());
                        meBindSf.setOnClickListener(null);
                    }
                    updateUserInfo();
                    meTodayIncome.setText("今日收益(元) ￥" + mineInfo.getTodayReward());
                    balance.setText(mineInfo.getBalance());
                    totalCash.setText(mineInfo.getWithdrawTotal());
                    meInviteSum.setText(mineInfo.getStudentsAll());
                    mePupil.setText(mineInfo.getStudentsCount());
                    meDisciple.setText(mineInfo.getSecondStudentsCount());
                }
            }

            @Override
            public void onFail(String message) {
                // A failure only stops the spinner, so the views keep whatever the last successful
                // reply showed.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Every case depends on the fragment being registered as click listener in initView, or by
        // requestMineInfo for me_bind_sf.
        switch (view.getId()) {
            case R.id.me_bind_sf:
                intent = new Intent(getActivity(), BindInviteActivity.class);
                startActivity(intent);
                break;
            case R.id.extract_cash:
                // info not loaded yet
                if (mineInfo == null) {
                    break;
                }
                // Both URLs come from the server reply and go to CashActivity under the extra keys
                // "url" and "urlHistory".
                intent = new Intent(getActivity(), CashActivity.class);
                intent.putExtra("url", mineInfo.getWithDrawPageUrl());
                intent.putExtra("urlHistory", mineInfo.getWithDrawHistoryPageUrl());
                startActivity(intent);
                break;
            case R.id.balance_layout:
                if (mineInfo == null) {
                    break;
                }
                intent = new Intent(getActivity(), IncomeRecordActivity.class);
                // The reward page URL also comes from mineInfo, so this click too does nothing
                // until a reply has arrived.
                intent.putExtra("url", mineInfo.getRewardPageUrl());
                startActivity(intent);
                break;
            case R.id.share_wechat:
                // The two share buttons differ only in the third argument, "timegroup" here and
                // "timeline" below.
                ShareHelper.getInstance().share(getActivity(), "st", "timegroup", null, null, "");
                break;
            case R.id.share_friends:
                ShareHelper.getInstance().share(getActivity(), "st", "timeline", null, null, "");
                break;
            case R.id.layout_collect:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.layout_share:
                startActivity(new Intent(getActivity(), MyShareActivity.class));
                break;
            case R.id.layout_userinfo:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.layout_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.custom_service:
                startActivity(new Intent(getActivity(), CustomServiceActivity.class));
                break;
        }
    }

    @Override
    public void initData() {

    }


    /**
     * Showing a fragment with show/hide does not call onResume, so this path restores the status
     * bar and reloads the data itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().getWindow().setStatusBarColor(getActivity().getColor(R.color.color_main));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            requestMineInfo();
        }
    }

    /**
     * Runs on each return from the activities opened here, e.g. after binding a phone, so the page
     * refetches and shows the new data.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestMineInfo();
    }

}
