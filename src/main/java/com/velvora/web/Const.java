/*
 * Global mutable path and markup settings; only JS_PATH is preset.
 */
package com.velvora.web;

public class Const {
    public static String ROOT_PATH = "";
    public static String RIGHT_IMAGE = "";
    public static String REQUIRED_CODE = "";
    
    public static String JS_PATH = "/js";
}
