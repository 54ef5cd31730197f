/*
 * Empty type serving as the element type of the goods adapter's list.
 */
package cn.com.mirorix.yiyuan.search;

public class GoodsBean {
}
