/*
 * Builds form fields for the property-certificate service and sends them, one endpoint per method,
 * through the request method inherited from ProjectHttp. Each method first stores its fields with
 * addMapParams and then calls request with the caller's listener, the full URL and a boolean flag,
 * so those two calls keep that order. Most calls identify the handset by SystemInfo.getDeviceId on
 * the inherited mContext rather than by a user field. Every call sends systemID as the fixed "7".
 * Replies reach the caller's RequestListener, typed per endpoint.
 */
package com.eltetor.integrate.ty.common.intf.biz;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.eltetor.integrate.sdk.common.utils.sys.SystemInfo;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.AddApplyInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.DeviceBindInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.FamilyInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetInformationListInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetLicenseInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetPdfInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.GetzhengZaoContentListInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.HouseListItem;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Info;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Nationalityinfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.OtherPopleQueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.QueryStatus;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.QueryStatusInfo;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.RequsetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * file: 不动产网络接口类
 */
public class RealEstateHttp extends ProjectHttp {

	private static final String TAG = "RealEstateHttp";

	public RealEstateHttp(Context context) {
		super(context);
	}

	/**
	 * 一次申请多个房产证
	 * @param datas
	 * @param purpose
	 * @param requestListener
	 */
	public void addApplyInfoTwo(List<HouseListItem> datas, String purpose,
								RequestListener<List<AddApplyInfo>> requestListener) {
		// Stays null if no item has an empty relationship; if several items do, the last one read
		// wins.
		String applicantName = null;
		String paperworkNumber = null; //申请人证件号
		ArrayList<FamilyInfo> family = new ArrayList<>();
		// An empty list leaves applicantName and paperworkNumber null and sends family as the JSON
		// text [], though the request is still made.
		if (datas.size() > 0) {
			for (HouseListItem data : datas) {
				// An item with no relationship is the applicant. Every other item becomes a
				// FamilyInfo that keeps its own relationship code, so there is no fixed number of
				// relatives here, unlike addApplyInfo's slots.
				if (TextUtils.isEmpty(data.getRelationShip())) {
					applicantName = data.getVerifyName();
					paperworkNumber = data.getPaperworkNumber();
				} else if (!TextUtils.isEmpty(data.getRelationShip())) {
					FamilyInfo familyInfo = new FamilyInfo();
					familyInfo.setRelationName(data.getVerifyName());
					familyInfo.setRelationNum(data.getPaperworkNumber());
					familyInfo.setRelationShip(data.getRelationShip());
					family.add(familyInfo);
				}
			}
		}
		// family travels as one JSON string. For example, items (A, no relation), (B, "0") and (C,
		// "1") send applicantName A and a family array of two objects, for B and then C, in list
		// order.
		addMapParams(
				"serviceID", "1",
				"systemID", "7",
				"applicantName", applicantName,
				"paperworkNumber", paperworkNumber,
				"family", JSON.toJSONString(family),
				"purpose", purpose
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/addApplyInfo", true);
	}

	/**
	 * 申请房产证接口
	 *
	 * @param systemID
	 * @param datas
	 * @param purpose
	 * @param requestListener
	 */
	public void addApplyInfo(String systemID, List<HouseListItem> datas, String purpose,
							 RequestListener<List<AddApplyInfo>> requestListener) {
		// Every slot starts as a single space rather than null, so a relative the list never
		// supplies still goes out with a value.
		String applicantName = " ";
		String paperworkNumber = " "; //申请人证件号
		String agentuserName = " ";   //代理人姓名
		String agentNumber = " ";      //代理人证件号
		String spouseName = " ";       //配偶姓名
		String spouseNum = " ";        // 配偶证件号
		String childName1 = " ";       //子女1姓名
		String childNum1 = " ";        //子女1证件号
		String childName2 = " ";       //子女2姓名
		String childNum2 = " ";        //子女2证件号
		String childName3 = " ";       //子女3姓名
		String childNum3 = " ";       //子女3证件号
		String childName4 = " ";       //子女4姓名 
		String childNum4 = " ";        //子女4证件号
		String fatherName = " ";      //父亲姓名
		String fatherNum = " ";       // 父亲证件号
		String motherName = " ";      //  母亲姓名
		String motherNum = " ";       // 母亲证件号
		// The next free child slot, from 1 to 4; it advances only when a slot is filled.
		int order = 1;
		// Relationship codes: empty is the applicant, "0" the spouse, "1" a child and "2" a
		// parent; any other code is skipped. A later item with the same applicant, spouse or
		// parent role overwrites the earlier one.
		for (HouseListItem data : datas) {
			if (TextUtils.isEmpty(data.getRelationShip())) {
				applicantName = data.getVerifyName();
				paperworkNumber = data.getPaperworkNumber();
			} else if (data.getRelationShip().equals("0")) {
				spouseName = data.getVerifyName();
				spouseNum = data.getPaperworkNumber();
			} else if (data.getRelationShip().equals("1")) {
				// Children fill slots in list order. Once order reaches 5 no case matches, so a
				// fifth child and any after it are left out.
				switch (order) {
					case 1:
						childName1 = data.getVerifyName();
						childNum1 = data.getPaperworkNumber();
						order++;
						break;
					case 2:
						childName2 = data.getVerifyName();
						childNum2 = data.getPaperworkNumber();
						order++;
						break;
					case 3:
						childName3 = data.getVerifyName();
						childNum3 = data.getPaperworkNumber();
						order++;
						break;
					case 4:
						childName4 = data.getVerifyName();
						childNum4 = data.getPaperworkNumber();
						order++;
						break;
				}
			} else if (data.getRelationShip().equals("2")) {

				// 第17位（15位证件号为末位）数字奇数为男（父亲），偶数为女（母亲）
				char[] chars = data.getPaperworkNumber().toCharArray();
				// Uses index 16 when the number has at least 17 characters, else the last
				// character: an 18-character number is judged by its 17th character, a
				// 15-character one by its 15th. A 3 there gives ganer 3, which is odd, so the item
				// fills the father fields; a 4 fills the mother fields.
				String index = "" + chars[chars.length >= 17 ? 16 : chars.length - 1];
				// A non-digit at that position makes parseInt throw NumberFormatException. An
				// empty number gives index -1 and an ArrayIndexOutOfBoundsException. Either one
				// leaves the method before any request is sent.
				int ganer = Integer.parseInt(index);
				if (ganer % 2 != 0) {
					fatherName = data.getVerifyName();
					fatherNum = data.getPaperworkNumber();
				} else {
					motherName = data.getVerifyName();
					motherNum = data.getPaperworkNumber();
				}
			}

			// Runs once per item, each time with every field as gathered up to that item, so the
			// last call carries the complete set. With an empty list it never runs, yet the
			// request below is still made.
			addMapParams(
					"serviceID", "1", //接口1固定值
					"systemID", "7", //系统编号7固定值
					"applicantName", applicantName,
					"paperworkNumber", paperworkNumber,
					"agentuserName", agentuserName,
					"agentNumber", agentNumber,
					"spouseName", spouseName,
					"spouseNum", spouseNum,
					"fatherName", fatherName,
					"fatherNum", fatherNum,
					"motherName", motherName,
					"motherNum", motherNum,
					"childName1", childName1,
					"childNum1", childNum1,
					"childName2", childName2,
					"childNum2", childNum2,
					"childName3", childName3,
					"childNum3", childNum3,
					"childName4", childName4,
					"childNum4", childNum4,
					"purpose", purpose
			);
		}

		Log.e("bian1", "http://pubvalidate.example:8080/myCity/PropertyCertificate/addApplyInfo");
		// Same endpoint as addApplyInfoTwo, but relatives go as flat named fields instead of one
		// family JSON string.
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/addApplyInfo", true);
	}

	/**
	 * 获取申请列表信息
	 *
	 * @param serviceID
	 * @param requestListener
	 */
	public void getHouseRequestList(String serviceID, RequestListener<List<QueryStatus>> requestListener) {
		String bindDevNumber = SystemInfo.getDeviceId(mContext);
		// This method always sends serviceID "1", while getRequestList forwards its serviceID
		// argument. Both query queryApplyStatus by this device's id and differ only in the reply
		// type.
		addMapParams("serviceID", "1", //接口1固定值
				"systemID", "7", //系统编号7固定值
				"bindDevNumber", bindDevNumber
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/queryApplyStatus", false);

	}

	public void getRequestList(String serviceID, RequestListener<List<Nationalityinfo>> requestListener) {
		String bindDevNumber = SystemInfo.getDeviceId(mContext);
		addMapParams("serviceID", serviceID,
				"systemID", "7", //系统编号7固定值
				"bindDevNumber", bindDevNumber
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/queryApplyStatus", false);

	}


	/**
	 * 获取申请信息
	 *
	 * @param systemID
	 * @param requirmentID
	 * @param requestListener
	 */
	public void getHouseRequest(String systemID, String requirmentID, RequestListener<List<QueryStatusInfo>> requestListener) {
		// Looks up a single application by requirmentID; no device id is sent.
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"requirmentID", requirmentID
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/queryStatus", true);
	}

	/**
	 * 绑定设备信息查询
	 *
	 * @param requestListener
	 */
	public void getBindInfo(RequestListener<List<DeviceBindInfo>> requestListener) {
		String bindDevNumber = SystemInfo.getDeviceId(mContext);
		Log.i(TAG, "---> getBindInfo() deviceId = " + bindDevNumber);
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"bindDevNumber", bindDevNumber//设备唯一
		);

		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/getBindInfo", false);
	}


	/**
	 * 绑定设备
	 *
	 * @param user
	 * @param telephone
	 * @param requestListener
	 */
	public void addBindInfo(User user, String telephone, RequestListener<List<Info>> requestListener) {
		String bindDevNumber = SystemInfo.getDeviceId(mContext);
		// Sends the User's identity fields and the device id, with telephone under the key
		// Phonenum, the same key updatePhoneNumber uses to change it.
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"applicantName", user.getUserName(), //姓名
				"paperworkNumber", user.getIdCard(), //证件号码
				"bindDevNumber", bindDevNumber,//设备唯一
				"openPassword", "123456",//打开密码
				"Phonenum", telephone,//接口#2、绑定设备接口
				"gender", user.getSex(), //性别
				"nation", user.getNation(), //民族
				"birthday", user.getID_birth(), //出生日期
				"address", user.getID_address(), //住址
				"signDept", user.getID_authority(), //签发机构
				"validPeriod", user.getID_valid_date()//有效期限
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/addBindInfo", true);

	}

	/**
	 * 添加代理人
	 *
	 * @param systemID
	 * @param OwnName
	 * @param OwnpaperworkNumber
	 * @param serviceID
	 * @param agentDays
	 * @param relationShip
	 * @param gender
	 * @param nation
	 * @param birthday
	 * @param address
	 * @param signDept
	 * @param validPeriod
	 * @param requestListener
	 */
	public void addAgentInfo(String systemID, String OwnName, String OwnpaperworkNumber, String serviceID,
							 String agentDays, String relationShip, String gender, String nation, String birthday,
							 String address, String signDept, String validPeriod, RequestListener<List<Info>> requestListener) {
		String bindDevNumber = SystemInfo.getDeviceId(mContext);


		// The keys begin in lower case (ownName, ownpaperworkNumber) although the parameters begin
		// with capitals. serviceID here is the caller's value, not the fixed "1".
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"bindDevNumber", bindDevNumber,//设备唯一
				"ownName", OwnName,
				"ownpaperworkNumber", OwnpaperworkNumber,
				"gender", gender,
				"nation", nation,
				"birthday", birthday,
				"address", address,
				"signDept", signDept,
				"validPeriod", validPeriod,
				"serviceID", serviceID,
				"agentDays", agentDays,
				"relationShip", relationShip

		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/addAgentInfo", true);


	}

	public void getOtherPopleHouseRequestList(String serviceID, RequestListener<List<OtherPopleQueryStatus>> requestListener) {
		String bindDevNumber = SystemInfo.getDeviceId(mContext);
		// Same fields as getHouseRequestList, but sent to the getAgentInfo endpoint.
		addMapParams("serviceID", "1", //接口1固定值
				"systemID", "7", //系统编号7固定值
				"bindDevNumber", bindDevNumber
		);
		Log.e("beidai", serviceID + "1" + bindDevNumber + "2" + serviceID);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/getAgentInfo", false);
	}

	public void getHouseRequestList2(String agentName, String idCard, String systemID, RequestListener<List<QueryStatus>> requestListener) {
		// Queries queryApplyStatus by name and certificate number instead of by device id.
		addMapParams(
				"systemID", "7",
				"applicantName", agentName,
				"paperworkNumber", idCard
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/queryApplyStatus", true);
	}

	/**
	 * 解绑设备
	 *
	 * @param requestListener
	 */
	public void unbundDevice(RequestListener<Object> requestListener) {
		String bindDevNumber = SystemInfo.getDeviceId(mContext);
		// The device id alone selects the binding to remove.
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"bindDevNumber", bindDevNumber//设备唯一

		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/unbundDevice", false);
	}

	/**
	 * 更改电话号码
	 *
	 * @param newNumber
	 * @param requestListener
	 */
	public void updatePhoneNumber(String newNumber, RequestListener<List<Object>> requestListener) {
		String bindDevNumber = SystemInfo.getDeviceId(mContext);
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"bindDevNumber", bindDevNumber,//设备唯一
				"Phonenum", newNumber

		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/changenum", true);
	}

	/**
	 * 查询用户名下房产
	 *
	 * @param systemid
	 * @param name
	 * @param idCard
	 * @param requestListener
	 */
	public void submitRequestList(String systemid, String name, String idCard, RequestListener<RequsetInfo> requestListener) {
		// Posts to the same addApplyInfo endpoint as the application methods, but with only the
		// applicant's name and number, and expects a single RequsetInfo instead of a list.
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"applicantName", name, //申请人姓名
				"paperworkNumber", idCard //申请人证件号码
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/addApplyInfo", true);
	}


	/**
	 * 获取Pdf的地址
	 *
	 * @param licenseNo
	 * @param requestListener
	 */
	public void getPdfUrl(String systemid, String licenseNo, RequestListener<List<GetPdfInfo>> requestListener) {
		// getPdfUrl and getPDFBase share the getLicenseFileOfPdf endpoint; this one keys the
		// lookup by licenseNo, getPDFBase by tempId.
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"licenseNo", licenseNo
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/getLicenseFileOfPdf", true);
	}


	/**
	 * 获取Pdf的内容
	 *
	 * @param tempId
	 * @param requestListener
	 */
	public void getPDFBase(String tempId, RequestListener<List<GetPdfInfo>> requestListener) {
		addMapParams(
				"systemID", "7",
				"tempId", tempId
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/getLicenseFileOfPdf", true);
	}

	/**
	 * 获取数据库的证照内容
	 * @param systemid
	 * @param licenseNo
	 * @param requestListener
	 */
	public void getLicenseContent(String systemid, String licenseNo, RequestListener<GetLicenseInfo> requestListener) {
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"licenseNo", licenseNo
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/getLicenseContent", true);
	}

	/**
	 * 批量获取证照内容
	 * @param systemid
	 * @param certificate_no
	 * @param equestListener
	 */
	public void getLicenseContentList(String systemid, String certificate_no, RequestListener<List<GetzhengZaoContentListInfo>> equestListener) {
		// The batch lookup is keyed by certificate_no and uses a different endpoint from the
		// single getLicenseContent.
		addMapParams(
				"systemID", "7", //系统编号7固定值
				"certificate_no", certificate_no
		);
		request(equestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/getLicenceListByPagination", true);
	}

	/**
	 * 信息公开接口（新闻信息，出租信息）
	 * @param p
	 * @param limit
	 * @param chanld
	 * @param status
	 * @param include -1 时不传该值
	 * @param requestListener
	 */
	public void getInformationList(String p, String limit, String chanld, String status, int include, RequestListener<GetInformationListInfo> requestListener) {
		// An include of -1 sends the key with an empty string rather than leaving it out. Any
		// other int goes as its decimal text, so 3 becomes "3". The chanld argument is sent under
		// the key chanId.
		addMapParams(
				"systemID", "7",
				"p", p,
				"limit", limit,
				"chanId", chanld,
				"status", "2",
				"include", include == -1 ? "" : String.valueOf(include));

		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/interface/OrderDisList", false);
	}

	/**
	 * 信息公开接口（新闻信息，出租信息）
	 * @param p
	 * @param limit
	 * @param chanld
	 * @param status
	 * @param requestListener
	 */
	public void getInformationList(String p, String limit, String chanld, String status, RequestListener<GetInformationListInfo> requestListener) {
		// Delegates with include -1, so this overload always sends include as an empty string.
		getInformationList(p, limit, chanld, status, -1, requestListener);
	}






/**请求国籍信息*/

	public void requsetNationality(String XM, String ZJHM, String DH, String CQZH, String ZZDZ, RequestListener<List<String>> requestListener) {
		// The five arguments go under keys spelled exactly like their parameter names.
		addMapParams(
				"systemID", "7",
				//接口12
				"XM", XM,
				"ZJHM", ZJHM,
				"DH", DH,
				"CQZH", CQZH,
				"ZZDZ", ZZDZ
		);
		request(requestListener, "http://pubvalidate.example:8080/myCity/PropertyCertificate/Receivingdeclaration", true);
	}


}
