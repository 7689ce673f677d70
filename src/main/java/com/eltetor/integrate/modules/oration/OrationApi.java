/*
 * An empty class with no fields or methods, so it carries no behavior.
 */
package com.eltetor.integrate.modules.oration;

public class OrationApi {

}
