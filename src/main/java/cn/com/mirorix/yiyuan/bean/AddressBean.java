/*
 * Public-field holder for one address entry, with isdefault as an int and sel as a boolean.
 */
package cn.com.mirorix.yiyuan.bean;

public class AddressBean {

    public int user_address_id;
    public String area;
    public int isdefault;
    public String address;
    public String phone;
    public String nickname;
    public boolean sel;
}
