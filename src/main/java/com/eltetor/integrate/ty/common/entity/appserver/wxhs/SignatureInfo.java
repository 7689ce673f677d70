package com.eltetor.integrate.ty.common.entity.appserver.wxhs;

/**
 * Answer of getSignature (identity check service); no caller reads its fields.
 */
public class SignatureInfo {
}
