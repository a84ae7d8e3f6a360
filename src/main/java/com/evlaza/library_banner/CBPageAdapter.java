/*
 * Supplies banner pages to a ViewPager. Each page view comes from the ViewFactory, is bound
 * through it when there is data, and is added to the container, and that same view object serves
 * as the page key.
 */
package com.evlaza.library_banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

import unnamed.ViewFactory;

public class CBPageAdapter<T> extends PagerAdapter {

    public List<T> items;

    public ViewFactory<T> viewBinder;

    public CBPageAdapter(ViewFactory<T> holderCreator, List<T> datas)
    {
        this.viewBinder = holderCreator;
        this.items = datas;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
            Object object) {
        container.removeView((View) object);
    }

    /**
     * A null list counts as zero pages, so the pager shows nothing instead of failing.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = viewBinder.createView(container.getContext());

        // Binding is skipped for a null or empty list, which leaves the newly created view
        // unbound.
        if (items != null && !items.isEmpty()) {

            LoopViewPager.toRealPosition(position, items.size());

            viewBinder.bindView(container.getContext(), position, items.get(position));
        }

        // A view that is still attached elsewhere is detached first, because ViewGroup.addView
        // throws IllegalStateException for a child that already has a parent.
        ViewParent vp=view.getParent();
        if(vp!=null){
            ViewGroup parent=(ViewGroup)vp;
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    /**
     * An identity check is enough here because instantiateItem returns the page view itself as its
     * key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
