/*
 * Empty type with no fields, so Gson mapping into it keeps nothing.
 */
package com.galdenix.desktopprintingmain.bl.model.net;

public class ApiError {

}
