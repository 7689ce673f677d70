/*
 * Backs a list of Questionnaire items with item_questionnaire rows through ListEditAdapter.
 * Holders are EditViewHolder instances built from that layout, and binding goes entirely to the
 * base class.
 */
package com.eltetor.integrate.ty.modules.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Questionnaire;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.EditViewHolder;
import com.eltetor.integrate.ty.common.intf.ui.custom.adapter.ListEditAdapter;

import java.util.List;

/**
 * 反馈问卷
 */
public class MyQuestionnaireAdapter extends ListEditAdapter<MyQuestionnaireAdapter.MyViewHolder, Questionnaire> {

    public MyQuestionnaireAdapter(Context context, List<Questionnaire> datas) {
        super(context, datas);
    }

    @Override
    protected MyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mContext, R.layout.item_questionnaire);
    }

    @Override
    protected void onBindViewHolder(MyViewHolder myViewHolder, int position, Questionnaire sysNotice) {
        // The sysNotice parameter holds the Questionnaire for this position; it is passed on
        // unread, so the base class alone handles the row.
        super.onBindViewHolder(myViewHolder, position, sysNotice);
    }

    class MyViewHolder extends EditViewHolder {

        public MyViewHolder(Context context, int containId) {
            super(context, containId);

        }
    }

}
