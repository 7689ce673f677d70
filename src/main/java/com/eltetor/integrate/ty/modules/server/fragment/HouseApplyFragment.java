/*
 * Shows the current user and the people they act for as list rows, each with a name, ID number,
 * due date and status. Loading runs as a chain: requestDate makes sure currentUser is set,
 * requsetTwo fetches the user's own status records, and on success requsetEight fetches the other
 * people's records, filters both lists, merges them by user ID and hands the rows to
 * kaiju4Adapter. The rows are also kept in itemsData, which the add button reads to decide whether
 * another person may be added. A successful submit reported by the adapter restarts the whole
 * chain.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.QueryStatus;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseFragment;
import com.eltetor.integrate.ty.common.utils.MyToastUtils;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.server.adapter.Kaiju4Adapter;

import java.util.ArrayList;
import java.util.List;

public class HouseApplyFragment extends BaseFragment {

    private static final String TAG = "HouseApplyFragment";
    /**
     * Request code sent with the real-name auth screen, so its result can be told apart from other
     * activity results.
     */
    private static final int REQUEST_CODE_REALNAME_AUTH = 2000;

    private ListView mMain_lv;
    private Kaiju4Adapter kaiju4Adapter;
    /**
     * Rows built by the last successful load, with the own row first. It is null until then, and
     * the add button's limit check reads its size.
     */
    private ArrayList<HouseListItem> itemsData;
    private RelativeLayout progressbar;
    private RealEstateHttp realEstateHttp;
    private RelativeLayout addSub;

    // Instance
    public static HouseApplyFragment newInstance() {
        HouseApplyFragment fragment = new HouseApplyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared by both requests in the loading chain.
        realEstateHttp = new RealEstateHttp(mContext);
    }

    @Override
    protected View buildMainView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_requset_house, null);
    }

    @Override
    protected void initWidget() {
        mMain_lv = (ListView) findViewById(R.id.main_lv);
        progressbar = (RelativeLayout) findViewById(R.id.layout_pgb);
        addSub = (RelativeLayout) findViewById(R.id.otherpople_sb);
        addSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen opens only while there are 1 to 4 rows. The own row counts, so at
                // most four other people can be added this way. A null or empty list means nothing
                // has loaded yet, and it shows the same toast as the limit.
                if (itemsData == null || itemsData.size() == 0 || itemsData.size() >= 5) {//超过代理人最高限制
                    MyToastUtils.showShort(mContext, "被代理人不能超过5个或网络异常");
                } else {
                    gotoOtheractivity();
                }
            }
        });
        // Must run before requestDate, since the load callbacks write into the adapter it creates.
        initLisener();//listview的删除监听
        requestDate();//数据请求
    }

    protected void initLisener() {
        kaiju4Adapter = new Kaiju4Adapter(mContext);
        kaiju4Adapter.setOnItemDeleteClickListener(new Kaiju4Adapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(Intent intent) {
                // The adapter builds the intent; the fragment only launches it.
                HouseApplyFragment.this.startActivity(intent);
            }

            @Override
            public void onSubmitInformation(boolean isok) {
                // A successful submit from a row reloads both lists, so the statuses shown are
                // current.
                if (isok) {
                    requestDate();
                }
            }
        });
        mMain_lv.setAdapter(kaiju4Adapter);
    }

    /**
     * 被代理人数据刷新
     */
    private void requsetEight(final List<QueryStatus> queryStatuses) {
        // Runs only after the own-status request has succeeded. queryStatuses is that request's
        // result and may be null or empty.
        realEstateHttp.getOtherPopleHouseRequestList("3", new RequestListener<List<OtherPopleQueryStatus>>() {
            @Override
            public void onSuccess(List<OtherPopleQueryStatus> otherPopleDatalist) {
                progressbar.setVisibility(View.GONE);
                // Filtering runs before the null check. It returns early on null, so a null result
                // still reaches the replacement list below.
                filterOtherPopleQueryStatusList(otherPopleDatalist);
                if (otherPopleDatalist == null) {
                    otherPopleDatalist = new ArrayList<>();
                }

                /** 将本人的数据也放到其他人的列表里面，通过userId来确认
                 *  其他人中的第一个应该是本人的数据
                 */
                OtherPopleQueryStatus data = initCurrentUser();
                // The own entry is inserted after filtering, so the filter's removal of the
                // current user cannot drop it. Its due date is never empty, so it always yields a
                // row.
                otherPopleDatalist.add(0, data);

                // Removes duplicate userIDs, so the first status per user is the one found below.
                filerQueryStatusList(queryStatuses);

                itemsData = new ArrayList<>();
                for (int i = 0; i < otherPopleDatalist.size(); i++) {
                    OtherPopleQueryStatus datatwo = otherPopleDatalist.get(i);
                    // Entries with an empty due date produce no row.
                    if (!TextUtils.isEmpty(datatwo.getDuedate())) {
                        HouseListItem houseListItem = null;
                        // Takes the status of the first QueryStatus with the same userID, and the
                        // due date, ID number and name from the other-person entry. Example: an
                        // entry with userID A and due date 30, with statuses [A:'2', B:'1'], gives
                        // a row with status '2' and due date 30.
                        if (queryStatuses != null && !queryStatuses.isEmpty()) {
                            for (int j = 0; j < queryStatuses.size(); j++) {
                                QueryStatus dataone = queryStatuses.get(j);
                                if (datatwo.getUserID().equals(dataone.getUserID())) {
                                    houseListItem = new HouseListItem();
                                    houseListItem.setStatus(dataone.getStatus());
                                    houseListItem.setDuedate(datatwo.getDuedate());
                                    houseListItem.setPaperworkNumber(datatwo.getPaperworkNumber());
                                    houseListItem.setVerifyName(datatwo.getVerifyName());
                                    break;
                                }
                            }
                        }

                        // When no status matches, the row shows '--' as its due date and status
                        // '0'.
                        if (houseListItem == null) {
                            houseListItem = new HouseListItem();
                            houseListItem.setVerifyName(datatwo.getVerifyName());
                            houseListItem.setPaperworkNumber(datatwo.getPaperworkNumber());
                            houseListItem.setDuedate("--");
                            houseListItem.setStatus("0");
                        }

                        itemsData.add(houseListItem);
                    }
                }

                // itemsData is replaced, not appended to, so each reload shows only the latest
                // result.
                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(OkHttpException e) {
                progressbar.setVisibility(View.GONE);
                // This local list shadows the field, so itemsData keeps its previous value and the
                // add button still checks that.
                List<HouseListItem> itemsData = new ArrayList<>();
                HouseListItem houseListItem = new HouseListItem();
                houseListItem.setVerifyName(currentUser.getUserName());
                houseListItem.setPaperworkNumber(currentUser.getIdCard());
                // Only the own row is shown. Its status comes from the first entry of
                // queryStatuses, taken without matching the userID.
                houseListItem.setDuedate("永久");
                if (queryStatuses != null && !queryStatuses.isEmpty()) {
                    houseListItem.setStatus(queryStatuses.get(0).getStatus());
                } else {
                    houseListItem.setStatus("0");
                }
                itemsData.add(houseListItem);

                kaiju4Adapter.setDatas(itemsData);
                kaiju4Adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 去除userID重复的查询状态（列表为空或第一个无效时不处理）
     */
    private void filerQueryStatusList(List<QueryStatus> queryStatuses) {
        if (queryStatuses == null || queryStatuses.isEmpty()) {
            Log.i(TAG, "filerQueryStatusList() queryStatuses is empty.");
            return;
        }

        // 第一个entity的userID为空时视为无效数据
        QueryStatus queryStatus = queryStatuses.get(0);
        // Only the first entry is checked. If it is null or has no userID, the whole list is left
        // unchanged.
        if (queryStatus == null || TextUtils.isEmpty(queryStatus.getUserID())) {
            Log.i(TAG, "filerQueryStatusList() queryStatuses is empty.");
            return;
        }

        // Keeps the first occurrence of each userID. The inner loop walks backward, so removing
        // index j never shifts an index it has yet to visit. Example: IDs [A,B,A,C,B] become
        // [A,B,C,B] when i=0, then [A,B,C] when i=1.
        for (int i = 0; i < queryStatuses.size() - 1; i++) {
            for (int j = queryStatuses.size() - 1; j > i; j--) {
                QueryStatus queryStatus1 = queryStatuses.get(i);
                QueryStatus queryStatus2 = queryStatuses.get(j);
                if (queryStatus1.getUserID().equals(queryStatus2.getUserID()))
                    queryStatuses.remove(j);
            }
        }
    }

    /**
     * 初始化当前用户的QueryStatus对象.
     */
    @NonNull
    private OtherPopleQueryStatus initCurrentUser() {
        OtherPopleQueryStatus data = new OtherPopleQueryStatus();
        // Reads currentUser, which requestDate makes non-null before any request starts.
        data.setUserID(currentUser.getId());
        data.setVerifyName(currentUser.getUserName());
        // A fixed, non-empty due date, so the merge loop always keeps this entry.
        data.setDuedate("永久");
        data.setPaperworkNumber(currentUser.getIdCard());
        return data;
    }

    /**
     * 过滤otherPopleDatalist，主要过滤掉包含本人和过期的（与filterQueryStatusList()类似）
     * 在过滤之前先判断返回值otherPopleDatalist合法性
     */
    private void filterOtherPopleQueryStatusList(List<OtherPopleQueryStatus> otherPopleDatalist) {

        if (otherPopleDatalist == null || otherPopleDatalist.isEmpty()) {
            Log.i(TAG, "filterOtherPopleQueryStatusList() otherPopleDatalist is empty.");
            return;
        }

        // 判断第一个对象是否合法
        OtherPopleQueryStatus otherPopleQueryStatus = otherPopleDatalist.get(0);
        if (otherPopleQueryStatus == null || TextUtils.isEmpty(otherPopleQueryStatus.getUserID())) {
            Log.i(TAG, "filterOtherPopleQueryStatusList() otherPopleDatalist is empty.");
            return;
        }

        // After a removal, both len and i step back so the element that shifts into slot i is
        // checked next. Example: due dates [5,0,0,7] drop index 1, then recheck index 1 (now 0)
        // and drop it, leaving [5,7].
        int len = otherPopleDatalist.size();
        for (int i = 0; i < len; i++) {
            OtherPopleQueryStatus otherPopleQueryStatus1 = otherPopleDatalist.get(i);
            String validateStr = otherPopleQueryStatus1.getDuedate();
            String userId = otherPopleQueryStatus1.getUserID();
            String name = otherPopleQueryStatus1.getVerifyName();
            // Drops entries whose due date is empty or parses below 1, and the current user's own
            // entry, matched on both id and name. The due date must therefore be a decimal integer
            // string.
            if (TextUtils.isEmpty(validateStr) || Integer.parseInt(validateStr) < 1
                    || (userId.equals(currentUser.getId()) && name.equals(currentUser.getUserName()))) {
                otherPopleDatalist.remove(i);
                len--;
                i--;
            }
        }
    }

    /**
     * 持有人刷新
     */
    private void requsetTwo() {
        // Own-status request. On failure it shows a toast and leaves the list as it was.
        realEstateHttp.getHouseRequestList("3", new RequestListener<List<QueryStatus>>() {
            @Override
            public void onSuccess(List<QueryStatus> queryStatuses) {
                progressbar.setVisibility(View.GONE);
                // Only this success path starts the second request.
                requsetEight(queryStatuses);
            }

            @Override
            public void onFailure(OkHttpException e) {
                progressbar.setVisibility(View.GONE);
                MyToastUtils.showShort(mContext, "数据获取失败");
            }
        });
    }

    private void requestDate() {
        // currentUser must be non-null before the chain starts, since initCurrentUser and the
        // failure row both read it.
        if (currentUser == null) {
            // 假人数据
            currentUser = new User();
            currentUser.setUserName("张三");
            currentUser.setIdCard("11010119900101");
        }
        requsetTwo();
    }

    /**
     * 跳转代理人激活界面
     */
    private void gotoOtheractivity() {
        Intent intent = new Intent(mContext, WxhsActivity.class);
        intent.putExtra("intent_param_only_realname_auth", true);
        startActivityForResult(intent, REQUEST_CODE_REALNAME_AUTH);
    }
}
