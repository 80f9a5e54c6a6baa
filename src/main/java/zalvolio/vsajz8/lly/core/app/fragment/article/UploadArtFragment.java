/*
 * Lets the user submit an article link for upload; the link can be typed, pasted from the
 * clipboard or picked in SearchArtActivity. onClick routes the three buttons. Paste fills the
 * input from the clipboard. Upload posts a non-empty link to "/article/upload" and shows the
 * server's message. The pick button opens SearchArtActivity for a result under request code 2222,
 * which onActivityResult writes into the input. loadData asks "/article/limit" for the daily limit
 * and an optional tip, which fill the tips area and the third note.
 */
package zalvolio.vsajz8.lly.core.app.fragment.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hnyy.core.base.BaseFragment;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.article.SearchArtActivity;
import zalvolio.vsajz8.lly.core.model.request.BaseRequest;
import zalvolio.vsajz8.lly.core.model.request.article.UploadArticleRequest;
import zalvolio.vsajz8.lly.core.model.response.article.UploadArticleLimitResponse;

import app.http.HttpCallback;
import app.http.HttpClient;

import base.VersionInfoResponse;

import tools.ToastUtil;

import app.util2.ClipboardUtils;
import app.util2.SpanUtils;

public class UploadArtFragment extends BaseFragment {
    public TextView pasteButton;
    public EditText linkInput;
    public LinearLayout tipsLayout;
    public TextView tipsText;
    public TextView uploadButton;
    public LinearLayout wxArtButton;

    public TextView note1;
    public TextView note2;
    public TextView note3;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_art, null);
    }

    @Override
    public void initView(View v, @Nullable Bundle savedInstanceState) {
        pasteButton = v.findViewById(R.id.upload_cp);
        linkInput = v.findViewById(R.id.edt_art_link);
        tipsText = v.findViewById(R.id.upload_tips_text);
        uploadButton = v.findViewById(R.id.upload_button);
        wxArtButton = v.findViewById(R.id.sg_wx_art_button);
        tipsLayout = v.findViewById(R.id.upload_tips_layout);
        note1 = v.findViewById(R.id.upload_note_1);
        note2 = v.findViewById(R.id.upload_note_2);
        note3 = v.findViewById(R.id.upload_note_3);

        pasteButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        wxArtButton.setOnClickListener(this);
        // The paste hint and the first two notes are fixed texts run through SpanUtils highlight
        // helpers; the third note is filled only after the limit arrives from the server.
        pasteButton.setText(SpanUtils.highlightPasteHint("请将公众号文章地址复制并粘贴在这里(点我粘贴)"));
        note1.setText(SpanUtils.highlightPublished("①.只能传微信公众号正式发布的文章，不能上传“预览”状态的公众号文章;"));
        note2.setText(SpanUtils.highlightOriginal("②.不支持上传被公众号标记为【原创】的文章；"));
    }

    public final void pasteLink() {
        String link = ClipboardUtils.getClipboardText();
        // An empty clipboard leaves the current input untouched.
        if (TextUtils.isEmpty(link)) return;
        linkInput.requestFocus();
        linkInput.setText(link);
    }

    public final void uploadArticle(String link) {
        UploadArticleRequest request = new UploadArticleRequest(link);
        HttpClient.post("/article/upload", request, new HttpCallback() {
            // A failed upload shows nothing and keeps the link in the input, so the user can press
            // upload again.
            @Override
            public void onFail(String e) {

            }

            @Override
            public void onSuccess(String result) {
                // Only msg_desc of the reply is used, shown as a toast, after which the soft
                // keyboard for the link input is hidden.
                VersionInfoResponse response = new Gson().fromJson(result, VersionInfoResponse.class);
                if (response == null) return;
                ToastUtil.show(response.getMsg_desc());
                hideSoftInput(linkInput);
            }
        });
    }

    @Override
    public void loadData() {
        loadUploadLimit();
    }


    public final void loadUploadLimit() {
        BaseRequest request = new BaseRequest();
        HttpClient.post("/article/limit", request, new HttpCallback() {
            @Override
            public void onFail(String e) {

            }

            @Override
            public void onSuccess(String result) {
                UploadArticleLimitResponse response = new Gson().fromJson(result, UploadArticleLimitResponse.class);
                if (response == null) return;
                // Any ret_code other than 1 leaves the tips area and the third note as they were.
                if (response.getRet_code() != 1) return;
                // An empty or null updesc hides the whole tips area; otherwise the area is shown
                // with that text.
                if (TextUtils.isEmpty(response.getUpdesc())) {
                    tipsLayout.setVisibility(View.GONE);
                } else {
                    tipsLayout.setVisibility(View.VISIBLE);
                    tipsText.setText(response.getUpdesc());
                }

                // The limit is turned into a string to fill the %s in the third note's template,
                // so a limit of 5 puts 5 in that place.
                note3.setText(SpanUtils.highlightKeyword("③.每天最多上传%s篇文章。", response.getLimit() + ""));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2222 matches the request code used when opening SearchArtActivity; only an OK result is
        // read, and the link comes from its "url" extra and replaces the input.
        if (requestCode == 2222) {
            if (resultCode == Activity.RESULT_OK) {
                String link = data.getStringExtra("url");
                linkInput.setText(link);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_cp:
                pasteLink();
                break;
            case R.id.upload_button:
                // A blank input stops here with a toast and sends no request.
                String link = getInputText(linkInput);
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.show("文章地址不能是空,请重新粘贴要上传的文章地址");
                    return;
                }
                uploadArticle(link);
                break;
            case R.id.sg_wx_art_button:
                Intent intent = new Intent(getActivity(), SearchArtActivity.class);
                startActivityForResult(intent, 2222);
                break;
        }
    }
}
