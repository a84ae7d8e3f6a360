// Stand-in for MZBanner's MZHolderCreator (com.zhouwei.mzbanner.holder): makes one page holder per banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    /**
     * A new holder for one page (createViewHolder).
     */
    VH get();
}
