/*
 * Shared constants for an Android app: string keys, status and menu labels, icon and style ids
 * taken from the generated R class, two long notice texts, and lists of article titles with their
 * links. Labels and resources sit in separate arrays that are read by position, so one index picks
 * matching entries from each. LAWLESS_TYPE, STATUS_COLORS and STATUS_BG each hold three entries,
 * so a status index from 0 to 2 selects a label, a color and a background together. STATUS_COLORS
 * and STATUS_BG are not final, so any caller can replace or edit them at runtime.
 */
package com.eltetor.integrate.ty.common.constants;

import com.eltetor.integrate.ty.R;

public class StringConstant1 {
    /**
     * The static final String fields are compile-time constants, so Java copies their values into
     * every class that reads them, and changing one means recompiling those classes.
     */
    public static final String INFO_ID = "info_id";
    public static final String INFO_URL = "url_id";
    public static final String UPLOAD_KEY = "file";
    public static final String FilekeyName = "image_file";

    /**
     * Five labels, so valid indexes run from 0 to 4; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] REAL_AUTH_STATUS = new String[]{"未实名认证", "认证审核中", "已实名认证", "认证未通过", "认证失效"};
    /**
     * 违章处理状态
     **/
    public static final String[] LAWLESS_TYPE = new String[]{"未处理", "已处理未缴费", "已交款"};
    /**
     * 文字颜色
     **/
    public static int[] STATUS_COLORS = new int[]{R.color.green_text, R.color.title_text, R.color.light_red_bg};
    /**
     * 文字背景
     **/
    public static int[] STATUS_BG = new int[]{R.drawable.green_fillet_stroke_1px, R.drawable.blue_fillet_stroke_1px, R.drawable.red_fillet_stroke_1px};

    public static final String INFO_COMMENT = "info_comment";
    public static final String REFRESH_USER_FLAG = "refresh_user_flag";
    public static final String USED_SERVER = "usedServer";
    public static final String IDLE_SERVER = "idleServer";
    public static final String USER_INFO = "user_info";
    /**
     * A plain int code with no other use shown in this class.
     */
    public static final int TO_LOGIN = 0;

    /**
     * facepp身份证识别使用
     */
    final public static String FaceIDCardUrl = "https://api-cn.faceplusplus.com/cardpp/v1/ocridcard";
    /**
     * Key and secret for the ID card recognition endpoint declared above, kept as constants in the
     * class beside its URL.
     */
    final public static String FaceIDCardKey = "YOUR_FACEPP_API_KEY";
    final public static String FaceIDCardSecret = "YOUR_FACEPP_API_SECRET";

    /**
     * One compile-time string built with +, so no joining happens at runtime; the embedded \n
     * marks break the notice into sections when shown.
     */
    public static final String LOGIN_ORDER_CONTENT = "尊敬的用户：您好！欢迎使用太原不动产登记网上预约服务，在使用前，请您仔细阅读以下注意事项：\n" +
            "    一、业务介绍：\n" +
            "    网上预约是指申请人通过网站方式提前与中心预约申请办理不动产登记服务的具体时间，中心在约定时间内，为申请人提供相应的不动产登记服务。\n" +
            "    二、预约业务范围：\n" +
            "    现阶段网上预约服务的业务类别为:转移登记，包含新建商品房买卖（新房办个人证）、存量房买卖（二手房过户）、赠与、继承；变更登记，包含身份信息变化、夫妻增加共有人、换证、补发；" +
            "抵押登记（现房抵押）；更正登记（一般更正）。\n" +
            "  三、时间和件数：\n" +
            "    预约时间为预约申请3个工作日以内的时段（不含当日），每日受理时间为上午8:00至11:00，下午3:00至5：00。转移业务在不动产登记中心（房管大厅）办理，每日可预约数量为6个；变更业务、抵押业务、更正业务在焦作市不动产登记中心（中旅大厅）和焦作市不动产登记中心（行政服务大厅）两个网点均可办理，每日此三项业务在两个网点的总预约数量均为10个。";
    /**
     * 搜索历史保存的key
     **/
    public static final String SEARCH_HISTORY_NAME = "search_history_name";
    /**
     * Sections are separated by \n\n, which leaves a blank line between them when the text is
     * displayed.
     */
    public static final String ESTATE_DATA_PRE = "一、填写要求:\n" +
            "  网上预审需先注册，申请采用实名制。在填写内容时，请认真如实填写，上传申请资料影像图片（影像资料图片格式为JPG）。错误的信息可能造成预审办理失败。\n\n" +
            "二、网上预审办理的业务范围：\n" +
            "  转移登记，包含新建商品房买卖（新房办个人证）、存量房买卖（二手房过户）、赠与、继承；\n" +
            "  变更登记，包含身份信息变化、夫妻增加共有人、换证、补发；  抵押登记（现房抵押）；更正登记（一般更正）。\n\n" +
            "三、网上预审办理时间及件数：\n" +
            "  预审时间为预审申请当日开始15个工作日以内的时段；每日受理时间为10：00至11：00及15：00至16：00；每日可预约数量为5个。\n\n" +
            "四、预审成功后的处理方式：\n" +
            "  预审成功后，将有手机短信告知预约申请人预约的办件时间和预约号。请预约申请人携带申请资料原件在预约办件时间，到不动产登记服务中心，凭预约号到发号台换取受理号后办理。\n\n" +
            "五、注意事项：\n" +
            "  请严格依照预约的时间到窗口申请办理登记，若提前或超出预约工作日的将不予受理。";


    /**
     * Seven entries, and some questions appear more than once, so each index stays a separate
     * item.
     */
    public static final String[] HELPS = {"便民服务如何使用？",
            "实名认证如何认证？", "便民服务如何使用？",
            "实名认证如何认证？", "便民服务如何使用？",
            "热线专区如何使用？",
            "反馈台如何使用？"};
    /**
     * Five names match the five icon ids in conItemIds, so the same index gives a menu entry's
     * name and its icon.
     */
    public static final String[] conItemNames = {"新闻中心",
            "政务公开",
            "在线服务",
            "政务微博",
            "反馈台"};

    /**
     * Four names, while onlineserviceItemIds holds two ids, so only indexes 0 and 1 exist in both
     * arrays.
     */
    public static final String[] onlineserviceItemNames = {
            "房产证明",
            "权籍证明",
            "低保查询",
            "房产交易"};

    public static final int[] onlineserviceItemIds = {R.mipmap.relastate,
            R.mipmap.nationality};

    public static final int[] conItemIds = {R.mipmap.server_bdc_icon,
            R.mipmap.server_szcg_icon,
            R.mipmap.server_xy_icon,
            R.mipmap.server_zwwb_icon,
            R.mipmap.feedback_station};

    /**
     * Four names that share indexes with the four ids in conItemIds1.
     */
    public static final String[] conItemNames1 = {"公交出行",
            "路况大数据",
            "违章处理",
            "违法代码查询"};

    public static final int[] conItemIds1 = {R.mipmap.server_gjcx_icon,
            R.mipmap.server_lkdsj_icon,
            R.mipmap.server_clwf_icon,
            R.mipmap.server_sb_icon};

    /**
     * Two names that line up with the two ids in conItemIds2.
     */
    public static final String[] conItemNames2 = {
            "预约挂号",
            "健康资讯"};

    public static final int[] conItemIds2 = {
            R.mipmap.server_xy_icon,
            R.mipmap.server_jkzx_icon};

    /**
     * Six names that line up with the six ids in conItemIds3.
     */
    public static final String[] conItemNames3 = {"太原市图书馆",
            "学历查询",
            "走进太原",
            "智慧旅游",
            "太原志愿者",
            "时代新人说"};

    public static final int[] conItemIds3 = {R.mipmap.menu_icon1,
            R.mipmap.menu_icon2,
            R.mipmap.server_tygy_icon,
            R.mipmap.server_zhly_icon,
            R.mipmap.volunteer_icon,
            R.mipmap.server_cgyd_icon
    };

    /**
     * Four names that line up with the four ids in weatherItemIds.
     */
    public static final String[] weatherNames = {"天气预报",
            "降雨预测",
            "空气质量",
            "积水数据"};

    public static final int[] weatherItemIds = {R.mipmap.weather_icon,
            R.mipmap.server_bszn_icon,
            R.mipmap.server_gjj_icon,
            R.mipmap.server_tyfc_icon};


    /**
     * Icon ids with no matching name array in this class.
     */
    public static final int[] cardItemIds = {
            R.mipmap.card_1,
            R.mipmap.card_2,
            R.mipmap.card_3,
            R.mipmap.card_4
    };

    /**
     * Four titles that line up with the four links in RECRUIT_URLS, so index 2 gives the third
     * title and its link.
     */
    public static final String[] RECRUIT_TITLES = {"荐读 | 年轻的你不必急着精致",
            "大范围高温来袭！请收好这份防中暑指南",
            "印象古镇摄影大赛",
            "本周北京将多降雨天气 最高温降至31℃左右"};

    /**
     * Four titles that line up with RESEARCH_URLS by index; the first and last title repeat, and
     * so do their links.
     */
    public static final String[] RESEARCH_TITLES = {
            "城市居民消费结构调查问卷",
            "超六成居民认为物价高难接受",
            "【征集令】最高8000元，入围也有奖，有奖征集开始啦！",
            "城市居民消费结构调查问卷"
    };

    public static final String[] RECRUIT_URLS = {
            "http://mp.weixin.qq.com/s?__biz=MzA4MjQxNjQzMA==&mid=2768347489&idx=4&sn=2190172bdc929aa099a2732e2833c60a&chksm=bf73072088048e36f3451b93c488994525fcf425e7baf1e1a42c0bb20f4f77392d398267b34d&mpshare=1&scene=23&srcid=0703mKuHNZlWdyNHdTTkV8ta&ptlang=2052&ADUIN=2256364988&ADSESSION=1499044993&ADTAG=CLIENT.QQ.5457_.0&ADPUBNO=26650#rd",
            "https://mp.weixin.qq.com/s?__biz=MjM5NzI3NDg4MA==&mid=2658486228&idx=1&sn=f9ea247bc90fd01b14ca49e4da2e33eb&chksm=bd5d93bb8a2a1aad68974b27c554efe09962f6ed6972e4db0a051a195a900cf5fa684d69d4e6&mpshare=1&scene=23&srcid=0703onA0uuoba2QWDw6GgU00#rd",
            "https://mp.weixin.qq.com/s?__biz=MjM5Njg5MjAwMg==&mid=2651307074&idx=2&sn=21fe74a47894577847d44296ef1c8b56",
            "http://www.toutiao.com/a6438312789765079297/?tt_from=mobile_qq&utm_campaign=client_share&app=news_article&utm_source=mobile_qq&iid=11805744390&utm_medium=toutiao_android",
    };

    public static final String[] RESEARCH_URLS = {
            "http://www.sojump.com/m/8168097.aspx?open_source=weibo_search",
            "http://finance.sina.cn/?sa=t74d12245951v39&wm=3049_a111&from=qudao&c=android&ua=Xiaomi-MI+NOTE+LTE__weibo__7.5.2__android__android6.0.1&vt=4",
            "https://mp.weixin.qq.com/s?__biz=MjM5Njg5MjAwMg==&mid=2651307074&idx=2&sn=21fe74a47894577847d44296ef1c8b56",
            "http://www.sojump.com/m/8168097.aspx?open_source=weibo_search"
    };
    /**
     * Key for passing the photo-taking type between screens.
     */
    public static final String TAKE_PHOTO_TYPE = "take_photo";
}
