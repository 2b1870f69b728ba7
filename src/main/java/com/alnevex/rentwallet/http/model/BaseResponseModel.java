/*
 * Status fields shared by reply models; is_success stays "F" until a reply sets it.
 */
package com.alnevex.rentwallet.http.model;

public class BaseResponseModel {
    public String is_success = "F"; //是否成功T/F
    public String error_code = ""; //后台定义的错误说明
    public String error_message = ""; //错误提示
}
