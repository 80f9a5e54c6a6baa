/*
 * Shows, under a fixed title, a web page whose address the caller passes in the "url" intent
 * extra. initView binds the views and immediately calls loadPage, which adds the request headers
 * to the load; initData does nothing.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.ArtWebView;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import tools.SignUtil;

import app.util.UserSession;

public class IncomeRecordActivity extends BaseActivity {
	public Title title;
	public ArtWebView webView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_income_record;
	}

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		title = findViewById(R.id.title);
		webView = findViewById(R.id.webview);
		title.setTitle("收益记录");

		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		loadPage(url);
	}

	@Override
	public void initData() {

	}

	/**
	 * Every load sends three headers: a signature computed over a fresh, empty BaseRequest, the
	 * current session token from UserSession, and the app's sysname string resource.
	 */
	public final void loadPage(final String uri) {
		Map<String, String> headers = new HashMap<>();
		headers.put("sppid", SignUtil.sign(new BaseRequest()));
		headers.put("token", UserSession.getInstance().getUserToken());
		headers.put("sysname", getString(R.string.sysname));

		webView.loadUrl(uri, headers);
	}
}
