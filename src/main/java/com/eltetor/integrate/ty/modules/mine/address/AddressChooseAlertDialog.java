/*
 * Builds and shows a dialog with three wheels for province, city and district, and turns the
 * confirmed wheel positions into an Address. A caller starts with showAddressDialog(Activity,
 * boolean, listener), which stores the activity that the four-flag overload and getAddressPicker
 * depend on. getAddressPicker inflates the view and registers the wheel listeners and the button
 * handlers. The province change listener resets the city and district wheels through updateAddress
 * and getAddressNames. On confirm, the current item of each non-empty list is copied into the
 * address field, which getAddress returns, and then DialogListener is told which button ended the
 * dialog.
 */
package com.eltetor.integrate.ty.modules.mine.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eltetor.integrate.sdk.common.component.wheelview.OnWheelChangedListener;
import com.eltetor.integrate.sdk.common.component.wheelview.OnWheelScrollListener;
import com.eltetor.integrate.sdk.common.component.wheelview.WheelView;
import com.eltetor.integrate.sdk.common.component.wheelview.adapters.AbstractWheelTextAdapter;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.address.Address;
import com.eltetor.integrate.ty.common.entity.appserver.address.AddressEnum;

import java.util.List;

public class AddressChooseAlertDialog implements OnWheelScrollListener {
    private static final String TAG = "AddressChooseAlertDialog";
    /**
     * The text size that updateAddress applies to each adapter it creates.
     */
    private static final int TEXT_SIZE = 18;
    //默认选中index所在的item
    private static int DEF_INDEX = 1;
    private Button confirmBtn;
    private Activity mActivity;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;
    private List<AddressEnum> provinceList;
    private List<AddressEnum> cityList;
    private List<AddressEnum> areaList;
    /**
     * Stays null until a confirm finds at least one selected entry, and keeps its last value
     * across cancel and clear.
     */
    private Address address;
    /**
     * Static, so it is shared by all instances, and showAddressDialog checks whether it is empty.
     */
    private static List<AddressEnum> serverProvinceList;
    private String provinceName;
    private String cityName;
    private String districtName;
    private Dialog mDialog;
    /**
     * Defaults to true, which starts every wheel at index 1 rather than 0.
     */
    private boolean allNullable = true;
    private boolean areaNullable = false;

    public AddressChooseAlertDialog() {

    }

    public AddressChooseAlertDialog(Address address) {
        // A null address leaves all three names null.
        if(null != address){
            provinceName = address.getProvince();
            cityName = address.getCity();
            districtName = address.getArea();
        }
    }

    public AddressChooseAlertDialog(String provinceName, String cityName, String districtName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
    }

    public void setAllNullable(boolean allNullable) {
        this.allNullable = allNullable;
    }

    public void setAreaNullable(boolean areaNullAble) {
        this.areaNullable = areaNullAble;
    }

    /**
     * mActivity must be set before the overload below runs, because that code calls isFinishing
     * and getWindowManager on it. Province and city wheels are always enabled here, and only the
     * district wheel depends on the caller.
     */
    public Dialog showAddressDialog(Activity context, boolean showAreaList, DialogListener listener) {
        mActivity = context;

        return showAddressDialog(true, true, showAreaList, listener);
    }

    public Dialog showAddressDialog(boolean provinceWheelEnable, boolean cityWheelEnable, boolean districtWheelEnable, final DialogListener listener) {
        // Closes a dialog that is still showing, so each instance has at most one on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new Dialog(mActivity, R.style.CommonDialogStyle);
        // The dialog is built before this check, so a finishing activity gets back a dialog that
        // was never shown.
        if (mActivity.isFinishing()) {
            return mDialog;
        }
        final View addressPickerView = getAddressPicker(mActivity, provinceWheelEnable, cityWheelEnable, districtWheelEnable, listener);
        if (serverProvinceList == null || serverProvinceList.size() <= 0) {
            new AddressEnum();
        }
        TextView clearTv = (TextView) addressPickerView.findViewById(R.id.tv_clear);
        // Adds an underline to the clear text on top of its existing paint flags.
        clearTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, a tap on clear does nothing, not even dismiss the dialog.
                if (listener != null) {

                    listener.onCleared();
                    dismissDialog();
                }
            }
        });
        // The back key cancels the dialog, but touches outside it do not.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(addressPickerView);

        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The width is 90% of the screen width, cut to an int; for example, a 1080 px wide display
        // gives 972 px.
        lp.width = (int) (dm.widthPixels * 0.9); // 设置宽度
        mDialog.getWindow().setAttributes(lp);
        // Removing the window background leaves only the inflated layout's own background visible.
        mDialog.getWindow().setBackgroundDrawable(null);

        mDialog.show();
        // This runs on every dismissal, including those from confirm, cancel, clear and the back
        // key, so onDismissed comes with each of the other callbacks.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });

        return mDialog;
    }

    private View getAddressPicker(final Activity act, boolean provinceWheelEnable, boolean cityWheelEnable, boolean districtWheelEnable, final DialogListener listener) {
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View addressChooseView = inflater.inflate(R.layout.dialog_address_choose, null);

        provinceWheel = (WheelView) addressChooseView.findViewById(R.id.province);
        // Each wheel starts with an adapter built from null, which has zero items until
        // updateAddress gives it names.
        provinceWheel.setViewAdapter(new AddrAdapter(act, null));
        provinceWheel.setCyclic(false);
        provinceWheel.setVisibility(provinceWheelEnable ? View.VISIBLE : View.GONE);
        cityWheel = (WheelView) addressChooseView.findViewById(R.id.city);
        cityWheel.setViewAdapter(new AddrAdapter(act, null));
        cityWheel.setCyclic(false);
        cityWheel.setVisibility(cityWheelEnable ? View.VISIBLE : View.GONE);
        areaWheel = (WheelView) addressChooseView.findViewById(R.id.area);
        areaWheel.setViewAdapter(new AddrAdapter(act, null));
        areaWheel.setCyclic(false);
        areaWheel.setVisibility(districtWheelEnable ? View.VISIBLE : View.GONE);
        if (provinceWheelEnable) {
            provinceWheel.addChangingListener(new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                    AddressEnum ae = provinceList.get(newValue);
                    // A province entry with an empty name clears both lower levels: the city and
                    // area lists are set to null and their wheels get zero-item adapters at index
                    // 0.
                    if (TextUtils.isEmpty(ae.getName())) {
                        cityList = null;
                        updateAddress(act, cityWheel, getAddressNames(cityList), 0);
                        areaList = null;
                        updateAddress(act, areaWheel, getAddressNames(areaList), 0);

                    }
                }
            });
            // Scrolling listeners are added only for enabled wheels, so only those get the
            // highlight update in onScrolling.
            provinceWheel.addScrollingListener(this);
        }

        if (cityWheelEnable) {
            cityWheel.addChangingListener(new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    AddressEnum ae = cityList.get(newValue);
                }
            });
            cityWheel.addScrollingListener(this);
        }

        if (districtWheelEnable) {
            areaWheel.addScrollingListener(this);
        }

        confirmBtn = (Button) addressChooseView.findViewById(R.id.btn_dialog_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the selection is read; the wheels and lists are
                // still held in fields, so the reads below still work.
                dismissDialog();
                AddressEnum provAddr = null;
                // A level counts only when its list is non-empty; the wheel's current item then
                // picks the entry. For example, a province list of two entries with the wheel at 1
                // yields the second entry.
                if (provinceList != null && provinceList.size() > 0) {
                    provAddr = provinceList.get(provinceWheel.getCurrentItem());
                }
                AddressEnum cityAddr = null;
                if (cityList != null && cityList.size() > 0) {
                    cityAddr = cityList.get(cityWheel.getCurrentItem());
                }
                AddressEnum areaAddr = null;
                if (areaList != null && areaList.size() > 0) {
                    areaAddr = areaList.get(areaWheel.getCurrentItem());
                }
                // A new Address is made only when at least one level was found; otherwise the
                // address from an earlier confirm stays in place.
                if (provAddr != null || cityAddr != null || areaAddr != null) {
                    address = new Address();
                    if (provAddr != null) {
                        address.setProvince(provAddr.getName());
                        address.setProvinceCode(provAddr.getCode());
                    }
                    if (cityAddr != null) {
                        address.setCity(cityAddr.getName());
                        address.setCityCode(cityAddr.getCode());
                    }
                    if (areaAddr != null) {
                        address.setArea(areaAddr.getName());
                        // The district code goes into the address code field, since Address here
                        // has no separate area-code setter.
                        address.setAddrCode(areaAddr.getCode());
                    }
                }
                if (listener != null) {
                    listener.onConfirmed();
                }
            }
        });
        Button cancelBtn = (Button) addressChooseView.findViewById(R.id.btn_dialog_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves address unchanged and only reports onCanceled after dismissing.
                dismissDialog();
                if (listener != null) {
                    listener.onCanceled();
                }
            }
        });

        // Because DEF_INDEX is static, this choice also changes the fallback index for any other
        // instance.
        if (allNullable) {
            DEF_INDEX = 1;
        } else {
            DEF_INDEX = 0;
        }
        provinceWheel.setCurrentItem(DEF_INDEX);
        cityWheel.setCurrentItem(DEF_INDEX);
        areaWheel.setCurrentItem(DEF_INDEX);

        return addressChooseView;
    }

    /**
     * A null list gives an empty array, so the wheel shows no items. Otherwise the names keep the
     * order of the list, and position i on the wheel matches list entry i.
     */
    private String[] getAddressNames(List<AddressEnum> addressList) {
        String[] result;
        if (addressList == null) {
            result = new String[0];
        } else {
            result = new String[addressList.size()];
            for (int i = 0; i < addressList.size(); i++) {
                AddressEnum addrItem = addressList.get(i);
                result[i] = addrItem.getName();
            }
        }
        return result;
    }

    /**
     * Returns the first position whose non-empty name equals addressName, and DEF_INDEX when the
     * name is empty or nothing matches. For example, the name "Y" in ["", "X", "Y"] gives 2.
     */
    private int getAddressIndex(String addressName, List<AddressEnum> addressList) {
        if (!TextUtils.isEmpty(addressName)) {
            for (int i = 0; i < addressList.size(); i++) {
                AddressEnum addrItem = addressList.get(i);
                if (!TextUtils.isEmpty(addrItem.getName()) && addressName.equals(addrItem.getName())) {
                    return i;
                }
            }
            return DEF_INDEX;
        }
        return DEF_INDEX;
    }

    /**
     * Each call builds a new adapter with TEXT_SIZE, so earlier highlight state is dropped, and
     * then selects index.
     */
    private void updateAddress(Context ctx, WheelView wheelView, String[] addrs, int index) {
        AddrAdapter adapter = new AddrAdapter(ctx, addrs);
        adapter.setTextSize(TEXT_SIZE);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(index);
    }

    private void getAddressList(final Activity act, final AddressEnum addressEnum, int requestType, final DialogListener listener) {

    }

    /**
     * Builds an entry whose name is the empty string, which the TextUtils.isEmpty tests above
     * treat as having no name.
     */
    private AddressEnum getEmptyAddressEnum() {
        AddressEnum addressEnum = new AddressEnum();
        addressEnum.setName("");
        return addressEnum;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrolling(WheelView wheel) {
        ((AddrAdapter) wheel.getViewAdapter()).setSelectedItem(wheel.getCurrentItem());
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
    }

    private static class AddrAdapter extends AbstractWheelTextAdapter {
        /**
         * Starting from an empty array means a null argument gives zero items instead of failing
         * in getItemsCount.
         */
        private String[] addressNames = new String[0];

        protected AddrAdapter(Context context, String[] addressNames) {
            super(context, R.layout.dialog_addr_item);
            if (addressNames != null) {
                this.addressNames = addressNames;
            }
            // Item text goes into the addr_name view inside each dialog_addr_item row.
            setItemTextResource(R.id.addr_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public void setSelectedItem(int selectedItem) {
            super.setSelectedItem(selectedItem);
        }

        @Override
        public int getItemsCount() {
            return addressNames.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The wheel asks only for indexes below getItemsCount, which keeps this array access
            // in range.
            return addressNames[index];
        }
    }

    /**
     * Returns null for a null address. In full form it joins province, city and area with no
     * separator and skips empty parts; for example, "P", empty and "D" give "PD", and all empty
     * gives "". In short form it returns the most specific non-empty level, or null when every
     * level is empty.
     */
    public static String getAddressStr(Address address, boolean showFull) {
        String reverseGeoText = null;
        if (address != null) {
            if (showFull) {
                reverseGeoText = new StringBuilder()
                        .append(TextUtils.isEmpty(address.getProvince()) ? "" : address.getProvince())
                        .append(TextUtils.isEmpty(address.getCity()) ? "" : address.getCity())
                        .append(TextUtils.isEmpty(address.getArea()) ? "" : address.getArea())
                        .toString();
            } else {
                if (!TextUtils.isEmpty(address.getArea())) {
                    reverseGeoText = address.getArea();
                } else if (!TextUtils.isEmpty(address.getCity())) {
                    reverseGeoText = address.getCity();
                } else if (!TextUtils.isEmpty(address.getProvince())) {
                    reverseGeoText = address.getProvince();
                }
            }
        }
        return reverseGeoText;
    }

    public void dismissDialog() {
        // Does nothing when no dialog has been created, and the reference stays set after dismiss.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Exactly one of confirm, cancel or clear is reported for each button, and onDismissed follows
     * each dismissal. getAddress holds the new selection by the time onConfirmed runs.
     */
    public interface DialogListener {
        void onConfirmed();

        void onCanceled();

        void onDismissed();

        void onCleared();
    }

}
