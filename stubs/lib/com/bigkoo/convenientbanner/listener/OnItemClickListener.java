// Stand-in for ConvenientBanner's OnItemClickListener: a click on the banner page at a data position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
