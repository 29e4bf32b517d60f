package com.example.administrator.hua_young.bean;

/**
 * 离店扫码返回的订单，与查询运动状态返回的订单一样
 */
public class OutScanBean extends CheckOrderBean {
}
