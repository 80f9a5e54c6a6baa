/*
 * Shows a web page inside a fragment and exposes the fragment to the page's JavaScript under the
 * name android, so the page can copy text, reload itself and open the bind-phone or invite-share
 * screens. The page address comes from the fragment's arguments in initView, and every load goes
 * through loadUrlWithHeaders, which attaches a signature, the user token and the system name as
 * request headers. The page loads again each time the fragment resumes, and once more shortly
 * after it becomes visible to the user.
 */
package zalvolio.vsajz8.lly.core.app.fragment.invite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.hnyy.core.base.BaseFragment;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.invite.InviteShareActivity;
import zalvolio.vsajz8.lly.core.app.view.me.BindPhoneActivity;
import zalvolio.vsajz8.lly.core.app.widget.ArtWebView;
import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import tools.SignUtil;
import tools.ToastUtil;

import app.util.UserSession;

import app.util2.ClipboardUtils;

public class WebFragment extends BaseFragment {
    public ArtWebView webView;

    public String url;


    /**
     * Called from page script: puts the given text on the clipboard and confirms with a toast.
     * Bridge methods like this run on the WebView's JavaScript thread, not the UI thread.
     */
    @JavascriptInterface
    public void copyMsg(String multiId) {
        ClipboardUtils.copyText(getContext(), multiId);
        ToastUtil.show("复制成功");
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        webView = view.findViewById(R.id.webview);
        // When there are no arguments, url keeps its default of null.
        Bundle bundle = getArguments();
        if (bundle != null)
            url = bundle.getString("url");
    }

    /**
     * The headers are rebuilt on every call, so the token always matches the current session. They
     * go only with this top-level request, not with resources the page loads afterwards.
     */
    public final void loadUrlWithHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("sppid", SignUtil.sign(new BaseRequest()));
        header.put("token", UserSession.getInstance().getUserToken());
        header.put("sysname", getString(R.string.sysname));
        webView.loadUrl(url, header);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUrlWithHeaders();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The 50 ms delay runs the reload on the current thread's looper after the visibility
        // change has returned.
        if (isVisibleToUser) {
            //刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUrlWithHeaders();
                }
            }, 50);
        }
    }


    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_web, null);
    }

    @Override
    public void addJavascriptInterface() {
        webView.addJavascriptInterface(this, "android");
    }

    /**
     * 刷新页面
     */
    @JavascriptInterface
    public void refreshPage() {
        //刷新: bridge calls arrive on the JavaScript thread, the WebView is used on the UI thread
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.getWebview().reload();
            }
        });
    }

    @JavascriptInterface
    public void toBindPhoneActivity(String multiContent, String origin) {
        startActivity(new Intent(getActivity(), BindPhoneActivity.class));
    }

    @JavascriptInterface
    public void toInvCodeImageActivity() {
        startActivity(new Intent(getActivity(), InviteShareActivity.class));
    }
}
