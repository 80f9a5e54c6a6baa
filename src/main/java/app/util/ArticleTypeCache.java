/*
 * Persists two lists as Gson JSON under separate PrefsStore keys: the full channel response and
 * the channels the user removed. Each get rebuilds its objects from JSON, so it returns a fresh
 * copy. Changing that copy doesn't touch storage until save is called again.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import zalvolio.vsajz8.lly.core.model.response.article.ArticleTypeResponse;

import java.util.List;

import app.storage.PrefsStore;

/**
 * The article channels shown and those the user hid, kept as JSON in PrefsStore.
 */
public class ArticleTypeCache {
    private static final String KEY_TYPES = "article_types";
    private static final String KEY_DELETED_TYPES = "article_types_deleted";

    private static final ArticleTypeCache INSTANCE = new ArticleTypeCache();

    public static ArticleTypeCache getInstance() {
        return INSTANCE;
    }

    /**
     * null when nothing is saved.
     */
    public ArticleTypeResponse getArticleTypes() {
        String json = PrefsStore.getInstance().getString(KEY_TYPES);
        // An empty string is PrefsStore's unset default; saving null writes "null", which Gson
        // also reads back as null.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ArticleTypeResponse.class);
    }

    public void saveArticleTypes(ArticleTypeResponse response) {
        PrefsStore.getInstance().putString(KEY_TYPES, new Gson().toJson(response));
    }

    /**
     * null when nothing is saved.
     */
    public List<ArticleTypeResponse.TypesBean> getDeletedArticleTypes() {
        String json = PrefsStore.getInstance().getString(KEY_DELETED_TYPES);
        // The TypeToken keeps the element type that a plain List.class would lose, so elements
        // come back as TypesBean rather than maps.
        return TextUtils.isEmpty(json) ? null : new Gson().<List<ArticleTypeResponse.TypesBean>>fromJson(json,
                new TypeToken<List<ArticleTypeResponse.TypesBean>>() {
                }.getType());
    }

    public void saveDeletedArticleTypes(List<ArticleTypeResponse.TypesBean> types) {
        PrefsStore.getInstance().putString(KEY_DELETED_TYPES, new Gson().toJson(types));
    }
}
