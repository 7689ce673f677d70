/*
 * Produces ten placeholder suggestions per page, each with three image URLs picked at random from
 * a fixed pool, and shows them with MySuggestionAdapter. realLoadData refills one reused list and
 * passes it to buildWhenSuccess. buildAdapter wraps the list the base class hands in. Taps outside
 * edit mode are ignored.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.entity.appserver.MySuggestion;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.mine.adapter.MySuggestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MySuggestionFragment extends ListEditFragment {

    /**
     * The pool of five image URLs that realLoadData picks from. The index range 0 to 4 in
     * realLoadData depends on there being exactly five entries.
     */
    private static final String[] imageUrls = {
            "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=651537995,3517871875&fm=26&gp=0.jpg",
            "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2930422472,1865403934&fm=26&gp=0.jpg",
            "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3326127443,3621833788&fm=26&gp=0.jpg",
            "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1461909274,2800690994&fm=26&gp=0.jpg",
            "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3198889669,3887971048&fm=26&gp=0.jpg"
    };

    /**
     * Cleared and refilled on each load, so it never holds more than the current page.
     */
    private List<MySuggestion> mySuggestionList = new ArrayList<>();

    public static MySuggestionFragment newInstance() {
        MySuggestionFragment newFragment = new MySuggestionFragment();
        Bundle args = new Bundle();
        // getArguments() returns this empty Bundle rather than null.
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this value holds once creation is done.
        needNet = false;
    }

    @Override
    protected void clickNotEditingItem(int position) {

    }

    @Override
    protected void realLoadData() {
        mySuggestionList.clear();
        for (int i = 0;i < 10;i++){
            MySuggestion mySuggestion = new MySuggestion();
            // The id is the page offset plus i. Page 1 with everyPageNum 10 gives "10" to "19".
            mySuggestion.setId("" + (mPage * everyPageNum + i));
            List<String> imageList = new ArrayList<>();
            // Three picks per suggestion. Each pick is independent, so the same URL can appear
            // more than once.
            for (int j = 0;j < 3;j++){
                // Math.random() is in [0, 1), so the product is in [0, 5) and the int cast gives 0
                // to 4. For example, 0.73 times 5 is 3.65, which gives index 3.
                imageList.add(imageUrls[(int)(Math.random() * 5)]);
            }
            // Each suggestion gets its own new list, so the image lists are not shared between
            // items.
            mySuggestion.setImageUrls(imageList);
            mySuggestionList.add(mySuggestion);
        }
        buildWhenSuccess(mySuggestionList);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new MySuggestionAdapter(mContext, list);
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
