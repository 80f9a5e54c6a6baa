/*
 * Checks the me tab of MainActivity for the demo user. It covers the labels and counts read from
 * the server, the activity each entry starts, and the WeChat share with WeChat absent. It then
 * runs a pull-to-refresh after the server's user record is changed.
 */
package zalvolio.vsajz8.lly.core.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

import stubserver.State;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;
import zalvolio.vsajz8.lly.core.app.view.me.*;

public class CashFragmentTest extends AppTest {

    @Test
    public void showsInfoOpensEntriesSharesInviteAndRefreshes() throws Exception {
        MainActivity main = openMeTab("demo-token-1");
        assertEquals("手机号：138****0001", text(main.findViewById(R.id.me_phone)));
        assertEquals("我的邀请码：600001", text(main.findViewById(R.id.me_invitation)));
        assertEquals("今日收益(元) ￥0.00", text(main.findViewById(R.id.me_today_income)));
        // Each view id is paired by index with the text it must show.
        int[] counts = {R.id.balance, R.id.total_cash, R.id.me_invite_sum, R.id.me_pupil, R.id.me_disciple};
        String[] shown = {"1.20", "5.00", "2", "1", "1"};
        for (int i = 0; i < counts.length; i++) assertEquals(shown[i], text(main.findViewById(counts[i])));

        Object[][] entries = {{R.id.me_bind_sf, BindInviteActivity.class}, {R.id.extract_cash, CashActivity.class},
                {R.id.balance_layout, IncomeRecordActivity.class}, {R.id.layout_userinfo, UserInfoActivity.class},
                {R.id.layout_collect, MyCollectActivity.class}, {R.id.layout_share, MyShareActivity.class},
                {R.id.layout_setting, SettingActivity.class}, {R.id.custom_service, CustomServiceActivity.class}};
        // getNextStartedActivity removes each start from the queue, so every entry is checked
        // against its own click.
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.findViewById(R.id.share_wechat).performClick();
        awaitToast("没有找到可以分享的应用，请先安装微信");
        State.Share share = server.state.shares.get(0);
        assertEquals("st timegroup 1", share.shareType + " " + share.shareTarget + " " + share.userId);

        // the tab asks twice (onResume, onHiddenChanged): every reply is in before the data changes
        awaitReplies();
        // Locking on server keeps this edit from interleaving with server code that holds the same
        // lock.
        synchronized (server) {
            State.User me = server.state.userById("1");
            // A stored balance of 999 shows as 9.99, so the value counts in hundredths; likewise
            // 1.20 before the change.
            me.balance = 999;
            // An empty phone turns the label into the bind prompt that opens BindPhoneActivity,
            // and teacherId 3 shows in me_bind_sf as code 600003.
            me.phone = "";
            me.teacherId = "3";
        }
        pullToRefresh(main.fragments.get(2).requireView().findViewById(R.id.refresh_layout));
        assertEquals("9.99", text(main.findViewById(R.id.balance)));
        assertEquals("师傅: 600003", text(main.findViewById(R.id.me_bind_sf)));
        View phone = main.findViewById(R.id.me_phone);
        assertEquals("手机号：去绑定手机", text(phone));
        phone.performClick();
        awaitStarted(main, BindPhoneActivity.class);
    }
}
