/*
 * Shows a list of research entries without any network call. realLoadData fills a reused list with
 * ten items built from the title and URL arrays in StringConstant and passes it to
 * buildWhenSuccess. buildAdapter draws the entries with ResearchAdapter, and clickItem opens the
 * tapped entry's URL in the X5 web view.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.constants.StringConstant;
import com.eltetor.integrate.ty.common.entity.appserver.Research;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.utils.CommonStartUtils;
import com.eltetor.integrate.ty.modules.interaction.adapter.ResearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class ResearchFragment extends MyYListFragment {
    private List<Research> researchList = new ArrayList<>();
    public static ResearchFragment newInstance() {
        ResearchFragment fragment = new ResearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void realLoadData() {
        // Clearing first means each load leaves exactly ten entries in researchList, instead of
        // adding ten more to the earlier set.
        researchList.clear();
        for (int i = 0; i < 10; i++) {
            Research research = new Research();
            // i%4 cycles through indexes 0 to 3, so items 0, 4 and 8 share the first title and URL
            // and item 9 uses index 1; both arrays need at least four entries.
            research.setTitle(StringConstant.RESEARCH_TITLES[i%4]);
            research.setUrl(StringConstant.RESEARCH_URLS[i%4]);
            research.setTime("2017-05-21");

            researchList.add(research);
        }
        buildWhenSuccess(researchList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new ResearchAdapter(mContext, list);
    }

    @Override
    protected void clickItem(int position) {
        // The element is cast straight to Research, so every element of the inherited allList must
        // be a Research.
        Research research = (Research) allList.get(position);
        CommonStartUtils.startX5Webview(mContext, research.getUrl(), "");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
