/*
 * Shows one comment with a paged list of its replies below it. newInstance packs the Comment into
 * the arguments under "info_comment", and onCreate unpacks it and builds the HTTP helper.
 * initWidget then adds a header view that renders the comment itself above the list. Each
 * realLoadData call requests the reply page chosen by the inherited mPage and everyPageNum and
 * hands the result to the base class, which builds rows through CommentReplyAdapter. The header is
 * filled from the arguments alone, so it needs no network call.
 */
package com.eltetor.integrate.ty.modules.convenience.information.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Comment;
import com.eltetor.integrate.ty.common.entity.appserver.CommentReply;
import com.eltetor.integrate.ty.common.intf.biz.InfomationHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;
import com.eltetor.integrate.ty.common.utils.ImageUtils;
import com.eltetor.integrate.ty.common.view.CircleHeadView;
import com.eltetor.integrate.ty.modules.convenience.information.adapter.CommentReplyAdapter;

import java.util.List;

public class CommentDetailFragment extends MyYListFragment {
    /**
     * Comment read from the arguments in onCreate. Its id keys every reply request, so
     * realLoadData depends on onCreate having run first.
     */
    private Comment mComment;
    private InfomationHttp infomationHttp;

    /**
     * Guards against adding the header view and bumping HEAD_VIEW_COUNT a second time if
     * initWidget runs again on this instance.
     */
    private boolean isAddTop;

    public CommentDetailFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CommentDetailFragment.
     */
    public static CommentDetailFragment newInstance(Comment comment) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle args = new Bundle();
        // The key "info_comment" must match the one read back in onCreate.
        args.putParcelable("info_comment", comment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set through newInstance. A fragment made with the bare constructor
        // and no setArguments gets null from getArguments() here and throws.
        mComment = getArguments().getParcelable("info_comment");
        infomationHttp = new InfomationHttp(mContext);
    }

    @Override
    protected void realLoadData() {
        // Page number and page size are sent as strings; page 2 with 10 per page becomes "2" and
        // "10". The comment id selects whose replies come back.
        infomationHttp.getCommentReply(mComment.getId(), mPage + "", everyPageNum + "", new RequestListener<List<CommentReply>>() {
            @Override
            public void onSuccess(List<CommentReply> commentReplies) {
                buildWhenSuccess(commentReplies);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Failure is reported with code 2, the same value InfoDetailFragment passes, while
                // the other list fragments here pass 1.
                loadfailed(2);
            }
        });
    }

    @Override
    protected MyBaseAdapter buildAdapter(List list) {
        return new CommentReplyAdapter(mContext, list);
    }

    /**
     * Empty: tapping a reply row does nothing.
     */
    @Override
    protected void clickItem(int position) {

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Removes the divider lines between reply rows.
        main_ylv.setDividerHeight(0);
        initTop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 填充头部
     */
    private void initTop() {
        LinearLayout topView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_comment_detail_top, null);
        if (!isAddTop) {
            main_ylv.addHeaderView(topView);
            // Incremented rather than set, so this header is counted on top of any the base class
            // already recorded.
            HEAD_VIEW_COUNT++;
            isAddTop = true;
        }
        CircleHeadView user_head_chv = topView.findViewById(R.id.user_head_chv);
        TextView name_tv = topView.findViewById(R.id.name_tv);
        TextView content_tv = topView.findViewById(R.id.content_tv);
        TextView time_tv = topView.findViewById(R.id.time_tv);
        TextView reply_count_tv = topView.findViewById(R.id.reply_count_tv);
        // With no comment in the arguments, the header keeps the layout's default contents.
        if (mComment != null) {
            ImageUtils.showHead(mContext, mComment.getHeadUrl(), user_head_chv);
            name_tv.setText(mComment.getNickName());
            content_tv.setText(mComment.getContent());
            time_tv.setText(mComment.getCommentTime());
            // Shows the reply count followed by the word for "reply"; a count of 3 shows "3回复".
            reply_count_tv.setText(mComment.getCrCount() + "回复");
        }
    }
}
