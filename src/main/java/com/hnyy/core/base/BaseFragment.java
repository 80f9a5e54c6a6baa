/*
 * Abstract base for every tab page. onCreateView delegates to createContentView, which subclasses
 * override directly or reach through createView by default. Once a view exists, onViewCreated runs
 * the setup hooks in a fixed order. The class also hides the soft keyboard and reads EditText
 * input through PhoneMasker.
 */
package com.hnyy.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.PhoneMasker;

/**
 * Base of every tab page. The view comes from createContentView, which falls back to createView.
 * Once the view exists, initView, addJavascriptInterface, initData and loadData run in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If neither createContentView nor createView is overridden, this is null; the fragment
        // then has no view and onViewCreated never runs, so none of the setup hooks are called.
        return createContentView(inflater, container, savedInstanceState);
    }

    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first because the later hooks rely on the views it has looked up.
        initView(view, savedInstanceState);
        addJavascriptInterface();
        initData();
        loadData();
    }

    public abstract void initView(View view, @Nullable Bundle savedInstanceState);

    /**
     * WebFragment registers its page bridge here, after initView found the web view.
     */
    public void addJavascriptInterface() {
    }

    /**
     * Optional hook with an empty default, like loadData below.
     */
    public void initData() {
    }

    public void loadData() {
    }

    //隐藏软键盘
    public void hideSoftInput(View view) {
        if (view == null) return;
        // The window token of any view in the window is enough to close the keyboard; the null
        // checks make a missing view or service a no-op.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String getInputText(EditText editText) {
        // Delegates entirely to PhoneMasker.getText, so any change to the typed text is decided
        // there, not here.
        return PhoneMasker.getText(editText);
    }

    /**
     * Empty default so subclasses can pass this as a click listener and override only when they
     * handle clicks.
     */
    @Override
    public void onClick(View v) {
    }
}
