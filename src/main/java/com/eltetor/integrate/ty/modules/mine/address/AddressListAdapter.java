/*
 * Declares a public class with no fields, methods or declared base type.
 */
package com.eltetor.integrate.ty.modules.mine.address;

public class AddressListAdapter {
}
