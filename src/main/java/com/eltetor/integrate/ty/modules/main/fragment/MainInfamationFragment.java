/*
 * A list fragment on MyYListFragment that, like the address-book one, hands loading straight to
 * loadfailed(1). It returns a null adapter from buildAdapter and ignores item clicks.
 */
package com.eltetor.integrate.ty.modules.main.fragment;

import android.os.Bundle;

import com.eltetor.integrate.ty.common.intf.ui.base.MyBaseAdapter;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;

import java.util.List;

public class MainInfamationFragment extends MyYListFragment {
    public static MainInfamationFragment newInstance(){
        MainInfamationFragment fragment=new MainInfamationFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected void realLoadData() {
        loadfailed(1);
    }

    @Override
    protected MyBaseAdapter buildAdapter(List datas) {
        return null;
    }


    @Override
    protected void clickItem(int position) {

    }
}
