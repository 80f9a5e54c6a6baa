/*
 * Shows the contact screen; of its four clickable texts only the copy entry acts, putting fixed
 * contact text on the clipboard and confirming with a toast.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.Title;

import tools.ToastUtil;
import app.util2.ClipboardUtils;

public class CustomServiceActivity extends BaseActivity {
    public Title titleBar;
    public TextView faqText;
    public TextView copyText;
    public TextView historyText;
    public TextView leaveMsgText;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        faqText = findViewById(R.id.custom_faq);
        copyText = findViewById(R.id.copy);
        historyText = findViewById(R.id.history_msg);
        leaveMsgText = findViewById(R.id.leave_msg);
        // The activity is the listener for all four texts; onClick below acts by view id and
        // ignores the other three.
        faqText.setOnClickListener(this);
        copyText.setOnClickListener(this);
        historyText.setOnClickListener(this);
        leaveMsgText.setOnClickListener(this);

        titleBar.setTitle("联系我们");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy) {
            // Copies the fixed string "support_contact" as written, not text read from the screen.
            ClipboardUtils.copyText(this, "support_contact");
            ToastUtil.show("复制成功");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_service;
    }
}
