/*
 * Lets the user choose which article categories are shown, using two three-column grids:
 * categories in use and removed categories. Both lists start from ArticleTypeCache, and tapping an
 * item moves it to the other list and refreshes both adapters. Leaving edit mode, pressing back
 * and the title's back action all go through saveAndExit. That method writes the in-use list back
 * into the cached response, stores the removed list separately and finishes with RESULT_OK.
 */
package zalvolio.vsajz8.lly.core.app.view.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hnyy.core.base.BaseActivity;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.adapter.article.ArticleEditTypeAdapter;
import zalvolio.vsajz8.lly.core.app.widget.Title;
import zalvolio.vsajz8.lly.core.model.response.article.ArticleTypeResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.ArticleTypeCache;

/**
 * 文章频道编辑
 */
public class EditArtTypeActivity extends BaseActivity {

    public Title title;
    public TextView editColumn;
    public RecyclerView useList, addList;
    public List<ArticleTypeResponse.TypesBean> useTypes, addTypes;
    public ArticleTypeResponse response;
    public ArticleEditTypeAdapter useAdapter, addAdapter;
    /**
     * False means the in-use grid shows normal items; true puts its adapter in edit mode.
     */
    public boolean editing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_art_type;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        title = findViewById(R.id.title);
        editColumn = findViewById(R.id.edit_column);
        useList = findViewById(R.id.use_list);
        addList = findViewById(R.id.add_list);

        title.setTitle("编辑类目");

        editColumn.setOnClickListener(view -> {
            // The second tap, made while editing is true, leaves edit mode and also saves, so the
            // screen closes.
            if (editing) {
                editColumn.setText("编辑");
                useAdapter.setEditMode(false);
                useAdapter.notifyDataSetChanged();
                saveAndExit();
            } else {
                editColumn.setText("完成");
                useAdapter.setEditMode(true);
                useAdapter.notifyDataSetChanged();
            }
            // The flag is toggled after the branch, so each branch sees the state from before this
            // tap.
            editing = !editing;
        });

        RecyclerView.LayoutManager useLayoutManager = new GridLayoutManager(this, 3);
        useLayoutManager.setAutoMeasureEnabled(true);
        useList.setLayoutManager(useLayoutManager);

        RecyclerView.LayoutManager addLayoutManager = new GridLayoutManager(this, 3);
        addLayoutManager.setAutoMeasureEnabled(true);
        addList.setLayoutManager(addLayoutManager);
    }

    @Override
    public void loadData() {
        response = ArticleTypeCache.getInstance().getArticleTypes();
        useTypes = response.getTypes();
        useAdapter = new ArticleEditTypeAdapter(this, useTypes, "use");
        useAdapter.setOnItemClickListener(new ArticleEditTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //移除，添加到可选项,虚拟删除
                ArticleTypeResponse.TypesBean bean = useTypes.get(position);
                useTypes.remove(position);
                useAdapter.notifyDataSetChanged();
                addTypes.add(bean);
                addAdapter.notifyDataSetChanged();
            }
        });
        useList.setAdapter(useAdapter);

        addTypes = ArticleTypeCache.getInstance().getDeletedArticleTypes();
        // When nothing has been saved, an empty list is used instead, so the add adapter and later
        // moves always have a list to work on.
        if (addTypes == null)
            addTypes = new ArrayList<>();
        addAdapter = new ArticleEditTypeAdapter(this, addTypes, "add");
        addAdapter.setOnItemClickListener(new ArticleEditTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //添加，加入常规展示
                ArticleTypeResponse.TypesBean bean = addTypes.get(position);
                addTypes.remove(position);
                addAdapter.notifyDataSetChanged();
                useTypes.add(bean);
                useAdapter.notifyDataSetChanged();

            }
        });
        addList.setAdapter(addAdapter);
    }

    /**
     * Both lists are saved every time, even when nothing moved, so any way of leaving keeps the
     * current order.
     */
    public final void saveAndExit() {
        //保存数据，返回
        response.setTypes(useTypes);
        ArticleTypeCache.getInstance().saveArticleTypes(response);
        ArticleTypeCache.getInstance().saveDeletedArticleTypes(addTypes);
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        saveAndExit();
    }

    @Override
    public void back(View view) {
        saveAndExit();
    }
}
