/*
 * Loads the user's feedback from the server one page at a time and opens a detail screen for a
 * tapped item. realLoadData asks InteractionHttp for page mPage of size everyPageNum. Its callback
 * hands the result to buildWhenSuccess, or calls loadfailed(1) on failure. buildAdapter binds the
 * rows with MyFeedbackAdapter. A tap outside edit mode reads the Feedback at that position from
 * allList and starts FeedbackDetailActivity with it.
 */
package com.eltetor.integrate.ty.modules.mine.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.integrate.ty.common.intf.biz.InteractionHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.ListEditFragment;
import com.eltetor.integrate.ty.modules.interaction.FeedbackDetailActivity;
import com.eltetor.integrate.ty.modules.mine.adapter.MyFeedbackAdapter;

import java.util.List;

public class MyFeedbackFragment extends ListEditFragment{

    /**
     * Created in onCreate; realLoadData uses it, so loading must not happen before onCreate.
     */
    private InteractionHttp interactionHttp;

    public static MyFeedbackFragment newInstance() {
        MyFeedbackFragment newFragment = new MyFeedbackFragment();
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the placeholder lists, needNet is left as the base class set it.
        interactionHttp = new InteractionHttp(mContext);
    }

    @Override
    protected void clickNotEditingItem(int position) {
        // The cast throws ClassCastException if the element at this position is not a Feedback.
        Feedback feedback = (Feedback) allList.get(position);
        Intent intent = new Intent(mContext, FeedbackDetailActivity.class);
        // Passed under the key "feedback", so Feedback must be a type Intent.putExtra accepts,
        // such as Serializable or Parcelable.
        intent.putExtra("feedback", feedback);
        startActivity(intent);
    }

    @Override
    protected void realLoadData() {
        // The page number and page size are sent as decimal strings, for example "2" and "10".
        interactionHttp.getFeedbackList(mPage + "", everyPageNum + "", new RequestListener<List<Feedback>>() {
            @Override
            public void onSuccess(List<Feedback> feedbacks) {
                buildWhenSuccess(feedbacks);
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                // Any request failure is reported through loadfailed with the argument 1.
                loadfailed(1);
            }
        });
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new MyFeedbackAdapter(mContext, list);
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
