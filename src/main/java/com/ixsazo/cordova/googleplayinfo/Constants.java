/*
 * Package name that the Play Store version lookup queries.
 */
package com.ixsazo.cordova.googleplayinfo;

interface Constants {

	String PKG_NAME = "com.android.vending";
}
