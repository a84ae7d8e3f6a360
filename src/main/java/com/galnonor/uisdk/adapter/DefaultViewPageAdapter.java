/*
 * Pages a fixed list of prebuilt views, adding each view to the container when its page is created
 * and removing it on destroy. Each view is its own page key, which isViewFromObject checks by
 * identity.
 */
package com.galnonor.uisdk.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DefaultViewPageAdapter<V extends View> extends PagerAdapter {
  public List<V> views;

  public DefaultViewPageAdapter(List<V> views) {
    this.views = views;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(views.get(position));
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = views.get(position);
    // A view that already has a parent makes addView throw IllegalStateException.
    container.addView(view);
    return view;
  }
}
