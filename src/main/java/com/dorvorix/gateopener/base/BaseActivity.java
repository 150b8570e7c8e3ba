/*
 * Base of the app's screens. onCreate registers the activity with AppManager, sets the layout the
 * subclass names and binds its views with ButterKnife. Only then does it call initView, so a
 * subclass finds its bound fields and mContext ready there. onDestroy undoes the binding and the
 * registration. The startActivity helpers build an explicit intent for a class and add the bundle
 * only when one is given.
 */
package com.dorvorix.gateopener.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.dorvorix.gateopener.utils.ToastUitl;

/**
 * Sets the layout, binds its views and registers the screen with AppManager; subclasses give the
 * layout and fill the views in initView.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);
        mContext = this;
        initView(savedInstanceState);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Dropping the activity here keeps AppManager.finishActivity from reaching a destroyed
        // screen.
        AppManager.getAppManager().removeActivity(this);
    }
}
