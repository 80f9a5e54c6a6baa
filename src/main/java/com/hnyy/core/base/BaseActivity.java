/*
 * Abstract base for every screen. It inflates the subclass layout and runs a fixed setup sequence.
 * Runtime-permission answers are forwarded to the static PermissionRequester. Each screen also
 * gets an empty click handler and a finish-on-back hook for layouts.
 */
package com.hnyy.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import permission.PermissionRequester;

/**
 * Base of every screen. onCreate sets the layout of getLayoutId(), then runs
 * initView, initData and loadData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, since subclasses look up their views there;
        // getLayoutId must already be valid during onCreate.
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData();
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * Optional hook; the default does nothing, so screens override only the steps they need.
     */
    public void initData() {
    }

    public void loadData() {
    }

    /**
     * Returns the activity itself, so screen code can call getActivity and getContext the same way
     * fragment code does.
     */
    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * 标题栏返回键 (android:onClick="back")
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super so every screen feeds the one pending callback in PermissionRequester;
        // a subclass overriding this without calling super leaves request() callbacks unanswered.
        PermissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
