package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

/**
 * The content of one license (getLicenseContent); no caller reads its fields.
 */
public class GetLicenseInfo {
}
