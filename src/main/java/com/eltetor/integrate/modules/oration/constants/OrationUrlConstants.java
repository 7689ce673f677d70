/*
 * Holds the property-certificate endpoint addresses in static fields that stay null until init is
 * called, so init must run before any field is read.
 */
package com.eltetor.integrate.modules.oration.constants;

public class OrationUrlConstants {
	
	//申请查询
	public static String URL_QUERYSTATUS;
	
	//证照下载列表
	public static String URL_HOUSEPROOF_LIST;
	
	//绑定代理人
	public static String URL_BINDINGAGENT_USER;
	
	//他人证照查询列表
	public static String URL_OTHERPOPLEHOUSEPROOF_LIST;

	//获取证照内容
	public static String URL_GETMATERIAL_CONTENT;

	//获取证照内容pdf文件
	public static String URL_GETMATERIAL_CONTENT_PDF;

	//获取证照列表
	public static String URL_GETMATERIAL_CONTENT_LIST;
	
	//获取绑定人信息
	public static String URL_GETBINGINFO;
	
	//绑定新人
	public static String URL_ADDBINGINFO;

	//授权他人
	public static String URL_REQUSTPROOF;
	
	
	/**
	 * Each call assigns every field, so a later call overwrites earlier values; for example,
	 * rootUrl "R" gives URL_REQUSTPROOF the value "R/PropertyCertificate/addApplyInfo".
	 */
	public static void init(String rootUrl) {
		URL_REQUSTPROOF=rootUrl+"/PropertyCertificate/addApplyInfo";
		// This field and the ones after it take the path alone, without rootUrl in front.
		URL_HOUSEPROOF_LIST="/PropertyCertificate/queryApplyStatus";
		URL_QUERYSTATUS="/PropertyCertificate/queryStatus";
		URL_GETBINGINFO="/PropertyCertificate/getBindInfo";
		URL_ADDBINGINFO="/PropertyCertificate/addBindInfo";
		URL_BINDINGAGENT_USER="/PropertyCertificate/addAgentInfo";
		URL_OTHERPOPLEHOUSEPROOF_LIST="/PropertyCertificate/getAgentInfo";

		URL_GETMATERIAL_CONTENT="/PropertyCertificate/getLicenseContent";
		URL_GETMATERIAL_CONTENT_PDF="/PropertyCertificate/getLicenseFileOfPdf";
		URL_GETMATERIAL_CONTENT_LIST="/PropertyCertificate/getLicenceListByPagination";

	}
	
}
