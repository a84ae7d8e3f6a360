package com.evlaza.library_comres.base;

import com.shy.andbase.mvpbase.AndBaseMVPFragment;

import unnamed.ApiClient;
import unnamed.PresenterHolder;

/**
 * MVP结构碎片基类
 */
public abstract class BaseFragment<V extends ApiClient, P extends PresenterHolder<V>> extends AndBaseMVPFragment<V, P> {

    // 默认空实现，子类按需重写
    @Override
    public void onInit() {

    }

}
