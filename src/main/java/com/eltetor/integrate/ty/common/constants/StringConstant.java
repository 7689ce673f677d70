/*
 * Holds three pairs of parallel arrays for service grids, where a display name and a mipmap icon
 * id at the same index describe one tile.
 */
package com.eltetor.integrate.ty.common.constants;

import com.eltetor.integrate.ty.R;

/**
 * The service tables of AllServerActivity and ConvenienceFragment, in the order of their switch
 * cases; everything else is shared with StringConstant1. Names and icons are paired by index.
 */
public class StringConstant extends StringConstant1 {

    /**
     * Ten entries. conItemIds must keep the same length and order, because a name's icon is found
     * by its index.
     */
    public static final String[] conItemNames = {"工商便民服务",
            "公积金",
            "社保查询",
            "车辆查询及违章",
            "不动产",
            "信用查询",
            "个税",
            "企业服务",
            "婚姻登记",
            "税务"};

    /**
     * Entries without their own icon reuse default_icon, and both tax entries share
     * taxlnquiries_icon.
     */
    public static final int[] conItemIds = {R.mipmap.default_icon,
            R.mipmap.server_gjj_icon,
            R.mipmap.server_sb_icon,
            R.mipmap.server_clwf_icon,
            R.mipmap.server_bdc_icon,
            R.mipmap.server_xy_icon,
            R.mipmap.taxlnquiries_icon,
            R.mipmap.default_icon,
            R.mipmap.default_icon,
            R.mipmap.taxlnquiries_icon};

    /**
     * Five entries, matched one to one with conItemIds1.
     */
    public static final String[] conItemNames1 = {"公交出行",
            "路况大数据",
            "票务查询",
            "停车场",
            "加油站"};

    public static final int[] conItemIds1 = {R.mipmap.server_gjcx_icon,
            R.mipmap.server_lkdsj_icon,
            R.mipmap.ticket_reservation,
            R.mipmap.map_mark_icon,
            R.mipmap.default_icon};

    /**
     * Nine entries, matched one to one with conItemIds3. Inserting an entry shifts every later
     * index in both arrays.
     */
    public static final String[] conItemNames3 = {"政务微博",
            "导游帮",
            "城市管理",
            "太原公益",
            "智慧旅游",
            "场馆预订",
            "教育信息",
            "太原房产",
            "太原志愿者"};

    /**
     * final fixes only the array reference, so any caller can still overwrite an icon id in place.
     */
    public static final int[] conItemIds3 = {R.mipmap.server_zwwb_icon,
            R.mipmap.server_bszn_icon,
            R.mipmap.server_szcg_icon,
            R.mipmap.server_tygy_icon,
            R.mipmap.server_zhly_icon,
            R.mipmap.server_cgyd_icon,
            R.mipmap.default_icon,
            R.mipmap.server_tyfc_icon,
            R.mipmap.volunteer_icon};
}
