/*
 * Fragment base that caches its activity in onCreate. It runs the initData, initView and
 * initListener hooks only while rootView is null, so a subclass that assigns rootView in a hook
 * builds its view once.
 */
package com.robot.td.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment{
    public Activity activity;
    public View rootView;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.rootView == null) {
            initData();
            initView();
            initListener();
        } else {
            // A reused rootView is detached from its former parent first, because a view can have
            // only one parent and it is about to be added again.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null)
                parent.removeView(this.rootView);
        }
        return this.rootView;
    }
}
